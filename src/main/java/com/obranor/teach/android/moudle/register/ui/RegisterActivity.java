/*
 * Screen for signing up with a phone number. It checks that the phone, code and password fields
 * are filled in, asks the presenter to send a code or to register, and reacts to the register
 * result. Sending a code starts a one-second Timer that counts verify_timer_second down from 60 on
 * a background thread and posts each tick to a main-thread Handler, which shows the remaining
 * seconds on the disabled send button. At zero the Handler restores the button and cancels the
 * timer; leaving the screen or registering successfully also cancels it.
 */
package com.obranor.teach.android.moudle.register.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.account.ui.LoginActivity;
import com.obranor.teach.android.moudle.account.presenter.impl.RegisterPresenterImpl;
import com.obranor.teach.android.moudle.account.view.IRegisterView;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity implements IRegisterView{
    private RegisterPresenterImpl mPresenter;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds left before another code may be requested. The timer thread writes it, and the main
     * thread resets it to 60 when the countdown ends.
     */
    private int verify_timer_second = 60;
    @Bind(R.id.register_phone_txt)
    EditText mPhoneTxt;
    @Bind(R.id.register_btn_send_verifyCode)
    TextView mBtnSendVerifyCode;
    @Bind(R.id.register_btn_return_login)
    Button mBtnReturnLogin;
    @Bind(R.id.register_btn_register)
    Button mBtnRegister;
    @Bind(R.id.register_verify_txt)
    EditText mVerifyTxt;
    @Bind(R.id.register_password_txt)
    EditText mPasswordTxt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        mPresenter = new RegisterPresenterImpl(this);
    }

    @OnClick({R.id.register_btn_send_verifyCode, R.id.register_btn_return_login,R.id.register_btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_btn_send_verifyCode:
                // Only a non-empty phone number gets past this check, so an empty field starts no
                // countdown and sends no request.
                boolean sPhoneEmpty = EditTextUtil.judgeIsEmpty(mPhoneTxt, getResources().getString(R.string.phoneNum_is_empty));
                if(sPhoneEmpty) {
                    return;
                }
                // The countdown and the disabled button start before the request is sent and do
                // not depend on its reply, since getVerifyResult does nothing.
                startTimer();
                mBtnSendVerifyCode.setClickable(false);
                mBtnSendVerifyCode.setTextColor(getResources().getColor(R.color.font_black_gray));
                mPresenter.sendVerifyCode(this, "", "register_verifycode_tag", mPhoneTxt.getText().toString());
                break;
            case R.id.register_btn_return_login:
                // The timer is cancelled before finishing so its task cannot keep posting ticks to
                // the handler for a closed screen.
                stopTimer();
                startActivity(new Intent(this,LoginActivity.class));
                finish();
                break;
            case R.id.register_btn_register:
                // Checks run in order: phone, then code, then password. The first empty field ends
                // the click before any request is made.
                boolean rPhoneEmpty = EditTextUtil.judgeIsEmpty(mPhoneTxt, getResources().getString(R.string.phoneNum_is_empty));
                if(rPhoneEmpty) {
                    return;
                }
                boolean rVerifyEmpty = EditTextUtil.judgeIsEmpty(mVerifyTxt, getResources().getString(R.string.verify_is_empty));
                if(rVerifyEmpty) {
                    return;
                }
                boolean rPasswordEmpty = EditTextUtil.judgeIsEmpty(mPasswordTxt, getResources().getString(R.string.password_is_empty));
                if(rPasswordEmpty) {
                    return;
                }
                mPresenter.startRegister(this,"","register_tag",mPhoneTxt.getText().toString(),mPasswordTxt.getText().toString(),mVerifyTxt.getText().toString());
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bo=false;
        if(keyCode==KeyEvent.KEYCODE_BACK){
            // Back cancels the countdown before the default handling; other keys pass straight to
            // the superclass.
            stopTimer();
        }
        bo=super.onKeyDown(keyCode, event);
        return bo;
    }

    @Override
    public void getVerifyResult(ResultBean resultBean) {

    }

    @Override
    public void getRegisterResult(ResultBean resultBean) {
        // Only the success code closes the screen. Any other code is turned into a message by
        // TipsUtil, and the user stays on the form.
        switch (resultBean.getResultCode()){
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                ToastUtil.shortShow(getString(R.string.register_success));
                stopTimer();
                finish();
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A what value of 1 is a tick that shows the count, for example the label followed by
            // (59) after the first run. Any other value, sent once the count is at or below zero,
            // ends the countdown.
            if (msg.what == 1) {
                mBtnSendVerifyCode.setText(getString(R.string.register_sendVerifyCode) + "(" + verify_timer_second + ")");
            } else {
                stopTimerThreadRunning();
            }
        }
    };

    /**
     * 启动时间控制器
     */
    private void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The first run is immediate (delay 0), so the button shows 59 at once and 0
                // arrives 59 seconds later. The <= test still ends the countdown if further runs
                // slip in before the handler cancels the timer.
                verify_timer_second--;
                if (verify_timer_second <= 0) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 停止线程，恢复原始状态控件状态
     */
    private void stopTimerThreadRunning() {
        verify_timer_second = 60;
        mBtnSendVerifyCode.setClickable(true);
        mBtnSendVerifyCode.setTextColor(getResources().getColor(R.color.main_color));
        mBtnSendVerifyCode.setText(getString(R.string.register_sendVerifyCode));
        stopTimer();
    }

    /**
     * 停止timer
     */
    private void stopTimer() {
        // Both fields are nulled after cancelling, so repeated calls do nothing and the next
        // startTimer creates fresh objects.
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        timer = null;
        timerTask = null;
    }
}
