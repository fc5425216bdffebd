package com.obranor.teach.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server: students and parents, and a student's enrolment in classes.
 * Students are rows of "student" ({id, userProfile{name, gender, birthday, avatar{url}}, joinedClass,
 * createUserProfileId} plus schoolId and createTime), parents rows of "parent" ({id, name, type, zone,
 * phone, phoneNumber{phone}} plus studentId), enrolments rows of "enrolment" ({classId, studentId}).
 */
class StudentApi {

    static void register(final StandInServer server) {
        final Store store = server.store;

        server.userRoute("/api/student/list", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                if (store.find("school", request.get("schoolId")) == null) {
                    return StandInServer.code(46);
                }
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> student : store.table("student")) {
                    if (String.valueOf(student.get("schoolId")).equals(request.get("schoolId"))
                            && hasStatus(store, student, request.get("status")) && matches(student, request.get("keyWord"))) {
                        rows.add(student);
                    }
                }
                return StandInServer.ok(StandInServer.page(rows, request));
            }
        });

        server.userRoute("/api/student/list/teacher", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Store.Role teacher = null;
                for (Store.Role role : store.roles) {
                    if (String.valueOf(role.teacherId).equals(request.get("teacherId"))) {
                        teacher = role;
                    }
                }
                if (teacher == null) {
                    return StandInServer.code(55);
                }
                // The teacher's students: those the teacher added and those in classes the teacher teaches.
                List<Object> taught = new ArrayList<>();
                for (Map<String, Object> lesson : store.table("lesson")) {
                    Object lessonTeacher = lesson.get("teacher") instanceof Map ? ((Map<?, ?>) lesson.get("teacher")).get("id") : null;
                    if (lessonTeacher != null && String.valueOf(lessonTeacher).equals(request.get("teacherId"))
                            && lesson.get("clazz") instanceof Map) {
                        taught.add(String.valueOf(((Map<?, ?>) lesson.get("clazz")).get("id")));
                    }
                }
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> student : store.table("student")) {
                    boolean mine = String.valueOf(student.get("createUserProfileId")).equals(String.valueOf(teacher.account.profile.get("id")))
                            && String.valueOf(student.get("schoolId")).equals(String.valueOf(teacher.school.get("id")));
                    for (Map<String, Object> clazz : classesOf(store, student.get("id"))) {
                        mine |= taught.contains(String.valueOf(clazz.get("id")));
                    }
                    if (mine && hasStatus(store, student, request.get("status")) && matches(student, request.get("keyWord"))) {
                        rows.add(student);
                    }
                }
                return StandInServer.ok(StandInServer.page(rows, request));
            }
        });

        server.userRoute("/api/student/class/list", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                if (store.find("class", request.get("classId")) == null) {
                    return StandInServer.code(55);
                }
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> student : studentsOf(store, request.get("classId"))) {
                    if (matches(student, request.get("keyWord"))) {
                        rows.add(student);
                    }
                }
                return StandInServer.ok(StandInServer.page(rows, request));
            }
        });

        server.userRoute("/api/student/list/student", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                if (store.find("class", request.get("classId")) == null) {
                    return StandInServer.code(55);
                }
                List<Map<String, Object>> joined = studentsOf(store, request.get("classId"));
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> student : store.table("student")) {
                    if (String.valueOf(student.get("schoolId")).equals(request.get("schoolId")) && !joined.contains(student)
                            && matches(student, request.get("keyWord"))) {
                        rows.add(student);
                    }
                }
                return StandInServer.ok(StandInServer.page(rows, request));
            }
        });

        server.userRoute("/api/student/detail", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                // A student that is gone is answered with no data: the app shows "no student".
                return StandInServer.ok(store.find("student", request.get("studentId")));
            }
        });

        server.userRoute("/api/student/add", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> school = store.find("school", request.get("schoolId"));
                if (school == null) {
                    return StandInServer.code(46);
                }
                List<Map<String, Object>> parents = parents(request.get("parent"));
                if (parents == null || parents.isEmpty() || isBlank(request.get("name"))) {
                    return StandInServer.code(2);
                }
                if (!avatarOk(store, request)) {
                    return StandInServer.code(55);
                }
                Map<String, Object> student = store.insert("student");
                student.put("userProfile", new LinkedHashMap<String, Object>());
                student.put("joinedClass", false);
                student.put("createUserProfileId", request.account.profile.get("id"));
                student.put("schoolId", Integer.parseInt(request.get("schoolId")));
                student.put("createTime", System.currentTimeMillis());
                fill(server, student, request);
                for (Map<String, Object> parent : parents) {
                    addParent(store, student, parent);
                }
                // The school's principals hear of a student that someone else added.
                for (Store.Role role : store.roles) {
                    if (role.roleType == 4 && role.account != request.account && String.valueOf(role.school.get("id")).equals(request.get("schoolId"))) {
                        TeacherApi.message(store, 2, request.account.profile, role.account.profile, school, "添加了学生" + request.get("name"),
                                "irayka://student/detail?studentId=" + student.get("id"));
                    }
                }
                return StandInServer.ok(student);
            }
        });

        server.userRoute("/api/student/update", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> student = store.find("student", request.get("studentId"));
                if (student == null) {
                    return StandInServer.code(55);
                }
                List<Map<String, Object>> parents = parents(request.get("parent"));
                if (parents == null || parents.isEmpty() || isBlank(request.get("name"))) {
                    return StandInServer.code(2);
                }
                if (!avatarOk(store, request)) {
                    return StandInServer.code(55);
                }
                fill(server, student, request);
                // The list sent replaces the student's parents; those with an id keep it.
                List<Map<String, Object>> kept = new ArrayList<>();
                for (Map<String, Object> parent : parents) {
                    Map<String, Object> row = store.find("parent", String.valueOf(parent.get("id")));
                    if (row != null && String.valueOf(row.get("studentId")).equals(String.valueOf(student.get("id")))) {
                        setParent(row, parent);
                        kept.add(row);
                    } else {
                        kept.add(addParent(store, student, parent));
                    }
                }
                for (Iterator<Map<String, Object>> it = store.table("parent").iterator(); it.hasNext(); ) {
                    Map<String, Object> row = it.next();
                    if (String.valueOf(row.get("studentId")).equals(String.valueOf(student.get("id"))) && !kept.contains(row)) {
                        it.remove();
                    }
                }
                return StandInServer.ok(student);
            }
        });

        server.userRoute("/api/student/delete", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> student = store.find("student", request.get("studentId"));
                if (student == null) {
                    return StandInServer.code(55);
                }
                for (Map<String, Object> clazz : classesOf(store, student.get("id"))) {
                    leave(store, clazz, student);
                }
                for (Iterator<Map<String, Object>> it = store.table("parent").iterator(); it.hasNext(); ) {
                    if (String.valueOf(it.next().get("studentId")).equals(String.valueOf(student.get("id")))) {
                        it.remove();
                    }
                }
                store.table("student").remove(student);
                return StandInServer.code(1);
            }
        });

        server.userRoute("/api/parent/list", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                if (store.find("student", request.get("studentId")) == null) {
                    return StandInServer.code(55);
                }
                return StandInServer.ok(parentsOf(store, request.get("studentId")));
            }
        });

        server.userRoute("/api/parent/save", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> student = store.find("student", request.get("studentId"));
                if (student == null) {
                    return StandInServer.code(55);
                }
                if (!phoneOk(request.get("phone"))) {
                    return StandInServer.code(9);
                }
                Map<String, Object> input = new LinkedHashMap<>();
                input.put("name", request.get("name"));
                input.put("type", request.get("type"));
                input.put("zone", request.get("zone"));
                input.put("phone", request.get("phone"));
                if (request.get("parentId") == null) {
                    return StandInServer.ok(addParent(store, student, input));
                }
                Map<String, Object> parent = store.find("parent", request.get("parentId"));
                if (parent == null || !String.valueOf(parent.get("studentId")).equals(request.get("studentId"))) {
                    return StandInServer.code(55);
                }
                setParent(parent, input);
                return StandInServer.ok(parent);
            }
        });

        server.userRoute("/api/parent/delete", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> parent = store.find("parent", request.get("parentId"));
                if (parent == null || !String.valueOf(parent.get("studentId")).equals(request.get("studentId"))) {
                    return StandInServer.code(55);
                }
                // A student keeps at least one parent.
                if (parentsOf(store, request.get("studentId")).size() < 2) {
                    return StandInServer.code(2);
                }
                store.table("parent").remove(parent);
                return StandInServer.code(1);
            }
        });

        server.userRoute("/api/v2/class/list/joinable", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> student = store.find("student", request.get("studentId"));
                if (student == null) {
                    return StandInServer.code(55);
                }
                List<Map<String, Object>> joined = classesOf(store, student.get("id"));
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> clazz : store.table("class")) {
                    if (String.valueOf(clazz.get("schoolId")).equals(String.valueOf(student.get("schoolId")))
                            && String.valueOf(clazz.get("status")).equals("1") && !joined.contains(clazz)) {
                        Map<String, Object> detail = new LinkedHashMap<>();
                        detail.put("clazz", clazz);
                        detail.put("enrollingCount", studentsOf(store, clazz.get("id")).size());
                        rows.add(detail);
                    }
                }
                return StandInServer.ok(StandInServer.page(rows, request));
            }
        });

        server.userRoute("/api/v2/class/joinByClassId", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> student = store.find("student", request.get("studentId"));
                if (student == null) {
                    return StandInServer.code(55);
                }
                List<Map<String, Object>> classes = new ArrayList<>();
                for (String classId : request.get("classId").split(",")) {
                    Map<String, Object> clazz = store.find("class", classId.trim());
                    if (clazz == null) {
                        return StandInServer.code(55);
                    }
                    if (!studentsOf(store, clazz.get("id")).contains(student) && isFull(store, clazz)) {
                        return StandInServer.code(53);
                    }
                    classes.add(clazz);
                }
                for (Map<String, Object> clazz : classes) {
                    join(store, clazz, student);
                }
                return StandInServer.code(1);
            }
        });

        server.userRoute("/api/v2/class/joinByStudentId", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> clazz = store.find("class", request.get("classId"));
                if (clazz == null) {
                    return StandInServer.code(55);
                }
                List<Map<String, Object>> students = new ArrayList<>();
                for (String studentId : request.get("studentIds").split(",")) {
                    Map<String, Object> student = store.find("student", studentId.trim());
                    if (student == null) {
                        return StandInServer.code(55);
                    }
                    if (!studentsOf(store, clazz.get("id")).contains(student) && !students.contains(student)) {
                        students.add(student);
                    }
                }
                Object max = clazz.get("maxStudentCount");
                if (max != null && ((Number) max).intValue() > 0
                        && studentsOf(store, clazz.get("id")).size() + students.size() > ((Number) max).intValue()) {
                    return StandInServer.code(53);
                }
                for (Map<String, Object> student : students) {
                    join(store, clazz, student);
                }
                return StandInServer.code(1);
            }
        });

        server.userRoute("/api/class/leave", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> clazz = store.find("class", request.get("classId"));
                Map<String, Object> student = store.find("student", request.get("studentId"));
                if (clazz == null || student == null || !studentsOf(store, clazz.get("id")).contains(student)) {
                    return StandInServer.code(2);
                }
                leave(store, clazz, student);
                return StandInServer.code(1);
            }
        });
    }

    /** The students enrolled in a class. */
    static List<Map<String, Object>> studentsOf(Store store, Object classId) {
        List<Map<String, Object>> students = new ArrayList<>();
        for (Map<String, Object> enrolment : store.table("enrolment")) {
            if (String.valueOf(enrolment.get("classId")).equals(String.valueOf(classId))) {
                students.add(store.find("student", String.valueOf(enrolment.get("studentId"))));
            }
        }
        return students;
    }

    /** The classes a student is enrolled in. */
    static List<Map<String, Object>> classesOf(Store store, Object studentId) {
        List<Map<String, Object>> classes = new ArrayList<>();
        for (Map<String, Object> enrolment : store.table("enrolment")) {
            if (String.valueOf(enrolment.get("studentId")).equals(String.valueOf(studentId))) {
                classes.add(store.find("class", String.valueOf(enrolment.get("classId"))));
            }
        }
        return classes;
    }

    static boolean isFull(Store store, Map<String, Object> clazz) {
        Object max = clazz.get("maxStudentCount");
        return max != null && ((Number) max).intValue() > 0 && studentsOf(store, clazz.get("id")).size() >= ((Number) max).intValue();
    }

    /** Enrols the student; an enrolling class that becomes full turns to status 2. */
    static void join(Store store, Map<String, Object> clazz, Map<String, Object> student) {
        if (studentsOf(store, clazz.get("id")).contains(student)) {
            return;
        }
        Map<String, Object> enrolment = store.insert("enrolment");
        enrolment.put("classId", clazz.get("id"));
        enrolment.put("studentId", student.get("id"));
        student.put("joinedClass", true);
        if (String.valueOf(clazz.get("status")).equals("1") && isFull(store, clazz)) {
            clazz.put("status", 2);
        }
    }

    /** Ends the enrolment; a full class that gets a free place is enrolling again. */
    static void leave(Store store, Map<String, Object> clazz, Map<String, Object> student) {
        for (Iterator<Map<String, Object>> it = store.table("enrolment").iterator(); it.hasNext(); ) {
            Map<String, Object> enrolment = it.next();
            if (String.valueOf(enrolment.get("classId")).equals(String.valueOf(clazz.get("id")))
                    && String.valueOf(enrolment.get("studentId")).equals(String.valueOf(student.get("id")))) {
                it.remove();
            }
        }
        student.put("joinedClass", !classesOf(store, student.get("id")).isEmpty());
        if (String.valueOf(clazz.get("status")).equals("2") && !isFull(store, clazz)) {
            clazz.put("status", 1);
        }
    }

    static List<Map<String, Object>> parentsOf(Store store, String studentId) {
        List<Map<String, Object>> parents = new ArrayList<>();
        for (Map<String, Object> parent : store.table("parent")) {
            if (String.valueOf(parent.get("studentId")).equals(studentId)) {
                parents.add(parent);
            }
        }
        return parents;
    }

    /** status "0" all, "1" in a class, "3" with a lesson today, "4" added today. */
    private static boolean hasStatus(Store store, Map<String, Object> student, String status) {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        if ("1".equals(status)) {
            return !classesOf(store, student.get("id")).isEmpty();
        }
        if ("3".equals(status)) {
            for (Map<String, Object> clazz : classesOf(store, student.get("id"))) {
                for (Map<String, Object> lesson : store.table("lesson")) {
                    if (lesson.get("clazz") instanceof Map && String.valueOf(((Map<?, ?>) lesson.get("clazz")).get("id")).equals(String.valueOf(clazz.get("id")))
                            && lesson.get("startTime") instanceof Number
                            && today.equals(new SimpleDateFormat("yyyyMMdd").format(new Date(((Number) lesson.get("startTime")).longValue())))) {
                        return true;
                    }
                }
            }
            return false;
        }
        if ("4".equals(status)) {
            return today.equals(new SimpleDateFormat("yyyyMMdd").format(new Date((Long) student.get("createTime"))));
        }
        return true;
    }

    private static boolean matches(Map<String, Object> student, String keyWord) {
        if (isBlank(keyWord)) {
            return true;
        }
        Object name = ((Map<?, ?>) student.get("userProfile")).get("name");
        return name != null && name.toString().contains(keyWord.trim());
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** An avatar given must be an object the app has uploaded to the avatar bucket. */
    private static boolean avatarOk(Store store, StandInServer.Request request) {
        return request.get("avatar") == null || OssApi.find(store, "obranor-avatar", request.get("avatar")) != null;
    }

    private static boolean phoneOk(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Name, gender, birthday and avatar of the form into the student's profile. */
    @SuppressWarnings("unchecked")
    private static void fill(StandInServer server, Map<String, Object> student, StandInServer.Request request) {
        Map<String, Object> profile = (Map<String, Object>) student.get("userProfile");
        profile.put("name", request.get("name").trim());
        profile.put("gender", "1".equals(request.get("gender")) ? 1 : 2);
        if (request.get("birthday") != null) {
            profile.put("birthday", request.get("birthday"));
        }
        if (request.get("avatar") != null) {
            Map<String, Object> avatar = new LinkedHashMap<>();
            avatar.put("url", server.url() + "/obranor-avatar/" + request.get("avatar"));
            profile.put("avatar", avatar);
        }
    }

    /** The parents of the "parent" JSON array, or null when it is not one or a phone is wrong. */
    private static List<Map<String, Object>> parents(String json) {
        List<Map<String, Object>> parents = new ArrayList<>();
        try {
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement element : array) {
                JsonObject object = element.getAsJsonObject();
                Map<String, Object> parent = new LinkedHashMap<>();
                parent.put("id", object.has("id") ? object.get("id").getAsInt() : 0);
                parent.put("name", text(object, "name"));
                parent.put("type", text(object, "type"));
                parent.put("zone", text(object, "zone"));
                String phone = text(object, "phone");
                if (phone == null && object.has("phoneNumber") && object.get("phoneNumber").isJsonObject()) {
                    phone = text(object.getAsJsonObject("phoneNumber"), "phone");
                }
                if (!phoneOk(phone)) {
                    return null;
                }
                parent.put("phone", phone);
                parents.add(parent);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return parents;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    private static Map<String, Object> addParent(Store store, Map<String, Object> student, Map<String, Object> input) {
        Map<String, Object> parent = store.insert("parent");
        setParent(parent, input);
        parent.put("studentId", student.get("id"));
        return parent;
    }

    private static void setParent(Map<String, Object> parent, Map<String, Object> input) {
        parent.put("name", input.get("name") == null ? "" : input.get("name"));
        parent.put("type", input.get("type"));
        parent.put("zone", input.get("zone") == null ? "86" : input.get("zone"));
        parent.put("phone", input.get("phone"));
        Map<String, Object> phoneNumber = new LinkedHashMap<>();
        phoneNumber.put("phone", input.get("phone"));
        parent.put("phoneNumber", phoneNumber);
    }
}
