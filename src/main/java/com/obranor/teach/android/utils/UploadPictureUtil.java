/*
 * Picks, crops or compresses images and uploads them to object storage through an OSS client.
 * Activity results come in through the onPick methods: request code 1 is a gallery pick, 2 is a
 * camera shot started by takePhotoJump, and the crop request code hands the cropped file to
 * handleCropResult, which uploads it through uploadImg when the avatar flow asks for that. A
 * single upload replaces the previously uploaded object and then tells the account or school
 * presenter. Multi-image uploads count their completions in shared fields and post the collected
 * keys over EventBus. Fields such as mPhotoPath, uploadFile, md5Path and lastMd5Path carry state
 * from one call to the next, so one instance should serve one screen's whole flow.
 */
package com.obranor.teach.android.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nanchen.compresshelper.CompressHelper;
import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.event.MulImgUploadEvent;
import com.obranor.teach.android.event.UpdateMulImgEvent;
import com.obranor.teach.android.moudle.account.presenter.IAccountPresenter;
import com.obranor.teach.android.moudle.school.presenter.impl.UpdateSchoolPresenterImpl;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class UploadPictureUtil {

    /**
     * Receives the activity results, shows and dismisses loading, and hosts the crop and camera
     * screens.
     */
    private BaseActivity activity;
    private OSS oss;
    /**
     * Written by takePhotoJump and read back when the camera result (request code 2) arrives, so
     * both must happen on the same instance; if it is still null, new File(null) throws.
     */
    private String mPhotoPath;
    /**
     * MD5 of the most recently uploaded avatar file, which is also its object key.
     */
    private String md5Path;
    /**
     * Key of the previously uploaded avatar. deletaLastImage removes that object, and an empty or
     * null value means there is nothing to delete.
     */
    private String lastMd5Path;
    /**
     * The last cropped or compressed file. uploadImg uploads it and onPickFileImageResult returns
     * it.
     */
    private File uploadFile;
    private SimpleDraweeView userPortraitImageView;
    /**
     * Set true when uploadImg succeeds and false when it fails.
     */
    private boolean isUpload;
    private IAccountPresenter iAccountPresenter;

    //压缩
    private File actualImageFile;
    private UpdateSchoolPresenterImpl updateSchoolPresenter;
    private Uri uploadUri;
    /**
     * One slot per multi-image upload. addMd5Paths fills it.
     */
    private String[] md5Paths;
    /**
     * Keys for uploadMulImg, filled by position so the list order matches fileList no matter which
     * upload finishes first.
     */
    private List<String> mulMd5PathList;
    private String schoolId;
    private boolean isSchool;
    private String businessMd5Path, idCardPreMd5Path, idCardBehMd5Path;
    public static final int TYPE_IDCARD_BEH = 3;
    public static final int TYPE_IDCARD_PRE = 2;
    public static final int TYPE_BUSINESS = 1;
    //更新时的变量
    private TreeMap<Integer,String> updateMulMd5pathMap;
    /**
     * Number of successful uploads needed before the completion event is posted.
     */
    private int uploadFileSize;
    private int uploadSuccessSize = 0;
    /**
     * Only uploadUpdateMulImg sets this. uploadMulImg does not reset it, so a later uploadMulImg
     * call on the same instance still takes the update branch.
     */
    private boolean isUpdate = false;

    /**
     * For compress and multi-upload use. The image view and both presenters stay null, so nothing
     * is previewed and no presenter is told.
     */
    public UploadPictureUtil(BaseActivity activity, OSS oss) {
        this.activity = activity;
        this.oss = oss;
    }

    /**
     * Avatar flow: with no school presenter, handleCropResult shows the cropped image in the view
     * instead of keeping its Uri.
     */
    public UploadPictureUtil(String md5Path, String mPhotoPath, String lastMd5Path, File uploadFile, BaseActivity activity, SimpleDraweeView userPortraitImageView, OSS oss, IAccountPresenter iAccountPresenter, boolean isUpload) {
        this.md5Path = md5Path;
        this.mPhotoPath = mPhotoPath;
        this.lastMd5Path = lastMd5Path;
        this.uploadFile = uploadFile;
        this.activity = activity;
        this.userPortraitImageView = userPortraitImageView;
        this.oss = oss;
        this.iAccountPresenter = iAccountPresenter;
        this.isUpload = isUpload;
    }

    /**
     * School logo flow: the non-null presenter makes handleCropResult keep the cropped Uri in
     * uploadUri for updateSchoolLogo. If an account presenter is passed too, uploadImg calls both.
     */
    public UploadPictureUtil(String md5Path, String mPhotoPath, String lastMd5Path, File uploadFile, BaseActivity activity, SimpleDraweeView userPortraitImageView, OSS oss, IAccountPresenter iAccountPresenter, boolean isUpload, String schoolId, UpdateSchoolPresenterImpl mPresenter) {
        this.md5Path = md5Path;
        this.mPhotoPath = mPhotoPath;
        this.lastMd5Path = lastMd5Path;
        this.uploadFile = uploadFile;
        this.activity = activity;
        this.userPortraitImageView = userPortraitImageView;
        this.oss = oss;
        this.iAccountPresenter = iAccountPresenter;
        this.isUpload = isUpload;
        this.updateSchoolPresenter = mPresenter;
        this.schoolId = schoolId;
    }

    /**
     * Square-capped (500 by 500) crop flow that uploads as soon as the crop returns. uploadImg
     * sets md5Path before it starts the async put, so after a crop result the key returned here is
     * already the new file's MD5 while the upload may still be running. For other request codes it
     * returns whatever the field held.
     */
    public String onPickUploadImageResult(int requestCode, int resultCode, Intent data) {

        // Each request code is checked independently, and a UCrop error result is handled
        // separately from OK results.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // Assumes an OK gallery result carries an Intent; a null data throws here.
                Uri imageUri = data.getData();
                ContentResolver resolver = this.activity.getContentResolver();
                if (imageUri != null) {
                    try {
                        // The decoded bitmap is thrown away, but an unreadable Uri throws
                        // IOException here, and that skips the crop.
                        MediaStore.Images.Media.getBitmap(resolver, imageUri);
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // Reads the file path from the DATA column only to get the extension,
                        // which decides whether cropping is allowed.
                        Cursor cursor = this.activity.managedQuery(imageUri, proj, null, null, null);
                        int fileColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        String imagePath = cursor.getString(fileColumn);
                        File imagefile = new File(imagePath);
                        String filePath = imagefile.getName();
                        // Text after the last dot, compared case-sensitively: "a.gif" is refused,
                        // while "a.GIF" goes on to crop. A name with no dot gives lastIndexOf -1,
                        // so the whole name is used.
                        String fileFormat = filePath.substring(filePath.lastIndexOf(".") + 1);
                        //gif 不支持裁剪，直接提示
                        if (!fileFormat.equals("gif")) {
                            startCropActivity(imageUri,500,500);
                        } else {
                            ToastUtil.shortShow(activity.getResources().getString(R.string.no_support_gif));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.shortShow(activity.getResources().getString(R.string.toast_cannot_retrieve_selected_image));
                }
            }
            if (requestCode == 2) {
                // The camera wrote its output to the path chosen in takePhotoJump.
                File imagefile = new File(mPhotoPath);
                Uri imageUri = Uri.fromFile(imagefile);
                if (imageUri != null) {
                    startCropActivity(imageUri,500,500);
                }
            }
            // uploadAble is true, so the cropped file is uploaded straight away.
            if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data, true);
            }
        }
        // Checked apart from the OK block because a crop failure comes back with
        // UCrop.RESULT_ERROR instead of RESULT_OK.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
        return md5Path;
    }

    /**
     * Same routing with a 1600 by 900 size cap and no upload. It returns the cropped file only for
     * the crop result, and null for every other code or result.
     */
    public File onPickFileImageResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                Uri imageUri = data.getData();
                ContentResolver resolver = this.activity.getContentResolver();
                if (imageUri != null) {
                    try {
                        MediaStore.Images.Media.getBitmap(resolver, imageUri);
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = this.activity.managedQuery(imageUri, proj, null, null, null);
                        int fileColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        String imagePath = cursor.getString(fileColumn);
                        File imagefile = new File(imagePath);
                        String filePath = imagefile.getName();
                        String fileFormat = filePath.substring(filePath.lastIndexOf(".") + 1);
                        //gif 不支持裁剪，直接提示
                        if (!fileFormat.equals("gif")) {
                            startCropActivity(imageUri,1600,900);
                        } else {
                            ToastUtil.shortShow(activity.getResources().getString(R.string.no_support_gif));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.shortShow(activity.getResources().getString(R.string.toast_cannot_retrieve_selected_image));
                }
            }
            if (requestCode == 2) {
                File imagefile = new File(mPhotoPath);
                Uri imageUri = Uri.fromFile(imagefile);
                if (imageUri != null) {
                    startCropActivity(imageUri,1600,900);
                }
            }
            if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data, false);
                // If the crop output Uri was null, handleCropResult leaves uploadFile unchanged,
                // so this returns the earlier file, or null.
                return uploadFile;

            }
        }
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);

        }
        return null;
    }
    /**
     * Skips cropping: the picked or photographed image is compressed and returned. Any other code,
     * a failure or a non-OK result gives null.
     */
    public File onPickImageCompressResult(int requestCode,int resultCode,Intent data){
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                Uri imageUri = data.getData();
                if (imageUri != null) {
                    return compressImage(imageUri);
                } else {
                    ToastUtil.shortShow(activity.getResources().getString(R.string.toast_cannot_retrieve_selected_image));
                }
            }
            if (requestCode == 2) {
                File imagefile = new File(mPhotoPath);
                Uri imageUri = Uri.fromFile(imagefile);
                if (imageUri != null) {
                    return compressImage(imageUri);
                }
            }
        }
        return null;
    }
    /**
     * Gets a File for the Uri from FileUtil.from, keeps the compressed copy in uploadFile and
     * previews it when a view is set.
     */
    private File compressImage(Uri uri) {
        try {
            actualImageFile = FileUtil.from(activity, uri);
            if (actualImageFile != null) {
                uploadFile = CompressHelper.getDefault(activity).compressToFile(actualImageFile);
                if (userPortraitImageView != null) {
                    userPortraitImageView.setImageURI(Uri.fromFile(uploadFile));
                }
                return uploadFile;
            } else {
                ToastUtil.shortShow("请选择一张图片!");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes to a new cache file named "CropImage", then the current millis, then ".jpg", so crops
     * never overwrite each other. The aspect ratio is fixed at 1:1 for every caller; width and
     * height only cap the output size. The result returns to the activity under
     * UCrop.REQUEST_CROP.
     */
    public void startCropActivity(@NonNull Uri uri,int width,int height) {
        String destinationFileName = "CropImage";
        destinationFileName += System.currentTimeMillis();
        destinationFileName += ".jpg";

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), destinationFileName)));
        uCrop = uCrop.withAspectRatio(1, 1);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(80);
        options.setMaxBitmapSize(500);
        options.withMaxResultSize(width, height);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        // The later call wins, so freestyle cropping ends up off.
        options.setFreeStyleCropEnabled(false);
        uCrop.withOptions(options);
        uCrop.start(activity);
    }

    public void handleCropResult(@NonNull Intent result, boolean uploadAble) {
        final Uri resultUri = UCrop.getOutput(result);

        if (resultUri != null) {
            try {
                // The school flow keeps the Uri for updateSchoolLogo; otherwise the crop is only
                // previewed.
                if (updateSchoolPresenter != null) {
                    uploadUri = resultUri;
                } else {
                    if (userPortraitImageView != null) {
                        userPortraitImageView.setImageURI(resultUri);
                    }
                }
            } catch (Exception e) {
                ToastUtil.shortShow(e.getMessage());
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // UCrop's output is a file Uri, so its path names the cropped file on disk.
            uploadFile = new File(resultUri.getPath());

            if (uploadAble) {
                    uploadImg();
            }
        } else {
            ToastUtil.shortShow(activity.getResources().getString(R.string.toast_cannot_retrieve_cropped_image));
        }
    }

    /**
     * Uploads uploadFile as the new avatar. Loading shown here is dismissed only in the callbacks
     * or by the presenters.
     */
    public void uploadImg() {

        activity.showLoading();
        // The key is the content MD5 and is computed synchronously, before the async put.
        md5Path = OSSTool.getFileMD5(uploadFile);
        String uploadFilePath = uploadFile.getAbsolutePath();

        // Keys are the file's MD5, so identical image content always maps to the same object key.
        // Avatars go to the "obranor-avatar" bucket; multi-image uploads go to "obranor-default".
        PutObjectRequest put = new PutObjectRequest("obranor-avatar", md5Path, uploadFilePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Runs before lastMd5Path is overwritten below; deletaLastImage reads lastMd5Path,
                // so swapping the order would delete the object that was just uploaded instead of
                // the previous one. The same content has the same key, so its object is kept.
                if (!md5Path.equals(lastMd5Path)) {
                    deletaLastImage();
                }
                isUpload = true;
                lastMd5Path = md5Path;
                Log.d("yip", "UploadSuccess"+lastMd5Path);
                // When neither presenter is set, dismissLoading runs twice, once in each else
                // branch. When a presenter is set, its call takes the place of that dismissal.
                if (iAccountPresenter != null) {
                    iAccountPresenter.updateAvatar(activity, activity, "", md5Path);
                } else {
                    activity.dismissLoading();
                }
                if (updateSchoolPresenter != null) {
                    updateSchoolPresenter.updateSchoolLogo(activity, activity, "", schoolId, md5Path,uploadUri);
                } else {
                    activity.dismissLoading();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                activity.dismissLoading();
                isUpload = false;
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads every element except the last. With 4 files, indices 0 to 2 are sent, uploadFileSize
     * is 3, and MulImgUploadEvent is posted on the third success. A list of size 0 or 1 uploads
     * nothing and posts no event.
     */
    public void uploadMulImg(List<File> fileList) {
        uploadSuccessSize = 0;//每次上传都要置 0
        mulMd5PathList = new ArrayList<>();
        // Placeholders so that set(position) in the callback works whatever order the uploads
        // finish in.
        for (int i = 0; i < fileList.size() - 1; i++) {
            mulMd5PathList.add("");
        }
        if (fileList.size() > 1) {
            uploadFileSize = fileList.size()-1;
            // One slot per upload, for addMd5Paths.
            md5Paths = new String[uploadFileSize];
            for (int i = 0; i < uploadFileSize; i++) {
                File imageFile = fileList.get(i);
                uploadFile(i, imageFile);
            }
        }
    }

    /**
     * Uploads each non-null file under its map key as the position. The caller's uploadFileSize
     * must equal the number of non-null files: if it is larger, UpdateMulImgEvent never fires. The
     * keys are written into the caller's map.
     */
    public void uploadUpdateMulImg( TreeMap<Integer,File> fileMap, TreeMap<Integer,String> updateMulMd5pathMap, int uploadFileSize, boolean isUpdate) {
        uploadSuccessSize = 0;//每次上传都要置 0
        this.uploadFileSize = uploadFileSize;
        this.updateMulMd5pathMap = updateMulMd5pathMap;
        this.isUpdate = isUpdate;
        Iterator<Map.Entry<Integer, File>> iterator = fileMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, File> entry = iterator.next();
            File file = entry.getValue();
            Integer key = entry.getKey();
            if (file != null) {
                uploadFile(key, file);
            }
        }
    }

    /**
     * Fills the slot of one of uploadMulImg's uploads. Returns the array only once every slot is
     * non-null; until then each call returns null, so the last missing path decides when the full
     * set comes back.
     */
    public String[] addMd5Paths(int i, String md5) {
        // Needs md5Paths sized by uploadMulImg and i below its length; otherwise it throws.
        md5Paths[i]= md5;

        for (String s : md5Paths) {
            if (s == null) {
                return null;
            }
        }
        return md5Paths;
    }

    /**
     * The local final md5Path hides the field, so each callback reports its own file's key and the
     * avatar state is left alone.
     */
    private void uploadFile(final int position, File imageFile) {
        final String md5Path = OSSTool.getFileMD5(imageFile);
        Log.i("yip", "uploadFile: ssssss" + md5Path);
        String uploadFilePath = imageFile.getAbsolutePath();

        // Uploaded to the shared multi-image bucket under the file's MD5, so two identical images
        // share one object key.
        PutObjectRequest put = new PutObjectRequest("obranor-default", md5Path, uploadFilePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });


        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Callbacks for several uploads can arrive on different threads. The lock makes
                // counting, storing the key and the completion check one step, so the event is
                // posted once, when the count reaches uploadFileSize (for example, on the third of
                // 3 successes).
                synchronized (UploadPictureUtil.this) {
                    uploadSuccessSize++;
                    Log.i("yip", "uploadFile: ssssss上传成功后" + md5Path);
                    if (isUpdate) {
                        updateMulMd5pathMap.put(position, md5Path);
                    } else {
                        mulMd5PathList.set(position,md5Path);
                    }
                    if (uploadSuccessSize == uploadFileSize) {
                        if (isUpdate) {
                            EventBus.getDefault().post(new UpdateMulImgEvent(updateMulMd5pathMap));
                        } else {
                            EventBus.getDefault().post(new MulImgUploadEvent(mulMd5PathList));
                        }
                    }
                }
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Each failed upload posts its own event with null, so two failures in one batch
                // post two null events, while the successes still count toward uploadSuccessSize.
                activity.dismissLoading();
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (isUpdate) {
                    EventBus.getDefault().post(new UpdateMulImgEvent(null));
                } else {
                    EventBus.getDefault().post(new MulImgUploadEvent(null));
                }
            }
        });
    }

    /**
     * Shows UCrop's error message, or a generic message when the Intent carries no error.
     */
    public void handleCropError(@NonNull Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("yip", "handleCropError: ", cropError);
            ToastUtil.shortShow(cropError.getMessage());
        } else {
            ToastUtil.shortShow(activity.getResources().getString(R.string.toast_unexpected_error));
        }
    }

    /**
     * Removes the previous avatar object from the avatar bucket. The check puts "".equals first,
     * so a null key does not throw before the null test.
     */
    public void deletaLastImage() {

        if ("".equals(lastMd5Path) || lastMd5Path == null) {

            return;
        }

        // Runs asynchronously; a failure is only logged, so the old object may stay.
        DeleteObjectRequest delete = new DeleteObjectRequest("obranor-avatar", lastMd5Path);

        oss.asyncDeleteObject(delete, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                Log.d("asyncCopyAndDelObject", "success!");

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
            }
        });

    }


    /**
     * 打开照相界面
     */
    public void takePhotoJump() {

        // Starts the camera only when some app can handle the capture Intent. It first creates an
        // empty file in the external storage root so the camera has a target path.
        Intent it = new Intent("android.media.action.IMAGE_CAPTURE");
        ComponentName cn = it.resolveActivity(activity.getPackageManager());
        try {
            if (cn != null) {
                mPhotoPath = Environment.getExternalStorageDirectory().getPath()
                        + File.separator
                        + getPhotoFileName();
                File mPhotoFile = new File(mPhotoPath);

                if (!mPhotoFile.exists()) {
                    mPhotoFile.createNewFile();
                }
                if (mPhotoFile.exists()) {
                    // Below API 24 a file Uri is passed. From API 24 on, handing a file Uri to
                    // another app throws FileUriExposedException, so a MediaStore content Uri for
                    // the same path is inserted and used instead.
                    if (Build.VERSION.SDK_INT < 24) {
                        it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
                        // Request code 2 is the camera case that the onPick methods read back
                        // through mPhotoPath.
                        activity.startActivityForResult(it, 2);
                    } else {
                        ContentValues contentValues = new ContentValues(1);
                        contentValues.put(MediaStore.Images.Media.DATA, mPhotoFile.getAbsolutePath());
                        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        it.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        activity.startActivityForResult(it, 2);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.shortShow(activity.getResources().getString(R.string.toast_unexpected_error));
        }
    }


    /**
     * The quoted 'IMG' stays literal, so names look like IMG_ then the date and time to the
     * second, then ".jpg". Two photos started within the same second get the same name.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }



}
