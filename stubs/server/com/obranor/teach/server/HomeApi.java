package com.obranor.teach.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server: home: today's summary, upcoming lessons, today's classes, the week
 * timetables, messages, the version check, the pop-up ad and the import of students from the phone's
 * contacts.
 * Lessons are rows of "lesson" ({id, num, startTime, endTime, clazz, classroom, teacher}); messages
 * rows of "message" ({id, type, title, createTime, creator, school, detailUrl, read} plus toProfileId,
 * the profile id of the user they are for); ads rows of "ad" ({id, image{url}, url} plus type).
 */
class HomeApi {

    private static final long DAY = 24L * 60 * 60 * 1000;

    static void register(final StandInServer server) {
        final Store store = server.store;

        // The operator's current pop-up ad.
        Map<String, Object> ad = store.insert("ad");
        ad.put("type", "3");
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("url", "https://www.irayka.com/ad/spring.png");
        ad.put("image", image);
        ad.put("url", "https://www.irayka.com/ad/spring.html");

        server.userRoute("/api/v2/school/summary/today", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Store.Role role = role(store, request.get("roleId"));
                if (role == null) {
                    return StandInServer.code(55);
                }
                if (role.roleType != 4 && role.teacherStatus != 2) {
                    return StandInServer.code(50);
                }
                int enrolling = 0;
                for (Map<String, Object> clazz : classesOf(store, role)) {
                    if ("1".equals(String.valueOf(clazz.get("status")))) {
                        enrolling++;
                    }
                }
                List<Map<String, Object>> today = todayClasses(store, role);
                List<Object> students = new ArrayList<>();
                for (Map<String, Object> clazz : today) {
                    for (Map<String, Object> student : StudentApi.studentsOf(store, clazz.get("id"))) {
                        if (!students.contains(student.get("id"))) {
                            students.add(student.get("id"));
                        }
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("classCount", enrolling);
                data.put("lessonClassCount", today.size());
                data.put("lessonStudentCount", students.size());
                return StandInServer.ok(data);
            }
        });

        server.userRoute("/api/lesson/next/list", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Store.Role role = role(store, request.get("roleId"));
                if (role == null) {
                    return StandInServer.code(55);
                }
                long now = System.currentTimeMillis();
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> lesson : sorted(lessonsOf(store, role))) {
                    if (time(lesson, "endTime") > now) {
                        rows.add(nextLesson(store, lesson, now));
                    }
                }
                return StandInServer.ok(StandInServer.page(rows, request));
            }
        });

        server.userRoute("/api/schedule/table/school", new TableRoute(store) {
            @Override
            boolean found(StandInServer.Request request) {
                return store.find("school", request.get("schoolId")) != null;
            }

            @Override
            boolean takes(Map<String, Object> lesson, StandInServer.Request request) {
                Map<String, Object> clazz = store.find("class", idOf(lesson.get("clazz")));
                return clazz != null && String.valueOf(clazz.get("schoolId")).equals(request.get("schoolId"));
            }
        });
        server.userRoute("/api/schedule/table/teacher", new TableRoute(store) {
            @Override
            boolean found(StandInServer.Request request) {
                return teacher(store, request.get("teacherId")) != null;
            }

            @Override
            boolean takes(Map<String, Object> lesson, StandInServer.Request request) {
                return idOf(lesson.get("teacher")).equals(request.get("teacherId"));
            }
        });
        server.userRoute("/api/schedule/table/classroom", new TableRoute(store) {
            @Override
            boolean found(StandInServer.Request request) {
                return store.find("classroom", request.get("classroomId")) != null;
            }

            @Override
            boolean takes(Map<String, Object> lesson, StandInServer.Request request) {
                return idOf(lesson.get("classroom")).equals(request.get("classroomId"));
            }
        });
        server.userRoute("/api/schedule/table/class", new TableRoute(store) {
            @Override
            boolean found(StandInServer.Request request) {
                return store.find("class", request.get("classId")) != null;
            }

            @Override
            boolean takes(Map<String, Object> lesson, StandInServer.Request request) {
                return idOf(lesson.get("clazz")).equals(request.get("classId"));
            }
        });
        server.userRoute("/api/schedule/table/student", new TableRoute(store) {
            @Override
            boolean found(StandInServer.Request request) {
                return store.find("student", request.get("studentId")) != null;
            }

            @Override
            boolean takes(Map<String, Object> lesson, StandInServer.Request request) {
                if (request.get("teacherId") != null && !idOf(lesson.get("teacher")).equals(request.get("teacherId"))) {
                    return false;
                }
                for (Map<String, Object> clazz : StudentApi.classesOf(store, request.get("studentId"))) {
                    if (clazz != null && idOf(lesson.get("clazz")).equals(String.valueOf(clazz.get("id")))) {
                        return true;
                    }
                }
                return false;
            }
        });

        server.userRoute("/api/message/list", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                List<Map<String, Object>> rows = messagesOf(store, request.account);
                Collections.sort(rows, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return Long.compare(time(b, "createTime"), time(a, "createTime"));
                    }
                });
                return StandInServer.ok(StandInServer.page(rows, request));
            }
        });

        server.userRoute("/api/message/count/unread", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                return StandInServer.ok(unread(store, request.account));
            }
        });

        server.userRoute("/api/message/read", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> message = message(store, request.account, request.get("messageId"));
                if (message == null) {
                    return StandInServer.code(55);
                }
                message.put("read", true);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("unreadCount", unread(store, request.account));
                return StandInServer.ok(data);
            }
        });

        server.userRoute("/api/message/delete", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> message = message(store, request.account, request.get("messageId"));
                if (message == null) {
                    return StandInServer.code(55);
                }
                store.table("message").remove(message);
                return StandInServer.code(1);
            }
        });

        // Releases are rows of "version" ({versionCode, versionName, changeLog, forceUpdate, pkg{url}}):
        // the newest one above the app's version, or no data when there is none.
        server.route("/api/common/version/check", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> newest = null;
                for (Map<String, Object> release : store.table("version")) {
                    int code = ((Number) release.get("versionCode")).intValue();
                    if (code > request.getInt("versionCode") && (newest == null || code > ((Number) newest.get("versionCode")).intValue())) {
                        newest = release;
                    }
                }
                return StandInServer.ok(newest);
            }
        });

        server.route("/api/ad/detail", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> current = null;
                for (Map<String, Object> row : store.table("ad")) {
                    if (String.valueOf(row.get("type")).equals(request.get("type"))) {
                        current = row;
                    }
                }
                return StandInServer.ok(current);
            }
        });

        server.userRoute("/api/student/contact/list", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                if (store.find("school", request.get("schoolId")) == null) {
                    return StandInServer.code(46);
                }
                JsonArray contacts = contacts(request.get("contacts"));
                if (contacts == null) {
                    return StandInServer.code(2);
                }
                // The contacts whose phones are not yet a parent's in the school, each phone once.
                List<String> known = new ArrayList<>();
                for (Map<String, Object> student : store.table("student")) {
                    if (String.valueOf(student.get("schoolId")).equals(request.get("schoolId"))) {
                        for (Map<String, Object> parent : StudentApi.parentsOf(store, String.valueOf(student.get("id")))) {
                            known.add(String.valueOf(parent.get("phone")));
                        }
                    }
                }
                List<Map<String, Object>> candidates = new ArrayList<>();
                for (JsonElement element : contacts) {
                    Map<String, Object> contact = contact(element);
                    boolean fresh = true;
                    for (String phone : String.valueOf(contact.get("phone")).split(",")) {
                        fresh &= !known.contains(phone);
                        known.add(phone);
                    }
                    if (fresh) {
                        candidates.add(contact);
                    }
                }
                return StandInServer.ok(candidates);
            }
        });

        server.userRoute("/api/student/add/contact", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                if (store.find("school", request.get("schoolId")) == null) {
                    return StandInServer.code(46);
                }
                JsonArray contacts = contacts(request.get("contacts"));
                if (contacts == null || contacts.size() == 0) {
                    return StandInServer.code(2);
                }
                for (JsonElement element : contacts) {
                    Map<String, Object> contact = contact(element);
                    Map<String, Object> profile = new LinkedHashMap<>();
                    profile.put("name", contact.get("studentName"));
                    Map<String, Object> student = store.insert("student");
                    student.put("userProfile", profile);
                    student.put("joinedClass", false);
                    student.put("createUserProfileId", request.account.profile.get("id"));
                    student.put("schoolId", Integer.parseInt(request.get("schoolId")));
                    student.put("createTime", System.currentTimeMillis());
                    // A contact with several numbers gives its first one to the parent.
                    String phone = String.valueOf(contact.get("phone")).split(",")[0];
                    Map<String, Object> number = new LinkedHashMap<>();
                    number.put("phone", phone);
                    Map<String, Object> parent = store.insert("parent");
                    parent.put("name", contact.get("parentName"));
                    parent.put("type", "7");
                    parent.put("zone", contact.get("zone"));
                    parent.put("phone", phone);
                    parent.put("phoneNumber", number);
                    parent.put("studentId", student.get("id"));
                }
                return StandInServer.ok(String.valueOf(contacts.size()));
            }
        });
    }

    /**
     * A week timetable: the lessons that the route takes in the week holding anyTimeOfWeek (Monday
     * to Sunday), by weekday "0" (Sunday) to "6", merged into blocks {start, end} of ms after
     * midnight, each with its lessons.
     */
    abstract static class TableRoute implements StandInServer.Route {
        final Store store;

        TableRoute(Store store) {
            this.store = store;
        }

        abstract boolean found(StandInServer.Request request);

        abstract boolean takes(Map<String, Object> lesson, StandInServer.Request request);

        @Override
        public Map<String, Object> handle(StandInServer.Request request) {
            if (!found(request)) {
                return StandInServer.code(55);
            }
            Calendar monday = Calendar.getInstance();
            monday.setTimeInMillis(Long.parseLong(request.get("anyTimeOfWeek")));
            monday.set(Calendar.HOUR_OF_DAY, 0);
            monday.set(Calendar.MINUTE, 0);
            monday.set(Calendar.SECOND, 0);
            monday.set(Calendar.MILLISECOND, 0);
            while (monday.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
                monday.add(Calendar.DAY_OF_MONTH, -1);
            }
            Calendar nextMonday = (Calendar) monday.clone();
            nextMonday.add(Calendar.DAY_OF_MONTH, 7);
            List<List<Map<String, Object>>> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                days.add(new ArrayList<Map<String, Object>>());
            }
            for (Map<String, Object> lesson : sorted(store.table("lesson"))) {
                long start = time(lesson, "startTime");
                if (start >= monday.getTimeInMillis() && start < nextMonday.getTimeInMillis() && takes(lesson, request)) {
                    Calendar day = Calendar.getInstance();
                    day.setTimeInMillis(start);
                    days.get(day.get(Calendar.DAY_OF_WEEK) - 1).add(lesson);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            for (int i = 0; i < 7; i++) {
                List<Map<String, Object>> blocks = new ArrayList<>();
                Map<String, Object> block = null;
                for (Map<String, Object> lesson : days.get(i)) {
                    Calendar midnight = Calendar.getInstance();
                    midnight.setTimeInMillis(time(lesson, "startTime"));
                    midnight.set(Calendar.HOUR_OF_DAY, 0);
                    midnight.set(Calendar.MINUTE, 0);
                    midnight.set(Calendar.SECOND, 0);
                    midnight.set(Calendar.MILLISECOND, 0);
                    int start = (int) (time(lesson, "startTime") - midnight.getTimeInMillis());
                    int end = (int) (time(lesson, "endTime") - midnight.getTimeInMillis());
                    if (block == null || start > (Integer) block.get("end")) {
                        block = new LinkedHashMap<>();
                        block.put("start", start);
                        block.put("end", end);
                        block.put("lessonList", new ArrayList<Map<String, Object>>());
                        blocks.add(block);
                    }
                    block.put("end", Math.max(end, (Integer) block.get("end")));
                    Map<String, Object> item = new LinkedHashMap<>(lesson);
                    item.put("allStudentCount", StudentApi.studentsOf(store, idOf(lesson.get("clazz"))).size());
                    @SuppressWarnings("unchecked")
                    List<Map<String, Object>> lessonList = (List<Map<String, Object>>) block.get("lessonList");
                    lessonList.add(item);
                }
                Map<String, Object> values = new LinkedHashMap<>();
                values.put("values", blocks);
                data.put(String.valueOf(i), values);
            }
            return StandInServer.ok(data);
        }
    }

    static Store.Role role(Store store, String roleId) {
        for (Store.Role role : store.roles) {
            if (String.valueOf(role.roleId).equals(roleId)) {
                return role;
            }
        }
        return null;
    }

    static Store.Role teacher(Store store, String teacherId) {
        for (Store.Role role : store.roles) {
            if (role.roleType == 3 && String.valueOf(role.teacherId).equals(teacherId)) {
                return role;
            }
        }
        return null;
    }

    /** The id of a nested row (clazz, classroom, teacher) as text, "" when there is none. */
    static String idOf(Object row) {
        return row instanceof Map ? String.valueOf(((Map<?, ?>) row).get("id")) : "";
    }

    static long time(Map<String, Object> row, String key) {
        return ((Number) row.get(key)).longValue();
    }

    /** The lessons in the role's scope: the school's for a principal, the teacher's own for a teacher. */
    static List<Map<String, Object>> lessonsOf(Store store, Store.Role role) {
        List<Map<String, Object>> lessons = new ArrayList<>();
        for (Map<String, Object> lesson : store.table("lesson")) {
            Map<String, Object> clazz = store.find("class", idOf(lesson.get("clazz")));
            boolean inSchool = clazz != null && String.valueOf(clazz.get("schoolId")).equals(String.valueOf(role.school.get("id")));
            if (inSchool && (role.roleType == 4 || idOf(lesson.get("teacher")).equals(String.valueOf(role.teacherId)))) {
                lessons.add(lesson);
            }
        }
        return lessons;
    }

    /** The classes in the role's scope: the school's, or those the teacher teaches. */
    static List<Map<String, Object>> classesOf(Store store, Store.Role role) {
        List<Map<String, Object>> classes = new ArrayList<>();
        if (role.roleType == 4) {
            for (Map<String, Object> clazz : store.table("class")) {
                if (String.valueOf(clazz.get("schoolId")).equals(String.valueOf(role.school.get("id")))) {
                    classes.add(clazz);
                }
            }
        } else {
            for (Map<String, Object> lesson : lessonsOf(store, role)) {
                Map<String, Object> clazz = store.find("class", idOf(lesson.get("clazz")));
                if (!classes.contains(clazz)) {
                    classes.add(clazz);
                }
            }
        }
        return classes;
    }

    /** The classes in the role's scope with a lesson today. */
    static List<Map<String, Object>> todayClasses(Store store, Store.Role role) {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        List<Map<String, Object>> classes = new ArrayList<>();
        for (Map<String, Object> lesson : sorted(lessonsOf(store, role))) {
            long start = time(lesson, "startTime");
            Map<String, Object> clazz = store.find("class", idOf(lesson.get("clazz")));
            if (start >= midnight.getTimeInMillis() && start < midnight.getTimeInMillis() + DAY && !classes.contains(clazz)) {
                classes.add(clazz);
            }
        }
        return classes;
    }

    static List<Map<String, Object>> sorted(List<Map<String, Object>> lessons) {
        List<Map<String, Object>> copy = new ArrayList<>(lessons);
        Collections.sort(copy, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Long.compare(time(a, "startTime"), time(b, "startTime"));
            }
        });
        return copy;
    }

    /** A lesson as the home list parses it (NextLesson). */
    static Map<String, Object> nextLesson(Store store, Map<String, Object> lesson, long now) {
        Map<String, Object> clazz = store.find("class", idOf(lesson.get("clazz")));
        Map<?, ?> classroom = lesson.get("classroom") instanceof Map ? (Map<?, ?>) lesson.get("classroom") : null;
        Map<?, ?> teacher = lesson.get("teacher") instanceof Map ? (Map<?, ?>) lesson.get("teacher") : null;
        Map<?, ?> profile = teacher != null && teacher.get("userProfile") instanceof Map ? (Map<?, ?>) teacher.get("userProfile") : null;
        Map<?, ?> avatar = profile != null && profile.get("avatar") instanceof Map ? (Map<?, ?>) profile.get("avatar") : null;
        Map<String, Object> next = new LinkedHashMap<>();
        next.put("lessonId", lesson.get("id"));
        next.put("lessonNum", lesson.get("num"));
        next.put("lesssonStartTime", lesson.get("startTime"));
        next.put("lessonEndTime", lesson.get("endTime"));
        next.put("classId", clazz.get("id"));
        next.put("className", clazz.get("name"));
        next.put("classroomId", classroom == null ? 0 : classroom.get("id"));
        next.put("classroomName", classroom == null ? null : classroom.get("name"));
        next.put("teacherId", teacher == null ? 0 : teacher.get("id"));
        next.put("teacherName", profile == null ? null : profile.get("name"));
        next.put("avatarUrl", avatar == null ? null : avatar.get("url"));
        next.put("studentCount", StudentApi.studentsOf(store, clazz.get("id")).size());
        next.put("maxStudentCount", clazz.get("maxStudentCount"));
        next.put("fee", clazz.get("fee"));
        next.put("teachMode", clazz.get("teachMode"));
        next.put("audition", "2".equals(String.valueOf(clazz.get("type"))));
        next.put("complete", time(lesson, "endTime") < now);
        return next;
    }

    static List<Map<String, Object>> messagesOf(Store store, Store.Account account) {
        List<Map<String, Object>> messages = new ArrayList<>();
        for (Map<String, Object> message : store.table("message")) {
            if (String.valueOf(message.get("toProfileId")).equals(String.valueOf(account.profile.get("id")))) {
                messages.add(message);
            }
        }
        return messages;
    }

    static Map<String, Object> message(Store store, Store.Account account, String messageId) {
        for (Map<String, Object> message : messagesOf(store, account)) {
            if (String.valueOf(message.get("id")).equals(messageId)) {
                return message;
            }
        }
        return null;
    }

    static int unread(Store store, Store.Account account) {
        int count = 0;
        for (Map<String, Object> message : messagesOf(store, account)) {
            if (!Boolean.TRUE.equals(message.get("read"))) {
                count++;
            }
        }
        return count;
    }

    /** The contacts the app sends: a JSON array, or null when it is none. */
    static JsonArray contacts(String json) {
        try {
            JsonElement element = new JsonParser().parse(json);
            return element.isJsonArray() ? element.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** One contact {studentName, parentName, phone, zone} as sent. */
    static Map<String, Object> contact(JsonElement element) {
        Map<String, Object> contact = new LinkedHashMap<>();
        JsonObject object = element.getAsJsonObject();
        for (String key : new String[]{"studentName", "parentName", "phone", "zone"}) {
            contact.put(key, object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null);
        }
        return contact;
    }
}
