/*
 * Lets a user attach a phone number or email to their account. onCreate picks phone or email mode
 * from the intent's type extra and may pre-fill the address. The send-code button asks the
 * register presenter for a verification code and starts a countdown timer, and the bind button
 * passes the address and code to the bind presenter. Replies come back through getVerifyResult and
 * onBindPhoneOrEmailResult, which turn server result codes into toasts. On success the cached user
 * profile is updated, a RefreshUserInfo event is posted and the screen closes, while a text
 * watcher keeps two fill flags that set the bind button's look.
 */
package com.obranor.teach.android.moudle.account.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.RefreshUserInfo;
import com.obranor.teach.android.moudle.account.presenter.IBindPhoneOrEmailPresenter;
import com.obranor.teach.android.moudle.account.presenter.impl.BindPhoneOrEmailPresenterImpl;
import com.obranor.teach.android.moudle.account.presenter.impl.RegisterPresenterImpl;
import com.obranor.teach.android.moudle.account.view.IBindPhoneOrEmailView;
import com.obranor.teach.android.moudle.account.view.IRegisterView;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TimerUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the register view for the verification-code reply and the bind view for the bind
 * reply; getRegisterResult stays empty because this screen never registers.
 */
public class BindPhoneEmailActivity extends BaseActivity implements IRegisterView, IBindPhoneOrEmailView {
    @Bind(R.id.master_btn_back)
    ImageView mMasterBtnBack;
    @Bind(R.id.master_title)
    TextView mMasterTitle;
    @Bind(R.id.phone_or_email_txt)
    EditText mPhoneOrEmailTxt;
    @Bind(R.id.retrieve_verify_code_txt)
    EditText mRetrieveVerifyCodeTxt;
    @Bind(R.id.bind_phone_or_email_btn)
    TextView mBindPhoneOrEmailBtn;
    /**
     * Used here only to send verification codes, by SMS or by email.
     */
    private RegisterPresenterImpl mPresenter;
    private IBindPhoneOrEmailPresenter iBindPhoneOrEmailPresenter;
    @Bind(R.id.retrieve_btn_send_verify)
    TextView mSendVerifyBtn;
    /**
     * Both flags are kept by MyTextWatcher, and both must be true for the bind button to get its
     * enabled styling.
     */
    private boolean isFillPhoneOrEmail;//是否输入了手机号或邮箱
    private boolean isFillVerify;//是否输入了验证码
    /**
     * Fixed in onCreate from the type extra. It chooses the hint, the input type, the empty-field
     * message, the type string sent when binding and which profile field is updated on success.
     */
    private boolean isBindPhone = true;//是否是添加手机，否则是添加邮箱
    private String smsCode;
    private TimerUtil timerUtil;
    private String type;
    /**
     * Starts as the value extra and is then replaced by the trimmed field text at each send or
     * bind click; the last captured value is what gets written to the cached profile on success.
     */
    private String data;

    /**
     * Intent extra keys read in onCreate. TYPE_EMAIL under TYPE_KEY gives email mode; any other
     * value, or no extra, gives phone mode.
     */
    public static final String TYPE_KEY = "type";
    public static final String TYPE_VALUE = "value";

    public static final String TYPE_EMAIL = "email";
    public static final String TYPE_PHONE = "phone";
    /**
     * Result codes checked in onBindPhoneOrEmailResult, and PHONE_NO_NORMAL also in
     * getVerifyResult; any other code falls through to TipsUtil's message.
     */
    private static final int BIND_SUCCESS = 1;//绑定成功
    private static final int VERIFY_ERROR = 23;//验证码错误
    private static final int EMAIL_NO_NORMAL = 54;//邮箱不合法
    private static final int PHONE_NO_NORMAL = 9;//手机号不合法
    private static final int ACCOUNT_EXISTED = 4;//账号已经存在
    private static final int NO_EXIST_ACCOUNT = 7;//账号不存在
    /**
     * 初始化数据
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_email);
        mMasterBtnBack.setVisibility(View.VISIBLE);//返回键可见
        mBindPhoneOrEmailBtn.setClickable(false);//设置不可点击
        mPresenter = new RegisterPresenterImpl(this);
        iBindPhoneOrEmailPresenter = new BindPhoneOrEmailPresenterImpl(this);

        type = getIntent().getStringExtra(TYPE_KEY);
        data = getIntent().getStringExtra(TYPE_VALUE);

        // A missing type extra is null, and TYPE_EMAIL.equals(null) is false, so it lands in phone
        // mode.
        if(TYPE_EMAIL.equals(type)){
            mMasterTitle.setText(getString(R.string.bind_email_text));
            mPhoneOrEmailTxt.setHint(getString(R.string.user_email_text));
            mPhoneOrEmailTxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            isBindPhone = false;
        }else {
            mMasterTitle.setText(getString(R.string.bind_phone_text));
            mPhoneOrEmailTxt.setHint(getString(R.string.user_phone_text));
            mPhoneOrEmailTxt.setInputType(InputType.TYPE_CLASS_PHONE);
            isBindPhone = true;
        }
        // A pre-filled address never fires the text watcher, because the watchers are only added
        // further down. The flag is therefore set by hand here, and focus moves straight to the
        // code field.
        if(null != data){
            isFillPhoneOrEmail = true;
            mPhoneOrEmailTxt.setText(data);
            mRetrieveVerifyCodeTxt.setFocusable(true); //可以获取焦点
            mRetrieveVerifyCodeTxt.setFocusableInTouchMode(true); //获取到焦点的状态
            mRetrieveVerifyCodeTxt.requestFocus();//获取到焦点
        }

        // The timer drives the send-code button, so it must exist before any click; onDestroy and
        // both back paths stop it.
        timerUtil = new TimerUtil(this, mSendVerifyBtn);//获得计时器工具类对象
        mPhoneOrEmailTxt.addTextChangedListener(new MyTextWatcher(mPhoneOrEmailTxt.getId()));
        mRetrieveVerifyCodeTxt.addTextChangedListener(new MyTextWatcher(mRetrieveVerifyCodeTxt.getId()));
        SystemUtil.showKeyBoard(this, mPhoneOrEmailTxt);
        // Pairs with unregister in onDestroy; without it dealDisconnet would never receive
        // DisconnectEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        timerUtil.stopTimer();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 收到事件就关闭计时器
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        ToastUtil.shortShow(getString(R.string.dis_conn_text2));
        // Stops the send-code countdown after the toast; the activity stays open.
        timerUtil.stopTimerThreadRunning();
    }

    @OnClick({R.id.master_btn_back, R.id.retrieve_btn_send_verify, R.id.bind_phone_or_email_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retrieve_btn_send_verify:
                // Checks use trimmed text, so a field of only spaces, which the watcher counts as
                // filled, is still reported empty here.
                data = mPhoneOrEmailTxt.getText().toString().trim();
                if(StringUtil.isEmpty(data)) {//手机号或者邮箱为空
                    ToastUtil.shortShow(isBindPhone ? getString(R.string.phoneNum_is_empty) : getString(R.string.email_is_empty));
                } else {
                    if(!isBindPhone) {//绑定邮箱
                        // An invalid email ends the case at this break, so no code is sent and no
                        // timer starts. Phone numbers get no local format check and rely on the
                        // server's PHONE_NO_NORMAL reply.
                        if(!StringUtil.isEmail(data)){//判断邮箱格式
                            ToastUtil.shortShow(getString(R.string.email_format_error));
                            break;
                        }else {
                            mPresenter.sendVerifyCodeByEmail(this, "", "", data);
                        }
                    } else {
                        mPresenter.sendVerifyCode(this, "", "", data);
                    }
                    // The request has already been issued at this point; without a network only a
                    // toast is shown and the countdown is not started.
                    if(!SystemUtil.isNetworkConnected()){
                        ToastUtil.shortShow(getString(R.string.no_network));
                    }else{
                        timerUtil.startTimer();//发送验证码，开启计时器
                    }

                }
                break;
            case R.id.bind_phone_or_email_btn:
                data = mPhoneOrEmailTxt.getText().toString().trim();
                if(StringUtil.isEmpty(data)) {//手机号或者邮箱为空
                    ToastUtil.shortShow(isBindPhone ? getString(R.string.phoneNum_is_empty) : getString(R.string.email_is_empty));
                } else {
                    smsCode = mRetrieveVerifyCodeTxt.getText().toString().trim();
                    if (StringUtil.isEmpty(smsCode)) {
                        ToastUtil.shortShow(getString(R.string.verify_is_empty));
                    } else {
                        // The loading indicator is dismissed first thing in
                        // onBindPhoneOrEmailResult, whatever the reply.
                        showLoading();
                        // The type argument is the string "phone" or "email", chosen by
                        // isBindPhone, and it goes with the address and code captured just above.
                        iBindPhoneOrEmailPresenter.bindPhoneOrEmail(this, this, "", isBindPhone ? TYPE_PHONE : TYPE_EMAIL, data, smsCode);
                    }
                }
                break;
            case R.id.master_btn_back:
                // Stops the countdown before closing, the same as the back key in onKeyDown.
                timerUtil.stopTimer();
                finish();
                break;
        }
    }

    @Override
    public void getVerifyResult(ResultBean resultBean) {
        // A null reply is ignored. PHONE_NO_NORMAL also stops the countdown, success shows only a
        // confirmation toast, and other codes do nothing here.
        if(null != resultBean){
            if(resultBean.getResultCode() == PHONE_NO_NORMAL){
                ToastUtil.shortShow(getString(R.string.phone_num_is_normal));
                timerUtil.stopTimerThreadRunning();
            } else if(resultBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE){
                ToastUtil.shortShow(getString(R.string.send_sms_success_text));
            }
        }
    }

    @Override
    public void getRegisterResult(ResultBean resultBean) {
    }

    @Override
    public void onBindPhoneOrEmailResult(ResultBean resultBean) {
        // Loading is dismissed and the countdown stopped before the null check, so both happen
        // even when resultBean is null.
        dismissLoading();
        timerUtil.stopTimerThreadRunning();
        if(null != resultBean) {
            if (resultBean.getResultCode() == VERIFY_ERROR) {
                ToastUtil.shortShow(getString(R.string.verify_is_error));
            }else if(resultBean.getResultCode() == EMAIL_NO_NORMAL){
                ToastUtil.shortShow(getString(R.string.email_is_normal));
            }else if(resultBean.getResultCode() == PHONE_NO_NORMAL){
                ToastUtil.shortShow(getString(R.string.phone_num_is_normal));
            }else if(resultBean.getResultCode() == NO_EXIST_ACCOUNT) {
                ToastUtil.shortShow(getString(R.string.no_exist_account));
            }else if(resultBean.getResultCode() == ACCOUNT_EXISTED) {
                // Reports that the number or email is already taken by another account, worded for
                // the current mode.
                ToastUtil.shortShow(isBindPhone ? "该手机号已经被占用，请使用其他号码" : "该邮箱已经被占用，请使用其他邮箱");
            } else if (resultBean.getResultCode() == BIND_SUCCESS) {//成功
                ToastUtil.shortShow(getString(R.string.bind_success_text));
                // The cached user info is cast to LoginSucessBean.DataBean, has its profile's
                // phone or email set to data, and is saved back.
                LoginSucessBean.DataBean dataBean = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
                if(isBindPhone) {//绑定手机
                    dataBean.getAccount().getUserProfile().setPhone(data);
                } else {//绑定邮箱
                    dataBean.getAccount().getUserProfile().setEmail(data);
                }
                SharedPreferenceUtil.saveUserInfo(dataBean);
                //发送事件，刷新用户信息，并关闭activity
                EventBus.getDefault().post(new RefreshUserInfo());
                finish();
            }else {
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
            }
        }
    }

    /**
     * 设置手机号或者验证码是否填写
     */
    public class MyTextWatcher implements TextWatcher {
        private int id;
        public MyTextWatcher(int id) {
            this.id = id;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(null != s){
                String result = s.toString();
                if(!"".equals(result)){//不为空的时候，设置变量为true
                    if(id== mPhoneOrEmailTxt.getId()){
                        isFillPhoneOrEmail = true;
                    }else if(id== mRetrieveVerifyCodeTxt.getId()){
                        isFillVerify = true;
                    }
                }else {//变空的时候，设置为false
                    if(id== mPhoneOrEmailTxt.getId()){
                        isFillPhoneOrEmail = false;
                    }else if(id== mRetrieveVerifyCodeTxt.getId()){
                        isFillVerify = false;
                    }
                }
            }
            // The button's look is reapplied after every edit of either field, from both flags
            // together.
            if(isFillPhoneOrEmail && isFillVerify){
                mBindPhoneOrEmailBtn.setClickable(true);//设置按钮可以点击
                mBindPhoneOrEmailBtn.setTextColor(getResources().getColor(R.color.white));//设置按钮字体白色
                mBindPhoneOrEmailBtn.setBackgroundResource(R.drawable.main_btn_background);//设置圆角背景
            }else {
                mBindPhoneOrEmailBtn.setClickable(false);
                mBindPhoneOrEmailBtn.setTextColor(getResources().getColor(R.color.font_black_gray));
                mBindPhoneOrEmailBtn.setBackgroundResource(R.drawable.btn_clickable_false);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops the timer, finishes and returns false; every other key goes to the
        // superclass, and its answer is returned.
        boolean isKeyDown = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                timerUtil.stopTimer();
                BindPhoneEmailActivity.this.finish();
                break;
            default:
                isKeyDown = super.onKeyDown(keyCode, event);
                break;
        }
        return isKeyDown;
    }
}
