package com.obranor.teach.android;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.obranor.teach.android.moudle.classes.ui.AddClassActivity;
import com.obranor.teach.android.moudle.classes.ui.ClassDetailActivity;
import com.obranor.teach.android.moudle.classes.ui.ClassManagerActivity;
import com.obranor.teach.android.moudle.classes.ui.UpClassListActivity;
import com.obranor.teach.android.moudle.consult.ui.ConsultListActivity;
import com.obranor.teach.android.moudle.consult.ui.ConsultationActivity;
import com.obranor.teach.android.moudle.course.ui.SelectCourseActivity;
import com.obranor.teach.android.moudle.index.ui.IndexActivity;
import com.obranor.teach.android.moudle.splash.ui.SplashActivity;
import com.obranor.teach.android.moudle.student.ui.NoJoinSingleClassStudentActivity;
import com.obranor.teach.android.moudle.student.ui.StudentManagerActivity;
import com.obranor.teach.server.StandInServer;
import com.obranor.teach.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Classes, class details and sharing, lessons and students of a class, consultations. */
@RunWith(RobolectricTestRunner.class)
public class ClassJobsTest {

    private static final long HOUR = 3600000L;
    private static final long DAY = 24 * HOUR;

    private StandInServer server;
    private AppHost host;
    private Store.Account principal;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        host = new AppHost();
        shadowOf(AppHost.app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
    }

    // ---- what the server holds before the app starts ----

    /** A principal of one new school, logged in through the start screen; returns the school's row. */
    private Map<String, Object> principalLoggedIn(String phone, String schoolName) {
        principal = new Store.Account();
        principal.id = server.store.nextId();
        principal.password = "secret1";
        principal.profile.put("id", server.store.nextId());
        principal.profile.put("name", "张校长");
        principal.profile.put("phone", phone);
        server.store.accounts.add(principal);
        Map<String, Object> school = server.store.insert("school");
        school.put("name", schoolName);
        Store.Role role = new Store.Role();
        role.roleId = server.store.nextId();
        role.roleType = 4;
        role.account = principal;
        role.school = school;
        server.store.roles.add(role);
        host.launch(SplashActivity.class);
        host.type("login_user_txt", phone);
        host.type("login_password_txt", "secret1");
        host.click("login_btn_login");
        assertTrue(host.current() instanceof IndexActivity);
        // The first opening offers to import students from the contacts: not now.
        host.click("import_contacts_btn_close");
        return school;
    }

    private Map<String, Object> course(Map<String, Object> school, String name, boolean audition) {
        Map<String, Object> course = server.store.insert("course");
        course.put("schoolId", school.get("id"));
        course.put("name", name);
        course.put("lessonTime", 2700000L);
        course.put("audition", audition);
        course.put("status", audition ? 2 : 0);
        return course;
    }

    /** A class as /api/class/add stores it. */
    private Map<String, Object> clazz(Map<String, Object> course, String name, int status, int max) {
        Map<String, Object> clazz = server.store.insert("class");
        clazz.put("name", name);
        clazz.put("status", status);
        clazz.put("type", Boolean.TRUE.equals(course.get("audition")) ? 2 : 1);
        clazz.put("teachMode", 2);
        clazz.put("lessonCount", 10);
        clazz.put("maxStudentCount", max);
        clazz.put("fee", 1200.0);
        clazz.put("course", course);
        clazz.put("schoolId", course.get("schoolId"));
        clazz.put("viewCount", 0);
        return clazz;
    }

    /** A student of the school, as /api/student/add stores it. */
    private Map<String, Object> student(Map<String, Object> school, String name) {
        Map<String, Object> student = server.store.insert("student");
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("name", name);
        profile.put("gender", 1);
        profile.put("birthday", "201501010");
        student.put("userProfile", profile);
        student.put("joinedClass", false);
        student.put("createUserProfileId", principal.profile.get("id"));
        student.put("schoolId", school.get("id"));
        student.put("createTime", System.currentTimeMillis());
        return student;
    }

    private void enrol(Map<String, Object> clazz, Map<String, Object> student) {
        Map<String, Object> enrolment = server.store.insert("enrolment");
        enrolment.put("classId", clazz.get("id"));
        enrolment.put("studentId", student.get("id"));
        student.put("joinedClass", true);
    }

    /** A scheduled lesson of the class, as scheduling stores it. */
    private Map<String, Object> lesson(Map<String, Object> clazz, int num, long startTime) {
        Map<String, Object> classroom = new LinkedHashMap<>();
        classroom.put("id", 9001);
        classroom.put("name", "一号教室");
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("name", "李老师");
        Map<String, Object> teacher = new LinkedHashMap<>();
        teacher.put("id", 9002);
        teacher.put("userProfile", profile);
        Map<String, Object> lesson = server.store.insert("lesson");
        lesson.put("num", num);
        lesson.put("startTime", startTime);
        lesson.put("endTime", startTime + HOUR);
        lesson.put("clazz", clazz);
        lesson.put("classroom", classroom);
        lesson.put("teacher", teacher);
        return lesson;
    }

    /** A message that a parent (app 1001) sent to the principal about the class. */
    private Map<String, Object> consultation(Map<String, Object> clazz, int parentProfileId, String parentName, String content, long createTime) {
        Map<String, Object> message = server.store.insert("consultation");
        message.put("content", content);
        message.put("createTime", createTime);
        message.put("userProfileId", parentProfileId);
        message.put("userProfileName", parentName);
        message.put("userProfileAvatar", null);
        message.put("toUserProfileId", principal.profile.get("id"));
        message.put("targetType", 7);
        message.put("targetId", clazz.get("id"));
        message.put("read", false);
        return message;
    }

    /** The newest row of that name (other test classes share the server). */
    private Map<String, Object> row(String table, String name) {
        List<Map<String, Object>> rows = server.store.table(table);
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (name.equals(rows.get(i).get("name"))) {
                return rows.get(i);
            }
        }
        return null;
    }

    private int enrolled(Map<String, Object> clazz) {
        int count = 0;
        for (Map<String, Object> enrolment : server.store.table("enrolment")) {
            if (String.valueOf(enrolment.get("classId")).equals(String.valueOf(clazz.get("id")))) {
                count++;
            }
        }
        return count;
    }

    // ---- driving the screens ----

    /** Starts a screen with extras from the current one, as the app's own links do. */
    private void open(Intent intent) {
        host.current().startActivity(intent);
        host.settle();
    }

    /** Taps the list row (the view with the container id) that shows the text. */
    private void clickRow(String containerId, String text) {
        View view = host.find(text);
        int id = AppHost.app().getResources().getIdentifier(containerId, "id", AppHost.app().getPackageName());
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        view.performClick();
        host.settle();
    }

    /** The first shown view with the id (list rows of other kinds may hold a hidden one). */
    private View shownWithId(View view, String idName) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == AppHost.app().getResources().getIdentifier(idName, "id", AppHost.app().getPackageName())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = shownWithId(((android.view.ViewGroup) view).getChildAt(i), idName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }


    private boolean shows(String text) {
        try {
            return host.find(text) != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Waits (real time, at most ten seconds) until the text shows, letting the main looper run
     * what is due without moving its clock: the screens cancel a request that is not answered
     * within five seconds of their clock (HandlerUtil), which a loaded machine can exceed when
     * the clock is moved on while waiting.
     */
    private boolean showsSoon(String text) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!shows(text) && System.currentTimeMillis() < deadline) {
            pause();
        }
        return shows(text);
    }

    /** As showsSoon, until the text is gone. */
    private boolean goneSoon(String text) {
        long deadline = System.currentTimeMillis() + 10000;
        while (shows(text) && System.currentTimeMillis() < deadline) {
            pause();
        }
        return !shows(text);
    }

    private void pause() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private String str(int id) {
        return AppHost.app().getString(id);
    }

    /** Opens the class from the class list, by a text its row shows. */
    private void openClassFromList(String name) {
        host.launch(ClassManagerActivity.class);
        clickRow("item_class_manager_container", name);
        assertTrue(host.current() instanceof ClassDetailActivity);
    }

    // ---- browse classes ----

    @Test
    public void browseClassesListsTheSchoolsClassesAndFiltersEnrolling() {
        Map<String, Object> school = principalLoggedIn("13300000101", "一中");
        Map<String, Object> piano = course(school, "钢琴", false);
        clazz(piano, "钢琴一班", 1, 10);
        clazz(piano, "钢琴二班", 3, 10);
        Map<String, Object> other = server.store.insert("school");
        clazz(course(other, "围棋", false), "围棋班", 1, 10);

        host.launch(ClassManagerActivity.class);
        assertEquals(str(R.string.class_manager), host.text("master_title"));
        assertTrue(shows("钢琴一班"));
        assertTrue(shows("钢琴二班"));
        assertFalse(shows("围棋班"));
        assertTrue(shows(str(R.string.class_manager_in_admission)));

        // The home screen's "enrolling" counter opens the list with status 1.
        Intent enrolling = new Intent(AppHost.app(), ClassManagerActivity.class);
        enrolling.putExtra("status", 1);
        open(enrolling);
        assertEquals(str(R.string.home_enrolling_class), host.text("master_title"));
        assertTrue(shows("钢琴一班"));
        assertFalse(shows("钢琴二班"));
    }

    @Test
    public void classListShowsEmptyTextsAndLoadsTheNextPage() {
        Map<String, Object> school = principalLoggedIn("13300000102", "二中");
        host.launch(ClassManagerActivity.class);
        assertTrue(shows(str(R.string.class_list_empty)));
        Intent enrolling = new Intent(AppHost.app(), ClassManagerActivity.class);
        enrolling.putExtra("status", 1);
        open(enrolling);
        assertTrue(shows(str(R.string.enrolling_class_list_empty)));
        host.back();
        host.back();

        Map<String, Object> course = course(school, "书法", false);
        for (int i = 1; i <= 41; i++) {
            clazz(course, "书法" + i + "班", 1, 0);
        }
        host.launch(ClassManagerActivity.class);
        RecyclerView list = (RecyclerView) host.find("layout_manager_recy_margin");
        assertEquals(40, host.rows("layout_manager_recy_margin").size());
        // Scrolling to the end fetches page 1, which holds the oldest class.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        host.settle();
        assertEquals(41, host.rows("layout_manager_recy_margin").size());
    }

    // ---- add a class ----

    @Test
    public void addClassWithCourseLessonsCapAndFee() {
        Map<String, Object> school = principalLoggedIn("13300000103", "三中");
        course(school, "钢琴", false);
        host.launch(ClassManagerActivity.class);
        host.click("master_btn_img");
        assertTrue(host.current() instanceof AddClassActivity);
        assertFalse(host.find("add_class_btn_save").isClickable());

        host.click("add_class_course_container");
        assertTrue(host.current() instanceof SelectCourseActivity);
        clickRow("item_course_manager_container", "钢琴");
        assertTrue(host.current() instanceof AddClassActivity);
        assertEquals("钢琴,45分钟/节", host.text("add_class_course_txt"));
        assertEquals("钢琴班", host.text("add_class_name_txt"));

        host.click("add_class_lesson_count_container");
        host.pick(0, 11);
        host.click(str(R.string.confirm));
        assertEquals("12节", host.text("add_class_lesson_count_txt"));
        host.click("add_class_enrolling_num_container");
        host.pick(0, 20);
        host.click(str(R.string.confirm));
        assertEquals("20人", host.text("add_class_enrolling_num_txt"));
        host.type("add_class_price_txt", "300");

        host.click("add_class_btn_save");
        assertTrue(shows(str(R.string.class_add_tips)));
        host.click(str(R.string.save));
        assertTrue(showsSoon("钢琴班"));
        assertTrue(host.current() instanceof ClassManagerActivity);

        Map<String, Object> saved = row("class", "钢琴班");
        assertEquals(12, saved.get("lessonCount"));
        assertEquals(20, saved.get("maxStudentCount"));
        assertEquals(300.0, saved.get("fee"));
        assertEquals(2, saved.get("teachMode"));
        assertEquals(1, saved.get("status"));
        assertEquals(1, saved.get("type"));
        assertEquals("钢琴", ((Map<?, ?>) saved.get("course")).get("name"));
    }

    @Test
    public void addClassOneToOneCapsOneAndRefusesWhatTheServerRejects() {
        Map<String, Object> school = principalLoggedIn("13300000104", "四中");
        Map<String, Object> course = course(school, "小提琴", true);
        host.launch(ClassManagerActivity.class);
        host.click("master_btn_img");
        host.click("add_class_course_container");
        clickRow("item_course_manager_container", "小提琴");
        host.click("add_class_lesson_count_container");
        host.click(str(R.string.confirm));
        host.click("add_class_teaching_way_container");
        host.click(str(R.string.class_manager_teaching_single));
        assertFalse(host.find("add_class_enrolling_num_container").isShown());

        // A name of blanks passes the form but not the server: "save failed".
        host.type("add_class_name_txt", "  ");
        host.click("add_class_btn_save");
        host.click(str(R.string.save));
        assertEquals(str(R.string.save_failed), host.newToast());
        assertTrue(host.current() instanceof AddClassActivity);

        // The course was deleted meanwhile.
        host.type("add_class_name_txt", "小提琴一对一");
        server.store.table("course").remove(course);
        host.click("add_class_btn_save");
        host.click(str(R.string.save));
        assertEquals(str(R.string.result_code_70), host.newToast());
        assertNull(row("class", "小提琴一对一"));

        server.store.table("course").add(course);
        host.click("add_class_btn_save");
        host.click(str(R.string.save));
        host.settle();
        Map<String, Object> saved = row("class", "小提琴一对一");
        assertEquals(1, saved.get("teachMode"));
        assertEquals(1, saved.get("maxStudentCount"));
        assertEquals(1, saved.get("lessonCount"));
        assertEquals(0.0, saved.get("fee"));
        assertEquals(2, saved.get("type"));
    }

    // ---- edit a class, delete a class ----

    @Test
    public void editClassFromItsDetailMenu() {
        Map<String, Object> school = principalLoggedIn("13300000105", "五中");
        Map<String, Object> clazz = clazz(course(school, "舞蹈", false), "舞蹈班", 1, 2);
        enrol(clazz, student(school, "王小明"));
        enrol(clazz, student(school, "王小红"));
        clazz.put("status", 2);
        openClassFromList("舞蹈班");
        assertEquals(str(R.string.class_manager_in_admission_complete), host.text("class_detail_status_txt"));

        host.click("master_btn_img");
        host.click("menu_edit");
        assertTrue(host.current() instanceof AddClassActivity);
        assertEquals(str(R.string.edit_class), host.text("master_title"));
        assertFalse(host.find("add_class_course_container").isClickable());
        host.type("add_class_name_txt", "舞蹈提高班");
        host.click("add_class_enrolling_num_container");
        host.pick(0, 5);
        host.click(str(R.string.confirm));
        host.type("add_class_price_txt", "800");
        host.click("add_class_btn_save");
        assertTrue(showsSoon("2/5"));
        assertTrue(host.current() instanceof ClassDetailActivity);
        assertEquals(str(R.string.class_manager_in_admission), host.text("class_detail_status_txt"));
        assertEquals("舞蹈提高班", clazz.get("name"));
        assertEquals(5, clazz.get("maxStudentCount"));
        assertEquals(800.0, clazz.get("fee"));
        assertEquals(1, clazz.get("status"));
    }

    @Test
    public void editClassWithoutLessonCountTakesAFeeTypedKeyByKey() {
        Map<String, Object> school = principalLoggedIn("13300000115", "十五中");
        Map<String, Object> clazz = clazz(course(school, "围棋", false), "围棋班", 1, 10);
        clazz.remove("lessonCount");
        openClassFromList("围棋班");
        host.click("master_btn_img");
        host.click("menu_edit");
        EditText price = (EditText) host.find("add_class_price_txt");
        price.setText("");
        for (char key : "1.05".toCharArray()) {
            price.getText().append(String.valueOf(key));
        }
        host.click("add_class_btn_save");
        host.settle();
        assertTrue(host.current() instanceof ClassDetailActivity);
        assertEquals(1.05, clazz.get("fee"));
        assertNull(clazz.get("lessonCount"));
    }

    @Test
    public void deleteClassFromItsDetailMenu() {
        Map<String, Object> school = principalLoggedIn("13300000106", "六中");
        Map<String, Object> course = course(school, "美术", false);
        Map<String, Object> clazz = clazz(course, "美术班", 3, 10);
        clazz(course, "美术二班", 1, 10);
        enrol(clazz, student(school, "赵小刚"));
        lesson(clazz, 0, System.currentTimeMillis() + DAY);
        openClassFromList("美术班");

        host.click("master_btn_img");
        host.click("menu_delete");
        assertTrue(shows(str(R.string.confirm_delete_class_schedule) + "\"美术班\"?"));
        host.click(str(R.string.confirm));
        assertEquals(str(R.string.delete_success), host.newToast());
        assertTrue(host.current() instanceof ClassManagerActivity);
        assertTrue(goneSoon("美术班"));
        assertTrue(shows("美术二班"));
        assertNull(row("class", "美术班"));
        assertEquals(0, enrolled(clazz));
        for (Map<String, Object> lesson : server.store.table("lesson")) {
            assertFalse(lesson.get("clazz") == clazz);
        }
    }

    // ---- class details, share ----

    @Test
    public void classDetailShowsEnrolmentOrProgress() {
        Map<String, Object> school = principalLoggedIn("13300000107", "七中");
        Map<String, Object> course = course(school, "围棋", false);
        Map<String, Object> enrolling = clazz(course, "围棋启蒙班", 1, 10);
        enrol(enrolling, student(school, "孙小亮"));
        enrol(enrolling, student(school, "孙小月"));
        Map<String, Object> running = clazz(course, "围棋进阶班", 3, 4);
        long now = System.currentTimeMillis();
        lesson(running, 0, now - 2 * DAY);
        lesson(running, 1, now + DAY);
        lesson(running, 2, now + 2 * DAY);

        openClassFromList("围棋启蒙班");
        assertEquals("2/10", host.text("class_detail_stu_txt"));
        assertEquals("围棋，45分钟/节", host.text("class_detail_course_txt"));
        assertEquals("10节", host.text("class_detail_lesson_count_txt"));
        assertEquals(str(R.string.class_manager_in_admission), host.text("class_detail_status_txt"));
        assertEquals("2", host.text("class_detail_num_scale"));
        assertTrue(host.find("class_detail_share_container").isShown());
        assertTrue(host.find("class_detail_btn_add_stu").isEnabled());
        host.back();

        // Opened by id (as from a message link), the class is fetched first.
        Intent byId = new Intent(AppHost.app(), ClassDetailActivity.class);
        byId.putExtra("classId", running.get("id") + "");
        open(byId);
        assertEquals(str(R.string.open_course), host.text("class_detail_status_txt"));
        assertEquals("上课列表（2）", host.text("class_detail_up_class_list_desc"));
        // 1 of 10 lessons done.
        assertEquals("10", host.text("class_detail_num_scale"));
        assertFalse(host.find("class_detail_share_container").isShown());

        // Once the last lesson is over the class is finished, and its lessons are a list to view.
        Map<String, Object> finished = clazz(course, "围棋冬令营", 3, 4);
        lesson(finished, 0, now - 3 * DAY);
        lesson(finished, 1, now - 2 * DAY);
        host.back();
        host.back();
        openClassFromList("围棋冬令营");
        assertEquals(str(R.string.class_manager_lesson_end), host.text("class_detail_status_txt"));
        assertEquals(4, finished.get("status"));
        host.click("class_detail_status_end_btn_watch_list");
        assertTrue(host.current() instanceof UpClassListActivity);
        assertEquals(4, host.rows("layout_manager_recy").size());
        host.back();

        Intent missing = new Intent(AppHost.app(), ClassDetailActivity.class);
        missing.putExtra("classId", "999999");
        open(missing);
        assertEquals(str(R.string.empty_lesson_text), host.text("content_text"));
        assertFalse(host.find("master_btn_img").isShown());
    }

    /** Taps the view and lets the app run until it starts an activity; returns that intent, or null. */
    private Intent tapForIntent(String idName) {
        host.find(idName).performClick();
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent started = shadowOf(AppHost.app()).peekNextStartedActivity();
            if (started != null) {
                return shadowOf(AppHost.app()).getNextStartedActivity();
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    @Test
    public void shareClassHandsTheServersLinkToTheChosenApp() {
        Map<String, Object> school = principalLoggedIn("13300000108", "八中");
        Map<String, Object> clazz = clazz(course(school, "编程", false), "编程班", 1, 20);
        openClassFromList("编程班");

        // No WeChat on this phone: the share does nothing.
        assertNull(tapForIntent("class_detail_share_to_wechat"));
        host.settle();
        assertTrue(host.current() instanceof ClassDetailActivity);

        android.content.pm.PackageInfo weibo = new android.content.pm.PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(AppHost.app().getPackageManager()).installPackage(weibo);
        Intent shared = tapForIntent("class_detail_share_to_sina");
        assertNotNull(shared);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("com.sina.weibo", shared.getPackage());
        String text = shared.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("编程班 - 八中\n编程，10节课，1200.00元"));
        assertTrue(text.endsWith(server.url() + "/share/class?classId=" + clazz.get("id") + "&urlType=4"));
        host.settle();
    }

    // ---- lesson lists, enrolled students, add students ----

    @Test
    public void lessonListOfAClassOrAStudent() {
        Map<String, Object> school = principalLoggedIn("13300000109", "九中");
        Map<String, Object> course = course(school, "英语", false);
        Map<String, Object> clazz = clazz(course, "英语班", 3, 10);
        Map<String, Object> other = clazz(course, "英语口语班", 3, 10);
        Map<String, Object> student = student(school, "周小雨");
        enrol(clazz, student);
        long now = System.currentTimeMillis();
        lesson(clazz, 0, now - 3 * DAY);
        lesson(clazz, 1, now + DAY);
        lesson(other, 0, now + 2 * DAY);
        lesson(other, 1, now - DAY);

        openClassFromList("英语班");
        host.click("class_detail_up_class_list_btn_all");
        assertTrue(host.current() instanceof UpClassListActivity);
        assertEquals("英语班", host.text("master_title"));
        // Two days, each with a header row: the past lesson and the next one.
        assertEquals(4, host.rows("layout_manager_recy").size());
        assertTrue(shows("英语班"));
        host.back();
        host.back();

        // The student's remaining lessons, as the student dialog opens them.
        enrol(other, student);
        Intent remaining = new Intent(AppHost.app(), UpClassListActivity.class);
        remaining.putExtra("studentId", student.get("id") + "");
        remaining.putExtra("isCheckAll", false);
        open(remaining);
        assertEquals(str(R.string.up_class_list), host.text("master_title"));
        assertEquals(4, host.rows("layout_manager_recy").size());
        assertTrue(shows("英语口语班第1节"));

        Map<String, Object> nobody = student(school, "周小风");
        Intent none = new Intent(AppHost.app(), UpClassListActivity.class);
        none.putExtra("studentId", nobody.get("id") + "");
        open(none);
        assertTrue(shows(str(R.string.lesson_empty_text)));
    }

    @Test
    public void enrolledStudentsOfAClassAndAddingMore() {
        Map<String, Object> school = principalLoggedIn("13300000110", "十中");
        Map<String, Object> clazz = clazz(course(school, "体育", false), "篮球班", 1, 3);
        enrol(clazz, student(school, "吴小东"));
        student(school, "吴小南");
        student(school, "吴小西");
        openClassFromList("篮球班");

        host.click("class_detail_student_count_container");
        assertTrue(host.current() instanceof StudentManagerActivity);
        assertEquals(str(R.string.enroll_stu), host.text("master_title"));
        assertTrue(shows("吴小东"));
        assertFalse(shows("吴小南"));

        host.click("master_btn_img");
        assertTrue(host.current() instanceof NoJoinSingleClassStudentActivity);
        assertEquals(str(R.string.choose_student), host.text("master_title"));
        assertFalse(shows("吴小东"));
        assertTrue(shows("吴小南"));
        assertTrue(shows("吴小西"));
        host.click("master_btn_update");
        assertEquals(str(R.string.current_no_select_student), host.newToast());

        clickRow("item_stu_manager_container", "吴小南");
        host.click("master_btn_update");
        assertEquals(str(R.string.join_success), host.newToast());
        assertEquals(2, enrolled(clazz));
        assertTrue(host.current() instanceof StudentManagerActivity);
        host.back();
        assertTrue(host.current() instanceof ClassDetailActivity);
        assertTrue(showsSoon("2/3"));
    }

    @Test
    public void addingStudentsBeyondTheCapIsRefused() {
        Map<String, Object> school = principalLoggedIn("13300000111", "十一中");
        Map<String, Object> clazz = clazz(course(school, "足球", false), "足球班", 1, 2);
        enrol(clazz, student(school, "郑小一"));
        student(school, "郑小二");
        student(school, "郑小三");
        openClassFromList("足球班");
        host.click("class_detail_student_count_container");
        host.click("master_btn_img");

        clickRow("item_stu_manager_container", "郑小二");
        clickRow("item_stu_manager_container", "郑小三");
        host.click("master_btn_update");
        assertEquals(str(R.string.result_code_53), host.newToast());
        assertTrue(host.current() instanceof NoJoinSingleClassStudentActivity);
        assertEquals(1, enrolled(clazz));

        clickRow("item_stu_manager_container", "郑小三");
        host.click("master_btn_update");
        assertEquals(str(R.string.join_success), host.newToast());
        assertEquals(2, clazz.get("status"));
    }

    // ---- consultations, chat ----

    @Test
    public void reviewConsultationsOfAnAuditionClass() {
        Map<String, Object> school = principalLoggedIn("13300000112", "十二中");
        Map<String, Object> clazz = clazz(course(school, "绘画体验", true), "绘画体验班", 1, 10);
        long now = System.currentTimeMillis();
        consultation(clazz, 880001, "陈妈妈", "几岁可以学？", now - 3 * HOUR);
        consultation(clazz, 880001, "陈妈妈", "周末有课吗？", now - 2 * HOUR);
        Map<String, Object> answered = consultation(clazz, 880002, "林爸爸", "费用多少？", now - 5 * HOUR);
        answered.put("read", true);

        openClassFromList("绘画体验");
        assertTrue(host.find("class_detail_enrollng_content_container").isShown());
        assertEquals("2", host.text("class_detail_ask_count"));
        assertEquals("0", host.text("class_detail_read_count"));

        host.click("class_detail_ask_count_container");
        assertTrue(host.current() instanceof ConsultListActivity);
        assertEquals("绘画体验班", host.text("master_title"));
        assertEquals(2, host.rows("layout_manager_recy_margin").size());
        assertTrue(shows("周末有课吗？"));
        assertTrue(shows("费用多少？"));
        assertTrue(shows("林爸爸"));
        assertEquals("2", host.text("item_consult_unread_count"));
    }

    @Test
    public void chatInAConsultationReadsAndSends() {
        Map<String, Object> school = principalLoggedIn("13300000113", "十三中");
        Map<String, Object> clazz = clazz(course(school, "游泳体验", true), "游泳体验班", 1, 10);
        long now = System.currentTimeMillis();
        Map<String, Object> first = consultation(clazz, 880003, "黄妈妈", "要带泳衣吗？", now - 2 * HOUR);
        Map<String, Object> second = consultation(clazz, 880003, "黄妈妈", "几点上课？", now - HOUR);
        openClassFromList("游泳体验");
        host.click("class_detail_ask_count_container");

        clickRow("item_consult_container", "黄妈妈");
        assertTrue(host.current() instanceof ConsultationActivity);
        assertEquals("游泳体验班", host.text("master_title"));
        assertTrue(shows("要带泳衣吗？"));
        assertTrue(shows("几点上课？"));
        assertEquals(true, first.get("read"));
        assertEquals(true, second.get("read"));

        // Empty text sends nothing.
        int stored = server.store.table("consultation").size();
        host.click("send_comment_btn");
        assertEquals(stored, server.store.table("consultation").size());

        host.type("comment_et", "要带，下午三点");
        host.click("send_comment_btn");
        assertTrue(shows("要带，下午三点"));
        assertEquals("", host.text("comment_et"));
        Map<String, Object> sent = server.store.table("consultation").get(stored);
        assertEquals("要带，下午三点", sent.get("content"));
        assertEquals(principal.profile.get("id"), sent.get("userProfileId"));
        assertEquals(880003, sent.get("toUserProfileId"));
        assertEquals(clazz.get("id"), sent.get("targetId"));

        // The list behind was reloaded when the chat was read: no unread badge now.
        host.back();
        assertTrue(host.current() instanceof ConsultListActivity);
        assertTrue(shows("几点上课？"));
        assertFalse(host.find("item_consult_unread_count").isShown());
    }

    @Test
    public void chatOpenedByIdShowsTheNewestPageAndResendsAFailedMessage() {
        Map<String, Object> school = principalLoggedIn("13300000114", "十四中");
        Map<String, Object> clazz = clazz(course(school, "轮滑体验", true), "轮滑体验班", 1, 10);
        long now = System.currentTimeMillis();
        for (int i = 0; i < 35; i++) {
            consultation(clazz, 880004, "何妈妈", "问题" + i, now - (40 - i) * 60000L);
        }
        // A message link opens the chat by class id.
        Intent byId = new Intent(AppHost.app(), ConsultationActivity.class);
        byId.putExtra("classId", clazz.get("id") + "");
        byId.putExtra("userId", "880004");
        open(byId);
        assertEquals("轮滑体验班", host.text("master_title"));
        List<?> shown = host.rows("train_comment_list");
        assertEquals(30, shown.size());
        assertEquals("问题5", ((com.obranor.teach.android.bean.ConsultationBean) shown.get(0)).getContent());

        // The class is gone meanwhile: the message is marked failed and not stored.
        int stored = server.store.table("consultation").size();
        server.store.table("class").remove(clazz);
        host.type("comment_et", "稍等");
        host.click("send_comment_btn");
        assertEquals(str(R.string.result_code_55), host.newToast());
        assertNotNull(shownWithId(host.current().getWindow().getDecorView(), "send_faile"));
        assertEquals(stored, server.store.table("consultation").size());

        server.store.table("class").add(clazz);
        shownWithId(host.current().getWindow().getDecorView(), "send_faile").performClick();
        host.settle();
        host.click(str(R.string.resend));
        assertEquals(stored + 1, server.store.table("consultation").size());
        assertEquals("稍等", server.store.table("consultation").get(stored).get("content"));
    }
}
