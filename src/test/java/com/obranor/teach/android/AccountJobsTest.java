package com.obranor.teach.android;

import android.app.Activity;
import android.view.View;

import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.TeacherBean;
import com.obranor.teach.android.moudle.account.ui.CodeLoginActivity;
import com.obranor.teach.android.moudle.account.ui.LoginActivity;
import com.obranor.teach.android.moudle.applyuse.ui.ApplyUseActivity;
import com.obranor.teach.android.moudle.index.ui.IndexActivity;
import com.obranor.teach.android.moudle.school.ui.NoSchoolActivity;
import com.obranor.teach.android.moudle.school.ui.SelectSchoolActivity;
import com.obranor.teach.android.moudle.splash.ui.SplashActivity;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.server.StandInServer;
import com.obranor.teach.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in and account jobs: code log-in, register, apply for a trial school, join as an invited
 * teacher, switch school, retrieve the password, change it, log out, the profile, about and update,
 * feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private StandInServer server;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        host = new AppHost();
        shadowOf(AppHost.app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    private static String string(int id) {
        return AppHost.app().getString(id);
    }


    /** An account the server knows, with a password, that has logged in before from the given devices. */
    private Store.Account account(String phoneOrEmail, String... devices) {
        Store.Account account = new Store.Account();
        account.id = server.store.nextId();
        account.password = "secret1";
        account.profile.put("id", server.store.nextId());
        account.profile.put("name", "");
        account.profile.put(phoneOrEmail.contains("@") ? "email" : "phone", phoneOrEmail);
        server.store.accounts.add(account);
        for (String device : devices) {
            Map<String, Object> row = server.store.insert("device");
            row.put("accountId", account.id);
            row.put("clientId", device);
        }
        return account;
    }

    /** A school with a role of the given type for the account (a teacher role with its "teacher" row). */
    private Store.Role role(Store.Account account, String schoolName, int roleType, int teacherStatus) {
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("province", "上海市");
        address.put("city", "上海市");
        address.put("region", "黄浦区");
        address.put("detail", "人民路1号");
        Map<String, Object> school = server.store.insert("school");
        school.put("name", schoolName);
        school.put("address", address);
        Store.Role role = new Store.Role();
        role.roleId = server.store.nextId();
        role.roleType = roleType;
        role.account = account;
        role.school = school;
        if (roleType == 3) {
            Map<String, Object> teacher = server.store.insert("teacher");
            teacher.put("status", teacherStatus);
            teacher.put("type", 0);
            teacher.put("joinTime", System.currentTimeMillis());
            teacher.put("userProfile", account.profile);
            teacher.put("schoolId", school.get("id"));
            role.teacherStatus = teacherStatus;
            role.teacherId = (Integer) teacher.get("id");
        }
        server.store.roles.add(role);
        return role;
    }

    private void logIn(String name, String password) {
        host.launch(SplashActivity.class);
        host.type("login_user_txt", name);
        host.type("login_password_txt", password);
        host.click("login_btn_login");
    }

    private String codeFor(String target) {
        return server.store.codes.get(target);
    }

    // Log in with a code

    @Test
    public void passwordLoginFromANewDeviceGoesThroughACodeLoginOnce() {
        Store.Account account = account("13100000301", "an-older-phone");
        role(account, "三〇一学校", 4, 0);
        logIn("13100000301", "secret1");
        assertTrue(host.current() instanceof CodeLoginActivity);
        assertEquals("13100000301", host.text("retrieve_phone_txt"));

        host.click("retrieve_btn_send_verify");
        assertEquals(string(R.string.verify_success), host.newToast());
        assertTrue(host.text("retrieve_btn_send_verify").matches(".*\\(\\d+\\)"));
        assertFalse(host.find("retrieve_btn_send_verify").isClickable());
        host.type("retrieve_verify_code_txt", codeFor("phone:13100000301"));
        host.click("retrieve_btn_next");
        assertTrue(host.current() instanceof IndexActivity);
        assertEquals("三〇一学校", ObranorUtil.getSchoolName());

        // The device is known now: the password is enough.
        SharedPreferenceUtil.initSharePreference("obranor_teach_userinfo").edit().clear().commit();
        host = new AppHost();
        logIn("13100000301", "secret1");
        assertTrue(host.current() instanceof IndexActivity);
    }

    @Test
    public void codeLoginRefusesWrongStaleOrMissingInput() {
        account("13100000302", "an-older-phone");
        logIn("13100000302", "secret1");
        assertTrue(host.current() instanceof CodeLoginActivity);

        host.type("retrieve_phone_txt", "");
        host.click("retrieve_btn_send_verify");
        assertEquals(string(R.string.phoneNum_is_empty), host.newToast());

        // Not a phone number, so taken as an e-mail address, which the server refuses: the
        // countdown stops.
        host.type("retrieve_phone_txt", "1310000030");
        host.click("retrieve_btn_send_verify");
        assertEquals(string(R.string.result_code_54), host.newToast());
        assertEquals(string(R.string.register_sendVerifyCode), host.text("retrieve_btn_send_verify"));
        assertTrue(host.find("retrieve_btn_send_verify").isClickable());

        host.type("retrieve_phone_txt", "13100000302");
        host.click("retrieve_btn_send_verify");
        String code = codeFor("phone:13100000302");
        host.type("retrieve_verify_code_txt", code.equals("000000") ? "000001" : "000000");
        host.click("retrieve_btn_next");
        assertEquals(string(R.string.verify_is_error), host.newToast());
        assertTrue(host.current() instanceof CodeLoginActivity);

        // The right code, but issued more than ten minutes ago.
        for (Map<String, Object> row : server.store.table("code")) {
            if ("phone:13100000302".equals(row.get("target"))) {
                row.put("time", System.currentTimeMillis() - 11 * 60 * 1000L);
            }
        }
        host.type("retrieve_verify_code_txt", code);
        host.click("retrieve_btn_next");
        assertEquals(string(R.string.verify_is_error), host.newToast());

        host.type("retrieve_verify_code_txt", "");
        assertFalse(host.find("retrieve_btn_next").isClickable());
        assertNull(SharedPreferenceUtil.getUserInfo());
    }

    // Register, apply for a trial school

    @Test
    public void registerByPhoneThenApplyForATrialSchool() {
        host.launch(SplashActivity.class);
        host.click("login_btn_register");
        assertTrue(host.current() instanceof ApplyUseActivity);
        host.type("retrieve_phone_txt", "13100000401");
        host.click("retrieve_btn_send_verify");
        host.type("retrieve_verify_code_txt", codeFor("phone:13100000401"));
        host.click("retrieve_btn_next");
        assertTrue(host.find("write_inf_real_name_txt").isShown());

        host.type("write_inf_real_name_txt", "张校长");
        host.type("write_inf_school_name_txt", "四〇一学校");
        host.click("write_inf_school_type_txt");
        host.click("确定");
        assertEquals(string(R.string.apply_try_out_type_kindergarten), host.text("write_inf_school_type_txt"));
        host.click("write_inf_school_address_txt");
        host.click("address_select_set_address_txt");
        host.pick(0, 1);
        host.pick(2, 2);
        host.click("确定");
        assertEquals("上海市浦东新区", host.text("address_select_set_address_txt"));
        host.type("address_select_detail_txt", "人民路1号");
        host.click("address_select_btn_confirm");
        host.click("write_info_btn_commit");
        assertEquals("四〇一学校", host.text("start_use_school_name"));

        Store.Account account = server.store.findAccount("phone", "13100000401");
        assertEquals("张校长", account.profile.get("name"));
        Store.Role role = server.store.rolesOf(account).get(0);
        assertEquals(4, role.roleType);
        assertEquals("1", String.valueOf(role.school.get("type")));
        assertEquals("浦东新区", ((Map<?, ?>) role.school.get("address")).get("region"));

        host.click("start_use_btn_start");
        assertTrue(host.current() instanceof IndexActivity);
        assertEquals(role.school.get("id") + ",四〇一学校", SharedPreferenceUtil.getSchoolInfo());
    }

    @Test
    public void applyChecksTheFormAndRefusesASecondSchool() {
        // Registering with a phone that already has a school signs in to it.
        Store.Account principal = account("13100000402");
        role(principal, "四〇二学校", 4, 0);
        host.launch(SplashActivity.class);
        host.click("login_btn_register");
        host.type("retrieve_phone_txt", "13100000402");
        assertFalse(host.find("retrieve_btn_next").isClickable());
        host.click("retrieve_btn_send_verify");
        host.type("retrieve_verify_code_txt", codeFor("phone:13100000402"));
        host.click("retrieve_btn_next");
        assertTrue(host.current() instanceof IndexActivity);

        // A teacher waiting for approval applies from the no-school screen, after a school of his
        // own was opened elsewhere.
        Store.Account account = account("13100000403");
        role(account, "四〇三学校", 3, TeacherBean.STATUS_WAIT_ALLOW);
        host = new AppHost();
        SharedPreferenceUtil.initSharePreference("obranor_teach_userinfo").edit().clear().commit();
        logIn("13100000403", "secret1");
        assertTrue(host.current() instanceof NoSchoolActivity);
        role(account, "四〇四学校", 4, 0);
        host.click("activity_no_school_btn_apply_use");
        host.type("write_inf_real_name_txt", "李老师");
        host.type("write_inf_school_name_txt", "四〇五学校");
        host.click("write_inf_school_type_txt");
        host.click("确定");
        assertFalse(host.find("write_info_btn_commit").isClickable());
        host.click("write_inf_school_address_txt");
        host.type("address_select_detail_txt", "人民路2号");
        assertFalse(host.find("address_select_btn_confirm").isClickable());
        host.click("address_select_set_address_txt");
        host.click("确定");
        assertEquals("北京市东城区", host.text("address_select_set_address_txt"));
        host.click("address_select_btn_confirm");
        host.click("write_info_btn_commit");
        assertEquals(string(R.string.apply_try_out_is_exist), host.text("content_text"));
        host.click("确定");
        // The app starts NoSchool, then SelectSchool on top of it; the host follows two starts of
        // one step in the reverse order, so either may be in front.
        assertTrue(host.current() instanceof SelectSchoolActivity || host.current() instanceof NoSchoolActivity);
        assertFalse(host.current() instanceof ApplyUseActivity);
        assertEquals(2, server.store.rolesOf(account).size());
    }

    // Helpers for the jobs behind the home screen

    /** A principal of a new school logs in (the first device of the account) and opens the Me tab. */
    private Store.Account principalAtMe(String phoneOrEmail, String schoolName) {
        Store.Account account = account(phoneOrEmail);
        role(account, schoolName, 4, 0);
        logIn(phoneOrEmail, "secret1");
        assertTrue(host.current() instanceof IndexActivity);
        if (host.dialog() != null && host.dialog().findViewById(R.id.import_contacts_btn_close) != null) {
            host.click("import_contacts_btn_close");
        }
        host.click("index_me_container");
        return account;
    }

    /** The account that the push service is bound to. */
    private static Object pushAccount() {
        try {
            java.lang.reflect.Field field = com.alibaba.sdk.android.push.CloudPushService.class.getDeclaredField("account");
            field.setAccessible(true);
            return field.get(com.alibaba.sdk.android.push.noonesdk.PushServiceFactory.getCloudPushService());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Closes the dialogs that screens below the current one left shown (a loading dialog of the
     * school list): on a phone they stay behind the new screen; the host would look in them first.
     */
    private void closeDialogsBehind() {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getOwnerActivity() != host.current()) {
                dialog.dismiss();
            }
        }
        host.settle(100);
    }

    /** Taps the row that shows the text, as a finger on it would reach its clickable parent. */
    private void clickRow(String text) {
        View view = host.find(text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        host.settle();
    }

    // Join as an invited teacher

    @Test
    public void invitedTeacherJoinsTheSchoolWithOwnDetails() {
        Store.Account account = account("13100000601");
        Store.Role invited = role(account, "六〇一学校", 3, TeacherBean.STATUS_NOT_ACTIVE);
        role(account, "六〇二学校", 3, TeacherBean.STATUS_WORKING);
        logIn("13100000601", "secret1");
        assertTrue(host.current() instanceof SelectSchoolActivity);
        clickRow("六〇一学校");
        assertEquals("六〇一学校", host.text("school_name_tv"));

        closeDialogsBehind();
        host.type("user_name_tv", "王老师");
        host.click("degree_txt");
        host.pick(0, 2);
        host.click("确定");
        assertEquals(string(R.string.degree_regular_college), host.text("degree_txt"));
        host.click("graduate_school_txt");
        host.type("edit_text", "师范大学");
        host.click("master_btn_update");
        assertEquals("师范大学", host.text("graduate_school_txt"));
        host.click("confirm_button");
        assertEquals(string(R.string.join_success), host.newToast());
        assertTrue(host.current() instanceof IndexActivity);

        Map<String, Object> teacher = server.store.find("teacher", String.valueOf(invited.teacherId));
        assertEquals(TeacherBean.STATUS_WORKING, teacher.get("status"));
        assertEquals(TeacherBean.STATUS_WORKING, invited.teacherStatus);
        assertEquals("王老师", account.profile.get("name"));
        assertEquals(3, account.profile.get("degree"));
        assertEquals("师范大学", account.profile.get("graduationSchool"));
        assertEquals(String.valueOf(invited.teacherId), SharedPreferenceUtil.getTeacherId());
    }

    // Switch school

    @Test
    public void pickAndSwitchTheCurrentSchool() {
        Store.Account account = account("13100000701");
        role(account, "七〇一学校", 4, 0);
        Store.Role second = role(account, "七〇二学校", 4, 0);
        Store.Role waiting = role(account, "七〇三学校", 3, TeacherBean.STATUS_WAIT_ALLOW);
        logIn("13100000701", "secret1");
        assertTrue(host.current() instanceof SelectSchoolActivity);
        clickRow("七〇三学校");
        assertEquals(string(R.string.waitting_school_master_verify), host.newToast());
        clickRow("七〇二学校");
        assertTrue(host.current() instanceof IndexActivity);
        assertEquals(second.school.get("id") + ",七〇二学校", SharedPreferenceUtil.getSchoolInfo());

        if (host.dialog() != null && host.dialog().findViewById(R.id.import_contacts_btn_close) != null) {
            host.click("import_contacts_btn_close");
        }
        host.click("index_me_container");
        host.click("settings_view");
        host.click("edit_current_school_view");
        server.store.roles.remove(waiting);
        assertTrue(host.current() instanceof SelectSchoolActivity);
        clickRow("七〇一学校");
        assertTrue(host.current() instanceof IndexActivity);
        assertEquals("七〇一学校", ObranorUtil.getSchoolName());
    }

    // Retrieve the password

    @Test
    public void retrieveAForgottenPasswordByPhone() {
        account("13100000801");
        host.launch(SplashActivity.class);
        host.click("login_btn_forget_pwd");
        host.type("retrieve_phone_txt", "13100000801");
        host.click("retrieve_btn_send_verify");
        assertEquals(string(R.string.verify_success), host.newToast());
        host.type("retrieve_verify_code_txt", codeFor("phone:13100000801"));
        host.click("retrieve_btn_next");
        host.type("set_pwd_txt", "newpass8");
        host.type("set_pwd_confirm_again_txt", "newpass8");
        host.click("set_pwd_btn_save");
        assertEquals(string(R.string.update_pwd_success), host.newToast());
        assertTrue(host.current() instanceof LoginActivity);

        host.type("login_user_txt", "13100000801");
        host.type("login_password_txt", "newpass8");
        host.click("login_btn_login");
        assertTrue(host.current() instanceof NoSchoolActivity);
    }

    @Test
    public void retrieveChecksTheAccountTheCodeAndTheNewPassword() {
        account("retrieve@h9.cn");
        host.launch(SplashActivity.class);
        host.click("login_btn_forget_pwd");
        host.type("retrieve_phone_txt", "not-an-address");
        host.click("retrieve_btn_send_verify");
        assertEquals(string(R.string.input_format_error), host.newToast());
        host.type("retrieve_phone_txt", "nobody@h9.cn");
        int shown = ShadowToast.shownToastCount();
        host.click("retrieve_btn_send_verify");
        assertEquals(string(R.string.result_code_7), host.newToast());
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertTrue(host.find("retrieve_btn_send_verify").isClickable());

        host.type("retrieve_phone_txt", "retrieve@h9.cn");
        host.click("retrieve_btn_send_verify");
        String code = codeFor("email:retrieve@h9.cn");
        host.type("retrieve_verify_code_txt", code.equals("000000") ? "000001" : "000000");
        host.click("retrieve_btn_next");
        assertEquals(string(R.string.result_code_23), host.newToast());
        host.type("retrieve_verify_code_txt", code);
        host.click("retrieve_btn_next");

        host.type("set_pwd_txt", "newpass8");
        host.type("set_pwd_confirm_again_txt", "newpass9");
        host.click("set_pwd_btn_save");
        assertEquals(string(R.string.pwd_is_no_same), host.newToast());
        host.type("set_pwd_txt", "short");
        host.type("set_pwd_confirm_again_txt", "short");
        host.click("set_pwd_btn_save");
        assertEquals(string(R.string.error_pwd_format_text), host.newToast());
        assertEquals("secret1", server.store.findAccount("email", "retrieve@h9.cn").password);
    }

    // Change the password

    @Test
    public void changeThePasswordWithTheOldOne() {
        Store.Account account = principalAtMe("13100000901", "九〇一学校");
        host.click("settings_view");
        host.click("edit_password_view");
        host.type("current_password_tv", "wrong11");
        host.type("new_password_tv", "newpass9");
        host.type("confirm_new_password_tv", "newpass9");
        host.click("save_new_password_btn");
        assertEquals(string(R.string.reset_password_faile), host.newToast());

        host.type("current_password_tv", "secret1");
        host.type("confirm_new_password_tv", "newpass0");
        host.click("save_new_password_btn");
        assertEquals(string(R.string.pwd_is_no_same), host.newToast());
        host.type("new_password_tv", "secret1");
        host.type("confirm_new_password_tv", "secret1");
        host.click("save_new_password_btn");
        assertEquals(string(R.string.old_new_pasddword_same), host.newToast());
        host.type("new_password_tv", "new9");
        host.type("confirm_new_password_tv", "new9");
        host.click("save_new_password_btn");
        assertEquals(string(R.string.error_pwd_format_text), host.newToast());

        host.type("new_password_tv", "newpass9");
        host.type("confirm_new_password_tv", "newpass9");
        host.click("save_new_password_btn");
        assertEquals(string(R.string.reset_password_success), host.newToast());
        assertEquals("newpass9", account.password);
        assertFalse(host.current() instanceof com.obranor.teach.android.moudle.account.ui.EditPasswordActivity);
        // The session goes on with the new password.
        host.click("edit_password_view");
        host.type("current_password_tv", "newpass9");
        host.type("new_password_tv", "newpass10");
        host.type("confirm_new_password_tv", "newpass10");
        host.click("save_new_password_btn");
        assertEquals("newpass10", account.password);
    }

    // Log out

    @Test
    public void logOutClearsTheUserAndShowsLogin() {
        Store.Account account = principalAtMe("13100001001", "一〇〇一学校");
        assertNotNull(pushAccount());
        Activity home = host.current();
        host.click("settings_view");
        host.click("logout_btn");
        host.click("确定");
        assertNull(pushAccount());
        assertTrue(host.current() instanceof LoginActivity);
        // The home screen below is closed with it, not left to answer the app's events.
        assertTrue(home.isDestroyed());
        assertNull(SharedPreferenceUtil.getUserInfo());
        assertFalse(server.store.sessions.containsValue(account));
    }

    // View and edit the profile

    @Test
    public void viewAndEditMyProfile() {
        Store.Account account = account("13100001201");
        account.profile.put("email", "profile@h9.cn");
        account.profile.put("gender", 2);
        account.profile.put("degree", 3);
        account.profile.put("graduationSchool", "师范大学");
        role(account, "一二〇一学校", 4, 0);
        host = new AppHost();
        logIn("13100001201", "secret1");
        if (host.dialog() != null && host.dialog().findViewById(R.id.import_contacts_btn_close) != null) {
            host.click("import_contacts_btn_close");
        }
        host.click("index_me_container");
        host.click("userinfo_view");
        assertEquals(ObranorUtil.formatEntryPhoneNumber("13100001201"), host.text("user_phone_tv"));
        assertEquals("profile@h9.cn", host.text("user_email_tv"));
        assertEquals(string(R.string.sex_woman), host.text("user_sex_tv"));
        assertEquals(string(R.string.degree_regular_college), host.text("user_degree_tv"));
        assertEquals("师范大学", host.text("user_school_tv"));

        host.click("user_name_view");
        assertEquals(View.GONE, host.find("master_btn_update").getVisibility());
        host.type("edit_text", "赵老师");
        host.click("master_btn_update");
        assertEquals(string(R.string.reset_password_success), host.newToast());
        assertEquals("赵老师", account.profile.get("name"));
        assertEquals("赵老师", host.text("user_name_tv"));

        host.click("user_idcard_view");
        host.type("edit_text", "12345");
        host.click("master_btn_update");
        assertEquals(string(R.string.idcard_num_is_normal), host.newToast());
        host.type("edit_text", "11010519491231002x");
        host.click("master_btn_update");
        assertEquals("11010519491231002x", account.profile.get("identityCard"));

        host.click("user_sex_view");
        host.pick(0, 0);
        host.click("确定");
        assertEquals(1, account.profile.get("gender"));
        assertEquals(string(R.string.sex_man), host.text("user_sex_tv"));
        host.click("user_degree_view");
        host.pick(0, 4);
        host.click("确定");
        assertEquals(5, account.profile.get("degree"));
        assertEquals(string(R.string.degree_doctor), host.text("user_degree_tv"));

        // Once the real name is verified, name and ID number stay as they are.
        account.profile.put("realName", true);
        host.leaveAndReturn();
        host.click("user_name_view");
        assertTrue(host.current() instanceof com.obranor.teach.android.moudle.account.ui.AccountInfoActivity);
    }

    // Bind a phone or e-mail

    @Test
    public void bindAnEmailWithTheCodeSentToIt() {
        Store.Account account = principalAtMe("13100001501", "一五〇一学校");
        Store.Account other = account("taken@h9.cn");
        host.click("userinfo_view");
        host.click("user_email_view");
        host.type("phone_or_email_txt", "bad-address");
        host.click("retrieve_btn_send_verify");
        assertEquals(string(R.string.email_format_error), host.newToast());

        host.type("phone_or_email_txt", "taken@h9.cn");
        host.click("retrieve_btn_send_verify");
        host.type("retrieve_verify_code_txt", codeFor("email:taken@h9.cn"));
        host.click("bind_phone_or_email_btn");
        assertEquals("该邮箱已经被占用，请使用其他邮箱", host.newToast());

        host.type("phone_or_email_txt", "mine@h9.cn");
        host.find("retrieve_btn_send_verify").setClickable(true);
        host.click("retrieve_btn_send_verify");
        String code = codeFor("email:mine@h9.cn");
        host.type("retrieve_verify_code_txt", code.equals("000000") ? "000001" : "000000");
        host.click("bind_phone_or_email_btn");
        assertEquals(string(R.string.verify_is_error), host.newToast());
        host.type("retrieve_verify_code_txt", code);
        host.click("bind_phone_or_email_btn");
        assertEquals(string(R.string.bind_success_text), host.newToast());
        assertEquals("mine@h9.cn", account.profile.get("email"));
        assertEquals("taken@h9.cn", other.profile.get("email"));
        assertEquals("mine@h9.cn", host.text("user_email_tv"));
    }

    // About, update, feedback

    @Test
    public void aboutShowsTheVersionAndChecksForUpdates() {
        principalAtMe("13100001601", "一六〇一学校");
        host.click("settings_view");
        host.click("about_view");
        assertTrue(host.text("app_version_tv").contains("1.5.1"));
        host.click("go_add_score_view");
        // The store app is the host's part; the intent names this app's page.
        host.click("check_update_view");
        assertEquals(string(R.string.dont_new_version_text), host.newToast());

        Map<String, Object> release = server.publishRelease(14, "1.6.0", "修复问题");
        try {
            host.click("check_update_view");
            assertTrue(host.text("version_title").contains("1.6.0"));
            assertEquals("修复问题", host.text("update_content_tv"));
            host.click("update_btn");
            java.io.File file = new java.io.File(AppHost.app().getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "obranor_teach_update.apk");
            for (int i = 0; i < 40 && file.length() == 0; i++) {
                host.settle(100);
            }
            assertEquals("PK-apk-1.6.0", new String(java.nio.file.Files.readAllBytes(file.toPath())));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        } finally {
            server.store.table("version").remove(release);
        }
    }

    @Test
    public void sendFeedback() {
        Store.Account account = principalAtMe("13100001801", "一八〇一学校");
        host.click("settings_view");
        host.click("about_view");
        host.click("feedback_view");
        host.type("feedback_content_et", "   ");
        assertFalse(host.find("master_btn_update").isShown());
        host.type("feedback_content_et", "希望增加夜间模式");
        host.click("master_btn_update");
        assertEquals(string(R.string.feedback_success), host.newToast());
        boolean stored = false;
        for (Map<String, Object> row : server.store.table("feedback")) {
            stored |= "希望增加夜间模式".equals(row.get("content")) && account.profile.get("id").equals(row.get("userProfileId"));
        }
        assertTrue(stored);
    }

    // Change the avatar

    @Test
    public void changeMyAvatarWithAPhoto() throws Exception {
        HostGallery.register();
        Store.Account account = principalAtMe("13100001301", "一三〇一学校");
        host.click("userinfo_view");
        host.click("user_portrait_view");
        host.click("picture_dialog_gallery");
        host.answer();

        assertEquals("com.yalantis.ucrop.UCropActivity", host.current().getClass().getName());
        java.io.File cropped = host.cropSquare(0xFF3366CC);
        for (int i = 0; i < 40 && account.profile.get("avatar") == null; i++) {
            host.settle(100);
        }
        assertEquals(string(R.string.upload_success_text), host.newToast());
        String key = com.obranor.teach.android.utils.OSSTool.getFileMD5(cropped);
        assertNotNull(server.object("obranor-avatar", key));
        assertEquals(server.url() + "/obranor-avatar/" + key, ((Map<?, ?>) account.profile.get("avatar")).get("url"));
        checkStoredAvatar(key);

        // The same picture again has the same key: its object stays.
        host.click("user_portrait_view");
        host.click("picture_dialog_gallery");
        host.answer();
        host.cropSquare(0xFF3366CC);
        host.settle();
        assertEquals(string(R.string.upload_success_text), host.newToast());
        assertNotNull(server.object("obranor-avatar", key));
    }

    /** The stored user shows the new avatar. */
    private static void checkStoredAvatar(String key) {
        LoginSucessBean.DataBean user = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
        assertTrue(user.getAccount().getUserProfile().getAvatar().getUrl().endsWith("/obranor-avatar/" + key));
    }
}
