package com.obranor.teach.android;

import android.view.View;

import com.obranor.teach.android.moudle.index.ui.IndexActivity;
import com.obranor.teach.android.moudle.splash.ui.SplashActivity;
import com.obranor.teach.android.moudle.classes.ui.JoinableClassActivity;
import com.obranor.teach.android.moudle.parent.ui.AddParentActivity;
import com.obranor.teach.android.moudle.parent.ui.ParentManagerActivity;
import com.obranor.teach.android.moudle.student.ui.AddStudentActivity;
import com.obranor.teach.android.moudle.student.ui.StudentClassActivity;
import com.obranor.teach.android.moudle.student.ui.StudentDetailActivity;
import com.obranor.teach.android.moudle.student.ui.StudentManagerActivity;
import com.obranor.teach.server.StandInServer;
import com.obranor.teach.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Students and parents. */
@RunWith(RobolectricTestRunner.class)
public class StudentJobsTest {

    private StandInServer server;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        host = new AppHost();
        shadowOf(AppHost.app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.READ_CONTACTS", "android.permission.CALL_PHONE");
    }

    /** A principal of a new school, as the server holds them; returns the school row. */
    private Map<String, Object> principal(String phone, String schoolName) {
        Store.Account account = new Store.Account();
        account.id = server.store.nextId();
        account.password = "secret1";
        account.profile.put("id", server.store.nextId());
        account.profile.put("name", "校长");
        account.profile.put("phone", phone);
        server.store.accounts.add(account);
        Map<String, Object> school = server.store.insert("school");
        school.put("name", schoolName);
        Store.Role role = new Store.Role();
        role.roleId = server.store.nextId();
        role.roleType = 4;
        role.account = account;
        role.school = school;
        server.store.roles.add(role);
        return school;
    }

    /** Logs in through the start screen; one school leads to the index. */
    private void logIn(String phone) {
        host.launch(SplashActivity.class);
        host.type("login_user_txt", phone);
        host.type("login_password_txt", "secret1");
        host.click("login_btn_login");
        assertTrue(host.current() instanceof IndexActivity);
        // A principal's first visit offers importing students from the contacts: not now.
        if (host.dialog() != null) {
            host.click("import_contacts_btn_close");
        }
    }

    /** A student that someone else added to the school, with one parent. */
    private Map<String, Object> student(Map<String, Object> school, String name, String parentPhone) {
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("name", name);
        profile.put("gender", 1);
        Map<String, Object> student = server.store.insert("student");
        student.put("userProfile", profile);
        student.put("joinedClass", false);
        student.put("createUserProfileId", 0);
        student.put("schoolId", school.get("id"));
        student.put("createTime", System.currentTimeMillis());
        Map<String, Object> phoneNumber = new LinkedHashMap<>();
        phoneNumber.put("phone", parentPhone);
        Map<String, Object> parent = server.store.insert("parent");
        parent.put("name", name + "的家长");
        parent.put("type", "1");
        parent.put("zone", "86");
        parent.put("phone", parentPhone);
        parent.put("phoneNumber", phoneNumber);
        parent.put("studentId", student.get("id"));
        return student;
    }

    /** A tap on the shown text: reaches the nearest clickable view around it, as a finger would. */
    private void tap(String text) {
        View view = host.find(text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        host.settle();
    }

    private boolean shows(String text) {
        return host.describe().contains(text);
    }


    private String string(int id) {
        return AppHost.app().getString(id);
    }

    private Map<String, Object> studentNamed(String name) {
        for (Map<String, Object> student : server.store.table("student")) {
            if (name.equals(((Map<?, ?>) student.get("userProfile")).get("name"))) {
                return student;
            }
        }
        return null;
    }

    private void openStudents() {
        host.click("index_manager_container");
        tap("学生管理");
        assertTrue(host.current() instanceof StudentManagerActivity);
    }

    @Test
    public void browseAndSearchStudents() {
        Map<String, Object> school = principal("13500130001", "十三中");
        student(school, "王小明", "13500130101");
        student(school, "赵小红", "13500130102");
        student(principal("13500130002", "别的学校"), "钱小刚", "13500130103");
        logIn("13500130001");

        openStudents();
        assertEquals(string(R.string.stu_manager), host.text("master_title"));
        assertTrue(shows("王小明") && shows("赵小红"));
        assertFalse(shows("钱小刚"));

        host.type("search_txt", "小明");
        assertEquals("小明", host.text("search_keyword_txt"));
        host.click("search_keyword_container");
        assertTrue(shows("王小明"));
        assertFalse(shows("赵小红"));

        host.type("search_txt", "没有这个人");
        host.click("search_keyword_container");
        assertTrue(shows(string(R.string.student_search_list_empty)));

        host.type("search_txt", "");
        assertTrue(shows("王小明") && shows("赵小红"));
    }

    @Test
    public void addStudentWithParent() {
        Map<String, Object> school = principal("13500130003", "十三中分校");
        logIn("13500130003");
        openStudents();
        assertTrue(shows(string(R.string.student_list_empty)));

        host.click("master_btn_img");
        assertTrue(host.current() instanceof AddStudentActivity);
        host.type("username_or_age_txt", "孙小美");
        host.click("sex_txt");
        host.pick(0, 1);
        host.click("确定");
        assertEquals(string(R.string.sex_woman), host.text("sex_txt"));

        host.click("parent_info_txt");
        assertEquals("孙小美的家长", host.text("add_parent_name_txt"));
        host.type("add_parent_phone_txt", "13500130201");
        host.click("add_parent_relationship_txt");
        host.click("relation_mother");
        assertEquals(string(R.string.mother), host.text("add_parent_relationship_txt"));
        host.click("add_parent_btn_save");
        assertTrue(host.current() instanceof AddStudentActivity);
        assertEquals("13500130201", host.text("parent_info_txt"));

        host.click("add_stu_btn_save");
        host.settle();
        Map<String, Object> student = studentNamed("孙小美");
        assertNotNull(student);
        assertEquals(school.get("id"), student.get("schoolId"));
        assertEquals(2, ((Map<?, ?>) student.get("userProfile")).get("gender"));
        List<Map<String, Object>> parents = parentsOf(student);
        assertEquals(1, parents.size());
        assertEquals("13500130201", parents.get(0).get("phone"));
        assertEquals("孙小美的家长", parents.get(0).get("name"));
        assertEquals("2", parents.get(0).get("type"));
        // The new student's details show over the list, which lists the student.
        assertTrue(host.current() instanceof StudentManagerActivity);
        assertNotNull(host.dialog());
        assertEquals("孙小美", host.text("student_detail_name"));
        assertEquals("孙小美", host.text("item_stu_manager_name"));
    }

    /** An enrolling class of the school, as the class screens add it; students join through the server's enrolment rows. */
    private Map<String, Object> clazz(Map<String, Object> school, String name, int maxStudentCount, Map<String, Object>... students) {
        Map<String, Object> clazz = server.store.insert("class");
        clazz.put("name", name);
        clazz.put("status", 1);
        clazz.put("type", 1);
        clazz.put("teachMode", 2);
        clazz.put("lessonCount", 10);
        clazz.put("maxStudentCount", maxStudentCount);
        clazz.put("fee", 100.0);
        clazz.put("schoolId", school.get("id"));
        for (Map<String, Object> student : students) {
            Map<String, Object> enrolment = server.store.insert("enrolment");
            enrolment.put("classId", clazz.get("id"));
            enrolment.put("studentId", student.get("id"));
            student.put("joinedClass", true);
        }
        return clazz;
    }

    private boolean enrolled(Map<String, Object> clazz, Map<String, Object> student) {
        for (Map<String, Object> enrolment : server.store.table("enrolment")) {
            if (enrolment.get("classId").equals(clazz.get("id")) && enrolment.get("studentId").equals(student.get("id"))) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> addParentRow(Map<String, Object> student, String name, String phone) {
        Map<String, Object> phoneNumber = new LinkedHashMap<>();
        phoneNumber.put("phone", phone);
        Map<String, Object> parent = server.store.insert("parent");
        parent.put("name", name);
        parent.put("type", "2");
        parent.put("zone", "86");
        parent.put("phone", phone);
        parent.put("phoneNumber", phoneNumber);
        parent.put("studentId", student.get("id"));
        return parent;
    }

    /** The student's screen, opened by id as a message link opens it. */
    private void openStudentScreen(Map<String, Object> student) {
        android.content.Intent intent = new android.content.Intent(host.current(), StudentDetailActivity.class);
        intent.putExtra("studentId", String.valueOf(student.get("id")));
        host.current().startActivity(intent);
        host.settle();
        assertTrue(host.current() instanceof StudentDetailActivity);
    }

    @Test
    public void editStudent() {
        Map<String, Object> school = principal("13500130004", "十三中东校");
        Map<String, Object> student = student(school, "周小龙", "13500130104");
        logIn("13500130004");
        openStudents();
        tap("周小龙");
        host.click("student_detail_btn_edit");
        assertTrue(host.current() instanceof AddStudentActivity);
        assertEquals(string(R.string.update_student_info), host.text("master_title"));
        assertEquals("13500130104", host.text("parent_info_txt"));

        host.type("username_or_age_txt", "周小虎");
        host.click("add_stu_btn_save");
        host.settle();
        assertEquals("周小虎", ((Map<?, ?>) student.get("userProfile")).get("name"));
        assertEquals(1, parentsOf(student).size());
        assertEquals("13500130104", parentsOf(student).get(0).get("phone"));
        assertTrue(host.current() instanceof StudentManagerActivity);
    }

    @Test
    public void deleteStudentFromDetails() {
        Map<String, Object> school = principal("13500130005", "十三中西校");
        Map<String, Object> student = student(school, "吴小军", "13500130105");
        student(school, "郑小芳", "13500130106");
        logIn("13500130005");
        openStudents();
        tap("吴小军");
        host.click("student_detail_btn_delete");
        assertTrue(shows("确定要删除吴小军的资料?"));
        host.click("确定");
        assertEquals(string(R.string.delete_success), host.newToast());
        assertFalse(server.store.table("student").contains(student));
        assertTrue(parentsOf(student).isEmpty());
        assertFalse(shows("吴小军"));
        assertTrue(shows("郑小芳"));
    }

    @Test
    public void studentDetailsInDialogAndScreen() {
        Map<String, Object> school = principal("13500130006", "十三中南校");
        Map<String, Object> student = student(school, "冯小雨", "13500130107");
        addParentRow(student, "冯妈妈", "13500130108");
        clazz(school, "钢琴一班", 0, student);
        clazz(school, "美术班", 0, student);
        logIn("13500130006");
        openStudents();
        tap("冯小雨");
        assertEquals("冯小雨", host.text("student_detail_name"));
        assertEquals("2", host.text("student_detail_class_count"));
        assertEquals(string(R.string.choose_class_txt), host.text("student_detail_btn_action1"));
        host.click("student_detail_btn_close");
        assertEquals(null, host.dialog());

        openStudentScreen(student);
        assertEquals("冯小雨", host.text("simple_info_user_name"));
        assertEquals("冯小雨的家长、冯妈妈", host.text("parent_info_txt"));
        assertEquals("钢琴一班、美术班", host.text("stu_detail_class_txt"));

        // A student that is gone shows the empty text.
        server.store.table("student").remove(student);
        host.back();
        openStudentScreen(student);
        assertEquals(string(R.string.student_empty_text), host.text("content_text"));
    }

    @Test
    public void enrolInClassesAndWithdraw() {
        Map<String, Object> school = principal("13500130007", "十三中北校");
        Map<String, Object> student = student(school, "陈小宇", "13500130109");
        Map<String, Object> other = student(school, "褚小雪", "13500130110");
        Map<String, Object> piano = clazz(school, "钢琴二班", 0);
        Map<String, Object> full = clazz(school, "小班课", 1, other);
        logIn("13500130007");
        openStudents();
        tap("陈小宇");
        host.click("student_detail_btn_action1");
        assertTrue(host.current() instanceof JoinableClassActivity);
        assertTrue(shows("钢琴二班") && shows("小班课"));

        tap("钢琴二班");
        assertTrue(enrolled(piano, student));
        assertTrue(shows(string(R.string.joined_flag)));

        tap("小班课");
        assertEquals(string(R.string.class_stu_count_is_max), host.newToast());
        assertFalse(enrolled(full, student));

        tap("钢琴二班");
        assertTrue(shows("确定将陈小宇移除钢琴二班"));
        host.click("确定");
        assertFalse(enrolled(piano, student));
        assertFalse(shows(string(R.string.joined_flag)));

        tap("钢琴二班");
        host.back();
        tap("陈小宇");
        host.click("student_detail_class_count_container");
        assertTrue(host.current() instanceof StudentClassActivity);
        assertTrue(shows("钢琴二班"));
        tap("钢琴二班");
        host.click("确定");
        assertEquals(string(R.string.delete_success), host.newToast());
        assertFalse(enrolled(piano, student));
        assertEquals(Boolean.FALSE, student.get("joinedClass"));
        assertTrue(shows(string(R.string.class_list_student_empty)));
    }

    @Test
    public void callAParent() {
        Map<String, Object> school = principal("13500130008", "十三中中校");
        student(school, "卫小东", "13500130111");
        Map<String, Object> two = student(school, "蒋小南", "13500130112");
        addParentRow(two, "蒋妈妈", "13500130113");
        logIn("13500130008");
        openStudents();

        tap("卫小东");
        host.find("student_detail_btn_action2").performClick();
        android.content.Intent dial = shadowOf(AppHost.app()).peekNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13500130111", dial.getDataString());
        host.settle();

        tap("蒋小南");
        host.click("student_detail_btn_action2");
        assertTrue(shows("13500130113"));
        View mother = host.find("13500130113");
        while (!mother.isClickable()) {
            mother = (View) mother.getParent();
        }
        mother.performClick();
        dial = shadowOf(AppHost.app()).peekNextStartedActivity();
        assertEquals("tel:13500130113", dial.getDataString());
        host.settle();
    }

    @Test
    public void addEditAndDeleteParents() {
        Map<String, Object> school = principal("13500130009", "十三中新校");
        Map<String, Object> student = student(school, "沈小北", "13500130114");
        logIn("13500130009");
        openStudentScreen(student);
        host.click("stu_detail_parent_container");
        assertTrue(host.current() instanceof ParentManagerActivity);

        host.click("master_btn_img");
        assertTrue(host.current() instanceof AddParentActivity);
        assertFalse(host.find("add_parent_btn_save").isClickable());
        host.type("add_parent_name_txt", "沈爷爷");
        host.type("add_parent_phone_txt", "1350013");
        host.click("add_parent_btn_save");
        assertEquals(string(R.string.phone_num_is_error), host.newToast());
        host.type("add_parent_phone_txt", "13500130115");
        host.click("add_parent_relationship_txt");
        host.click(string(R.string.grandfather));
        assertEquals(string(R.string.grandfather), host.text("add_parent_relationship_txt"));
        host.click("add_parent_btn_save");
        assertEquals(string(R.string.add_success), host.newToast());
        assertTrue(host.current() instanceof ParentManagerActivity);
        assertTrue(shows("沈爷爷") && shows("13500130115") && shows(string(R.string.grandfather)));
        List<Map<String, Object>> parents = parentsOf(student);
        assertEquals(2, parents.size());
        assertEquals("沈爷爷", parents.get(1).get("name"));
        assertEquals("4", parents.get(1).get("type"));

        tap("沈爷爷");
        host.click("parent_manager_dialog_edit");
        assertEquals(string(R.string.update_parent_info), host.text("master_title"));
        host.type("add_parent_phone_txt", "13500130116");
        host.click("add_parent_btn_save");
        assertEquals(string(R.string.update_success), host.newToast());
        assertEquals("13500130116", parentsOf(student).get(1).get("phone"));
        assertTrue(shows("13500130116"));

        tap("沈爷爷");
        host.click("parent_manager_dialog_delete");
        host.click("确定");
        assertEquals(string(R.string.delete_success), host.newToast());
        assertEquals(1, parentsOf(student).size());
        assertFalse(shows("沈爷爷"));

        // The last parent stays: delete does nothing.
        tap("沈小北的家长");
        host.click("parent_manager_dialog_delete");
        assertNotNull(host.dialog());
        assertEquals(1, parentsOf(student).size());
    }

    @Test
    public void addStudentRefusesMissingInput() {
        principal("13500130010", "十三中老校");
        logIn("13500130010");
        openStudents();
        host.click("master_btn_img");
        assertFalse(host.find("add_stu_btn_save").isClickable());
        host.type("username_or_age_txt", "韩小梅");
        host.click("sex_txt");
        host.click("确定");
        assertEquals(string(R.string.sex_man), host.text("sex_txt"));
        // Without a parent the save button stays off.
        assertFalse(host.find("add_stu_btn_save").isClickable());
        int before = server.store.table("student").size();

        // Leaving with changes asks first.
        host.click("master_btn_back");
        assertTrue(shows(string(R.string.current_info_no_save)));
        host.click("确定");
        assertTrue(host.current() instanceof StudentManagerActivity);
        assertEquals(before, server.store.table("student").size());
    }

    private List<Map<String, Object>> parentsOf(Map<String, Object> student) {
        List<Map<String, Object>> parents = new java.util.ArrayList<>();
        for (Map<String, Object> parent : server.store.table("parent")) {
            if (parent.get("studentId").equals(student.get("id"))) {
                parents.add(parent);
            }
        }
        return parents;
    }
}
