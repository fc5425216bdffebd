/*
 * Runs the login screen, which checks the typed account and password and sends a phone or email
 * login request through the login presenter. The presenter's result comes back to onLoginResult.
 * On success it stores the user data, posts it on EventBus, rebinds the push account and asks the
 * teacher-role presenter for the role list, whose result is handed to TeacherRoleLogic. While a
 * request is pending, the login button is disabled and greyed out. dismissLoading restores it on
 * every result path, and also when a disconnect event arrives.
 */
package com.obranor.teach.android.moudle.account.ui;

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
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.CourseLessonBean;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.NextLessonListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherRoleListBean;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.logic.role.TeacherRoleLogic;
import com.obranor.teach.android.moudle.account.presenter.impl.LoginPresenterImpl;
import com.obranor.teach.android.moudle.account.view.ILoginView;
import com.obranor.teach.android.moudle.index.presenter.impl.IndexPresenterImpl;
import com.obranor.teach.android.moudle.index.ui.IndexActivity;
import com.obranor.teach.android.moudle.index.view.IIndexView;
import com.obranor.teach.android.moudle.school.ui.NoSchoolActivity;
import com.obranor.teach.android.moudle.teacher.presenter.impl.TeacherRolePresenterImpl;
import com.obranor.teach.android.moudle.teacher.view.ITeacherRoleView;
import com.obranor.teach.android.utils.AliPush;
import com.obranor.teach.android.utils.AppUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.CustomTextWatcher;
import com.umeng.analytics.MobclickAgent;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements three view interfaces so the login, index and teacher-role presenters can all call
 * back into this one activity.
 */
public class LoginActivity extends BaseActivity implements ILoginView, IIndexView, ITeacherRoleView {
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
    @Bind(R.id.master_title)
    TextView mTitle;
    private LoginPresenterImpl mPresenter;
    private IndexPresenterImpl mTeacherPresenter;
    private TeacherRolePresenterImpl mTeacherRolePresenter;
    /**
     * Static, so it is shared by every instance; it stays true for the two seconds after a first
     * back press.
     */
    private static boolean isExit = false;// 定义一个变量，来标识是否退出
    private boolean currentIsTeacher = false;

    /**
     * Any message clears the exit flag; exit posts the delayed message that closes the
     * double-press window.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Registered here and unregistered in onDestroy, so dealDisconnet receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);
        mTitle.setText(getResources().getString(R.string.app_title));
        mPresenter = new LoginPresenterImpl(this);
        mTeacherPresenter = new IndexPresenterImpl(this);
        mTeacherRolePresenter = new TeacherRolePresenterImpl(this);
        String accountName = SharedPreferenceUtil.getAccountName();
        // A saved account name pre-fills the user field and marks it as already filled; the
        // password field always starts as unfilled.
        if (accountName != null && !accountName.equals("")) {
            initBtnAndListener(true, false);
            mUserTxt.setText(accountName);
        } else {
            initBtnAndListener(false, false);
        }
        // With no network at startup the user only sees the disconnect toast; the screen still
        // opens.
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }
    }

    /**
     * Both watchers get the same map, keyed by each field's view id, together with the login
     * button, which starts unclickable. For example, initBtnAndListener(true, false) starts the
     * map as {user: true, password: false}.
     */
    private void initBtnAndListener(boolean userFlag, boolean passwordFlag) {
        mBtnLogin.setClickable(false);
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mUserTxt.getId(), userFlag);
        mEditTextIsFillMap.put(mPasswordTxt.getId(), passwordFlag);
        mUserTxt.addTextChangedListener(new CustomTextWatcher(LoginActivity.this, mUserTxt.getId(), mEditTextIsFillMap, mBtnLogin));
        mPasswordTxt.addTextChangedListener(new CustomTextWatcher(LoginActivity.this, mPasswordTxt.getId(), mEditTextIsFillMap, mBtnLogin));
    }

    private void isTeacherDismiss() {
        if (!currentIsTeacher) {
            dismissLoading();
        }
    }

    /**
     * Undoes the disabled styling that onViewClicked applies before sending a request, so every
     * path that ends a request makes the button usable again.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        mBtnLogin.setClickable(true);
        mBtnLogin.setTextColor(getResources().getColor(R.color.white));
        mBtnLogin.setBackgroundResource(R.drawable.main_btn_background);
    }

    @Override
    public void onLoginResult(final LoginSucessBean loginSucessBean) {
        // Every branch except a successful result with data calls dismissLoading; that one keeps
        // the loading state until onTeacherRoleListResult.
        switch (loginSucessBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                if (loginSucessBean.getData() != null) {
                    //友盟统计常规统计
                    MobclickAgent.onProfileSignIn(loginSucessBean.getData().getAccount().getId() + "");
                    SharedPreferenceUtil.saveUserInfo(loginSucessBean.getData());
                    // The name saved is the text the user typed, not a value from the response,
                    // and it pre-fills the field on the next launch.
                    SharedPreferenceUtil.setAccountName(mUserTxt.getText().toString());
                    EventBus.getDefault().post(loginSucessBean.getData());
                    // The bind runs in both callbacks, so the new account is bound whether or not
                    // unbinding the previous one succeeds.
                    PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {
                            AliPush.bindAliyunPushAccount(loginSucessBean);
                        }

                        @Override
                        public void onFailed(String s, String s1) {
                            AliPush.bindAliyunPushAccount(loginSucessBean);
                        }
                    });
                    //获取教师列表
                    mTeacherRolePresenter.getTeacherRoleList(LoginActivity.this, this, "");
                } else {
                    dismissLoading();
                    ToastUtil.shortShow(getResources().getString(R.string.login_return_error));
                }
                break;

            // Codes 2 and 7 get their own messages; any code not listed falls to default, which
            // asks TipsUtil for its text.
            case 2:
                dismissLoading();
                ToastUtil.shortShow(getString(R.string.account_or_password_is_error));
                break;

            case 7:
                dismissLoading();
                ToastUtil.shortShow(getString(R.string.account_is_not_exist));
                break;

            // Opens CodeLoginActivity with the typed account name as the "accountName" extra; this
            // activity stays open.
            case 64:
                dismissLoading();
                Intent intent = new Intent(this, CodeLoginActivity.class);
                intent.putExtra("accountName", mUserTxt.getText().toString());
                startActivity(intent);
                break;
            default:
                dismissLoading();
                ToastUtil.shortShow(TipsUtil.getTipsString(loginSucessBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onTodaySummaryResult(CourseLessonBean todaySummaryBean) {
    }

    @Override
    public void onNextLessonListResult(NextLessonListBean nextLessonListBean) {
    }

    /**
     * Ends the login flow: the loading state is cleared, then the role list is passed on with the
     * "login" source tag.
     */
    @Override
    public void onTeacherRoleListResult(TeacherRoleListBean teacherRoleListBean) {
        dismissLoading();
        ObranorUtil.saveIdToLocalMap(false);
        TeacherRoleLogic.dealTeacherRoleResult(this, teacherRoleListBean, "login", false);
    }

    @Override
    public void onVerifyCodeResult(ResultBean resultBean) {

    }

    private void bindAliyunPushAccount(LoginSucessBean loginSucessBean) {
        String mUserProfile = "_" + loginSucessBean.getData().getAccount().getUserProfile().getId();
        String account = "";
        if (AppUtil.isApkDebugable(this)) {
            account = "1000_1" + mUserProfile;
        } else {
            account = "1000_2" + mUserProfile;
        }
        PushServiceFactory.getCloudPushService().bindAccount(account, new CommonCallback() {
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

    private void jumpToIndex() {
        startActivity(new Intent(this, IndexActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // For the back key, super is not called and false is returned, so the default back
        // handling in super.onKeyDown does not run; exit decides what happens instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 退出
            exit();
        } else {
            flag = super.onKeyDown(keyCode, event);// 将监听交由系统处理
        }
        return flag;
    }

    /**
     * A first press shows a toast and opens a 2000 ms window; a second press inside it exits the
     * app. For example, presses at 0 ms and 1500 ms exit, while a second press at 2500 ms only
     * shows the toast again.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            ToastUtil.shortShow(getResources().getString(R.string.click_again_exit));
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            App.getInstance().exitApp();
        }
    }

    @OnClick({R.id.login_btn_login, R.id.login_btn_register, R.id.login_btn_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn_login:
                // The password is checked only after the user field passes; judgeIsEmpty receives
                // the message to use when the field is empty.
                boolean isUserEmpty = EditTextUtil.judgeIsEmpty(mUserTxt, getResources().getString(R.string.login_name_empty));
                if (!isUserEmpty) {
                    boolean isPasswordEmpty = EditTextUtil.judgeIsEmpty(mPasswordTxt, getResources().getString(R.string.login_pwd_empty));
                    if (!isPasswordEmpty) {
                        String account = mUserTxt.getText().toString();
                        // Phone format is tested first, then email; an account that matches
                        // neither gets a format-error toast, and no request is sent.
                        if (StringUtil.isPhone(account)) {
                            // Disabling and greying out the button before showLoading stops a
                            // second request until dismissLoading restores it.
                            mBtnLogin.setClickable(false);
                            mBtnLogin.setTextColor(getResources().getColor(R.color.font_black_gray));
                            mBtnLogin.setBackgroundResource(R.drawable.btn_clickable_false);
                            showLoading();
                            mPresenter.sendLoginRequestByPhone(this,
                                    "login_tag", "", account, mPasswordTxt.getText().toString());
                        } else if (StringUtil.isEmail(account)) {
                            mBtnLogin.setClickable(false);
                            mBtnLogin.setTextColor(getResources().getColor(R.color.font_black_gray));
                            mBtnLogin.setBackgroundResource(R.drawable.btn_clickable_false);
                            showLoading();
                            mPresenter.sendLoginRequestByEmail(this,
                                    "login_tag", "", account, mPasswordTxt.getText().toString());
                        } else {
                            ToastUtil.shortShow(getString(R.string.account_format_is_error));
                        }
                    }
                }
                break;
            case R.id.login_btn_register:
                // The "key" extra set to "login" tells NoSchoolActivity where it was opened from.
                Intent intent = new Intent(this, NoSchoolActivity.class);
                intent.putExtra("key", "login");
                startActivity(intent);
                break;
            case R.id.login_btn_forget_pwd:
                startActivity(new Intent(this, RetrievePwdActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears any pending loading state first, so a lost connection during a request leaves the
     * login button usable.
     */
    private void disconnect() {
        dismissLoading();
        ToastUtil.shortShow(getString(R.string.dis_conn_text));
    }

    /**
     * Runs on the main thread because disconnect changes views and shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        disconnect();
    }
}
