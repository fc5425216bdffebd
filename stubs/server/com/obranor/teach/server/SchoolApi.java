package com.obranor.teach.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in server: schools: trial applications, school details, joining and switching schools.
 */
class SchoolApi {

    static void register(final StandInServer server) {
        final Store store = server.store;

        server.route("/api/school/tryout", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                if (request.account == null) {
                    return StandInServer.code(6);
                }
                for (Store.Role role : store.rolesOf(request.account)) {
                    if (role.roleType == 4) {
                        return StandInServer.code(80);
                    }
                }
                Map<String, Object> address = new LinkedHashMap<>();
                address.put("province", request.get("province"));
                address.put("city", request.get("city"));
                address.put("region", request.get("region"));
                address.put("detail", request.get("addressDetail"));
                Map<String, Object> logo = new LinkedHashMap<>();
                logo.put("url", "");
                Map<String, Object> school = store.insert("school");
                school.put("name", request.get("schoolName"));
                school.put("type", request.get("schoolType"));
                school.put("address", address);
                school.put("logo", logo);
                Store.Role role = new Store.Role();
                role.roleId = store.nextId();
                role.roleType = 4;
                role.account = request.account;
                role.school = school;
                store.roles.add(role);
                request.account.profile.put("name", request.get("masterName"));
                return AccountApi.loginData(request, request.account, store);
            }
        });
    }
}
