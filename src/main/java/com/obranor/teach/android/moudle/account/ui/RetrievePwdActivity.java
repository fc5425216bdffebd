/*
 * Runs the first step of password recovery: the user enters a phone number or email, requests a
 * verification code and then submits it for checking. Clicks go to RetrievePresenterImpl, which
 * reports back through getVerifyResult and getCheckVerifyCodeResult. TimerUtil counts down on the
 * send-code button and is stopped when sending fails or the screen closes. When the code checks
 * out, SetPasswordActivity is started for result, and its success closes this screen with
 * RESULT_OK too.
 */
package com.obranor.teach.android.moudle.account.ui;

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
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.account.presenter.impl.RetrievePresenterImpl;
import com.obranor.teach.android.moudle.account.view.IRetrieveView;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TimerUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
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
     * Countdown seconds used only by the handler built in verifyCodeTimeTask.
     */
    private int times;
    /**
     * Set by the next-button click and read in getCheckVerifyCodeResult; the send-code branch uses
     * a local variable of the same name and never changes this field.
     */
    private boolean isPhone = false;
    private String account;
    private TimerUtil timerUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_pwd);
        // The bound views are used right after setContentView, so they must already be bound by
        // this point.
        mBackOff.setVisibility(View.VISIBLE);
        mTitle.setText(getResources().getString(R.string.retrieve_find_pwd));
        mPresenter = new RetrievePresenterImpl(this);
        timerUtil = new TimerUtil(this, mBtnSendVerify);
        //初始化检验集合
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        //进入后，判断是不是账号，如果是账号，则填充
        account = getIntent().getStringExtra("account");
        // A passed-in account is shown, locked against editing and marked filled from the start.
        if (!StringUtil.isEmpty(account)) {
            mPhoneTxt.setText(account);
            mPhoneTxt.setEnabled(false);
            mEditTextIsFillMap.put(mPhoneTxt.getId(), true);
        } else {
            mEditTextIsFillMap.put(mPhoneTxt.getId(), false);
        }
        // The next button starts unclickable until the watchers change it.
        mBtnNext.setClickable(false);
        mEditTextIsFillMap.put(mVerifyCodeTxt.getId(), false);
        //手机账号编辑框
        mPhoneTxt.addTextChangedListener(new CustomTextWatcher(this, mPhoneTxt.getId(), mEditTextIsFillMap, mBtnNext));
        //验证码编辑框
        mVerifyCodeTxt.addTextChangedListener(new CustomTextWatcher(this, mVerifyCodeTxt.getId(), mEditTextIsFillMap, mBtnNext));
    }

    @OnClick({R.id.retrieve_btn_send_verify, R.id.retrieve_btn_next, R.id.master_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                // The countdown is stopped before finishing so that it does not keep updating the
                // button after the screen closes.
                timerUtil.stopTimer();
                finish();
                break;
            case R.id.retrieve_btn_next:
                // 下一步
                if (EditTextUtil.judgeIsEmpty(mVerifyCodeTxt, getResources().getString(R.string.verify_is_empty)) || EditTextUtil.judgeIsEmpty(mPhoneTxt, getResources().getString(R.string.phoneNum_is_empty))) {
                    return;
                }
                // Email is tested before phone; input that is neither shows a format error and
                // sends nothing.
                if (StringUtil.isEmail(mPhoneTxt.getText().toString())) {
                    isPhone = false;
                } else if (StringUtil.isPhone(mPhoneTxt.getText().toString())) {
                    isPhone = true;
                } else {
                    ToastUtil.shortShow(getResources().getString(R.string.input_format_error));
                    return;
                }
                // The button stays disabled and the loading view shown until
                // getCheckVerifyCodeResult re-enables it, whatever the result.
                ClickUtil.clickEnable(false, this, mBtnNext);
                showLoading();
                mPresenter.checkVerifyCode(this, "retrieve_check_verify_code_tag", "", mPhoneTxt.getText().toString(), mVerifyCodeTxt.getText().toString(), isPhone);
                break;
            case R.id.retrieve_btn_send_verify:
                // 发送验证码
                if (EditTextUtil.judgeIsEmpty(mPhoneTxt, getResources().getString(R.string.phoneNum_is_empty2))) {
                    return;
                }
                // This local shadows the isPhone field, so requesting a code does not change the
                // value later passed to SetPasswordActivity.
                boolean isPhone;
                if (StringUtil.isEmail(mPhoneTxt.getText().toString())) {
                    isPhone = false;
                } else if (StringUtil.isPhone(mPhoneTxt.getText().toString())) {
                    isPhone = true;
                } else {
                    ToastUtil.shortShow(getResources().getString(R.string.input_format_error));
                    return;
                }
                // The countdown starts before the request; getVerifyResult stops it if sending
                // fails.
                timerUtil.startTimer();
                //发送请求
                mPresenter.sendVerifyCode(this, "retrieve_verify_tag", "", mPhoneTxt.getText().toString(), isPhone);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        timerUtil.stopTimer();
        super.onDestroy();
    }

    @Override
    public void getVerifyResult(ResultBean resultBean) {
        // Success only shows a toast; codes 2 and 9 get the generic failure text, and any other
        // code is looked up through TipsUtil.
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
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
     * Only builds the handler and sets the starting count; nothing starts until a caller sends
     * message 0. With timeCount 3, three messages one second apart show "(2)", then "(1)", then
     * restore the plain text, make the button clickable and reset times to 60.
     */
    public void verifyCodeTimeTask(final Context context, final TextView mBtnSendVerify, int timeCount) {
        times = timeCount;
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Pending ticks are removed before another is posted, so two message-0
                        // sources cannot run two countdowns at once.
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
                            // Message 1 clears any tick still queued once the countdown has ended.
                            handler.sendEmptyMessage(1);
                        }
                        break;
                    case 1:
                        handler.removeMessages(0);
                        break;
                }
            }
        };
    }

    @Override
    public void getCheckVerifyCodeResult(ResultBean resultBean) {
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                Intent intent = new Intent(this, SetPasswordActivity.class);
                intent.putExtra("phoneOrEmail", mPhoneTxt.getText().toString());
                intent.putExtra("verify", mVerifyCodeTxt.getText().toString());
                intent.putExtra("isPhone", isPhone);
                // Request code 223 ties the SetPasswordActivity result to the check in
                // onActivityResult.
                startActivityForResult(intent, 223);
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        // Loading and the next button are restored on every result code, success or failure.
        dismissLoading();
        ClickUtil.clickEnable(true, this, mBtnNext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 223 passes success up and closes this screen; a cancelled
        // SetPasswordActivity leaves the user here.
        if (requestCode == 223 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
