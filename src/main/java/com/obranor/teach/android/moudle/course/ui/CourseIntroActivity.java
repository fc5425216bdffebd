/*
 * Shows or edits a course introduction made of a text description and a grid of images, in a
 * read-only mode or an editing mode chosen by an intent extra. In edit mode the grid adapter
 * reports image taps as EventBus events. An add tap goes through the storage and camera permission
 * checks and a picture dialog, then a gallery or camera intent, and onActivityResult stores the
 * compressed file. A tap on an existing image opens it full size and turns the top button into a
 * delete action. The fields imageList, fileMap, objectKeyMap, imgUrlList, imgCount and uploadCount
 * are kept aligned by grid position and copied into the bean after each change, and confirming
 * returns that bean through setResult.
 */
package com.obranor.teach.android.moudle.course.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.github.chrisbanes.photoview.PhotoView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BasePictureBottomDialog;
import com.obranor.teach.android.bean.CourseIntroBean;
import com.obranor.teach.android.bean.WatchCourseIntroBigImageEvent;
import com.obranor.teach.android.dialog.PictureDialog;
import com.obranor.teach.android.event.CourseIntroImgEvent;
import com.obranor.teach.android.moudle.course.adapter.CourseIntroImgAdapter;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.utils.UploadPictureUtil;
import com.obranor.teach.android.utils.permission.AfterPermissionGranted;
import com.obranor.teach.android.utils.permission.EasyPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the picture dialog's item listener, so the gallery or camera choice comes back to
 * onClickItem.
 */
public class CourseIntroActivity extends BaseActivity implements BasePictureBottomDialog.OnClickBottomItemListener {
    @Bind(R.id.master_btn_back)
    ImageView masterBtnBack;
    @Bind(R.id.master_title)
    TextView masterTitle;
    @Bind(R.id.master_btn_update)
    TextView masterBtnUpdate;

    @Bind(R.id.course_intro_img_grid)
    GridView courseIntroImgGridView;
    @Bind(R.id.course_intro_desc_txt)
    EditText introDescTxt;
    @Bind(R.id.photo_view)
    PhotoView mBigImageView;

    /**
     * Built once in initUI and afterwards refreshed through setImageList, setFileMap or
     * setImageUrlList, depending on the mode.
     */
    private CourseIntroImgAdapter mAdapter;

    /**
     * Local files by grid position. In a new intro its last element is a null, which
     * onActivityResult keeps last. In update mode a null entry marks a position that has only an
     * uploaded URL.
     */
    private ArrayList<File> imageList;
    /**
     * Taken from the incoming bean; it selects the map-based bookkeeping in every handler below.
     */
    private boolean isUpdate = false;
    private boolean isWatchDetail;
    /**
     * Added or replacement files keyed by grid position, in update mode only. dealDeleteImage
     * renumbers its keys so that they stay aligned with imgUrlList.
     */
    private TreeMap<Integer, File> fileMap;
    /**
     * Object keys by position; a replaced image gets a null key at its position.
     */
    private TreeMap<Integer, String> objectKeyMap;
    private ArrayList<String> imgUrlList; // 已经上传成功的图片URL列表
    /**
     * Raised when a file is added or replaced in update mode, and lowered when a local file is
     * deleted.
     */
    private int uploadCount;
    /**
     * Raised on add and lowered on delete; replacing an image leaves it unchanged.
     */
    private int imgCount;                 // 图片数量统计
    private CourseIntroBean courseIntroBean;
    private UploadPictureUtil mUploadPictureUtil;
    private PictureDialog pictureDialog;
    private OSS oss;
    /**
     * currentIsAdd and currentPosition hold the last tapped cell across the picker round trip,
     * because onActivityResult and dealDeleteImage read them after the event has been handled.
     */
    private boolean currentIsAdd;
    private int currentPosition;
    /**
     * True while an image opened by a grid tap is shown full size; the top button then asks to
     * delete instead of confirming.
     */
    private boolean currentIsDelete = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_intro);
        // Paired with unregister in onDestroy; clickImg and watchBigPhoto receive the grid's
        // events only while the activity is registered.
        EventBus.getDefault().register(this);

        // Both extras are optional. Without introBean the screen starts an empty intro, and a
        // missing isWatchIntroDetail means edit mode.
        courseIntroBean = (CourseIntroBean) getIntent().getSerializableExtra("introBean");
        isWatchDetail = getIntent().getBooleanExtra("isWatchIntroDetail", false);
        initUI();
        // oss is first used when UploadPictureUtil is created on a tap or a picker result, so
        // creating it after initUI is early enough.
        initOSS();
    }

    private void initUI() {
        masterBtnBack.setVisibility(View.VISIBLE);
        masterTitle.setText(getString(R.string.course_intro));

        // Read-only mode hides the top button and makes the text non-focusable, so it cannot be
        // edited. The adapter gets only URLs, with the list size as its count.
        if (isWatchDetail) {
            masterBtnUpdate.setVisibility(View.GONE);
            introDescTxt.setFocusableInTouchMode(false);
            introDescTxt.setFocusable(false);

            if (null != courseIntroBean) {
                introDescTxt.setText(courseIntroBean.getIntroTxt());
                imgUrlList = courseIntroBean.getImgUrlList();
            }
            // Without URLs an empty list is used, so later code can index it without a null check,
            // and the count passed is 0.
            if (null != imgUrlList) {
                mAdapter = new CourseIntroImgAdapter(this, null, null, null, imgUrlList, imgUrlList.size(), false, true);
            } else {
                imgUrlList = new ArrayList<>();
                mAdapter = new CourseIntroImgAdapter(this, null, null, null, imgUrlList, 0, false, true);
            }
        } else {
            masterBtnUpdate.setText(getString(R.string.confirm));
            masterBtnUpdate.setVisibility(View.VISIBLE);

            if (null != courseIntroBean) {
                isUpdate = courseIntroBean.isUpdate();
                // An update bean carries the whole editing state from an earlier visit, so every
                // map and counter is restored from it.
                if (isUpdate) {
                    fileMap = courseIntroBean.getUpdateImgMap();
                    objectKeyMap = courseIntroBean.getObjectKeyMap();
                    imgUrlList = courseIntroBean.getImgUrlList();
                    imgCount = courseIntroBean.getImgCount();
                    uploadCount = courseIntroBean.getUploadCount();

                    imageList = courseIntroBean.getImgList();  // 新添加的图片列表
                    // With no saved local list, one null is added per URL so that imageList
                    // positions match imgUrlList; for example, three URLs give [null, null, null].
                    if (null == imageList) {
                        imageList = new ArrayList<>();
                        for (int i = 0; i < imgUrlList.size(); i++) {
                            imageList.add(null);
                        }
                    }
                } else {
                    imageList = courseIntroBean.getImgList();
                }
                introDescTxt.setText(courseIntroBean.getIntroTxt());
            } else {
                // A new intro starts with a single null entry, which stays at the end as files are
                // added.
                imageList = new ArrayList<>();
                imageList.add(null);
            }
            // fileMap, objectKeyMap and imgUrlList stay null, and imgCount stays 0, unless the
            // update branch ran.
            mAdapter = new CourseIntroImgAdapter(this, imageList, fileMap, objectKeyMap, imgUrlList, imgCount, isUpdate, false);
        }
        courseIntroImgGridView.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 选择图片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickImg(CourseIntroImgEvent event) {
        // Created on the first tap because it needs the oss client that initOSS has already built.
        if (null == mUploadPictureUtil) {
            mUploadPictureUtil = new UploadPictureUtil(this, oss);
        }
        currentIsAdd = event.isAdd();
        currentPosition = event.getClickPosition();
        // An add tap goes through pickFromGallery and then cameraTask before the picker dialog
        // appears.
        if (currentIsAdd) { // 点击加号上传图片
            pickFromGallery();
        } else {
            if (null != imageList && null != imageList.get(currentPosition)) {
                ObranorUtil.setLagerPoratait(this, "file://" + imageList.get(currentPosition).getPath(), mBigImageView);
            } else if (null != fileMap && null != fileMap.get(currentPosition)) {
                ObranorUtil.setLagerPoratait(this, "file://" + fileMap.get(currentPosition).getPath(), mBigImageView);
            } else {
                ObranorUtil.setLagerPoratait(this, imgUrlList.get(currentPosition), mBigImageView);
            }
            // Until the preview is closed by back or by a tap, the top button deletes the image at
            // currentPosition.
            currentIsDelete = true;
            menuBtnSetText(getString(R.string.delete));
            ObranorUtil.showLagerPortrait(mBigImageView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mUploadPictureUtil is normally created in clickImg. If the screen was recreated while a
        // picker was open, it is created here the same way.
        if (null == mUploadPictureUtil) {
            mUploadPictureUtil = new UploadPictureUtil(this, oss);
        }
        // A null file leaves every list and map unchanged.
        File file = mUploadPictureUtil.onPickImageCompressResult(requestCode, resultCode, data);
        if (null != file) {
            if (currentIsAdd) { // 添加图片
                // Update add: the file is keyed by the tapped position in fileMap, appended to
                // imageList, and counted in both counters. The bean gets the same values so they
                // are returned on confirm.
                if (isUpdate) {
                    fileMap.put(currentPosition, file);
                    imageList.add(file);
                    imgCount++;
                    uploadCount++;
                    courseIntroBean.setImgList(imageList);
                    courseIntroBean.setUpdateImgMap(fileMap);
                    courseIntroBean.setUploadCount(uploadCount);
                    courseIntroBean.setImgCount(imgCount);
                } else {
                    // Keeps the trailing null last by appending the file and then swapping it with
                    // the element before it. For example, [a, null] becomes [a, null, b] and then
                    // [a, b, null].
                    imageList.add(file);
                    File nullFile = imageList.get(imageList.size() - 2);
                    File newAddFile = imageList.get(imageList.size() - 1);
                    imageList.set(imageList.size() - 2, newAddFile);
                    imageList.set(imageList.size() - 1, nullFile);
                }
            } else {
                // Update replace: the URL and object key at this position are set to null and the
                // new file takes the position in fileMap. imgCount stays the same because the
                // number of images does not change.
                if (isUpdate) {
                    imgUrlList.set(currentPosition, null);
                    objectKeyMap.put(currentPosition, null);
                    fileMap.put(currentPosition, file);
                    uploadCount++;
                    courseIntroBean.setImgUrlList(imgUrlList);
                    courseIntroBean.setObjectKeyMap(objectKeyMap);
                    courseIntroBean.setUpdateImgMap(fileMap);
                    courseIntroBean.setUploadCount(uploadCount);
                } else {
                    imageList.set(currentPosition, file);
                }
            }
            if (isUpdate) {
                mAdapter.setFileMap(courseIntroBean.getImgUrlList(), courseIntroBean.getUpdateImgMap(), imgCount, imageList);
            } else {
                mAdapter.setImageList(imageList);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open preview and leaves the delete state. Only when no preview is
        // shown does leavePage run, and it may ask before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mBigImageView.getVisibility() == View.VISIBLE) {
                currentIsDelete = false;
                menuBtnSetText(getString(R.string.confirm));
                ObranorUtil.hideLagerPortrait(mBigImageView);
                return false;
            }
            leavePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The ViewBinder routes clicks on all three views here.
     */
    @OnClick({R.id.photo_view, R.id.master_btn_back, R.id.master_btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.photo_view:
                currentIsDelete = false;
                menuBtnSetText(getString(R.string.confirm));
                ObranorUtil.hideLagerPortrait(mBigImageView);
                break;
            case R.id.master_btn_back:
                if (mBigImageView.getVisibility() == View.VISIBLE) {
                    currentIsDelete = false;
                    menuBtnSetText(getString(R.string.confirm));
                    ObranorUtil.hideLagerPortrait(mBigImageView);
                    return;
                }
                leavePage();
                break;
            case R.id.master_btn_update:
                // In the delete state, dealDeleteImage runs only after the user confirms the
                // dialog.
                if (currentIsDelete) {
                    new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                            .setConfirmText(getString(R.string.confirm))
                            .setTitleText(getString(R.string.tips_title))
                            .setContentText(getString(R.string.confirm_delete_this_img))
                            .setCancelText(getString(R.string.cancel))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    dealDeleteImage();
                                }
                            }).show();
                } else {
                    // The description needs at least 20 characters. Empty text and a 19-character
                    // string both show the same toast and keep the screen open.
                    if (EditTextUtil.judgeIsEmpty(introDescTxt)) {
                        ToastUtil.shortShow(getString(R.string.intro_must_more_than_twenty));
                        return;
                    } else {
                        String intro = introDescTxt.getText().toString();
                        if (intro.length() < 20) {
                            ToastUtil.shortShow(getString(R.string.intro_must_more_than_twenty));
                            return;
                        }
                    }
                    Intent intent = new Intent();
                    CourseIntroBean courseIntroBean;
                    // In update mode, the original bean already holds the maps and counters and
                    // only gets the new text. Otherwise a new bean is built from imageList,
                    // trailing null included, together with the text.
                    if (isUpdate) {
                        this.courseIntroBean.setIntroTxt(introDescTxt.getText().toString());
                        courseIntroBean = this.courseIntroBean;
                    } else {
                        courseIntroBean = new CourseIntroBean(imageList, introDescTxt.getText().toString(), false);
                    }
                    // The keyboard is closed before finish, while the text field still has focus.
                    closeKeyboard();
                    intent.putExtra("introBean", courseIntroBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Removes the image at currentPosition from every structure that tracks it and shifts later
     * positions down, so all structures stay aligned.
     */
    void dealDeleteImage() {
        currentIsDelete = false;
        // The first branch handles a position backed by a local file in imageList or fileMap; the
        // else branch handles a position that has only an uploaded URL. Because && binds tighter
        // than ||, each null check guards its own lookup.
        if (null != imageList && null != imageList.get(currentPosition) || null != fileMap && null != fileMap.get(currentPosition)) {
            if (isUpdate) {
                // Nulling the key before the shift lets the shift overwrite it. With keys {1:a,
                // 2:b, 3:c} and position 1, the map becomes {1:b, 2:c}.
                fileMap.put(currentPosition, null);
                shiftKeysDown(fileMap, currentPosition);
                courseIntroBean.setUpdateImgMap(fileMap);
                imageList.remove(currentPosition);
                imgCount--;
                uploadCount--;
                courseIntroBean.setUploadCount(uploadCount);
                courseIntroBean.setImgCount(imgCount);
                courseIntroBean.setImgList(imageList);
                mAdapter.setFileMap(courseIntroBean.getImgUrlList(), courseIntroBean.getUpdateImgMap(), imgCount, courseIntroBean.getImgList());
            } else {
                imageList.remove(currentPosition);
                mAdapter.setImageList(imageList);
            }
        } else { // 删除已上传的图片
            // Removing from the URL list shifts later positions down, and the later keys of
            // objectKeyMap and fileMap shift down with it.
            imgUrlList.remove(currentPosition);
            // Same pattern as for fileMap above: the key is nulled and then overwritten by the
            // shift, while fileMap drops its entry outright before its keys are shifted.
            objectKeyMap.put(currentPosition, null);
            shiftKeysDown(objectKeyMap, currentPosition);
            fileMap.remove(currentPosition);
            shiftKeysDown(fileMap, currentPosition);
            imageList.remove(currentPosition);
            imgCount--;
            courseIntroBean.setImgCount(imgCount);
            courseIntroBean.setImgList(imageList);
            courseIntroBean.setUpdateImgMap(fileMap);
            courseIntroBean.setImgUrlList(imgUrlList);
            courseIntroBean.setObjectKeyMap(objectKeyMap);
            mAdapter.setImageUrlList(imgUrlList, imgCount, fileMap, courseIntroBean.getImgList());
        }
        menuBtnSetText(getString(R.string.confirm));
        ObranorUtil.hideLagerPortrait(mBigImageView);
    }

    /**
     * Moves every entry whose key is greater than removed down by one, in ascending order, so each
     * entry lands on the key the previous one just freed. For example, keys 3 and 4 with removed 2
     * become 2 and 3. The tail is copied first because changing the map while iterating its
     * tailMap view throws ConcurrentModificationException. The entry at removed is left to the
     * caller and is overwritten only when key removed+1 exists.
     */
    private static <V> void shiftKeysDown(TreeMap<Integer, V> map, int removed) {
        TreeMap<Integer, V> tail = new TreeMap<>(map.tailMap(removed, false));
        for (Map.Entry<Integer, V> entry : tail.entrySet()) {
            map.remove(entry.getKey());
            map.put(entry.getKey() - 1, entry.getValue());
        }
    }

    /**
     * In edit mode, unsaved work means non-empty text or an imageList with more than its single
     * starting entry. In that case a dialog asks before the screen finishes without setting a
     * result.
     */
    void leavePage() {
        if (isWatchDetail) {
            finish();
        } else {
            if ((null != introDescTxt.getText() && !StringUtil.isEmpty(introDescTxt.getText().toString()))
                    || (null != imageList && imageList.size() > 1)) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                sweetAlertDialog.setConfirmText(getString(R.string.confirm))
                        .setCancelText(getString(R.string.cancel))
                        .setTitleText(getString(R.string.friendly_tips))
                        .setContentText(getString(R.string.current_info_no_save))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                closeKeyboard();
                                finish();
                            }
                        });
                sweetAlertDialog.show();
            } else {
                closeKeyboard();
                finish();
            }
        }
    }

    /**
     * 初始化OSS图片存储空间
     */
    public void initOSS() {
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSLog.enableLog();
        // The client is kept in oss and passed to UploadPictureUtil when that object is created.
        oss = new OSSClient(getApplicationContext(), "http://oss-cn-shanghai.aliyuncs.com", credentialProvider, conf);
    }

    /**
     * The annotation's code matches the request code 127 used below, so this method runs again
     * once storage access is granted. Camera access is then checked in cameraTask the same way,
     * under code 124. Below API 16, a missing permission leads to no request and nothing happens.
     */
    @AfterPermissionGranted(127)
    public void pickFromGallery() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            cameraTask();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_sd_card), 127,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @AfterPermissionGranted(124)
    private void cameraTask() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            pictureDialog = new PictureDialog(this, getString(R.string.upload_student_head_img), this);
            pictureDialog.show();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera), 124,
                    Manifest.permission.CAMERA);
        }
    }

    /**
     * The picked image comes back to onActivityResult with request code 1, where UploadPictureUtil
     * turns it into a compressed file.
     */
    private void selectPhotoJump() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 1);
    }

    /**
     * 拍照或者选择图片回调
     */
    @Override
    public void onClickItem(int item, String clickItemString, Dialog dialog) {
        dialog.dismiss();
        if (item == PictureDialog.ITEM_GALLERY) { // 选择本地图片
            selectPhotoJump();
        } else if (item == PictureDialog.ITEM_CAMERA) { // 直接拍照
            // mUploadPictureUtil exists here because clickImg creates it before the dialog can be
            // shown.
            mUploadPictureUtil.takePhotoJump();
        }
    }

    /**
     * Opens a URL full size. Unlike clickImg, it does not set currentIsDelete, so the top button
     * keeps its current action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void watchBigPhoto(WatchCourseIntroBigImageEvent event) {
        String imgUrl = event.getImgUrl();
        ObranorUtil.setLagerPoratait(this, imgUrl, mBigImageView);
        ObranorUtil.showLagerPortrait(mBigImageView);
    }

    public void menuBtnSetText(String menuTxt) {
        masterBtnUpdate.setText(menuTxt);
    }
}
