/*
 * Lets the user choose a new password, taking the phone-or-email value and the verify value as
 * intent extras. onCreate reads those extras, builds the presenter and hooks both password fields
 * to text watchers that share the save button. onViewClicked checks the input and asks the
 * presenter to send the update. The presenter reports back through onResultUpdate, which shows the
 * outcome and enables saving again.
 */
package com.obranor.teach.android.moudle.account.ui;

import android.os.Bundle;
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
import com.obranor.teach.android.moudle.account.presenter.impl.SetPasswordPresenterImpl;
import com.obranor.teach.android.moudle.account.view.ISetPasswordView;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.util.TreeMap;

public class SetPasswordActivity extends BaseActivity implements ISetPasswordView {

    @Bind(R.id.master_title)
    TextView mTitle;

    @Bind(R.id.set_pwd_txt)
    EditText mPwdTxt;

    @Bind(R.id.set_pwd_confirm_again_txt)
    EditText mConfirmAgainTxt;

    @Bind(R.id.master_btn_back)
    ImageView mBackOff;

    @Bind(R.id.set_pwd_btn_save)
    TextView mBtnSave;

    private SetPasswordPresenterImpl mPresenter;
    private boolean isPhone;
    private String phoneOrEmail;
    private String verify;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        // isPhone defaults to false when the extra is missing; the two string extras are null in
        // that case.
        this.isPhone = getIntent().getBooleanExtra("isPhone",false);
        this.phoneOrEmail = getIntent().getStringExtra("phoneOrEmail");
        this.verify = getIntent().getStringExtra("verify");
        mBackOff.setVisibility(View.VISIBLE);
        mTitle.setText(getResources().getString(R.string.set_pwd));
        mPresenter = new SetPasswordPresenterImpl(this);
        // Saving starts out unclickable, and both watchers get the same map and the same save
        // button; the map is seeded false for each field id.
        mBtnSave.setClickable(false);
        TreeMap<Integer,Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mPwdTxt.getId(),false);
        mEditTextIsFillMap.put(mConfirmAgainTxt.getId(),false);
        mPwdTxt.addTextChangedListener(new CustomTextWatcher(this,mPwdTxt.getId(),mEditTextIsFillMap,mBtnSave));
        mConfirmAgainTxt.addTextChangedListener(new CustomTextWatcher(this,mConfirmAgainTxt.getId(),mEditTextIsFillMap,mBtnSave));
    }

    @OnClick({R.id.set_pwd_btn_save, R.id.master_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_pwd_btn_save:
                // Because of &&, the confirm field is only judged once the first field passes;
                // each call gets the message for its own field.
                if(!EditTextUtil.judgeIsEmpty(mPwdTxt,getResources().getString(R.string.login_pwd_empty)) && !EditTextUtil.judgeIsEmpty(mConfirmAgainTxt,getResources().getString(R.string.pwd_again_empty))){
                    if (!mPwdTxt.getText().toString().equals(mConfirmAgainTxt.getText().toString())) {
                        ToastUtil.shortShow(getResources().getString(R.string.pwd_is_no_same));
                        return;
                    }else {
                        // The password must be 6 to 20 characters inclusive, so a length of 5 or
                        // 21 is rejected and 6 or 20 passes. Only the first field is measured,
                        // since both fields are equal at this point.
                        if(mPwdTxt.getText().toString().length()<6 || mPwdTxt.getText().toString().length()>20){
                            ToastUtil.show(getString(R.string.error_pwd_format_text));
                            return;
                        }
                        if(!StringUtil.stringIsEmpty(phoneOrEmail) && !StringUtil.stringIsEmpty(verify)){
                            // The button is disabled and loading is shown before the request, and
                            // onResultUpdate undoes both whatever code comes back.
                            ClickUtil.clickEnable(false, SetPasswordActivity.this, mBtnSave);
                            showLoading();
                            // The arguments in order are the request tag, an empty string, the
                            // phone or email, the verify value, the new password and the isPhone
                            // flag.
                            mPresenter.sendUpdatePwdRequest(this, "set_password_tag","",this.phoneOrEmail,this.verify,mPwdTxt.getText().toString(),isPhone);
                        }else {
                            ToastUtil.shortShow(getResources().getString(R.string.phone_or_verify_empty));
                        }
                    }
                }

                break;
            case R.id.master_btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onResultUpdate(ResultBean resultBean) {
        // Success sets RESULT_OK for the caller and closes the screen; codes 7, 23 and 29 each
        // have their own message; TipsUtil turns any other code into text.
        switch (resultBean.getResultCode()){
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                setResult(RESULT_OK);
                ToastUtil.shortShow(getResources().getString(R.string.update_pwd_success));
                finish();
                break;
            case 7:
                ToastUtil.shortShow(getResources().getString(R.string.update_pwd_fail_account_not_exist));
                break;
            case 23:
                ToastUtil.shortShow(getResources().getString(R.string.update_pwd_fail_verify_code_error));
                break;
            case 29:
                ToastUtil.shortShow(getResources().getString(R.string.update_pwd_fail_format_error));
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        // Runs after every branch, including success after finish has been called, so the loading
        // view and the button state are reset on each result.
        dismissLoading();
        ClickUtil.clickEnable(true, SetPasswordActivity.this, mBtnSave);
    }
}
