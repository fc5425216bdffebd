/*
 * Signs a user in with a one-time code sent to a phone number or email address. Setup wires two
 * text watchers, a countdown timer on the send button and two presenters. A click on send requests
 * a code, and a click on login picks SMS or email login by whether the text looks like a phone
 * number. The presenter callbacks read result codes. A successful login saves the user, rebinds
 * the push account and requests the teacher role list, and that callback hands off to
 * TeacherRoleLogic and re-enables the login button.
 */
package com.obranor.teach.android.moudle.account.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.RoleListBean;
import com.obranor.teach.android.bean.TeacherRoleListBean;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.logic.role.TeacherRoleLogic;
import com.obranor.teach.android.moudle.account.presenter.ILoginPresenter;
import com.obranor.teach.android.moudle.account.presenter.impl.LoginPresenterImpl;
import com.obranor.teach.android.moudle.account.view.ILoginView;
import com.obranor.teach.android.moudle.teacher.presenter.impl.TeacherRolePresenterImpl;
import com.obranor.teach.android.moudle.teacher.view.ITeacherRoleView;
import com.obranor.teach.android.utils.AliPush;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TimerUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：验证码登入的界面
 */

public class CodeLoginActivity extends BaseActivity implements ILoginView, ITeacherRoleView {

    @Bind(R.id.retrieve_phone_txt)
    EditText mPhoneTxt;
    @Bind(R.id.retrieve_btn_send_verify)
    TextView mBtnSendVerify;
    @Bind(R.id.retrieve_verify_code_txt)
    EditText mVerifyCodeTxt;
    @Bind(R.id.retrieve_btn_next)
    TextView mBtnNext;
    @Bind(R.id.master_btn_back)
    ImageView masterBtnBack;
    @Bind(R.id.master_title)
    TextView masterTitle;
    private boolean isExit;

    private ILoginPresenter iLoginPresenter;
    private TeacherRolePresenterImpl mTeacherRolePresenter;
    private TimerUtil timerUtil;

    private boolean currentIsTeacher = false;
    private List<RoleListBean> roleList;

    /**
     * setContentView runs before initEventAndData because that method reads the bound view fields;
     * EventBus registration here is matched by unregister in onDestroy.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_code_login);
        initEventAndData();
        EventBus.getDefault().register(this);
    }


    private void initEventAndData() {
        masterTitle.setText(getString(R.string.check_account));
        mBtnNext.setText(getString(R.string.login));
        // An optional "accountName" extra pre-fills the phone field and marks it as already filled
        // in the watcher map below.
        String accountName = getIntent().getStringExtra("accountName");
        boolean isHasAccountName = false;
        if (accountName != null) {
            isHasAccountName = true;
            mPhoneTxt.setText(accountName);
        }
        // Login starts unclickable. Both watchers share one map from field id to filled state,
        // plus the login button. For example, with a pre-filled account name the phone entry
        // starts true, so only the code field is still false.
        mBtnNext.setClickable(false);
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mPhoneTxt.getId(), isHasAccountName);
        mEditTextIsFillMap.put(mVerifyCodeTxt.getId(), false);
        mPhoneTxt.addTextChangedListener(new CustomTextWatcher(this, mPhoneTxt.getId(), mEditTextIsFillMap, mBtnNext));
        mVerifyCodeTxt.addTextChangedListener(new CustomTextWatcher(this, mVerifyCodeTxt.getId(), mEditTextIsFillMap, mBtnNext));
        // The countdown timer owns the send button; the result and disconnect handlers stop it so
        // the user can request another code.
        timerUtil = new TimerUtil(this, mBtnSendVerify);
        iLoginPresenter = new LoginPresenterImpl(this);
        mTeacherRolePresenter = new TeacherRolePresenterImpl(this);
    }

    @OnClick({R.id.retrieve_btn_send_verify, R.id.retrieve_btn_next, R.id.master_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retrieve_btn_send_verify:
                // Continues only when judgeIsEmpty reports the phone field as not empty. The
                // network check comes before the timer starts, so the countdown never runs for a
                // request that was never sent.
                if (!EditTextUtil.judgeIsEmpty(mPhoneTxt, getResources().getString(R.string.phoneNum_is_empty))) {
                    if (!SystemUtil.isNetworkConnected()) {
                        ToastUtil.shortShow(getString(R.string.no_network));
                        return;
                    }
                    timerUtil.startTimer();
                    showLoading();
                    iLoginPresenter.sendVerifyCode(this, this, "", mPhoneTxt.getText().toString());

                }
                break;
            case R.id.retrieve_btn_next:
                if (!EditTextUtil.judgeIsEmpty(mPhoneTxt, getResources().getString(R.string.phoneNum_or_email_is_empty)) &&
                        !EditTextUtil.judgeIsEmpty(mVerifyCodeTxt, getResources().getString(R.string.verify_is_empty))) {
                    // The login button is disabled before the request to block duplicate
                    // submissions; btnClickAble or onTeacherRoleListResult re-enables it.
                    ClickUtil.clickEnable(false, this, mBtnNext);
                    showLoading();
                    // StringUtil.isPhone picks the route: text that passes goes to SMS-code login,
                    // and anything else, such as an email address, goes to email-code login with
                    // the same code field.
                    if (StringUtil.isPhone(mPhoneTxt.getText().toString())) {
                        iLoginPresenter.loginBySmsCode(this, this, "", mPhoneTxt.getText().toString(),
                                mVerifyCodeTxt.getText().toString());
                    } else {
                        iLoginPresenter.loginByEmailCode(this, this, "", mPhoneTxt.getText().toString(),
                                mVerifyCodeTxt.getText().toString());
                    }

                }
                break;
            case R.id.master_btn_back:
                finish();
                break;
        }
    }


    /**
     * Delivered on the main thread; it halts the countdown so the send button can be used again
     * after the connection drops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent disconnectEvent) {
        ToastUtil.shortShow(getString(R.string.dis_conn_text2));
        timerUtil.stopTimerThreadRunning();
    }

    /**
     * Only the success code leaves the countdown running. Every other code stops it and shows a
     * matching message, and the loading dialog is dismissed in all cases.
     */
    @Override
    public void onVerifyCodeResult(ResultBean resultBean) {
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE://成功
                ToastUtil.shortShow(getResources().getString(R.string.verify_success));
                break;
            case 2://系统错误
                timerUtil.stopTimerThreadRunning();
                ToastUtil.shortShow(getString(R.string.send_sms_failed));
                break;
            case 9://手机号已经存在
                timerUtil.stopTimerThreadRunning();
                ToastUtil.shortShow(getString(R.string.phone_num_is_normal));
                break;
            case 23://验证码错误
                timerUtil.stopTimerThreadRunning();
                ToastUtil.shortShow(getString(R.string.verify_is_error));
                break;
            default:
                timerUtil.stopTimerThreadRunning();
                // Codes without their own case are turned into text by TipsUtil.getTipsString.
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        dismissLoading();
    }


    /**
     * The timer is stopped and the EventBus subscriber removed before super.onDestroy, so no tick
     * or disconnect event reaches a destroyed activity.
     */
    @Override
    public void onDestroy() {
        timerUtil.stopTimer();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void isTeacherDismiss() {
        if (!currentIsTeacher) {
            dismissLoading();
        }
    }

    /**
     * Success with data saves the user, records the typed text as the account name and posts the
     * data on EventBus. It then rebinds push, if the account has a profile, and asks for the
     * teacher role list. Failure codes re-enable login and show a message.
     */
    @Override
    public void onLoginResult(LoginSucessBean loginSucessBean) {
        switch (loginSucessBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE://成功
                if (loginSucessBean.getData() != null) {
                    SharedPreferenceUtil.saveUserInfo(loginSucessBean.getData());
                    SharedPreferenceUtil.setAccountName(mPhoneTxt.getText().toString());
                    EventBus.getDefault().post(loginSucessBean.getData());
                    //绑定阿里云推送
                    if (loginSucessBean.getData().getAccount() != null && loginSucessBean.getData().getAccount().getUserProfile() != null) {
                        // The old push account is unbound first, and the new one is bound in both
                        // the success and the failure callback, so binding goes ahead whatever the
                        // unbind outcome.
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
                    }
                    // The login button stays disabled until onTeacherRoleListResult re-enables it.
                    mTeacherRolePresenter.getTeacherRoleList(this, this, "");

                }
                break;
            case 2://系统错误
                btnClickAble();
                ToastUtil.shortShow(getString(R.string.login_return_error));
                break;
            case 9://手机号已经存在
                btnClickAble();
                ToastUtil.shortShow(getString(R.string.phone_num_is_normal));
                break;
            case 23://验证码错误
                btnClickAble();
                ToastUtil.shortShow(getString(R.string.verify_is_error));
                break;
            default:
                btnClickAble();
                ToastUtil.shortShow(getString(R.string.server_no_response));
                break;
        }

    }

    /**
     * Undoes the submission state set in onViewClicked: it hides loading and makes login clickable
     * again.
     */
    private void btnClickAble() {
        dismissLoading();
        ClickUtil.clickEnable(true, this, mBtnNext);
    }

    /**
     * Calls saveIdToLocalMap(false), passes the role list to TeacherRoleLogic tagged "code_login",
     * then re-enables the login button.
     */
    @Override
    public void onTeacherRoleListResult(TeacherRoleListBean teacherRoleListBean) {
        ObranorUtil.saveIdToLocalMap(false);
        TeacherRoleLogic.dealTeacherRoleResult(this, teacherRoleListBean, "code_login", false);
        ClickUtil.clickEnable(true, this, mBtnNext);
    }
}
