/*
 * Decides, two seconds after launch, where the app goes next, then finishes itself. On the first
 * run it asks for storage permission and sets a device id, then clears the first-run flag and
 * opens login. The id is a saved or new UUID, or a random one if the permission is refused. On
 * later runs a saved user is posted on EventBus. That user then goes to IndexActivity when school
 * info is stored, or to role-based routing through TeacherRoleLogic when it is not. With no saved
 * user, login opens. Permission results return through onRequestPermissionsResult and the
 * EasyPermissions callbacks, keyed by request codes 122 and 127.
 */
package com.obranor.teach.android.moudle.splash.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.TeacherRoleListBean;
import com.obranor.teach.android.logic.role.TeacherRoleLogic;
import com.obranor.teach.android.moudle.splash.presenter.impl.SplashPresenterImpl;
import com.obranor.teach.android.moudle.account.ui.LoginActivity;
import com.obranor.teach.android.moudle.index.ui.IndexActivity;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.permission.AfterPermissionGranted;
import com.obranor.teach.android.utils.permission.EasyPermissions;
import com.obranor.teach.android.moudle.splash.view.ISplashView;

import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends Activity implements ISplashView, EasyPermissions.PermissionCallbacks {

    private SplashPresenterImpl mPresenter;
    private int runNum = 0;
    private int num;
    private AlertDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new SplashPresenterImpl(this);
        // The Handler is created on the main thread, so initJudgePage runs on the UI thread after
        // 2000 ms; onKeyDown swallows Back, so the user waits it out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initJudgePage();
            }
        }, 2000);

    }

    /**
     * 初始化判断跳转页面
     */
    private void initJudgePage() {
        boolean isFirst = SharedPreferenceUtil.getIsFirst();//判断是否是初次登录
        if (isFirst) {
            // First run: the storage permission step decides how the device id is set before login
            // opens.
            sdTask();
        } else {//非初次登录
            LoginSucessBean.DataBean userBean = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
            if (userBean != null) {//用户登录状态记住用户
                EventBus.getDefault().post(userBean);
                String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
                //跳转index还是首页
                if ("".equals(schoolInfo) || schoolInfo == null) {
                    // Empty or missing school info leaves routing to the cached teacher role list,
                    // tagged with the "splash" origin.
                    TeacherRoleListBean teacherRoleListBean = (TeacherRoleListBean) SharedPreferenceUtil.getTeacherRoleList();
                    TeacherRoleLogic.judgeJump(this,teacherRoleListBean,"splash");
                    // A role that opens no school (a teacher who left, say) only gets a toast,
                    // and the splash ignores Back, so log in takes over.
                    if (!isFinishing()) {
                        startActivity(new Intent(this, LoginActivity.class));
                        finish();
                    }
                }else jumpToIndex();
            } else {//没有登录状态

                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        }
    }




    /**
     * 初始化uuid并跳转登录页
     */
    private void initUUID() {
        // A stored UUID is reused as the device id; only when none exists (null or empty) is a new
        // one made and saved.
        String uuid = SharedPreferenceUtil.getUUID();
        if (uuid == null || "".equals(uuid)) {
            String uuidString = UUID.randomUUID().toString();
            SharedPreferenceUtil.saveUUID(uuidString);
            SharedPreferenceUtil.setDevId(uuidString);
        } else {
            SharedPreferenceUtil.setDevId(uuid);
        }
        // Clearing the first-run flag sends later launches down the saved-user branch of
        // initJudgePage instead of back here.
        SharedPreferenceUtil.setIsFirst(false);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming Back keeps the user on the splash until the delayed routing finishes it; other
        // keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //判断设备号那里
        if (requestCode == 122) {
            // A refused phone-state permission falls back to the storage-based UUID path.
            sdTask();
        }
        if (requestCode == 127) {
            //存储权限被拒绝时使用随机生成的deviceId
            SharedPreferenceUtil.setDevId(UUID.randomUUID().toString());
            // This random id becomes the device id but, unlike in initUUID, is not stored with
            // saveUUID.
            SharedPreferenceUtil.setIsFirst(false);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @AfterPermissionGranted(122)
    public void phoneTask() {
        // Code 122 ties this method to its request and to the denial branch above; when the
        // permission is held, the id comes from OkgoUtils.getDeviceId rather than a UUID.
        if (EasyPermissions.hasPermissions(this, "android.permission.READ_PHONE_STATE")) {
            initDevId();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // 第二个参数是被拒绝后再次申请该权限的解释
                // 第三个参数是请求码
                // 第四个参数是要申请的权限
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_phone),
                        122, "android.permission.READ_PHONE_STATE");
            }
        }
    }

    /**
     * 获取设备号，存储到sharedPreference中
     */
    private void initDevId() {
        String userInfo = OkgoUtils.getDeviceId(this);
        SharedPreferenceUtil.setDevId(userInfo);
        SharedPreferenceUtil.setIsFirst(false);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @AfterPermissionGranted(127)
    public void sdTask() {
        // Code 127 ties this method to its request and to the denial branch in
        // onPermissionsDenied; if storage access is already held, it goes straight to initUUID.
        if (EasyPermissions.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            initUUID();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_sd_card),
                        127, "android.permission.READ_EXTERNAL_STORAGE");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing this as the callbacks object routes results into onPermissionsGranted and
        // onPermissionsDenied here.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 有身份的跳转首页
     */
    private void jumpToIndex() {
        startActivity(new Intent(this, IndexActivity.class));
        finish();
    }
}
