package com.obranor.teach.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server: teachers and invitations.
 * Teachers are rows of "teacher" ({id, status 1 to activate|2 working|3 left|4 waiting approval|
 * 5 rejected, type 0 none|1 probation|2 intern|3 regular, joinTime, userProfile} plus schoolId),
 * where userProfile is the teacher's account profile; each has a Store.Role (roleType 3,
 * teacherStatus = status, teacherId = id) for that account. Uploaded address books are rows of
 * "contact" ({id, ownerProfileId, name, zone, phone}).
 */
class TeacherApi {

    static void register(final StandInServer server) {
        final Store store = server.store;

        server.userRoute("/api/teacher/list", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                if (store.find("school", request.get("schoolId")) == null) {
                    return StandInServer.code(46);
                }
                String keyWord = request.get("keyWord") == null ? "" : request.get("keyWord");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> teacher : teachersOf(store, request.get("schoolId"))) {
                    int status = status(teacher);
                    // A rejected applicant is no teacher of the school.
                    if (status == 5 || (request.get("status") != null && !request.get("status").equals(String.valueOf(status)))) {
                        continue;
                    }
                    Map<?, ?> profile = (Map<?, ?>) teacher.get("userProfile");
                    if (keyWord.isEmpty() || contains(profile.get("name"), keyWord) || contains(profile.get("phone"), keyWord)
                            || contains(profile.get("email"), keyWord)) {
                        rows.add(teacher);
                    }
                }
                return StandInServer.ok(StandInServer.page(rows, request));
            }
        });

        server.userRoute("/api/teacher/detail", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> teacher = store.find("teacher", request.get("teacherId"));
                return teacher == null ? StandInServer.code(55) : StandInServer.ok(teacher);
            }
        });

        server.userRoute("/api/teacher/allow", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                return decide(store, request, 2);
            }
        });

        server.userRoute("/api/teacher/reject", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                return decide(store, request, 5);
            }
        });

        server.userRoute("/api/teacher/delete", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> teacher = store.find("teacher", request.get("teacherId"));
                if (teacher == null) {
                    return StandInServer.code(55);
                }
                Store.Role role = roleOf(store, teacher);
                if (status(teacher) == 1) {
                    // An invitation never taken up is withdrawn: row and role go.
                    store.table("teacher").remove(teacher);
                    store.roles.remove(role);
                } else {
                    // One who worked here has left: the row stays, listed as left.
                    setStatus(teacher, role, 3);
                }
                return StandInServer.code(1);
            }
        });

        server.userRoute("/api/teacher/type/update", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> teacher = store.find("teacher", request.get("teacherId"));
                if (teacher == null || !String.valueOf(teacher.get("schoolId")).equals(request.get("schoolId"))) {
                    return StandInServer.code(55);
                }
                int type = request.getInt("type");
                if (type < 1 || type > 3) {
                    return StandInServer.code(2);
                }
                teacher.put("type", type);
                return StandInServer.code(1);
            }
        });

        server.userRoute("/api/teacher/jointime/update", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> teacher = store.find("teacher", request.get("teacherId"));
                if (teacher == null) {
                    return StandInServer.code(55);
                }
                teacher.put("joinTime", Long.parseLong(request.get("joinTime")));
                return StandInServer.code(1);
            }
        });

        server.userRoute("/api/lesson/count/teacher", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                if (store.find("teacher", request.get("teacherId")) == null) {
                    return StandInServer.code(55);
                }
                long now = System.currentTimeMillis();
                int total = 0;
                int complete = 0;
                for (Map<String, Object> lesson : store.table("lesson")) {
                    Object teacher = lesson.get("teacher");
                    if (teacher instanceof Map && String.valueOf(((Map<?, ?>) teacher).get("id")).equals(request.get("teacherId"))) {
                        total++;
                        if (((Number) lesson.get("endTime")).longValue() < now) {
                            complete++;
                        }
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("total", total);
                data.put("complete", complete);
                return StandInServer.ok(data);
            }
        });

        StandInServer.Route invite = new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> school = store.find("school", request.get("schoolId"));
                if (school == null) {
                    return StandInServer.code(46);
                }
                String key = request.path.endsWith("phone") ? "phone" : "email";
                String value = request.get(key);
                if (key.equals("phone") ? value == null || !value.matches("1\\d{10}")
                        : value == null || !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return StandInServer.code(key.equals("phone") ? 9 : 54);
                }
                Map<String, Object> teacher;
                if (request.get("teacherId") != null) {
                    // Sending an invitation again, from the teacher's page.
                    teacher = store.find("teacher", request.get("teacherId"));
                    if (teacher == null || !String.valueOf(teacher.get("schoolId")).equals(request.get("schoolId"))) {
                        return StandInServer.code(55);
                    }
                } else {
                    Store.Account account = store.findAccount(key, value);
                    if (account == null) {
                        account = AccountApi.newAccount(store, key, value, null);
                        if (request.get("name") != null) {
                            account.profile.put("name", request.get("name"));
                        }
                    }
                    teacher = teacherOf(store, request.get("schoolId"), account);
                    if (teacher == null) {
                        teacher = newTeacher(store, school, account, 1);
                    }
                }
                int status = status(teacher);
                if (status == 2 || status == 4) {
                    return StandInServer.code(58);
                }
                // A teacher who left or was turned down is invited anew; a pending one gets it again.
                setStatus(teacher, roleOf(store, teacher), 1);
                Map<?, ?> profile = (Map<?, ?>) teacher.get("userProfile");
                message(store, 1, request.account.profile, profile, school, request.account.profile.get("name") + "邀请你加入" + school.get("name"),
                        "irayka://teacher/join?teacherId=" + teacher.get("id") + "&schoolId=" + school.get("id")
                                + "&schoolName=" + school.get("name"));
                return StandInServer.code(1);
            }
        };
        server.userRoute("/api/invite/phone", invite);
        server.userRoute("/api/invite/email", invite);

        server.userRoute("/api/invite/url", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                if (store.find("school", request.get("schoolId")) == null) {
                    return StandInServer.code(46);
                }
                return StandInServer.ok(server.url() + "/invite?schoolId=" + request.get("schoolId") + "&urlType="
                        + request.get("urlType") + "&inviter=" + request.account.profile.get("id"));
            }
        });

        server.userRoute("/api/common/contact/upload", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                JsonArray contacts;
                try {
                    contacts = new JsonParser().parse(request.get("contacts")).getAsJsonArray();
                } catch (RuntimeException e) {
                    return StandInServer.code(2);
                }
                Object owner = request.account.profile.get("id");
                // Each upload is the whole address book: it replaces the one sent before.
                for (Iterator<Map<String, Object>> it = store.table("contact").iterator(); it.hasNext(); ) {
                    if (owner.equals(it.next().get("ownerProfileId"))) {
                        it.remove();
                    }
                }
                for (JsonElement element : contacts) {
                    JsonObject contact = element.getAsJsonObject();
                    if (!contact.has("phone")) {
                        continue;
                    }
                    Map<String, Object> row = store.insert("contact");
                    row.put("ownerProfileId", owner);
                    row.put("name", contact.has("name") ? contact.get("name").getAsString() : "");
                    row.put("zone", contact.has("zone") ? contact.get("zone").getAsString() : "86");
                    // Stored as digits only, as numbers are kept everywhere else.
                    row.put("phone", contact.get("phone").getAsString().replaceAll("[^0-9]", ""));
                }
                return StandInServer.code(1);
            }
        });

        server.userRoute("/api/teacher/contact/list", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                if (store.find("school", request.get("schoolId")) == null) {
                    return StandInServer.code(46);
                }
                String keyword = request.get("keyword") == null ? "" : request.get("keyword");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> contact : store.table("contact")) {
                    if (!request.account.profile.get("id").equals(contact.get("ownerProfileId"))
                            || !(contains(contact.get("name"), keyword) || contains(contact.get("phone"), keyword))) {
                        continue;
                    }
                    Store.Account account = store.findAccount("phone", (String) contact.get("phone"));
                    Map<String, Object> teacher = account == null ? null : teacherOf(store, request.get("schoolId"), account);
                    int status = teacher == null ? 0 : status(teacher);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("name", contact.get("name"));
                    row.put("type", 2);
                    row.put("value", contact.get("zone") + "-" + contact.get("phone"));
                    row.put("avatar", account == null ? null : account.profile.get("avatar"));
                    // Who left or was turned down may be invited again.
                    row.put("teacherStatus", status == 3 || status == 5 ? 0 : status);
                    rows.add(row);
                }
                return StandInServer.ok(StandInServer.page(rows, request));
            }
        });
    }

    /** The principal's decision on a request to join: 4 waiting → 2 working or 5 rejected. */
    private static Map<String, Object> decide(Store store, StandInServer.Request request, int status) {
        Map<String, Object> teacher = store.find("teacher", request.get("teacherId"));
        if (teacher == null) {
            return StandInServer.code(55);
        }
        if (status(teacher) != 4) {
            return StandInServer.code(2);
        }
        setStatus(teacher, roleOf(store, teacher), status);
        Map<?, ?> profile = (Map<?, ?>) teacher.get("userProfile");
        Map<String, Object> school = store.find("school", String.valueOf(teacher.get("schoolId")));
        if (status == 2) {
            teacher.put("joinTime", System.currentTimeMillis());
            message(store, 1, request.account.profile, profile, school, school.get("name") + "同意了你的加入申请", "");
        } else {
            message(store, 1, request.account.profile, profile, school, school.get("name") + "拒绝了你的加入申请", "irayka://teacher/reject?teacherId=" + teacher.get("id"));
        }
        return StandInServer.code(1);
    }

    /**
     * A request to join sent from the invite link's web page, opened in a browser on the teacher's
     * phone (another program, not rebuilt: the start's {@code apply} line stands for it). The phone's
     * account waits for approval (status 4) and the school's principal gets a message that links to
     * the decision. Null when the account is already a teacher there.
     */
    static Map<String, Object> apply(Store store, Map<String, Object> school, String name, String phone) {
        Store.Account account = store.findAccount("phone", phone);
        if (account == null) {
            account = AccountApi.newAccount(store, "phone", phone, null);
            account.profile.put("name", name);
        }
        if (teacherOf(store, String.valueOf(school.get("id")), account) != null) {
            return null;
        }
        Map<String, Object> teacher = newTeacher(store, school, account, 4);
        for (Store.Role role : store.roles) {
            if (role.roleType == 4 && String.valueOf(role.school.get("id")).equals(String.valueOf(school.get("id")))) {
                message(store, 2, account.profile, role.account.profile, school, "申请加入" + school.get("name"),
                        "irayka://teacher/allow?teacherId=" + teacher.get("id"));
            }
        }
        return teacher;
    }

    /** A teacher row of the school for the account, in the status given, with its role. */
    private static Map<String, Object> newTeacher(Store store, Map<String, Object> school, Store.Account account, int status) {
        Map<String, Object> teacher = store.insert("teacher");
        teacher.put("status", status);
        teacher.put("type", 0);
        teacher.put("joinTime", System.currentTimeMillis());
        teacher.put("userProfile", account.profile);
        teacher.put("schoolId", school.get("id"));
        Store.Role role = new Store.Role();
        role.roleId = store.nextId();
        role.roleType = 3;
        role.teacherStatus = status;
        role.teacherId = (Integer) teacher.get("id");
        role.account = account;
        role.school = school;
        store.roles.add(role);
        return teacher;
    }

    /** The teacher rows of a school. */
    static List<Map<String, Object>> teachersOf(Store store, String schoolId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> teacher : store.table("teacher")) {
            if (String.valueOf(teacher.get("schoolId")).equals(schoolId)) {
                rows.add(teacher);
            }
        }
        return rows;
    }

    /** The account's teacher row in the school, or null. */
    static Map<String, Object> teacherOf(Store store, String schoolId, Store.Account account) {
        for (Map<String, Object> teacher : teachersOf(store, schoolId)) {
            if (String.valueOf(((Map<?, ?>) teacher.get("userProfile")).get("id")).equals(String.valueOf(account.profile.get("id")))) {
                return teacher;
            }
        }
        return null;
    }

    /** The role that stands for the teacher row. */
    static Store.Role roleOf(Store store, Map<String, Object> teacher) {
        for (Store.Role role : store.roles) {
            if (role.roleType == 3 && String.valueOf(role.teacherId).equals(String.valueOf(teacher.get("id")))) {
                return role;
            }
        }
        return null;
    }

    /** Sets the status on the row and on its role, as the role list reports it. */
    static void setStatus(Map<String, Object> teacher, Store.Role role, int status) {
        teacher.put("status", status);
        if (role != null) {
            role.teacherStatus = status;
        }
    }

    /** A message (type 1 system, 2 from a user) from the creator to the profile, with the link the app opens. */
    static void message(Store store, int type, Map<?, ?> creator, Map<?, ?> to, Map<String, Object> school,
            String title, String detailUrl) {
        Map<String, Object> message = store.insert("message");
        message.put("type", type);
        message.put("title", title);
        message.put("createTime", System.currentTimeMillis());
        message.put("creator", creator);
        message.put("school", school);
        message.put("detailUrl", detailUrl);
        message.put("read", false);
        message.put("toProfileId", to.get("id"));
    }

    static int status(Map<String, Object> teacher) {
        return ((Number) teacher.get("status")).intValue();
    }

    private static boolean contains(Object text, String part) {
        return text != null && String.valueOf(text).contains(part);
    }
}
