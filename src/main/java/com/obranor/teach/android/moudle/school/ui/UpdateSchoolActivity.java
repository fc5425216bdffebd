/*
 * Shows and edits one school's logo, name and address. The school arrives as a serialized
 * TeacherRoleBean extra; onCreate fills the views from it and builds the OSS client. Tapping the
 * name or address opens an editor for a result, and onActivityResult sends the edited value to the
 * presenter. Tapping the logo checks storage and then camera permission, shows a picture dialog,
 * and hands the chosen image to an UploadPictureUtil. The presenter answers through
 * updateInfoResult and updateLogoResult, which rewrite the matching school in the cached teacher
 * role list.
 */
package com.obranor.teach.android.moudle.school.ui;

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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BasePictureBottomDialog;
import com.obranor.teach.android.bean.AddressBean;
import com.obranor.teach.android.bean.SchoolBean;
import com.obranor.teach.android.bean.TeacherRoleBean;
import com.obranor.teach.android.bean.TeacherRoleListBean;
import com.obranor.teach.android.bean.UpdateSchoolInfoBean;
import com.obranor.teach.android.bean.UpdateSchoolLogoBean;
import com.obranor.teach.android.dialog.PictureDialog;
import com.obranor.teach.android.event.AddressEvent;
import com.obranor.teach.android.event.RefreshIndexTitleEvent;
import com.obranor.teach.android.moudle.school.presenter.impl.UpdateSchoolPresenterImpl;
import com.obranor.teach.android.moudle.applyuse.ui.AddressSelectActivity;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.utils.UploadPictureUtil;
import com.obranor.teach.android.utils.permission.AfterPermissionGranted;
import com.obranor.teach.android.utils.permission.EasyPermissions;
import com.obranor.teach.android.moudle.school.view.IUpdateSchoolView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UpdateSchoolActivity extends BaseActivity implements BasePictureBottomDialog.OnClickBottomItemListener, IUpdateSchoolView {
    /**
     * Intent extra key under which the caller passes the TeacherRoleBean to edit.
     */
    public static final String SCHOOLBEAN = "schoolBean";
    @Bind(R.id.master_btn_back)
    ImageView masterBtnBack;
    @Bind(R.id.master_title)
    TextView masterTitle;
    @Bind(R.id.school_logo)
    SimpleDraweeView schoolLogo;
    @Bind(R.id.school_name)
    TextView schoolName;
    @Bind(R.id.school_address)
    TextView schoolAddress;
    private PictureDialog pictureDialog;
    /**
     * Request codes for the name and address editors; they must differ from 1, the gallery
     * picker's code, or a picked image would be read as a name or an address.
     */
    public static final int REQUEST_NAME = 38;
    public static final int REQUEST_ADDRESS = 39;
    private UpdateSchoolPresenterImpl mPresenter;//显更新相关的业务逻辑

    private OSS oss;
    /**
     * The image fields here and the OSS client are handed to UploadPictureUtil when it is built;
     * it gets the references these fields hold at that moment, and the activity does not reassign
     * them afterwards.
     */
    private String md5Path = "";
    private String lastMd5Path;//上次去重用到的md5
    private File uploadFile;//上传的文件
    private String mPhotoPath;//存储选择的path

    private UploadPictureUtil mUploadPictureUtil;
    /**
     * Still false when passed to UploadPictureUtil, because nothing in this activity sets it.
     */
    private boolean isUpload;//表示是否需要立即上传

    /**
     * The school id as a string, for example "12"; the cache loops compare it to each entry's id
     * converted the same way.
     */
    private String schoolId;

    //地址参数
    private String province, city, region, detail;

    //记录当前需要修改的学校信息
    private TeacherRoleBean currentSchoolBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_school);
        masterBtnBack.setVisibility(View.VISIBLE);
        masterTitle.setText(getString(R.string.school_setting));

        // getSchool is called on this bean with no null check, so callers must always pass the
        // SCHOOLBEAN extra.
        currentSchoolBean = (TeacherRoleBean) getIntent().getSerializableExtra(SCHOOLBEAN);
        mPresenter = new UpdateSchoolPresenterImpl(this);
        initOSS();

        SchoolBean schoolBean = currentSchoolBean.getSchool();
        if (schoolBean != null) {
            schoolName.setText(schoolBean.getName());
            // Appending "" turns the id into a string, which is how the update calls and the cache
            // lookups expect it.
            schoolId = schoolBean.getId() + "";
            AddressBean addressBean = schoolBean.getAddress();
            if (addressBean != null) {
                province = addressBean.getProvince();
                city = addressBean.getCity();
                region = addressBean.getRegion();
                detail = addressBean.getDetail();
                schoolAddress.setText(ObranorUtil.formatAddress(province, city, region, detail));
            }
            // A logo object with an empty URL and no logo object at all both fall back to the
            // bundled default image.
            if (schoolBean.getLogo() != null) {
                if (!StringUtil.isEmpty(schoolBean.getLogo().getUrl())) {
                    schoolLogo.setImageURI(schoolBean.getLogo().getUrl());
                } else {
                    // A res: URI whose path is the mipmap resource id lets the drawee load the
                    // local default logo through the same setImageURI call used for remote URLs.
                    schoolLogo.setImageURI(new Uri.Builder()
                            .scheme("res")
                            .path(String.valueOf(R.mipmap.school_default_logo))
                            .build());
                }
            } else {
                schoolLogo.setImageURI(new Uri.Builder()
                        .scheme("res")
                        .path(String.valueOf(R.mipmap.school_default_logo))
                        .build());
            }
        }


    }

    @OnClick({R.id.master_btn_back, R.id.school_logo_container, R.id.school_name_container, R.id.school_address_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.school_logo_container:
                // The upload helper is built lazily, on the first logo tap or on the first
                // unmatched activity result, and then reused.
                if (mUploadPictureUtil == null) {
                    mUploadPictureUtil = new UploadPictureUtil(md5Path, mPhotoPath, lastMd5Path, uploadFile, this, schoolLogo, oss, null, isUpload, schoolId, mPresenter);
                }
                // Starts the permission chain: storage, then camera, then the picture dialog.
                pickFromGallery();
                break;
            case R.id.school_name_container:
                Intent intent = new Intent(this, EditSchoolInfoActivity.class);
                // The current name is passed as the initial value; the editor returns the edited
                // text under the "data" extra.
                intent.putExtra("value", schoolName.getText().toString());
                intent.putExtra("title", getString(R.string.edit_school_name));
                startActivityForResult(intent, REQUEST_NAME);
                break;
            case R.id.school_address_container:
                Intent i = new Intent(this, AddressSelectActivity.class);
                // The three trailing -1 values fill the AddressEvent constructor's remaining
                // numeric arguments.
                AddressEvent addressBean = new AddressEvent(province, city, region, detail, -1, -1, -1);
                i.putExtra("addressObj", addressBean);
                i.putExtra("is_private", true);

                startActivityForResult(i, REQUEST_ADDRESS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored entirely; super is still called for every result.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_NAME) {
                String name = data.getStringExtra("data");
                schoolName.setText(name);
                // Only the name argument carries a value here; every other field is sent as an
                // empty string.
                mPresenter.updateSchoolInfo(this, this, "", schoolId, name, "", "", "", "", "", "");

            } else if (requestCode == REQUEST_ADDRESS) {
                // The picker returns its choice under "select_key"; if it is missing, neither the
                // fields nor the server are changed.
                AddressEvent addressEvent = (AddressEvent) data.getSerializableExtra("select_key");
                if (addressEvent != null) {
                    province = addressEvent.getProvince();
                    city = addressEvent.getCity();
                    region = addressEvent.getRegion();
                    detail = addressEvent.getAddressDetail();

                    schoolAddress.setText(ObranorUtil.formatAddress(province, city, region, detail));
                    mPresenter.updateSchoolInfo(this, this, "", schoolId, "", province, city, region, detail, "", "");
                }
            } else {
                // Any other request code, such as 1 from the gallery picker, belongs to the image
                // flow and goes to the upload helper, which is created first if it does not exist
                // yet.
                if (mUploadPictureUtil == null) {
                    mUploadPictureUtil = new UploadPictureUtil(md5Path, mPhotoPath, lastMd5Path, uploadFile, this, schoolLogo, oss, null, isUpload, schoolId, mPresenter);
                }
                mUploadPictureUtil.onPickUploadImageResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the client that the upload helper uses to send images to OSS, using the application
     * context so the client does not hold on to this activity.
     */
    public void initOSS() {
        String endpoint = "http://oss-cn-shanghai.aliyuncs.com";
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");

        ClientConfiguration conf = new ClientConfiguration();
        // 15 * 1000 gives 15000 ms for both the connection and the socket timeout.
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        // Allows up to five uploads at once, and retries a failed request at most twice.
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSLog.enableLog();
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
    }


    /**
     * Request code 127 matches the annotation, so once storage access is granted this method can
     * be run again and the flow continues to cameraTask.
     */
    @AfterPermissionGranted(127)
    public void pickFromGallery() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            cameraTask();
        } else {
            // Below Jelly Bean no request is made, so tapping the logo has no visible effect
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_sd_card), 127, perms);
        }
    }

    /**
     * Code 124 ties the camera grant back to this method, so the picture dialog still opens after
     * the user accepts.
     */
    @AfterPermissionGranted(124)
    private void cameraTask() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The activity is the dialog's item listener, so the user's choice arrives in
            // onClickItem.
            pictureDialog = new PictureDialog(this, getString(R.string.upload_choose_school_img), this);
            pictureDialog.show();
        } else {
            // Do not have permissions, request them now
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera), 124, perms);
        }
    }

    private void selectPhotoJump() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Code 1 matches neither REQUEST_NAME nor REQUEST_ADDRESS, so the picked image reaches the
        // upload helper through onActivityResult.
        startActivityForResult(photoPickerIntent, 1);
    }

    @Override
    public void updateInfoResult(UpdateSchoolInfoBean resultBean) {
        // Result code 2 means a failed update; any other non-success code is turned into a message
        // by TipsUtil.
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                ToastUtil.shortShow(getString(R.string.update_success));
                SchoolBean schoolBean = resultBean.getData();
                //更新本地存储数据
                TeacherRoleListBean teacherRoleListBean = (TeacherRoleListBean) SharedPreferenceUtil.getTeacherRoleList();
                if (teacherRoleListBean != null) {
                    List<TeacherRoleBean> data = teacherRoleListBean.getData();
                    if (data != null && data.size() != 0) {
                        for (int i = 0; i < data.size(); i++) {
                            // Only the first role whose school id matches is replaced; for
                            // example, with schoolId "12", the first entry whose school id is 12
                            // gets the returned SchoolBean.
                            if (schoolId.equals(data.get(i).getSchool().getId() + "")) {
                                //更新学校数据
                                TeacherRoleBean roleListBean = data.get(i);
                                roleListBean.setSchool(schoolBean);
                                data.set(i, roleListBean);
                                break;
                            }
                        }
                    }
                    teacherRoleListBean.setData(data);
                    SharedPreferenceUtil.saveTeacherRole(teacherRoleListBean);
                    // Stored as "id,name", so a reply for school 12 named Sunrise would be saved
                    // as "12,Sunrise".
                    SharedPreferenceUtil.setSchoolInfo(schoolBean.getId() + "," + schoolBean.getName());
                    // Tells listeners, such as the index screen, to refresh their title from the
                    // updated data.
                    EventBus.getDefault().post(new RefreshIndexTitleEvent());
                }
                break;
            case 2:
                ToastUtil.shortShow(getString(R.string.update_fail));
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override
    public void updateLogoResult(UpdateSchoolLogoBean resultBean, Uri mResultUri) {

        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                ToastUtil.shortShow(getString(R.string.update_success));
                // The view shows the URI from the upload flow rather than the server's logo URL.
                schoolLogo.setImageURI(mResultUri);
                //更新本地存储
                TeacherRoleListBean teacherRoleListBean = (TeacherRoleListBean) SharedPreferenceUtil.getTeacherRoleList();
                if (teacherRoleListBean != null) {
                    List<TeacherRoleBean> data = teacherRoleListBean.getData();
                    if (data != null && data.size() != 0) {
                        for (int i = 0; i < data.size(); i++) {
                            if (schoolId.equals(data.get(i).getSchool().getId() + "")) {
                                //更新学校数据
                                TeacherRoleBean roleListBean = data.get(i);
                                // Unlike updateInfoResult, this sets the logo on the existing
                                // SchoolBean in place and leaves the stored school info string and
                                // the title untouched.
                                SchoolBean school = roleListBean.getSchool();
                                school.setLogo(resultBean.getData());
                                break;
                            }
                        }
                    }

                    teacherRoleListBean.setData(data);
                    SharedPreferenceUtil.saveTeacherRole(teacherRoleListBean);
                }
                break;
            case 2:
                ToastUtil.shortShow(getString(R.string.update_fail));
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onClickItem(int item, String clickItemString, Dialog dialog) {
        // The dialog is closed before either branch starts another activity.
        dialog.dismiss();
        if (item == PictureDialog.ITEM_GALLERY) {
            selectPhotoJump();
        } else if (item == PictureDialog.ITEM_CAMERA) {
            // In the shown flow the dialog only opens after a logo tap has created
            // mUploadPictureUtil, so the helper exists when the camera option is chosen.
            mUploadPictureUtil.takePhotoJump();
        }
    }

}
