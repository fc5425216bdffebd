/*
 * Runs the sign-up screen: it checks that the phone, verification code and password fields are
 * filled, passes them to RegisterPresenterImpl and shows the result. Requesting a code starts a
 * java.util.Timer that ticks every second on a background thread. Each tick posts a message to a
 * main-thread Handler, which redraws the send-code button with the seconds left; when the count
 * reaches zero, the Handler restores the button and cancels the timer. Leaving through Back,
 * through the return-to-login button or after a successful registration also cancels the timer.
 */
package com.obranor.teach.android.ui.account;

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
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.presenter.account.impl.RegisterPresenterImpl;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.account.IRegisterView;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity implements IRegisterView {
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

    private RegisterPresenterImpl mPresenter;

    /**
     * Non-null only while a countdown runs; stopTimer cancels both and sets them back to null.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * The timer task decrements this and the handler reads it, and only stopTimerThreadRunning
     * sets it back to 60.
     */
    private int verify_timer_second = 60;//定时器时间

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        mPresenter = new RegisterPresenterImpl(this);
    }

    @OnClick({R.id.register_btn_send_verifyCode, R.id.register_btn_return_login, R.id.register_btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_btn_send_verifyCode://发送验证码
                boolean sPhoneEmpty = EditTextUtil.judgeIsEmpty(mPhoneTxt, getResources().getString(R.string.phoneNum_is_empty));
                if (!sPhoneEmpty) {
                    // The button is made unclickable in the same click, so a second tap cannot
                    // start another Timer while one is already counting.
                    startTimer();
                    mBtnSendVerifyCode.setClickable(false);
                    mBtnSendVerifyCode.setTextColor(getResources().getColor(R.color.font_black_gray));
                    mPresenter.sendVerifyCode(this, "", "register_verifycode_tag", mPhoneTxt.getText().toString());
                }
                break;
            case R.id.register_btn_return_login://返回登录按钮
                stopTimer();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.register_btn_register://注册按钮
                // Fields are checked in the order phone, code, password, and each check runs only
                // if the one before passed. A click therefore reports at most one empty field, and
                // registration starts only when all three are filled.
                boolean rPhoneEmpty = EditTextUtil.judgeIsEmpty(mPhoneTxt, getResources().getString(R.string.phoneNum_is_empty));
                if (!rPhoneEmpty) {
                    boolean rVerifyEmpty = EditTextUtil.judgeIsEmpty(mVerifyTxt, getResources().getString(R.string.verify_is_empty));
                    if (!rVerifyEmpty) {
                        boolean rPasswordEmpty = EditTextUtil.judgeIsEmpty(mPasswordTxt, getResources().getString(R.string.password_is_empty));
                        if (!rPasswordEmpty) {
                            mPresenter.startRegister(this, "", "register_tag", mPhoneTxt.getText().toString(), mPasswordTxt.getText().toString(), mVerifyTxt.getText().toString());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops the countdown and then passes the key on to
        // super.onKeyDown so the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopTimer();
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getVerifyResult(ResultBean resultBean) {

    }

    @Override
    public void getRegisterResult(ResultBean resultBean) {
        switch (resultBean.getResultCode()) {
            // Code 1 cancels the countdown before finishing; any other code is turned into a
            // message by TipsUtil, and the screen stays open.
            case 1:
                ToastUtil.shortShow(getString(R.string.register_success));
                stopTimer();
                finish();
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    /**
     * 开始定时器
     */
    private void startTimer() {
        // Each call makes a fresh Timer whose first tick runs at once (delay 0). Starting from 60,
        // the button first shows 59, and about 59 seconds later the 60th tick brings the value to
        // 0 and sends message 0 instead of 1.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                verify_timer_second--;
                if (verify_timer_second <= 0) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        };
        //开始计时器
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Built during construction on the main thread, so handleMessage runs there and can change the
     * button; the timer thread only sends what 0 or 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {//每一秒调用
                mBtnSendVerifyCode.setText(getString(R.string.register_sendVerifyCode)+"(" + verify_timer_second + ")");
            } else {//当＜=0的时候 ： 停止定时器  ;
                stopTimerThreadRunning();
            }
        }
    };

    /**
     * 手机验证码定时 停止
     */
    private void stopTimerThreadRunning() {
        // Resetting to 60 makes the next request count a full minute again.
        verify_timer_second = 60;
        mBtnSendVerifyCode.setClickable(true);
        mBtnSendVerifyCode.setTextColor(getResources().getColor(R.color.main_color));
        mBtnSendVerifyCode.setText(getString(R.string.register_sendVerifyCode));
        stopTimer();
    }

    /**
     * 停止定时器
     */
    private void stopTimer() {
        // The null checks let Back and the return-to-login button call this even when no countdown
        // was ever started.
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
