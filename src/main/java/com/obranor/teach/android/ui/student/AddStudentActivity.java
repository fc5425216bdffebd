/*
 * Screen for creating a student or editing an existing one; the mode depends on whether the
 * launching intent carries a student record. onCreate reads the intent, fills the form and builds
 * the OSS client. Every bound click goes through onViewClicked, which opens the pickers, the
 * parent screens or the photo flow, or validates the form and sends it to the presenter. The
 * presenter answers through onStudentResult or onUpdateResult, which open the student detail or
 * post refresh events and then close. The parent list is shared state: it comes from the intent,
 * is replaced by ParentListEvent, and is what gets submitted.
 */
package com.obranor.teach.android.ui.student;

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
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BasePictureBottomDialog;
import com.obranor.teach.android.bean.AddStudentSuccessBean;
import com.obranor.teach.android.bean.ParentBean;
import com.obranor.teach.android.bean.StudentBean;
import com.obranor.teach.android.bean.StudentDetailBean;
import com.obranor.teach.android.dialog.PictureDialog;
import com.obranor.teach.android.event.ParentListEvent;
import com.obranor.teach.android.event.UpdateStuListEvent;
import com.obranor.teach.android.event.UpdateStudentDetailEvent;
import com.obranor.teach.android.presenter.student.impl.AddStudentPresenterImpl;
import com.obranor.teach.android.ui.parent.AddParentActivity;
import com.obranor.teach.android.ui.parent.ParentManagerActivity;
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
import com.obranor.teach.android.view.student.IAddStudentView;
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
 * 学生添加或修改界面
 */
public class AddStudentActivity extends BaseActivity implements IAddStudentView, BasePictureBottomDialog.OnClickBottomItemListener {

    private static final String SAMPLE_CROPPED_IMAGE_NAME = "CropImage";

    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;//返回按钮
    @Bind(R.id.master_title)
    TextView mTitle;//标题
    @Bind(R.id.username_or_age_txt)
    EditText mUsernameTxt;//姓名
    @Bind(R.id.sex_txt)
    EditText mSexTxt;//性别
    @Bind(R.id.birthday_txt)
    EditText mBirthdayTxt;//生日
    @Bind(R.id.parent_info_txt)
    EditText mParentInfoTxt;//家长信息
    @Bind(R.id.add_stu_btn_save)
    TextView mBtnSave;//保存
    @Bind(R.id.add_stu_code_desc)
    TextView mCodeDesc;//生成二维码描述
    @Bind(R.id.class_container)
    RelativeLayout mClassContainer;
    @Bind(R.id.parent_container)
    RelativeLayout mParentContainer;//家长信息控件容器
    @Bind(R.id.username_or_age_container)
    RelativeLayout mUserNameContainer;//姓名控件容器
    @Bind(R.id.sex_container)
    RelativeLayout mSexContainer;//性别容器
    @Bind(R.id.birthday_container)
    RelativeLayout mBirthdayContainer;//生日容器
    @Bind(R.id.add_upload_img_container)
    RelativeLayout mUploadContainer;//添加图片容器
    @Bind(R.id.add_upload_desc)
    TextView mUploadDesc;//添加图片描述
    @Bind(R.id.add_default_img)
    SimpleDraweeView mDefaultImg;//默认添加照片
    private int index = -1;

    private AddStudentPresenterImpl mPresenter;//添加或更新学生信息
    private PictureDialog pictureDialog;
    /**
     * Parent names joined with 、 in edit mode; returnPrevious compares the current parent text
     * against it to detect unsaved changes.
     */
    private String oldParentString;
    /**
     * Birthday as yyyy-MM-dd from the loaded record; it stays null when there is none or it fails
     * to parse, and null skips the birthday comparison on back.
     */
    private String oldBirthday;

    /**
     * The parents that will be submitted; onCreate makes it non-null, and getParentList replaces
     * its contents in place.
     */
    private List<ParentBean> parentList;
    private File uploadFile;
    private UploadPictureUtil mUploadPictureUtil;//上传图片到oss工具类
    /**
     * Starts as an empty string and is replaced by the helper's result in onActivityResult;
     * returnPrevious treats any non-empty value as an unsaved change.
     */
    private String md5Path = "";   //上传图片的md5路径，添加、修改时提交
    private String lastMd5Path;
    private String mPhotoPath;
    /**
     * Sent as a string with the update request.
     */
    private int studentId;
    /**
     * Set only from the loaded record (0 in add mode) and read only to pick the displayed text and
     * the picker's preselected row; choosing in the picker does not change it.
     */
    private int gender;
    private OSS oss;
    private boolean controlAble;
    private String oldGenderString;
    private List<String> cardItem;
    /**
     * Name from the loaded record, null in add mode; it is compared on back and forwarded to the
     * parent screens.
     */
    private String stuName;
    private boolean isUpload = false;
    /**
     * Non-null only when the intent carries stuDetail, which is what makes this an edit screen.
     */
    private StudentBean.DataBeanX.DataBean userBean;
    /**
     * Set on a successful save and cleared by whichever of the dialog confirm, the back key or the
     * 800 ms timer runs first, so the navigation that follows a save runs once.
     */
    private boolean isSave;

    /**
     * 日期格式化
     */
    private SimpleDateFormat dateFormat;
    /**
     * 性别选择器
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * 是否为修改界面
     */
    private boolean isUpdate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_student);
        // Registration comes before the form is built, so ParentListEvent is received for the
        // whole life of the screen; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Both casts are unchecked; a missing extra gives null.
        userBean = (StudentBean.DataBeanX.DataBean) getIntent().getSerializableExtra("stuDetail");
        parentList = (List<ParentBean>) getIntent().getSerializableExtra("stu_pList");
        controlAble = getIntent().getBooleanExtra("controlAble", false);
        // Replacing null with an empty list lets later size() and add calls work in add mode. It
        // also means the parentList check in initUI is always true.
        if(parentList == null) {
            parentList = new ArrayList<>();
        }
        initUI();//初始化UI
        initOSS();//初始化图片上传工具
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        // The class row is hidden in both modes.
        mClassContainer.setVisibility(View.GONE);
        mBtnBack.setVisibility(View.VISIBLE);
        // Only userBean decides edit mode, since onCreate already made parentList non-null.
        if (userBean != null && parentList != null) {
            isUpdate = true;//标记成修改学生界面
            // In edit mode all three watched fields start as filled, because the form is prefilled
            // from the record.
            initBtnAndListener(true,true,true);
            mTitle.setText(getResources().getString(R.string.update_student_info));
            stuName = userBean.getUserProfile().getName();
            mUsernameTxt.setText(stuName);
            // In edit mode the upload prompt is hidden, because an avatar or the default icon
            // fills the image instead.
            mUploadDesc.setVisibility(View.GONE);
            if (userBean.getUserProfile().getAvatar() != null) {
                mDefaultImg.setImageURI(Uri.parse(userBean.getUserProfile().getAvatar().getUrl()));
            } else {
                mDefaultImg.setImageResource(R.mipmap.icon_user_default);
            }
            // 根据获取的数据设置EditText的文本内容
            studentId = userBean.getId();
            gender = userBean.getUserProfile().getGender();
            // Any gender other than 1 is shown as female; for example, 0 also gives the female
            // string.
            if(gender == 1) {
                oldGenderString = getString(R.string.sex_man);
                mSexTxt.setText(oldGenderString);//1代表男，2代表女
            }else {
                oldGenderString = getString(R.string.sex_woman);
                mSexTxt.setText(oldGenderString);//1代表男，2代表女
            }
            String birthday = userBean.getUserProfile().getBirthday();
            if (birthday != null && !"".equals(birthday)) {
                // The stored birthday has one trailing character after the eight-digit date, which
                // is cut off before parsing; for example, a value whose first eight characters are
                // 20150304 is shown as 2015-03-04.
                String substring = birthday.substring(0, birthday.length() - 1);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date parse = dateFormat.parse(substring);
                    oldBirthday = simpleDateFormat.format(parse);
                    mBirthdayTxt.setText(oldBirthday);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            String parentInfos = "";  //将学生所有的家长姓名拼接起来
            for (int i = 0; i < parentList.size(); i++) {
                String name = parentList.get(i).getName();
                // The separator goes only between names: [A, B, C] gives A、B、C, and an empty list
                // gives an empty string.
                if (i == parentList.size() - 1) {
                    parentInfos += name;
                } else {
                    parentInfos += name + "、";
                }
            }
            oldParentString = parentInfos;
            mParentInfoTxt.setText(parentInfos);
        } else {
            isUpdate = false;//添加学生界面
            mTitle.setText(getResources().getString(R.string.add_stu));
            // In add mode all three watched fields start marked as unfilled.
            initBtnAndListener(false,false,false);
        }
        /*设置不能获得焦点*/
        mParentInfoTxt.setFocusable(false);
        mBirthdayTxt.setFocusable(false);
        mSexTxt.setFocusable(false);
        // Together with the focus changes above, these fields receive text only from the pickers
        // or the parent event, and taps on them still reach onViewClicked.
        mBirthdayTxt.setLongClickable(false);
        mSexTxt.setLongClickable(false);
        mParentInfoTxt.setLongClickable(false);
        /*设置默认不弹出键盘*/
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Created last; it reports back through onStudentResult and onUpdateResult.
        mPresenter = new AddStudentPresenterImpl(this);
    }

    /**
     * 初始化Button状态和监听器
     * @param nameFlag 姓名是否已填写
     * @param sexFlag 性别是否已填写
     * @param parentFlag 家长信息是否已填写
     */
    private void initBtnAndListener(boolean nameFlag, boolean sexFlag, boolean parentFlag) {
        /*禁用Button 和 添加输入框状态监听器*/
        mBtnSave.setClickable(false);
        // One map keyed by view id is shared by all three watchers, so each one gets the fill
        // state of the others along with the save button. Birthday is not in the map, so it does
        // not affect the save button.
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mUsernameTxt.getId(),nameFlag);
        mEditTextIsFillMap.put(mSexTxt.getId(),sexFlag);
        mEditTextIsFillMap.put(mParentInfoTxt.getId(),parentFlag);
        mUsernameTxt.addTextChangedListener(new CustomTextWatcher(this, mUsernameTxt.getId(),mEditTextIsFillMap,mBtnSave));
        mSexTxt.addTextChangedListener(new CustomTextWatcher(this, mSexTxt.getId(),mEditTextIsFillMap,mBtnSave));
        mParentInfoTxt.addTextChangedListener(new CustomTextWatcher(this, mParentInfoTxt.getId(),mEditTextIsFillMap,mBtnSave));
    }

    /**
     * 初始化OSS
     */
    public void initOSS() {
        String accessKeyId = "YOUR_OSS_ACCESS_KEY_ID";  //设置阿里云accessKeyId
        String accessKeySecret = "YOUR_OSS_ACCESS_KEY_SECRET";//设置阿里云accessKeySecret
        // The client built here is passed to UploadPictureUtil on the first tap of the photo area;
        // nothing uploads before that.
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000); // 连接超时15秒
        conf.setSocketTimeout(15000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 同时最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSLog.enableLog(); // 开启OSS日志
        String endpoint = "http://oss-cn-shanghai.aliyuncs.com";  //设置阿里云endpoint
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
    }

    @OnClick({R.id.master_btn_back, R.id.add_crop_container,
            R.id.username_or_age_container, R.id.username_or_age_txt,
            R.id.sex_container, R.id.sex_txt,
            R.id.birthday_container, R.id.birthday_txt,
            R.id.parent_container, R.id.parent_info_txt,
            R.id.add_stu_btn_save, R.id.add_stu_code_desc})
    public void onViewClicked(View view) {
        // One handler for every bound click; each text field and its container share a case.
        switch (view.getId()) {
            case R.id.add_stu_btn_save://保存
                // Name and sex must both be non-empty before going on; birthday is not checked
                // here.
                if (!EditTextUtil.judgeIsEmpty(mUsernameTxt, getResources().getString(R.string.name_is_empty)) && !EditTextUtil.judgeIsEmpty(mSexTxt, getResources().getString(R.string.sex_is_empty))) {
                    // Parents are checked through parentList, not through the text in the parent
                    // field.
                    if (parentList == null || parentList.size() == 0) {//为空，提示家长信息为空
                        ToastUtil.shortShow(getResources().getString(R.string.parent_is_empty));
                    }else {

                        // Loading stays visible and the save button disabled until onStudentResult
                        // or onUpdateResult dismisses it and re-enables the button.
                        showLoading();//显示加载
                        ClickUtil.clickEnable(false, this, mBtnSave);//禁用点击
                        if (!isUpdate) {//添加学生
                            // The birthday EditText itself is passed rather than its text, and
                            // md5Path is an empty string when no new photo was picked.
                            mPresenter.onAddStudentRequest(this, this, "", parentList, mUsernameTxt.getText().toString(), mSexTxt.getText().toString(), mBirthdayTxt, md5Path);
                        } else {
                            // Update uses the same arguments plus the student id as a string.
                            mPresenter.onUpdateStudentRequest(this, this, "", parentList, mUsernameTxt.getText().toString(), mSexTxt.getText().toString(), mBirthdayTxt, md5Path, "" + studentId);
                        }
                        break;
                    }
                }

                break;
            case R.id.add_stu_code_desc:
                ToastUtil.shortShow("生成二维码");
                break;
            case R.id.parent_info_txt:
            case R.id.parent_container://家长信息
                ClickUtil.clickEffect(mParentContainer);
                Intent intent = new Intent();
                // When parents are already chosen, the manager screen opens with the current list
                // and record; when there are none, the add-parent screen opens directly.
                // getParentList applies the list when a ParentListEvent arrives.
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
                // stuName is set only in edit mode, so in add mode the name is never forwarded.
                if (stuName != null && !"".equals(stuName)) {
                    intent.putExtra("stuName", stuName);
                }
                if (userBean != null) {
                    intent.putExtra("isStu", true);
                }
                startActivity(intent);

                break;
            case R.id.master_btn_back://返回键
                returnPrevious();
                break;
            case R.id.add_crop_container://添加上传头像
                // The helper is created once, on the first tap, with the field values at that
                // moment; reassigning these fields afterwards does not change what it was given.
                if(mUploadPictureUtil == null) {
                    mUploadPictureUtil = new UploadPictureUtil(md5Path, mPhotoPath, lastMd5Path, uploadFile, this, mDefaultImg, oss,null,isUpload);
                }
                // Permission checks run before the picture dialog opens; onClickItem relies on the
                // helper created just above.
                pickFromGallery();//添加图片
                break;
            case R.id.username_or_age_container://姓名控件
            case R.id.username_or_age_txt://姓名控件
                ClickUtil.clickEffect(mUserNameContainer);
                break;
            case R.id.sex_container://性别选择
            case R.id.sex_txt://性别选择
                ClickUtil.clickEffect(mSexContainer);
                // The list order fixes the picker rows: index 0 is male and index 1 is female.
                cardItem = new ArrayList<String>();
                cardItem.add(getString(R.string.sex_man));
                cardItem.add(getString(R.string.sex_woman));
                //弹出性别选择Dialog
                pvCustomOptions = PickViewUtil.initOptionPickView(this, cardItem, mSexTxt);
                // Row 1 is preselected only when gender is 2; in add mode gender is 0, so the male
                // row is preselected.
                pvCustomOptions.setSelectOptions(gender == 2 ? 1 : 0);
                break;
            case R.id.birthday_container://生日选择
            case R.id.birthday_txt://生日选择
                ClickUtil.clickEffect(mBirthdayContainer);
                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                //默认选中的时间
                Calendar selectedDate = Calendar.getInstance();
                //如果是修改界面
                if (isUpdate) {
                    if (userBean != null) {
                        String lunarBirth = userBean.getUserProfile().getBirthday();
                        if (lunarBirth != null && !"".equals(lunarBirth)) {
                            // The same trailing-character trim as in initUI is applied before
                            // parsing.
                            String birthday = lunarBirth.substring(0, lunarBirth.length() - 1);
                            SimpleDateFormat currentFormat = new SimpleDateFormat("yyyyMMdd");
                            try {
                                Date birthDate = currentFormat.parse(birthday);
                                selectedDate.setTime(birthDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Date date = new Date() ;
                            SimpleDateFormat currentFormat = new SimpleDateFormat("yyyy");
                            String format = currentFormat.format(date);
                            int currentYear = Integer.parseInt(format);
                            int selectYear = currentYear - 5;
                            // Calendar months are zero-based, so 0 is January.
                            selectedDate.set(selectYear, 0, 1);
                        }
                    }
                }else {
                    Date date = new Date() ;
                    SimpleDateFormat currentFormat = new SimpleDateFormat("yyyy");
                    String format = currentFormat.format(date);
                    int currentYear = Integer.parseInt(format);
                    int selectYear = currentYear - 5;
                    selectedDate.set(selectYear, 0, 1);
                }

                //开始时间
                Calendar startDate = Calendar.getInstance();
                // The lower bound is a fixed day in 1900, with month index 0 meaning January.
                startDate.set(1900, 0, 23);
                //结束时间
                Date date = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String currentDate = dateFormat.format(date);
                // Today is formatted and split into year, month and day; the month text is
                // one-based, hence month - 1 when building endDate.
                String[] dateArray = currentDate.split("-");
                int year = Integer.parseInt(dateArray[0]);
                int month = Integer.parseInt(dateArray[1]);
                int day = Integer.parseInt(dateArray[2]);
                Calendar endDate = Calendar.getInstance();
                endDate.set(year, month - 1, day);
                /**
                 * 设置时间 ,展示时间选择器widget
                 */
                PickViewUtil.initTimePickView(this, selectedDate, startDate, endDate, mBirthdayTxt, dateFormat);
                break;
        }
    }

    /**
     * 按返回键
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is taken over so unsaved input can be confirmed first; returning true stops the
        // default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnPrevious();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 点击返回
     */
    private void returnPrevious() {
        // In add mode the screen closes without asking only when all four fields are empty and no
        // photo path exists.
        if(!isUpdate) {
            boolean nameIsEmpty = EditTextUtil.judgeIsEmpty(mUsernameTxt);
            boolean sexIsEmpty = EditTextUtil.judgeIsEmpty(mSexTxt);
            boolean birthIsEmpty = EditTextUtil.judgeIsEmpty(mBirthdayTxt);
            boolean parentIsEmpty = EditTextUtil.judgeIsEmpty(mParentInfoTxt);
            if (nameIsEmpty && sexIsEmpty && birthIsEmpty && parentIsEmpty && "".equals(md5Path)) {
                finish();
            }
            else {
                initWarningDialog();
            }
        }else {
            // In edit mode the name, parent and sex text must equal the loaded values and no new
            // photo path may exist. The birthday is compared only when one was loaded, so a record
            // without a birthday is not checked on that field.
            if(stuName.equals(mUsernameTxt.getText().toString()) && oldParentString.equals(mParentInfoTxt.getText().toString()) && oldGenderString.equals(mSexTxt.getText().toString()) && "".equals(md5Path)) {
                if(oldBirthday != null) {
                    if (oldBirthday.equals(mBirthdayTxt.getText().toString())) {
                        finish();
                    } else {
                        initWarningDialog();
                    }
                }else {
                    finish();
                }
            }else {
                initWarningDialog();
            }
        }
    }

    /**
     * 信息未保存时的退出提示
     */
    private void initWarningDialog() {
        final SweetAlertDialog finishWarningDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        finishWarningDialog.setConfirmText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel))
                .setContentText(getString(R.string.current_info_no_save))
                .setTitleText(getString(R.string.save_tips));

        finishWarningDialog.show();
        // Confirming throws away the form and closes the screen without saving.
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
        // Results are only handled once the upload helper exists; otherwise they are ignored. The
        // helper's return value replaces md5Path, and empty means nothing usable was picked.
        if (mUploadPictureUtil == null) {
            return;
        }
        md5Path = mUploadPictureUtil.onPickImageResult(requestCode, resultCode, data);
        // Once a non-empty path comes back, the upload prompt is hidden; an empty result leaves
        // the prompt as it was.
        if(!StringUtil.isEmpty(md5Path)) {
            mUploadDesc.setVisibility(View.GONE);
        }
    }

    /**
     * 添加学生结果
     * @param studentSuccessBean
     */
    @Override
    public void onStudentResult(final AddStudentSuccessBean studentSuccessBean) {
        // Result code 1 means success; any other code shows the response's own result text.
        switch (studentSuccessBean.getResultCode()) {
            case 1:
                // isSave guards the three ways forward set up below.
                isSave = true;
                // finishLoading gives back the dialog shown for the finished request, or null, in
                // which case only the timer moves on.
                final SweetAlertDialog sweetAlertDialog = finishLoading();
                if(sweetAlertDialog != null) {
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
                            // Returning false leaves the dialog's own key handling in place.
                            return false;
                        }
                    });
                }

                // After 800 ms the detail screen opens even if the user does nothing.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(isSave) {
                            isSave = false;
                            saveStudentToDetail(studentSuccessBean);
                        }
                    }
                },800);
                // The list refresh is posted right away, before any path opens the detail screen.
                EventBus.getDefault().post(new UpdateStuListEvent());
                break;
            default:
                dismissLoading();
                ToastUtil.shortShow(studentSuccessBean.getResultText());//添加失败，显示原因
                break;
        }
        // The button is re-enabled on both outcomes; on success the screen is about to close
        // anyway.
        ClickUtil.clickEnable(true, this, mBtnSave);//解禁
    }

    /**
     * 跳转到学生详情
     * @param studentSuccessBean
     */
    private void saveStudentToDetail(AddStudentSuccessBean studentSuccessBean) {
        // The response data is converted through JSON into the same bean type this screen accepts
        // as stuDetail, so StudentDetailActivity gets an extra of that shape.
        String json = GsonUtil.getGsonInstance().toJson(studentSuccessBean.getData());
        StudentBean.DataBeanX.DataBean userDataBean = GsonUtil.getGsonInstance().fromJson(json, StudentBean.DataBeanX.DataBean.class);
        Intent intent = new Intent(this, StudentDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("stuDetail", userDataBean);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * 更新学生信息
     * @param resultBean
     */
    @Override
    public void onUpdateResult(final StudentDetailBean resultBean) {
        // Unlike the add path, no confirm listener is set, so only the back key or the timer
        // closes the screen. Failure text comes from TipsUtil by result code rather than from the
        // response.
        switch (resultBean.getResultCode()) {
            case 1:

                isSave = true;
                final SweetAlertDialog sweetAlertDialog = finishLoading();
                if(sweetAlertDialog != null) {
                    sweetAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && isSave) {
                                isSave = false;
                                // Both the student list and the detail screen are told to refresh,
                                // and the updated record goes with the detail event before this
                                // screen closes.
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
                },800);
                break;
            default:
                dismissLoading();
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));//更新失败，显示原因
                break;
        }
        ClickUtil.clickEnable(true, this, mBtnSave);//解禁
    }

    /**
     * 检查读取存储权限
     */
    @AfterPermissionGranted(127)
    public void pickFromGallery() {
        // Storage permission is checked first, then camera in cameraTask. After a grant, the
        // annotation's request code 127 brings the flow back to this method.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            cameraTask();//有存储权限，继续检查相机权限
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            // Request one permission
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_sd_card),127, Manifest.permission.READ_EXTERNAL_STORAGE);
        }

    }

    /**
     * The request code 124 matches the camera permission request below.
     */
    @AfterPermissionGranted(124)
    private void cameraTask() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // Have permission, show the picture dialog
            pictureDialog = new PictureDialog(this,getString(R.string.upload_student_head_img),this);
            pictureDialog.show();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),124, Manifest.permission.CAMERA);
        }
    }

    /**
     * 从相册选择
     */
    private void selectPhotoJump() {
        // Request code 1 is the one that onActivityResult passes to
        // UploadPictureUtil.onPickImageResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getParentList(ParentListEvent parentListEvent) {
        // Rebuilds both the shared list and the joined text from the event: [A, B] gives A、B, and
        // a null or empty list clears both.
        List<ParentBean> pList = parentListEvent.getParentBeanList();
        String parentTxt = "";
        if (parentList != null) {
            parentList.clear();
        }
        if(pList != null && pList.size() != 0) {
            for (int i = 0; i < pList.size(); i++) {
                String s = pList.get(i).getName();
                parentList.add(pList.get(i));
                if (i == pList.size() - 1) {
                    parentTxt += s;
                } else {
                    parentTxt += s + "、";
                }
            }
        }
        // Setting the text also runs the watcher that tracks whether the parent field is filled.
        mParentInfoTxt.setText(parentTxt);
    }

    @Override
    public void onClickItem(int item, String clickItemString, Dialog dialog) {
        dialog.dismiss();
        // Item 1 opens the gallery and item 2 hands off to the helper's camera flow; any other
        // value only closes the dialog.
        if(item == 1) {
            selectPhotoJump();
        }else if(item == 2) {
            // mUploadPictureUtil is created in the add_crop_container click, before the dialog can
            // open.
            mUploadPictureUtil.takePhotoJump();
        }
    }
}
