/*
 * Screen for changing the current password. onCreate sets up the layout, a PasswordPresenterImpl
 * and text watchers that control the save button. onViewClicked validates the three fields before
 * asking the presenter to reset the password. The presenter answers through onResetPasswordResult,
 * which shows a message per result code; on success it saves the returned user data and closes the
 * screen. The forgot-password button opens RetrievePwdActivity for result instead, and a RESULT_OK
 * answer from it also closes this screen.
 */
package com.obranor.teach.android.moudle.password.ui;

import android.app.Activity;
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
import com.obranor.teach.android.moudle.password.presenter.IPasswordPresenter;
import com.obranor.teach.android.moudle.password.presenter.impl.PasswordPresenterImpl;
import com.obranor.teach.android.moudle.password.view.IPasswordView;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.util.TreeMap;

public class EditPasswordActivity extends BaseActivity implements IPasswordView {
    /**
     * Request code for RetrievePwdActivity. onActivityResult compares against it to tell that the
     * recovery flow has finished.
     */
    private static final int SET_PWD_RESULT_CODE=223;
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_password);
        // The bound views are used right after setContentView, so they must be populated by the
        // time it returns, or these calls throw NullPointerException.
        mMasterBtnBack.setVisibility(View.VISIBLE);
        mMasterTitle.setText(getString(R.string.reset_password));
        // Save starts out not clickable. The CustomTextWatcher instances below share the map and
        // the button to change that as the fields are filled.
        mSaveNewPasswordBtn.setClickable(false);
        iPasswordPresenter = new PasswordPresenterImpl(this);
        // The keys are view ids, so all three watchers read and write one shared fill state.
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        //放入这个Map中便于监听是否为空，初始均为未填写
        mEditTextIsFillMap.put(mCurrentPasswordTv.getId(), false);
        mEditTextIsFillMap.put(mNewPasswordTv.getId(), false);
        mEditTextIsFillMap.put(mConfirmNewPasswordTv.getId(), false);
        //监听三个输入框是否都已填写，以控制保存按钮是否可点击
        mCurrentPasswordTv.addTextChangedListener(new CustomTextWatcher(this, mCurrentPasswordTv.getId(), mEditTextIsFillMap, mSaveNewPasswordBtn));
        mNewPasswordTv.addTextChangedListener(new CustomTextWatcher(this, mNewPasswordTv.getId(), mEditTextIsFillMap, mSaveNewPasswordBtn));
        mConfirmNewPasswordTv.addTextChangedListener(new CustomTextWatcher(this, mConfirmNewPasswordTv.getId(), mEditTextIsFillMap, mSaveNewPasswordBtn));
    }

    @OnClick({R.id.save_new_password_btn, R.id.master_btn_back,R.id.forget_current_pwd_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_new_password_btn:
                // Checks run in order and stop at the first failure: empty current password, empty
                // new password, new and confirm differ, new equals current, new length outside 6
                // to 20. An empty confirm field is caught by the mismatch check.
                if (!EditTextUtil.judgeIsEmpty(mCurrentPasswordTv, getResources().getString(R.string.login_pwd_empty))) {
                    if (!EditTextUtil.judgeIsEmpty(mNewPasswordTv, getResources().getString(R.string.pwd_new_empty))) {
                        if (!mNewPasswordTv.getText().toString().equals(mConfirmNewPasswordTv.getText().toString())) {
                            ToastUtil.shortShow(getResources().getString(R.string.pwd_is_no_same));
                            return;
                        }
                        if (mCurrentPasswordTv.getText().toString().equals(mNewPasswordTv.getText().toString())) {
                            ToastUtil.shortShow(getResources().getString(R.string.old_new_pasddword_same));
                            return;
                        }
                        // Length counts the chars of the raw text. For example, "abc12" has 5 and
                        // is rejected, while 6 to 20 characters pass.
                        if (mNewPasswordTv.getText().toString().length() < 6 || mNewPasswordTv.getText().toString().length() > 20) {
                            ToastUtil.show(getString(R.string.error_pwd_format_text));
                            return;
                        }
                        // The activity serves as both the context and the request tag, and the
                        // cache key is empty.
                        iPasswordPresenter.resetPassword(this, this, "", mCurrentPasswordTv.getText().toString(), mNewPasswordTv.getText().toString());
                    }
                }
                break;
            case R.id.forget_current_pwd_btn:
                // This runs only when stored user info with an account exists; otherwise the tap
                // does nothing. The stored object is cast to LoginSucessBean.DataBean each time it
                // is read.
                if (SharedPreferenceUtil.getUserInfo()!=null&&((LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo()).getAccount()!=null){
                    String account = ((LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo()).getAccount().getUserProfile().getPhone();
                    // Phone is preferred, and an empty phone falls back to the email, so the extra
                    // holds whichever one is set.
                    if (StringUtil.isEmpty(account)){
                        account=((LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo()).getAccount().getUserProfile().getEmail();
                    }

                    Intent intent = new Intent(this, RetrievePwdActivity.class);
                    intent.putExtra("account", account);
                    // Started for result so that onActivityResult can close this screen too when
                    // recovery ends with RESULT_OK.
                    startActivityForResult(intent,SET_PWD_RESULT_CODE);
                }
                break;
            case R.id.master_btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onResetPasswordResult(LoginSucessBean loginSucessBean) {
        if (loginSucessBean != null) {
            // Codes 1, 2, 7 and 29 get their own messages. Any other code is turned into text by
            // TipsUtil.getTipsString.
            switch (loginSucessBean.getResultCode()) {
                case 1://修改成功
                    ToastUtil.shortShow(getString(R.string.reset_password_success));
                    // Saving the returned data before finish keeps the stored user info in step
                    // with the server's reply. A null data part leaves the old record in place.
                    if(loginSucessBean.getData()!=null){
                        //直接保存用户信息
                        SharedPreferenceUtil.saveUserInfo(loginSucessBean.getData());
                    }
                    finish();
                    break;
                case 2://修改失败
                    ToastUtil.shortShow(getString(R.string.reset_password_faile));
                    break;
                case 7://账户不存在
                    ToastUtil.shortShow(getString(R.string.reset_password_no_exist_account));
                    break;
                case 29://密码格式不正确
                    ToastUtil.shortShow(getString(R.string.reset_password_format_error));
                    break;
                default:
                    ToastUtil.shortShow(TipsUtil.getTipsString(loginSucessBean.getResultCode()));
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions are required: another request code, or a RetrievePwdActivity that ends
        // without RESULT_OK, leaves this screen open.
        if (requestCode==SET_PWD_RESULT_CODE&&resultCode== Activity.RESULT_OK){
            finish();
        }
    }
}
