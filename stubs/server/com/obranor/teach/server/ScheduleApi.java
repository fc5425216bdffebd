package com.obranor.teach.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server: scheduling, lessons and check-in.
 * A "lesson" row is {id, num, startTime, endTime, clazz, classroom, teacher} with the class,
 * classroom and teacher rows nested as the lesson beans parse them; an "attendance" row is
 * {lessonId, studentId, status 1 leave | 2 present, remark, userProfileId}.
 */
class ScheduleApi {

    private static final long DAY = 24L * 60 * 60 * 1000;

    static void register(final StandInServer server) {
        final Store store = server.store;

        // The school's classes that can be scheduled: enrolling or full (status 1/2), not yet scheduled.
        server.userRoute("/api/v2/schedule/class/list", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                if (store.find("school", request.get("schoolId")) == null) {
                    return StandInServer.code(46);
                }
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> clazz : store.table("class")) {
                    Object status = clazz.get("status");
                    if (String.valueOf(clazz.get("schoolId")).equals(request.get("schoolId"))
                            && ("1".equals(String.valueOf(status)) || "2".equals(String.valueOf(status)))) {
                        rows.add(ClassApi.detail(store, clazz));
                    }
                }
                return StandInServer.ok(StandInServer.page(rows, request));
            }
        });

        server.userRoute("/api/schedule/busytime/list", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                return StandInServer.ok(busyWeek(store, request, null));
            }
        });

        server.userRoute("/api/lesson/busytime/list", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                return StandInServer.ok(busyWeek(store, request, request.get("lessonId")));
            }
        });

        server.userRoute("/api/schedule/add", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> clazz = store.find("class", request.get("classId"));
                if (clazz == null || store.find("teacher", request.get("teacherId")) == null
                        || store.find("classroom", request.get("classroomId")) == null) {
                    return StandInServer.code(55);
                }
                List<int[]> slots = new ArrayList<>();
                long from;
                try {
                    from = Long.parseLong(request.get("startTime"));
                    for (JsonElement element : new JsonParser().parse(request.get("week")).getAsJsonArray()) {
                        JsonObject slot = element.getAsJsonObject();
                        slots.add(new int[]{slot.get("dayOfWeek").getAsInt(), slot.get("hour").getAsInt(), slot.get("minute").getAsInt()});
                    }
                } catch (RuntimeException e) {
                    return StandInServer.code(2);
                }
                int left = lessonsLeft(store, clazz);
                if (slots.isEmpty() || left <= 0) {
                    return StandInServer.code(2);
                }
                // Day by day from the first lesson's day, a lesson at each weekly slot of that weekday.
                List<Long> starts = new ArrayList<>();
                Calendar day = midnight(from);
                for (int days = 0; starts.size() < left && days < 366 * 5; days++) {
                    List<Long> today = new ArrayList<>();
                    for (int[] slot : slots) {
                        long start = day.getTimeInMillis() + slot[1] * 3600000L + slot[2] * 60000L;
                        if (slot[0] == day.get(Calendar.DAY_OF_WEEK) - 1 && start >= from) {
                            today.add(start);
                        }
                    }
                    Collections.sort(today);
                    for (Long start : today) {
                        if (starts.size() < left) {
                            starts.add(start);
                        }
                    }
                    day.add(Calendar.DAY_OF_MONTH, 1);
                }
                return schedule(store, request, clazz, starts);
            }
        });

        server.userRoute("/api/schedule/arbitrarily", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> clazz = store.find("class", request.get("classId"));
                if (clazz == null || store.find("teacher", request.get("teacherId")) == null
                        || store.find("classroom", request.get("classroomId")) == null) {
                    return StandInServer.code(55);
                }
                List<Long> starts = new ArrayList<>();
                try {
                    for (String start : request.get("startTimes").split(",")) {
                        starts.add(Long.parseLong(start.trim()));
                    }
                } catch (RuntimeException e) {
                    return StandInServer.code(2);
                }
                Collections.sort(starts);
                if (starts.size() > lessonsLeft(store, clazz)) {
                    return StandInServer.code(2);
                }
                return schedule(store, request, clazz, starts);
            }
        });

        server.userRoute("/api/lesson/delete", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> clazz = store.find("class", request.get("classId"));
                if (clazz == null) {
                    return StandInServer.code(55);
                }
                long now = System.currentTimeMillis();
                for (Iterator<Map<String, Object>> it = store.table("lesson").iterator(); it.hasNext(); ) {
                    Map<String, Object> lesson = it.next();
                    if (idOf(lesson.get("clazz")).equals(request.get("classId")) && time(lesson, "endTime") > now) {
                        dropAttendance(store, lesson);
                        it.remove();
                    }
                }
                clazz.put("status", StudentApi.isFull(store, clazz) ? 2 : 1);
                return StandInServer.code(1);
            }
        });

        server.userRoute("/api/schedule/lesson", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> lesson = store.find("lesson", request.get("lessonId"));
                Map<String, Object> teacher = store.find("teacher", request.get("teacherId"));
                Map<String, Object> classroom = store.find("classroom", request.get("classroomId"));
                if (lesson == null || teacher == null || classroom == null) {
                    return StandInServer.code(55);
                }
                long start;
                long end;
                try {
                    start = Long.parseLong(request.get("startTime"));
                    end = Long.parseLong(request.get("endTime"));
                } catch (RuntimeException e) {
                    return StandInServer.code(2);
                }
                if (end <= start || clash(store, lesson, (Map<?, ?>) lesson.get("clazz"), teacher, classroom, start, end)) {
                    return StandInServer.code(2);
                }
                lesson.put("startTime", start);
                lesson.put("endTime", end);
                lesson.put("teacher", teacher);
                lesson.put("classroom", classroom);
                return StandInServer.code(1);
            }
        });

        server.userRoute("/api/lesson/teacher/list", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                long start = Long.parseLong(request.get("startTime"));
                long end = Long.parseLong(request.get("endTime"));
                List<Map<String, Object>> free = new ArrayList<>();
                for (Map<String, Object> teacher : store.table("teacher")) {
                    if (String.valueOf(teacher.get("schoolId")).equals(request.get("schoolId")) && "2".equals(String.valueOf(teacher.get("status")))
                            && !busy(store, request.get("lessonId"), "teacher", teacher, start, end)) {
                        free.add(teacher);
                    }
                }
                return StandInServer.ok(StandInServer.page(free, request));
            }
        });

        server.userRoute("/api/lesson/classroom/list", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                long start = Long.parseLong(request.get("startTime"));
                long end = Long.parseLong(request.get("endTime"));
                List<Map<String, Object>> free = new ArrayList<>();
                for (Map<String, Object> classroom : store.table("classroom")) {
                    if (String.valueOf(classroom.get("schoolId")).equals(request.get("schoolId"))
                            && !busy(store, request.get("lessonId"), "classroom", classroom, start, end)) {
                        free.add(classroom);
                    }
                }
                return StandInServer.ok(free);
            }
        });

        server.userRoute("/api/lesson/detail", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> lesson = store.find("lesson", request.get("lessonId"));
                if (lesson == null) {
                    return StandInServer.code(55);
                }
                Map<String, Object> detail = new LinkedHashMap<>(lesson);
                detail.put("studentCount", StudentApi.studentsOf(store, idOf(lesson.get("clazz"))).size());
                return StandInServer.ok(detail);
            }
        });

        server.userRoute("/api/student/list/lesson", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> lesson = store.find("lesson", request.get("lessonId"));
                if (lesson == null) {
                    return StandInServer.code(55);
                }
                // Each student with this lesson's attendance: status null (not called), 1 leave, 2 present.
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> student : StudentApi.studentsOf(store, idOf(lesson.get("clazz")))) {
                    Map<String, Object> attendance = attendance(store, lesson.get("id"), student.get("id"));
                    Map<String, Object> row = new LinkedHashMap<>(student);
                    row.put("status", attendance == null ? null : attendance.get("status"));
                    row.put("remark", attendance == null ? null : attendance.get("remark"));
                    rows.add(row);
                }
                return StandInServer.ok(StandInServer.page(rows, request));
            }
        });

        server.userRoute("/api/lesson/checkin", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                String status = request.get("status");
                if (!"1".equals(status) && !"2".equals(status)) {
                    return StandInServer.code(2);
                }
                Map<String, Object> lesson = store.find("lesson", request.get("lessonId"));
                Map<?, ?> clazz = lesson == null ? null : (Map<?, ?>) lesson.get("clazz");
                if (clazz == null || !String.valueOf(clazz.get("schoolId")).equals(request.get("schoolId"))) {
                    return StandInServer.code(3014);
                }
                // One student, or several as "12,30,41" (roll call of the whole list).
                List<Map<String, Object>> students = new ArrayList<>();
                for (String studentId : request.get("studentId").split(",")) {
                    Map<String, Object> student = store.find("student", studentId.trim());
                    if (student == null || !StudentApi.studentsOf(store, clazz.get("id")).contains(student)) {
                        return StandInServer.code(5);
                    }
                    students.add(student);
                }
                for (Map<String, Object> student : students) {
                    Map<String, Object> attendance = attendance(store, lesson.get("id"), student.get("id"));
                    if (attendance == null) {
                        attendance = store.insert("attendance");
                        attendance.put("lessonId", lesson.get("id"));
                        attendance.put("studentId", student.get("id"));
                    }
                    attendance.put("status", Integer.parseInt(status));
                    attendance.put("remark", request.get("remark"));
                    attendance.put("userProfileId", request.get("userProfileId"));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("className", clazz.get("name"));
                data.put("userProfile", students.get(0).get("userProfile"));
                return StandInServer.ok(data);
            }
        });

        server.userRoute("/api/lesson/count/student", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                if (store.find("student", request.get("studentId")) == null) {
                    return StandInServer.code(55);
                }
                List<Map<String, Object>> lessons = new ArrayList<>();
                for (Map<String, Object> clazz : StudentApi.classesOf(store, request.get("studentId"))) {
                    for (Map<String, Object> lesson : store.table("lesson")) {
                        if (clazz != null && idOf(lesson.get("clazz")).equals(String.valueOf(clazz.get("id")))) {
                            lessons.add(lesson);
                        }
                    }
                }
                return StandInServer.ok(count(lessons));
            }
        });
    }

    /** How many lessons the class still lacks: its lesson count less the lessons it has; 0 for a class without a count. */
    private static int lessonsLeft(Store store, Map<String, Object> clazz) {
        if (!(clazz.get("lessonCount") instanceof Number)) {
            return 0;
        }
        return ((Number) clazz.get("lessonCount")).intValue() - lessonsOf(store, clazz).size();
    }

    private static List<Map<String, Object>> lessonsOf(Store store, Map<?, ?> clazz) {
        List<Map<String, Object>> lessons = new ArrayList<>();
        for (Map<String, Object> lesson : store.table("lesson")) {
            if (idOf(lesson.get("clazz")).equals(String.valueOf(clazz.get("id")))) {
                lessons.add(lesson);
            }
        }
        return lessons;
    }

    /**
     * Makes the class's lessons at the given starts, numbered after those it has, each as long as
     * the course's lesson time, with the request's teacher and classroom; none if one of them
     * clashes with another lesson of the teacher, classroom or class. The class is then in progress.
     */
    private static Map<String, Object> schedule(Store store, StandInServer.Request request, Map<String, Object> clazz, List<Long> starts) {
        Map<String, Object> teacher = store.find("teacher", request.get("teacherId"));
        Map<String, Object> classroom = store.find("classroom", request.get("classroomId"));
        Object lessonTime = ((Map<?, ?>) clazz.get("course")).get("lessonTime");
        long length = lessonTime instanceof Number ? ((Number) lessonTime).longValue() : 0;
        if (starts.isEmpty() || length <= 0) {
            return StandInServer.code(2);
        }
        for (int i = 0; i < starts.size(); i++) {
            long start = starts.get(i);
            if ((i > 0 && start < starts.get(i - 1) + length) || clash(store, null, clazz, teacher, classroom, start, start + length)) {
                return StandInServer.code(2);
            }
        }
        int num = lessonsOf(store, clazz).size();
        for (Long start : starts) {
            Map<String, Object> lesson = store.insert("lesson");
            lesson.put("num", num++);
            lesson.put("startTime", start);
            lesson.put("endTime", start + length);
            lesson.put("clazz", clazz);
            lesson.put("classroom", classroom);
            lesson.put("teacher", teacher);
        }
        clazz.put("status", 3);
        return StandInServer.code(1);
    }

    /** Whether another lesson (not the given one) of the class, teacher or classroom overlaps [start, end). */
    private static boolean clash(Store store, Map<String, Object> self, Map<?, ?> clazz, Map<?, ?> teacher, Map<?, ?> classroom, long start, long end) {
        for (Map<String, Object> lesson : store.table("lesson")) {
            if (lesson == self || time(lesson, "startTime") >= end || time(lesson, "endTime") <= start) {
                continue;
            }
            if (idOf(lesson.get("clazz")).equals(String.valueOf(clazz.get("id")))
                    || idOf(lesson.get("teacher")).equals(String.valueOf(teacher.get("id")))
                    || idOf(lesson.get("classroom")).equals(String.valueOf(classroom.get("id")))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the row (a teacher or classroom, under key) has a lesson other than lessonId overlapping [start, end). */
    private static boolean busy(Store store, String lessonId, String key, Map<String, Object> row, long start, long end) {
        for (Map<String, Object> lesson : store.table("lesson")) {
            if (!String.valueOf(lesson.get("id")).equals(lessonId) && idOf(lesson.get(key)).equals(String.valueOf(row.get("id")))
                    && time(lesson, "startTime") < end && time(lesson, "endTime") > start) {
                return true;
            }
        }
        return false;
    }

    /**
     * The busy blocks of the week from minStartTime (its Monday) for the request's teacher,
     * classroom or class, leaving out lesson skipId: by weekday "0" (Sunday) to "6", each
     * {values:[{start, end, lessonList}]} with start and end in ms after that day's midnight.
     */
    private static Map<String, Object> busyWeek(Store store, StandInServer.Request request, String skipId) {
        long weekStart = midnight(Long.parseLong(request.get("minStartTime"))).getTimeInMillis();
        long weekEnd = weekStart + 7 * DAY;
        List<Map<String, Object>> lessons = new ArrayList<>();
        for (Map<String, Object> lesson : store.table("lesson")) {
            long start = time(lesson, "startTime");
            if (start >= weekStart && start < weekEnd && !String.valueOf(lesson.get("id")).equals(skipId)
                    && (idOf(lesson.get("teacher")).equals(request.get("teacherId"))
                    || idOf(lesson.get("classroom")).equals(request.get("classroomId"))
                    || idOf(lesson.get("clazz")).equals(request.get("classId")))) {
                lessons.add(lesson);
            }
        }
        Collections.sort(lessons, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Long.compare(time(a, "startTime"), time(b, "startTime"));
            }
        });
        Map<String, Object> week = new LinkedHashMap<>();
        for (int i = 0; i < 7; i++) {
            List<Map<String, Object>> blocks = new ArrayList<>();
            Map<String, Object> values = new LinkedHashMap<>();
            values.put("values", blocks);
            week.put(String.valueOf(i), values);
        }
        Map<String, Map<String, Object>> lastBlock = new LinkedHashMap<>();
        for (Map<String, Object> lesson : lessons) {
            Calendar day = midnight(time(lesson, "startTime"));
            String weekday = String.valueOf(day.get(Calendar.DAY_OF_WEEK) - 1);
            int start = (int) (time(lesson, "startTime") - day.getTimeInMillis());
            int end = (int) (time(lesson, "endTime") - day.getTimeInMillis());
            Map<String, Object> block = lastBlock.get(weekday);
            if (block == null || start > (Integer) block.get("end")) {
                block = new LinkedHashMap<>();
                block.put("start", start);
                block.put("end", end);
                block.put("lessonList", new ArrayList<Map<String, Object>>());
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> blocks = (List<Map<String, Object>>) ((Map<?, ?>) week.get(weekday)).get("values");
                blocks.add(block);
                lastBlock.put(weekday, block);
            }
            block.put("end", Math.max(end, (Integer) block.get("end")));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> lessonList = (List<Map<String, Object>>) block.get("lessonList");
            lessonList.add(lesson);
        }
        return week;
    }

    private static Map<String, Object> attendance(Store store, Object lessonId, Object studentId) {
        for (Map<String, Object> row : store.table("attendance")) {
            if (String.valueOf(row.get("lessonId")).equals(String.valueOf(lessonId)) && String.valueOf(row.get("studentId")).equals(String.valueOf(studentId))) {
                return row;
            }
        }
        return null;
    }

    private static void dropAttendance(Store store, Map<String, Object> lesson) {
        for (Iterator<Map<String, Object>> it = store.table("attendance").iterator(); it.hasNext(); ) {
            if (String.valueOf(it.next().get("lessonId")).equals(String.valueOf(lesson.get("id")))) {
                it.remove();
            }
        }
    }

    /** {total, complete}: all the lessons and those already over. */
    private static Map<String, Object> count(List<Map<String, Object>> lessons) {
        long now = System.currentTimeMillis();
        int complete = 0;
        for (Map<String, Object> lesson : lessons) {
            if (time(lesson, "endTime") < now) {
                complete++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", lessons.size());
        data.put("complete", complete);
        return data;
    }

    private static Calendar midnight(long time) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /** The id of a nested row ({id, ...}) as text, or "" when there is none. */
    private static String idOf(Object row) {
        return row instanceof Map && ((Map<?, ?>) row).get("id") != null ? String.valueOf(((Map<?, ?>) row).get("id")) : "";
    }

    private static long time(Map<String, Object> row, String key) {
        Object value = row.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }
}
