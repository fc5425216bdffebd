package com.obranor.teach.android;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.obranor.teach.android.moudle.classroom.ui.AddClassRoomActivity;
import com.obranor.teach.android.moudle.classroom.ui.ClassRoomManagerActivity;
import com.obranor.teach.android.moudle.course.ui.AddCourseActivity;
import com.obranor.teach.android.moudle.course.ui.CourseDetailActivity;
import com.obranor.teach.android.moudle.course.ui.CourseIntroActivity;
import com.obranor.teach.android.moudle.course.ui.CourseManagerActivity;
import com.obranor.teach.android.moudle.course.ui.CourseTypeActivity;
import com.obranor.teach.android.moudle.applyuse.ui.AddressSelectActivity;
import com.obranor.teach.android.moudle.index.ui.IndexActivity;
import com.obranor.teach.android.moudle.school.ui.EditSchoolInfoActivity;
import com.obranor.teach.android.moudle.school.ui.UpdateSchoolActivity;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.moudle.splash.ui.SplashActivity;
import com.obranor.teach.server.StandInServer;
import com.obranor.teach.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Classrooms, courses, the school. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    private StandInServer server;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        host = new AppHost();
        shadowOf(AppHost.app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        HostGallery.register();
    }

    /** A principal of one new school, logged in through the start screen; returns the school's row. */
    private Map<String, Object> principalLoggedIn(String phone, String schoolName) {
        Store.Account account = new Store.Account();
        account.id = server.store.nextId();
        account.password = "secret1";
        account.profile.put("id", server.store.nextId());
        account.profile.put("name", "张校长");
        account.profile.put("phone", phone);
        server.store.accounts.add(account);
        Map<String, Object> school = server.store.insert("school");
        school.put("name", schoolName);
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("province", "北京市");
        address.put("city", "北京市");
        address.put("region", "海淀区");
        address.put("detail", "中关村大街1号");
        school.put("address", address);
        Map<String, Object> logo = new LinkedHashMap<>();
        logo.put("url", "");
        school.put("logo", logo);
        Store.Role role = new Store.Role();
        role.roleId = server.store.nextId();
        role.roleType = 4;
        role.account = account;
        role.school = school;
        server.store.roles.add(role);
        host.launch(SplashActivity.class);
        host.type("login_user_txt", phone);
        host.type("login_password_txt", "secret1");
        host.click("login_btn_login");
        assertTrue(host.current() instanceof IndexActivity);
        // The user closes what Home pops up on a first visit (tips, ads).
        for (android.app.Dialog shown = host.dialog(); shown != null; shown = host.dialog()) {
            shown.dismiss();
            host.settle(200);
        }
        return school;
    }

    private Map<String, Object> row(String table, String name) {
        for (Map<String, Object> row : server.store.table(table)) {
            if (name.equals(row.get("name"))) {
                return row;
            }
        }
        return null;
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

    /**
     * The gallery hands over a picture to the screen that asked for it (request code 1), through
     * the host's media provider.
     */
    private void galleryAnswers() throws IOException {
        java.io.File picture = new java.io.File(AppHost.app().getExternalFilesDir(null), "gallery" + System.nanoTime() + ".jpg");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(640, 480, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.rgb(70, 130, 180));
        java.io.FileOutputStream out = new java.io.FileOutputStream(picture);
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(host.current()).callOnActivityResult(1, android.app.Activity.RESULT_OK, new Intent().setData(HostGallery.add(picture)));
        host.settle();
    }


    private boolean shows(String text) {
        try {
            return host.find(text) != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private String str(int id) {
        return AppHost.app().getString(id);
    }

    // ---- classrooms ----

    @Test
    public void classroomsAreAddedListedEditedAndDeleted() {
        Map<String, Object> school = principalLoggedIn("13700000001", "一号学校");
        host.launch(ClassRoomManagerActivity.class);
        assertTrue(shows(str(R.string.classroom_list_empty)));

        // "+" → name, capacity, remark → save.
        host.click("master_btn_img");
        assertTrue(host.current() instanceof AddClassRoomActivity);
        host.type("add_classroom_name_txt", "101教室");
        host.type("add_classroom_max_count_txt", "30");
        host.type("add_classroom_remark_txt", "一楼");
        host.click("add_classroom_btn_save");
        assertTrue(host.current() instanceof ClassRoomManagerActivity);
        Map<String, Object> classroom = row("classroom", "101教室");
        assertEquals(30, classroom.get("maxStudentCount"));
        assertEquals("一楼", classroom.get("remark"));
        assertEquals(school.get("id"), classroom.get("schoolId"));
        // The list shows it.
        assertEquals("101教室", host.text("item_classroom_manager_num"));
        assertEquals("30人", host.text("item_classroom_manager_stu_count"));

        // Row → Edit → change the name, clear the capacity.
        clickRow("item_classroom_manager_container", "101教室");
        host.click("classroom_manager_dialog_edit");
        assertEquals("101教室", host.text("add_classroom_name_txt"));
        host.type("add_classroom_name_txt", "102教室");
        host.type("add_classroom_max_count_txt", "");
        host.click("add_classroom_btn_save");
        assertTrue(host.current() instanceof ClassRoomManagerActivity);
        assertEquals("102教室", classroom.get("name"));
        assertEquals(0, classroom.get("maxStudentCount"));
        assertEquals("102教室", host.text("item_classroom_manager_num"));
        assertFalse(host.find("item_classroom_manager_stu_count_container").isShown());

        // Row → Delete → confirm.
        clickRow("item_classroom_manager_container", "102教室");
        host.click("classroom_manager_dialog_delete");
        host.click(str(R.string.confirm));
        assertEquals(str(R.string.delete_success), host.newToast());
        assertNull(row("classroom", "102教室"));
        assertTrue(shows(str(R.string.classroom_list_empty)));
    }

    @Test
    public void classroomNeedsANameAndCannotBeDeletedWhileLessonsUseIt() {
        Map<String, Object> school = principalLoggedIn("13700000002", "三号学校");
        host.launch(ClassRoomManagerActivity.class);
        host.click("master_btn_img");
        // Save is off until a name is typed, and off again when it is cleared.
        assertFalse(host.find("add_classroom_btn_save").isClickable());
        host.type("add_classroom_name_txt", "美术室");
        assertTrue(host.find("add_classroom_btn_save").isClickable());
        host.type("add_classroom_name_txt", "");
        assertFalse(host.find("add_classroom_btn_save").isClickable());
        // A capacity of 0 means no limit: the list shows no count.
        host.type("add_classroom_name_txt", "美术室");
        host.type("add_classroom_max_count_txt", "0");
        host.click("add_classroom_btn_save");
        Map<String, Object> classroom = row("classroom", "美术室");
        assertEquals(0, classroom.get("maxStudentCount"));
        assertFalse(host.find("item_classroom_manager_stu_count_container").isShown());

        // A lesson running in it now: the list shows it in use, and it can't be deleted.
        Map<String, Object> lesson = server.store.insert("lesson");
        lesson.put("classroom", classroom);
        lesson.put("startTime", System.currentTimeMillis() - 600000L);
        lesson.put("endTime", System.currentTimeMillis() + 600000L);
        host.back();
        host.launch(ClassRoomManagerActivity.class);
        assertEquals(R.mipmap.icon_inclass, shadowOf(((ImageView) host.find("item_classroom_manager_icon")).getDrawable()).getCreatedFromResId());
        clickRow("item_classroom_manager_container", "美术室");
        host.click("classroom_manager_dialog_delete");
        host.click(str(R.string.confirm));
        assertEquals(str(R.string.classroom_is_full), host.newToast());
        assertNotNull(row("classroom", "美术室"));

        // Once its lessons are over it is idle and can be deleted.
        lesson.put("startTime", System.currentTimeMillis() - 7200000L);
        lesson.put("endTime", System.currentTimeMillis() - 3600000L);
        host.back();
        host.launch(ClassRoomManagerActivity.class);
        assertEquals(R.mipmap.icon_free, shadowOf(((ImageView) host.find("item_classroom_manager_icon")).getDrawable()).getCreatedFromResId());
        clickRow("item_classroom_manager_container", "美术室");
        host.click("classroom_manager_dialog_delete");
        host.click(str(R.string.confirm));
        assertEquals(str(R.string.delete_success), host.newToast());
        assertNull(row("classroom", "美术室"));
    }

    // ---- courses ----

    @Test
    public void regularCourseIsAddedShownEditedAndDeleted() {
        Map<String, Object> school = principalLoggedIn("13700000011", "二号学校");
        host.launch(CourseManagerActivity.class);
        assertTrue(shows(str(R.string.manage_course_list_empty)));

        // "+" → type, name, lesson length → save.
        host.click("master_btn_img");
        assertTrue(host.current() instanceof AddCourseActivity);
        assertEquals(str(R.string.forty_five_minute), host.text("add_course_time_length_txt"));
        host.click("add_course_type_container");
        assertTrue(host.current() instanceof CourseTypeActivity);
        clickRow("item_course_type_container", "数学");
        assertTrue(host.current() instanceof AddCourseActivity);
        assertEquals("数学", host.text("add_course_type_txt"));
        host.type("add_course_name_txt", "少儿数学");
        host.click("add_course_time_length_container");
        host.click(str(R.string.sixty_minute));
        host.click("add_course_btn_save");
        assertTrue(host.current() instanceof CourseManagerActivity);
        Map<String, Object> course = row("course", "少儿数学");
        assertEquals(3600000L, course.get("lessonTime"));
        assertEquals(false, course.get("audition"));
        assertEquals(school.get("id"), course.get("schoolId"));
        // The list shows it.
        assertEquals("少儿数学", host.text("item_course_manager_or_class_name"));
        assertEquals("60分钟/节", host.text("item_course_manager_desc"));

        // Tap → details, with "open audition" and the manager's menu.
        clickRow("item_course_manager_container", "少儿数学");
        assertTrue(host.current() instanceof CourseDetailActivity);
        assertEquals("少儿数学", host.text("course_detail_name_txt"));
        assertEquals(str(R.string.sixty_minute), host.text("course_detail_time_length_txt"));
        assertEquals(str(R.string.open_audition), host.text("course_detail_btn_action"));
        assertFalse(host.find("course_detail_audition_container").isShown());

        // Menu → Edit → new name and length; the details reload.
        host.click("master_btn_img");
        host.click("menu_edit");
        assertTrue(host.current() instanceof AddCourseActivity);
        assertEquals("少儿数学", host.text("add_course_name_txt"));
        assertEquals(str(R.string.sixty_minute), host.text("add_course_time_length_txt"));
        host.type("add_course_name_txt", "趣味数学");
        host.click("add_course_time_length_container");
        host.click(str(R.string.ninety_minute));
        host.click("add_course_btn_save");
        assertTrue(host.current() instanceof CourseDetailActivity);
        assertEquals("趣味数学", course.get("name"));
        assertEquals(5400000L, course.get("lessonTime"));
        assertEquals("趣味数学", host.text("course_detail_name_txt"));
        assertEquals(str(R.string.ninety_minute), host.text("course_detail_time_length_txt"));

        // Menu → Delete → confirm; back on the list, which is empty again.
        host.click("master_btn_img");
        host.click("menu_delete");
        host.click(str(R.string.confirm));
        assertEquals(str(R.string.delete_success), host.newToast());
        assertNull(row("course", "趣味数学"));
        assertTrue(host.current() instanceof CourseManagerActivity);
        assertTrue(shows(str(R.string.manage_course_list_empty)));
    }

    /** A course row as the server keeps it, with its review state as the operator left it. */
    private Map<String, Object> course(Map<String, Object> school, String name, boolean audition, int status, String opinion) {
        Map<String, Object> course = server.store.insert("course");
        course.put("name", name);
        course.put("lessonTime", 2700000L);
        course.put("audition", audition);
        course.put("status", status);
        course.put("auditOpinion", opinion);
        course.put("schoolId", school.get("id"));
        if (audition) {
            course.put("description", "这是一门很有意思的试听课程，欢迎家长带孩子来体验。");
            course.put("maxAttenderCount", 10);
            Map<String, Object> price = new LinkedHashMap<>();
            price.put("current", 50.0);
            course.put("price", price);
            course.put("coverUrlList", new java.util.ArrayList<Object>());
        }
        return course;
    }

    @Test
    public void courseReviewStatesAndRefusedEditsAndDeletes() {
        Map<String, Object> school = principalLoggedIn("13700000012", "四号学校");
        course(school, "试听英语", true, 1, null);
        course(school, "试听美术", true, 3, "图片不清晰");
        Map<String, Object> piano = course(school, "钢琴", false, 0, null);
        Map<String, Object> clazz = server.store.insert("class");
        clazz.put("name", "钢琴一班");
        clazz.put("course", piano);
        clazz.put("schoolId", school.get("id"));
        host.launch(CourseManagerActivity.class);
        assertTrue(shows(str(R.string.auditing)));
        assertTrue(shows(str(R.string.audit_no_pass)));

        // Under review: details show the audition, and editing is refused.
        clickRow("item_course_manager_container", "试听英语");
        assertTrue(host.find("course_detail_audition_container").isShown());
        assertEquals("¥ 50.0", host.text("course_detail_fee_txt"));
        assertEquals("10人", host.text("course_detail_enrolling_count_txt"));
        assertEquals("四号学校", host.text("course_detail_school_msg_txt"));
        assertFalse(host.find("course_detail_no_pass").isShown());
        assertFalse(host.find("course_detail_btn_action").isShown());
        host.click("master_btn_img");
        host.click("menu_edit");
        assertEquals(str(R.string.course_is_auditing), host.newToast());
        assertTrue(host.current() instanceof CourseDetailActivity);
        host.back();

        // Rejected: the operator's opinion and an edit button.
        clickRow("item_course_manager_container", "试听美术");
        assertTrue(host.find("course_detail_no_pass").isShown());
        assertEquals("图片不清晰", host.text("course_detail_audition_option"));
        assertEquals(str(R.string.update_course), host.text("course_detail_btn_action"));
        host.back();

        // A course that a class uses can't be deleted: the classes are named.
        clickRow("item_course_manager_container", "钢琴");
        host.click("master_btn_img");
        host.click("menu_delete");
        host.click(str(R.string.confirm));
        assertTrue(shows("钢琴课程目前正在被钢琴一班使用，不能删除"));
        assertNotNull(row("course", "钢琴"));
        host.click(str(R.string.confirm));

        // A course that is gone (opened by id, as from a message): the empty view says so.
        server.store.table("course").remove(piano);
        Intent byId = new Intent(host.current(), CourseDetailActivity.class);
        byId.putExtra("courseId", String.valueOf(piano.get("id")));
        host.current().startActivity(byId);
        host.settle();
        assertTrue(host.find("empty_view").isShown());
        assertEquals(str(R.string.result_code_70), host.text("content_text"));

        // The add screen saves only with a name.
        host.launch(AddCourseActivity.class);
        assertFalse(host.find("add_course_btn_save").isClickable());
        host.type("add_course_name_txt", "书法");
        assertTrue(host.find("add_course_btn_save").isClickable());
        host.type("add_course_name_txt", "");
        assertFalse(host.find("add_course_btn_save").isClickable());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void auditionCourseIsPublishedWithIntroAndPictures() throws IOException {
        principalLoggedIn("13700000013", "五号学校");
        host.launch(CourseManagerActivity.class);
        host.click("master_btn_img");
        host.type("add_course_name_txt", "钢琴试听课");
        host.click("add_course_switch_btn");
        assertTrue(host.find("add_audition_container").isShown());
        assertEquals("五号学校", host.text("add_audition_school_msg_txt"));
        assertFalse(host.find("add_course_btn_save").isClickable());

        // The intro: text and one picture from the gallery.
        host.click("add_audition_desc_container");
        assertTrue(host.current() instanceof CourseIntroActivity);
        host.type("course_intro_desc_txt", "钢琴启蒙试听课，老师一对一指导，培养孩子的乐感和兴趣。");
        host.click("item_course_intro_img");
        host.click("picture_dialog_gallery");
        galleryAnswers();
        host.click("master_btn_update");
        assertTrue(host.current() instanceof AddCourseActivity);
        assertEquals("钢琴启蒙试听课，老师一对一指导...", host.text("add_audition_desc_txt"));

        // Fee and the most attendees.
        host.type("add_audition_fee_txt", "80");
        host.click("add_audition_student_count_container");
        host.pick(0, 20);
        host.click(str(R.string.confirm));
        assertEquals("20人", host.text("add_audition_student_count_txt"));

        // Save: the picture goes to the object store, then the course to the server, for review.
        host.click("add_course_btn_save");
        host.settle();
        assertTrue(host.current() instanceof CourseManagerActivity);
        Map<String, Object> course = row("course", "钢琴试听课");
        assertEquals(true, course.get("audition"));
        assertEquals(1, course.get("status"));
        assertEquals("钢琴启蒙试听课，老师一对一指导，培养孩子的乐感和兴趣。", course.get("description"));
        assertEquals(20, course.get("maxAttenderCount"));
        assertEquals(80.0, ((Map<String, Object>) course.get("price")).get("current"));
        List<Map<String, Object>> covers = (List<Map<String, Object>>) course.get("coverUrlList");
        assertEquals(1, covers.size());
        String key = (String) covers.get(0).get("objectKey");
        assertEquals(server.url() + "/obranor-default/" + key, covers.get(0).get("url"));
        assertNotNull(server.object("obranor-default", key));
        assertTrue(shows(str(R.string.auditing)));

        // The details show the intro, read-only, with its picture.
        clickRow("item_course_manager_container", "钢琴试听课");
        assertEquals("¥ 80.0", host.text("course_detail_fee_txt"));
        assertEquals("20人", host.text("course_detail_enrolling_count_txt"));
        host.click("course_detail_description_container");
        assertTrue(host.current() instanceof CourseIntroActivity);
        assertEquals("钢琴启蒙试听课，老师一对一指导，培养孩子的乐感和兴趣。", host.text("course_intro_desc_txt"));
        assertFalse(host.find("master_btn_update").isShown());
        assertEquals(1, ((android.widget.GridView) host.find("course_intro_img_grid")).getAdapter().getCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void auditionCourseNeedsLongIntroAndPictureAndIsReviewedAgainWhenEdited() {
        Map<String, Object> school = principalLoggedIn("13700000014", "七号学校");
        // The intro must have 20 characters, and the course at least one picture.
        host.launch(AddCourseActivity.class);
        host.type("add_course_name_txt", "舞蹈试听课");
        host.click("add_course_switch_btn");
        host.click("add_audition_desc_container");
        host.type("course_intro_desc_txt", "很好的舞蹈课");
        host.click("master_btn_update");
        assertEquals(str(R.string.intro_must_more_than_twenty), host.newToast());
        assertTrue(host.current() instanceof CourseIntroActivity);
        host.type("course_intro_desc_txt", "民族舞蹈启蒙试听课，专业老师带领孩子感受舞蹈的美。");
        host.click("master_btn_update");
        host.click("add_course_btn_save");
        assertEquals(str(R.string.must_more_than_one_image_upload), host.newToast());
        assertNull(row("course", "舞蹈试听课"));
        host.back();

        // An approved audition course: editing asks first, then it goes to review again.
        Map<String, Object> course = course(school, "试听书法", true, 2, null);
        Map<String, Object> object = server.store.insert("object");
        object.put("bucket", "obranor-default");
        object.put("key", "c0ffee");
        object.put("bytes", new byte[]{1, 2, 3});
        Map<String, Object> cover = new LinkedHashMap<>();
        cover.put("url", server.url() + "/obranor-default/c0ffee");
        cover.put("objectKey", "c0ffee");
        ((List<Object>) course.get("coverUrlList")).add(cover);
        host.launch(CourseManagerActivity.class);
        assertTrue(shows(str(R.string.can_audition)));
        clickRow("item_course_manager_container", "试听书法");
        host.click("master_btn_img");
        host.click("menu_edit");
        assertTrue(host.current() instanceof AddCourseActivity);
        assertTrue(host.find("add_audition_container").isShown());
        assertEquals("¥50.0", host.text("add_audition_fee_txt"));
        assertEquals("10人", host.text("add_audition_student_count_txt"));
        host.type("add_course_name_txt", "试听硬笔书法");
        host.click("add_course_btn_save");
        assertTrue(shows(str(R.string.update_course_tips)));
        host.click(str(R.string.confirm));
        assertTrue(host.current() instanceof CourseDetailActivity);
        assertEquals("试听硬笔书法", course.get("name"));
        assertEquals(1, course.get("status"));
        assertEquals("c0ffee", ((List<Map<String, Object>>) course.get("coverUrlList")).get(0).get("objectKey"));
        assertEquals("试听硬笔书法", host.text("course_detail_name_txt"));

        // The intro, read-only, with its picture.
        host.click("course_detail_description_container");
        assertTrue(host.current() instanceof CourseIntroActivity);
        assertEquals("这是一门很有意思的试听课程，欢迎家长带孩子来体验。", host.text("course_intro_desc_txt"));
        assertFalse(host.find("master_btn_update").isShown());
        assertEquals(1, ((android.widget.GridView) host.find("course_intro_img_grid")).getAdapter().getCount());
    }

    // ---- the school ----

    @Test
    @SuppressWarnings("unchecked")
    public void principalChangesTheSchoolLogo() throws IOException {
        Map<String, Object> school = principalLoggedIn("13700000023", "八号学校");
        host.click("index_me_container");
        host.click("institution_view");
        host.click("school_logo_container");
        host.click("picture_dialog_gallery");
        host.answer();
        assertEquals("com.yalantis.ucrop.UCropActivity", host.current().getClass().getName());
        java.io.File cropped = host.cropSquare(0xFFCC6633);
        for (int i = 0; i < 40 && "".equals(((Map<String, Object>) school.get("logo")).get("url")); i++) {
            host.settle(100);
        }
        assertTrue(host.current() instanceof UpdateSchoolActivity);
        assertEquals(str(R.string.update_success), host.newToast());
        String key = com.obranor.teach.android.utils.OSSTool.getFileMD5(cropped);
        assertNotNull(server.object("obranor-avatar", key));
        assertEquals(server.url() + "/obranor-avatar/" + key, ((Map<String, Object>) school.get("logo")).get("url"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void principalEditsTheSchoolNameAndAddress() {
        Map<String, Object> school = principalLoggedIn("13700000021", "六号学校");
        host.click("index_me_container");
        host.click("institution_view");
        assertTrue(host.current() instanceof UpdateSchoolActivity);
        assertEquals("六号学校", host.text("school_name"));
        assertEquals("北京市海淀区中关村大街1号", host.text("school_address"));

        // The name: Save shows only for a changed, non-blank name.
        host.click("school_name_container");
        assertTrue(host.current() instanceof EditSchoolInfoActivity);
        assertEquals("六号学校", host.text("edit_text"));
        host.type("edit_text", "   ");
        assertFalse(host.find("master_btn_update").isShown());
        host.type("edit_text", "六号学校");
        assertFalse(host.find("master_btn_update").isShown());
        host.type("edit_text", "六号实验学校");
        host.click("master_btn_update");
        assertTrue(host.current() instanceof UpdateSchoolActivity);
        assertEquals(str(R.string.update_success), host.newToast());
        assertEquals("六号实验学校", school.get("name"));
        assertEquals("六号实验学校", host.text("school_name"));
        assertEquals(school.get("id") + ",六号实验学校", SharedPreferenceUtil.getSchoolInfo());

        // The address: region from the picker, then the street.
        host.click("school_address_container");
        assertTrue(host.current() instanceof AddressSelectActivity);
        host.click("address_select_container");
        host.pick(0, 1);
        host.click(str(R.string.confirm));
        host.type("address_select_detail_txt", "南京路2号");
        host.click("address_select_btn_confirm");
        assertTrue(host.current() instanceof UpdateSchoolActivity);
        assertEquals(str(R.string.update_success), host.newToast());
        Map<String, Object> address = (Map<String, Object>) school.get("address");
        assertEquals("上海市", address.get("province"));
        assertEquals("南京路2号", address.get("detail"));
        assertEquals(com.obranor.teach.android.utils.ObranorUtil.formatAddress("上海市", (String) address.get("city"), (String) address.get("region"), "南京路2号"), host.text("school_address"));

        // Home's title follows the new name.
        host.back();
        host.click("index_home_container");
        assertEquals("六号实验学校", host.text("master_title"));
    }
}
