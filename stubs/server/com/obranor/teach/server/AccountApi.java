package com.obranor.teach.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server: verify codes, registration, log-in (a device the account has not
 * used yet must log in once by code), passwords, the profile, log-out, the role list, app versions
 * and feedback.
 */
class AccountApi {

    /** How long an issued verify code is accepted. */
    static final long CODE_LIFETIME = 10 * 60 * 1000L;

    static void register(final StandInServer server) {
        final Store store = server.store;

        // Log-in codes (code log-in screen), register / bind codes, password reset codes: a code
        // for a well-formed phone or e-mail; a reset code only for an existing account.
        StandInServer.Route sendCode = new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                String key = request.get("phone") != null ? "phone" : "email";
                String value = request.get(key);
                if (key.equals("phone") ? !isPhone(value) : !isEmail(value)) {
                    return StandInServer.code(key.equals("phone") ? 9 : 54);
                }
                if (request.path.startsWith("/api/account/password/retrieve/") && store.findAccount(key, value) == null) {
                    return StandInServer.code(7);
                }
                issueCode(server, key + ":" + value);
                return StandInServer.code(1);
            }
        };
        server.route("/api/code/phone/send", sendCode);
        server.route("/api/code/email/send", sendCode);
        server.route("/api/account/phone/code/send", sendCode);
        server.route("/api/account/email/code/send", sendCode);
        server.route("/api/account/password/retrieve/phone", sendCode);
        server.route("/api/account/password/retrieve/email", sendCode);

        server.route("/api/account/register/phone", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                String phone = request.get("phone");
                if (store.findAccount("phone", phone) != null) {
                    return StandInServer.code(4);
                }
                if (!codeOk(store, "phone:" + phone, request.get("smsCode"))) {
                    return StandInServer.code(23);
                }
                String password = request.get("password");
                if (!passwordOk(password)) {
                    return StandInServer.code(29);
                }
                useCode(store, "phone:" + phone);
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
                List<String> devices = devicesOf(store, account);
                if (!devices.isEmpty() && !devices.contains(request.get("clientId"))) {
                    return StandInServer.code(64);
                }
                return loginData(request, account, store);
            }
        };
        server.route("/api/account/login/phone", loginByPassword);
        server.route("/api/account/login/email", loginByPassword);

        // A code log-in opens the account of that phone or e-mail, a new one if there is none, and
        // makes the device known to it.
        StandInServer.Route loginByCode = new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                String key = request.get("phone") != null ? "phone" : "email";
                String value = request.get(key);
                if (key.equals("phone") && !isPhone(value)) {
                    return StandInServer.code(9);
                }
                if (!codeOk(store, key + ":" + value, request.get("code"))) {
                    return StandInServer.code(23);
                }
                useCode(store, key + ":" + value);
                Store.Account account = store.findAccount(key, value);
                if (account == null) {
                    account = newAccount(store, key, value, null);
                }
                return loginData(request, account, store);
            }
        };
        server.route("/api/account/login/smscode", loginByCode);
        server.route("/api/account/login/code/email", loginByCode);

        // Checks a reset code without using it up: it comes again with the new password.
        StandInServer.Route verifyCode = new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                String key = request.get("phone") != null ? "phone" : "email";
                return StandInServer.code(codeOk(store, key + ":" + request.get(key), request.get("code")) ? 1 : 23);
            }
        };
        server.route("/api/account/phone/code/verify", verifyCode);
        server.route("/api/account/email/code/verify", verifyCode);

        StandInServer.Route resetPassword = new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                String key = request.get("phone") != null ? "phone" : "email";
                String target = key + ":" + request.get(key);
                Store.Account account = store.findAccount(key, request.get(key));
                if (account == null) {
                    return StandInServer.code(7);
                }
                if (!codeOk(store, target, request.get("code"))) {
                    return StandInServer.code(23);
                }
                if (!passwordOk(request.get("password"))) {
                    return StandInServer.code(29);
                }
                useCode(store, target);
                account.password = request.get("password");
                return StandInServer.code(1);
            }
        };
        server.route("/api/account/password/phone/update", resetPassword);
        server.route("/api/account/password/email/update", resetPassword);

        // A new password ends the account's other sessions; this device gets a new one.
        server.userRoute("/api/account/password/update", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                if (!request.get("oldPassword").equals(request.account.password)) {
                    return StandInServer.code(2);
                }
                if (!passwordOk(request.get("newPassword"))) {
                    return StandInServer.code(29);
                }
                request.account.password = request.get("newPassword");
                endSessions(store, request.account);
                return loginData(request, request.account, store);
            }
        });

        server.userRoute("/api/account/logout", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                endSessions(store, request.account);
                return StandInServer.code(1);
            }
        });

        server.userRoute("/api/account/profile/detail", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                for (Store.Account account : store.accounts) {
                    if (String.valueOf(account.profile.get("id")).equals(request.get("userProfileId"))) {
                        return StandInServer.ok(account.profile);
                    }
                }
                return StandInServer.code(44);
            }
        });

        // One field of the session user's profile; name and ID number only until the real name is
        // verified.
        server.userRoute("/api/account/profile/update", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> profile = request.account.profile;
                boolean realName = Boolean.TRUE.equals(profile.get("realName"));
                for (String key : new String[]{"name", "identityCard", "weixin", "qq", "graduationSchool"}) {
                    String value = request.get(key);
                    if (value == null) {
                        continue;
                    }
                    if (realName && (key.equals("name") || key.equals("identityCard"))) {
                        return StandInServer.code(43);
                    }
                    if (key.equals("identityCard") && !value.matches("\\d{17}[\\dxX]")) {
                        return StandInServer.code(56);
                    }
                    profile.put(key, value);
                    return StandInServer.ok(profile);
                }
                for (String key : new String[]{"gender", "degree"}) {
                    String value = request.get(key);
                    if (value == null) {
                        continue;
                    }
                    int number = value.matches("\\d") ? Integer.parseInt(value) : 0;
                    if (number < 1 || number > (key.equals("gender") ? 2 : 5)) {
                        return StandInServer.code(43);
                    }
                    profile.put(key, number);
                    return StandInServer.ok(profile);
                }
                return StandInServer.code(43);
            }
        });

        // The avatar is an object of the "obranor-avatar" bucket that the app has just put.
        server.userRoute("/api/account/profile/update/avatar", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                if (OssApi.find(store, "obranor-avatar", request.get("objectKey")) == null) {
                    return StandInServer.code(55);
                }
                Map<String, Object> avatar = new LinkedHashMap<>();
                avatar.put("url", server.url() + "/obranor-avatar/" + request.get("objectKey"));
                request.account.profile.put("avatar", avatar);
                return StandInServer.ok(avatar);
            }
        });

        StandInServer.Route bind = new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                String key = request.path.equals("/api/account/phone/bind") ? "phone" : "email";
                String value = request.get(key);
                if (key.equals("phone") ? !isPhone(value) : !isEmail(value)) {
                    return StandInServer.code(key.equals("phone") ? 9 : 54);
                }
                if (!codeOk(store, key + ":" + value, request.get("code"))) {
                    return StandInServer.code(23);
                }
                if (store.findAccount(key, value) != null) {
                    return StandInServer.code(4);
                }
                useCode(store, key + ":" + value);
                request.account.profile.put(key, value);
                return StandInServer.code(1);
            }
        };
        server.userRoute("/api/account/phone/bind", bind);
        server.userRoute("/api/account/email/bind", bind);

        server.userRoute("/api/teacher/role/list", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Store.Role role : store.rolesOf(request.account)) {
                    list.add(role.toJson());
                }
                return StandInServer.ok(list);
            }
        });

        server.userRoute("/api/common/feedback", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                String content = request.get("content");
                if (content == null || content.trim().isEmpty()) {
                    return StandInServer.code(2);
                }
                Map<String, Object> feedback = store.insert("feedback");
                feedback.put("content", content);
                feedback.put("userProfileId", request.account.profile.get("id"));
                feedback.put("createTime", System.currentTimeMillis());
                return StandInServer.code(1);
            }
        });
    }

    static boolean isPhone(String value) {
        return value != null && value.matches("1\\d{10}");
    }

    static boolean isEmail(String value) {
        return value != null && value.matches("[\\w.%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    }

    static boolean passwordOk(String password) {
        return password != null && password.length() >= 6 && password.length() <= 20;
    }

    /** Issues a code for "phone:..." or "email:..." (and prints it, as an SMS or mail would bring it). */
    static void issueCode(StandInServer server, String target) {
        server.log("verify code for " + target + ": " + server.store.issueCode(target));
        Map<String, Object> issued = null;
        for (Map<String, Object> row : server.store.table("code")) {
            if (target.equals(row.get("target"))) {
                issued = row;
            }
        }
        if (issued == null) {
            issued = server.store.insert("code");
            issued.put("target", target);
        }
        issued.put("time", System.currentTimeMillis());
    }

    /** The last code issued for the target, not yet used and not older than CODE_LIFETIME. */
    static boolean codeOk(Store store, String target, String code) {
        if (!store.codeOk(target, code)) {
            return false;
        }
        for (Map<String, Object> row : store.table("code")) {
            if (target.equals(row.get("target"))) {
                return System.currentTimeMillis() - ((Number) row.get("time")).longValue() <= CODE_LIFETIME;
            }
        }
        return false;
    }

    static void useCode(Store store, String target) {
        store.codes.remove(target);
    }

    /** The device ids (clientId) the account has logged in from. */
    static List<String> devicesOf(Store store, Store.Account account) {
        List<String> devices = new ArrayList<>();
        for (Map<String, Object> row : store.table("device")) {
            if (row.get("accountId").equals(account.id)) {
                devices.add((String) row.get("clientId"));
            }
        }
        return devices;
    }

    static void endSessions(Store store, Store.Account account) {
        for (Iterator<Store.Account> it = store.sessions.values().iterator(); it.hasNext(); ) {
            if (it.next() == account) {
                it.remove();
            }
        }
    }

    /** A new account whose profile holds the phone or e-mail it signs in with. */
    static Store.Account newAccount(Store store, String key, String value, String password) {
        Store.Account account = new Store.Account();
        account.id = store.nextId();
        account.password = password;
        account.profile.put("id", store.nextId());
        account.profile.put("name", "");
        account.profile.put(key, value);
        // The operator's default picture until the user uploads one: the app hands the url to Picasso
        // (MeFragment → IndexActivity.setLagerPoratait), which refuses an empty path.
        Map<String, Object> avatar = new LinkedHashMap<>();
        avatar.put("url", "https://www.irayka.com/avatar/default.png");
        account.profile.put("avatar", avatar);
        store.accounts.add(account);
        return account;
    }

    /** Opens a session, makes the device known to the account and answers the account as the log-in screens parse it. */
    static Map<String, Object> loginData(StandInServer.Request request, Store.Account account, Store store) {
        String clientId = request.get("clientId");
        if (clientId != null && !devicesOf(store, account).contains(clientId)) {
            Map<String, Object> device = store.insert("device");
            device.put("accountId", account.id);
            device.put("clientId", clientId);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", request.login(account, store));
        data.put("account", account.toJson());
        return StandInServer.ok(data);
    }
}
