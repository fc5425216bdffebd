package com.obranor.teach.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obranor.teach.android.bean.ClassDetailBean;
import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.bean.TeacherBean;
import com.obranor.teach.android.moudle.account.ui.EditPasswordActivity;
import com.obranor.teach.android.moudle.adjust.ui.AdjustCourseActivity;
import com.obranor.teach.android.moudle.classes.ui.ClassDetailActivity;
import com.obranor.teach.android.moudle.classes.ui.ClassManagerActivity;
import com.obranor.teach.android.moudle.classes.ui.UpClassDetailActivity;
import com.obranor.teach.android.moudle.course.ui.CourseFormActivity;
import com.obranor.teach.android.moudle.index.ui.IndexActivity;
import com.obranor.teach.android.moudle.scanner.ui.CaptureFragment;
import com.obranor.teach.android.moudle.scanner.ui.ScanCodeActivity;
import com.obranor.teach.android.moudle.schedule.ui.ScheduleByRandomSelectTimeActivity;
import com.obranor.teach.android.moudle.schedule.ui.ScheduleByWeekSelectTimeActivity;
import com.obranor.teach.android.moudle.schedule.ui.ScheduleCourseActivity;
import com.obranor.teach.android.moudle.splash.ui.SplashActivity;
import com.obranor.teach.server.StandInServer;
import com.obranor.teach.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scheduling a class by week or by sessions, re-planning, adjusting a lesson, roll call and QR check-in. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest {

    private static int phoneCounter = 0;
    private StandInServer server;
    private AppHost host;
    private Store.Account me;
    private Map<String, Object> school;
    private Map<String, Object> course;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        host = new AppHost();
        shadowOf(AppHost.app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        me = new Store.Account();
        me.id = server.store.nextId();
        me.password = "secret1";
        me.profile.put("id", server.store.nextId());
        me.profile.put("name", "排课校长");
        me.profile.put("phone", String.format("134%08d", System.nanoTime() % 100000000L + (phoneCounter++)));
        server.store.accounts.add(me);
        school = server.store.insert("school");
        school.put("name", "排课学校" + school.get("id"));
        Store.Role role = new Store.Role();
        role.roleId = server.store.nextId();
        role.roleType = 4;
        role.account = me;
        role.school = school;
        server.store.roles.add(role);
        course = server.store.insert("course");
        course.put("name", "钢琴");
        course.put("lessonTime", 2700000);
        course.put("audition", false);
        course.put("status", 2);
        course.put("schoolId", school.get("id"));

        host.launch(SplashActivity.class);
        host.type("login_user_txt", (String) me.profile.get("phone"));
        host.type("login_password_txt", "secret1");
        host.click("login_btn_login");
        assertTrue(host.current() instanceof IndexActivity);
    }

    // ---- rows the other parts of the server would hold ----

    private Map<String, Object> classroom(String name, int max) {
        Map<String, Object> row = server.store.insert("classroom");
        row.put("name", name);
        row.put("maxStudentCount", max);
        row.put("remark", "");
        row.put("idle", true);
        row.put("schoolId", school.get("id"));
        return row;
    }

    private Map<String, Object> teacher(String name) {
        Map<String, Object> avatar = new LinkedHashMap<>();
        avatar.put("url", "");
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("id", server.store.nextId());
        profile.put("name", name);
        profile.put("avatar", avatar);
        Map<String, Object> row = server.store.insert("teacher");
        row.put("status", TeacherBean.STATUS_WORKING);
        row.put("type", 3);
        row.put("joinTime", System.currentTimeMillis());
        row.put("userProfile", profile);
        row.put("schoolId", school.get("id"));
        return row;
    }

    private Map<String, Object> clazz(String name, int lessonCount, int students) {
        Map<String, Object> row = server.store.insert("class");
        row.put("name", name);
        row.put("status", 1);
        row.put("type", 1);
        row.put("teachMode", 2);
        row.put("lessonCount", lessonCount);
        row.put("maxStudentCount", 20);
        row.put("fee", 100.0);
        row.put("course", course);
        row.put("schoolId", school.get("id"));
        for (int i = 0; i < students; i++) {
            Map<String, Object> profile = new LinkedHashMap<>();
            profile.put("name", name + "学生" + (i + 1));
            profile.put("gender", 1);
            profile.put("birthday", "201001010");
            Map<String, Object> student = server.store.insert("student");
            student.put("userProfile", profile);
            student.put("joinedClass", true);
            student.put("status", 1);
            student.put("createUserProfileId", me.profile.get("id"));
            student.put("schoolId", school.get("id"));
            student.put("createTime", System.currentTimeMillis());
            Map<String, Object> enrolment = server.store.insert("enrolment");
            enrolment.put("classId", row.get("id"));
            enrolment.put("studentId", student.get("id"));
        }
        return row;
    }

    private Map<String, Object> lesson(Map<String, Object> clazz, Map<String, Object> teacher, Map<String, Object> classroom, long start) {
        Map<String, Object> row = server.store.insert("lesson");
        row.put("num", lessonsOf(clazz).size());
        row.put("startTime", start);
        row.put("endTime", start + 2700000L);
        row.put("clazz", clazz);
        row.put("classroom", classroom);
        row.put("teacher", teacher);
        clazz.put("status", 3);
        return row;
    }

    private List<Map<String, Object>> lessonsOf(Map<String, Object> clazz) {
        List<Map<String, Object>> lessons = new ArrayList<>();
        for (Map<String, Object> lesson : server.store.table("lesson")) {
            if (lesson.get("clazz") == clazz) {
                lessons.add(lesson);
            }
        }
        return lessons;
    }

    private List<Map<String, Object>> studentsOf(Map<String, Object> clazz) {
        List<Map<String, Object>> students = new ArrayList<>();
        for (Map<String, Object> enrolment : server.store.table("enrolment")) {
            if (enrolment.get("classId").equals(clazz.get("id"))) {
                students.add(server.store.find("student", String.valueOf(enrolment.get("studentId"))));
            }
        }
        return students;
    }

    private Object attendance(Map<String, Object> lesson, Map<String, Object> student) {
        for (Map<String, Object> row : server.store.table("attendance")) {
            if (row.get("lessonId").equals(lesson.get("id")) && row.get("studentId").equals(student.get("id"))) {
                return row.get("status");
            }
        }
        return null;
    }

    /** Monday 00:00 of the week in weeks from now. */
    private static long monday(int weeks) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        while (day.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        day.add(Calendar.DAY_OF_MONTH, 7 * weeks);
        return day.getTimeInMillis();
    }

    // ---- what the host does for the user ----

    private static <T> T bean(Object row, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(row), type);
    }

    private ClassDetailBean detail(Map<String, Object> clazz) {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("clazz", clazz);
        detail.put("enrollingCount", studentsOf(clazz).size());
        detail.put("completeLessonCount", 0);
        return bean(detail, ClassDetailBean.class);
    }

    /** The current screen starts another, as the app's own screens do. */
    private void open(Class<?> screen, Object... extras) {
        Intent intent = new Intent(host.current(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            if (value instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) value);
            } else if (value instanceof String) {
                intent.putExtra((String) extras[i], (String) value);
            } else {
                intent.putExtra((String) extras[i], (Serializable) value);
            }
        }
        host.current().startActivity(intent);
        host.settle();
    }

    /** A tap on a list row: the row around the shown text takes the click. */
    private void clickRow(String text) {
        View view = host.find(text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        host.settle();
    }

    /** A tap on the time grid of the page in view, in the day column (0 = Monday) at the hour. */
    private void tapSlot(int column, int hour) throws InterruptedException {
        Thread.sleep(1100);
        int gridId = AppHost.app().getResources().getIdentifier("frag_course_form_gridview", "id", AppHost.app().getPackageName());
        GridView grid = null;
        ViewPager pager = find(host.current().getWindow().getDecorView(), ViewPager.class);
        if (pager != null) {
            grid = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(gridId);
        }
        int cell = AppHost.app().getResources().getDisplayMetrics().widthPixels / 8;
        int[] location = new int[2];
        grid.getLocationOnScreen(location);
        float y = location[1] + (hour - 8) * cell + cell / 10f;
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cell / 2f, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, cell / 2f, y, 0));
        int position = (hour - 8) * 7 + column;
        grid.performItemClick(grid.getChildAt(position), position, position);
        host.settle();
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }


    private String string(int id) {
        return AppHost.app().getString(id);
    }

    private void waitFor(Class<?> screen) {
        for (int i = 0; i < 10 && !screen.isInstance(host.current()); i++) {
            host.settle(500);
        }
        assertTrue("screen is " + host.current(), screen.isInstance(host.current()));
    }

    // ---- the jobs ----

    /** By week: class, teacher and classroom handed over, one weekly slot picked, four weekly lessons made. */
    @Test
    public void scheduleAClassByWeek() throws Exception {
        Map<String, Object> room = classroom("一号教室", 10);
        Map<String, Object> teacher = teacher("王老师");
        Map<String, Object> clazz = clazz("周排班", 4, 2);
        open(ScheduleCourseActivity.class, "classBaseBean", detail(clazz), "classRoomBean", bean(room, ClassRoomListBean.DataBean.class),
                "teacherBean", bean(teacher, TeacherBean.class), "scheduleType", 1);
        assertEquals("周排班", host.text("schedule_course_class_txt"));
        assertEquals("王老师", host.text("schedule_course_teacher_txt"));

        host.click("schedule_course_time_container");
        assertTrue(host.current() instanceof ScheduleByWeekSelectTimeActivity);
        tapSlot(2, 10);
        // The dialog's wheels show the tapped hour; the minute is turned to 30.
        host.pick(1, 6);
        host.click("custom_time_picker_finish");
        // Editing the slot and giving up with the back key keeps it.
        host.click("10:30\n～\n11:15");
        host.click(string(R.string.edit));
        host.back();
        host.click("course_form_btn_finish_select");
        assertTrue(host.current() instanceof ScheduleCourseActivity);
        assertTrue(host.text("schedule_course_time_txt").contains("周三 10:30"));

        host.click("schedule_course_btn_save");
        waitFor(CourseFormActivity.class);
        List<Map<String, Object>> lessons = lessonsOf(clazz);
        assertEquals(4, lessons.size());
        assertEquals(3, clazz.get("status"));
        for (int i = 0; i < 4; i++) {
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis((Long) lessons.get(i).get("startTime"));
            assertEquals(Calendar.WEDNESDAY, start.get(Calendar.DAY_OF_WEEK));
            assertEquals(10, start.get(Calendar.HOUR_OF_DAY));
            assertEquals(monday(i) + 2 * 86400000L + 10 * 3600000L + 30 * 60000L, start.getTimeInMillis());
            assertEquals(i, lessons.get(i).get("num"));
            assertEquals(room, lessons.get(i).get("classroom"));
        }
    }

    /** Two single sessions picked in the week in view; one lesson for each. */
    @Test
    public void scheduleAClassBySessions() throws Exception {
        Map<String, Object> room = classroom("二号教室", 10);
        Map<String, Object> teacher = teacher("李老师");
        Map<String, Object> clazz = clazz("节排班", 2, 1);
        open(ScheduleCourseActivity.class, "classBaseBean", detail(clazz), "classRoomBean", bean(room, ClassRoomListBean.DataBean.class),
                "teacherBean", bean(teacher, TeacherBean.class), "scheduleType", 2);

        host.click("schedule_course_time_container");
        assertTrue(host.current() instanceof ScheduleByRandomSelectTimeActivity);
        tapSlot(0, 9);
        host.click("custom_time_picker_finish");
        tapSlot(4, 15);
        host.click("custom_time_picker_finish");
        host.click("course_form_btn_finish_select");
        assertTrue(host.current() instanceof ScheduleCourseActivity);

        host.click("schedule_course_btn_save");
        waitFor(CourseFormActivity.class);
        List<Map<String, Object>> lessons = lessonsOf(clazz);
        assertEquals(2, lessons.size());
        assertEquals(monday(0) + 9 * 3600000L, lessons.get(0).get("startTime"));
        assertEquals(monday(0) + 4 * 86400000L + 15 * 3600000L, lessons.get(1).get("startTime"));
        assertEquals(monday(0) + 9 * 3600000L + 2700000L, lessons.get(0).get("endTime"));
    }

    /** The schedule form's rules: what the class list hands over, the checks before picking time, the room warning, clashes refused. */
    @Test
    public void scheduleFormChecksAndClashes() throws Exception {
        Map<String, Object> room = classroom("小教室", 2);
        Map<String, Object> teacher = teacher("赵老师");
        Map<String, Object> clazz = clazz("大班", 3, 3);

        // From the class list only the class comes: it is filled in, the time needs a teacher first.
        open(ScheduleCourseActivity.class, "classBaseBean", detail(clazz), "scheduleType", 1);
        assertEquals("大班", host.text("schedule_course_class_txt"));
        host.click("schedule_course_time_container");
        assertEquals(string(R.string.teacher_is_noselect), host.newToast());
        assertTrue(host.current() instanceof ScheduleCourseActivity);
        host.back();

        // A room smaller than the class is told; a weekly slot that meets the teacher's lesson in week 3 is refused.
        Map<String, Object> other = clazz("别的班", 1, 0);
        lesson(other, teacher, classroom("别的教室", 10), monday(2) + 2 * 86400000L + 10 * 3600000L);
        open(ScheduleCourseActivity.class, "classBaseBean", detail(clazz), "classRoomBean", bean(room, ClassRoomListBean.DataBean.class),
                "teacherBean", bean(teacher, TeacherBean.class), "scheduleType", 1);
        assertEquals(View.VISIBLE, host.find("schedule_tips_view").getVisibility());
        assertTrue(host.text("schedule_tips_desc").contains("大班"));
        host.click("schedule_course_time_container");
        tapSlot(2, 10);
        host.click("custom_time_picker_finish");
        host.click("course_form_btn_finish_select");
        host.click("schedule_course_btn_save");
        assertEquals("排课失败", host.newToast());
        assertTrue(host.current() instanceof ScheduleCourseActivity);
        assertEquals(0, lessonsOf(clazz).size());
        assertEquals(1, clazz.get("status"));
    }

    /** A scheduled class is re-planned from its detail screen: its coming lessons go, it enrols again. */
    @Test
    public void replanAScheduledClass() {
        Map<String, Object> room = classroom("三号教室", 10);
        Map<String, Object> teacher = teacher("钱老师");
        Map<String, Object> clazz = clazz("重排班", 3, 1);
        Map<String, Object> past = lesson(clazz, teacher, room, monday(-1) + 10 * 3600000L);
        lesson(clazz, teacher, room, monday(1) + 10 * 3600000L);
        lesson(clazz, teacher, room, monday(2) + 10 * 3600000L);

        open(ClassDetailActivity.class, "classId", String.valueOf(clazz.get("id")));
        host.click("master_btn_img");
        host.click(string(R.string.menu_schedule_course_again));
        host.click(string(R.string.tips_schedule_byweek));
        assertTrue(host.describe().contains(string(R.string.schedule_course_again)));
        host.click(string(R.string.confirm));

        assertEquals(1, lessonsOf(clazz).size());
        assertEquals(past, lessonsOf(clazz).get(0));
        assertEquals(1, clazz.get("status"));
        assertTrue(host.current() instanceof ScheduleCourseActivity);

        // From the class list's menu as well; back on the list, the class is listed once.
        lesson(clazz, teacher, room, monday(1) + 10 * 3600000L);
        open(ClassManagerActivity.class);
        host.longClick("item_class_manager_container");
        host.click(string(R.string.plan_lesson_again_by_week));
        host.click(string(R.string.confirm));
        assertTrue(host.current() instanceof ScheduleCourseActivity);
        host.back();
        assertEquals(1, host.rows("layout_manager_recy_margin").size());
    }

    /** A lesson moved to a free classroom; a room taken meanwhile is refused. */
    @Test
    public void adjustOneLesson() {
        Map<String, Object> room = classroom("四号教室", 10);
        Map<String, Object> free = classroom("五号教室", 10);
        Map<String, Object> later = classroom("六号教室", 10);
        Map<String, Object> teacher = teacher("孙老师");
        Map<String, Object> clazz = clazz("调课班", 2, 1);
        long start = monday(1) + 14 * 3600000L;
        Map<String, Object> lesson = lesson(clazz, teacher, room, start);
        Map<String, Object> busy = lesson(clazz("占用班", 1, 0), teacher("周老师"), classroom("七号教室", 10), start);

        open(UpClassDetailActivity.class, "lessonId", String.valueOf(lesson.get("id")));
        host.click("master_btn_update");
        assertTrue(host.current() instanceof AdjustCourseActivity);
        host.click("classroom_name_view");
        assertTrue(host.describe().contains("五号教室"));
        assertTrue(!host.describe().contains("七号教室"));
        clickRow("五号教室");
        assertEquals("五号教室", host.text("classroom_name_tv"));
        host.click("lesson_detail_btn_adjust");
        assertEquals(string(R.string.save_success), host.newToast());
        assertEquals(free, lesson.get("classroom"));
        assertTrue(host.current() instanceof UpClassDetailActivity);

        host.click("master_btn_update");
        host.click("classroom_name_view");
        clickRow("六号教室");
        busy.put("classroom", later);
        host.click("lesson_detail_btn_adjust");
        assertEquals(string(R.string.save_failed), host.newToast());
        assertEquals(free, lesson.get("classroom"));
        assertEquals(start, lesson.get("startTime"));
    }

    /** Lesson details and roster; one student on leave, one checked in, the rest by multi check-in. */
    @Test
    public void rollCallOfALesson() {
        Map<String, Object> room = classroom("八号教室", 10);
        Map<String, Object> clazz = clazz("点名班", 2, 3);
        Map<String, Object> lesson = lesson(clazz, teacher("吴老师"), room, monday(0) + 9 * 3600000L);
        List<Map<String, Object>> students = studentsOf(clazz);

        open(UpClassDetailActivity.class, "lessonId", String.valueOf(lesson.get("id")));
        String screen = host.describe();
        assertTrue(screen.contains("点名班  第1节课"));
        assertTrue(screen.contains("吴老师"));
        assertTrue(screen.contains("八号教室"));
        assertTrue(screen.contains("上课学生（3）"));

        clickRow("点名班学生1");
        host.click("student_detail_btn_action1");
        host.type("ask_for_leave_remark", "发烧");
        host.click("ask_for_leave_btn_save");
        assertEquals("请假成功", host.newToast());
        assertEquals(1, attendance(lesson, students.get(0)));

        clickRow("点名班学生2");
        host.click("student_detail_btn_action");
        assertEquals("签到成功", host.newToast());
        assertEquals(2, attendance(lesson, students.get(1)));
        assertNull(attendance(lesson, students.get(2)));

        host.click("up_class_detail_multi_check_in");
        host.click("multi_check_in_btn_action");
        assertEquals("签到成功", host.newToast());
        for (Map<String, Object> student : students) {
            assertEquals(2, attendance(lesson, student));
        }
        host.click("up_class_detail_multi_check_in");
        assertEquals("学生已全部签到", host.newToast());
    }

    private static Bitmap qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    private static String code(Object userProfileId, int actionType, Object lessonId, Object studentId) throws Exception {
        String data = "data={\"lessonId\":" + lessonId + ",\"studentId\":" + studentId + "}";
        return "https://scanhost.example/code?userProfileId=" + userProfileId + "&actionType=" + actionType + "&"
                + URLEncoder.encode(URLEncoder.encode(data, "utf-8"), "utf-8");
    }

    /** What the camera sees is handed to the scanner as a frame. */
    private void scan(String text) throws Exception {
        CaptureFragment capture = (CaptureFragment) ((FragmentActivity) host.current()).getSupportFragmentManager()
                .findFragmentById(AppHost.app().getResources().getIdentifier("fl_zxing_container", "id", AppHost.app().getPackageName()));
        capture.decodeFrame(qr(text));
        host.settle();
    }

    /** A student's code checks the student in and lists them; scanning goes on. */
    @Test
    public void scanAStudentCodeToCheckIn() throws Exception {
        Map<String, Object> clazz = clazz("扫码班", 2, 1);
        Map<String, Object> lesson = lesson(clazz, teacher("郑老师"), classroom("九号教室", 10), monday(0) + 9 * 3600000L);
        Map<String, Object> student = studentsOf(clazz).get(0);

        open(ScanCodeActivity.class);
        scan(code(me.profile.get("id"), 1, lesson.get("id"), student.get("id")));
        assertEquals(string(R.string.code_check_success), host.newToast());
        assertTrue(host.describe().contains("扫码班学生1"));
        assertEquals(2, attendance(lesson, student));
    }

    /** The scanner's refusals, and the own-account shortcuts. */
    @Test
    public void scanRefusalsAndShortcuts() throws Exception {
        Map<String, Object> clazz = clazz("拒绝班", 2, 1);
        Map<String, Object> lesson = lesson(clazz, teacher("冯老师"), classroom("十号教室", 10), monday(0) + 9 * 3600000L);
        Map<String, Object> outsider = clazz("外班", 2, 1);
        Object stranger = studentsOf(outsider).get(0).get("id");
        Object mine = me.profile.get("id");

        open(ScanCodeActivity.class);
        String[][] refusals = {
                {"https://other.example/?userProfileId=1&actionType=1&x", string(R.string.scan_no_this_app_code)},
                {code(mine, 9, 0, 0), string(R.string.no_support_type)},
                {code(99999, 2, 0, 0), string(R.string.code_no_permisson)},
                {code(mine, 1, 99999, stranger), string(R.string.no_schedule_course)},
                {code(mine, 1, lesson.get("id"), stranger), string(R.string.code_error)},
        };
        for (String[] refusal : refusals) {
            scan(refusal[0]);
            assertTrue(refusal[1] + " in " + host.describe(), host.describe().contains(refusal[1]));
            host.click(string(R.string.confirm));
        }
        assertNull(attendance(lesson, studentsOf(outsider).get(0)));

        scan(code(mine, 2, 0, 0));
        assertTrue(host.current() instanceof EditPasswordActivity);
    }
}
