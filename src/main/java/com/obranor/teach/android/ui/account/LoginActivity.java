/*
 * Runs the login screen: it prefills the last saved account name, hands both input fields to
 * CustomTextWatcher with the login button, and on click checks the account as a phone number or an
 * email before sending the matching request through LoginPresenterImpl. onLoginResult branches on
 * the result code. On success it stores the user, posts the data on EventBus, rebinds the push
 * account and asks TeacherRolePresenterImpl for the role list, whose callback hands off to
 * TeacherRoleLogic. dismissLoading restores the button that the click handler greyed out, and each
 * result path reaches it. The back key uses a two-press exit timed by a delayed Handler message.
 */
package com.obranor.teach.android.ui.account;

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
import com.obranor.teach.android.bean.CourseLessonBean;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.NextLessonListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherRoleListBean;
import com.obranor.teach.android.logic.role.TeacherRoleLogic;
import com.obranor.teach.android.presenter.account.impl.LoginPresenterImpl;
import com.obranor.teach.android.presenter.index.impl.IndexPresenterImpl;
import com.obranor.teach.android.presenter.teacher.impl.TeacherRolePresenterImpl;
import com.obranor.teach.android.ui.index.IndexActivity;
import com.obranor.teach.android.ui.school.NoSchoolActivity;
import com.obranor.teach.android.utils.AliPush;
import com.obranor.teach.android.utils.AppUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.account.ILoginView;
import com.obranor.teach.android.view.index.IIndexView;
import com.obranor.teach.android.view.teacher.ITeacherRoleView;
import com.obranor.teach.android.widget.CustomTextWatcher;
import com.umeng.analytics.MobclickAgent;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements ILoginView , IIndexView , ITeacherRoleView {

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
    /**
     * Created in onCreate with this activity as their view; their results arrive through the
     * ILoginView, IIndexView and ITeacherRoleView methods further down.
     */
    private LoginPresenterImpl mPresenter;

    private IndexPresenterImpl mTeacherPresenter;
    private boolean currentIsTeacher = false;
    private TeacherRolePresenterImpl mTeacherRolePresenter;//老师角色接口

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mTitle.setText(getResources().getString(R.string.app_title));
        mPresenter = new LoginPresenterImpl(this);
        mTeacherPresenter = new IndexPresenterImpl(this);
        mTeacherRolePresenter = new TeacherRolePresenterImpl(this);
        String accountName = SharedPreferenceUtil.getAccountName();
        // A null or empty saved name marks the user field as unfilled. Otherwise it is marked
        // filled, and because initBtnAndListener runs before setText, the watcher is already
        // attached when the saved name is written into the box.
        if (accountName == null || accountName.equals("")) {
            initBtnAndListener(false, false);
        } else {
            initBtnAndListener(true, false);
            mUserTxt.setText(accountName);
        }
    }

    /**
     * 根据输入框是否已填写来控制登录按钮是否可点击
     */
    private void initBtnAndListener(boolean mUserTxtIsFill, boolean mPasswordTxtIsFill) {
        //设置登陆按钮不可点击
        mBtnLogin.setClickable(false);
        // One map, keyed by view id and seeded from the two arguments, is passed to both watchers,
        // so the fill state of each field is stored in the same object as the other's.
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mUserTxt.getId(), mUserTxtIsFill);
        mEditTextIsFillMap.put(mPasswordTxt.getId(), mPasswordTxtIsFill);
        mUserTxt.addTextChangedListener(new CustomTextWatcher(this, mUserTxt.getId(), mEditTextIsFillMap, mBtnLogin));
        mPasswordTxt.addTextChangedListener(new CustomTextWatcher(this, mPasswordTxt.getId(), mEditTextIsFillMap, mBtnLogin));
    }

    private void isTeacherDismiss() {
        if (!currentIsTeacher) {
            dismissLoading();
        }
    }

    /**
     * Besides ending the loading state, this brings back the clickability, white text and normal
     * background that onViewClicked removed before sending a request, so the user can try again.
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
        // Code 1 with data continues into push binding and the role query, and loading stays on
        // until onTeacherRoleListResult. Code 1 without data, 2, 7 and any unlisted code each end
        // loading and show a toast, while 64 opens CodeLoginActivity.
        switch (loginSucessBean.getResultCode()) {
            case 1:
                if (loginSucessBean.getData() != null) {
                    MobclickAgent.onProfileSignIn(loginSucessBean.getData().getAccount().getId() + "");
                    SharedPreferenceUtil.saveUserInfo(loginSucessBean.getData());
                    // Saves the text the user typed, not a value from the response, so the next
                    // onCreate prefills exactly that text.
                    SharedPreferenceUtil.setAccountName(mUserTxt.getText().toString());
                    EventBus.getDefault().post(loginSucessBean.getData());//登录成功发出
                    //先解绑推送账号，再重新绑定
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
                    // Loading is deliberately not dismissed here; the role list callback ends it.
                    mTeacherRolePresenter.getTeacherRoleList(this, this, "");
                } else {
                    dismissLoading();
                    ToastUtil.shortShow(getResources().getString(R.string.login_return_error));
                }
                break;

            case 2:
                dismissLoading();
                ToastUtil.shortShow(getString(R.string.account_or_password_is_error));
                break;

            case 7:
                dismissLoading();
                ToastUtil.shortShow(getString(R.string.account_is_not_exist));
                break;
            case 64:
                dismissLoading();
                // The typed account goes along under the "account" extra.
                Intent intent = new Intent(LoginActivity.this, CodeLoginActivity.class);
                intent.putExtra("account", mUserTxt.getText().toString());
                startActivity(intent);
                break;
            default:
                dismissLoading();
                // Any code not handled above is passed to TipsUtil to obtain the message text.
                ToastUtil.shortShow(TipsUtil.getTipsString(loginSucessBean.getResultCode()));
        }
    }

    @Override
    public void onVerifyCodeResult(ResultBean resultBean) {
        //此处用不到验证码，不需要作任何处理
    }

    /**
     * 如果是debug环境则是"1000_1" + "_" + 用户的profile id
     * 否则是"1000_2" + "_" + 用户的profile id
     *
     * @param loginSucessBean
     */
    private void bindAliyunPushAccount(LoginSucessBean loginSucessBean) {
        String mUserProfile = "_" + loginSucessBean.getData().getAccount().getUserProfile().getId();
        String accountId = (AppUtil.isApkDebugable(this)) ? "1000_1" + mUserProfile : "1000_2" + mUserProfile;
        PushServiceFactory.getCloudPushService().bindAccount(accountId, new CommonCallback() {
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

    /**
     * 监听Back键按下事件：连按两次退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, super.onKeyDown is skipped, so the default back handling never runs and exit()
        // alone decides whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }


    /**
     * Any message clears isExit, which closes the window that the first back press opened.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * Set by the first back press and cleared by mHandler 2000 ms later.
     */
    private static boolean isExit = false;

    /**
     * The first press shows a toast and schedules the reset; a press before the reset arrives
     * calls App.exitApp. Example: presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500
     * ms only show the toast twice.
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
                // judgeIsEmpty receives the message for its own field. The password is checked
                // only when the account field is not empty.
                boolean isUserEmpty = EditTextUtil.judgeIsEmpty(mUserTxt, getResources().getString(R.string.login_name_empty));
                if (!isUserEmpty) {
                    boolean isPasswordEmpty = EditTextUtil.judgeIsEmpty(mPasswordTxt, getResources().getString(R.string.login_pwd_empty));
                    if (!isPasswordEmpty) {
                        String account = mUserTxt.getText().toString();
                        // Phone is tested before email. An account that matches neither only shows
                        // a format toast, and because no request is sent, the button keeps its
                        // current state.
                        if (StringUtil.isPhone(account)) {//手机号码登录
                            // Disabling and greying the button before showLoading blocks a second
                            // request until dismissLoading restores it.
                            mBtnLogin.setClickable(false);
                            mBtnLogin.setTextColor(getResources().getColor(R.color.font_black_gray));
                            mBtnLogin.setBackgroundResource(R.drawable.btn_clickable_false);
                            showLoading();
                            mPresenter.sendLoginRequestByPhone(this, "login_tag", "", account, mPasswordTxt.getText().toString());
                        } else if (StringUtil.isEmail(account)) {//邮箱登录
                            mBtnLogin.setClickable(false);
                            mBtnLogin.setTextColor(getResources().getColor(R.color.font_black_gray));
                            mBtnLogin.setBackgroundResource(R.drawable.btn_clickable_false);
                            showLoading();
                            mPresenter.sendLoginRequestByEmail(this, "login_tag", "", account, mPasswordTxt.getText().toString());
                        } else {
                            ToastUtil.shortShow(getString(R.string.account_format_is_error));
                        }
                    }
                }
                break;
            case R.id.login_btn_register:
                Intent intent = new Intent(this, NoSchoolActivity.class);
                intent.putExtra("key", "login");
                startActivity(intent);
                break;
            case R.id.login_btn_forget_pwd:
                startActivity(new Intent(this, RetrievePwdActivity.class));
                break;
        }

    }


    /**
     * Required by IIndexView; the login screen ignores these results.
     */
    @Override
    public void onTodaySummaryResult(CourseLessonBean todaySummaryBean) {
    }

    @Override
    public void onNextLessonListResult(NextLessonListBean todaySummaryBean) {

    }

    /**
     * The last step of a successful login: it ends the loading started by the login click, then
     * passes the role list to TeacherRoleLogic with "login" as its source.
     */
    @Override
    public void onTeacherRoleListResult(TeacherRoleListBean teacherRoleListBean) {
        dismissLoading();
        TeacherRoleLogic.dealTeacherRoleResult(this, teacherRoleListBean, "login", false);
    }
}
