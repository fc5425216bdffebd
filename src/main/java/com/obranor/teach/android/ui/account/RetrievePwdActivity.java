/*
 * Runs the first step of password recovery: the user enters a phone number or email, requests a
 * verification code, then submits the code for checking through RetrievePresenterImpl. TimerUtil
 * handles the send-code countdown: it starts on a request and stops on back, on destroy and when
 * sending fails. A successful check opens SetPasswordActivity with the account, the code and the
 * account type. When that screen returns RESULT_OK, this one passes RESULT_OK on and closes.
 */
package com.obranor.teach.android.ui.account;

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
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.presenter.account.impl.RetrievePresenterImpl;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TimerUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.account.IRetrieveView;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.util.TreeMap;

public class RetrievePwdActivity extends BaseActivity implements IRetrieveView {
    @Bind(R.id.master_btn_back)
    ImageView mBackOff;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.retrieve_verify_code_txt)
    EditText mVerifyCodeTxt;
    @Bind(R.id.retrieve_btn_next)
    TextView mBtnNext;
    @Bind(R.id.retrieve_phone_txt)
    EditText mPhoneTxt;
    @Bind(R.id.retrieve_btn_send_verify)
    TextView mBtnSendVerify;

    private RetrievePresenterImpl mPresenter;

    /**
     * Account from the "account" extra; when it is non-empty, it fills the phone field, which is
     * then locked.
     */
    private String account;
    /**
     * Seconds left in the countdown run by the handler that verifyCodeTimeTask builds.
     */
    private int times;
    /**
     * Set by the next button's check and read later in getCheckVerifyCodeResult, so it holds the
     * type of the account that was actually submitted.
     */
    private boolean isPhone = false;
    private TimerUtil timerUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_pwd);
        mBackOff.setVisibility(View.VISIBLE);
        mTitle.setText(getResources().getString(R.string.retrieve_find_pwd));
        mPresenter = new RetrievePresenterImpl(this);
        timerUtil = new TimerUtil(this, mBtnSendVerify);
        // Maps each of the two EditText IDs to whether that field counts as filled. Both watchers
        // get this same map and the next button, which starts unclickable, so they work from
        // shared state.
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        account = getIntent().getStringExtra("account");
        if (!StringUtil.isEmpty(account)) {
            mPhoneTxt.setText(account);
            // The watchers are added only after setText, so they never see this text; the map
            // entry is set to true by hand instead.
            mPhoneTxt.setEnabled(false);
            mEditTextIsFillMap.put(mPhoneTxt.getId(), true);
        } else {
            mEditTextIsFillMap.put(mPhoneTxt.getId(), false);
        }
        mBtnNext.setClickable(false);
        mEditTextIsFillMap.put(mVerifyCodeTxt.getId(), false);
        mPhoneTxt.addTextChangedListener(new CustomTextWatcher(this, mPhoneTxt.getId(), mEditTextIsFillMap, mBtnNext));
        mVerifyCodeTxt.addTextChangedListener(new CustomTextWatcher(this, mVerifyCodeTxt.getId(), mEditTextIsFillMap, mBtnNext));
    }

    @OnClick({R.id.master_btn_back, R.id.retrieve_btn_send_verify, R.id.retrieve_btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back://返回退出
                timerUtil.stopTimer();
                finish();
                break;
            case R.id.retrieve_btn_send_verify://发送验证码
                boolean phoneEd;
                if (!EditTextUtil.judgeIsEmpty(mPhoneTxt, getResources().getString(R.string.phoneNum_is_empty2))) {
                    // Email is tested first: text that passes isEmail is sent as an email.
                    // Otherwise it must pass isPhone, or a format message is shown and the method
                    // returns before the countdown starts.
                    boolean isE = StringUtil.isEmail(mPhoneTxt.getText().toString());
                    if (isE) {
                        phoneEd = false;
                    } else {
                        boolean isP = StringUtil.isPhone(mPhoneTxt.getText().toString());
                        if (isP) {
                            phoneEd = true;
                        } else {
                            ToastUtil.shortShow(getResources().getString(R.string.input_format_error));
                            return;
                        }
                    }
                    // The countdown starts before the request, and getVerifyResult stops it again
                    // for any code other than 1.
                    timerUtil.startTimer();
                    mPresenter.sendVerifyCode(this, "retrieve_verify_tag", "",mPhoneTxt.getText().toString(), phoneEd);
                }
                break;
            case R.id.retrieve_btn_next://下一步
                if (!EditTextUtil.judgeIsEmpty(mVerifyCodeTxt, getResources().getString(R.string.verify_is_empty))) {
                    if (!EditTextUtil.judgeIsEmpty(mPhoneTxt, getResources().getString(R.string.phoneNum_is_empty))) {
                        boolean isE = StringUtil.isEmail(mPhoneTxt.getText().toString());
                        if (isE) {
                            isPhone = false;
                        } else {
                            boolean isP = StringUtil.isPhone(mPhoneTxt.getText().toString());
                            if (isP) {
                                isPhone = true;
                            } else {
                                ToastUtil.shortShow(getResources().getString(R.string.input_format_error));
                                return;
                            }
                        }
                        // The next button is disabled and loading is shown until
                        // getCheckVerifyCodeResult, which undoes both whatever the result code is,
                        // so one tap leads to one check.
                        ClickUtil.clickEnable(false, this, mBtnNext);
                        //校验验证码
                        showLoading();
                        mPresenter.checkVerifyCode(this, "retrieve_check_verify_code_tag", "",
                                mPhoneTxt.getText().toString(),
                                mVerifyCodeTxt.getText().toString(),
                                isPhone);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the TimerUtil countdown before teardown, as the back button also does.
        timerUtil.stopTimer();
        super.onDestroy();
    }

    @Override
    public void getVerifyResult(ResultBean resultBean) {
        // Code 1 leaves the countdown running. Codes 2 and 9 stop it and show the general failure
        // text, and every other code stops it and shows TipsUtil's text for that code.
        switch (resultBean.getResultCode()) {
            case 1:
                ToastUtil.shortShow(getResources().getString(R.string.verify_success));
                break;
            case 2:
            case 9:
                timerUtil.stopTimerThreadRunning();
                ToastUtil.shortShow(getResources().getString(R.string.verify_fail));
                break;
            default:
                timerUtil.stopTimerThreadRunning();
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    /**
     * Builds a handler for a countdown that repeats itself. Each message 0 removes pending 0s and
     * decrements times. While times stays above 0, it redraws the button grey and unclickable and
     * posts itself again 1000 ms later. When times reaches 0, the button is restored, times goes
     * back to 60, and message 1 clears any remaining 0s. Starting from a timeCount of 3, the
     * button shows (2), then (1), then resets.
     */
    public void verifyCodeTimeTask(final Context context, final TextView mBtnSendVerify, int timeCount) {
        times = timeCount;
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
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
            case 1:
                // Request code 223 links this launch to the case handled in onActivityResult.
                Intent intent = new Intent(this, SetPasswordActivity.class);
                intent.putExtra("phoneOrEmail", mPhoneTxt.getText().toString());
                intent.putExtra("verify", mVerifyCodeTxt.getText().toString());
                // isPhone is the value set by the next-button click that started this check.
                intent.putExtra("isPhone", isPhone);
                startActivityForResult(intent, 223);
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        dismissLoading();
        ClickUtil.clickEnable(true, this, mBtnNext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 223:
                // Only RESULT_OK closes this screen; any other result leaves it open with the
                // entered values, so the user can try again.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }
}
