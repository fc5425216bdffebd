package com.obranor.teach.android;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.TeacherBean;
import com.obranor.teach.android.moudle.account.ui.LoginActivity;
import com.obranor.teach.android.moudle.index.ui.IndexActivity;
import com.obranor.teach.android.moudle.school.ui.NoSchoolActivity;
import com.obranor.teach.android.moudle.school.ui.SelectSchoolActivity;
import com.obranor.teach.android.moudle.splash.ui.SplashActivity;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.server.StandInServer;
import com.obranor.teach.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and routing, log in, a lost session. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    private StandInServer server;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        host = new AppHost();
    }

    private void grantStorage() {
        shadowOf(AppHost.app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
    }

    /** An account that the server knows, with one role of the given type per school name. */
    private Store.Account account(String phoneOrEmail, int roleType, String... schools) {
        Store.Account account = new Store.Account();
        account.id = server.store.nextId();
        account.password = "secret1";
        account.profile.put("id", server.store.nextId());
        account.profile.put(phoneOrEmail.contains("@") ? "email" : "phone", phoneOrEmail);
        server.store.accounts.add(account);
        for (String name : schools) {
            Map<String, Object> school = new LinkedHashMap<>();
            school.put("id", server.store.nextId());
            school.put("name", name);
            Store.Role role = new Store.Role();
            role.roleId = server.store.nextId();
            role.roleType = roleType;
            role.account = account;
            role.school = school;
            server.store.roles.add(role);
        }
        return account;
    }

    private void logIn(String name, String password) {
        grantStorage();
        host.launch(SplashActivity.class);
        host.type("login_user_txt", name);
        host.type("login_password_txt", password);
        host.click("login_btn_login");
    }

    @Test
    public void firstLaunchSetsDeviceIdAndOpensLogin() {
        grantStorage();
        host.launch(SplashActivity.class);
        assertTrue(host.current() instanceof LoginActivity);
        assertFalse(SharedPreferenceUtil.getIsFirst());
        assertFalse(SharedPreferenceUtil.getDevId().isEmpty());
        assertEquals(SharedPreferenceUtil.getUUID(), SharedPreferenceUtil.getDevId());
    }

    @Test
    public void firstLaunchFollowsTheStoragePermissionAnswer() {
        shadowOf(AppHost.app()).denyPermissions("android.permission.READ_EXTERNAL_STORAGE");
        String[] storage = {"android.permission.READ_EXTERNAL_STORAGE"};
        host.launch(SplashActivity.class);
        assertEquals(127, shadowOf(host.current()).getLastRequestedPermission().requestCode);
        host.current().onRequestPermissionsResult(127, storage, new int[]{PackageManager.PERMISSION_DENIED});
        host.settle();
        assertTrue(host.current() instanceof LoginActivity);
        assertFalse(SharedPreferenceUtil.getDevId().isEmpty());
        assertNull(SharedPreferenceUtil.getUUID());

        SharedPreferenceUtil.setIsFirst(true);
        AppHost again = new AppHost();
        again.launch(SplashActivity.class);
        shadowOf(AppHost.app()).grantPermissions(storage);
        again.current().onRequestPermissionsResult(127, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        again.settle();
        assertTrue(again.current() instanceof LoginActivity);
        assertEquals(SharedPreferenceUtil.getUUID(), SharedPreferenceUtil.getDevId());
    }

    @Test
    public void laterLaunchFollowsTheRememberedUserAndSchool() {
        account("13800000001", 4, "一中");
        logIn("13800000001", "secret1");
        assertTrue(host.current() instanceof IndexActivity);
        assertEquals("13800000001", SharedPreferenceUtil.getAccountName());

        AppHost next = new AppHost();
        assertTrue(next.launch(SplashActivity.class) instanceof IndexActivity);

        SharedPreferenceUtil.initSharePreference("obranor_teach_userinfo").edit().clear().commit();
        assertTrue(new AppHost().launch(SplashActivity.class) instanceof LoginActivity);

        // A teacher who left is told so at log in, and a later launch opens log in again.
        SharedPreferenceUtil.initSharePreference("obranor_teach_schoolinfo").edit().clear().commit();
        account("13800000005", 3, "三中");
        server.store.roles.get(server.store.roles.size() - 1).teacherStatus = TeacherBean.STATUS_LEAVE;
        host = new AppHost();
        logIn("13800000005", "secret1");
        assertEquals(AppHost.app().getString(R.string.is_exit_this_school), host.newToast());
        assertTrue(new AppHost().launch(SplashActivity.class) instanceof LoginActivity);
    }

    @Test
    public void logInByPhoneWithTwoSchoolsOpensSelectSchool() {
        account("13800000002", 4, "一中", "二中");
        logIn("13800000002", "secret1");
        assertTrue(host.current() instanceof SelectSchoolActivity);

    }

    @Test
    public void logInByEmailWithoutRoleOpensNoSchool() {
        account("nobody@school.cn", 4);
        logIn("nobody@school.cn", "secret1");
        assertTrue(host.current() instanceof NoSchoolActivity);
        LoginSucessBean.DataBean user = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
        assertEquals("nobody@school.cn", user.getAccount().getUserProfile().getEmail());
    }

    @Test
    public void logInRefusesWrongInput() {
        account("13800000003", 4, "一中");
        grantStorage();
        host.launch(SplashActivity.class);
        assertFalse(host.find("login_btn_login").isClickable());
        host.type("login_user_txt", "13800000003");
        assertFalse(host.find("login_btn_login").isClickable());

        host.type("login_password_txt", "wrong");
        host.click("login_btn_login");
        assertEquals(AppHost.app().getString(R.string.account_or_password_is_error), host.newToast());

        host.type("login_user_txt", "13900000000");
        host.click("login_btn_login");
        assertTrue(host.newToast().length() > 0);
        assertTrue(host.current() instanceof LoginActivity);

        host.type("login_user_txt", "not-an-account");
        host.click("login_btn_login");
        assertEquals(AppHost.app().getString(R.string.account_format_is_error), host.newToast());
        assertNull(SharedPreferenceUtil.getUserInfo());
    }

    @Test
    public void lostSessionClearsTheUserAndReturnsToLogin() {
        account("13800000004", 4, "一中", "二中");
        logIn("13800000004", "secret1");
        assertTrue(host.current() instanceof SelectSchoolActivity);

        server.store.sessions.clear();
        host.leaveAndReturn();
        assertTrue(host.current() instanceof LoginActivity);
        assertNull(SharedPreferenceUtil.getUserInfo());
        assertEquals("", ((TextView) host.find("login_password_txt")).getText().toString());
    }
}
