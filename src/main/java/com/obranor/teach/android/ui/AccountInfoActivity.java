/*
 * Shows the signed-in user's stored profile as a list of rows and turns row taps into edits.
 * Free-text rows open an edit screen, and unbound phone or email rows open a binding screen. The
 * sex and degree rows open option pickers whose choice goes straight to the presenter, and the
 * portrait row passes storage and camera permission checks before offering gallery or camera to an
 * upload helper. onViewClicked records each tap in editObject, editKey and oldData, and a shared
 * dispatch at its end picks the screen to start from that state. On success the presenter
 * callbacks update the stored user and post NoSchoolEvent, while a RefreshUserInfo event redraws
 * every row from storage.
 */
package com.obranor.teach.android.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.bigkoo.pickerview.OptionsPickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.model.bean.LoginSucessBean;
import com.obranor.teach.android.model.bean.UpdateAccountBaseParamResultBean;
import com.obranor.teach.android.model.bean.UploadAvatarResultBean;
import com.obranor.teach.android.model.event.NoSchoolEvent;
import com.obranor.teach.android.model.event.RefreshUserInfo;
import com.obranor.teach.android.presenter.IAccountPresenter;
import com.obranor.teach.android.presenter.impl.AccountPresenterImpl;
import com.obranor.teach.android.ui.dialog.PictureDialog;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.PickViewUtil;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.utils.UploadPictureUtil;
import com.obranor.teach.android.utils.permission.AfterPermissionGranted;
import com.obranor.teach.android.utils.permission.EasyPermissions;
import com.obranor.teach.android.view.IAccountView;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, receiving results in onUpdateAvatar and onUpdateBaseParam, and as
 * the photo dialog's item listener through onClickItem.
 */
public class AccountInfoActivity extends BaseActivity implements IAccountView, BaseBottomDialog.OnClickBottomItemListener {

    @Bind(R.id.master_btn_back)
    ImageView mMasterBtnBack;
    @Bind(R.id.master_title)
    TextView mMasterTitle;
    @Bind(R.id.user_portrait_iv)
    SimpleDraweeView mUserPortraitIv;
    @Bind(R.id.user_name_tv)
    TextView mUserNameTv;
    @Bind(R.id.user_sex_tv)
    TextView mUserSexTv;
    @Bind(R.id.user_idcard_tv)
    TextView mUserIdcardTv;
    @Bind(R.id.user_phone_tv)
    TextView mUserPhoneTv;
    @Bind(R.id.user_email_tv)
    TextView mUserEmailTv;
    @Bind(R.id.user_wechat_tv)
    TextView mUserWechatTv;
    @Bind(R.id.user_qq_tv)
    TextView mUserQqTv;
    @Bind(R.id.user_school_tv)
    TextView mUserSchoolTv;
    @Bind(R.id.user_degree_tv)
    TextView mUserDegreeTv;
    @Bind(R.id.user_sex_view)
    RelativeLayout mSexContainer;
    @Bind(R.id.user_degree_view)
    RelativeLayout mDegreeContainer;
    @Bind(R.id.user_info_view)
    View mAccountInfoView;
    @Bind(R.id.user_phone_view)
    RelativeLayout mUserPhoneView;
    @Bind(R.id.user_email_view)
    RelativeLayout mUserEmailView;
    @Bind(R.id.icon_phone_next)
    ImageView mPhoneNextView;
    @Bind(R.id.icon_email_next)
    ImageView mEmailNextView;

    /**
     * Created in initView with this activity as its view. It is also handed to UploadPictureUtil
     * and used by the picker callback.
     */
    private IAccountPresenter iAccountPresenter;
    /**
     * Profile values copied from the stored user by fillUserInfo. The text values are passed as
     * the current value to the edit and binding screens.
     */
    private String username;
    private String idCardNo;
    private String phoneNo;
    private String email;
    private String wechat;
    private String qq;
    private String school;
    /**
     * Gender code: fillUserInfo shows 1 as man, 2 as woman, and any other code as unselected.
     */
    private int sex;
    /**
     * Degree code, 1-based: code n is shown as degreeItem.get(n - 1).
     */
    private int degree;
    private String avatarUrl;
    /**
     * Set true when the stored phone or email is non-empty. While true, tapping that row opens
     * nothing.
     */
    private boolean hasPhone, hasEmail;
    /**
     * Per-tap edit state read by the dispatch at the end of onViewClicked. A non-null editObject
     * is the edit screen's title, editKey is the field name and oldData is the current value.
     */
    private String editObject;
    private String editKey;
    private String oldData;

    //拍照或者从相册选择
    private String md5Path = "";
    private String lastMd5Path;
    private String mPhotoPath;
    /**
     * Built by initOSS at the end of onCreate, before any tap can create the upload util that
     * receives it.
     */
    private OSS oss;
    private UploadPictureUtil mUploadPictureUtil;
    /**
     * Created anew on each cameraTask call that holds camera permission, and dismissed in
     * onClickItem.
     */
    private PictureDialog pictureDialog;
    private File uploadFile;
    private boolean isChange;
    private boolean isUpload;
    /**
     * Filled in initView. Its order defines the degree codes, so index i stands for code i + 1 in
     * both the display and the picker.
     */
    private ArrayList<String> degreeItem = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here: initView fills degreeItem before fillUserInfo checks degree against
        // it. With an empty list, every degree would show as unselected.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        // Registered here and unregistered in onDestroy, so refreshUserInfo receives events for
        // the activity's whole lifetime.
        EventBus.getDefault().register(this);
        initView();
        fillUserInfo();
        initOSS();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        mMasterBtnBack.setVisibility(View.VISIBLE);
        mMasterTitle.setText(getString(R.string.account_info_title));
        iAccountPresenter = new AccountPresenterImpl(this);
        // Added in the order of degree codes 1 to 5. For example, code 3 maps to index 2,
        // degree_regular_college.
        degreeItem.add(getString(R.string.degree_senior_high_school));
        degreeItem.add(getString(R.string.degree_junior_college));
        degreeItem.add(getString(R.string.degree_regular_college));
        degreeItem.add(getString(R.string.degree_graduate_student));
        degreeItem.add(getString(R.string.degree_doctor));

    }

    private void fillUserInfo() {
        // Reads the stored user and dereferences account, profile and avatar without checks, so it
        // expects a complete profile. Each row is drawn the same way: the value in the default
        // font color when present, and a placeholder string in light gray when not.
        LoginSucessBean.DataBean user = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
        avatarUrl = user.getAccount().getUserProfile().getAvatar().getUrl();
        mUserPortraitIv.setImageURI(Uri.parse(avatarUrl));
        username = user.getAccount().getUserProfile().getName();
        if (!StringUtil.isEmpty(username)) {
            mUserNameTv.setText(username);
        }
        sex = user.getAccount().getUserProfile().getGender();
        // Gender 2 and 1 get named labels; any other code, such as 0, shows as unselected.
        if (sex == 2) {
            mUserSexTv.setTextColor(getResources().getColor(R.color.font_default_color));
            mUserSexTv.setText(getString(R.string.sex_woman));
        } else if (sex == 1) {
            mUserSexTv.setTextColor(getResources().getColor(R.color.font_default_color));
            mUserSexTv.setText(getString(R.string.sex_man));
        } else {
            mUserSexTv.setText(getString(R.string.unselected));
            mUserSexTv.setTextColor(getResources().getColor(R.color.font_light_gray));
        }
        idCardNo = user.getAccount().getUserProfile().getIdentityCard();
        // Only null counts as unfilled here, so an empty string is still passed to formatIdNumber.
        // The wechat, qq and school rows follow the same null-only rule.
        if (idCardNo != null) {
            mUserIdcardTv.setTextColor(getResources().getColor(R.color.font_default_color));
            mUserIdcardTv.setText(ObranorUtil.formatIdNumber(idCardNo));
        } else {
            mUserIdcardTv.setText(getString(R.string.unfilled));
            mUserIdcardTv.setTextColor(getResources().getColor(R.color.font_light_gray));
        }
        phoneNo = user.getAccount().getUserProfile().getPhone();

        // Phone and email count as bound only when non-null and non-empty. A bound row gets a
        // plain white background, the bound icon and hasPhone set, so taps give no press feedback
        // and open nothing. An unbound row keeps the click selector and the next arrow.
        if (phoneNo != null && !"".equals(phoneNo)) {
            mUserPhoneTv.setTextColor(getResources().getColor(R.color.font_default_color));
            mUserPhoneTv.setText(ObranorUtil.formatPhoneNumber(phoneNo));
            mUserPhoneTv.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.DIMEN_5dp));   //设置CompoundDrawable的边距
            hasPhone = true;
            mUserPhoneView.setBackgroundColor(getResources().getColor(R.color.white));
            mPhoneNextView.setImageResource(R.mipmap.icon_binded);
        } else {
            mUserPhoneTv.setText(getString(R.string.unbinded));
            mUserPhoneTv.setTextColor(getResources().getColor(R.color.font_light_gray));
            mUserPhoneView.setBackgroundResource(R.drawable.item_click_selector);
            mPhoneNextView.setImageResource(R.mipmap.icon_next);
        }
        email = user.getAccount().getUserProfile().getEmail();
        if (email != null && !"".equals(email)) {
            mUserEmailTv.setTextColor(getResources().getColor(R.color.font_default_color));
            mUserEmailTv.setText(email);
            mUserEmailTv.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.DIMEN_5dp));   //设置CompoundDrawable的边距
            hasEmail = true;
            mUserEmailView.setBackgroundColor(getResources().getColor(R.color.white));
            mEmailNextView.setImageResource(R.mipmap.icon_binded);
        } else {
            mUserEmailTv.setText(getString(R.string.unbinded));
            mUserEmailTv.setTextColor(getResources().getColor(R.color.font_light_gray));
            mUserEmailView.setBackgroundResource(R.drawable.item_click_selector);
            mEmailNextView.setImageResource(R.mipmap.icon_next);
        }

        wechat = user.getAccount().getUserProfile().getWeixin();
        if (wechat != null) {
            mUserWechatTv.setTextColor(getResources().getColor(R.color.font_default_color));
            mUserWechatTv.setText(wechat);
        } else {
            mUserWechatTv.setText(getString(R.string.unfilled));
            mUserWechatTv.setTextColor(getResources().getColor(R.color.font_light_gray));
        }
        qq = user.getAccount().getUserProfile().getQq();
        if (qq != null) {
            mUserQqTv.setTextColor(getResources().getColor(R.color.font_default_color));
            mUserQqTv.setText(qq);
        } else {
            mUserQqTv.setText(getString(R.string.unfilled));
            mUserQqTv.setTextColor(getResources().getColor(R.color.font_light_gray));
        }
        degree = user.getAccount().getUserProfile().getDegree();
        // Valid codes run from 1 to degreeItem.size(). With five items, code 5 shows
        // degreeItem.get(4), while codes 0 or 6 show unselected.
        if (degree <= degreeItem.size() && degree > 0) {
            mUserDegreeTv.setTextColor(getResources().getColor(R.color.font_default_color));
            mUserDegreeTv.setText(degreeItem.get(degree - 1));
        } else {
            mUserDegreeTv.setText(getString(R.string.unselected));
            mUserDegreeTv.setTextColor(getResources().getColor(R.color.font_light_gray));
        }
        school = user.getAccount().getUserProfile().getGraduationSchool();
        if (school != null) {
            mUserSchoolTv.setTextColor(getResources().getColor(R.color.font_default_color));
            // The school is stored URL-encoded. It is decoded with the platform default charset,
            // and the decoded text is kept in school, so the edit screen receives it decoded.
            school = URLDecoder.decode(school);
            mUserSchoolTv.setText(school);
        } else {
            mUserSchoolTv.setText(getString(R.string.unfilled));
            mUserSchoolTv.setTextColor(getResources().getColor(R.color.font_light_gray));
        }
    }

    /**
     * Clears all edit state so that the dispatch at the end of onViewClicked starts no screen.
     */
    private void initIntentParams() {
        editObject = null;
        editKey = null;
        oldData = null;
    }

    /**
     * A null editObject, as the phone and email taps pass, skips the edit screen and lets the
     * dispatch consider the binding screen instead.
     */
    private void setIntentParams(String editObject, String editKey, String oldData) {
        this.editObject = editObject;
        this.editKey = editKey;
        this.oldData = oldData;
    }

    /**
     * Works in two steps. The switch records what was tapped in editObject, editKey and oldData,
     * or acts directly for the portrait, the pickers and back. The dispatch below then starts a
     * screen from that state. Every case sets or clears editObject, so a value left from an
     * earlier tap never reaches the dispatch.
     */
    @OnClick({R.id.user_portrait_view, R.id.user_name_view, R.id.user_sex_view, R.id.user_idcard_view, R.id.user_phone_view, R.id.user_email_view,
            R.id.user_wechat_view, R.id.user_qq_view, R.id.user_school_view, R.id.user_degree_view, R.id.master_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_portrait_view:
                //头像编辑
                initIntentParams();
                // The upload util is created once per activity instance and then reused. It
                // receives the current upload fields, the portrait view, the storage client and
                // the presenter.
                if (mUploadPictureUtil == null) {
                    mUploadPictureUtil = new UploadPictureUtil(md5Path, mPhotoPath, lastMd5Path, uploadFile, this, mUserPortraitIv, oss, iAccountPresenter, isUpload);
                }
                pickFromGallery();
                break;
            case R.id.user_name_view:
                setIntentParams(getString(R.string.user_name_text), "name", username);
                break;
            case R.id.user_sex_view:
                // The picker is keyed "sex", and editObject and oldData are cleared afterwards.
                // Since "sex" is neither phone nor email, the dispatch starts nothing, and the
                // choice comes back through iChoose.
                editKey = "sex";
                ClickUtil.clickEffect(mSexContainer);
                ArrayList<String> cardItem = new ArrayList<>();
                cardItem.add(getString(R.string.sex_man));
                cardItem.add(getString(R.string.sex_woman));
                OptionsPickerView optionsPickerView = PickViewUtil.initOptionPickView(this, cardItem, editKey, iChoose);
                // Preselects index 1 (woman) for gender 2, and index 0 (man) for anything else,
                // including unselected.
                optionsPickerView.setSelectOptions(sex == 2 ? 1 : 0);
                editObject = null;
                oldData = null;
                break;
            case R.id.user_idcard_view:
                setIntentParams(getString(R.string.id_card_num), "identityCard", idCardNo);
                break;
            case R.id.user_phone_view:
                // A null title sends phone to the binding check in the dispatch instead of the
                // edit screen.
                setIntentParams(null, "phone", phoneNo);
                break;
            case R.id.user_email_view:
                setIntentParams(null, "email", email);
                break;
            case R.id.user_wechat_view:
                setIntentParams(getString(R.string.user_wechat_text), "weixin", wechat);
                break;
            case R.id.user_qq_view:
                setIntentParams(getString(R.string.user_qq_text), "qq", qq);
                break;
            case R.id.user_school_view:
                setIntentParams(getString(R.string.user_school_text), "graduationSchool", school);
                break;
            case R.id.user_degree_view:
                editKey = "degree";
                ClickUtil.clickEffect(mDegreeContainer);
                OptionsPickerView degreeOptionsPickerView = PickViewUtil.initOptionPickView(this, degreeItem, editKey, iChoose);
                // Converts the 1-based degree code to a picker index; for example, code 3
                // preselects index 2.
                degreeOptionsPickerView.setSelectOptions(degree - 1);
                editObject = null;
                oldData = null;
                break;
            case R.id.master_btn_back:
                // Clearing first keeps the dispatch from starting a screen while the activity
                // finishes.
                initIntentParams();
                finish();
                break;
        }
        // An edit title means a free-text field, so EditAccountinfoActivity receives the title,
        // key and current value as extras.
        if (editObject != null) {
            Intent intent = new Intent(this, EditAccountinfoActivity.class);
            intent.putExtra("title", editObject);
            intent.putExtra("key", editKey);
            intent.putExtra("value", oldData);
            startActivity(intent);
        } else if (editKey != null && (editKey.equals("phone") || editKey.equals("email"))) {
            // Phone and email open the binding screen only while unbound; a tap on a bound row
            // falls through with no action.
            if (((editKey.equals("phone") && !hasPhone)) || (editKey.equals("email") && !hasEmail)) {
                Intent intent = new Intent(this, BindPhoneEmailActivity.class);
                intent.putExtra("type", editKey);
                intent.putExtra("value", oldData);
                startActivity(intent);
            }
        }
    }

    /**
     * Turns a picker index into the server code and sends it at once. Sex index 0 becomes gender 1
     * and index 1 becomes 2. Degree index i becomes i + 1, so index 4 sends 5. The loading
     * indicator shown here is dismissed in onUpdateBaseParam.
     */
    private PickViewUtil.IChoose iChoose = new PickViewUtil.IChoose() {
        @Override
        public void onChooseResult(String type, int value) {
            showLoading();
            if (type.equals("sex")) {
                // The picker type "sex" is sent under the field name "gender".
                editKey = "gender";
                if (value == 0) {
                    value = 1;
                } else {
                    value = 2;
                }
            } else if (type.equals("degree")) {
                editKey = "degree";
                value += 1;
            }
            // The value is sent as a string, for example "2", and the result arrives in
            // onUpdateBaseParam.
            iAccountPresenter.updateBaseInfo(AccountInfoActivity.this, AccountInfoActivity.this, "", editKey, value + "");
        }
    };

    /**
     * Builds the storage client that is later handed to UploadPictureUtil. It is given the
     * application context instead of the activity, so the client does not hold this screen.
     */
    public void initOSS() {
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSLog.enableLog();
        oss = new OSSClient(getApplicationContext(), "http://oss-cn-shanghai.aliyuncs.com", credentialProvider, conf);
    }

    /**
     * First step of the portrait flow. With read-storage permission it moves on to cameraTask;
     * otherwise it requests the permission under code 127, the same code as its annotation. Below
     * version 16 without the permission, it does nothing.
     */
    @AfterPermissionGranted(127)
    public void pickFromGallery() {
        //读取SD卡权限
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            cameraTask();
        } else if (Build.VERSION.SDK_INT >= 16) {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_sd_card),
                    127, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @AfterPermissionGranted(124)
    private void cameraTask() {
        //相机权限
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // Second step, once the camera permission is also held: shows the photo-source dialog,
            // whose choice comes back to onClickItem.
            pictureDialog = new PictureDialog(this, this);
            pictureDialog.show();
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            // The dialog is sized after show() to the full display width and a sixth of the
            // display height; for example, a 1920 px tall display gives 320 px.
            int height = display.getHeight() / 6;
            WindowManager.LayoutParams params = pictureDialog.getWindow().getAttributes();
            params.width = getWindowManager().getDefaultDisplay().getWidth();
            params.height = height;
            pictureDialog.getWindow().setAttributes(params);
        } else if (Build.VERSION.SDK_INT >= 16) {
            // Without camera permission it requests it under code 124, matching this method's
            // annotation. Below version 16, nothing happens.
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),
                    124, Manifest.permission.CAMERA);
        }
    }

    //相册选取
    private void selectPhotoJump() {
        // Opens the gallery with request code 1. The result reaches UploadPictureUtil through
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Creates the util here as well, so a result that arrives without an earlier portrait tap
        // in this instance still has a handler.
        if (mUploadPictureUtil == null) {
            mUploadPictureUtil = new UploadPictureUtil(md5Path, mPhotoPath, lastMd5Path, uploadFile, this, mUserPortraitIv, oss, iAccountPresenter, isUpload);
        }
        mUploadPictureUtil.onPickImageResult(requestCode, resultCode, data);
    }

    @Override
    public void onUpdateAvatar(UploadAvatarResultBean resultBean) {
        // Result code 1 is success, 44 and 55 show their own messages, and any other code is
        // silent. A null result only dismisses the loading indicator.
        if (resultBean != null) {
            if (resultBean.getResultCode() == 1) {
                ToastUtil.shortShow(getString(R.string.upload_success_text));
                if (resultBean.getData() != null) {
                    // On success with data, the new url replaces avatarUrl and the avatar in the
                    // stored user, and NoSchoolEvent is posted.
                    String url = resultBean.getData().getUrl();
                    avatarUrl = url;
                    LoginSucessBean.DataBean user = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
                    LoginSucessBean.DataBean.AccountBean.UserProfileBean.AvatarBean avatarBean = new LoginSucessBean.DataBean.AccountBean.UserProfileBean.AvatarBean(url);
                    user.getAccount().getUserProfile().setAvatar(avatarBean);
                    SharedPreferenceUtil.saveUserInfo(user);
                    EventBus.getDefault().post(new NoSchoolEvent());
                }

            } else if (resultBean.getResultCode() == 44) {
                ToastUtil.shortShow(getString(R.string.no_exist_account_info));
            } else if (resultBean.getResultCode() == 55) {
                ToastUtil.shortShow(getString(R.string.data_is_no_exsit));  //数据不存在
            }
        }
        dismissLoading();
    }

    @Override
    public void onUpdateBaseParam(UpdateAccountBaseParamResultBean resultBean) {
        // Uses the same result-code scheme as onUpdateAvatar, with 43 and 56 as extra failure
        // messages.
        if (resultBean != null) {
            if (resultBean.getResultCode() == 1) {
                ToastUtil.shortShow(getString(R.string.reset_password_success));
                if (resultBean.getData() != null) {
                    LoginSucessBean.DataBean user = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
                    // The whole stored profile is replaced by the server's copy, and then only the
                    // sex and degree rows are redrawn from it.
                    user.getAccount().setUserProfile(resultBean.getData());
                    SharedPreferenceUtil.saveUserInfo(user);
                    sex = user.getAccount().getUserProfile().getGender();
                    mUserSexTv.setTextColor(getResources().getColor(R.color.font_default_color));
                    // Unlike fillUserInfo, this shows any code other than 2 as man, never as
                    // unselected.
                    if (sex == 2) {
                        mUserSexTv.setText(getString(R.string.sex_woman));
                    } else {
                        mUserSexTv.setText(getString(R.string.sex_man));
                    }
                    degree = user.getAccount().getUserProfile().getDegree();
                    // An out-of-range degree leaves the row showing its previous text.
                    if (degree <= degreeItem.size() && degree > 0) {
                        mUserDegreeTv.setTextColor(getResources().getColor(R.color.font_default_color));
                        mUserDegreeTv.setText(degreeItem.get(degree - 1));
                    }
                    EventBus.getDefault().post(new NoSchoolEvent());
                }
            } else if (resultBean.getResultCode() == 44) {
                ToastUtil.shortShow(getString(R.string.no_exist_account_info));
            } else if (resultBean.getResultCode() == 43) {
                ToastUtil.shortShow(getString(R.string.error_account_info));
            } else if (resultBean.getResultCode() == 56) {
                ToastUtil.shortShow(getString(R.string.idcard_num_is_normal));  //该身份证已经验证
            }
        }
        dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserInfo event) {
        // Runs on the main thread, as the views require, and redraws every row from the stored
        // user.
        fillUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClickItem(int item) {
        // Item 1 opens the gallery and item 2 the camera through the upload util, which the
        // portrait tap creates before the dialog can open. Any other item only closes the dialog.
        pictureDialog.dismiss();
        if (item == 1) {
            //从相册选取
            selectPhotoJump();
        } else if (item == 2) {
            //拍照
            mUploadPictureUtil.takePhotoJump();
        }
    }
}
