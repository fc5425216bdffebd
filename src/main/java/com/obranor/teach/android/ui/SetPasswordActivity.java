/*
 * Sets a new password for an account reached by phone or email. onCreate reads "isPhone",
 * "phoneOrEmail" and "verify" from the intent, starts the save button unclickable, and attaches a
 * CustomTextWatcher to each password field. A save click runs local checks, then disables the
 * button and sends the request through the presenter. onResultUpdate reports the outcome and
 * re-enables the button; on success it also returns RESULT_OK to the caller and closes.
 */
package com.obranor.teach.android.ui;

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
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.presenter.impl.SetPasswordPresenterImpl;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.ISetPasswordView;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.util.TreeMap;

public class SetPasswordActivity extends BaseActivity implements ISetPasswordView {

    @Bind(R.id.master_btn_back)
    ImageView mBackOff;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.set_pwd_txt)
    EditText mPwdTxt;
    @Bind(R.id.set_pwd_confirm_again_txt)
    EditText mConfirmAgainTxt;
    @Bind(R.id.set_pwd_btn_save)
    TextView mBtnSave;

    private SetPasswordPresenterImpl mPresenter;
    private boolean isPhone;
    private String phoneOrEmail;
    /**
     * The value passed under "verify". It is sent unchanged along with the new password.
     */
    private String verify;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        isPhone = getIntent().getBooleanExtra("isPhone", false);
        phoneOrEmail = getIntent().getStringExtra("phoneOrEmail");
        verify = getIntent().getStringExtra("verify");
        mBackOff.setVisibility(View.VISIBLE);
        mTitle.setText(getResources().getString(R.string.set_pwd));
        mPresenter = new SetPasswordPresenterImpl(this);
        mBtnSave.setClickable(false);
        // Both watchers share this one map and the save button. Each field's view id is a key
        // seeded to false, so the map holds exactly two entries.
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mPwdTxt.getId(), false);
        mEditTextIsFillMap.put(mConfirmAgainTxt.getId(), false);
        mPwdTxt.addTextChangedListener(new CustomTextWatcher(this, mPwdTxt.getId(), mEditTextIsFillMap, mBtnSave));
        mConfirmAgainTxt.addTextChangedListener(new CustomTextWatcher(this, mConfirmAgainTxt.getId(), mEditTextIsFillMap, mBtnSave));
    }

    @OnClick({R.id.master_btn_back, R.id.set_pwd_btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.set_pwd_btn_save:
                // The checks run in order, and the first failure stops the save: empty new
                // password, empty confirmation, fields that differ, a length outside 6 to 20
                // characters, then a missing phone/email or code from the intent. For example, a
                // 5-character password that matches its confirmation fails the length check, while
                // 6 or 20 characters pass.
                if(EditTextUtil.judgeIsEmpty(mPwdTxt,getResources().getString(R.string.login_pwd_empty))){
                    break;
                }
                if(EditTextUtil.judgeIsEmpty(mConfirmAgainTxt,getResources().getString(R.string.pwd_again_empty))){
                    break;
                }
                if (!mPwdTxt.getText().toString().equals(mConfirmAgainTxt.getText().toString())) {
                    ToastUtil.shortShow(getResources().getString(R.string.pwd_is_no_same));
                    break;
                }
                // Only the first field is measured, since by this point it equals the
                // confirmation.
                if(mPwdTxt.getText().toString().length() < 6 || mPwdTxt.getText().toString().length() > 20){
                    ToastUtil.show(getString(R.string.error_pwd_format_text));
                    break;
                }
                if (StringUtil.stringIsEmpty(phoneOrEmail) || StringUtil.stringIsEmpty(verify)) {
                    ToastUtil.shortShow(getResources().getString(R.string.phone_or_verify_empty));
                    break;
                }
                // ClickUtil disables the save button here, and onResultUpdate re-enables it,
                // bracketing the request.
                ClickUtil.clickEnable(false, this, mBtnSave);
                showLoading();
                // "set_password_tag" and the empty string are passed as-is; isPhone is forwarded
                // with the account.
                mPresenter.sendUpdatePwdRequest(this, "set_password_tag", "", phoneOrEmail, verify, mPwdTxt.getText().toString(), isPhone);
                break;
        }
    }

    @Override
    public void onResultUpdate(ResultBean resultBean) {
        // Code 1 is the only one that sets RESULT_OK and finishes. Codes 23, 7 and 29 show the
        // verification-code error, account-not-found and format-error messages. Any other code
        // falls back to the text TipsUtil maps from it.
        switch (resultBean.getResultCode()) {
            case 1:
                setResult(Activity.RESULT_OK);
                ToastUtil.shortShow(getResources().getString(R.string.update_pwd_success));
                finish();
                break;
            case 23:
                ToastUtil.shortShow(getResources().getString(R.string.update_pwd_fail_verify_code_error));
                break;
            case 7:
                ToastUtil.shortShow(getResources().getString(R.string.update_pwd_fail_account_not_exist));
                break;
            case 29:
                ToastUtil.shortShow(getResources().getString(R.string.update_pwd_fail_format_error));
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        // Runs for every code, success included, so the spinner and the save button are always
        // restored even after finish has been called.
        dismissLoading();
        ClickUtil.clickEnable(true, this, mBtnSave);

    }
}
