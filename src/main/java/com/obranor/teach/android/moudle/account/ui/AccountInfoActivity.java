/*
 * Shows and edits the signed-in user's profile: it reads the stored user record through
 * SharedPreferenceUtil, fills the rows for avatar, name, gender, ID card, phone, email, school and
 * degree, and asks the presenter for fresh data on every resume. Row taps go to onViewClicked,
 * which opens an option picker whose choice is sent straight to updateBaseInfo, opens an edit or
 * bind screen chosen from the shared fields intentKey, key and oldData, or starts the avatar flow
 * of permission checks, a picture dialog and UploadPictureUtil. Presenter callbacks write server
 * results back into the stored record, post NoSchoolEvent and redraw the rows. Lost-network and
 * refresh events arrive over EventBus between onCreate and onDestroy.
 */
package com.obranor.teach.android.moudle.account.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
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
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BasePictureBottomDialog;
import com.obranor.teach.android.bean.AvatarBean;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.LoginerBean;
import com.obranor.teach.android.bean.UpdateAccountBaseParamResultBean;
import com.obranor.teach.android.bean.UploadAvatarResultBean;
import com.obranor.teach.android.bean.UserProfileBean;
import com.obranor.teach.android.dialog.PictureDialog;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.NoSchoolEvent;
import com.obranor.teach.android.event.RefreshUserInfo;
import com.obranor.teach.android.moudle.account.presenter.IAccountPresenter;
import com.obranor.teach.android.moudle.account.presenter.impl.AccountPresenterImpl;
import com.obranor.teach.android.moudle.account.view.IAccountView;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.PickViewUtil;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.utils.UploadPictureUtil;
import com.obranor.teach.android.utils.permission.AfterPermissionGranted;
import com.obranor.teach.android.utils.permission.EasyPermissions;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息编辑界面
 */

public class AccountInfoActivity extends BaseActivity implements IAccountView, BasePictureBottomDialog.OnClickBottomItemListener {
    /**
     * Request code used by selectPhotoJump; the matching result is passed on in onActivityResult
     * to UploadPictureUtil, which interprets it.
     */
    private static final int REQUEST_SELECT_PHOTO = 1;
    /**
     * These fields are filled by the view binder in bind, so their names, types and ids must match
     * it.
     */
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
    @Bind(R.id.user_idcard_view)
    RelativeLayout mUserIdCardContainer;
    @Bind(R.id.user_phone_tv)
    TextView mUserPhoneTv;
    @Bind(R.id.user_email_tv)
    TextView mUserEmailTv;
    @Bind(R.id.user_school_tv)
    TextView mUserSchoolTv;
    @Bind(R.id.user_degree_tv)
    TextView mUserDegreeTv;
    @Bind(R.id.user_sex_view)
    RelativeLayout mSexContainer;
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
    @Bind(R.id.icon_name_next)
    ImageView mEditableNameView;
    @Bind(R.id.icon_idcard_next)
    ImageView mEditableIdNoView;
    @Bind(R.id.user_name_view)
    View mNameView;
    private boolean isChange;
    /**
     * Gender code from the profile: 1 shows as man, 2 as woman, anything else as unselected; it
     * also picks the sex picker's starting row.
     */
    private int sex;
    /**
     * When true, taps on the name and ID card rows return early and open no editor.
     */
    private boolean isRealName;
    /**
     * phoneNo, email, school and idCardNo hold the current profile values and are sent as the
     * "value" extra to the edit and bind screens.
     */
    private String phoneNo;
    private String email;
    private String school;
    private String idCardNo;
    private String wechat;
    private String qq;
    private String avatarUrl;
    /**
     * One-based position in degreeItem: degree 3 is shown with degreeItem.get(2); 0 or a value
     * past the list means none is chosen.
     */
    private int degree;
    private IAccountPresenter iAccountPresenter;
    private LoginSucessBean.DataBean user;

    /**
     * These upload-related fields are handed to the UploadPictureUtil constructor the first time
     * that object is built.
     */
    private String mPhotoPath;
    private boolean isUpload;
    private String lastMd5Path;
    private String md5Path = "";
    private OSS oss;
    private File uploadFile;
    /***
     * 图片上传工具类
     */
    private UploadPictureUtil mUploadPictureUtil;

    private PictureDialog pictureDialog;
    /**
     * Holds either a server field name ("name", "phone", "degree", "gender" and so on) or a picker
     * tag; it is shared between onViewClicked and iChoose, so each click path sets or clears it.
     */
    private String key;
    private String username;

    /**
     * Set true when the profile has a non-empty phone; while true a tap on the phone row opens
     * nothing.
     */
    private boolean hasPhone;
    private boolean hasEmail;
    /**
     * oldData and intentKey carry the current value and the editor title to the end of
     * onViewClicked, which decides from them which screen to open.
     */
    private String oldData;
    private String intentKey;
    /**
     * Labels for the degree picker, loaded in initView; position i stands for degree value i + 1.
     */
    private ArrayList<String> degreeItem = new ArrayList<>();

    /**
     * Receives the picked row from the sex and degree pickers and sends it at once as a one-field
     * profile update; the response arrives in onUpdateBaseParam.
     */
    private PickViewUtil.IChoose iChoose = new PickViewUtil.IChoose() {
        @Override
        public void onChooseResult(String option, int chooseResult) {

            // Shown before the request; onUpdateBaseParam dismisses it whatever the result code.
            showLoading();

            // option is compared with the strings onViewClicked passes as the picker key, so those
            // literals must stay identical.
            if (option.equals("sex")) {
                key = "gender";
                // The sex picker lists man first and woman second, so row 0 is sent as gender 1
                // and row 1 as gender 2, the same codes fillUserInfo reads back.
                if (chooseResult == 0) {
                    chooseResult = 1;  //男
                } else {
                    chooseResult = 2;  //女
                }
            } else if (option.equals("degree")) {
                key = "degree";
                // Picker rows are zero-based and degree values one-based: picking row 2 sends "3",
                // which fillUserInfo later shows as degreeItem.get(2).
                chooseResult = chooseResult + 1;
            }

            // The chosen number is sent as a string with key naming the field, "gender" or
            // "degree".
            iAccountPresenter.updateBaseInfo(AccountInfoActivity.this, AccountInfoActivity.this, "", key, chooseResult + "");

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: initView creates the presenter and degree labels that fillUserInfo and
        // onResume need, and fillUserInfo sets user, which onResume reads.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        EventBus.getDefault().register(this);
        initView();
        fillUserInfo();
        initOSS();
        // Without a connection the user only gets a toast; the stored profile is still shown.
        boolean networkConnected = SystemUtil.isNetworkConnected();
        if (!networkConnected) {
            disconnect();
        }
    }


    /**
     * Starts this screen from any Context; it takes no extras and reads its data from stored user
     * info.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AccountInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Hides any loading indicator so a request cut off by the network loss does not leave it
     * spinning, then shows the disconnect toast.
     */
    private void disconnect() {
        dismissLoading();
        ToastUtil.shortShow(getString(R.string.dis_conn_text));
    }

    /**
     * 接受断网消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        disconnect();
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and again on each return from the edit or bind screens, so edits
        // made there show up once onUserInfo handles the reply.
        super.onResume();
        //获取个人信息
        iAccountPresenter.getUserInfo(this, this, "", "", user.getAccount().getUserProfile().getId() + "");
    }

    /**
     * The presenter must exist before onResume and any click, and degreeItem must be loaded before
     * fillUserInfo checks degree against its size.
     */
    private void initView() {
        mMasterBtnBack.setVisibility(View.VISIBLE);
        mMasterTitle.setText(getString(R.string.account_info_title));
        iAccountPresenter = new AccountPresenterImpl(this);
        degreeItem = ObranorUtil.getDegreeList(this);
    }

    /**
     * Re-reads the stored user record each time and redraws every row; called from onCreate,
     * onUserInfo and refreshUserInfo.
     */
    private void fillUserInfo() {
        user = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
        UserProfileBean userProfile = user.getAccount().getUserProfile();
        // Without a profile or an avatar the default icon is shown through a "res" URI whose path
        // is the resource id.
        if (null != userProfile && null != userProfile.getAvatar()) {
            avatarUrl = userProfile.getAvatar().getUrl();
            if (null != avatarUrl) {
                mUserPortraitIv.setImageURI(Uri.parse(avatarUrl));
            } else {
                mUserPortraitIv.setImageURI(new Uri.Builder()
                        .scheme("res")
                        .path(String.valueOf(R.mipmap.icon_user_default)).build());
            }
        } else {
            mUserPortraitIv.setImageURI(new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.mipmap.icon_user_default)).build());
        }
        //获取个人信息
        username = user.getAccount().getUserProfile().getName();
        // An empty name leaves the text view as it was.
        if (!StringUtil.isEmpty(username)) {
            mUserNameTv.setText(username);
        }
        // A real-name user sees the bound icon and a flat white row with no touch feedback; others
        // get the next arrow and a clickable selector.
        isRealName = user.getAccount().getUserProfile().isRealName();
        //是否实名
        if (user.getAccount().getUserProfile().isRealName()) {
            mEditableNameView.setImageResource(R.mipmap.icon_binded);
            mEditableIdNoView.setImageResource(R.mipmap.icon_binded);
            mNameView.setBackgroundColor(getResources().getColor(R.color.white));
            mUserIdCardContainer.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            mEditableNameView.setImageResource(R.mipmap.icon_next);
            mEditableIdNoView.setImageResource(R.mipmap.icon_next);
            mNameView.setBackgroundResource(R.drawable.item_click_selector);
            mUserIdCardContainer.setBackgroundResource(R.drawable.item_click_selector);
        }
        //获取性别
        sex = user.getAccount().getUserProfile().getGender();
        // Known genders use the normal text color; any other code shows "unselected" in light
        // gray.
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
        if (idCardNo != null) {
            //获取身份证号标注星
            mUserIdCardContainer.setVisibility(View.GONE);
            mUserIdcardTv.setTextColor(getResources().getColor(R.color.font_default_color));
            // The ID number is passed through ObranorUtil.formatIdNumber before display rather
            // than shown as stored.
            mUserIdcardTv.setText(ObranorUtil.formatIdNumber(idCardNo));
        } else {
            mUserIdCardContainer.setVisibility(View.GONE);
            mUserIdcardTv.setText(getString(R.string.unfilled));
            mUserIdcardTv.setTextColor(getResources().getColor(R.color.font_light_gray));
        }
        phoneNo = user.getAccount().getUserProfile().getPhone();
        // Null and empty both count as no phone; only a non-empty value sets hasPhone and shows
        // the bound icon.
        if (null != phoneNo && !"".equals(phoneNo)) {
            mUserPhoneTv.setText(ObranorUtil.formatEntryPhoneNumber(phoneNo));
            mUserPhoneTv.setTextColor(getResources().getColor(R.color.font_default_color));
            mUserPhoneTv.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.DIMEN_5dp));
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
        // Same rule as the phone: a non-empty email sets hasEmail and makes the row non-clickable
        // in style.
        if (email != null && !"".equals(email)) {
            mUserEmailTv.setTextColor(getResources().getColor(R.color.font_default_color));
            mUserEmailTv.setText(email);
            mUserEmailTv.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.DIMEN_5dp));
            hasEmail = true;
            mUserEmailView.setBackgroundColor(getResources().getColor(R.color.white));
            mEmailNextView.setImageResource(R.mipmap.icon_binded);
        } else {
            mUserEmailTv.setText(getString(R.string.unbinded));
            mUserEmailTv.setTextColor(getResources().getColor(R.color.font_light_gray));
            mUserEmailView.setBackgroundResource(R.drawable.item_click_selector);
            mEmailNextView.setImageResource(R.mipmap.icon_next);
        }
        degree = user.getAccount().getUserProfile().getDegree();
        // Both bounds are checked before get: with five labels, degree 5 shows degreeItem.get(4),
        // while 0 or 6 shows "unselected".
        if (degree - 1 < degreeItem.size() && degree > 0) {
            mUserDegreeTv.setTextColor(getResources().getColor(R.color.font_default_color));
            mUserDegreeTv.setText(degreeItem.get(degree - 1));
        } else {
            mUserDegreeTv.setText(getString(R.string.unselected));
            mUserDegreeTv.setTextColor(getResources().getColor(R.color.font_light_gray));
        }
        school = user.getAccount().getUserProfile().getGraduationSchool();
        if (school != null) {
            mUserSchoolTv.setTextColor(getResources().getColor(R.color.font_default_color));
            // The stored school name is URL-decoded before display, so for example a '+' becomes a
            // space.
            school = URLDecoder.decode(school);
            mUserSchoolTv.setText(school);
        } else {
            mUserSchoolTv.setText(getString(R.string.unfilled));
            mUserSchoolTv.setTextColor(getResources().getColor(R.color.font_light_gray));
        }
    }

    /**
     * Clearing all three makes the dispatch at the end of onViewClicked open no screen.
     */
    private void initIntentParams() {
        intentKey = null;
        key = null;
        oldData = null;
    }

    private void setIntentParams(String intentKey, String key, String oldData) {
        this.intentKey = intentKey;
        this.key = key;
        this.oldData = oldData;
    }

    /**
     * Handles every clickable row; the switch sets intentKey, key and oldData, and the code after
     * it picks the screen to open from them.
     */
    @OnClick({R.id.user_portrait_view, R.id.user_name_view, R.id.user_sex_view, R.id.user_idcard_view, R.id.user_phone_view, R.id.user_email_view, R.id.user_wechat_view, R.id.user_qq_view, R.id.user_school_view, R.id.user_degree_view, R.id.master_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_portrait_view:
                initIntentParams();
                // Built once and reused, so later taps and activity results share one helper.
                if (mUploadPictureUtil == null) {
                    mUploadPictureUtil = new UploadPictureUtil(md5Path, mPhotoPath, lastMd5Path, uploadFile, this, mUserPortraitIv, oss, iAccountPresenter, isUpload);
                }
                pickFromGallery();
                break;
            case R.id.user_name_view:
                // For a real-name user the method returns here, so no editor is opened.
                if (!isRealName) {
                    setIntentParams(getString(R.string.user_name_text), "name", username);
                } else {
                    return;
                }
                break;
            case R.id.user_sex_view:
                // The tag "sex" reaches iChoose as the option, which turns it into the field name
                // "gender".
                key = "sex";
                ClickUtil.clickEffect(mSexContainer);
                ArrayList<String> cardItem = new ArrayList<String>();
                cardItem.add(getString(R.string.sex_man));
                cardItem.add(getString(R.string.sex_woman));
                OptionsPickerView optionsPickerView = PickViewUtil.initOptionPickView(this, cardItem, key, iChoose);
                // Preselects woman for gender 2 and man for every other code, including
                // unselected.
                optionsPickerView.setSelectOptions(sex == 2 ? 1 : 0);
                // Clearing these with key still set to the picker tag makes the dispatch below
                // open no screen; the picker's result goes through iChoose instead.
                intentKey = null;
                oldData = null;
                break;
            case R.id.user_idcard_view:
                if (!isRealName) {
                    setIntentParams(getString(R.string.id_card_num), "identityCard", idCardNo);
                } else {
                    return;
                }
                break;
            case R.id.user_phone_view:
                // A null title sends phone and email to the bind branch below instead of the
                // general editor.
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
                key = "degree";
                ClickUtil.clickEffect(view);
                OptionsPickerView optionsPickerView1 = PickViewUtil.initOptionPickView(this, degreeItem, key, iChoose);
                // Preselects the current degree's row, or the first row when none is chosen.
                optionsPickerView1.setSelectOptions(degree > 0 ? degree - 1 : 0);
                intentKey = null;
                oldData = null;
                break;
            case R.id.master_btn_back:
                initIntentParams();
                finish();
                break;
        }
        // A non-null title opens the general editor with title, field key and current value.
        if (intentKey != null) {
            Intent intent = new Intent(this, EditAccountinfoActivity.class);
            intent.putExtra("title", intentKey);
            intent.putExtra("key", key);
            intent.putExtra("value", oldData);
            startActivity(intent);
        } else if (key != null) {
            // Phone and email open the bind screen only when not already bound; a bound row tap
            // does nothing.
            if (key.equals("phone") || key.equals("email")) {
                if ((key.equals("phone") && hasPhone) || (key.equals("email") && hasEmail)) {

                } else {
                    Intent intent = new Intent(this, BindPhoneEmailActivity.class);
                    intent.putExtra("type", key);
                    intent.putExtra("value", oldData);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * 初始化OSS
     */
    public void initOSS() {
        // Builds the OSS client handed to UploadPictureUtil: 15000 ms connect and socket timeouts,
        // at most 5 concurrent requests and 2 retries per failed request.
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSLog.enableLog();
        oss = new OSSClient(getApplicationContext(), "http://oss-cn-shanghai.aliyuncs.com", credentialProvider, conf);
    }

    /**
     * 127 is both the request code and the annotation value, so after the storage permission is
     * granted this method runs again and moves on to the camera check.
     */
    @AfterPermissionGranted(127)
    public void pickFromGallery() {
        if (EasyPermissions.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            cameraTask();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_sd_card),
                    127, "android.permission.READ_EXTERNAL_STORAGE");
        }
    }

    /**
     * Same pattern with code 124: the picture dialog opens only when both storage and camera
     * permissions are held.
     */
    @AfterPermissionGranted(124)
    private void cameraTask() {
        if (EasyPermissions.hasPermissions(this, "android.permission.CAMERA")) {
            pictureDialog = new PictureDialog(this, getString(R.string.upload_head_img), this);
            pictureDialog.show();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),
                    124, "android.permission.CAMERA");
        }
    }

    //选择图片
    private void selectPhotoJump() {
        // Opens the system image picker over external media; the result returns to
        // onActivityResult with REQUEST_SELECT_PHOTO.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_SELECT_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Builds the helper here as well in case a result arrives before any portrait tap has
        // created it.
        if (mUploadPictureUtil == null) {
            mUploadPictureUtil = new UploadPictureUtil(md5Path, mPhotoPath, lastMd5Path, uploadFile, this, mUserPortraitIv, oss, iAccountPresenter, isUpload);
        }
        mUploadPictureUtil.onPickUploadImageResult(requestCode, resultCode, data);
    }

    /***
     * 更新成功、失败的回调
     */
    @Override
    public void onUpdateAvatar(UploadAvatarResultBean resultBean) {
        // On success the new URL is written into the stored profile, saved and shown; codes 44 and
        // 55 show their own toasts and any other code is silent.
        if (null != resultBean) {
            if (resultBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {
                //更新成功
                ToastUtil.shortShow(getString(R.string.upload_success_text));
                if (null != resultBean.getData()) {
                    String url = resultBean.getData().getUrl();
                    avatarUrl = url;
                    //头像回显
                    LoginSucessBean.DataBean user = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
                    // Updating the stored record keeps the next fillUserInfo from redrawing the
                    // old avatar.
                    user.getAccount().getUserProfile().setAvatar(new AvatarBean(url));
                    SharedPreferenceUtil.saveUserInfo(user);
                    //更新用户信息
                    EventBus.getDefault().post(new NoSchoolEvent());
                    if (null != avatarUrl) {
                        mUserPortraitIv.setImageURI(Uri.parse(avatarUrl));
                    }
                }

            } else if (resultBean.getResultCode() == 44) {
                //更新失败
                ToastUtil.shortShow(getString(R.string.no_exist_account_info));
            } else if (resultBean.getResultCode() == 55) {
                ToastUtil.shortShow(getString(R.string.data_is_no_exsit));
            }
        }
        // Runs for every outcome, including a null result, so the loading indicator never stays
        // on.
        dismissLoading();
    }

    /**
     * 更新用户数据
     */
    @Override
    public void onUpdateBaseParam(UpdateAccountBaseParamResultBean resultBean) {
        // Handles replies to picker updates; on success only the gender and degree rows are
        // redrawn from the returned profile.
        if (null != resultBean) {
            if (resultBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {
                //更新成功
                ToastUtil.shortShow(getString(R.string.reset_password_success));
                if (null != resultBean.getData()) {
                    LoginSucessBean.DataBean user = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
                    // The returned profile replaces the stored one in full rather than merging a
                    // single field.
                    user.getAccount().setUserProfile(resultBean.getData());
                    SharedPreferenceUtil.saveUserInfo(user);
                    sex = user.getAccount().getUserProfile().getGender();
                    mUserSexTv.setTextColor(getResources().getColor(sex == 1 || sex == 2 ? R.color.font_default_color : R.color.font_light_gray));
                    if (sex == 2) {
                        mUserSexTv.setText(getString(R.string.sex_woman));
                    } else if (sex == 1) {
                        mUserSexTv.setText(getString(R.string.sex_man));
                    } else {
                        mUserSexTv.setText(getString(R.string.unselected));
                    }
                    degree = user.getAccount().getUserProfile().getDegree();
                    // An out-of-range degree leaves the old text and color in place.
                    if (degree - 1 < degreeItem.size() && degree > 0) {
                        mUserDegreeTv.setTextColor(getResources().getColor(R.color.font_default_color));
                        mUserDegreeTv.setText(degreeItem.get(degree - 1));
                    }
                    //更新用户信息
                    EventBus.getDefault().post(new NoSchoolEvent());
                }
            } else if (resultBean.getResultCode() == 44) {
                //更新失败
                ToastUtil.shortShow(getString(R.string.no_exist_account_info));
            } else if (resultBean.getResultCode() == 43) {
                ToastUtil.shortShow(getString(R.string.error_account_info));
            } else if (resultBean.getResultCode() == 56) {
                ToastUtil.shortShow(getString(R.string.idcard_num_is_normal));
            }

        }
        // Dismissed for every outcome, matching the showLoading in iChoose.
        dismissLoading();
    }

    /**
     * 获取个人信息结果
     */
    @Override
    public void onUserInfo(LoginerBean resultBean) {
        // Only a success code with data updates anything; other replies just clear the flag and
        // the loading indicator.
        if (null != resultBean && resultBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {
            if (null != resultBean.getData()) {
                LoginSucessBean.DataBean user = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
                user.getAccount().setUserProfile(resultBean.getData());
                SharedPreferenceUtil.saveUserInfo(user);
                // Replacing this.user means the next onResume asks for the profile id from this
                // reply.
                this.user = user;
                fillUserInfo();
            }
        }
        // The update flag is cleared even when the request failed.
        SharedPreferenceUtil.setUpdateUserInfo(false);
        dismissLoading();
    }

    /**
     * Redraws from whatever is stored now, without a network request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserInfo info) {
        fillUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscriber registered in onCreate so no event reaches a destroyed
        // activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClickItem(int item, String type, Dialog dialog) {
        // The dialog is closed before either action starts.
        dialog.dismiss();
        if (item == PictureDialog.ITEM_GALLERY) {
            selectPhotoJump();
        } else if (item == PictureDialog.ITEM_CAMERA) {
            // The helper already exists here, because a portrait tap builds it before the
            // permission chain shows this dialog.
            mUploadPictureUtil.takePhotoJump();
        }
    }
}
