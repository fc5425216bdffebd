package com.obranor.teach.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obranor.teach.android.bean.TeacherBean;
import com.obranor.teach.android.moudle.classes.ui.ClassManagerActivity;
import com.obranor.teach.android.moudle.course.ui.CourseFormActivity;
import com.obranor.teach.android.moudle.index.ui.BannerDetailActivity;
import com.obranor.teach.android.moudle.index.ui.IndexActivity;
import com.obranor.teach.android.moudle.splash.ui.SplashActivity;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.server.StandInServer;
import com.obranor.teach.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pop-up ad, home summary, today's classes, contacts import, timetables, messages, push, removal. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * MINUTE;

    private StandInServer server;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        host = new AppHost();
        shadowOf(AppHost.app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        freshProcess();
    }

    /**
     * What a new app process starts with: the static state of earlier tests' screens in this JVM
     * (EventBus subscribers, App's current school name and dialog flag) is dropped.
     */
    private static void freshProcess() throws Exception {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        com.obranor.teach.android.app.App.schoolName = null;
        com.obranor.teach.android.app.App.isShowDialogSign = false;
    }

    // ---- seeding the shared tables ----

    private Map<String, Object> school(String name) {
        Map<String, Object> school = server.store.insert("school");
        school.put("name", name);
        return school;
    }

    private Store.Account account(String phone, String name) {
        Store.Account account = new Store.Account();
        account.id = server.store.nextId();
        account.password = "secret1";
        account.profile.put("id", server.store.nextId());
        account.profile.put("name", name);
        account.profile.put("phone", phone);
        server.store.accounts.add(account);
        return account;
    }

    private Store.Role role(Store.Account account, Map<String, Object> school, int roleType) {
        Store.Role role = new Store.Role();
        role.roleId = server.store.nextId();
        role.roleType = roleType;
        role.account = account;
        role.school = school;
        if (roleType == 3) {
            Map<String, Object> teacher = server.store.insert("teacher");
            teacher.put("status", TeacherBean.STATUS_WORKING);
            teacher.put("type", 3);
            teacher.put("userProfile", account.profile);
            teacher.put("schoolId", school.get("id"));
            role.teacherId = (Integer) teacher.get("id");
            role.teacherStatus = 2;
        }
        server.store.roles.add(role);
        return role;
    }

    private Map<String, Object> clazz(Map<String, Object> school, String name, int status) {
        Map<String, Object> course = new LinkedHashMap<>();
        course.put("id", server.store.nextId());
        course.put("name", "钢琴课");
        course.put("lessonTime", 45 * MINUTE);
        Map<String, Object> clazz = server.store.insert("class");
        clazz.put("name", name);
        clazz.put("status", status);
        clazz.put("type", 1);
        clazz.put("teachMode", 2);
        clazz.put("lessonCount", 10);
        clazz.put("maxStudentCount", 20);
        clazz.put("fee", 100);
        clazz.put("course", course);
        clazz.put("schoolId", school.get("id"));
        return clazz;
    }

    private Map<String, Object> classroom(Map<String, Object> school, String name) {
        Map<String, Object> classroom = server.store.insert("classroom");
        classroom.put("name", name);
        classroom.put("maxStudentCount", 30);
        classroom.put("schoolId", school.get("id"));
        return classroom;
    }

    /** The teacher of a lesson as lessons nest it. */
    private Map<String, Object> teacherOf(Store.Role role) {
        Map<String, Object> teacher = new LinkedHashMap<>();
        teacher.put("id", role.teacherId);
        teacher.put("userProfile", role.account.profile);
        return teacher;
    }

    private Map<String, Object> lesson(Map<String, Object> clazz, Map<String, Object> classroom, Map<String, Object> teacher, long start) {
        Map<String, Object> lesson = server.store.insert("lesson");
        lesson.put("num", 0);
        lesson.put("startTime", start);
        lesson.put("endTime", start + 45 * MINUTE);
        lesson.put("clazz", clazz);
        lesson.put("classroom", classroom);
        if (teacher == null) {
            Map<String, Object> profile = new LinkedHashMap<>();
            profile.put("name", "代课老师");
            teacher = new LinkedHashMap<>();
            teacher.put("id", server.store.nextId());
            teacher.put("userProfile", profile);
        }
        lesson.put("teacher", teacher);
        return lesson;
    }

    private Map<String, Object> student(Map<String, Object> school, Map<String, Object> clazz, String name) {
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("name", name);
        Map<String, Object> student = server.store.insert("student");
        student.put("userProfile", profile);
        student.put("joinedClass", clazz != null);
        student.put("schoolId", school.get("id"));
        student.put("createTime", System.currentTimeMillis());
        if (clazz != null) {
            Map<String, Object> enrolment = server.store.insert("enrolment");
            enrolment.put("classId", clazz.get("id"));
            enrolment.put("studentId", student.get("id"));
        }
        return student;
    }

    private Map<String, Object> message(Store.Account to, Map<String, Object> school, String title, String detailUrl, long createTime) {
        Map<String, Object> message = server.store.insert("message");
        message.put("type", 1);
        message.put("title", title);
        message.put("createTime", createTime);
        message.put("school", school);
        message.put("detailUrl", detailUrl);
        message.put("read", false);
        message.put("toProfileId", to.profile.get("id"));
        return message;
    }

    /** Logs in from the start; with one school the app opens Index, where the import dialog is closed. */
    private void logIn(String phone) {
        host.launch(SplashActivity.class);
        host.type("login_user_txt", phone);
        host.type("login_password_txt", "secret1");
        host.click("login_btn_login");
        assertTrue(host.current() instanceof IndexActivity);
        host.click("import_contacts_btn_close");
    }

    // ---- looking at the screen ----

    private static String str(int id) {
        return AppHost.app().getString(id);
    }



    private void start(Intent intent) {
        host.current().startActivity(intent);
        host.settle();
    }

    // ---- home summary / today's classes ----

    @Test
    public void homeShowsTodaysSummaryAndUpcomingLessons() {
        Map<String, Object> school = school("主页小学");
        Store.Account principal = account("13210000001", "李校长");
        role(principal, school, 4);
        Map<String, Object> room = classroom(school, "一号教室");
        Map<String, Object> piano = clazz(school, "钢琴一班", 3);
        clazz(school, "招生班", 1);
        long now = System.currentTimeMillis();
        lesson(piano, room, null, now + MINUTE);
        lesson(piano, room, null, now + DAY);
        student(school, piano, "小刚");
        student(school, piano, "小丽");

        logIn("13210000001");
        assertEquals("1", host.text("home_audition_txt"));
        assertEquals("1", host.text("home_today_class_txt"));
        assertEquals("2", host.text("home_today_goto_class_stu_txt"));
        assertEquals(str(R.string.home_next_lesson_list) + "(2)", host.text("lesson_counts_text"));
        // Two lessons on two days: a day label and a row each.
        assertEquals(4, host.rows("frag_home_recyclerview").size());
        assertTrue(host.texts("item_title").get(0).contains("钢琴一班"));
    }

    @Test
    public void todaysClassesListsOnlyClassesWithALessonToday() {
        Map<String, Object> school = school("今日小学");
        Store.Account principal = account("13210000002", "王校长");
        role(principal, school, 4);
        Map<String, Object> room = classroom(school, "二号教室");
        long now = System.currentTimeMillis();
        lesson(clazz(school, "今天的班", 3), room, null, now + MINUTE);
        lesson(clazz(school, "明天的班", 3), room, null, now + DAY);

        logIn("13210000002");
        host.click("frag_home_today_lesson_container");
        assertTrue(host.current() instanceof ClassManagerActivity);
        List<String> names = host.texts("item_class_manager_class_name");
        assertTrue(names.toString(), names.contains("今天的班"));
        assertFalse(names.contains("明天的班"));
    }

    // ---- pop-up ad ----

    @Test
    public void popUpAdShowsOncePerUserAndAdAndOpensItsPage() {
        Map<String, Object> school = school("广告小学");
        Store.Account principal = account("13210000003", "赵校长");
        role(principal, school, 4);
        logIn("13210000003");
        // The daily update check was made today: the next Index asks for the ad at once.
        SharedPreferenceUtil.saveLastCheckUpdate(System.currentTimeMillis());

        host = new AppHost();
        host.launch(SplashActivity.class);
        Dialog ad = host.dialog();
        assertTrue(ad != null && ad.findViewById(R.id.dialog_pop_img) != null);
        host.click("dialog_pop_img");
        assertTrue(host.current() instanceof BannerDetailActivity);
        assertTrue(host.current().getIntent().getStringExtra("banner_url").contains("irayka.com"));

        // The same ad is not shown to the same user again; a new one is.
        host = new AppHost();
        host.launch(SplashActivity.class);
        assertTrue(host.current() instanceof IndexActivity);
        assertTrue(host.dialog() == null || host.dialog().findViewById(R.id.dialog_pop_img) == null);
        Map<String, Object> next = server.store.insert("ad");
        next.put("type", "3");
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("url", "https://www.irayka.com/ad/summer.png");
        next.put("image", image);
        next.put("url", "夏季招生开始了");
        host = new AppHost();
        host.launch(SplashActivity.class);
        assertTrue(host.dialog() != null && host.dialog().findViewById(R.id.dialog_pop_img) != null);
        host.click("dialog_pop_img");
        assertEquals("夏季招生开始了", host.text("master_title"));
        server.store.table("ad").remove(next);
    }

    // ---- contacts import ----

    @Test
    public void studentsAreImportedFromThePhonesContacts() {
        HostContacts.register();
        HostContacts.add("小明学生", "132 1000 0101");
        HostContacts.add("小红的家长", "13210000102");
        HostContacts.add("张老师", "13210000103");
        HostContacts.add("家长会", "13210000104");
        shadowOf(AppHost.app()).grantPermissions("android.permission.READ_CONTACTS");
        Map<String, Object> school = school("通讯录小学");
        role(account("13210000004", "钱校长"), school, 4);

        host.launch(SplashActivity.class);
        host.type("login_user_txt", "13210000004");
        host.type("login_password_txt", "secret1");
        host.click("login_btn_login");
        host.click("import_contacts_btn_action");
        assertEquals(str(R.string.confirm_import) + "(2)", host.text("import_contacts_btn_action"));
        assertEquals(2, host.texts("item_import_name").size());

        host.click("import_contacts_btn_action");
        assertEquals("成功导入2个学生", host.newToast());
        assertNull(host.dialog() != null && host.dialog().isShowing() ? host.dialog().findViewById(R.id.import_contacts_btn_action) : null);
        List<String> imported = new ArrayList<>();
        for (Map<String, Object> student : server.store.table("student")) {
            if (school.get("id").equals(student.get("schoolId"))) {
                imported.add(((Map<?, ?>) student.get("userProfile")).get("name") + ":" + parentPhone(student));
            }
        }
        assertEquals("[小明:13210000101, 小红:13210000102]", imported.toString());
    }

    private String parentPhone(Map<String, Object> student) {
        for (Map<String, Object> parent : server.store.table("parent")) {
            if (student.get("id").equals(parent.get("studentId"))) {
                return String.valueOf(parent.get("phone"));
            }
        }
        return null;
    }

    @Test
    public void contactsImportAsksForThePermissionSkipsKnownParentsAndNeedsAChoice() {
        HostContacts.register();
        HostContacts.add("小东学生", "13210000201");
        HostContacts.add("小西的家长", "13210000202");
        Map<String, Object> school = school("权限小学");
        role(account("13210000005", "孙校长"), school, 4);
        Map<String, Object> known = student(school, null, "小西");
        Map<String, Object> parent = server.store.insert("parent");
        parent.put("name", "小西的家长");
        parent.put("phone", "13210000202");
        parent.put("studentId", known.get("id"));

        host.launch(SplashActivity.class);
        host.type("login_user_txt", "13210000005");
        host.type("login_password_txt", "secret1");
        host.click("login_btn_login");
        // No permission yet: the app asks; the user refuses.
        host.click("import_contacts_btn_action");
        host.current().onRequestPermissionsResult(121, new String[]{"android.permission.READ_CONTACTS"}, new int[]{PackageManager.PERMISSION_DENIED});
        host.settle(200);
        assertEquals(str(R.string.no_premiss_contacts), host.text("import_contacts_desc"));
        assertEquals(str(R.string.tips_setting_at_once), host.text("import_contacts_btn_action"));
        // The button opens the app's settings; the user allows it there and comes back.
        host.click("import_contacts_btn_action");
        shadowOf(AppHost.app()).grantPermissions("android.permission.READ_CONTACTS");
        host.leaveAndReturn();
        // The parent the school already has is not offered again.
        assertEquals(str(R.string.confirm_import) + "(1)", host.text("import_contacts_btn_action"));
        assertEquals("[小东的家长]", host.texts("item_import_name").toString());
        // Nothing chosen: nothing is sent.
        host.click("item_import_container");
        host.click("import_contacts_btn_action");
        assertEquals(str(R.string.tips_choose_one_at_least), host.newToast());
        int students = server.store.table("student").size();
        host.click("item_import_container");
        host.click("import_contacts_btn_action");
        assertEquals("成功导入1个学生", host.newToast());
        assertEquals(students + 1, server.store.table("student").size());
    }

    // ---- timetables ----

    /** Today at the hour, or the same time a week later. */
    private static long at(int hour, int weeks) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.HOUR_OF_DAY, hour);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        return day.getTimeInMillis() + weeks * 7 * DAY;
    }

    /** The week's lessons as the header icon's dialog lists them (class names), then the dialog is closed. */
    private List<String> weekLessons() {
        host.click("master_btn_img");
        List<String> names = host.texts("item_title");
        host.dialog().dismiss();
        return names;
    }

    @Test
    public void schoolTimetableShowsTheWeekAndSwitchesWeeks() {
        Map<String, Object> school = school("课表小学");
        role(account("13210000006", "周校长"), school, 4);
        Map<String, Object> room = classroom(school, "三号教室");
        lesson(clazz(school, "本周班", 3), room, null, at(10, 0));
        lesson(clazz(school, "下周班", 3), room, null, at(10, 1));

        logIn("13210000006");
        host.click("manager_class_btn");
        assertTrue(host.current() instanceof CourseFormActivity);
        assertEquals(str(R.string.home_class_form), host.text("master_title"));
        assertEquals(1, weekLessons().size());
        assertTrue(weekLessons().get(0).contains("本周班"));

        host.swipe("class_form_viewpager", 1);
        List<String> next = weekLessons();
        assertEquals(1, next.size());
        assertTrue(next.get(0).contains("下周班"));
    }

    @Test
    public void classroomTimetableShowsOnlyThatClassroomsLessons() {
        Map<String, Object> school = school("教室课表小学");
        role(account("13210000007", "吴校长"), school, 4);
        Map<String, Object> room = classroom(school, "琴房");
        lesson(clazz(school, "琴房的班", 3), room, null, at(9, 0));
        lesson(clazz(school, "别处的班", 3), classroom(school, "画室"), null, at(9, 0));

        logIn("13210000007");
        host.launch(com.obranor.teach.android.moudle.classroom.ui.ClassRoomManagerActivity.class);
        View row = host.find("琴房");
        int container = AppHost.app().getResources().getIdentifier("item_classroom_manager_container", "id", AppHost.app().getPackageName());
        while (row.getId() != container) {
            row = (View) row.getParent();
        }
        row.performClick();
        host.settle();
        host.click("classroom_manager_dialog_classform");
        assertTrue(host.current() instanceof CourseFormActivity);
        assertEquals("琴房的" + str(R.string.home_class_form), host.text("master_title"));
        List<String> lessons = weekLessons();
        assertEquals(1, lessons.size());
        assertTrue(lessons.get(0).contains("琴房的班"));
    }

    @Test
    public void classStudentAndTeacherTimetablesTakeTheirOwnLessonsMergedIntoBlocks() {
        Map<String, Object> school = school("多课表小学");
        Store.Account principal = account("13210000008", "郑校长");
        role(principal, school, 4);
        Store.Role teacher = role(account("13210000009", "冯老师"), school, 3);
        Map<String, Object> room = classroom(school, "四号教室");
        Map<String, Object> violin = clazz(school, "小提琴班", 3);
        Map<String, Object> drum = clazz(school, "鼓班", 3);
        lesson(violin, room, teacherOf(teacher), at(14, 0));
        // Overlapping the violin lesson: one block holds both.
        Map<String, Object> overlap = lesson(drum, room, null, at(14, 0) + 30 * MINUTE);
        Map<String, Object> pupil = student(school, drum, "小鼓手");

        logIn("13210000008");
        Intent byClass = new Intent(host.current(), CourseFormActivity.class);
        byClass.putExtra("scheduleType", 1);
        byClass.putExtra("classId", (Integer) violin.get("id"));
        byClass.putExtra("name", "小提琴班");
        start(byClass);
        assertEquals("[1]", blocks());
        assertTrue(weekLessons().get(0).contains("小提琴班"));
        host.back();

        Intent byStudent = new Intent(host.current(), CourseFormActivity.class);
        byStudent.putExtra("scheduleType", 3);
        byStudent.putExtra("studentId", (Integer) pupil.get("id"));
        byStudent.putExtra("name", "小鼓手");
        start(byStudent);
        assertEquals("[1]", blocks());
        assertTrue(weekLessons().get(0).contains("鼓班"));
        host.back();

        Intent byClassroom = new Intent(host.current(), CourseFormActivity.class);
        byClassroom.putExtra("scheduleType", 2);
        byClassroom.putExtra("classroomId", (Integer) room.get("id"));
        byClassroom.putExtra("name", "四号教室");
        start(byClassroom);
        assertEquals("[2]", blocks());
        host.back();

        Intent byTeacher = new Intent(host.current(), CourseFormActivity.class);
        byTeacher.putExtra("scheduleType", 4);
        byTeacher.putExtra("teacherId", teacher.teacherId);
        byTeacher.putExtra("name", "冯老师");
        start(byTeacher);
        assertEquals("[1]", blocks());
        assertTrue(weekLessons().get(0).contains("小提琴班"));
        server.store.table("lesson").remove(overlap);
    }

    /** The lesson counts of the blocks drawn on the shown week page. */
    private String blocks() {
        ViewPager pager = (ViewPager) host.find("class_form_viewpager");
        List<String> counts = new ArrayList<>();
        int[] panels = {R.id.weekPanel_1, R.id.weekPanel_2, R.id.weekPanel_3, R.id.weekPanel_4,
                R.id.weekPanel_5, R.id.weekPanel_6, R.id.weekPanel_7};
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() != pager.getCurrentItem() * pager.getWidth()) {
                continue;
            }
            for (int panel : panels) {
                ViewGroup day = page.findViewById(panel);
                for (int c = 0; day != null && c < day.getChildCount(); c++) {
                    counts.add(((TextView) day.getChildAt(c)).getText().toString());
                }
            }
        }
        return counts.toString();
    }

    // ---- messages ----

    private void openMessagesTab() {
        host.click("index_message_container");
    }

    private void clickMessage(String title) {
        View row = host.find(title);
        while (row.getId() != R.id.item_message_view) {
            row = (View) row.getParent();
        }
        row.performClick();
        host.settle();
    }

    @Test
    public void messagesAreReadOpenedAndDeleted() {
        Map<String, Object> school = school("消息小学");
        Store.Account principal = account("13210000010", "陈校长");
        role(principal, school, 4);
        Map<String, Object> clazz = clazz(school, "消息班", 1);
        long now = System.currentTimeMillis();
        Map<String, Object> classNews = message(principal, school, "消息班有新学生", "irayka://class/detail?classId=" + clazz.get("id"), now - 2 * MINUTE);
        Map<String, Object> notice = message(principal, school, "放假通知", "", now - MINUTE);

        logIn("13210000010");
        assertEquals("2", host.text("message_unread_count_tv"));
        openMessagesTab();
        assertEquals("[放假通知, 消息班有新学生]", host.texts("item_message_title").toString());

        clickMessage("消息班有新学生");
        assertEquals("ClassDetailActivity", host.current().getClass().getSimpleName());
        assertEquals(true, classNews.get("read"));
        host.back();
        assertEquals("1", host.text("message_unread_count_tv"));

        deleteMessage("放假通知");
        assertEquals(str(R.string.delete_success), host.newToast());
        assertFalse(server.store.table("message").contains(notice));
        assertEquals("[消息班有新学生]", host.texts("item_message_title").toString());
        assertFalse(host.find("message_unread_count_tv").isShown());
        // Deleting the last one empties the list.
        deleteMessage("消息班有新学生");
        assertEquals("[]", host.texts("item_message_title").toString());
    }

    private void deleteMessage(String title) {
        View row = host.find(title);
        while (row.getId() != R.id.item_message_view) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        host.settle();
        host.click(str(R.string.confirm));
    }

    // ---- push / removal ----

    @Test
    public void pushNotificationOpensItsItemWhetherTheAppRunsOrNot() {
        Map<String, Object> school = school("推送小学");
        Store.Account principal = account("13210000011", "褚校长");
        role(principal, school, 4);
        Map<String, Object> clazz = clazz(school, "推送班", 1);
        Map<String, Object> news = message(principal, school, "推送班满员了", "irayka://class/detail?classId=" + clazz.get("id"), System.currentTimeMillis());
        String extras = "{\"action\":\"1\",\"dataId\":\"" + news.get("id") + "\",\"url\":\"irayka://class/detail?classId=" + clazz.get("id") + "\",\"schoolId\":\"" + school.get("id") + "\"}";

        logIn("13210000011");
        host.push("RECEIVE", "推送班满员了", extras);
        host.push("OPENED", "推送班满员了", extras);
        assertEquals("ClassDetailActivity", host.current().getClass().getSimpleName());
        assertEquals(true, news.get("read"));

        // The app is not running: the push is kept and opened on the next start.
        com.obranor.teach.android.app.App.getInstance().closeAllActivity();
        host.settle();
        host.push("OPENED", "推送班满员了", extras);
        host = new AppHost();
        host.launch(SplashActivity.class);
        assertEquals("ClassDetailActivity", host.current().getClass().getSimpleName());
    }

    @Test
    public void removalFromTheCurrentSchoolIsToldAndLeadsToNoSchool() {
        Map<String, Object> school = school("移除小学");
        Store.Role teacher = role(account("13210000012", "卫老师"), school, 3);
        logIn("13210000012");
        assertEquals(String.valueOf(teacher.teacherId), SharedPreferenceUtil.getTeacherId());

        // The principal removes the teacher; the server pushes the news.
        server.store.roles.remove(teacher);
        host.push("RECEIVE", "您已被移除移除小学", "{\"action\":\"2\",\"schoolId\":\"" + school.get("id") + "\"}");
        assertEquals("您已被移除移除小学", host.text("content_text"));
        host.click("确定");
        assertEquals("NoSchoolActivity", host.current().getClass().getSimpleName());
        assertTrue(SharedPreferenceUtil.getTeacherId() == null || SharedPreferenceUtil.getTeacherId().isEmpty());
    }

    @Test
    public void removalLeadsToTheOtherSchoolsOrOnlyTellsWhenNotTheCurrentOne() {
        Map<String, Object> first = school("甲小学");
        Map<String, Object> second = school("乙小学");
        Map<String, Object> third = school("丙小学");
        Store.Account account = account("13210000013", "蒋老师");
        Store.Role inFirst = role(account, first, 3);
        logIn("13210000013");
        Store.Role inSecond = role(account, second, 3);
        role(account, third, 3);

        // Removed from another school than the current one: told, and nothing else changes.
        server.store.roles.remove(inSecond);
        host.push("RECEIVE", "您已被移除乙小学", "{\"action\":\"2\",\"schoolId\":\"" + second.get("id") + "\"}");
        assertEquals("您已被移除乙小学", host.text("content_text"));
        host.click("确定");
        assertTrue(host.current() instanceof IndexActivity);
        assertEquals(String.valueOf(inFirst.teacherId), SharedPreferenceUtil.getTeacherId());

        // Removed from the current school while other schools remain: pick one of them.
        server.store.roles.remove(inFirst);
        host.push("RECEIVE", "", "{\"action\":\"2\",\"schoolId\":\"" + first.get("id") + "\"}");
        assertEquals("您已被移除甲小学", host.text("content_text"));
        host.click("确定");
        assertEquals("SelectSchoolActivity", host.current().getClass().getSimpleName());
    }
}
