/*
 * Binds a phone number or email address to the signed-in account in two steps: request a
 * verification code, then submit the address with that code. onCreate picks phone or email mode
 * from the intent extras and adds text watchers that enable the bind button only when both fields
 * are non-empty. Sending a code goes through RegisterPresenterImpl and starts a 60-second
 * countdown, whose Timer ticks are posted to the main-thread handler. Binding goes through the
 * bind presenter, and its result resets the countdown and shows a message by result code. On
 * success it writes the new value into the stored user info, posts RefreshUserInfo and closes.
 */
package com.obranor.teach.android.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.model.bean.LoginSucessBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.model.event.DisconnectEvent;
import com.obranor.teach.android.model.event.RefreshUserInfo;
import com.obranor.teach.android.presenter.IBindPhoneOrEmailPresenter;
import com.obranor.teach.android.presenter.impl.BindPhoneOrEmailPresenterImpl;
import com.obranor.teach.android.presenter.impl.RegisterPresenterImpl;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.IBindPhoneOrEmailView;
import com.obranor.teach.android.view.IRegisterView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneEmailActivity extends BaseActivity implements IRegisterView,IBindPhoneOrEmailView {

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

    @Bind(R.id.retrieve_btn_send_verify)
    TextView mSendVerifyBtn;
    /**
     * Used here only to send verification codes; it is given this activity as its view.
     */
    private RegisterPresenterImpl mPresenter;
    /**
     * Tracks whether each input is non-empty; the bind button is enabled only when both are true.
     * onCreate sets isFillPhoneOrEmail by hand for a prefilled value, because its setText runs
     * before the watchers are attached.
     */
    private boolean isFillPhoneOrEmail;
    private boolean isFillVerify;
    /**
     * data holds the trimmed text from the last send or bind click, and on bind success that value
     * is written into the stored profile.
     */
    private String data,smsCode,type;
    public static final String TYPE_KEY = "type";
    public static final String TYPE_VALUE = "value";
    public static final String TYPE_PHONE = "phone";
    public static final String TYPE_EMAIL = "email";
    /**
     * Drives every phone/email choice after onCreate: empty-field messages, which send method
     * runs, the type sent to the bind presenter and which profile field is updated.
     */
    private boolean isBindPhone = true;

    /**
     * Both are null when no countdown runs; the handler checks timer for null to ignore ticks
     * still queued after stopTimer.
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Seconds left in the countdown, reset to 60 by stopTimerThreadRunning. The task fires at
     * once, so the first label shown is (59).
     */
    private int verify_timer_second = 60;

    /**
     * Server result codes compared in getVerifyResult and onBindPhoneOrEmailResult; BIND_SUCCESS
     * also marks a successful code send.
     */
    private static final int BIND_SUCCESS = 1;
    private static final int ACCOUNT_EXISTED = 4;
    private static final int NO_EXIST_ACCOUNT = 7;
    private static final int PHONE_NO_NORMAL = 9;
    private static final int EMAIL_NO_NORMAL = 54;
    private static final int VERIFY_ERROR = 23;

    private IBindPhoneOrEmailPresenter iBindPhoneOrEmailPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_email);
        mMasterBtnBack.setVisibility(View.VISIBLE);
        mBindPhoneOrEmailBtn.setClickable(false);
        mPresenter = new RegisterPresenterImpl(this);
        iBindPhoneOrEmailPresenter = new BindPhoneOrEmailPresenterImpl(this);
        // A missing type, or any value other than TYPE_EMAIL, falls through to phone mode.
        type = getIntent().getStringExtra(TYPE_KEY);
        data = getIntent().getStringExtra(TYPE_VALUE);
        if(TYPE_EMAIL.equals(type)){
            mMasterTitle.setText(getString(R.string.bind_email_text));
            mPhoneOrEmailTxt.setHint(getString(R.string.user_email_text));
            mPhoneOrEmailTxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            isBindPhone = false;
        }else {
            mMasterTitle.setText(getString(R.string.bind_phone_text));
            mPhoneOrEmailTxt.setHint(getString(R.string.user_phone_text));
            mPhoneOrEmailTxt.setInputType(3);
            isBindPhone = true;
        }

        // A prefilled address counts as filled, and focus moves straight to the code field.
        if(data != null ){
            isFillPhoneOrEmail = true;
            mPhoneOrEmailTxt.setText(data);
            mRetrieveVerifyCodeTxt.setFocusable(true);
            mRetrieveVerifyCodeTxt.setFocusableInTouchMode(true);
            mRetrieveVerifyCodeTxt.requestFocus();
        }

        mPhoneOrEmailTxt.addTextChangedListener(new MyTextWatcher(mPhoneOrEmailTxt.getId()));
        mRetrieveVerifyCodeTxt.addTextChangedListener(new MyTextWatcher(mRetrieveVerifyCodeTxt.getId()));
        SystemUtil.showKeyBoard(this,mPhoneOrEmailTxt);
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer and drops queued ticks so the handler does not update views after
        // destruction.
        stopTimer();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent disconnectEvent){
        ToastUtil.shortShow(getString(R.string.dis_conn_text2));
        stopTimerThreadRunning();
    }

    @OnClick({R.id.master_btn_back, R.id.bind_phone_or_email_btn, R.id.retrieve_btn_send_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                stopTimer();
                finish();
                break;
            case R.id.retrieve_btn_send_verify:
                // Send flow: check the field, request the code, then lock the button and count
                // down. Only email mode checks the format before sending.
                data = mPhoneOrEmailTxt.getText().toString().trim();

                if(StringUtil.isEmpty(data)){
                    ToastUtil.shortShow(isBindPhone?getString(R.string.phoneNum_is_empty):getString(R.string.email_is_empty));
                    return ;
                }

                if(!isBindPhone){
                    if(!StringUtil.isEmail(data)){
                        ToastUtil.shortShow(getString(R.string.email_format_error));
                        return ;
                    }
                    mPresenter.sendVerifyCodeByEmail(this,"","",data);
                }else{
                    mPresenter.sendVerifyCode(this,"","",data);
                }

                // The request is already issued, but the countdown and lock happen only with a
                // network, so an offline user can retry at once.
                if(!SystemUtil.isNetworkConnected()){
                    ToastUtil.shortShow(getString(R.string.no_network));
                    break;
                }
                startTimer();
                mSendVerifyBtn.setClickable(false);
                mSendVerifyBtn.setTextColor(getResources().getColor(R.color.font_black_gray));
                break;
            case R.id.bind_phone_or_email_btn:

                data = mPhoneOrEmailTxt.getText().toString().trim();
                if(StringUtil.isEmpty(data)){
                    ToastUtil.shortShow(isBindPhone?getString(R.string.phoneNum_is_empty):getString(R.string.email_is_empty));
                    return ;
                }
                smsCode = mRetrieveVerifyCodeTxt.getText().toString().trim();

                if(StringUtil.isEmpty(smsCode)){
                    ToastUtil.shortShow(getString(R.string.verify_is_empty));
                    return ;
                }

                // The loading indicator is dismissed in onBindPhoneOrEmailResult.
                showLoading();
                iBindPhoneOrEmailPresenter.bindPhoneOrEmail(this,this,"",isBindPhone?BindPhoneEmailActivity.TYPE_PHONE:BindPhoneEmailActivity.TYPE_EMAIL,data,smsCode);
                break;
        }
    }

    @Override
    public void getVerifyResult(ResultBean resultBean) {
        if(resultBean!=null){
            if(resultBean.getResultCode() == PHONE_NO_NORMAL){
                ToastUtil.shortShow(getString(R.string.phone_num_is_normal));
                stopTimerThreadRunning();
            }else if(BIND_SUCCESS == resultBean.getResultCode()){
                ToastUtil.shortShow(getString(R.string.send_sms_success_text));
            }
        }
    }

    @Override
    public void getRegisterResult(ResultBean resultBean) {

    }

    /**
     * Restores the send button's clickable state, colour and plain label and stops the timer. It
     * runs when the countdown ends, on a disconnect, on an invalid-phone result and on every bind
     * result.
     */
    private void stopTimerThreadRunning(){
        verify_timer_second = 60;
        mSendVerifyBtn.setClickable(true);
        mSendVerifyBtn.setTextColor(getResources().getColor(R.color.main_color));
        mSendVerifyBtn.setText(getString(R.string.register_sendVerifyCode));
        stopTimer();
    }

    private void startTimer(){
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, so the count and label change in handler.
                handler.sendEmptyMessage(1);
            }
        };
        // Delay 0 and period 1000 ms: one tick at once, then one each second.
        timer.schedule(timerTask,0,1000);
    }

    private void stopTimer(){
        // The null checks let this run when no countdown exists, as it does in onDestroy and on
        // the back paths.
        if(timer!=null){
            timer.cancel();
        }
        if(timerTask != null){
            timerTask.cancel();
        }
        timer = null;
        timerTask = null;
    }

    /**
     * Built while the activity is constructed, so it handles messages on the main thread. what 1
     * counts down and updates the label or resets the button at 0, and any other value resets it.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1 ){
                // A tick posted just before stopTimer still arrives; a null timer marks the
                // countdown as stopped.
                if(timer == null){
                    return;
                }
                verify_timer_second--;
                // Example: the tick at 0 s leaves 59, and the 60th tick, at 59 s, reaches 0 and
                // resets the button.
                if(verify_timer_second <= 0 ){
                    stopTimerThreadRunning();
                }else{
                    mSendVerifyBtn.setText(getString(R.string.register_sendVerifyCode)+"("+verify_timer_second+")");
                }
            }else{
                stopTimerThreadRunning();
            }
        }
    };

    /**
     * Watches one input, identified by the view id given at construction, and keeps its fill flag
     * and the bind button in step.
     */
    public class MyTextWatcher implements TextWatcher {
        private int id;
        public MyTextWatcher(int id){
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
            // Only emptiness is tested, so text made only of spaces counts as filled even though
            // the click handler trims it and then rejects it.
            if(s != null){
                String value = s.toString();
                if(!"".equals(value)){
                    if(id  == mPhoneOrEmailTxt.getId()){
                        isFillPhoneOrEmail = true;
                    }else if(id  == mRetrieveVerifyCodeTxt.getId()){
                        isFillVerify = true;
                    }
                }else{
                    if(id  == mPhoneOrEmailTxt.getId()){
                        isFillPhoneOrEmail = false;
                    }else if(id  == mRetrieveVerifyCodeTxt.getId()){
                        isFillVerify = false;
                    }

                }
            }

            // Recomputed on each edit of either field; clickability and styling change together.
            if(isFillPhoneOrEmail && isFillVerify ){
                mBindPhoneOrEmailBtn.setClickable(true);
                mBindPhoneOrEmailBtn.setTextColor(getResources().getColor(R.color.white));
                mBindPhoneOrEmailBtn.setBackgroundResource(R.drawable.main_btn_background);
            }else{
                mBindPhoneOrEmailBtn.setClickable(false);
                mBindPhoneOrEmailBtn.setTextColor(getResources().getColor(R.color.font_black_gray));
                mBindPhoneOrEmailBtn.setBackgroundResource(R.drawable.btn_clickable_false);
            }
        }
    }

    @Override
    public void onBindPhoneOrEmailResult(ResultBean resultBean) {
        dismissLoading();
        stopTimerThreadRunning();
        if(resultBean != null){
            if(resultBean.getResultCode() == VERIFY_ERROR){
                ToastUtil.shortShow(getString(R.string.verify_is_error));
            }else if(resultBean.getResultCode() == EMAIL_NO_NORMAL){
                ToastUtil.shortShow(getString(R.string.email_is_normal));
            }else if(resultBean.getResultCode() == PHONE_NO_NORMAL){
                ToastUtil.shortShow(getString(R.string.phone_num_is_normal));
            }else if(resultBean.getResultCode() == NO_EXIST_ACCOUNT){
                ToastUtil.shortShow(getString(R.string.no_exist_account));
            }else if(resultBean.getResultCode() == ACCOUNT_EXISTED) {
                ToastUtil.shortShow(isBindPhone?"该手机号已经被占用，请使用其他号码":"该邮箱已经被占用，请使用其他邮箱");
            }else if(resultBean.getResultCode() == BIND_SUCCESS){
                ToastUtil.shortShow(getString(R.string.bind_success_text));
                // The bound value from data is saved into the cached profile before
                // RefreshUserInfo is posted and the screen closes.
                LoginSucessBean.DataBean userInfo = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
                if (isBindPhone) {
                    userInfo.getAccount().getUserProfile().setPhone(data);
                } else {
                    userInfo.getAccount().getUserProfile().setEmail(data);
                }
                SharedPreferenceUtil.saveUserInfo(userInfo);
                EventBus.getDefault().post(new RefreshUserInfo());
                finish();
            }else{
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopTimer();
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
