package com.obranor.teach.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server: verify codes, registration, log-in and the role list.
 */
class AccountApi {

    static void register(final StandInServer server) {
        final Store store = server.store;

        StandInServer.Route sendCode = new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                String target = request.get("phone") != null ? "phone:" + request.get("phone") : "email:" + request.get("email");
                if (target.endsWith(":null") || target.endsWith(":")) {
                    return StandInServer.code(9);
                }
                server.log("verify code for " + target + ": " + store.issueCode(target));
                return StandInServer.code(1);
            }
        };
        server.route("/api/code/phone/send", sendCode);
        server.route("/api/code/email/send", sendCode);
        server.route("/api/account/phone/code/send", sendCode);
        server.route("/api/account/email/code/send", sendCode);

        server.route("/api/account/register/phone", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                String phone = request.get("phone");
                if (store.findAccount("phone", phone) != null) {
                    return StandInServer.code(4);
                }
                if (!store.codeOk("phone:" + phone, request.get("smsCode"))) {
                    return StandInServer.code(23);
                }
                String password = request.get("password");
                if (password == null || password.length() < 6) {
                    return StandInServer.code(29);
                }
                newAccount(store, "phone", phone, password);
                return StandInServer.code(1);
            }
        });

        StandInServer.Route loginByPassword = new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                String key = request.path.endsWith("phone") ? "phone" : "email";
                Store.Account account = store.findAccount(key, request.get(key));
                if (account == null) {
                    return StandInServer.code(7);
                }
                if (!request.get("password").equals(account.password)) {
                    return StandInServer.code(2);
                }
                return loginData(request, account, store);
            }
        };
        server.route("/api/account/login/phone", loginByPassword);
        server.route("/api/account/login/email", loginByPassword);

        server.route("/api/account/login/smscode", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                String phone = request.get("phone");
                if (!store.codeOk("phone:" + phone, request.get("code"))) {
                    return StandInServer.code(23);
                }
                Store.Account account = store.findAccount("phone", phone);
                if (account == null) {
                    account = newAccount(store, "phone", phone, null);
                }
                return loginData(request, account, store);
            }
        });

        server.route("/api/teacher/role/list", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                if (request.account == null) {
                    return StandInServer.code(6);
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (Store.Role role : store.rolesOf(request.account)) {
                    list.add(role.toJson());
                }
                return StandInServer.ok(list);
            }
        });
    }

    /** A new account whose profile holds the phone or e-mail it signs in with. */
    static Store.Account newAccount(Store store, String key, String value, String password) {
        Store.Account account = new Store.Account();
        account.id = store.nextId();
        account.password = password;
        account.profile.put("id", store.nextId());
        account.profile.put("name", "");
        account.profile.put(key, value);
        store.accounts.add(account);
        return account;
    }

    /** Opens a session and answers the account as the log-in screens parse it. */
    static Map<String, Object> loginData(StandInServer.Request request, Store.Account account, Store store) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", request.login(account, store));
        data.put("account", account.toJson());
        return StandInServer.ok(data);
    }
}
