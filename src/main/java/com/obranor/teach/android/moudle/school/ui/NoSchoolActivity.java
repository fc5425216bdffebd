/*
 * Shows the signed-in user's name and avatar for an account without a school, and offers settings,
 * applying for use, or joining a school. On creation the screen registers with EventBus, opens
 * ApplyUseActivity at once when launched with key "login", and acts on any stored push parameters.
 * The profile is re-read from stored user info on every resume and on each NoSchoolEvent. A
 * CloseNoSchoolEvent with step 1 finishes the screen, and the back key is a double-press exit.
 */
package com.obranor.teach.android.moudle.school.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.app.App;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.AvatarBean;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.UserProfileBean;
import com.obranor.teach.android.event.CloseNoSchoolEvent;
import com.obranor.teach.android.event.NoSchoolEvent;
import com.obranor.teach.android.event.RefreshMessageListEvent;
import com.obranor.teach.android.moudle.account.ui.SettingsActivity;
import com.obranor.teach.android.moudle.applyuse.ui.ApplyUseActivity;
import com.obranor.teach.android.utils.PushUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.ToastUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoSchoolActivity extends BaseActivity {

    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.activity_no_school_header)
    SimpleDraweeView mHeader;
    @Bind(R.id.activity_no_school_name)
    TextView mName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_school);
        // Registration is paired with the unregister in onDestroy, so both subscriber methods
        // below receive events for the activity's whole lifetime, including while it is stopped.
        EventBus.getDefault().register(this);
        mTitle.setText(getString(R.string.app_title));
        // A missing extra gives null, which the check below handles; the auto-opened
        // ApplyUseActivity gets none of the extras the apply-use button adds.
        String intKey = getIntent().getStringExtra("key");
        if (intKey!=null && intKey.equals("login")){//如果是登录过来的就自动跳到申请页面
            startActivity(new Intent(this,ApplyUseActivity.class));
        }
        dealPushParams();//处理推送参数
    }

    private void initUI() {
        // Any missing link in the stored user, account, profile or avatar chain leaves the current
        // name or avatar unchanged rather than clearing it.
        LoginSucessBean.DataBean dataBean = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
        if (dataBean != null){
            LoginSucessBean.DataBean.AccountBean accountBean = dataBean.getAccount();
            if (accountBean != null){
                UserProfileBean userProfileBean = accountBean.getUserProfile();
                if (userProfileBean != null){
                    mName.setText(userProfileBean.getName());
                    AvatarBean avatarBean = userProfileBean.getAvatar();
                    if (avatarBean != null){
                        mHeader.setImageURI(avatarBean.getUrl());
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading on every resume shows changes to the stored user info after returning from
        // any other screen.
        initUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Static, so the armed state belongs to the class; the handler message resets it to false two
     * seconds after the first back press.
     */
    private static boolean isExit=false;
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };
    public boolean onKeyDown(int keyCode, KeyEvent event){
        boolean result = false;
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            // Trace: back at 0s sets the flag and shows the toast; another back before 2s calls
            // exitApp; once the handler runs at 2s, the next press starts over. Back always
            // returns false.
            if(isExit == false ) {

                isExit = true;

                ToastUtil.shortShow(getResources().getString(R.string.click_again_exit));

                mHandler.sendEmptyMessageDelayed(0, 2000);
            } else {
                App.getInstance().exitApp();
            }
        } else {
            result=super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @OnClick({R.id.activity_no_school_setting, R.id.activity_no_school_btn_apply_use, R.id.activity_no_school_btn_join_school})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_no_school_setting:
                //进入设置页面
                SettingsActivity.actionStart(this);
                break;
            case R.id.activity_no_school_btn_apply_use://申请使用
                Intent applyUseIntent = new Intent(this, ApplyUseActivity.class);
                // "num" is sent as the string "1", not an int.
                applyUseIntent.putExtra("num", "1");
                applyUseIntent.putExtra("noSchoolJump",true);
                startActivity(applyUseIntent);
                break;
            case R.id.activity_no_school_btn_join_school:
                //加入学校
                Intent it = new Intent(this, SelectSchoolActivity.class);
                // noSchoolJump makes SelectSchoolActivity show its back button, finish on back
                // instead of arming exit, and reload the school list on every resume.
                it.putExtra("noSchoolJump", true);
                startActivity(it);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInfo(NoSchoolEvent noSchoolEvent){
        initUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeSelectSchool(CloseNoSchoolEvent closeSelectSchoolEvent) {
        // Only step 1 closes this screen; any other step value is ignored.
        if (closeSelectSchoolEvent.step == 1) {
            finish();
        }
    }


    /**
     * 处理推送参数
     */
    private void dealPushParams() {
        // 处理推送传递的情况
        if (SharedPreferenceUtil.getPushParams() != null) {
            // The stored push value is cast unchecked to a string map.
            Map<String, String> messageMap = (Map<String, String>)SharedPreferenceUtil.getPushParams();
            if (messageMap != null) {
                String action = messageMap.get("action");
                String dataId = messageMap.get("dataId");
                // actionName stays empty and is passed to PushUtil as such.
                String actionName = "";
                String url = messageMap.get("url");
                String schoolId = messageMap.get("schoolId");
                //根据action执行对应的操作
                if ("1".equals(action)) {
                    // The message map, url and schoolId go to PushUtil with true as the last
                    // argument, then dataId is posted so message list subscribers can refresh; any
                    // action other than "1" or "2", including null, does nothing.
                    PushUtil.getInstance().dealMessageAction(NoSchoolActivity.this, messageMap, actionName, url, schoolId, true);
                    //更新留言列表
                    RefreshMessageListEvent refreshMessageListEvent = new RefreshMessageListEvent(dataId);
                    EventBus.getDefault().post(refreshMessageListEvent);
                } else if ("2".equals(action)) {
                    String title = messageMap.get("title");
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intent qianDao = new Intent("teacher_request");
                    qianDao.putExtra("title", title);
                    // The sign-dialog flag copies whether the app is in front before the
                    // "teacher_request" broadcast carrying the title is sent.
                    App.isShowDialogSign = App.isFront;
                    this.sendBroadcast(qianDao);
                }
            }
        }
    }
}
