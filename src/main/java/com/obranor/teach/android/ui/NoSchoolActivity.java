/*
 * Screen for a signed-in user who has no school yet. It shows the stored name and avatar,
 * refreshing them on each resume and on every NoSchoolEvent. Its buttons lead to settings, joining
 * a school or applying for use. The back key never closes it: one press warns, and a second press
 * within two seconds exits the whole app. A CloseNoSchoolEvent with step 1 finishes it.
 */
package com.obranor.teach.android.ui;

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
import com.obranor.teach.android.model.bean.LoginSucessBean;
import com.obranor.teach.android.model.event.CloseNoSchoolEvent;
import com.obranor.teach.android.model.event.NoSchoolEvent;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.ToastUtil;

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
        EventBus.getDefault().register(this);

        mTitle.setText(getString(R.string.app_title));
        String key = getIntent().getStringExtra("key");
        // When opened from login, the apply screen opens immediately on top without the extras the
        // apply button adds.
        if (key != null && key.equals("login")) {
            startActivity(new Intent(NoSchoolActivity.this, ApplyUseActivity.class));
        }
    }

    private void initUI() {
        // Walks stored user info to the account, then to the profile, stopping silently at the
        // first null. The name needs a profile, and the avatar also needs an avatar entry.
        LoginSucessBean.DataBean loginSucessDataBean = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
        if (loginSucessDataBean != null) {
            LoginSucessBean.DataBean.AccountBean account = loginSucessDataBean.getAccount();
            if (account != null) {
                LoginSucessBean.DataBean.AccountBean.UserProfileBean userProfile = account.getUserProfile();
                if (userProfile != null) {
                    mName.setText(userProfile.getName());
                    LoginSucessBean.DataBean.AccountBean.UserProfileBean.AvatarBean avatar = userProfile.getAvatar();
                    if (avatar != null) {
                        mHeader.setImageURI(avatar.getUrl());
                    }
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        initUI();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Static, so it is shared by every instance of this screen. The handler below resets it.
     */
    private static boolean isExit = false;

    /**
     * Any message clears the flag; the only one sent is the delayed message from exit.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    private void exit() {
        // A first press sets the flag, shows the hint and schedules a reset in 2000 ms. For
        // example, presses at 0 ms and 1500 ms exit the app, while a second press at 2500 ms only
        // shows the hint again.
        if (!isExit) {
            isExit = true;
            ToastUtil.shortShow(getResources().getString(R.string.click_again_exit));
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            App.getInstance().exitApp();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // super is skipped for the back key, so the default back handling does not close the
            // screen.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.activity_no_school_btn_apply_use, R.id.activity_no_school_btn_join_school, R.id.activity_no_school_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_no_school_setting:
                Intent settingsIntent = new Intent(this, SettingsActivity.class);
                startActivity(settingsIntent);
                break;
            case R.id.activity_no_school_btn_join_school:
                Intent intent1 = new Intent(this, SelectSchoolActivity.class);
                intent1.putExtra("noSchoolJump",true);
                startActivity(intent1);
                break;
            case R.id.activity_no_school_btn_apply_use:
                Intent intent = new Intent(this, ApplyUseActivity.class);
                intent.putExtra("num", "1");
                intent.putExtra("noSchoolJump", true);
                startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInfo(NoSchoolEvent msg) {
        initUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeSelectSchool(CloseNoSchoolEvent closeSelectSchoolEvent) {
        // Only step 1 closes this screen; other steps are ignored.
        if (closeSelectSchoolEvent.step == 1){
            finish();
        }
    }
}
