/*
 * Lets a user log in with a one-time code sent to a phone number or email address instead of a
 * password. Asking for a code starts a countdown on the send button and calls the login presenter,
 * and the reply in onVerifyCodeResult stops the countdown on any failure. Pressing login chooses
 * SMS or email login from the input's format. onLoginResult either restores the button on error,
 * or stores the user, rebinds the push alias and requests the teacher role list, whose result goes
 * to TeacherRoleLogic.
 */
package com.obranor.teach.android.ui.account;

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
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.RoleListBean;
import com.obranor.teach.android.bean.TeacherRoleListBean;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.logic.role.TeacherRoleLogic;
import com.obranor.teach.android.presenter.account.ILoginPresenter;
import com.obranor.teach.android.presenter.account.impl.LoginPresenterImpl;
import com.obranor.teach.android.presenter.teacher.impl.TeacherRolePresenterImpl;
import com.obranor.teach.android.utils.AliPush;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TimerUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.account.ILoginView;
import com.obranor.teach.android.view.teacher.ITeacherRoleView;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收不到密码验证登录
 */
public class CodeLoginActivity extends BaseActivity implements ILoginView ,ITeacherRoleView{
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
    private TimerUtil timerUtil;
    private boolean isExit;
    private ILoginPresenter iLoginPresenter;
    private TeacherRolePresenterImpl mTeacherRolePresenter;
    private boolean currentIsTeacher = false;
    private List<RoleListBean> roleList;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_code_login);
        initEventAndData();
    }

    /**
     * Prefills the account from the optional "account" intent extra and seeds the fill-state map
     * to match, so arriving with an account leaves only the code field marked empty.
     */
    private void initEventAndData() {
        masterTitle.setText("验证账号");
        mBtnNext.setText("登录");

        String accountName = getIntent().getStringExtra("account");
        boolean isHasAccountName = false;
        if(accountName != null){
            isHasAccountName = true;
            mPhoneTxt.setText(accountName);
        }

        // The login button starts unclickable. The map holds one fill flag per field, keyed by
        // view id, and the same map and button go to both watchers, so each sees the flag the
        // other records.
        mBtnNext.setClickable(false);
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mPhoneTxt.getId(), isHasAccountName);
        mEditTextIsFillMap.put(mVerifyCodeTxt.getId(), false);
        mPhoneTxt.addTextChangedListener(new CustomTextWatcher(this,mPhoneTxt.getId(),mEditTextIsFillMap,mBtnNext));
        mVerifyCodeTxt.addTextChangedListener(new CustomTextWatcher(this,mVerifyCodeTxt.getId(),mEditTextIsFillMap,mBtnNext));

        // The timer drives the send button: it starts on each send request and stops on a send
        // failure, a disconnect or destroy.
        timerUtil = new TimerUtil(this, mBtnSendVerify);

        iLoginPresenter = new LoginPresenterImpl(this);
        mTeacherRolePresenter = new TeacherRolePresenterImpl(this);
    }

    @OnClick({R.id.retrieve_btn_send_verify, R.id.retrieve_btn_next, R.id.master_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back://返回键
                finish();
                break;
            case R.id.retrieve_btn_send_verify://发送验证码
                // judgeIsEmpty is given a message to show, and the request goes ahead only when it
                // reports the phone field as filled and the network is up.
                if (!EditTextUtil.judgeIsEmpty(mPhoneTxt, getResources().getString(R.string.phoneNum_is_empty))) {
                    if (!SystemUtil.isNetworkConnected()) {
                        ToastUtil.shortShow(getString(R.string.no_network));
                    } else {
                        // The countdown starts before the request is sent, so the button is
                        // occupied at once; onVerifyCodeResult stops it if sending fails.
                        timerUtil.startTimer();
                        showLoading();
                        iLoginPresenter.sendVerifyCode(this, this, "", mPhoneTxt.getText().toString());
                    }
                }
                break;
            case R.id.retrieve_btn_next://下一步
                if (!EditTextUtil.judgeIsEmpty(mPhoneTxt, getResources().getString(R.string.phoneNum_or_email_is_empty)) &&
                        !EditTextUtil.judgeIsEmpty(mVerifyCodeTxt, getResources().getString(R.string.verify_is_empty))) {
                    // The login button is disabled here and stays disabled until btnClickAble runs
                    // on a failed login or onTeacherRoleListResult runs after a successful one,
                    // which blocks a second submission in between.
                    ClickUtil.clickEnable(false,this,mBtnNext);
                    showLoading();
                    // Input that StringUtil.isPhone accepts is sent as an SMS-code login; anything
                    // else is treated as an email address.
                    if (StringUtil.isPhone(mPhoneTxt.getText().toString())) {
                        iLoginPresenter.loginBySmsCode(this, this, "", mPhoneTxt.getText().toString(), mVerifyCodeTxt.getText().toString());
                    } else {
                        iLoginPresenter.loginByEmailCode(this, this, "", mPhoneTxt.getText().toString(), mVerifyCodeTxt.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * Delivered on the main thread because it touches the UI; it shows a message and stops the
     * send-button countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event){
        ToastUtil.shortShow(getString(R.string.dis_conn_text2));
        timerUtil.stopTimerThreadRunning();
    }

    @Override
    public void onVerifyCodeResult(ResultBean resultBean) {
        // Only code 1 leaves the countdown running. Every other code stops it, including unlisted
        // ones whose message comes from TipsUtil, and the loading dialog is dismissed in all
        // cases.
        switch (resultBean.getResultCode()) {
            case 1:
                ToastUtil.shortShow(getResources().getString(R.string.verify_success));
                break;
            case 2:
                timerUtil.stopTimerThreadRunning();
                ToastUtil.shortShow(getString(R.string.send_sms_failed));
                break;
            case 9:
                timerUtil.stopTimerThreadRunning();
                ToastUtil.shortShow(getString(R.string.phone_num_is_normal));
                break;
            case 23:
                timerUtil.stopTimerThreadRunning();
                ToastUtil.shortShow(getString(R.string.verify_is_error));
                break;
            default:
                timerUtil.stopTimerThreadRunning();
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        dismissLoading();
    }

    @Override
    public void onDestroy() {
        // Stops the countdown tied to mBtnSendVerify before the base class tears the activity
        // down.
        timerUtil.stopTimer();
        super.onDestroy();
    }

    /**
     * 如果不是老师，就将dialog消失掉
     */
    private void isTeacherDismiss(){
        if(!currentIsTeacher){
            dismissLoading();
        }
    }

    @Override
    public void onLoginResult(LoginSucessBean loginSucessBean) {
        switch (loginSucessBean.getResultCode()) {
            case 1:
                // With a null payload the success case falls through without storing anything or
                // requesting roles.
                if(loginSucessBean.getData() != null){
                    //保存登录个人信息的地方
                    SharedPreferenceUtil.saveUserInfo(loginSucessBean.getData());
                    // The account name saved is the raw text typed in the field, phone number or
                    // email alike.
                    SharedPreferenceUtil.setAccountName(mPhoneTxt.getText().toString());
                    EventBus.getDefault().post(loginSucessBean.getData());

                    //绑定别名 推送
                    if(loginSucessBean.getData().getAccount() != null && loginSucessBean.getData().getAccount().getUserProfile() != null){
                        // The old push binding is removed first, and the new alias is bound from
                        // both callbacks, so binding happens whether or not the unbind succeeds.
                        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
                            @Override
                            public void onSuccess(String s) {
                              AliPush.bindAliyunPushAccount(loginSucessBean);
                            }
                            /**
                             * 账号解绑失败
                             */
                            @Override
                            public void onFailed(String s, String s1) {
                                AliPush.bindAliyunPushAccount(loginSucessBean);
                            }
                        });
                    }
                    //获得老师的身份以及简历列表
                    mTeacherRolePresenter.getTeacherRoleList(this,this,"");
                }
                // The success branch does not dismiss the loading dialog, and the button stays
                // disabled until onTeacherRoleListResult re-enables it.
                break;
            case 2://其他错误
                // Each failure code restores the screen through btnClickAble before showing its
                // message; codes other than 1, 2, 9 and 23 fall to the server-unavailable message.
                btnClickAble();
                ToastUtil.shortShow(getString(R.string.login_return_error));
                break;
            case 9://手机号不正常
                btnClickAble();
                ToastUtil.shortShow(getString(R.string.phone_num_is_normal));
                break;
            case 23://验证码错误
                btnClickAble();
                ToastUtil.shortShow(getString(R.string.verify_is_error));
                break;
            default://服务器正在维护中，请稍后再试
                btnClickAble();
                ToastUtil.shortShow(getString(R.string.server_no_response));
                break;
        }
    }

    /**
     * Undoes the waiting state set in onViewClicked by hiding the loading dialog and making the
     * login button clickable again.
     */
    private void btnClickAble(){
        dismissLoading();
        ClickUtil.clickEnable(true,this,mBtnNext);
    }

    @Override
    public void onTeacherRoleListResult(TeacherRoleListBean teacherRoleListBean) {
        // The role result is passed on with the "code_login" source tag and false as the last
        // argument, then the login button is made clickable again.
        TeacherRoleLogic.dealTeacherRoleResult(this,teacherRoleListBean,"code_login",false);
        ClickUtil.clickEnable(true,this,mBtnNext);
    }
}
