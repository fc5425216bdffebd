/*
 * Drives the sign-in screen. It checks the typed account and password and sends the request
 * through the login presenter by phone or email. On the result it stores the user data, rebinds
 * the push account and routes to the next screen by the returned role list. A single role of type
 * 3 needs a second request through the index presenter for the teacher record before routing, and
 * currentIsTeacher keeps the loading dialog open across that gap. Pressing back twice within two
 * seconds exits the app.
 */
package com.obranor.teach.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.obranor.teach.android.R;
import com.obranor.teach.android.app.App;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.model.bean.LoginSucessBean;
import com.obranor.teach.android.model.bean.RoleListBean;
import com.obranor.teach.android.model.bean.TeacherBean;
import com.obranor.teach.android.model.bean.TeacherIdBean;
import com.obranor.teach.android.model.bean.TodaySummaryBean;
import com.obranor.teach.android.presenter.impl.IndexPresenterImpl;
import com.obranor.teach.android.presenter.impl.LoginPresenterImpl;
import com.obranor.teach.android.utils.AppUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.IIndexView;
import com.obranor.teach.android.view.ILoginView;
import com.obranor.teach.android.widget.CustomTextWatcher;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both view callbacks so that one presenter handles login and the other fetches the
 * teacher record after login.
 */
public class LoginActivity extends BaseActivity implements ILoginView ,IIndexView {


    @Bind(R.id.login_user_txt)
    EditText mUserTxt;
    @Bind(R.id.login_password_txt)
    EditText mPasswordTxt;
    @Bind(R.id.login_btn_login)
    TextView mBtnLogin;
    @Bind(R.id.login_btn_register)
    TextView mBtnRegister;
    @Bind(R.id.login_btn_forget_pwd)
    TextView mBtnForgetPwd;

    private LoginPresenterImpl mPresenter;
    private IndexPresenterImpl mTeacherPresenter;
    /**
     * Static, so this pending-exit flag is shared by every instance of this screen; mHandler
     * resets it two seconds after it is set.
     */
    private static boolean isExit = false;
    @Bind(R.id.master_title)
    TextView mTitle;
    /**
     * True only between sending the teacher-id request and receiving its result; while it is set,
     * isTeacherDismiss leaves the loading dialog shown.
     */
    private boolean currentIsTeacher = false;
    /**
     * Role list from the last successful login; onTeacherIdResult reads its first entry, so it
     * must be set before the teacher request is sent.
     */
    private List<RoleListBean> roleList;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mTitle.setText(getResources().getString(R.string.app_title));
        mPresenter = new LoginPresenterImpl(this);
        mTeacherPresenter = new IndexPresenterImpl(this);

        /*
        如果SharedPreferences已存用户名，则用户名框为已填写状态
         */
        String accountName = SharedPreferenceUtil.getAccountName();
        // A saved account name marks the user field as already filled, so the fill map starts with
        // one field filled instead of none.
        if (accountName != null && !accountName.equals("")) {
            initBtnAndListener(true,false);
            mUserTxt.setText(accountName);
        } else {
            initBtnAndListener(false,false);
        }
    }

    /**
     * 设置各项控件监听事件
     */
    private void initBtnAndListener(boolean userFlag,boolean passwordFlag) {
        /*
        按钮初始为不可点击
         */
        mBtnLogin.setClickable(false);

        /*
        设置输入框的被填写标识的Map
         */
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        // Keys are view ids and values say whether each field is filled; both watchers are handed
        // this same map and the login button.
        mEditTextIsFillMap.put(mUserTxt.getId(), userFlag);
        mEditTextIsFillMap.put(mPasswordTxt.getId(),passwordFlag);

        /*
        给输入框设置文本监听
         */
        mUserTxt.addTextChangedListener(new CustomTextWatcher(LoginActivity.this,
                mUserTxt.getId(), mEditTextIsFillMap, mBtnLogin));
        mPasswordTxt.addTextChangedListener(new CustomTextWatcher(LoginActivity.this,
                mPasswordTxt.getId(), mEditTextIsFillMap, mBtnLogin));
    }
    
    /**
     * Closes the loading dialog unless a teacher-id request is still pending, in which case
     * onTeacherIdResult closes it later.
     */
    private void isTeacherDismiss() {
        if (!currentIsTeacher) {
            dismissLoading();
        }
    }
    @Override
    public void dismissLoading() {
        // Besides hiding the loading indicator, re-enables the login button and restores the
        // colors that the click handler greyed out when the request was sent.
        super.dismissLoading();
        /**
         * 恢复登录按钮可点击状态
         */
        mBtnLogin.setClickable(true);
        mBtnLogin.setTextColor(getResources().getColor(R.color.white));
        mBtnLogin.setBackgroundResource(R.drawable.main_btn_background);
    }
    @Override
    public void onLoginResult(final LoginSucessBean loginSucessBean) {
        switch (loginSucessBean.getResultCode()) {
            /**
             * 登录成功
             */
            case 1:
                if (loginSucessBean.getData() != null) {
                    MobclickAgent.onProfileSignIn(""+loginSucessBean.getData().getAccount().getId());
                    /*
                    将服务器返回的用户信息进行存储到SharedPreferences
                     */
                    SharedPreferenceUtil.saveUserInfo(loginSucessBean.getData());
                    SharedPreferenceUtil.setAccountName(mUserTxt.getText().toString());
                    EventBus.getDefault().post(loginSucessBean.getData());
                    
                    // Unbinds any previous push account first and binds the new one in either
                    // callback, so a failed unbind still ends in a bind.
                    PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {
                            bindAliyunPushAccount(loginSucessBean);
                        }

                        @Override
                        public void onFailed(String s, String s1) {
                            bindAliyunPushAccount(loginSucessBean);
                        }
                    });
                    
                    roleList = loginSucessBean
                            .getData().getRoleList();
                    // With no roles, opens the no-school screen and closes this one; exactly one
                    // role is handled below; two or more open school selection with the whole
                    // list.
                    if(roleList == null || roleList.size() == 0) {
                        Intent intent = new Intent(this, NoSchoolActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        if(roleList.size() == 1){
                            // Type 3 defers routing until onTeacherIdResult, and currentIsTeacher
                            // keeps the loading dialog open meanwhile. Any other type stores the
                            // school as "id,name" (school 12 named A gives "12,A") and goes
                            // straight to the index.
                            if(roleList.get(0).getType() == 3){
                                currentIsTeacher = true;
                                mTeacherPresenter.getTeacherId(LoginActivity.this, this,"", roleList.get(0).getSchool().getId()+"");
                            }else{
                                SharedPreferenceUtil.setSchoolInfo(roleList.get(0).getSchool().getId()+","+roleList.get(0).getSchool().getName());
                                jumpToIndex();
                            }
                        }
                        // A separate if rather than else, but a size of 1 and a size of 2 or more
                        // cannot both match, so only one branch runs.
                        if(roleList.size() >= 2) {
                            Intent intent = new Intent(this, SelectSchoolActivity.class);
                            intent.putExtra("schoolList", (Serializable) roleList);
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    // A success code without data is shown as an error; the return skips the
                    // shared isTeacherDismiss at the end, which this branch has already called.
                    ToastUtil.shortShow(getResources().getString(R.string.login_return_error));
                    isTeacherDismiss();
                    return;
                }
                break;

            /**
             * 账号密码错误
             */
            case 2:
                ToastUtil.shortShow(getString(R.string.account_or_password_is_error));
                break;

            /**
             * 用户名不存在
             */
            case 7:
                ToastUtil.shortShow(getString(R.string.account_is_not_exist));
                break;

            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(loginSucessBean.getResultCode()));
                break;
        }
        
        // Reached for every result code except the early return above, restoring the login button
        // unless a teacher request is pending.
        isTeacherDismiss();
    }

    private void bindAliyunPushAccount(final LoginSucessBean loginSucessBean) {
        // The push alias is "_" plus the profile id, prefixed with 1 for a debuggable build and 2
        // otherwise; profile id 42 in a release build gives "2_42".
        String userID = "_" +loginSucessBean.getData().getAccount()
                .getUserProfile().getId();
        if(AppUtil.isApkDebugable(LoginActivity.this)) {
            userID = "1" + userID;
        }else {
            userID = "2" + userID;
        }
        // The bind result is only logged; a failure does not stop the login flow.
        PushServiceFactory.getCloudPushService().bindAccount(userID, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d("TbsReaderView", "bindAccount success " + s);
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d("TbsReaderView", "bindAccount failed " + s + " " + s1);
            }
        });
    }
    
    /**
     * Finishing removes the login screen, so back from the index does not return here.
     */
    private void jumpToIndex() {
        Intent intent = new Intent(this, IndexActivity.class);
        startActivity(intent);
        finish();
    }
    
    @OnClick({R.id.login_btn_login, R.id.login_btn_register, R.id.login_btn_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.login_btn_login:
                /**
                 * 判断账号密码输入框不为空
                 */
                boolean isUserEmpty = EditTextUtil.judgeIsEmpty(mUserTxt,
                        getResources().getString(R.string.login_name_empty));
                // The password is checked only when the account is non-empty, so at most one
                // empty-field message appears per tap.
                if (!isUserEmpty) {
                    boolean isPasswordEmpty = EditTextUtil.judgeIsEmpty(mPasswordTxt,
                            getResources().getString(R.string.login_pwd_empty));

                    /**
                     * 账号密码有值则发送登录请求
                     */
                    if (!isPasswordEmpty) {
                        String account = mUserTxt.getText().toString();
                        // Phone format is tried first, then email; anything else shows a format
                        // error without disabling the button or sending a request.
                        if (StringUtil.isPhone(account)) {
                            /**
                             * 置按钮失效
                             */
                            mBtnLogin.setClickable(false);
                            mBtnLogin.setTextColor(getResources().getColor(R.color.font_black_gray));
                            mBtnLogin.setBackgroundResource(R.drawable.btn_clickable_false);
                            // The button was disabled and greyed just above so repeat taps cannot
                            // send a second request while this one is pending; dismissLoading
                            // restores it.
                            showLoading();
                            mPresenter.sendLoginRequestByPhone(LoginActivity.this, "login_tag", "", account,
                                    mPasswordTxt.getText().toString());
                        } else if (StringUtil.isEmail(account)) {
                            /**
                             * 置按钮失效
                             */
                            mBtnLogin.setClickable(false);
                            mBtnLogin.setTextColor(getResources().getColor(R.color.font_black_gray));
                            mBtnLogin.setBackgroundResource(R.drawable.btn_clickable_false);
                            showLoading();
                            // Same steps as the phone branch, but the request goes through the
                            // email variant.
                            mPresenter.sendLoginRequestByEmail(LoginActivity.this, "login_tag", "", account,
                                    mPasswordTxt.getText().toString());
                        } else {
                            ToastUtil.shortShow(getString(R.string.account_format_is_error));
                        }
                    }
                }
                break;

            case R.id.login_btn_register:
                Intent intent = new Intent(LoginActivity.this, NoSchoolActivity.class);
                // This screen stays open, unlike the routes after a successful login, so back
                // returns here.
                intent.putExtra("key", "login");
                startActivity(intent);
                break;

            case R.id.login_btn_forget_pwd:
                startActivity(new Intent(LoginActivity.this, RetrievePwdActivity.class));
                break;

        }
    }

    /**
     * This screen uses only the teacher-id callback of the index presenter, so this one does
     * nothing.
     */
    @Override
    public void onTodaySummaryResult(TodaySummaryBean todaySummaryBean) {

    }

    @Override
    public void onTeacherIdResult(TeacherIdBean teacherIdBean) {
        // Result code 2 ends without a message; codes other than 1 and 2 show the tip for that
        // code.
        switch (teacherIdBean.getResultCode()) {
            case 1:
                TeacherBean data = teacherIdBean.getData();
                if(data != null){
                    // Status 2 saves the teacher id and the first role's school, then opens the
                    // index. Status 1 opens the join-school screen with the school as "id,name"
                    // and the teacher id. Any other status shows a message and stays here.
                    if(data.getStatus() == 2){
                        SharedPreferenceUtil.saveTeacherId(data.getId()+"");
                        SharedPreferenceUtil.setSchoolInfo(roleList.get(0).getSchool().getId()+","+roleList.get(0).getSchool().getName());
                        jumpToIndex();
                    }else if(data.getStatus() == 1) {
                        // Started before the join-school screen so it sits beneath it once this
                        // screen finishes.
                        startActivity(new Intent(LoginActivity.this, NoSchoolActivity.class));
                        Intent intent = new Intent(LoginActivity.this, JoinSchoolActivity.class);
                        intent.putExtra("schoolInfo", roleList.get(0).getSchool().getId()+","+roleList.get(0).getSchool().getName());
                        intent.putExtra("teacherId", data.getId()+"");
                        startActivity(intent);
                        finish();
                    }else {
                        ToastUtil.shortShow("您已在该学校离职");
                    }
                }
                break;
            case 2:
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(teacherIdBean.getResultCode()));
                break;
        }

        // Cleared before isTeacherDismiss so the loading dialog closes here whatever the result
        // code was.
        currentIsTeacher = false;
        isTeacherDismiss();
    }

    /**
     * Any message resets isExit; exit posts one with a 2000 ms delay to close the double-press
     * window.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean dealed = false;
        // Back is routed to exit; other keys get the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exit();
                dealed = false;
                break;

            default:
                dealed = super.onKeyDown(keyCode, event);
                break;
        }
        return dealed;
    }

    /**
     * 双击返回键退出应用
     */
    private void exit() {
        // The first press sets isExit and shows a hint. A second press within 2000 ms, before
        // mHandler clears the flag, exits the whole app; a press after that starts the window
        // over.
        if (!isExit) {
            isExit = true;
            ToastUtil.shortShow(getResources().getString(R.string.click_again_exit));
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            App.getInstance().exitApp();
        }
    }
}
