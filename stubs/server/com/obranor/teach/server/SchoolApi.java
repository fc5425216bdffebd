package com.obranor.teach.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in server: schools: trial applications, school details, joining and switching schools.
 */
class SchoolApi {

    static void register(final StandInServer server) {
        final Store store = server.store;

        server.userRoute("/api/school/tryout", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                for (Store.Role role : store.rolesOf(request.account)) {
                    if (role.roleType == 4) {
                        return StandInServer.code(80);
                    }
                }
                if (isEmpty(request.get("masterName")) || isEmpty(request.get("schoolName"))) {
                    return StandInServer.code(2);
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

        // An invited teacher (a "teacher" row of status 1 and the user's role with its teacherId)
        // accepts: the teacher works at the school from now, with the details given.
        server.userRoute("/api/teacher/active", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Store.Role invited = null;
                for (Store.Role role : store.rolesOf(request.account)) {
                    if (String.valueOf(role.teacherId).equals(request.get("teacherId"))) {
                        invited = role;
                    }
                }
                Map<String, Object> teacher = store.find("teacher", request.get("teacherId"));
                if (invited == null || teacher == null) {
                    return StandInServer.code(55);
                }
                int status = ((Number) teacher.get("status")).intValue();
                if (status != 1) {
                    return StandInServer.code(status == 2 || status == 4 ? 58 : 55);
                }
                String degree = request.get("degree");
                if (isEmpty(request.get("name")) || isEmpty(request.get("graduationSchool")) || degree == null || !degree.matches("[1-5]")) {
                    return StandInServer.code(2);
                }
                Map<String, Object> profile = request.account.profile;
                profile.put("name", request.get("name"));
                profile.put("degree", Integer.parseInt(degree));
                profile.put("graduationSchool", request.get("graduationSchool"));
                if (teacher.get("userProfile") instanceof Map && teacher.get("userProfile") != profile) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> copy = (Map<String, Object>) teacher.get("userProfile");
                    copy.putAll(profile);
                }
                teacher.put("status", 2);
                teacher.put("joinTime", System.currentTimeMillis());
                invited.teacherStatus = 2;
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("id", invited.roleId);
                data.put("type", invited.roleType);
                return StandInServer.ok(data);
            }
        });
    }

    static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
