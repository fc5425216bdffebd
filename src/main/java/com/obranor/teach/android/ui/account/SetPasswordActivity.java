/*
 * Lets the user choose a new password once a phone number or email and a verification code have
 * been passed in through the launching intent. onCreate reads those extras, makes the save button
 * unclickable and gives both password fields text watchers that share one fill-state map and that
 * button. A save tap validates the input locally, locks the button, shows loading and asks the
 * presenter to send the update. The presenter answers through onResultUpdate, which shows the
 * outcome, hides loading and unlocks the button, and finishes with RESULT_OK only on success.
 */
package com.obranor.teach.android.ui.account;

import android.app.Activity;
import android.os.Bundle;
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
import com.obranor.teach.android.presenter.account.impl.SetPasswordPresenterImpl;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.account.ISetPasswordView;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.util.TreeMap;

public class SetPasswordActivity extends BaseActivity implements ISetPasswordView {

    @Bind(R.id.set_pwd_txt)
    EditText mPwdTxt;
    @Bind(R.id.set_pwd_confirm_again_txt)
    EditText mConfirmAgainTxt;
    @Bind(R.id.set_pwd_btn_save)
    TextView mBtnSave;

    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.master_btn_back)
    ImageView mBackOff;

    private boolean isPhone; // 信息是否是电话，true表示电话，false表示邮箱
    private String phoneOrEmail; // 电话 or 邮箱
    private String verify; // 验证码

    /**
     * Created in onCreate; the save branch calls it without a null check, so it must exist before
     * any click arrives.
     */
    private SetPasswordPresenterImpl mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);

        // Missing extras leave isPhone false and both strings null; the save branch checks the
        // strings before sending, so a null here ends in a toast rather than a request.
        isPhone = getIntent().getBooleanExtra("isPhone", false);
        phoneOrEmail = getIntent().getStringExtra("phoneOrEmail");
        verify = getIntent().getStringExtra("verify");

        mBackOff.setVisibility(View.VISIBLE);
        mTitle.setText(getResources().getString(R.string.set_pwd));

        mPresenter = new SetPasswordPresenterImpl(this);

        // Save starts unclickable. The map below has one entry per field id, both false, and each
        // watcher gets that same map instance and button, so the two watchers share that state.
        mBtnSave.setClickable(false);

        // 监听输入框输入变化
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mPwdTxt.getId(), false);
        mEditTextIsFillMap.put(mConfirmAgainTxt.getId(), false);

        mPwdTxt.addTextChangedListener(new CustomTextWatcher(this, mPwdTxt.getId(), mEditTextIsFillMap, mBtnSave));
        mConfirmAgainTxt.addTextChangedListener(new CustomTextWatcher(this, mConfirmAgainTxt.getId(), mEditTextIsFillMap, mBtnSave));
    }


    @OnClick({R.id.master_btn_back, R.id.set_pwd_btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_pwd_btn_save: // 保存密码
                // The && short-circuits, so the confirm field is checked only after the first
                // field passes; both checks must return false for anything below to run.
                if (!EditTextUtil.judgeIsEmpty(mPwdTxt, getResources().getString(R.string.login_pwd_empty)) &&
                        !EditTextUtil.judgeIsEmpty(mConfirmAgainTxt, getResources().getString(R.string.pwd_again_empty))) {

                    // 判断密码与再次输入密码是否一致
                    if (!mPwdTxt.getText().toString().equals(mConfirmAgainTxt.getText().toString())) {
                        ToastUtil.shortShow(getResources().getString(R.string.pwd_is_no_same));
                        return;
                    }


                    // Only the first field's length is checked, which at this point equals the
                    // confirmation; for example 5 or 21 characters are rejected while 6 through 20
                    // pass.
                    if (mPwdTxt.getText().toString().length() < 6 || mPwdTxt.getText().toString().length() > 20) {
                        ToastUtil.show(getString(R.string.error_pwd_format_text));
                        return;
                    }
                    // Checked after the password rules, so a screen opened without the extras
                    // still lets the user type but never sends a request.
                    if (StringUtil.stringIsEmpty(phoneOrEmail) || StringUtil.stringIsEmpty(verify)) {
                        ToastUtil.shortShow(getResources().getString(R.string.phone_or_verify_empty));
                        return;
                    }

                    // The button is locked before the request so a second tap cannot send a
                    // duplicate; in this class only onResultUpdate unlocks it again.
                    ClickUtil.clickEnable(false, SetPasswordActivity.this, mBtnSave);
                    showLoading();
                    mPresenter.sendUpdatePwdRequest(SetPasswordActivity.this, "set_password_tag",
                            "", phoneOrEmail, verify, mPwdTxt.getText().toString(), isPhone);
                }
                break;
            case R.id.master_btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 更新密码返回结果回调
     *
     * @param resultBean
     */
    @Override
    public void onResultUpdate(ResultBean resultBean) {
        // Each branch only chooses the message (and, for success, the result and finish); the two
        // calls after the switch undo loading and the button lock for every code, including
        // failures.
        switch (resultBean.getResultCode()) {
            case 1: // succeed
                // RESULT_OK is set before finish so a caller that started this screen for a result
                // can tell that the password was changed.
                setResult(Activity.RESULT_OK);
                ToastUtil.shortShow(getResources().getString(R.string.update_pwd_success));
                finish();
                break;
            case 7: // 用户不存在
                ToastUtil.shortShow(getResources().getString(R.string.update_pwd_fail_account_not_exist));
                break;
            case 23: // 验证码错误
                ToastUtil.shortShow(getResources().getString(R.string.update_pwd_fail_verify_code_error));
                break;
            case 29: // 输入参数格式错误
                ToastUtil.shortShow(getResources().getString(R.string.update_pwd_fail_format_error));
                break;
            default:
                // Codes without a dedicated message fall back to the text TipsUtil gives for that
                // code.
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        dismissLoading();
        ClickUtil.clickEnable(true, SetPasswordActivity.this, mBtnSave);
    }
}
