/*
 * Runs the retrieve-password screen, where the user enters a phone number or email, which is
 * prefilled and locked when an "account" extra is passed, and then a verification code. The
 * send-verify click sorts the input into email or phone, starts a one-second Timer countdown and
 * asks the presenter to send a code. Timer ticks run on a background thread and reach the UI only
 * through handler messages, and timer, timerTask and verify_timer_second are guarded by the
 * activity's monitor. The next click asks the presenter to check the code and, on success, opens
 * SetPasswordActivity with request code 223; a RESULT_OK from it is passed back to this screen's
 * caller before this screen finishes.
 */
package com.obranor.teach.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.presenter.impl.RetrievePresenterImpl;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.IRetrieveView;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

public class RetrievePwdActivity extends BaseActivity implements IRetrieveView {

    @Bind(R.id.master_btn_back)
    ImageView mBackOff;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.retrieve_phone_txt)
    EditText mPhoneTxt;
    @Bind(R.id.retrieve_verify_code_txt)
    EditText mVerifyCodeTxt;
    @Bind(R.id.retrieve_btn_next)
    TextView mBtnNext;
    @Bind(R.id.retrieve_btn_send_verify)
    TextView mBtnSendVerify;
    /**
     * Created in onCreate with this activity as its view; the request results come back through
     * getVerifyResult and getCheckVerifyCodeResult.
     */
    private RetrievePresenterImpl mPresenter;
    // 1: 刷新倒计时显示; 其他: 倒计时结束, 恢复按钮
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mBtnSendVerify.setText(getString(R.string.register_sendVerifyCode) + "(" + verify_timer_second + ")");
            } else {
                // A what of 0 is sent when the count reaches zero, and the reset puts the count
                // back to 60 and re-enables the button.
                stopTimerThreadRunning();
            }
        }
    };
    private String account;

    private Timer timer;
    private TimerTask timerTask;
    /**
     * Set by the next click and forwarded to SetPasswordActivity, while the send-verify click uses
     * its own local flag.
     */
    private boolean isPhone = false;
    /**
     * The first tick runs immediately, so starting from 60 the label shows 59 at once, and the
     * count reaches 0 on the 60th tick, about 59 seconds later.
     */
    private int verify_timer_second = 60; //验证码倒计时

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_pwd);
        mBackOff.setVisibility(View.VISIBLE);
        mTitle.setText(getResources().getString(R.string.retrieve_find_pwd));
        mPresenter = new RetrievePresenterImpl(this);
        // The same map instance is handed to both watchers together with mBtnNext, keyed by
        // EditText id, with a value for whether that field counts as filled.
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        account = getIntent().getStringExtra("account");
        // A prefilled account locks the phone field and marks it filled; otherwise it starts
        // unfilled.
        if (!StringUtil.isEmpty(account)){
            mPhoneTxt.setText(account);
            mPhoneTxt.setEnabled(false);
            mEditTextIsFillMap.put(mPhoneTxt.getId(), true);
        }else{
            mEditTextIsFillMap.put(mPhoneTxt.getId(), false);
        }
        mBtnNext.setClickable(false);
        mEditTextIsFillMap.put(mVerifyCodeTxt.getId(), false);

        mPhoneTxt.addTextChangedListener(new CustomTextWatcher(this, mPhoneTxt.getId(), mEditTextIsFillMap, mBtnNext));
        mVerifyCodeTxt.addTextChangedListener(new CustomTextWatcher(this, mVerifyCodeTxt.getId(), mEditTextIsFillMap, mBtnNext));
    }

    @OnClick({R.id.retrieve_btn_send_verify, R.id.retrieve_btn_next, R.id.master_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retrieve_btn_send_verify:
                if (!EditTextUtil.judgeIsEmpty(mPhoneTxt, getResources().getString(R.string.phoneNum_is_empty2))) {
                    boolean isPhoneBoolean;
                    // Email is tested before phone, and input matching neither shows a toast and
                    // breaks out of the switch without starting the countdown.
                    if (StringUtil.isEmail(mPhoneTxt.getText().toString())) {
                        isPhoneBoolean = false;
                    } else if (StringUtil.isPhone(mPhoneTxt.getText().toString())) {
                        isPhoneBoolean = true;
                    } else {
                        ToastUtil.shortShow(getResources().getString(R.string.input_format_error));
                        break;
                    }
                    // The countdown starts and the button is disabled before the request is sent,
                    // and a failed send is undone in getVerifyResult.
                    startTimer();
                    mBtnSendVerify.setClickable(false);
                    mBtnSendVerify.setTextColor(getResources().getColor(R.color.font_black_gray));
                    mPresenter.sendVerifyCode(RetrievePwdActivity.this, "retrieve_verify_tag", "", mPhoneTxt.getText().toString(), isPhoneBoolean);
                }
                break;
            case R.id.retrieve_btn_next:
                // The code field is checked first, and && stops there when it is empty, so the
                // phone check only runs once a code is present.
                if (!EditTextUtil.judgeIsEmpty(mVerifyCodeTxt, getResources().getString(R.string.verify_is_empty)) &&
                        !EditTextUtil.judgeIsEmpty(mPhoneTxt, getResources().getString(R.string.phoneNum_is_empty))) {
                    if (StringUtil.isEmail(mPhoneTxt.getText().toString())) {
                        isPhone = false;
                    } else if (StringUtil.isPhone(mPhoneTxt.getText().toString())) {
                        isPhone = true;
                    } else {
                        ToastUtil.shortShow(getResources().getString(R.string.input_format_error));
                        break;
                    }
                    // Next stays disabled and loading stays visible until getCheckVerifyCodeResult
                    // restores both.
                    ClickUtil.clickEnable(false, RetrievePwdActivity.this, mBtnNext);
                    showLoading();
                    mPresenter.checkVerifyCode(RetrievePwdActivity.this, "retrieve_check_verify_code_tag", "", mPhoneTxt.getText().toString(),
                            mVerifyCodeTxt.getText().toString(), isPhone);
                }
                break;
            case R.id.master_btn_back:
                stopTimer();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Inside the lock it cancels the timer and drops queued 0 and 1 messages, so a queued tick
     * cannot rewrite the label after the reset; the count goes back to 60. The button is restored
     * outside the lock.
     */
    private void stopTimerThreadRunning() {
        synchronized (this) {
            stopTimer();
            handler.removeMessages(0);
            handler.removeMessages(1);
            verify_timer_second = 60;
        }
        mBtnSendVerify.setClickable(true);
        mBtnSendVerify.setTextColor(getResources().getColor(R.color.main_color));
        mBtnSendVerify.setText(getString(R.string.register_sendVerifyCode));
    }

    /**
     * Each call creates a new Timer and task; the task is scheduled with no delay and a 1000 ms
     * period.
     */
    private synchronized void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (RetrievePwdActivity.this) {
                    // A task that is no longer the current one, because stopTimer nulled it or a
                    // later startTimer replaced it, returns without counting, so a late run of a
                    // cancelled task cannot decrement.
                    if (timerTask != this) {
                        return;
                    }
                    verify_timer_second--;
                    if (verify_timer_second <= 0) {
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                }

            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Nulling both fields makes any task still running fail its identity check.
     */
    private synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        timer = null;
        timerTask = null;
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so none are posted after destruction.
        stopTimer();
        super.onDestroy();
    }

    @Override
    public void getVerifyResult(ResultBean resultBean) {
        // Code 1 keeps the countdown running. Codes 2 and 9 reset it and show a generic failure,
        // and any other code resets it and shows the TipsUtil text for that code.
        switch (resultBean.getResultCode()) {
            case 1: //发送验证码成功
                ToastUtil.shortShow(getResources().getString(R.string.verify_success));
                break;
            case 2:
            case 9:
                stopTimerThreadRunning();
                ToastUtil.shortShow(getResources().getString(R.string.verify_fail));
                break;
            default:
                stopTimerThreadRunning();
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    private int times;

    /**
     * Replaces the handler field with a delayed-message countdown that nothing in this method
     * starts; a what 0 message starts it, and the Timer's messages then reach this handler too.
     * With timeCount 3, it shows (2), then (1), then restores the button, sets times to 60 and
     * sends 1 to clear pending ticks.
     */
    public void verifyCodeTimeTask(final Context context, final TextView mBtnSendVerify, int timeCount) {
        times = timeCount;
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Pending ticks are cleared before reposting, so only one delayed tick is
                        // queued at a time.
                        handler.removeMessages(0);
                        times--;
                        if (times > 0) {
                            mBtnSendVerify.setText(context.getString(R.string.register_sendVerifyCode) + "(" + times + ")");
                            mBtnSendVerify.setTextColor(context.getResources().getColor(R.color.font_black_gray));
                            mBtnSendVerify.setClickable(false);
                            handler.sendEmptyMessageDelayed(0, 1000);
                        } else {
                            mBtnSendVerify.setText(context.getString(R.string.register_sendVerifyCode));
                            mBtnSendVerify.setTextColor(context.getResources().getColor(R.color.main_color));
                            mBtnSendVerify.setClickable(true);
                            times = 60;
                            handler.sendEmptyMessage(1);
                        }
                        break;
                    case 1:
                        handler.removeMessages(0);
                        break;

                    default:
                        break;
                }
            }

        };
    }

    @Override
    public void getCheckVerifyCodeResult(ResultBean resultBean) {
        switch (resultBean.getResultCode()) {
            case 1://验证码检测成功
                // Passes the entered phone-or-email, the code and the isPhone flag from the next
                // click; request code 223 is matched in onActivityResult.
                Intent mIntent = new Intent(RetrievePwdActivity.this, SetPasswordActivity.class);
                mIntent.putExtra("phoneOrEmail", mPhoneTxt.getText().toString());
                mIntent.putExtra("verify", mVerifyCodeTxt.getText().toString());
                mIntent.putExtra("isPhone", isPhone);
                startActivityForResult(mIntent, 223);
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        // Runs for every result code, so a failed check also leaves Next usable again.
        dismissLoading();
        ClickUtil.clickEnable(true, RetrievePwdActivity.this, mBtnNext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 223 is passed on to the caller and closes this screen; any
        // other result leaves it open.
        if (requestCode == 223 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
