/*
 * Screen that creates a new student or edits an existing one, and update mode is chosen when a
 * student detail arrives in the intent. onCreate reads the intent, initUI fills the form and sets
 * up the text watchers and presenters, and initOSS builds the storage client used for avatar
 * uploads. Clicks go through onViewClicked to the pickers, the parent screens, the image flow
 * (permission checks, PictureDialog, then onActivityResult) or the save request, and the edited
 * parent list comes back through a ParentListEvent. Save results arrive in onStudentResult or
 * onUpdateResult, which post EventBus refreshes and close the screen after a confirm, the back key
 * or an 800 ms delay. Both the back button and the back key go through returnPrevious, which asks
 * before discarding edits.
 */
package com.obranor.teach.android.moudle.student.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.bigkoo.pickerview.OptionsPickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BasePictureBottomDialog;
import com.obranor.teach.android.bean.AddStudentSuccessBean;
import com.obranor.teach.android.bean.ClassListBean;
import com.obranor.teach.android.bean.ParentBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.StudentBean;
import com.obranor.teach.android.bean.StudentDetailBean;
import com.obranor.teach.android.dialog.PictureDialog;
import com.obranor.teach.android.event.MulStudentJoinClassEvent;
import com.obranor.teach.android.event.ParentListEvent;
import com.obranor.teach.android.event.ShowStudentDetailEvent;
import com.obranor.teach.android.event.UpdateClassListEvent;
import com.obranor.teach.android.event.UpdateLessonDetailEvent;
import com.obranor.teach.android.event.UpdateStuListEvent;
import com.obranor.teach.android.event.UpdateStudentDetailEvent;
import com.obranor.teach.android.moudle.classes.presenter.impl.JoinableClassPresenterImpl;
import com.obranor.teach.android.moudle.classes.view.IJoinableClassView;
import com.obranor.teach.android.moudle.parent.ui.AddParentActivity;
import com.obranor.teach.android.moudle.parent.ui.ParentManagerActivity;
import com.obranor.teach.android.moudle.student.presenter.impl.AddStudentPresenterImpl;
import com.obranor.teach.android.moudle.student.view.IAddStudentView;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.PickViewUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.utils.UploadPictureUtil;
import com.obranor.teach.android.utils.permission.AfterPermissionGranted;
import com.obranor.teach.android.utils.permission.EasyPermissions;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * IAddStudentView receives add and update results from mPresenter, OnClickBottomItemListener
 * receives the PictureDialog choice, and IJoinableClassView receives the class-join result from
 * mJoinPresenter.
 */
public class AddStudentActivity extends BaseActivity
        implements IAddStudentView, BasePictureBottomDialog.OnClickBottomItemListener, IJoinableClassView {

    private static final String SAMPLE_CROPPED_IMAGE_NAME = "CropImage";
    private int index = -1;

    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.username_or_age_txt)
    EditText mUsernameTxt;
    @Bind(R.id.sex_txt)
    EditText mSexTxt;
    @Bind(R.id.birthday_txt)
    EditText mBirthdayTxt;
    @Bind(R.id.parent_info_txt)
    EditText mParentInfoTxt;
    @Bind(R.id.add_stu_btn_save)
    TextView mBtnSave;
    @Bind(R.id.class_container)
    RelativeLayout mClassContainer;
    @Bind(R.id.parent_container)
    RelativeLayout mParentContainer;
    @Bind(R.id.username_or_age_container)
    RelativeLayout mUserNameContainer;
    @Bind(R.id.sex_container)
    RelativeLayout mSexContainer;
    @Bind(R.id.birthday_container)
    RelativeLayout mBirthdayContainer;
    @Bind(R.id.add_upload_img_container)
    RelativeLayout mUploadContainer;
    @Bind(R.id.add_upload_desc)
    TextView mUploadDesc;
    @Bind(R.id.add_default_img)
    SimpleDraweeView mDefaultImg;
    private boolean controlAble; //是否可编辑
    /**
     * These four values are handed to UploadPictureUtil when it is built; this class never assigns
     * them after their initial values.
     */
    private String lastMd5Path;
    private String mPhotoPath;
    private File uploadFile;
    /**
     * Starts empty, which returnPrevious and the save request read as no new avatar; each
     * onActivityResult replaces it with whatever the upload helper returns.
     */
    private String md5Path = "";
    private boolean isUpload = false;
    /**
     * Text first shown in update mode; returnPrevious compares the fields against it to decide
     * whether to warn about unsaved edits. In add mode these stay null and are not read.
     */
    private String oldGenderString;
    private String oldBirthday;
    private String oldParentString;
    private UploadPictureUtil mUploadPictureUtil;
    private StudentBean.DataBeanX.DataBean userBean;
    /**
     * Parents sent with the save request. After onCreate it is never null, and getParentList
     * clears and refills this same list instead of replacing it.
     */
    private List<ParentBean> parentList;
    private AddStudentPresenterImpl mPresenter;
    private OSS oss;
    private boolean isUpdate = false;
    private String stuName;
    /**
     * Profile gender code from userBean in update mode (1 shown as man, 2 as woman, anything else
     * blank); it stays 0 in add mode and is read only to preselect the sex picker.
     */
    private int gender;
    private SimpleDateFormat dateFormat;
    /**
     * 0, the default when the intent has no classId, means the new student is not joined to any
     * class after creation.
     */
    private int classId;
    private int studentId;
    private boolean isSave;
    private PictureDialog pictureDialog;
    private OptionsPickerView pvCustomOptions;
    private List<String> cardItem;
    private JoinableClassPresenterImpl mJoinPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_student);
        EventBus.getDefault().register(this);

        // stuDetail and stu_pList are the same keys this screen puts on the ParentManagerActivity
        // intent.
        userBean = (StudentBean.DataBeanX.DataBean) getIntent().getSerializableExtra("stuDetail");
        parentList = (List<ParentBean>) getIntent().getSerializableExtra("stu_pList");
        classId = getIntent().getIntExtra("classId", 0);
        controlAble = getIntent().getBooleanExtra("controlAble", false);
        // A missing parent list becomes an empty one, so the size checks in save and the clear in
        // getParentList can use it directly.
        if (parentList == null) {
            parentList = new ArrayList<>();
        }
        initUI();
        initOSS();
    }

    private void initUI() {
        mClassContainer.setVisibility(View.GONE);
        mBtnBack.setVisibility(View.VISIBLE);
        if (userBean != null && parentList != null) {//更新操作
            isUpdate = true;
            // In update mode the name and parent fields start with content and the sex field is
            // flagged unfilled, as these arguments say.
            initBtnAndListener(true, false, true);
            mTitle.setText(getResources().getString(R.string.update_student_info));
            stuName = userBean.getUserProfile().getName();
            mUsernameTxt.setText(stuName);
            mUploadDesc.setVisibility(View.GONE);
            if (userBean.getUserProfile().getAvatar() != null) {
                // The avatar URL is loaded into the Fresco view; without an avatar the bundled
                // default icon is shown.
                mDefaultImg.setImageURI(Uri.parse(userBean.getUserProfile().getAvatar().getUrl()));
            } else {
                mDefaultImg.setImageResource(R.mipmap.icon_user_default);
            }
            studentId = userBean.getId();
            gender = userBean.getUserProfile().getGender();
            // Gender 1 shows man, 2 shows woman, and any other code leaves the field blank; the
            // text shown is also kept as oldGenderString.
            if (gender == 1) {
                oldGenderString = getString(R.string.sex_man);
                mSexTxt.setText(oldGenderString);
            } else {
                if (gender == 2) {
                    oldGenderString = getString(R.string.sex_woman);
                    mSexTxt.setText(oldGenderString);
                } else {
                    oldGenderString = "";
                    mSexTxt.setText(oldGenderString);
                }
            }
            String birthday = userBean.getUserProfile().getBirthday();
            if (birthday != null && !"".equals(birthday)) {
                // The last character of the stored birthday is dropped, and the remaining yyyyMMdd
                // digits are rewritten with hyphens as yyyy-MM-dd. A parse failure leaves the
                // field blank and oldBirthday null.
                birthday = birthday.substring(0, birthday.length() - 1);
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date1 = format.parse(birthday);
                    oldBirthday = dateFormat.format(date1);
                    mBirthdayTxt.setText(oldBirthday);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Summary for the parent field: with one or two parents all phones are joined by 、, so
            // A and B give A、B. With three or more only the first two appear, so A, B, C give
            // A、B..., and the loop stops after the second.
            String parentInfos = "";
            for (int i = 0; i < parentList.size(); i++) {
                String phone = parentList.get(i).getPhoneNumber().getPhone();
                if (parentList.size() > 2) {
                    if (i == 0) {
                        parentInfos = parentInfos + phone + "、";
                    } else if (i == 1) {
                        parentInfos = parentInfos + phone + "...";
                        break;
                    }
                } else {
                    parentInfos = parentInfos + phone + (i == parentList.size() - 1 ? "" : "、");
                }
            }
            // Kept for returnPrevious, which compares by text, so getParentList builds its summary
            // with the same rules.
            oldParentString = parentInfos;
            mParentInfoTxt.setText(parentInfos);
        } else {//添加操作
            isUpdate = false;
            mTitle.setText(getResources().getString(R.string.add_stu));
            initBtnAndListener(false, false, false);

        }
        // Sex, birthday and parent are filled only through pickers or other screens, so these
        // fields take no focus and no long-press menu, while clicks still reach onViewClicked.
        mParentInfoTxt.setFocusable(false);
        mBirthdayTxt.setFocusable(false);
        mSexTxt.setFocusable(false);
        mBirthdayTxt.setLongClickable(false);
        mSexTxt.setLongClickable(false);
        mParentInfoTxt.setLongClickable(false);
        //隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Both presenters get this activity as their view and report back through the interface
        // callbacks below.
        mPresenter = new AddStudentPresenterImpl(this);
        mJoinPresenter = new JoinableClassPresenterImpl(this);

    }

    /**
     * Save starts unclickable. The three watchers share one TreeMap keyed by field id, along with
     * the save button, so a state written by one watcher is visible to the others; the flags give
     * each field's starting entry. The birthday field gets no watcher.
     */
    private void initBtnAndListener(boolean nameFlag, boolean sexFlag, boolean parentFlag) {
        mBtnSave.setClickable(false);
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mUsernameTxt.getId(), nameFlag);
        mEditTextIsFillMap.put(mSexTxt.getId(), sexFlag);
        mEditTextIsFillMap.put(mParentInfoTxt.getId(), parentFlag);
        mUsernameTxt.addTextChangedListener(new CustomTextWatcher(this, mUsernameTxt.getId(), mEditTextIsFillMap, mBtnSave));
        mSexTxt.addTextChangedListener(new CustomTextWatcher(this, mSexTxt.getId(), mEditTextIsFillMap, mBtnSave));
        mParentInfoTxt.addTextChangedListener(new CustomTextWatcher(this, mParentInfoTxt.getId(), mEditTextIsFillMap, mBtnSave));
    }

    /**
     * Builds the OSS client that UploadPictureUtil uses: 15 s connect and socket timeouts, at most
     * 5 concurrent requests, 2 retries on error, and SDK logging turned on.
     */
    public void initOSS() {
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000);
        conf.setSocketTimeout(15000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSLog.enableLog();
        oss = new OSSClient(getApplicationContext(), "http://oss-cn-shanghai.aliyuncs.com", credentialProvider, conf);
    }

    @OnClick({R.id.add_stu_btn_save, R.id.master_btn_back, R.id.parent_container, R.id.parent_info_txt, R.id.username_or_age_container,
            R.id.username_or_age_txt, R.id.sex_container, R.id.sex_txt, R.id.birthday_txt, R.id.birthday_container, R.id.add_crop_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                returnPrevious();
                break;
            case R.id.add_stu_btn_save:
                // A true result from either empty check stops the save here; the birthday is
                // optional and is passed as the EditText itself.
                if (EditTextUtil.judgeIsEmpty(mUsernameTxt, getResources().getString(R.string.name_is_empty)) || EditTextUtil.judgeIsEmpty(mSexTxt, getResources().getString(R.string.sex_is_empty))) {
                    return;
                }
                // At least one parent is required; with none, only a toast is shown and no request
                // is sent.
                if (parentList == null || parentList.size() == 0) {
                    ToastUtil.shortShow(getResources().getString(R.string.parent_is_empty));
                } else {
                    // Loading shows and save is disabled until onStudentResult or onUpdateResult
                    // re-enables it, so a second tap cannot send another request meanwhile.
                    showLoading();
                    ClickUtil.clickEnable(false, this, mBtnSave);
                    // Update sends studentId as a string; add sends no id.
                    if (isUpdate) {//更新结果
                        mPresenter.onUpdateStudentRequest(this, this, "", parentList, mUsernameTxt.getText().toString(),
                                mSexTxt.getText().toString(), mBirthdayTxt, md5Path, "" + studentId);
                    } else {//添加结果
                        mPresenter.onAddStudentRequest(this, this, "", parentList, mUsernameTxt.getText().toString(),
                                mSexTxt.getText().toString(), mBirthdayTxt, md5Path);
                    }
                }
                break;
            case R.id.parent_container:
            case R.id.parent_info_txt:
                ClickUtil.clickEffect(mParentContainer);
                Intent intent = new Intent();
                // With parents already chosen, the manager screen gets the current list and
                // student; otherwise the add-parent screen opens directly. This screen learns the
                // new list only through getParentList.
                if (parentList != null && parentList.size() != 0) {
                    intent.setClass(this, ParentManagerActivity.class);
                    intent.putExtra("controlAble", true);
                    intent.putExtra("stuDetail", userBean);
                    intent.putExtra("stu_pList", (Serializable) parentList);
                    intent.putExtra("isCreateStudent", true);
                } else {
                    intent.setClass(this, AddParentActivity.class);
                    intent.putExtra("jumpManager", true);
                }
                if (stuName != null && !"".equals(stuName)) {
                    intent.putExtra("stuName", stuName);
                }
                if (mUsernameTxt.getText() != null && !StringUtil.isEmpty(mUsernameTxt.getText().toString())) {
                    // Passes a default parent label made of the typed name followed by 的家长.
                    intent.putExtra("parent", mUsernameTxt.getText().toString() + "的家长");
                }
                if (userBean != null) {
                    intent.putExtra("isStu", true);
                }
                startActivity(intent);
                break;
            case R.id.add_crop_container:
                // The upload helper is built once, on the first avatar click, and reused for later
                // picks and for onActivityResult.
                if (mUploadPictureUtil == null) {
                    mUploadPictureUtil = new UploadPictureUtil(md5Path, mPhotoPath, lastMd5Path, uploadFile,
                            this, mDefaultImg, oss, null, isUpload);
                }
                pickFromGallery();
                break;
            case R.id.username_or_age_container:
            case R.id.username_or_age_txt:
                ClickUtil.clickEffect(mUserNameContainer);
                break;
            case R.id.sex_container:
            case R.id.sex_txt:
                ClickUtil.clickEffect(mSexContainer);
                // Options are rebuilt on each click, with index 0 man and 1 woman; gender 2
                // preselects woman, while any other value, including the 0 of add mode, preselects
                // man.
                cardItem = new ArrayList<>();
                cardItem.add(getString(R.string.sex_man));
                cardItem.add(getString(R.string.sex_woman));
                pvCustomOptions = PickViewUtil.initOptionPickView(AddStudentActivity.this, cardItem, mSexTxt);
                pvCustomOptions.setSelectOptions(gender == 2 ? 1 : 0);
                break;
            case R.id.birthday_container:
            case R.id.birthday_txt:
                ClickUtil.clickEffect(mBirthdayContainer);
                this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Calendar selectedDate = Calendar.getInstance();
                // The wheel starts at the stored birthday when editing a student who has one,
                // using the same trimmed yyyyMMdd parse as initUI. Otherwise it starts at 1
                // January five years before the current year, so in year Y it opens at Y-5.
                if (isUpdate) {
                    if (userBean != null) {
                        String birthday = userBean.getUserProfile().getBirthday();
                        if (birthday != null && !"".equals(birthday)) {
                            birthday = birthday.substring(0, birthday.length() - 1);
                            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                            try {
                                Date date1 = format.parse(birthday);
                                selectedDate.setTime(date1);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Date date = new Date();
                            SimpleDateFormat format = new SimpleDateFormat("yyyy");
                            String format1 = format.format(date);
                            int i = Integer.parseInt(format1);
                            selectedDate.set(i - 5, 0, 1);
                        }
                    }
                } else {
                    Date date = new Date();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy");
                    String format1 = format.format(date);
                    int i = Integer.parseInt(format1);
                    selectedDate.set(i - 5, 0, 1);
                }
                // The selectable range runs from the fixed lower bound set here up to today, which
                // is built from the parts of today's yyyy-MM-dd text.
                Calendar startDate = Calendar.getInstance();
                startDate.set(1900, 0, 23);
                Date date = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String format1 = dateFormat.format(date);
                String[] split = format1.split("-");
                int yearOther = Integer.parseInt(split[0]);
                int monthOther = Integer.parseInt(split[1]);
                int dayOther = Integer.parseInt(split[2]);
                Calendar endDate = Calendar.getInstance();
                endDate.set(yearOther, monthOther - 1, dayOther);//因为 calendar 的月份是从 0 月到 11 月
                // The picker writes the chosen date into mBirthdayTxt using the local yyyy-MM-dd
                // format.
                PickViewUtil.initTimePickView(AddStudentActivity.this, selectedDate, startDate, endDate, mBirthdayTxt, dateFormat);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent through returnPrevious, so the system never closes the screen
        // without the unsaved-edit check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnPrevious();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void returnPrevious() {
        // Add mode closes without asking only when all four fields are empty and no avatar has
        // been uploaded.
        if (!isUpdate) {
            boolean userNameIsEmpty = EditTextUtil.judgeIsEmpty(mUsernameTxt);
            boolean sexIsEmpty = EditTextUtil.judgeIsEmpty(mSexTxt);
            boolean isEmpty = EditTextUtil.judgeIsEmpty(mBirthdayTxt);
            boolean parentIsEmpty = EditTextUtil.judgeIsEmpty(mParentInfoTxt);
            if (userNameIsEmpty && sexIsEmpty && isEmpty && parentIsEmpty && "".equals(md5Path)) {
                finish();
            } else {
                initWarningDialog();
            }
        } else {
            // Update mode closes without asking when the name, parent text and sex still match
            // their starting values and no new avatar exists. The birthday is compared only when
            // one was loaded at start.
            if ((stuName.equals(mUsernameTxt.getText().toString())) && (oldParentString.equals(mParentInfoTxt.getText().toString()))
                    && (oldGenderString.equals(mSexTxt.getText().toString())) && "".equals(md5Path)) {
                if (oldBirthday != null) {
                    if (oldBirthday.equals(mBirthdayTxt.getText().toString())) {
                        finish();
                    } else {
                        initWarningDialog();
                    }
                } else {
                    finish();
                }
            } else {
                initWarningDialog();
            }
        }
    }

    private void initWarningDialog() {//提示当前编辑过的内容未保存 是否要保存 点击确认按钮后退出且不保存数据
        final SweetAlertDialog finishWarningDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        finishWarningDialog.setConfirmText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel))
                .setContentText(getString(R.string.current_info_no_save))
                .setTitleText(getString(R.string.save_tips));
        finishWarningDialog.show();
        // Only confirm is wired: it dismisses the dialog if it is still showing and finishes
        // without saving; cancel is left to the dialog's own handling.
        finishWarningDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                if (finishWarningDialog.isShowing()) {
                    finishWarningDialog.dismiss();
                }
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result code goes to the upload helper, and md5Path takes its return value. An
        // empty value means no new image, and both save and returnPrevious read md5Path that way.
        // The helper is normally created by the add_crop_container click. If the screen was
        // recreated while a picker was open, it is created here the same way.
        if (mUploadPictureUtil == null) {
            mUploadPictureUtil = new UploadPictureUtil(md5Path, mPhotoPath, lastMd5Path, uploadFile,
                    this, mDefaultImg, oss, null, isUpload);
        }
        md5Path = mUploadPictureUtil.onPickUploadImageResult(requestCode, resultCode, data);
        // A non-empty result also hides the upload hint, as initUI does from the start in update
        // mode.
        if (!StringUtil.isEmpty(md5Path)) {
            mUploadDesc.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStudentResult(final AddStudentSuccessBean studentSuccessBean) {
        switch (studentSuccessBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                // isSave is a one-shot guard. The confirm button, the back key and the 800 ms timer
                // all check and clear it, so between them the detail screen opens only once.
                isSave = true;
                // With a class given, the screen waits for onSingleStuJoinClassResult, which
                // closes it after 800 ms, and the loading dialog stays until that callback.
                if(classId != 0){//还需要将学生同时添加到指定班级
                    mJoinPresenter.singleStudentJoinClasses(this,this,"",""+classId,""+studentSuccessBean.getData().getId());
                }else {
                    // finishLoading may return null; in that case only the 800 ms timer opens the
                    // detail screen.
                    final SweetAlertDialog sweetAlertDialog = finishLoading();
                    if (sweetAlertDialog != null) {
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                if (isSave) {
                                    isSave = false;
                                    saveStudentToDetail(studentSuccessBean);
                                }
                            }
                        });
                        sweetAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK && isSave) {
                                    isSave = false;
                                    saveStudentToDetail(studentSuccessBean);
                                }
                                return false;
                            }
                        });
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isSave) {
                                isSave = false;
                                saveStudentToDetail(studentSuccessBean);
                            }
                        }
                    }, 800L);
                }
                // Posted on both success paths, before any delayed close runs.
                EventBus.getDefault().post(new UpdateStuListEvent());
                break;
            default:
                dismissLoading();
                ToastUtil.shortShow(studentSuccessBean.getResultText());
                break;
        }
        // Runs on success and failure alike and undoes the disable made when save was tapped.
        ClickUtil.clickEnable(true, this, mBtnSave);
    }

    /**
     * Round-trips through Gson to turn the add response's data into the StudentBean type the
     * detail event carries; fields match by JSON name, so fields the two types do not share are
     * dropped or left at defaults.
     */
    private void saveStudentToDetail(AddStudentSuccessBean studentSuccessBean) {
        String json = GsonUtil.getGsonInstance().toJson(studentSuccessBean.getData());
        StudentBean.DataBeanX.DataBean dataBean = GsonUtil.getGsonInstance().fromJson(json, StudentBean.DataBeanX.DataBean.class);
        EventBus.getDefault().post(new ShowStudentDetailEvent(dataBean));
        finish();
    }

    @Override
    public void onUpdateResult(final StudentDetailBean resultBean) {
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                // Same one-shot isSave guard as the add path, but no confirm listener is set, so
                // only the back key or the 800 ms timer closes. Whichever comes first posts the
                // list and detail refreshes and finishes.
                isSave = true;
                final SweetAlertDialog sweetAlertDialog = finishLoading();
                if (sweetAlertDialog != null) {
                    sweetAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && isSave) {
                                isSave = false;
                                EventBus.getDefault().post(new UpdateStuListEvent());
                                EventBus.getDefault().post(new UpdateStudentDetailEvent(resultBean));
                                finish();
                            }
                            return false;
                        }
                    });
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isSave) {
                            isSave = false;
                            EventBus.getDefault().post(new UpdateStuListEvent());
                            EventBus.getDefault().post(new UpdateStudentDetailEvent(resultBean));
                            finish();
                        }
                    }
                }, 800L);
                break;
            default:
                dismissLoading();
                // Failures show the tip mapped from the result code, while the add path shows the
                // server's result text.
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        ClickUtil.clickEnable(true, this, mBtnSave);
    }

    @AfterPermissionGranted(127)
    public void pickFromGallery() {
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                EasyPermissions.requestPermissions(this,
                        getString(R.string.rationale_sd_card), 127,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            cameraTask();
        }
    }

    @AfterPermissionGranted(124)
    private void cameraTask() {
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                EasyPermissions.requestPermissions(this,
                        getString(R.string.rationale_camera), 124,
                        Manifest.permission.CAMERA);
        } else {
            // The dialog reports the chosen item to onClickItem.
            pictureDialog = new PictureDialog(this, getString(R.string.upload_student_head_img), this);
            pictureDialog.show();
        }
    }

    /**
     * Gallery pick with request code 1; its result reaches onActivityResult, which hands it to the
     * upload helper.
     */
    private void selectPhotoJump() {
        Intent intent_photo = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent_photo, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so events stop reaching this screen once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getParentList(ParentListEvent parentListEvent) {
        String parentTxt = "";
        List<ParentBean> pList = parentListEvent.getParentBeanList();
        if (parentList != null) {
            parentList.clear();
        }
        if (pList != null && pList.size() != 0) {
            for (int i = 0; i < pList.size(); i++) {
                String phoneNum;
                ParentBean.PhoneNumberBean phoneNumber = pList.get(i).getPhoneNumber();
                // Uses the nested phone number when present and non-empty, otherwise the parent's
                // own phone field.
                if (phoneNumber != null && !StringUtil.isEmpty(phoneNumber.getPhone())) {
                    phoneNum = phoneNumber.getPhone();
                } else {
                    phoneNum = pList.get(i).getPhone();
                }
                // Unlike initUI the loop does not stop after two parents, because each one must
                // still be copied into parentList; from the third on only the text step is
                // skipped.
                parentList.add(pList.get(i));
                if (pList.size() > 2) {
                    if (i == 0) {
                        parentTxt = parentTxt + phoneNum + "、";
                    } else if (i == 1) {
                        parentTxt = parentTxt + phoneNum + "...";
                    }
                } else {
                    parentTxt = parentTxt + phoneNum + (i == pList.size() - 1 ? "" : "、");
                }
            }
        }
        mParentInfoTxt.setText(parentTxt);
    }

    @Override
    public void onClickItem(int item, String clickItemString, Dialog dialog) {
        dialog.dismiss();
        if (item == PictureDialog.ITEM_GALLERY) {
            selectPhotoJump();
        } else if (item == PictureDialog.ITEM_CAMERA) {
            mUploadPictureUtil.takePhotoJump();
        }
    }

    /**
     * This and the other empty IJoinableClassView callbacks have no body because this screen calls
     * only singleStudentJoinClasses on mJoinPresenter, whose result comes to
     * onSingleStuJoinClassResult.
     */
    @Override
    public void onScheduleClassList(ClassListBean classBean) {

    }

    @Override
    public void onHaveClassList(ClassListBean resultBean) {

    }

    @Override
    public void onSingleStuJoinClassResult(ResultBean resultBean) {//数据就补充到课表详情页面
        // Ends the class-join step started by onStudentResult. Success posts join, class-list and
        // lesson refresh events and closes after 800 ms. Result code 2 shows join_failed and other
        // failures show a mapped tip; in both cases the screen stays open although the student was
        // already created.
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                finishLoading();
                EventBus.getDefault().post(new MulStudentJoinClassEvent());
                EventBus.getDefault().post(new UpdateClassListEvent());
                EventBus.getDefault().post(new UpdateLessonDetailEvent());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 800L);
                break;
            case 2:
                dismissLoading();
                ToastUtil.shortShow(getString(R.string.join_failed));
                break;
            default:
                dismissLoading();
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onMulStuJoinClassResult(ResultBean resultBean) {

    }

    @Override
    public void onLeaveClassResult(ResultBean resultBean) {

    }
}
