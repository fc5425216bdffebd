/*
 * Edits one account field whose title, key and starting value arrive as Intent extras, along with
 * an isJoin flag. A text watcher shows the save button only when the trimmed text differs from the
 * starting value and is not blank. In join mode, save returns the text to the caller through
 * setResult; otherwise it sends the key and value to the account presenter. onUpdateBaseParam then
 * writes the returned profile into the stored user and posts refresh events. The key also picks
 * the keyboard input type.
 */
package com.obranor.teach.android.moudle.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.LoginerBean;
import com.obranor.teach.android.bean.UpdateAccountBaseParamResultBean;
import com.obranor.teach.android.bean.UploadAvatarResultBean;
import com.obranor.teach.android.event.NoSchoolEvent;
import com.obranor.teach.android.event.RefreshUserInfo;
import com.obranor.teach.android.moudle.account.presenter.IAccountPresenter;
import com.obranor.teach.android.moudle.account.presenter.impl.AccountPresenterImpl;
import com.obranor.teach.android.moudle.account.view.IAccountView;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/*
* 修改基本资料
*/
public class EditAccountinfoActivity extends BaseActivity implements IAccountView {
    /**
     * Intent extra names that callers use to pass the title, field key, starting value and join
     * flag.
     */
    public static final String TITLE_KEY = "title";
    public static final String EDIT_KEY = "key";
    public static final String EDIT_VALUE_KEY = "value";
    public static final String IS_JOIN_KEY = "isJoin";

    @Bind(R.id.master_btn_back)
    ImageView mMasterBtnBack;
    @Bind(R.id.master_title)
    TextView mMasterTitle;
    @Bind(R.id.master_btn_update)
    TextView mMasterBtnUpdate;
    @Bind(R.id.edit_text)
    AppCompatEditText mEditText;
    /**
     * oldData is the starting value that edits are compared with; data holds the latest accepted
     * text and is what an update sends.
     */
    private String oldData;
    private String data;
    private String key;
    private boolean isJoin;
    private IAccountPresenter iAccountPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_base_userinfo);
        String title = getIntent().getStringExtra(TITLE_KEY);
        key = getIntent().getStringExtra(EDIT_KEY);
        data = getIntent().getStringExtra(EDIT_VALUE_KEY);
        isJoin = getIntent().getBooleanExtra(IS_JOIN_KEY, false);
        mMasterTitle.setText(title);
        // A missing or empty value becomes "" and hides Save. A non-empty starting value shows
        // Save at once, before any edit.
        if (StringUtil.isEmpty(data)) {
            data = "";
            mMasterBtnUpdate.setVisibility(View.GONE);
        } else {
            mMasterBtnUpdate.setVisibility(View.VISIBLE);
        }
        oldData = data;
        mEditText.setText(data);
        mMasterBtnBack.setVisibility(View.VISIBLE);
        mMasterBtnUpdate.setText(getString(R.string.save));
        // Only dealUserInfo creates the account presenter, so the update branch in onViewClicked
        // relies on isJoin being false.
        if (isJoin) {
            dealJoinSchool();
        } else {
            dealUserInfo();
        }

        if ("phone".equals(key)) {
            mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if ("qq".equals(key)) {
            mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("identityCard".equals(key)) {
            // 身份证号只允许数字和小写字母
            mEditText.setKeyListener(new NumberKeyListener() {
                @Override
                protected char[] getAcceptedChars() {
                    // Fills 36 accepted characters: indices 0–9 hold '0'–'9', and indices 10–35
                    // hold 'a' + (i − 10); for example, i = 10 gives 'a' and i = 35 gives 'z'.
                    // Uppercase letters are rejected.
                    char[] numbers = new char[36];
                    for (int i = 0; i <= 9; i++) {
                        numbers[i] = (char) ('0' + i);
                    }
                    for (int i = 10; i < numbers.length; i++) {
                        numbers[i] = (char) ('a' + i - 10);
                    }
                    return numbers;
                }

                @Override
                public int getInputType() {
                    // Tells the keyboard to show a text layout while the accepted-character list
                    // filters what is typed.
                    return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                }
            });
        } else if ("weixin".equals(key)) {
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        SystemUtil.showKeyBoard(this, mEditText);
    }

    /*
     * 处理编辑用户信息
     */
    private void dealUserInfo() {
        mEditText.addTextChangedListener(textWatcher);
        iAccountPresenter = new AccountPresenterImpl(this);
    }

    /*
     * 申请入驻
     */
    private void dealJoinSchool() {
        mEditText.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.master_btn_back, R.id.master_btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_update:
                if (isJoin) {//申请入驻
                    Intent intent = new Intent();
                    // In join mode an empty field returns "" under "data"; otherwise it returns
                    // the field text, and the caller gets RESULT_OK either way.
                    if (EditTextUtil.judgeIsEmpty(mEditText)) {
                        intent.putExtra("data", "");
                    } else {
                        intent.putExtra("data", mEditText.getText().toString());
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showLoading();
                    // Sends data, which the watcher updates, or the starting value if no accepted
                    // edit happened, under the field key.
                    iAccountPresenter.updateBaseInfo(EditAccountinfoActivity.this, this, "", key, data);
                }
                break;
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null || "".equals(s)) {
                return;
            }
            String newValue = s.toString();
            // Text whose trimmed form equals oldData or is blank hides Save and leaves data
            // unchanged. For example, with oldData "abc", typing "abc " hides it, while "abd"
            // shows it.
            if (newValue == null || oldData.equals(newValue.trim()) || "".equals(newValue.trim())) {
                mMasterBtnUpdate.setVisibility(View.GONE);
            } else {
                // The untrimmed text is kept, so surrounding spaces are sent as typed.
                data = newValue;
                mMasterBtnUpdate.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onUpdateAvatar(UploadAvatarResultBean resultBean) {
        //上传头像
    }

    @Override
    public void onUpdateBaseParam(UpdateAccountBaseParamResultBean resultBean) {
        // A null result skips all messages but still reaches the NoSchoolEvent post and
        // dismissLoading below.
        if (resultBean == null) {
        } else if (resultBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {//修改成功
            ToastUtil.shortShow(getString(R.string.reset_password_success));
            if (resultBean.getData() != null) {
                // The cached user has its profile replaced by the returned one and is saved again;
                // RefreshUserInfo is posted and the screen closes, which happens only when the
                // response carries data.
                LoginSucessBean.DataBean user = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
                assert user != null;
                user.getAccount().setUserProfile(resultBean.getData());
                SharedPreferenceUtil.saveUserInfo(user);
                EventBus.getDefault().post(new RefreshUserInfo());
                finish();
            }
        } else if (resultBean.getResultCode() == 44) {//用户为空的提示
            ToastUtil.shortShow(getString(R.string.no_exist_account_info));
        } else if (resultBean.getResultCode() == 43) {//错误的账户资料
            ToastUtil.shortShow(getString(R.string.error_account_info));
        } else if (resultBean.getResultCode() == 56) {//身份证错误
            ToastUtil.shortShow(getString(R.string.idcard_num_is_normal));
        } else {
            ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
        }
        // Posted after every outcome, success or failure, just before loading is dismissed.
        EventBus.getDefault().post(new NoSchoolEvent());
        dismissLoading();
    }

    @Override
    public void onUserInfo(LoginerBean resultBean) {
        //获取用户信息
    }

}
