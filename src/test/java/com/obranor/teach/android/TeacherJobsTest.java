package com.obranor.teach.android;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obranor.teach.android.bean.TeacherBean;
import com.obranor.teach.android.moudle.account.ui.LoginActivity;
import com.obranor.teach.android.moudle.index.ui.IndexActivity;
import com.obranor.teach.android.moudle.splash.ui.SplashActivity;
import com.obranor.teach.android.moudle.teacher.ui.ConfirmInviteActivity;
import com.obranor.teach.android.moudle.teacher.ui.ContactsToInviteTeacherAcivity;
import com.obranor.teach.android.moudle.teacher.ui.DealTeacherApplyActivity;
import com.obranor.teach.android.moudle.teacher.ui.InviteSuccessActivity;
import com.obranor.teach.android.moudle.teacher.ui.InviteWayListActivity;
import com.obranor.teach.android.moudle.teacher.ui.PhoneEmailInviteTeacherActivity;
import com.obranor.teach.android.moudle.teacher.ui.TeacherDetailActivity;
import com.obranor.teach.android.moudle.teacher.ui.TeacherManagerActivity;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.server.StandInServer;
import com.obranor.teach.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browse teachers, invite by phone or e-mail, invite by a WeChat/QQ link, invite from the contacts,
 * approve or reject a request, teacher details, edit type and join date, re-invite, remove a teacher.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherJobsTest {

    private static final long MINUTE = 60 * 1000L;

    private StandInServer server;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        host = new AppHost();
        shadowOf(AppHost.app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
    }

    // ---- seeding what the server holds ----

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

    /** A school whose principal has the phone; returns the school row. */
    private Map<String, Object> principal(String phone, String schoolName) {
        Map<String, Object> school = server.store.insert("school");
        school.put("name", schoolName);
        Store.Role role = new Store.Role();
        role.roleId = server.store.nextId();
        role.roleType = 4;
        role.account = account(phone, "张校长");
        role.school = school;
        server.store.roles.add(role);
        return school;
    }

    /** A teacher row of the school and its role, as an invitation and its answer leave them. */
    private Map<String, Object> teacher(Map<String, Object> school, String phone, String name, int status) {
        Store.Account account = account(phone, name);
        Map<String, Object> teacher = server.store.insert("teacher");
        teacher.put("status", status);
        teacher.put("type", status == TeacherBean.STATUS_NOT_ACTIVE ? 0 : 3);
        teacher.put("joinTime", System.currentTimeMillis());
        teacher.put("userProfile", account.profile);
        teacher.put("schoolId", school.get("id"));
        Store.Role role = new Store.Role();
        role.roleId = server.store.nextId();
        role.roleType = 3;
        role.teacherStatus = status;
        role.teacherId = (Integer) teacher.get("id");
        role.account = account;
        role.school = school;
        server.store.roles.add(role);
        return teacher;
    }

    private Store.Role roleOf(Map<String, Object> teacher) {
        for (Store.Role role : server.store.roles) {
            if (role.roleType == 3 && role.teacherId == (Integer) teacher.get("id")) {
                return role;
            }
        }
        return null;
    }

    /** A lesson of the teacher in a class of the school, starting at the given time. */
    private void lesson(Map<String, Object> school, Map<String, Object> teacher, long start) {
        Map<String, Object> course = new LinkedHashMap<>();
        course.put("id", server.store.nextId());
        course.put("name", "钢琴课");
        course.put("lessonTime", 45 * MINUTE);
        Map<String, Object> clazz = server.store.insert("class");
        clazz.put("name", "钢琴班");
        clazz.put("status", 3);
        clazz.put("type", 1);
        clazz.put("teachMode", 2);
        clazz.put("lessonCount", 2);
        clazz.put("maxStudentCount", 20);
        clazz.put("fee", 100);
        clazz.put("course", course);
        clazz.put("schoolId", school.get("id"));
        Map<String, Object> lesson = server.store.insert("lesson");
        lesson.put("num", 0);
        lesson.put("startTime", start);
        lesson.put("endTime", start + 45 * MINUTE);
        lesson.put("clazz", clazz);
        lesson.put("teacher", teacher);
    }

    private List<Map<String, Object>> messagesTo(Map<String, Object> teacher) {
        Object profileId = ((Map<?, ?>) teacher.get("userProfile")).get("id");
        List<Map<String, Object>> messages = new ArrayList<>();
        for (Map<String, Object> message : server.store.table("message")) {
            if (profileId.equals(message.get("toProfileId"))) {
                messages.add(message);
            }
        }
        return messages;
    }

    /** HostContacts's phone book with the columns a query asks for, in its order, as a provider answers. */
    public static class ProjectedContacts extends HostContacts {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor all = super.query(uri, projection, selection, selectionArgs, sortOrder);
            if (projection == null) {
                return all;
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            while (all.moveToNext()) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = all.getString(all.getColumnIndexOrThrow(projection[i]));
                }
                cursor.addRow(row);
            }
            all.close();
            return cursor;
        }
    }

    // ---- driving the app ----

    /** Logs in from the start as the principal of one school: Index, with its first-day dialogs closed. */
    private void logIn(String phone) {
        host.launch(SplashActivity.class);
        host.type("login_user_txt", phone);
        host.type("login_password_txt", "secret1");
        host.click("login_btn_login");
        assertTrue(host.current() instanceof IndexActivity);
        while (host.dialog() != null && host.dialog().findViewById(R.id.import_contacts_btn_close) != null) {
            host.click("import_contacts_btn_close");
        }
    }

    /** Index[Manage] → "老师管理". */
    private void openTeachers() {
        host.click("index_manager_container");
        tap(str(R.string.home_teacher_manager));
        assertTrue(host.current() instanceof TeacherManagerActivity);
    }

    /** Back to Index and into the teacher list again, which loads it anew. */
    private void reopenTeachers() {
        while (!(host.current() instanceof IndexActivity)) {
            host.back();
        }
        openTeachers();
    }

    /** A tap on a shown text reaches the clickable view that holds it, as a finger does. */
    private void tap(String text) {
        View view = host.find(text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        host.settle();
    }

    /** A view of the list row that shows the text. */
    private View inRow(String text, String idName) {
        View view = host.find(text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view.findViewById(AppHost.app().getResources().getIdentifier(idName, "id", AppHost.app().getPackageName()));
    }

    /** Taps the view and returns the activity it asks the phone to start, before the host follows it. */
    private Intent started(String idName) {
        host.find(idName).performClick();
        Intent intent = shadowOf(AppHost.app()).peekNextStartedActivity();
        host.settle();
        return intent;
    }

    /** Taps the view and waits for the server's answer to start an activity; returns it unfollowed. */
    private Intent startedAfterAnswer(String idName) {
        host.find(idName).performClick();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent intent = shadowOf(AppHost.app()).peekNextStartedActivity();
            if (intent != null) {
                host.settle();
                return intent;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    /** The names in the teacher list, as its adapter holds them (rows out of view included). */
    private List<String> teacherNames() {
        List<String> names = new ArrayList<>();
        for (Object teacher : host.rows("layout_manager_recy")) {
            names.add(((TeacherBean) teacher).getUserProfile().getName());
        }
        return names;
    }

    private static String str(int id) {
        return AppHost.app().getString(id);
    }



    // ---- browse teachers ----

    @Test
    public void teachersAreListedWithTheirStatusAndSearched() {
        Map<String, Object> school = principal("13600000101", "一小");
        teacher(school, "13600000102", "王老师", TeacherBean.STATUS_WORKING);
        teacher(school, "13600000103", "李老师", TeacherBean.STATUS_NOT_ACTIVE);
        teacher(school, "13600000104", "赵老师", TeacherBean.STATUS_LEAVE);
        teacher(school, "13600000105", "钱老师", TeacherBean.STATUS_WAIT_ALLOW);
        teacher(school, "13600000106", "孙老师", TeacherBean.STATUS_REJECTED);
        logIn("13600000101");
        openTeachers();
        assertEquals(Arrays.asList("王老师", "李老师", "赵老师", "钱老师"), teacherNames());
        assertEquals(Arrays.asList(str(R.string.wait_activation), str(R.string.teacher_quit_text), str(R.string.teacher_audit_text)),
                host.texts("item_teacher_manager_wait_activation"));

        // The typed word waits in its chip; a tap on the chip searches by name or number.
        host.type("search_txt", "王");
        assertEquals(4, teacherNames().size());
        host.click("search_keyword_container");
        assertEquals(Arrays.asList("王老师"), teacherNames());
        host.type("search_txt", "13600000103");
        host.click("search_keyword_container");
        assertEquals(Arrays.asList("李老师"), teacherNames());
        host.type("search_txt", "周");
        host.click("search_keyword_container");
        assertTrue(teacherNames().isEmpty());
        assertTrue(host.describe().contains(str(R.string.teacher_search_list_empty)));
        host.type("search_txt", "");
        assertEquals(4, teacherNames().size());

        // A request waiting for approval opens the approval screen, any other row the details.
        tap("钱老师");
        assertTrue(host.current() instanceof DealTeacherApplyActivity);
        host.back();
        tap("王老师");
        assertTrue(host.current() instanceof TeacherDetailActivity);
    }

    // ---- invite by phone or e-mail ----

    @Test
    public void teacherIsInvitedByPhoneAndFindsTheInvitation() {
        Map<String, Object> school = principal("13600000201", "二小");
        logIn("13600000201");
        openTeachers();
        host.click("master_btn_img");
        assertTrue(host.current() instanceof InviteWayListActivity);
        host.click("invite_way_phone_or_email_container");
        host.type("invate_teacher_import_phone", "13600000202");
        host.click("invate_teacher_btn_join");
        assertTrue(host.current() instanceof InviteSuccessActivity);
        assertEquals("13600000202", host.text("invite_success_name"));

        // The server made the account and holds the invitation that joining as an invited teacher finds in its roles.
        Store.Account invited = server.store.findAccount("phone", "13600000202");
        assertNotNull(invited);
        List<Store.Role> roles = server.store.rolesOf(invited);
        assertEquals(1, roles.size());
        assertEquals(3, roles.get(0).roleType);
        assertEquals(TeacherBean.STATUS_NOT_ACTIVE, roles.get(0).teacherStatus);
        assertEquals(school, roles.get(0).school);
        Map<String, Object> teacher = server.store.find("teacher", String.valueOf(roles.get(0).teacherId));
        assertEquals(TeacherBean.STATUS_NOT_ACTIVE, teacher.get("status"));
        assertEquals(1, messagesTo(teacher).size());
        assertTrue(String.valueOf(messagesTo(teacher).get(0).get("detailUrl"))
                .startsWith("irayka://teacher/join?teacherId=" + teacher.get("id") + "&schoolId=" + school.get("id")));

        host.click("invite_btn_success");
        host.back();
        assertTrue(host.current() instanceof TeacherManagerActivity);
        reopenTeachers();
        assertEquals(1, teacherNames().size());
        assertEquals(Arrays.asList(str(R.string.wait_activation)), host.texts("item_teacher_manager_wait_activation"));
    }

    @Test
    public void inviteChecksTheInputAndRefusesAJoinedTeacher() {
        Map<String, Object> school = principal("13600000301", "三小");
        teacher(school, "13600000302", "周老师", TeacherBean.STATUS_WORKING);
        Map<String, Object> left = teacher(school, "13600000303", "吴老师", TeacherBean.STATUS_LEAVE);
        logIn("13600000301");
        openTeachers();
        host.click("master_btn_img");
        host.click("invite_way_phone_or_email_container");
        assertFalse(host.find("invate_teacher_btn_join").isClickable());

        host.type("invate_teacher_import_phone", "1360000");
        host.click("invate_teacher_btn_join");
        assertEquals(str(R.string.email_or_phone_format_error), host.newToast());
        assertNull(server.store.findAccount("phone", "1360000"));

        host.type("invate_teacher_import_phone", "13600000302");
        host.click("invate_teacher_btn_join");
        assertEquals(str(R.string.teacher_is_joined), host.newToast());
        assertTrue(host.current() instanceof PhoneEmailInviteTeacherActivity);

        // One who left is invited again on the same row.
        host.type("invate_teacher_import_phone", "13600000303");
        host.click("invate_teacher_btn_join");
        assertTrue(host.current() instanceof InviteSuccessActivity);
        assertEquals(TeacherBean.STATUS_NOT_ACTIVE, left.get("status"));
        assertEquals(TeacherBean.STATUS_NOT_ACTIVE, roleOf(left).teacherStatus);

        host.click("invite_btn_success");
        host.click("invite_way_phone_or_email_container");
        host.type("invate_teacher_import_phone", "wu@school.cn");
        host.click("invate_teacher_btn_join");
        assertEquals("wu@school.cn", host.text("invite_success_name"));
        Store.Account byEmail = server.store.findAccount("email", "wu@school.cn");
        assertEquals(TeacherBean.STATUS_NOT_ACTIVE, server.store.rolesOf(byEmail).get(0).teacherStatus);
    }

    // ---- invite by a link ----

    @Test
    public void inviteLinkIsSharedToWeChatOrQqWhereInstalled() {
        principal("13600000401", "四小");
        logIn("13600000401");
        openTeachers();
        host.click("master_btn_img");
        // Neither app is on this phone: their rows are not offered.
        assertFalse(host.find("invite_way_wechat_container").isShown());
        assertFalse(host.find("invite_way_qq_container").isShown());
        host.back();

        for (String name : new String[]{"com.tencent.mm", "com.tencent.mobileqq"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(AppHost.app().getPackageManager()).installPackage(info);
        }
        host.click("master_btn_img");
        Intent wechat = startedAfterAnswer("invite_way_wechat_container");
        assertEquals(Intent.ACTION_SEND, wechat.getAction());
        assertEquals("com.tencent.mm", wechat.getPackage());
        String shared = wechat.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("四小\n张校长" + str(R.string.invite_you_join) + "四小\n" + server.url() + "/invite?"));
        assertTrue(shared.contains("urlType=1"));
        assertTrue(host.find("invite_way_qq_container").isEnabled());

        Intent qq = startedAfterAnswer("invite_way_qq_container");
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        assertTrue(qq.getStringExtra(Intent.EXTRA_TEXT).contains("urlType=2"));
    }

    // ---- invite from the contacts ----

    @Test
    public void contactsAreUploadedListedAndInvited() {
        Map<String, Object> school = principal("13600000501", "五小");
        teacher(school, "13600000503", "陈老师", TeacherBean.STATUS_WORKING);
        HostContacts.register();
        Robolectric.setupContentProvider(ProjectedContacts.class, ContactsContract.AUTHORITY);
        HostContacts.add("郑老师", "136 0000 0502");
        HostContacts.add("陈老师", "13600000503");
        HostContacts.add("冯老师", "13600000504");
        shadowOf(AppHost.app()).grantPermissions("android.permission.READ_CONTACTS");
        logIn("13600000501");
        openTeachers();
        host.click("master_btn_img");
        host.click("invite_way_contacts_container");
        assertTrue(host.current() instanceof ContactsToInviteTeacherAcivity);
        assertEquals(Arrays.asList("郑老师", "陈老师", "冯老师"), host.texts("item_contacts_to_invite_name"));
        assertEquals(Arrays.asList("13600000502", "13600000503", "13600000504"), host.texts("item_contacts_to_invite_phone_or_email"));
        // Who already teaches here has no invite button.
        assertFalse(inRow("陈老师", "item_contacts_to_invite_btn_invite").isShown());
        assertEquals(str(R.string.invite_is_join), ((TextView) inRow("陈老师", "item_contacts_to_invite_activation")).getText().toString());

        inRow("郑老师", "item_contacts_to_invite_btn_invite").performClick();
        host.settle();
        assertTrue(host.current() instanceof ConfirmInviteActivity);
        assertEquals("郑老师", host.text("confirm_invite_name"));
        assertEquals("13600000502", host.text("confirm_invite_account"));
        assertEquals("邀请TA加入五小", host.text("confirm_invite_school"));
        host.click("confirm_invite_btn_confirm");
        assertTrue(host.current() instanceof InviteSuccessActivity);
        Store.Account invited = server.store.findAccount("phone", "13600000502");
        assertEquals("郑老师", invited.profile.get("name"));
        assertEquals(TeacherBean.STATUS_NOT_ACTIVE, server.store.rolesOf(invited).get(0).teacherStatus);

        host.click("invite_btn_success");
        assertTrue(host.current() instanceof ContactsToInviteTeacherAcivity);
        assertEquals(str(R.string.wait_activation), ((TextView) inRow("郑老师", "item_contacts_to_invite_activation")).getText().toString());

        host.type("search_txt", "冯");
        host.settle();
        assertEquals(Arrays.asList("冯老师"), host.texts("item_contacts_to_invite_name"));
        host.type("search_txt", "0503");
        host.settle();
        assertEquals(Arrays.asList("陈老师"), host.texts("item_contacts_to_invite_name"));
    }

    // ---- approve or reject a request ----

    @Test
    public void requestsToJoinAreApprovedOrRejected() {
        Map<String, Object> school = principal("13600000601", "六小");
        Map<String, Object> allowed = teacher(school, "13600000602", "褚老师", TeacherBean.STATUS_WAIT_ALLOW);
        Map<String, Object> rejected = teacher(school, "13600000603", "卫老师", TeacherBean.STATUS_WAIT_ALLOW);
        allowed.put("joinTime", 0L);
        logIn("13600000601");
        openTeachers();
        tap("褚老师");
        assertEquals("褚老师" + str(R.string.apply_join), host.text("teacher_name"));
        host.click("allow_join_btn");
        assertEquals(str(R.string.is_allow), host.text("join_state_text"));
        assertEquals("褚老师" + str(R.string.is_joined), host.text("after_control_state"));
        assertFalse(host.find("control_view").isShown());
        assertEquals(TeacherBean.STATUS_WORKING, allowed.get("status"));
        assertEquals(TeacherBean.STATUS_WORKING, roleOf(allowed).teacherStatus);
        assertTrue((Long) allowed.get("joinTime") > 0);

        host.back();
        tap("卫老师");
        host.click("reject_join_btn");
        assertEquals(str(R.string.is_reject), host.text("join_state_text"));
        assertEquals(TeacherBean.STATUS_REJECTED, rejected.get("status"));
        assertEquals(TeacherBean.STATUS_REJECTED, roleOf(rejected).teacherStatus);
        assertTrue(String.valueOf(messagesTo(rejected).get(0).get("detailUrl")).startsWith("irayka://teacher/reject?teacherId="));
        // In the list the approved one works here, the rejected one is gone.
        reopenTeachers();
        assertEquals(Arrays.asList("褚老师"), teacherNames());
        assertTrue(host.texts("item_teacher_manager_wait_activation").isEmpty());
    }

    @Test
    public void aRequestDecidedMeanwhileCannotBeDecidedAgain() {
        Map<String, Object> school = principal("13600000701", "七小");
        Map<String, Object> teacher = teacher(school, "13600000702", "蒋老师", TeacherBean.STATUS_WAIT_ALLOW);
        logIn("13600000701");
        openTeachers();
        tap("蒋老师");
        assertEquals("136******702", host.text("teacher_phone"));
        // Decided on another phone of the school's meanwhile.
        teacher.put("status", 5);
        roleOf(teacher).teacherStatus = 5;
        host.click("allow_join_btn");
        assertEquals(str(R.string.audit_failed), host.newToast());
        assertEquals(TeacherBean.STATUS_REJECTED, teacher.get("status"));
        assertTrue(host.find("control_view").isShown());

        // Opened again, the screen shows the decision.
        host.back();
        tap("蒋老师");
        assertEquals(str(R.string.is_reject), host.text("join_state_text"));
    }

    // ---- teacher details ----

    @Test
    public void detailsShowTheProfileAndLessonsAndContactTheTeacher() {
        Map<String, Object> school = principal("13600000801", "八小");
        Map<String, Object> teacher = teacher(school, "13600000802", "沈老师", TeacherBean.STATUS_WORKING);
        Map<String, Object> profile = (Map<String, Object>) teacher.get("userProfile");
        profile.put("gender", 2);
        profile.put("degree", 3);
        profile.put("graduationSchool", "师范大学");
        profile.put("email", "shen@school.cn");
        long now = System.currentTimeMillis();
        lesson(school, teacher, now - 24 * 60 * MINUTE);
        lesson(school, teacher, now + 24 * 60 * MINUTE);
        lesson(school, teacher, now + 48 * 60 * MINUTE);
        Calendar join = Calendar.getInstance();
        join.set(2020, Calendar.SEPTEMBER, 1);
        teacher.put("joinTime", join.getTimeInMillis());
        logIn("13600000801");
        openTeachers();
        tap("沈老师");
        assertEquals("沈老师", host.text("simple_info_user_name"));
        assertEquals(str(R.string.sex_woman), host.text("simple_info_user_info"));
        assertEquals(str(R.string.degree_regular_college), host.text("degree_txt"));
        assertEquals("师范大学", host.text("graduate_school_txt"));
        assertEquals(str(R.string.teacher_type_regular), host.text("teacher_type_txt"));
        assertEquals("2020年09月01日", host.text("join_time_txt"));
        assertEquals("2节课", host.text("teacher_class_form_txt"));
        assertEquals("shen@school.cn", host.text("teacher_email_tv"));

        Intent dial = started("teacher_info_phone_container");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13600000802", dial.getDataString());
        Intent mail = started("teacher_info_email_container");
        assertTrue(mail.getDataString(), mail.getDataString().startsWith("mailto:shen@school.cn"));

        // An invitation not yet taken up: its status instead of lessons, degree and school.
        host.back();
        teacher(school, "13600000803", "韩老师", TeacherBean.STATUS_NOT_ACTIVE);
        host.type("search_txt", "韩");
        host.click("search_keyword_container");
        tap("韩老师");
        assertEquals(str(R.string.wait_activation), host.text("teacher_status_txt"));
        assertFalse(host.find("teacher_detail_class_form_container").isShown());
        assertFalse(host.find("teacher_info_degree_container").isShown());
        assertFalse(host.find("teacher_info_email_container").isShown());
    }

    // ---- edit type and join date ----

    @Test
    public void typeAndJoinDateAreEditedButNotForATeacherWhoLeft() {
        Map<String, Object> school = principal("13600000901", "九小");
        Map<String, Object> teacher = teacher(school, "13600000902", "杨老师", TeacherBean.STATUS_WORKING);
        teacher(school, "13600000903", "朱老师", TeacherBean.STATUS_LEAVE);
        logIn("13600000901");
        openTeachers();
        tap("杨老师");

        host.click("teacher_type_txt");
        assertEquals(Arrays.asList(str(R.string.teacher_type_probation), str(R.string.teacher_type_practice), str(R.string.teacher_type_regular)),
                Arrays.asList(host.pickers().get(0).getDisplayedValues()));
        assertEquals(2, host.pickers().get(0).getValue());
        host.pick(0, 1);
        host.click("tv_finish");
        assertEquals(str(R.string.update_success), host.newToast());
        assertTrue(host.pickers().isEmpty());
        assertEquals(str(R.string.teacher_type_practice), host.text("teacher_type_txt"));
        assertEquals(2, teacher.get("type"));

        host.click("join_time_txt");
        // No day after today is offered.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1900, host.pickers().get(0).getMaxValue());
        host.pick(0, 2019 - 1900);
        host.pick(1, Calendar.MARCH);
        host.pick(2, 14);
        host.click(str(R.string.save));
        assertEquals(str(R.string.update_success), host.newToast());
        assertEquals("2019年03月15日", host.text("join_time_txt"));
        Calendar saved = Calendar.getInstance();
        saved.setTimeInMillis((Long) teacher.get("joinTime"));
        assertEquals(2019, saved.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, saved.get(Calendar.MONTH));
        assertEquals(15, saved.get(Calendar.DAY_OF_MONTH));

        host.back();
        tap("朱老师");
        assertEquals(str(R.string.teacher_quit_text), host.text("teacher_status_txt"));
        host.click("teacher_type_txt");
        host.click("join_time_txt");
        assertTrue(host.pickers().isEmpty());
        assertFalse(host.find("master_btn_img").isShown());
    }

    // ---- re-invite ----

    @Test
    public void aPendingTeacherIsInvitedAgain() {
        Map<String, Object> school = principal("13600001001", "十小");
        Map<String, Object> byPhone = teacher(school, "13600001002", "秦老师", TeacherBean.STATUS_NOT_ACTIVE);
        Map<String, Object> byEmail = teacher(school, "13600001003", "许老师", TeacherBean.STATUS_NOT_ACTIVE);
        ((Map<String, Object>) byEmail.get("userProfile")).put("email", "xu@school.cn");
        logIn("13600001001");
        openTeachers();

        tap("秦老师");
        host.click("master_btn_img");
        assertEquals(str(R.string.invite_again), host.text("menu_edit"));
        host.click("menu_edit");
        assertTrue(host.current() instanceof InviteSuccessActivity);
        assertEquals("13600001002", host.text("invite_success_name"));
        assertEquals(1, messagesTo(byPhone).size());
        host.click("invite_btn_success");

        // From the status row: again by e-mail, or to another number or address.
        host.back();
        tap("许老师");
        host.click("teacher_status_container");
        host.click("teacher_dialog_status_reinvite");
        assertTrue(host.current() instanceof InviteSuccessActivity);
        assertEquals("xu@school.cn", host.text("invite_success_name"));
        assertEquals(1, messagesTo(byEmail).size());
        host.click("invite_btn_success");
        host.click("teacher_status_container");
        host.click("teacher_dialog_status_update_phone");
        assertTrue(host.current() instanceof PhoneEmailInviteTeacherActivity);
    }

    // ---- remove a teacher ----

    @Test
    public void aRemovedTeacherHasLeftAndAWithdrawnInvitationIsGone() {
        Map<String, Object> school = principal("13600001101", "十一小");
        Map<String, Object> working = teacher(school, "13600001102", "何老师", TeacherBean.STATUS_WORKING);
        Map<String, Object> pending = teacher(school, "13600001103", "吕老师", TeacherBean.STATUS_NOT_ACTIVE);
        Store.Account pendingAccount = server.store.findAccount("phone", "13600001103");
        logIn("13600001101");
        openTeachers();

        tap("何老师");
        host.click("master_btn_img");
        assertEquals(str(R.string.delete), host.text("menu_delete"));
        host.click("menu_delete");
        host.click("confirm_button");
        assertEquals(str(R.string.delete_success), host.newToast());
        assertTrue(host.current() instanceof TeacherManagerActivity);
        reopenTeachers();
        assertEquals(Arrays.asList("何老师", "吕老师"), teacherNames());
        assertEquals(Arrays.asList(str(R.string.teacher_quit_text), str(R.string.wait_activation)), host.texts("item_teacher_manager_wait_activation"));
        assertEquals(TeacherBean.STATUS_LEAVE, working.get("status"));
        assertEquals(TeacherBean.STATUS_LEAVE, roleOf(working).teacherStatus);

        tap("吕老师");
        host.click("master_btn_img");
        assertEquals(str(R.string.invite_again), host.text("menu_edit"));
        host.click("menu_delete");
        host.click("confirm_button");
        assertNull(server.store.find("teacher", String.valueOf(pending.get("id"))));
        assertTrue(server.store.rolesOf(pendingAccount).isEmpty());

        // The removed teacher, logging in, is told of leaving the school.
        host = new AppHost();
        SharedPreferenceUtil.initSharePreference("obranor_teach_userinfo").edit().clear().commit();
        host.launch(SplashActivity.class);
        host.type("login_user_txt", "13600001102");
        host.type("login_password_txt", "secret1");
        host.click("login_btn_login");
        assertEquals(str(R.string.is_exit_this_school), host.newToast());
        assertTrue(host.current() instanceof LoginActivity);
    }
}
