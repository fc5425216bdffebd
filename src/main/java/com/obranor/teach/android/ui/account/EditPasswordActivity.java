/*
 * Lets the user change their password. onCreate sets the title, creates a presenter and attaches
 * one text watcher to each password field; all three watchers share a single map of field id to a
 * filled flag and the save button. A save click checks the fields locally and, only when every
 * check passes, hands the current and new password to the presenter, whose reply is handled in
 * onResetPasswordResult. The forgot-password path opens RetrievePwdActivity for a result and
 * closes this screen when that one returns RESULT_OK.
 */
package com.obranor.teach.android.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.presenter.account.IPasswordPresenter;
import com.obranor.teach.android.presenter.account.impl.PasswordPresenterImpl;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.account.IPasswordView;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.util.TreeMap;

/**
 * 类描述：修改密码
 */

public class EditPasswordActivity extends BaseActivity implements IPasswordView {

    @Bind(R.id.master_btn_back)
    ImageView mMasterBtnBack;
    @Bind(R.id.master_title)
    TextView mMasterTitle;
    @Bind(R.id.current_password_tv)
    AppCompatEditText mCurrentPasswordTv;
    @Bind(R.id.new_password_tv)
    AppCompatEditText mNewPasswordTv;
    @Bind(R.id.confirm_new_password_tv)
    AppCompatEditText mConfirmNewPasswordTv;
    @Bind(R.id.save_new_password_btn)
    TextView mSaveNewPasswordBtn;

    private IPasswordPresenter iPasswordPresenter;
    /**
     * Used as the request code for startActivityForResult and matched again in onActivityResult.
     */
    private static final int SET_PWD_RESULT_CODE = 223;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_password);
        mMasterBtnBack.setVisibility(View.VISIBLE);
        mMasterTitle.setText(getString(R.string.reset_password));
        // Save starts non-clickable; the watchers below are given this button along with the fill
        // map.
        mSaveNewPasswordBtn.setClickable(false);
        iPasswordPresenter = new PasswordPresenterImpl(this);
        // One map instance is shared by all three watchers, keyed by each field's view id and
        // starting false for every field, so each watcher can read the state of the other two.
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mCurrentPasswordTv.getId(), false);
        mEditTextIsFillMap.put(mNewPasswordTv.getId(), false);
        mEditTextIsFillMap.put(mConfirmNewPasswordTv.getId(), false);

        mCurrentPasswordTv.addTextChangedListener(new CustomTextWatcher(this, mCurrentPasswordTv.getId(), mEditTextIsFillMap, mSaveNewPasswordBtn));
        mNewPasswordTv.addTextChangedListener(new CustomTextWatcher(this, mNewPasswordTv.getId(), mEditTextIsFillMap, mSaveNewPasswordBtn));
        mConfirmNewPasswordTv.addTextChangedListener(new CustomTextWatcher(this, mConfirmNewPasswordTv.getId(), mEditTextIsFillMap, mSaveNewPasswordBtn));
    }


    @OnClick({R.id.master_btn_back, R.id.save_new_password_btn, R.id.forget_current_pwd_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            // 保存新密码
            case R.id.save_new_password_btn:

                // judgeIsEmpty gets the message for its field; a true result for the current or
                // the new password stops the save with no request sent. The confirm field has no
                // empty check of its own and is only compared with the new password next.
                if (EditTextUtil.judgeIsEmpty(mCurrentPasswordTv, getResources().getString(R.string.login_pwd_empty)) || EditTextUtil.judgeIsEmpty(mNewPasswordTv, getResources().getString(R.string.pwd_new_empty))) {
                    break;
                }
                if (!(mNewPasswordTv.getText().toString().equals(mConfirmNewPasswordTv.getText().toString()))) {
                    ToastUtil.shortShow(getResources().getString(R.string.pwd_is_no_same));
                    break;
                }
                if (mCurrentPasswordTv.getText().toString().equals(mNewPasswordTv.getText().toString())) {
                    ToastUtil.shortShow(getResources().getString(R.string.old_new_pasddword_same));
                    break;
                }

                // Length is counted on the untrimmed text and must be 6 to 20 inclusive: a
                // 5-character password is rejected, a 20-character one passes, a 21-character one
                // is rejected.
                if (mNewPasswordTv.getText().toString().length() < 6 || mNewPasswordTv.getText().toString().length() > 20) {
                    ToastUtil.show(getString(R.string.error_pwd_format_text));
                    break;
                }
                // Reached only after all four checks pass; both passwords are sent exactly as
                // typed, without trimming.
                iPasswordPresenter.resetPassword(this, this, "", mCurrentPasswordTv.getText().toString(), mNewPasswordTv.getText().toString());
                break;
            case R.id.forget_current_pwd_btn:
                // Without stored user info or an account there is nothing to prefill, so the click
                // does nothing.
                if (SharedPreferenceUtil.getUserInfo() == null || ((LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo()).getAccount() == null)
                    return;
                // The phone number is preferred; the email is used only when the phone is empty,
                // and the result goes to RetrievePwdActivity as the "account" extra.
                String account = ((LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo()).getAccount().getUserProfile().getPhone();
                if (StringUtil.isEmpty(account)) {
                    account = ((LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo()).getAccount().getUserProfile().getEmail();
                }

                Intent intent = new Intent(this, RetrievePwdActivity.class);
                intent.putExtra("account", account);
                startActivityForResult(intent, SET_PWD_RESULT_CODE);
                break;
        }
    }

    @Override
    public void onResetPasswordResult(LoginSucessBean loginSucessBean) {
        // A null reply is ignored, leaving the screen open with the fields as typed.
        if (loginSucessBean == null)
            return;
        switch (loginSucessBean.getResultCode()) {
            // Only code 1 counts as success: the returned data, when present, replaces the stored
            // user info before the screen closes. Codes 2, 7 and 29 show their own string
            // resources; any other code is turned into a message by TipsUtil, and the screen stays
            // open in every non-success case.
            case 1:
                ToastUtil.shortShow(getString(R.string.reset_password_success));
                if (loginSucessBean.getData() != null) {
                    SharedPreferenceUtil.saveUserInfo(loginSucessBean.getData());
                }
                finish();
                break;
            case 2:
                ToastUtil.shortShow(getString(R.string.reset_password_faile));
                break;
            case 7:
                ToastUtil.shortShow(getString(R.string.reset_password_no_exist_account));
                break;
            case 29:
                ToastUtil.shortShow(getString(R.string.reset_password_format_error));
                break;

            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(loginSucessBean.getResultCode()));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match, so backing out of RetrievePwdActivity
        // keeps this screen open.
        if (requestCode == SET_PWD_RESULT_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }
}
