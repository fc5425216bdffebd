/*
 * Lets a signed-in user change their password: the three input fields are checked on the screen,
 * then a presenter sends the request and reports back through onResetPasswordResult, which closes
 * the screen on success. A forgot-password link starts the retrieval screen for a result, and
 * onActivityResult closes this screen too when that flow reports success. The save button starts
 * unclickable. One shared fill-state map and the button are handed to a text watcher on each of
 * the three fields.
 */
package com.obranor.teach.android.moudle.account.ui;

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
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.moudle.account.presenter.IPasswordPresenter;
import com.obranor.teach.android.moudle.account.presenter.impl.PasswordPresenterImpl;
import com.obranor.teach.android.moudle.account.view.IPasswordView;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.util.TreeMap;

/**
 * 文件描述 ：修改密码页面
 */

public class EditPasswordActivity extends BaseActivity implements IPasswordView {

    @Bind(R.id.master_btn_back)
    ImageView mMasterBtnBack;//头部返回按钮
    @Bind(R.id.master_title)
    TextView mMasterTitle;//头部标题
    @Bind(R.id.current_password_tv)
    AppCompatEditText mCurrentPasswordTv;//当前密码
    @Bind(R.id.new_password_tv)
    AppCompatEditText mNewPasswordTv;//新密码
    @Bind(R.id.confirm_new_password_tv)
    AppCompatEditText mConfirmNewPasswordTv;//确认密码
    @Bind(R.id.save_new_password_btn)
    TextView mSaveNewPasswordBtn;//修改密码按钮
    private IPasswordPresenter iPasswordPresenter;
    /**
     * Request code for the retrieval screen, 0xdf (223); onActivityResult matches on it to pick
     * out that flow's result.
     */
    private static final int SET_PWD_RESULT_CODE = 0xdf;//设置密码确认码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields are used right after this call, so they must already be set when
        // setContentView returns.
        setContentView(R.layout.activity_edit_password);
        mMasterBtnBack.setVisibility(View.VISIBLE);
        mMasterTitle.setText(getString(R.string.reset_password));
        mSaveNewPasswordBtn.setClickable(false);
        iPasswordPresenter = new PasswordPresenterImpl(this);

        //设置密码输入内容监听
        TreeMap<Integer,Boolean> mEditTextIsFillMap = new TreeMap<Integer, Boolean>();
        mEditTextIsFillMap.put(mCurrentPasswordTv.getId(),false);
        mEditTextIsFillMap.put(mNewPasswordTv.getId(),false);
        mEditTextIsFillMap.put(mConfirmNewPasswordTv.getId(),false);

        mCurrentPasswordTv.addTextChangedListener(new CustomTextWatcher(this,mCurrentPasswordTv.getId(),mEditTextIsFillMap,mSaveNewPasswordBtn));
        mNewPasswordTv.addTextChangedListener(new CustomTextWatcher(this,mNewPasswordTv.getId(),mEditTextIsFillMap,mSaveNewPasswordBtn));
        mConfirmNewPasswordTv.addTextChangedListener(new CustomTextWatcher(this,mConfirmNewPasswordTv.getId(),mEditTextIsFillMap,mSaveNewPasswordBtn));

    }


    @OnClick({R.id.master_btn_back, R.id.save_new_password_btn,R.id.forget_current_pwd_btn})
    public void onViewClicked(View
                                      view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.forget_current_pwd_btn:
                // Without a stored user, or with a user that has no account, the tap does nothing.
                if (SharedPreferenceUtil.getUserInfo() != null && ((LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo()).getAccount() != null) {
                    String phone = ((LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo()).getAccount().getUserProfile().getPhone();
                    // Falls back to the profile email when the phone is empty, so the extra
                    // carries whichever identifier the profile holds.
                    if (StringUtil.isEmpty(phone))
                        phone = ((LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo()).getAccount().getUserProfile().getEmail();
                    Intent intent = new Intent(this,RetrievePwdActivity.class);
                    intent.putExtra("account",phone);//当前登录的手机号，没有则为邮箱
                    startActivityForResult(intent,SET_PWD_RESULT_CODE);
                }
                break;
            case R.id.save_new_password_btn:
                // The current and new fields must both pass the empty checks first. The confirm
                // field has no empty check of its own, but an empty confirm against a filled new
                // password fails the equality test below.
                if (!EditTextUtil.judgeIsEmpty(mCurrentPasswordTv, getResources().getString(R.string.login_pwd_empty)) && !EditTextUtil.judgeIsEmpty(mNewPasswordTv, getResources().getString(R.string.pwd_new_empty))) {
                    if(!mNewPasswordTv.getText().toString().equals(mConfirmNewPasswordTv.getText().toString())){//两次输入的新密码不相同
                        ToastUtil.shortShow(getResources().getString(R.string.pwd_is_no_same));
                    }else{
                        // Only reached when new and confirm match, so comparing current with new
                        // also covers confirm.
                        if (mCurrentPasswordTv.getText().toString().equals(mNewPasswordTv.getText().toString())) {//原始密码和新密码不能一样
                            ToastUtil.shortShow(getResources().getString(R.string.old_new_pasddword_same));
                        } else if (mNewPasswordTv.getText().toString().length() < 6 || mNewPasswordTv.getText().toString().length() > 20) {//密码至少6位数，至多20位数。
                            ToastUtil.show(getString(R.string.error_pwd_format_text));
                        } else {
                            // The request is sent only after every local check has passed; the
                            // answer arrives later in onResetPasswordResult.
                            iPasswordPresenter.resetPassword(this, this, "", mCurrentPasswordTv.getText().toString(), mNewPasswordTv.getText().toString());
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void onResetPasswordResult(LoginSucessBean loginSucessBean) {
        if (loginSucessBean != null) {
            // Switch labels must be distinct compile-time constants, so the success code cannot
            // equal 2, 7 or 29. On every non-success code the screen stays open so the user can
            // retry.
            switch (loginSucessBean.getResultCode()){
                case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE://重置密码成功
                    ToastUtil.shortShow(getString(R.string.reset_password_success));
                    // Stored user info is replaced only when the response carries data; otherwise
                    // the old entry is kept and the screen still closes.
                    if (loginSucessBean.getData() != null)
                        SharedPreferenceUtil.saveUserInfo(loginSucessBean.getData());
                    finish();
                    break;
                case 2://重置密码失败
                    ToastUtil.shortShow(getString(R.string.reset_password_faile));
                    break;
                case 7://当前账号不存在
                    ToastUtil.shortShow(getString(R.string.reset_password_no_exist_account));
                    break;
                case 29://密码格式不正确
                    ToastUtil.shortShow(getString(R.string.reset_password_format_error));
                    break;
                default:
                    // Any code without its own case is turned into message text by TipsUtil.
                    ToastUtil.shortShow(TipsUtil.getTipsString(loginSucessBean.getResultCode()));
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a cancelled or failed retrieval leaves
        // this screen open.
        if(requestCode == SET_PWD_RESULT_CODE && resultCode == RESULT_OK){//设置密码完成，需要结束
                finish();
        }
    }
}
