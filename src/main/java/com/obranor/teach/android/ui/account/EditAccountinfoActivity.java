/*
 * Edits one account field, named by the key extra, either for the user's profile or as input for
 * joining a school. onCreate fills the field from the intent, records the starting value, picks a
 * keyboard by key and attaches a watcher that shows save only for a non-empty trimmed change. In
 * join mode saving hands the text back to the caller as a result. Otherwise the account presenter
 * sends the key and value, and on success onUpdateBaseParam stores the returned profile and closes
 * the screen.
 */
package com.obranor.teach.android.ui.account;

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
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.LoginerBean;
import com.obranor.teach.android.bean.UpdateAccountBaseParamResultBean;
import com.obranor.teach.android.bean.UploadAvatarResultBean;
import com.obranor.teach.android.event.NoSchoolEvent;
import com.obranor.teach.android.event.RefreshUserInfo;
import com.obranor.teach.android.presenter.account.IAccountPresenter;
import com.obranor.teach.android.presenter.account.impl.AccountPresenterImpl;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.account.IAccountView;

import org.greenrobot.eventbus.EventBus;

public class EditAccountinfoActivity extends BaseActivity implements IAccountView {
    /**
     * Intent extra names a caller uses to pass the title, the field key, its current value and
     * whether the edit is for joining a school.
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
    private IAccountPresenter iAccountPresenter;
    private String key;
    /**
     * data holds the value to submit and is replaced by the watcher only when the text is a real
     * change; oldData keeps the starting value for that comparison.
     */
    private String data;
    private String oldData;
    private boolean isJoin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_base_userinfo);
        String title = getIntent().getStringExtra(TITLE_KEY);
        key = getIntent().getStringExtra(EDIT_KEY);
        data = getIntent().getStringExtra(EDIT_VALUE_KEY);
        isJoin = getIntent().getBooleanExtra(IS_JOIN_KEY,false);

        mMasterTitle.setText(title);
        // An absent value becomes an empty string, which keeps oldData non-null for the watcher's
        // equals call; save starts hidden in that case and visible when a value was supplied.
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

        // Both modes attach the same watcher, but only profile mode creates the presenter, so the
        // presenter is null in join mode and is used only in the non-join save branch.
        if(isJoin){
            dealJoinSchool();
        }else {
            dealUserInfo();
        }

        if ("phone".equals(key)) {
            mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if ("qq".equals(key)) {
            mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("identityCard".equals(key)) {
            // Identity-card input accepts only digits and lowercase letters: slots 0 to 9 hold '0'
            // to '9' and slots 10 to 35 hold 'a' to 'z', e.g. slot 12 gets 'a' + 2 = 'c'.
            mEditText.setKeyListener(new NumberKeyListener() {
                @Override
                protected char[] getAcceptedChars() {
                    char[] numberChars = new char[10+26];
                    //数字
                    for (int i = 0; i <= 9; i++) {
                        numberChars[i] = (char) ('0' + i);
                    }
                    //小写字母
                    for (int i = 10; i < 36; i++) {
                        numberChars[i] = (char) ('a' + (i - 10));
                    }
                    return numberChars;
                }

                @Override
                public int getInputType() {
                    // The reported input type requests a text keyboard with the email variation,
                    // while the accepted-character list still filters what is entered.
                    return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                }
            });
        } else if ("weixin".equals(key)) {
            // Keys not matched here keep the input type set by the layout.
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        SystemUtil.showKeyBoard(this,mEditText);
    }

    /**
     * 处理的是编辑个人信息
     */
    private void dealUserInfo() {
        mEditText.addTextChangedListener(textWatcher);
        iAccountPresenter = new AccountPresenterImpl(this);
    }

    /**
     * 处理的是加入学校时的编辑
     */
    private void dealJoinSchool(){
        mEditText.addTextChangedListener(textWatcher);
    }
    /**
     * Created as a field initializer, so it already exists when onCreate attaches it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(null != s && !"".equals(s)){
                String newValue = s.toString();
                // Example: with oldData "Tom", typing "Tom " trims to "Tom" and hides save, while
                // "Tim" shows save and stores "Tim" in data; data keeps the untrimmed text.
                if(null != newValue && !oldData.equals(newValue.trim()) && !"".equals(newValue.trim())){
                    data = newValue;
                    mMasterBtnUpdate.setVisibility(View.VISIBLE);
                }else {
                    mMasterBtnUpdate.setVisibility(View.GONE);
                }
            }
        }
    };

    @OnClick({R.id.master_btn_back, R.id.master_btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back://返回
                this.finish();
                break;
            case R.id.master_btn_update://保存
                // In join mode nothing is sent to the server: the text, or an empty string when
                // the field is empty, is returned under the "data" extra with RESULT_OK.
                if(isJoin){
                    Intent intent = new Intent();
                    if(EditTextUtil.judgeIsEmpty(mEditText)){
                        intent.putExtra("data","");
                    }else {
                        intent.putExtra("data",mEditText.getText().toString());
                    }
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    showLoading();
                    // Sends the field key with the last value the watcher accepted; the reply
                    // arrives in onUpdateBaseParam, which dismisses the loading dialog.
                    iAccountPresenter.updateBaseInfo(this, this, "", key, data);
                }
                break;
        }
    }

    @Override
    public void onUserInfo(LoginerBean resultBean) {

    }

    @Override
    public void onUpdateAvatar(UploadAvatarResultBean resultBean) {

    }

    @Override
    public void onUpdateBaseParam(UpdateAccountBaseParamResultBean resultBean) {
        if (resultBean != null) {
            if (resultBean.getResultCode() == 1) {
                ToastUtil.shortShow(getString(R.string.reset_password_success));
                if(resultBean.getData() != null ){
                    // The cached login data is read back, its account profile is replaced with the
                    // returned one and saved again, and RefreshUserInfo is posted before the
                    // screen closes.
                    LoginSucessBean.DataBean dataBean = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
                    dataBean.getAccount().setUserProfile(resultBean.getData());
                    SharedPreferenceUtil.saveUserInfo(dataBean);
                    EventBus.getDefault().post(new RefreshUserInfo());
                    this.finish();
                }
            } else if (resultBean.getResultCode() == 44) {
                ToastUtil.shortShow(getString(R.string.no_exist_account_info));
            }else if (resultBean.getResultCode() == 43) {
                ToastUtil.shortShow(getString(R.string.error_account_info));
            }else if (resultBean.getResultCode() == 56) {
                ToastUtil.shortShow(getString(R.string.idcard_num_is_normal));
            } else {
                // Failure codes other than 44, 43 and 56 are turned into text by TipsUtil, and on
                // any failure the screen stays open.
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
            }
        }
        // Runs after every reply, including a null one and failures, posting NoSchoolEvent and
        // clearing the loading dialog.
        EventBus.getDefault().post(new NoSchoolEvent());
        dismissLoading();
    }


}
