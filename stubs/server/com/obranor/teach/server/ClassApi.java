package com.obranor.teach.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server: classes, their lesson lists, the class share page and the
 * consultations that parents (app 1001) send about a class.
 * Classes are rows of "class" ({id, name, status 1 enrolling|2 full|3 in progress|4 finished,
 * type 1 normal|2 audition, teachMode, lessonCount, maxStudentCount (0 = no cap), fee, course}
 * plus schoolId and viewCount), where course is the row of "course". Lessons are rows of "lesson"
 * ({id, num, startTime, endTime, clazz, classroom, teacher}, written by scheduling). Consultation
 * messages are rows of "consultation" ({id, content, createTime, userProfileId, userProfileName,
 * userProfileAvatar} of the sender, plus toUserProfileId, targetType, targetId and read).
 * Enrolments are StudentApi's.
 */
class ClassApi {

    /** Messages per page of a conversation, as the chat screen pages them. */
    private static final int CHAT_PAGE = 30;

    static void register(final StandInServer server) {
        final Store store = server.store;

        server.userRoute("/api/class/add", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                if (store.find("school", request.get("schoolId")) == null) {
                    return StandInServer.code(46);
                }
                Map<String, Object> course = store.find("course", request.get("courseId"));
                if (course == null || !String.valueOf(course.get("schoolId")).equals(request.get("schoolId"))) {
                    return StandInServer.code(70);
                }
                if (!formOk(request)) {
                    return StandInServer.code(2);
                }
                Map<String, Object> clazz = store.insert("class");
                clazz.put("name", request.get("name").trim());
                clazz.put("status", 1);
                clazz.put("type", Boolean.TRUE.equals(course.get("audition")) ? 2 : 1);
                clazz.put("teachMode", Integer.parseInt(request.get("teachMode")));
                clazz.put("lessonCount", blank(request.get("lessonCount")) ? null : Integer.parseInt(request.get("lessonCount")));
                fill(clazz, request);
                clazz.put("course", course);
                clazz.put("schoolId", Integer.parseInt(request.get("schoolId")));
                clazz.put("viewCount", 0);
                return StandInServer.code(1);
            }
        });

        server.userRoute("/api/class/update", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> clazz = store.find("class", request.get("classId"));
                if (clazz == null) {
                    return StandInServer.code(55);
                }
                if (!formOk(request)) {
                    return StandInServer.code(2);
                }
                // Course, teaching mode and lesson count are fixed once the class is saved.
                clazz.put("name", request.get("name").trim());
                fill(clazz, request);
                int status = ((Number) clazz.get("status")).intValue();
                if (status == 1 || status == 2) {
                    clazz.put("status", StudentApi.isFull(store, clazz) ? 2 : 1);
                }
                return StandInServer.ok(detail(store, clazz));
            }
        });

        server.userRoute("/api/class/delete", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> clazz = store.find("class", request.get("classId"));
                if (clazz == null) {
                    return StandInServer.code(55);
                }
                String id = String.valueOf(clazz.get("id"));
                removeWhere(store.table("lesson"), "clazz", id);
                removeWhere(store.table("enrolment"), "classId", id);
                removeWhere(store.table("consultation"), "targetId", id);
                store.table("class").remove(clazz);
                return StandInServer.code(1);
            }
        });

        server.userRoute("/api/class/status/detail", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> clazz = store.find("class", request.get("classId"));
                // No data: the screens show "class not found".
                return clazz == null ? StandInServer.code(55) : StandInServer.ok(detail(store, clazz));
            }
        });

        server.userRoute("/api/class/detail/message", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> clazz = store.find("class", request.get("classId"));
                if (clazz == null) {
                    return StandInServer.code(55);
                }
                int unread = 0;
                for (Map<String, Object> message : conversation(store, clazz, me(request), null)) {
                    if (isTo(message, me(request)) && !Boolean.TRUE.equals(message.get("read"))) {
                        unread++;
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("viewCount", clazz.get("viewCount"));
                data.put("unReadCount", unread);
                return StandInServer.ok(data);
            }
        });

        server.userRoute("/api/class/list/school", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                if (store.find("school", request.get("schoolId")) == null) {
                    return StandInServer.code(46);
                }
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> clazz : store.table("class")) {
                    if (String.valueOf(clazz.get("schoolId")).equals(request.get("schoolId")) && statusOk(clazz, request)) {
                        rows.add(detail(store, clazz));
                    }
                }
                return StandInServer.ok(StandInServer.page(newestFirst(rows), request));
            }
        });

        server.userRoute("/api/class/list/teacher", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> clazz : store.table("class")) {
                    if (statusOk(clazz, request) && taughtBy(store, clazz, request.get("teacherId"), false)) {
                        rows.add(detail(store, clazz));
                    }
                }
                return StandInServer.ok(StandInServer.page(newestFirst(rows), request));
            }
        });

        server.userRoute("/api/class/today/list", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Store.Role role = null;
                for (Store.Role each : store.rolesOf(request.account)) {
                    if (String.valueOf(each.roleId).equals(request.get("roleId"))) {
                        role = each;
                    }
                }
                if (role == null) {
                    return StandInServer.code(55);
                }
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> clazz : store.table("class")) {
                    boolean inScope = role.roleType == 4
                            ? String.valueOf(clazz.get("schoolId")).equals(String.valueOf(role.school.get("id")))
                            : taughtBy(store, clazz, String.valueOf(role.teacherId), true);
                    if (inScope && hasLessonToday(store, clazz)) {
                        rows.add(detail(store, clazz));
                    }
                }
                return StandInServer.ok(StandInServer.page(rows, request));
            }
        });

        server.userRoute("/api/class/list/course", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> clazz : store.table("class")) {
                    if (idOf(clazz.get("course")).equals(request.get("courseId"))) {
                        rows.add(clazz);
                    }
                }
                return StandInServer.ok(rows);
            }
        });

        server.userRoute("/api/class/list", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                if (store.find("student", request.get("studentId")) == null) {
                    return StandInServer.code(55);
                }
                return StandInServer.ok(StudentApi.classesOf(store, request.get("studentId")));
            }
        });

        server.userRoute("/api/lesson/list/class", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> clazz = store.find("class", request.get("classId"));
                if (clazz == null) {
                    return StandInServer.code(55);
                }
                List<Map<String, Object>> classes = new ArrayList<>();
                classes.add(clazz);
                return StandInServer.ok(StandInServer.page(lessonList(store, classes, "true".equals(request.get("isCheckAll"))), request));
            }
        });

        server.userRoute("/api/lesson/list/student", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                if (store.find("student", request.get("studentId")) == null) {
                    return StandInServer.code(55);
                }
                List<Map<String, Object>> classes = StudentApi.classesOf(store, request.get("studentId"));
                return StandInServer.ok(StandInServer.page(lessonList(store, classes, "true".equals(request.get("isCheckAll"))), request));
            }
        });

        server.userRoute("/api/share/detail", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                // Only classes (target type 7) are shared.
                Map<String, Object> clazz = "7".equals(request.get("targetType")) ? store.find("class", request.get("targetId")) : null;
                if (clazz == null) {
                    return StandInServer.code(2);
                }
                Map<String, Object> school = store.find("school", String.valueOf(clazz.get("schoolId")));
                Map<String, Object> course = (Map<String, Object>) clazz.get("course");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("title", clazz.get("name") + (school == null ? "" : " - " + school.get("name")));
                data.put("description", course.get("name") + "，" + lessons(clazz) + "，" + fee(clazz) + "元，正在招生");
                data.put("url", server.url() + "/share/class?classId=" + clazz.get("id") + "&urlType=" + request.get("urlType"));
                return StandInServer.ok(data);
            }
        });

        server.userRoute("/api/message/list/target", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> clazz = "7".equals(request.get("targetType")) ? store.find("class", request.get("targetId")) : null;
                if (clazz == null) {
                    return StandInServer.code(2);
                }
                String me = me(request);
                // One row per person who talks with me about the class: the last message and how
                // many of theirs I have not read.
                Map<String, Map<String, Object>> byPerson = new LinkedHashMap<>();
                for (Map<String, Object> message : conversation(store, clazz, me, null)) {
                    String other = isTo(message, me) ? String.valueOf(message.get("userProfileId")) : String.valueOf(message.get("toUserProfileId"));
                    Map<String, Object> row = byPerson.get(other);
                    if (row == null) {
                        row = new LinkedHashMap<>();
                        row.put("userProfileId", Integer.parseInt(other));
                        row.put("userProfileName", null);
                        row.put("userProfileAvatar", null);
                        row.put("unReadCount", 0);
                        byPerson.put(other, row);
                    }
                    row.put("content", message.get("content"));
                    row.put("createTime", message.get("createTime"));
                    if (isTo(message, me)) {
                        row.put("userProfileName", message.get("userProfileName"));
                        row.put("userProfileAvatar", message.get("userProfileAvatar"));
                        if (!Boolean.TRUE.equals(message.get("read"))) {
                            row.put("unReadCount", (Integer) row.get("unReadCount") + 1);
                        }
                    }
                }
                List<Map<String, Object>> rows = new ArrayList<>(byPerson.values());
                Collections.sort(rows, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return Long.compare(time(b, "createTime"), time(a, "createTime"));
                    }
                });
                return StandInServer.ok(StandInServer.page(rows, request));
            }
        });

        server.userRoute("/api/message/byread", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> clazz = "7".equals(request.get("targetType")) ? store.find("class", request.get("targetId")) : null;
                if (clazz == null) {
                    return StandInServer.code(2);
                }
                for (Map<String, Object> message : conversation(store, clazz, me(request), request.get("userProfileId"))) {
                    if (isTo(message, me(request))) {
                        message.put("read", true);
                    }
                }
                return StandInServer.code(1);
            }
        });

        server.userRoute("/api/message/list/from", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> clazz = "7".equals(request.get("targetType")) ? store.find("class", request.get("targetId")) : null;
                if (clazz == null) {
                    return StandInServer.code(55);
                }
                if (blank(request.get("toUserProfileId")) || blank(request.get("maxCreateTime"))) {
                    return StandInServer.code(2);
                }
                long cursor = Long.parseLong(request.get("maxCreateTime"));
                boolean newer = "true".equals(request.get("sortByAsc"));
                List<Map<String, Object>> matching = new ArrayList<>();
                for (Map<String, Object> message : conversation(store, clazz, me(request), request.get("toUserProfileId"))) {
                    if (newer ? time(message, "createTime") > cursor : time(message, "createTime") < cursor) {
                        matching.add(message);
                    }
                }
                // Oldest first: newer ones are the first page after the cursor, older ones the
                // last page before it.
                int from = newer ? 0 : Math.max(0, matching.size() - CHAT_PAGE);
                int to = newer ? Math.min(matching.size(), CHAT_PAGE) : matching.size();
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> message : matching.subList(from, to)) {
                    rows.add(bean(message));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("lastPage", to - from == matching.size());
                data.put("data", rows);
                return StandInServer.ok(data);
            }
        });

        server.userRoute("/api/message/session/send", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> clazz = "7".equals(request.get("targetType")) ? store.find("class", request.get("targetId")) : null;
                if (clazz == null) {
                    return StandInServer.code(55);
                }
                if (blank(request.get("content")) || blank(request.get("toUserProfileId"))) {
                    return StandInServer.code(2);
                }
                Map<String, Object> profile = request.account.profile;
                Map<String, Object> message = store.insert("consultation");
                message.put("content", request.get("content"));
                message.put("createTime", System.currentTimeMillis());
                message.put("userProfileId", profile.get("id"));
                message.put("userProfileName", profile.get("name"));
                Object avatar = profile.get("avatar");
                message.put("userProfileAvatar", avatar instanceof Map ? ((Map<?, ?>) avatar).get("url") : null);
                message.put("toUserProfileId", Integer.parseInt(request.get("toUserProfileId")));
                message.put("targetType", 7);
                message.put("targetId", clazz.get("id"));
                message.put("read", false);
                return StandInServer.ok(bean(message));
            }
        });
    }

    /**
     * A parent's question about a class, sent from the parents' app (app 1001, another program, not
     * rebuilt: the start's {@code parent} line stands for it). It reaches the principals of the class's
     * school as a consultation and a message that links to the chat.
     */
    static void consult(Store store, Store.Account parent, Map<String, Object> clazz, String content) {
        Map<String, Object> school = store.find("school", String.valueOf(clazz.get("schoolId")));
        for (Store.Role role : store.roles) {
            if (role.roleType != 4 || !String.valueOf(role.school.get("id")).equals(String.valueOf(clazz.get("schoolId")))) {
                continue;
            }
            Map<String, Object> message = store.insert("consultation");
            message.put("content", content);
            message.put("createTime", System.currentTimeMillis());
            message.put("userProfileId", parent.profile.get("id"));
            message.put("userProfileName", parent.profile.get("name"));
            message.put("userProfileAvatar", null);
            message.put("toUserProfileId", role.account.profile.get("id"));
            message.put("targetType", 7);
            message.put("targetId", clazz.get("id"));
            message.put("read", false);
            TeacherApi.message(store, 2, parent.profile, role.account.profile, school, content, "irayka://message/session?targetId="
                    + clazz.get("id") + "&targetName=" + clazz.get("name") + "&fromUserProfileId=" + parent.profile.get("id"));
        }
    }

    /** A class as the list and detail screens parse it: {clazz, enrollingCount, completeLessonCount}. */
    static Map<String, Object> detail(Store store, Map<String, Object> clazz) {
        int complete = 0;
        long now = System.currentTimeMillis();
        List<Map<String, Object>> lessons = lessonsOf(store, clazz);
        for (Map<String, Object> lesson : lessons) {
            if (time(lesson, "endTime") <= now) {
                complete++;
            }
        }
        // A class in progress is finished once its last lesson is over.
        if (Integer.valueOf(3).equals(clazz.get("status")) && !lessons.isEmpty() && complete == lessons.size()) {
            clazz.put("status", 4);
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("clazz", clazz);
        detail.put("enrollingCount", StudentApi.studentsOf(store, clazz.get("id")).size());
        detail.put("completeLessonCount", complete);
        return detail;
    }

    /** The lessons of a class, earliest first. */
    static List<Map<String, Object>> lessonsOf(Store store, Map<String, Object> clazz) {
        List<Map<String, Object>> lessons = new ArrayList<>();
        for (Map<String, Object> lesson : store.table("lesson")) {
            if (idOf(lesson.get("clazz")).equals(String.valueOf(clazz.get("id")))) {
                lessons.add(lesson);
            }
        }
        Collections.sort(lessons, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Long.compare(time(a, "startTime"), time(b, "startTime"));
            }
        });
        return lessons;
    }

    /** The lessons of the classes as NextLesson rows, earliest first; all, or only those not over. */
    private static List<Map<String, Object>> lessonList(Store store, List<Map<String, Object>> classes, boolean all) {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> clazz : classes) {
            for (Map<String, Object> lesson : lessonsOf(store, clazz)) {
                if (all || time(lesson, "endTime") > now) {
                    rows.add(nextLesson(store, clazz, lesson, now));
                }
            }
        }
        Collections.sort(rows, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Long.compare(time(a, "lesssonStartTime"), time(b, "lesssonStartTime"));
            }
        });
        return rows;
    }

    private static Map<String, Object> nextLesson(Store store, Map<String, Object> clazz, Map<String, Object> lesson, long now) {
        Map<String, Object> classroom = map(lesson.get("classroom"));
        Map<String, Object> teacher = map(lesson.get("teacher"));
        Map<String, Object> profile = map(teacher.get("userProfile"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("lessonId", lesson.get("id"));
        row.put("lessonNum", lesson.get("num"));
        row.put("lesssonStartTime", time(lesson, "startTime"));
        row.put("lessonEndTime", time(lesson, "endTime"));
        row.put("classId", clazz.get("id"));
        row.put("className", clazz.get("name"));
        row.put("classroomId", classroom.get("id") == null ? 0 : classroom.get("id"));
        row.put("classroomName", classroom.get("name"));
        row.put("teacherId", teacher.get("id") == null ? 0 : teacher.get("id"));
        row.put("teacherName", profile.get("name"));
        row.put("avatarUrl", map(profile.get("avatar")).get("url"));
        row.put("studentCount", StudentApi.studentsOf(store, clazz.get("id")).size());
        row.put("maxStudentCount", clazz.get("maxStudentCount"));
        row.put("fee", clazz.get("fee"));
        row.put("teachMode", clazz.get("teachMode"));
        row.put("audition", Integer.valueOf(2).equals(clazz.get("type")));
        row.put("complete", time(lesson, "endTime") <= now);
        return row;
    }

    /** Name, cap and fee of the form: no cap given means one place for one-to-one, else no cap. */
    private static void fill(Map<String, Object> clazz, StandInServer.Request request) {
        String max = request.get("maxStudentCount");
        int teachMode = ((Number) (clazz.get("teachMode"))).intValue();
        clazz.put("maxStudentCount", blank(max) ? (teachMode == 1 ? 1 : 0) : Integer.parseInt(max));
        clazz.put("fee", Double.parseDouble(request.get("fee")));
    }

    /** What the class form must hold: a name, a teaching mode, a lesson count in 1..250, cap and fee as numbers. */
    private static boolean formOk(StandInServer.Request request) {
        try {
            if (blank(request.get("name")) || Double.parseDouble(request.get("fee")) < 0) {
                return false;
            }
            if (request.get("teachMode") != null && !request.get("teachMode").matches("[12]")) {
                return false;
            }
            if (request.get("classId") == null && request.get("teachMode") == null) {
                return false;
            }
            if (!blank(request.get("lessonCount"))) {
                int count = Integer.parseInt(request.get("lessonCount"));
                if (count < 1 || count > 250) {
                    return false;
                }
            }
            return blank(request.get("maxStudentCount")) || Integer.parseInt(request.get("maxStudentCount")) >= 0;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    private static boolean statusOk(Map<String, Object> clazz, StandInServer.Request request) {
        return request.get("status") == null || String.valueOf(clazz.get("status")).equals(request.get("status"));
    }

    /** Whether the teacher teaches a lesson of the class (today only, if asked). */
    private static boolean taughtBy(Store store, Map<String, Object> clazz, String teacherId, boolean today) {
        for (Map<String, Object> lesson : lessonsOf(store, clazz)) {
            if (idOf(lesson.get("teacher")).equals(teacherId) && (!today || isToday(time(lesson, "startTime")))) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasLessonToday(Store store, Map<String, Object> clazz) {
        for (Map<String, Object> lesson : lessonsOf(store, clazz)) {
            if (isToday(time(lesson, "startTime"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isToday(long time) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        return day.format(new Date(time)).equals(day.format(new Date()));
    }

    /** The user profile id of the session's account, as text. */
    private static String me(StandInServer.Request request) {
        return String.valueOf(request.account.profile.get("id"));
    }

    private static boolean isTo(Map<String, Object> message, String profileId) {
        return String.valueOf(message.get("toUserProfileId")).equals(profileId);
    }

    /** The consultation messages about the class between me and the other person (anyone, if null), oldest first. */
    private static List<Map<String, Object>> conversation(Store store, Map<String, Object> clazz, String me, String other) {
        List<Map<String, Object>> messages = new ArrayList<>();
        for (Map<String, Object> message : store.table("consultation")) {
            if (!String.valueOf(message.get("targetId")).equals(String.valueOf(clazz.get("id")))) {
                continue;
            }
            String from = String.valueOf(message.get("userProfileId"));
            String to = String.valueOf(message.get("toUserProfileId"));
            if ((from.equals(me) && (other == null || to.equals(other))) || (to.equals(me) && (other == null || from.equals(other)))) {
                messages.add(message);
            }
        }
        Collections.sort(messages, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Long.compare(time(a, "createTime"), time(b, "createTime"));
            }
        });
        return messages;
    }

    /** A message as the chat parses it (ConsultationBean). */
    private static Map<String, Object> bean(Map<String, Object> message) {
        Map<String, Object> bean = new LinkedHashMap<>();
        for (String key : new String[]{"id", "content", "createTime", "userProfileId", "userProfileName", "userProfileAvatar"}) {
            bean.put(key, message.get(key));
        }
        return bean;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        Collections.reverse(rows);
        return rows;
    }

    /** Removes the rows whose key holds the id, or a nested row with that id. */
    private static void removeWhere(List<Map<String, Object>> rows, String key, String id) {
        for (Iterator<Map<String, Object>> it = rows.iterator(); it.hasNext(); ) {
            Object value = it.next().get(key);
            if (String.valueOf(value).equals(id) || idOf(value).equals(id)) {
                it.remove();
            }
        }
    }

    private static String lessons(Map<String, Object> clazz) {
        return clazz.get("lessonCount") == null ? "课时不限" : clazz.get("lessonCount") + "节课";
    }

    private static String fee(Map<String, Object> clazz) {
        return String.format("%.2f", ((Number) clazz.get("fee")).doubleValue());
    }

    /** The id of a nested row ({id, ...}) as text, or "" when there is none. */
    private static String idOf(Object row) {
        return row instanceof Map && ((Map<?, ?>) row).get("id") != null ? String.valueOf(((Map<?, ?>) row).get("id")) : "";
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<String, Object>();
    }

    private static long time(Map<String, Object> row, String key) {
        Object value = row.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
