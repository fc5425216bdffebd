/*
 * Shows the signed-in user's profile, changes gender and degree in place through option pickers,
 * and hands the other fields to separate edit or bind screens. The profile comes from the user
 * cached in SharedPreferenceUtil. fillUserInfo paints it, onResume asks the presenter for a fresh
 * copy on every resume, and the IAccountView callbacks write server results back to the cache
 * before repainting. onViewClicked records a pending edit in editObject, editKey and oldData, then
 * decides from those after its switch which screen, if any, to start. A new avatar passes through
 * two permission checks and a picture-source dialog into UploadPictureUtil, which receives the OSS
 * client built in initOSS.
 */
package com.obranor.teach.android.ui.account;

import android.Manifest;
import android.app.Dialog;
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
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BasePictureBottomDialog;
import com.obranor.teach.android.bean.AvatarBean;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.LoginerBean;
import com.obranor.teach.android.bean.UpdateAccountBaseParamResultBean;
import com.obranor.teach.android.bean.UploadAvatarResultBean;
import com.obranor.teach.android.bean.UserProfileBean;
import com.obranor.teach.android.dialog.PictureDialog;
import com.obranor.teach.android.event.NoSchoolEvent;
import com.obranor.teach.android.event.RefreshUserInfo;
import com.obranor.teach.android.presenter.account.IAccountPresenter;
import com.obranor.teach.android.presenter.account.impl.AccountPresenterImpl;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.PickViewUtil;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.utils.UploadPictureUtil;
import com.obranor.teach.android.utils.permission.AfterPermissionGranted;
import com.obranor.teach.android.utils.permission.EasyPermissions;
import com.obranor.teach.android.view.account.IAccountView;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountInfoActivity extends BaseActivity implements IAccountView, BasePictureBottomDialog.OnClickBottomItemListener {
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
    @Bind(R.id.user_idcard_view)
    View mIdNoView;
    /**
     * Created in initView; onResume, the pickers and the upload utility all depend on it, so
     * initView has to run before any of them.
     */
    private IAccountPresenter iAccountPresenter;
    private String avatarUrl;
    /**
     * Set when the cached profile has a non-empty phone; onViewClicked uses it to stop an already
     * bound phone from opening the bind screen.
     */
    private boolean hasPhone;
    private boolean hasEmail;
    private String username;
    private String idCardNo;
    private String phoneNo;
    private String email;
    private String wechat;
    private String qq;
    private String school;
    private String md5Path = "";
    /**
     * Degree labels in picker order. A stored degree code n is shown as degreeItem.get(n - 1), so
     * code 1 is the first label.
     */
    private ArrayList<String> degreeItem = new ArrayList<>();
    /**
     * Server-side degree code; 0 or a value above the list size means nothing is selected.
     */
    private int degree;
    /**
     * Server-side gender code: 1 and 2 select the two labels, and any other value is shown as
     * unselected by fillUserInfo.
     */
    private int sex;
    /**
     * Title for the edit screen. When it is non-null after a click, onViewClicked starts
     * EditAccountinfoActivity.
     */
    private String editObject;
    /**
     * Profile key of the pending edit, such as "weixin" or "phone". For the pickers it also
     * carries the picker type until iChoose rewrites it to the server key.
     */
    private String editKey;
    /**
     * Current value of the field being edited, passed to the next screen so it can start with that
     * value.
     */
    private String oldData;
    private UploadPictureUtil mUploadPictureUtil;
    private String mPhotoPath;
    private String lastMd5Path;
    private boolean isUpload;
    private PictureDialog pictureDialog;
    private File uploadFile;
    private OSS oss;
    private LoginSucessBean.DataBean user;
    private boolean isRealName;
    /**
     * Calls run in this order: initView creates the presenter and degree list, fillUserInfo reads
     * degreeItem, and initOSS must finish before a portrait tap builds UploadPictureUtil with oss.
     */
    private boolean isChange;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        // Registering here and unregistering in onDestroy keeps refreshUserInfo receiving
        // RefreshUserInfo events for as long as the activity exists.
        EventBus.getDefault().register(this);
        initView();
        fillUserInfo();
        initOSS();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // user was set by fillUserInfo in onCreate. The profile id goes as a string, and the
        // answer arrives in onUserInfo, which repaints the screen.
        iAccountPresenter.getUserInfo(this, this, "", "", user.getAccount().getUserProfile().getId() + "");
    }

    private void initView() {
        mMasterBtnBack.setVisibility(View.VISIBLE);
        mMasterTitle.setText(getString(R.string.account_info_title));
        iAccountPresenter = new AccountPresenterImpl(this);
        // Replaces the empty list from the field initializer, so fillUserInfo's index checks see
        // the real labels.
        degreeItem = ObranorUtil.getDegreeList(this);
    }

    /**
     * Repaints every row from the cached user and reloads the local copies that onViewClicked
     * passes to edit screens. It runs in onCreate, after a successful onUserInfo, and on each
     * RefreshUserInfo event.
     */
    private void fillUserInfo() {
        user = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
        UserProfileBean userProfile = user.getAccount().getUserProfile();
        if (userProfile != null && userProfile.getAvatar() != null) {
            avatarUrl = userProfile.getAvatar().getUrl();
            if (avatarUrl != null) {
                // A stored avatar URL is loaded by the drawee; without one, a local-resource URI
                // built from the default mipmap id is shown instead.
                mUserPortraitIv.setImageURI(Uri.parse(avatarUrl));
            } else {
                mUserPortraitIv.setImageURI(new Uri.Builder()
                        .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                        .path(String.valueOf(R.mipmap.icon_user_default))
                        .build());
            }
        } else {

            mUserPortraitIv.setImageURI(new Uri.Builder()
                    .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                    .path(String.valueOf(R.mipmap.icon_user_default))
                    .build());
        }
        username = user.getAccount().getUserProfile().getName();
        if (!StringUtil.isEmpty(username)) {
            mUserNameTv.setText(username);
        }

        // Real-name users get the bound icon and a plain white background on the name and ID rows
        // with no click selector, matching onViewClicked, which ignores taps on those rows.
        isRealName = user.getAccount().getUserProfile().isRealName();
        if (user.getAccount().getUserProfile().isRealName()) {
            mEditableNameView.setImageResource(R.mipmap.icon_binded);
            mEditableIdNoView.setImageResource(R.mipmap.icon_binded);
            mNameView.setBackgroundColor(getResources().getColor(R.color.white));
            mIdNoView.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            mEditableNameView.setImageResource(R.mipmap.icon_next);
            mEditableIdNoView.setImageResource(R.mipmap.icon_next);
            mNameView.setBackgroundResource(R.drawable.item_click_selector);
            mIdNoView.setBackgroundResource(R.drawable.item_click_selector);
        }
        sex = user.getAccount().getUserProfile().getGender();
        // Example: gender 2 shows the woman label and gender 1 the man label; 0 or any other code
        // falls to the grey "unselected" text.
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
        // Only null counts as unfilled here; a non-null value is shown through formatIdNumber.
        if (idCardNo != null) {
            mUserIdcardTv.setTextColor(getResources().getColor(R.color.font_default_color));
            mUserIdcardTv.setText(ObranorUtil.formatIdNumber(idCardNo));
        } else {
            mUserIdcardTv.setText(getString(R.string.unfilled));
            mUserIdcardTv.setTextColor(getResources().getColor(R.color.font_light_gray));
        }

        phoneNo = user.getAccount().getUserProfile().getPhone();
        // Phone counts as bound only when it is neither null nor empty. A bound phone gets a white
        // row and the bound icon; an unbound one keeps the click selector and next arrow.
        if (phoneNo != null && !"".equals(phoneNo)) {
            mUserPhoneTv.setTextColor(getResources().getColor(R.color.font_default_color));
            mUserPhoneTv.setText(ObranorUtil.formatPhoneNumber(phoneNo));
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
        wechat = user.getAccount().getUserProfile().getWeixin();
        // WeChat, QQ and school check only for null, so an empty string is shown as blank text in
        // the normal color rather than as unfilled.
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
        // Both bounds are checked before indexing. Example: with three labels, degree 3 shows
        // get(2), while degree 4 or 0 shows "unselected".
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
            // The school name is stored URL-encoded. It is decoded before display, and the field
            // keeps the decoded form, so the edit screen receives readable text.
            school = URLDecoder.decode(school);
            mUserSchoolTv.setText(school);
        } else {
            mUserSchoolTv.setText(getString(R.string.unfilled));
            mUserSchoolTv.setTextColor(getResources().getColor(R.color.font_light_gray));
        }
    }

    /**
     * Clears the pending edit so the launch block at the end of onViewClicked starts nothing.
     */
    private void initIntentParams() {
        editObject = null;
        editKey = null;
        oldData = null;
    }

    private void setIntentParams(String editObject, String editKey, String oldData) {
        this.editObject = editObject;
        this.editKey = editKey;
        this.oldData = oldData;
    }

    /**
     * Receives the picker's chosen row and turns it into the value the server stores. The loading
     * indicator shown here is dismissed in onUpdateBaseParam.
     */
    private PickViewUtil.IChoose iChoose = new PickViewUtil.IChoose() {

        @Override
        public void onChooseResult(String type, int options1) {
            showLoading();
            // picker index -> value sent to the server
            int content = options1;
            // The picker type "sex" is sent under the key "gender". Row 0 becomes 1 and row 1
            // becomes 2, matching the codes fillUserInfo reads.
            if (type.equals("sex")) {
                editKey = "gender";
                if (options1 == 0) {
                    content = 1;
                } else {
                    content = 2;
                }
            } else if (type.equals("degree")) {
                editKey = "degree";
                // Degree codes are 1-based. Example: picking the third row (options1 = 2) sends
                // "3".
                content = options1 + 1;
            }

            // For any other type, content stays the raw row index and editKey is whatever the
            // click left in it.
            iAccountPresenter.updateBaseInfo(AccountInfoActivity.this, AccountInfoActivity.this, "", editKey, content + "");

        }
    };

    @OnClick({R.id.user_portrait_view, R.id.user_name_view, R.id.user_sex_view, R.id.user_idcard_view, R.id.user_phone_view,
            R.id.user_email_view, R.id.user_wechat_view, R.id.user_qq_view, R.id.user_school_view, R.id.user_degree_view, R.id.master_btn_back})
    public void onViewClicked(View view) {
        OptionsPickerView optionsPickerView;
        switch (view.getId()) {
            case R.id.master_btn_back:
                initIntentParams();
                finish();
                break;
            case R.id.user_portrait_view:
                initIntentParams();
                // Built once, on the first portrait tap, with the values these fields hold at that
                // moment; later tap handling, the picture dialog and camera capture reuse it.
                if (mUploadPictureUtil == null) {
                    mUploadPictureUtil = new UploadPictureUtil(md5Path, mPhotoPath, lastMd5Path, uploadFile, this, mUserPortraitIv, oss, iAccountPresenter, isUpload);
                }
                pickFromGallery();
                break;
            case R.id.user_name_view:
                // For real-name users the method returns before the launch block, so a stale
                // pending edit from an earlier click is not acted on either.
                if (!isRealName) {
                    setIntentParams(getString(R.string.user_name_text), "name", username);
                } else {
                    return;
                }
                break;
            case R.id.user_sex_view:
                // "sex" is the picker type passed to PickViewUtil; iChoose maps it to the server
                // key.
                editKey = "sex";
                ClickUtil.clickEffect(mSexContainer);
                ArrayList<String> cardItem = new ArrayList<>();
                cardItem.add(getString(R.string.sex_man));
                cardItem.add(getString(R.string.sex_woman));
                optionsPickerView = PickViewUtil.initOptionPickView(this, cardItem, editKey, iChoose);
                // Preselects the current gender. Code 2 selects the second row; 1, 0 and unknown
                // codes select the first.
                if (sex == 2) {
                    optionsPickerView.setSelectOptions(1);
                } else {
                    optionsPickerView.setSelectOptions(0);
                }
                // editObject and oldData are cleared and editKey isn't phone or email, so the
                // launch block starts no screen; the change goes through iChoose instead.
                editObject = null;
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
                // Phone and email pass a null title, so they skip the edit screen and reach the
                // bind branch below.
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
                ClickUtil.clickEffect(mSexContainer);
                optionsPickerView = PickViewUtil.initOptionPickView(this, degreeItem, editKey, iChoose);
                // Preselects the current degree row; an unset degree (0) starts on the first row.
                optionsPickerView.setSelectOptions(degree > 0 ? degree - 1 : 0);
                editObject = null;
                oldData = null;
                break;
            default:
                break;
        }

        // Example: a WeChat tap sends the WeChat title, key "weixin" and the current WeChat value
        // to EditAccountinfoActivity.
        if (editObject != null) {
            Intent intent = new Intent(this, EditAccountinfoActivity.class);
            intent.putExtra("title", editObject);
            intent.putExtra("key", editKey);
            intent.putExtra("value", oldData);
            startActivity(intent);
        } else if (editKey != null && (editKey.equals("phone") || editKey.equals("email"))) {
            // already bound phone or email cannot be changed here
            if ((editKey.equals("phone") && hasPhone) || (editKey.equals("email") && hasEmail)) {

            } else {
                // Only an unbound phone or email reaches here; the type extra is "phone" or
                // "email".
                Intent intent = new Intent(this, BindPhoneEmailActivity.class);
                intent.putExtra("type", editKey);
                intent.putExtra("value", oldData);
                startActivity(intent);
            }
        }
    }

    /**
     * Builds the storage client with plain-text key credentials and the timeouts, concurrency and
     * retry limits below. The client is handed to UploadPictureUtil when that is created.
     */
    public void initOSS() {
        String AK = "YOUR_OSS_ACCESS_KEY_ID";
        String SK = "YOUR_OSS_ACCESS_KEY_SECRET";
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(AK, SK);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSLog.enableLog();
        // The client is given the application context, not the activity.
        oss = new OSSClient(getApplicationContext(), "http://oss-cn-shanghai.aliyuncs.com", credentialProvider, conf);
    }


    /**
     * The request code ties this method to the storage permission request. After the user grants
     * it, EasyPermissions calls this method again, and it moves on to the camera check.
     */
    @AfterPermissionGranted(127)
    public void pickFromGallery() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            cameraTask();
        } else {
            // Below API 16 no request is made, so the flow stops here without opening the dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_sd_card),
                        127, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
    }

    /**
     * Second step of the chain: with camera permission granted, the picture-source dialog opens,
     * and its choice arrives in onClickItem. Request code 124 brings the flow back here after a
     * grant.
     */
    @AfterPermissionGranted(124)
    private void cameraTask() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            pictureDialog = new PictureDialog(this, getString(R.string.upload_head_img), this);
            pictureDialog.show();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),
                        124, Manifest.permission.CAMERA);
            }
        }

    }

    private void selectPhotoJump() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 identifies the gallery pick; the result is forwarded to UploadPictureUtil
        // in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Creates the upload utility when a result arrives before any portrait tap has built it,
        // so onPickImageResult always has a handler.
        if (mUploadPictureUtil == null) {
            mUploadPictureUtil = new UploadPictureUtil(md5Path, mPhotoPath, lastMd5Path, uploadFile, this, mUserPortraitIv, oss, iAccountPresenter, isUpload);
        }
        mUploadPictureUtil.onPickImageResult(requestCode, resultCode, data);
    }

    @Override
    public void onUpdateAvatar(UploadAvatarResultBean resultBean) {
        // Only result code 1 updates the avatar. The two other codes listed each show their own
        // message, and any other code shows nothing.
        if (resultBean != null) {
            if (resultBean.getResultCode() == 1) {
                ToastUtil.shortShow(getString(R.string.upload_success_text));
                if (resultBean.getData() != null) {
                    String url = resultBean.getData().getUrl();
                    avatarUrl = url;
                    // Reads the cached user again and stores the new avatar URL in it, so other
                    // screens that read the cache see the change. NoSchoolEvent notifies
                    // subscribers.
                    LoginSucessBean.DataBean userInfo = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
                    userInfo.getAccount().getUserProfile().setAvatar(new AvatarBean(url));
                    SharedPreferenceUtil.saveUserInfo(userInfo);
                    EventBus.getDefault().post(new NoSchoolEvent());
                    if (avatarUrl != null) {
                        mUserPortraitIv.setImageURI(Uri.parse(avatarUrl));
                    }
                }
            } else if (resultBean.getResultCode() == 44) {
                ToastUtil.shortShow(getString(R.string.no_exist_account_info));
            } else if (resultBean.getResultCode() == 55) {
                ToastUtil.shortShow(getString(R.string.data_is_no_exsit));
            }
        }
        // Runs on every path, including a null result, to close the loading indicator opened for
        // the upload.
        dismissLoading();

    }

    @Override
    public void onUpdateBaseParam(UpdateAccountBaseParamResultBean resultBean) {
        if (resultBean != null) {
            if (resultBean.getResultCode() == 1) {
                ToastUtil.shortShow(getString(R.string.reset_password_success));
                if (resultBean.getData() != null) {
                    LoginSucessBean.DataBean userInfo = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
                    // The server's returned profile replaces the whole cached profile, not just
                    // the changed field.
                    userInfo.getAccount().setUserProfile(resultBean.getData());
                    SharedPreferenceUtil.saveUserInfo(userInfo);
                    sex = userInfo.getAccount().getUserProfile().getGender();
                    mUserSexTv.setTextColor(getResources().getColor(R.color.font_default_color));
                    // Unlike fillUserInfo, any gender other than 2 shows the man label here.
                    if (sex == 2) {
                        mUserSexTv.setText(getString(R.string.sex_woman));
                    } else {
                        mUserSexTv.setText(getString(R.string.sex_man));
                    }
                    degree = userInfo.getAccount().getUserProfile().getDegree();
                    // A degree outside the label list leaves the current degree text unchanged.
                    if (degree - 1 < degreeItem.size() && degree > 0) {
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
                ToastUtil.shortShow(getString(R.string.idcard_num_is_normal));
            }
        }
        dismissLoading();
    }

    @Override
    public void onUserInfo(LoginerBean resultBean) {
        // Only a successful, non-empty response replaces the cached profile and repaints. The
        // update flag is still cleared and loading dismissed whatever the result.
        if (resultBean != null && resultBean.getResultCode() == 1 && resultBean.getData() != null) {
            LoginSucessBean.DataBean userInfo = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
            userInfo.getAccount().setUserProfile(resultBean.getData());
            SharedPreferenceUtil.saveUserInfo(userInfo);
            user = userInfo;
            fillUserInfo();
        }
        SharedPreferenceUtil.setUpdateUserInfo(false);
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Item 1 opens the gallery, and item 2 asks the upload utility to take a photo. The utility
     * already exists because the portrait tap created it before showing this dialog.
     */
    @Override
    public void onClickItem(int item, String clickItemString, Dialog dialog) {
        dialog.dismiss();
        if (item == 1) {
            selectPhotoJump();
        } else if (item == 2) {
            mUploadPictureUtil.takePhotoJump();
        }
    }

    /**
     * Runs on the main thread because fillUserInfo touches views; it repaints from the cache
     * without contacting the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserInfo event) {
        fillUserInfo();
    }


}
