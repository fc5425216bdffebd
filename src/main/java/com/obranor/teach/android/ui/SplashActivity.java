/*
 * Launch screen that waits two seconds and then routes the user. On first run it asks for storage
 * permission, settles a device id, clears the first-run flag and opens login. Later runs read the
 * stored user: no user opens login, and a stored school opens the index. Otherwise the user's role
 * list decides between the no-school screen, the school picker, the index, or a teacher-id lookup
 * whose answer arrives in onTeacherIdResult. roleList is the state shared between initJudgePage
 * and that callback.
 */
package com.obranor.teach.android.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.obranor.teach.android.R;
import com.obranor.teach.android.model.bean.LoginSucessBean;
import com.obranor.teach.android.model.bean.RoleListBean;
import com.obranor.teach.android.model.bean.TeacherBean;
import com.obranor.teach.android.model.bean.TeacherIdBean;
import com.obranor.teach.android.model.bean.TodaySummaryBean;
import com.obranor.teach.android.presenter.impl.IndexPresenterImpl;
import com.obranor.teach.android.presenter.impl.SplashPresenterImpl;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.utils.permission.AfterPermissionGranted;
import com.obranor.teach.android.utils.permission.EasyPermissions;
import com.obranor.teach.android.view.IIndexView;
import com.obranor.teach.android.view.ISplashView;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends Activity implements ISplashView, EasyPermissions.PermissionCallbacks ,IIndexView{

    private int runNum = 0;
    private SplashPresenterImpl mPresenter;
    private AlertDialog dialog;

    private IndexPresenterImpl mTeacherPresenter;

    private List<RoleListBean> roleList;

    private int num;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new SplashPresenterImpl(this);
        mTeacherPresenter = new IndexPresenterImpl(this);
        // A Handler created in onCreate uses the main looper, so initJudgePage runs on the main
        // thread 2000 ms after creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initJudgePage();
            }
        }, 2000);
    }


    /**
     * 初始化判断
     */
    private void initJudgePage() {

        boolean isFirst = SharedPreferenceUtil.getIsFirst();
        // First run takes the permission path, which ends at login without looking at stored user
        // data.
        if (isFirst) {
            sdTask();
        } else {
            LoginSucessBean.DataBean userBean = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
            if (userBean != null) {
                // The stored user is posted to current EventBus subscribers before routing; the
                // post is not sticky, so screens started afterwards do not get it from this call.
                EventBus.getDefault().post(userBean);

                String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
                // A saved school string skips role handling; it has the form id,name as written by
                // setSchoolInfo, e.g. school 7 named North gives "7,North".
                if (!"".equals(schoolInfo) && null != schoolInfo) {
                    jumpToIndex();
                } else {
                    roleList = userBean.getRoleList();

                    // Role count picks the route: none goes to the no-school screen, one is
                    // handled here directly, and two or more open the school picker with the whole
                    // list as an extra.
                    if (roleList == null || roleList.size() == 0) {
                        Intent intent = new Intent(SplashActivity.this, NoSchoolActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (roleList.size() == 1) {
                        //1.判断角色是否是老师
                        if (roleList.get(0).getType() == 3) {
                            //如果登陆的角色是老师，请求后台接口获取老师信息
                            mTeacherPresenter.getTeacherId(this, this, "", roleList.get(0).getSchool().getId() + "");
                        } else {
                            //2.当非老师操作时，进入主页
                            SharedPreferenceUtil.setSchoolInfo(roleList.get(0).getSchool().getId() + "," + roleList.get(0).getSchool().getName());

                            // With the school now saved, the next launch takes the saved-school
                            // branch instead of reading roles.
                            jumpToIndex();
                        }

                    } else if (roleList.size() >= 2) {
                        //3.选择学校
                        Intent intent = new Intent(SplashActivity.this, SelectSchoolActivity.class);
                        // The list goes under the key schoolList; the cast compiles against List,
                        // but putExtra needs the runtime list and its RoleListBean items to be
                        // Serializable.
                        intent.putExtra("schoolList", (Serializable) roleList);
                        startActivity(intent);
                        finish();

                    }

                }

            } else {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }

        }

    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * Keeps one device id across runs when possible: a stored UUID is reused, otherwise a random
     * one is saved and used, so only the first call generates one.
     */
    private void initUUID() {
        String uuid = SharedPreferenceUtil.getUUID();
        if (uuid == null || "".equals(uuid)) {
            UUID uuid1 = UUID.randomUUID();
            String randomUuid = uuid1.toString();
            SharedPreferenceUtil.saveUUID(randomUuid);
            SharedPreferenceUtil.setDevId(randomUuid);
        } else {
            SharedPreferenceUtil.setDevId(uuid);
        }

        SharedPreferenceUtil.setIsFirst(false);

        startActivity(new Intent(this, LoginActivity.class));
        finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the splash cannot be left with it while the delayed routing is
        // pending.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Request codes match the @AfterPermissionGranted values: 122 goes with phoneTask and 127
        // with sdTask.
        if (requestCode == 122) {
            sdTask();
        }

        if (requestCode == 127) {
            // Without storage permission the device id is a fresh random UUID that is set but not
            // saved through saveUUID, and the first-run flag is still cleared.
            SharedPreferenceUtil.setDevId(UUID.randomUUID().toString());
            SharedPreferenceUtil.setIsFirst(false);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }


    }


    @AfterPermissionGranted(122)
    public void phoneTask() {
        // With phone-state permission the device id comes from OkgoUtils.getDeviceId; otherwise a
        // request with code 122 is made, except below API 16.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            // Have permission, do the thing!
            initDevId();
        } else {
            // Ask for one permission
            if (Build.VERSION.SDK_INT >= 16) {
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_phone),
                        122, Manifest.permission.READ_PHONE_STATE);
            }
        }
    }


    private void initDevId() {
        SharedPreferenceUtil.setDevId(OkgoUtils.getDeviceId(this));
        SharedPreferenceUtil.setIsFirst(false);
        startActivity(new Intent(this, LoginActivity.class));
        finish();


    }

    @AfterPermissionGranted(127)
    public void sdTask() {
        // Storage permission granted leads to initUUID; otherwise a request with code 127 is made,
        // and below API 16 no request is made and the splash stays open.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Have permission, do the thing!
            initUUID();

        } else {
            // Ask for one permission
            if (Build.VERSION.SDK_INT >= 16) {
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_sd_card),
                        127, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passing this activity as the receiver lets EasyPermissions report the outcome to its
        // permission callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onTodaySummaryResult(TodaySummaryBean todaySummaryBean) {

    }

    @Override
    public void onTeacherIdResult(TeacherIdBean teacherIdBean) {
        switch (teacherIdBean.getResultCode()) {
            case 1:
                TeacherBean data = teacherIdBean.getData();
                if (data != null) {
                    int status = data.getStatus();
                    //1:未加入学校  2:加入  其他:离职
                    if (status == 2) {
                        // Status 2 saves the teacher id and the first role's school, then opens
                        // the index; roleList here is the list that initJudgePage set before the
                        // lookup.
                        SharedPreferenceUtil.saveTeacherId(data.getId() + "");
                        SharedPreferenceUtil.setSchoolInfo(roleList.get(0).getSchool().getId() + "," + roleList.get(0).getSchool().getName());
                        jumpToIndex();

                    } else if (status == 1) {
                        //未加入学校，跳转到加入学校页面
                        startActivity(new Intent(this, NoSchoolActivity.class));
                        Intent intent =new Intent(this,JoinSchoolActivity.class);
                        intent.putExtra("schoolInfo", roleList.get(0).getSchool().getId() + "," + roleList.get(0).getSchool().getName());
                        intent.putExtra("teacherId",data.getId() + "");
                        startActivity(intent);
                        finish();
                    } else {
                        //已经离职
                        ToastUtil.shortShow("您已在该学校离职");
                    }
                }

                break;
            // Code 2 shows no message and falls through to the login redirect below.
            case 2:
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(teacherIdBean.getResultCode()));
                break;
        }
        // A teacher who left, no data or a failed lookup opens no school; the splash ignores
        // Back, so log in takes over.
        if (!isFinishing()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    private void jumpToIndex() {
        Intent intent = new Intent(SplashActivity.this, IndexActivity.class);
        startActivity(intent);
        finish();
    }
}
