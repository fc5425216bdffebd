package com.obranor.teach.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server: classrooms and courses, and the school's own edits (name, address,
 * logo). Classroom rows {id, name, maxStudentCount, remark, idle} and course rows {id, name,
 * lessonTime, audition, status, auditOpinion, description, maxAttenderCount, price{current},
 * coverUrlList[{url, objectKey}]} carry the id of their school as "schoolId".
 */
class CourseApi {

    /** The course categories that the course type screen offers. */
    private static final String[] COURSE_TYPES = {"语文", "数学", "英语", "美术", "音乐", "舞蹈", "体育", "编程", "其他"};

    static void register(final StandInServer server) {
        final Store store = server.store;

        server.userRoute("/api/classroom/list", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                if (store.find("school", request.get("schoolId")) == null) {
                    return StandInServer.code(46);
                }
                long now = System.currentTimeMillis();
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> classroom : ofSchool(store, "classroom", request.get("schoolId"))) {
                    boolean idle = true;
                    for (Map<String, Object> lesson : lessonsIn(store, classroom)) {
                        if (time(lesson, "startTime") <= now && now < time(lesson, "endTime")) {
                            idle = false;
                        }
                    }
                    classroom.put("idle", idle);
                    list.add(classroom);
                }
                return StandInServer.ok(list);
            }
        });

        server.userRoute("/api/classroom/add", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                if (store.find("school", request.get("schoolId")) == null) {
                    return StandInServer.code(46);
                }
                if (blank(request.get("name"))) {
                    return StandInServer.code(2);
                }
                Map<String, Object> classroom = store.insert("classroom");
                classroom.put("schoolId", Integer.parseInt(request.get("schoolId")));
                classroom.put("idle", true);
                fillClassroom(classroom, request);
                return StandInServer.ok(classroom);
            }
        });

        server.userRoute("/api/classroom/update", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> classroom = store.find("classroom", request.get("classroomId"));
                if (classroom == null) {
                    return StandInServer.code(55);
                }
                if (blank(request.get("name"))) {
                    return StandInServer.code(2);
                }
                fillClassroom(classroom, request);
                return StandInServer.ok(classroom);
            }
        });

        server.userRoute("/api/classroom/delete", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> classroom = store.find("classroom", request.get("classroomId"));
                if (classroom == null) {
                    return StandInServer.code(55);
                }
                long now = System.currentTimeMillis();
                for (Map<String, Object> lesson : lessonsIn(store, classroom)) {
                    if (time(lesson, "endTime") > now) {
                        return StandInServer.code(57);
                    }
                }
                store.table("classroom").remove(classroom);
                return StandInServer.code(1);
            }
        });

        server.userRoute("/api/v2/course/list", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                if (store.find("school", request.get("schoolId")) == null) {
                    return StandInServer.code(46);
                }
                // Newest first: the course picker takes the first row as the one just added.
                List<Map<String, Object>> list = ofSchool(store, "course", request.get("schoolId"));
                Collections.reverse(list);
                return StandInServer.ok(list);
            }
        });

        server.route("/api/course/type/list", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = 0; i < COURSE_TYPES.length; i++) {
                    Map<String, Object> type = new LinkedHashMap<>();
                    type.put("value", i + 1);
                    type.put("name", COURSE_TYPES[i]);
                    type.put("icon", "");
                    list.add(type);
                }
                return StandInServer.ok(list);
            }
        });

        server.userRoute("/api/course/save", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                if (blank(request.get("name")) || blank(request.get("lessonTime"))) {
                    return StandInServer.code(2);
                }
                // The pictures of an audition course are objects of the "obranor-default" bucket that the app has put.
                if (!blank(request.get("objectKey"))) {
                    for (String key : request.get("objectKey").split(",")) {
                        if (OssApi.find(store, "obranor-default", key) == null) {
                            return StandInServer.code(55);
                        }
                    }
                }
                Map<String, Object> course;
                if (request.get("courseId") != null) {
                    course = store.find("course", request.get("courseId"));
                    if (course == null) {
                        return StandInServer.code(70);
                    }
                } else {
                    if (store.find("school", request.get("schoolId")) == null) {
                        return StandInServer.code(46);
                    }
                    course = store.insert("course");
                    course.put("schoolId", Integer.parseInt(request.get("schoolId")));
                }
                course.put("name", request.get("name"));
                course.put("lessonTime", Long.parseLong(request.get("lessonTime")));
                boolean audition = "true".equals(request.get("isAudition"));
                course.put("audition", audition);
                if (audition) {
                    // Each save of an audition course goes to the operator's review again.
                    course.put("status", 1);
                    course.put("auditOpinion", null);
                    course.put("description", request.get("description"));
                    course.put("maxAttenderCount", request.get("maxAttenderCount") == null ? 0 : Integer.parseInt(request.get("maxAttenderCount")));
                    Map<String, Object> price = new LinkedHashMap<>();
                    price.put("current", fee(request.get("fee")));
                    course.put("price", price);
                    List<Map<String, Object>> covers = new ArrayList<>();
                    if (!blank(request.get("objectKey"))) {
                        for (String key : request.get("objectKey").split(",")) {
                            Map<String, Object> cover = new LinkedHashMap<>();
                            cover.put("url", objectUrl(server, "obranor-default", key));
                            cover.put("objectKey", key);
                            covers.add(cover);
                        }
                    }
                    course.put("coverUrlList", covers);
                } else {
                    course.put("status", 0);
                    course.put("auditOpinion", null);
                    course.put("description", null);
                    course.put("maxAttenderCount", null);
                    course.put("price", null);
                    course.put("coverUrlList", null);
                }
                return StandInServer.code(1);
            }
        });

        server.userRoute("/api/course/detail", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> course = store.find("course", request.get("courseId"));
                if (course == null) {
                    return StandInServer.code(70);
                }
                return StandInServer.ok(course);
            }
        });

        server.userRoute("/api/course/delete", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> course = store.find("course", request.get("courseId"));
                if (course == null) {
                    return StandInServer.code(70);
                }
                for (Map<String, Object> clazz : store.table("class")) {
                    if (idOf(clazz.get("course")).equals(String.valueOf(course.get("id")))) {
                        return StandInServer.code(30);
                    }
                }
                store.table("course").remove(course);
                return StandInServer.code(1);
            }
        });

        server.userRoute("/api/school/update", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                List<Map<String, Object>> schools = schoolMaps(store, request.get("schoolId"));
                if (schools.isEmpty()) {
                    return StandInServer.code(46);
                }
                if (!principal(store, request.account, request.get("schoolId"))) {
                    return StandInServer.code(2);
                }
                for (Map<String, Object> school : schools) {
                    putIfGiven(school, "name", request.get("name"));
                    putIfGiven(school, "type", request.get("type"));
                    putIfGiven(school, "servicePhone", request.get("servicePhone"));
                    if (request.get("province") != null || request.get("city") != null || request.get("region") != null
                            || request.get("addressDetail") != null) {
                        Map<String, Object> address = new LinkedHashMap<>();
                        address.put("province", request.get("province"));
                        address.put("city", request.get("city"));
                        address.put("region", request.get("region"));
                        address.put("detail", request.get("addressDetail"));
                        school.put("address", address);
                    }
                }
                return StandInServer.ok(schools.get(0));
            }
        });

        server.userRoute("/api/school/logo/update", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                List<Map<String, Object>> schools = schoolMaps(store, request.get("schoolId"));
                if (schools.isEmpty()) {
                    return StandInServer.code(46);
                }
                if (!principal(store, request.account, request.get("schoolId"))) {
                    return StandInServer.code(2);
                }
                // The logo is an object of the "obranor-avatar" bucket that the app has just put.
                if (OssApi.find(store, "obranor-avatar", request.get("objectKey")) == null) {
                    return StandInServer.code(55);
                }
                Map<String, Object> logo = new LinkedHashMap<>();
                logo.put("url", objectUrl(server, "obranor-avatar", request.get("objectKey")));
                logo.put("objectKey", request.get("objectKey"));
                for (Map<String, Object> school : schools) {
                    school.put("logo", logo);
                }
                return StandInServer.ok(logo);
            }
        });
    }

    private static void fillClassroom(Map<String, Object> classroom, StandInServer.Request request) {
        classroom.put("name", request.get("name"));
        String max = request.get("maxStudentCount");
        classroom.put("maxStudentCount", blank(max) ? 0 : Integer.parseInt(max));
        classroom.put("remark", request.get("remark") == null ? "" : request.get("remark"));
    }

    /** The rows of the table that belong to the school, in the order they were added. */
    private static List<Map<String, Object>> ofSchool(Store store, String table, String schoolId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.table(table)) {
            if (String.valueOf(row.get("schoolId")).equals(schoolId)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The lessons held in the classroom: lesson rows whose classroom is this one. */
    private static List<Map<String, Object>> lessonsIn(Store store, Map<String, Object> classroom) {
        List<Map<String, Object>> lessons = new ArrayList<>();
        for (Map<String, Object> lesson : store.table("lesson")) {
            if (idOf(lesson.get("classroom")).equals(String.valueOf(classroom.get("id")))) {
                lessons.add(lesson);
            }
        }
        return lessons;
    }

    /** The id of a nested row ({id, ...}) as text, or "" when there is none. */
    private static String idOf(Object row) {
        return row instanceof Map && ((Map<?, ?>) row).get("id") != null ? String.valueOf(((Map<?, ?>) row).get("id")) : "";
    }

    private static long time(Map<String, Object> row, String key) {
        Object value = row.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    /**
     * The school's maps: its row in the "school" table and the maps that roles hold for it (the
     * same object when the school was made by a trial application).
     */
    private static List<Map<String, Object>> schoolMaps(Store store, String schoolId) {
        List<Map<String, Object>> maps = new ArrayList<>();
        Map<String, Object> row = store.find("school", schoolId);
        if (row != null) {
            maps.add(row);
        }
        for (Store.Role role : store.roles) {
            if (role.school != null && idOf(role.school).equals(schoolId) && !containsSame(maps, role.school)) {
                maps.add(role.school);
            }
        }
        return maps;
    }

    private static boolean containsSame(List<Map<String, Object>> maps, Map<String, Object> map) {
        for (Map<String, Object> m : maps) {
            if (m == map) {
                return true;
            }
        }
        return false;
    }

    private static boolean principal(Store store, Store.Account account, String schoolId) {
        for (Store.Role role : store.rolesOf(account)) {
            if (role.roleType == 4 && idOf(role.school).equals(schoolId)) {
                return true;
            }
        }
        return false;
    }

    /** The fee as a number; what reads as no number (the app's "免费") is free. */
    private static double fee(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Where the object uploaded to the stand-in object store is read from. */
    private static String objectUrl(StandInServer server, String bucket, String key) {
        return server.url() + "/" + bucket + "/" + key;
    }

    private static void putIfGiven(Map<String, Object> row, String key, String value) {
        if (!blank(value)) {
            row.put(key, value);
        }
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
