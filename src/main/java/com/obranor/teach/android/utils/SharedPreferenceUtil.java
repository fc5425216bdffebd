package com.obranor.teach.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.obranor.teach.android.app.App;
import com.obranor.teach.android.bean.CourseTypeListBean;
import com.obranor.teach.android.bean.LocalUserIdBean;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.TeacherRoleListBean;
import com.obranor.teach.android.bean.UserListBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地存储工具类
 * The login state lives in the files that logout clears by name (ObranorUtil.clearSP): the user,
 * the current school as "id,name", the teacher id and the role list. Everything else, such as the
 * device id, the first-launch flag, the last account name and the pop-up records, lives in
 * CONFIG and survives a logout. Objects are stored as Base64 of their Java serialization, so the
 * getters hand back a fresh copy that the caller casts to the saved type.
 */
public class SharedPreferenceUtil {

    private static final String USER_INFO = "obranor_teach_userinfo";
    private static final String SCHOOL_INFO = "obranor_teach_schoolinfo";
    private static final String TEACHER_ID = "obranor_teach_teacher_id";
    private static final String ROLE_LIST = "obranor_role_list";
    private static final String CONFIG = "obranor_teach_config";

    public static SharedPreferences initSharePreference(String name) {
        return App.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String getString(String name, String key, String defValue) {
        return initSharePreference(name).getString(key, defValue);
    }

    private static void putString(String name, String key, String value) {
        initSharePreference(name).edit().putString(key, value).commit();
    }

    private static void saveObject(String name, String key, Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            putString(name, key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * null when nothing is stored under key, or when the stored bytes no longer read back.
     */
    private static Object readObject(String name, String key) {
        String base64 = getString(name, key, null);
        if (base64 == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(base64, Base64.DEFAULT)));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    //用户信息
    public static void saveUserInfo(LoginSucessBean.DataBean userInfo) {
        saveObject(USER_INFO, "user_info", userInfo);
    }

    public static Object getUserInfo() {
        return readObject(USER_INFO, "user_info");
    }

    /**
     * Whether the stored user still has to be refreshed from the server.
     */
    public static void setUpdateUserInfo(boolean isUpdate) {
        initSharePreference(USER_INFO).edit().putBoolean("update_user_info", isUpdate).commit();
    }

    //当前学校 "id,name"
    public static void setSchoolInfo(String schoolInfo) {
        putString(SCHOOL_INFO, "school_info", schoolInfo);
    }

    public static String getSchoolInfo() {
        return getString(SCHOOL_INFO, "school_info", null);
    }

    public static void saveTeacherId(String teacherId) {
        putString(TEACHER_ID, "teacher_id", teacherId);
    }

    /**
     * null when no teacher id is stored, e.g. for a principal or after the school was left.
     */
    public static String getTeacherId() {
        return getString(TEACHER_ID, "teacher_id", null);
    }

    //角色列表
    public static void saveTeacherRole(TeacherRoleListBean teacherRoleListBean) {
        saveObject(ROLE_LIST, "role_list", teacherRoleListBean);
    }

    public static Object getTeacherRoleList() {
        return readObject(ROLE_LIST, "role_list");
    }

    //课程类型缓存
    public static void saveCourseType(CourseTypeListBean courseTypeListBean) {
        saveObject(CONFIG, "course_type", courseTypeListBean);
    }

    public static Object getCourseTypeList() {
        return readObject(CONFIG, "course_type");
    }

    //上次登录的账号
    public static void setAccountName(String accountName) {
        putString(CONFIG, "account_name", accountName);
    }

    public static String getAccountName() {
        return getString(CONFIG, "account_name", null);
    }

    //是否初次启动
    public static void setIsFirst(boolean isFirst) {
        initSharePreference(CONFIG).edit().putBoolean("is_first", isFirst).commit();
    }

    public static boolean getIsFirst() {
        return initSharePreference(CONFIG).getBoolean("is_first", true);
    }

    public static void saveUUID(String uuid) {
        putString(CONFIG, "uuid", uuid);
    }

    public static String getUUID() {
        return getString(CONFIG, "uuid", null);
    }

    /**
     * The device id sent as clientId with every request.
     */
    public static void setDevId(String devId) {
        putString(CONFIG, "dev_id", devId);
    }

    public static String getDevId() {
        return getString(CONFIG, "dev_id", "");
    }

    //上次检查更新的时间
    public static void saveLastCheckUpdate(long time) {
        initSharePreference(CONFIG).edit().putLong("last_check_update", time).commit();
    }

    public static long getLastCheckUpdateTime() {
        return initSharePreference(CONFIG).getLong("last_check_update", 0);
    }

    //最近一次弹出的广告id
    public static void setBannerId(String bannerId) {
        putString(CONFIG, "banner_id", bannerId);
    }

    public static String getBannerId() {
        return getString(CONFIG, "banner_id", "");
    }

    //已弹出广告的用户
    public static void savePopUserListBean(UserListBean userListBean) {
        saveObject(CONFIG, "pop_user_list", userListBean);
    }

    public static Object getPopUserListBean() {
        return readObject(CONFIG, "pop_user_list");
    }

    public static void saveUserIdList(LocalUserIdBean localUserIdBean) {
        saveObject(CONFIG, "user_id_list", localUserIdBean);
    }

    public static Object getUserIdList() {
        return readObject(CONFIG, "user_id_list");
    }

    /**
     * Push extras kept while the app is not running, handled when the home screen opens. They are
     * copied into a HashMap, which serializes whatever map the push handed over.
     */
    public static void savePushParams(Map<String, String> pushParams) {
        saveObject(CONFIG, "push_params", new HashMap<>(pushParams));
    }

    public static Object getPushParams() {
        return readObject(CONFIG, "push_params");
    }

    public static void clearPushParams() {
        initSharePreference(CONFIG).edit().remove("push_params").commit();
    }
}
