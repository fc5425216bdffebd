/*
 * A screen for creating a course, or for editing one passed in as "courseBean", with an optional
 * audition section covering school, intro with images, fee and student limit. onCreate reads the
 * extras, initUI fills the fields, and initListener and judgeBtnClickable keep the save button's
 * state in step with the required fields. onViewClicked validates the form, then either calls
 * AddCoursePresenterImpl directly or first uploads images through UploadPictureUtil. Upload
 * results come back as EventBus events, and only then is the request sent. The presenter answers
 * through onAddResult or onUpdateResult, and dealSaveResult then finishes the screen. Event
 * delivery depends on the register call in onCreate and the unregister call in onDestroy.
 */
package com.obranor.teach.android.moudle.course.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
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
import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.bean.CourseBaseBean;
import com.obranor.teach.android.bean.CourseIntroBean;
import com.obranor.teach.android.bean.ImageBean;
import com.obranor.teach.android.bean.PriceBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherRoleBean;
import com.obranor.teach.android.bean.TeacherRoleListBean;
import com.obranor.teach.android.dialog.BottomMenuDialog;
import com.obranor.teach.android.event.MulImgUploadEvent;
import com.obranor.teach.android.event.RefreshIndexTitleEvent;
import com.obranor.teach.android.event.UpdateCourseDetailEvent;
import com.obranor.teach.android.event.UpdateCourseEvent;
import com.obranor.teach.android.event.UpdateMulImgEvent;
import com.obranor.teach.android.moudle.course.presenter.impl.AddCoursePresenterImpl;
import com.obranor.teach.android.moudle.course.view.IAddCourseView;
import com.obranor.teach.android.moudle.school.ui.UpdateSchoolActivity;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.PickViewUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.utils.UploadPictureUtil;
import com.obranor.teach.android.widget.CustomTextWatcher;
import com.obranor.teach.android.widget.SwitchButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddCourseActivity extends BaseActivity implements BaseBottomDialog.OnClickBottomItemListener, IAddCourseView {
    /**
     * A new dialog is created each time the time length row is tapped. onClickItem dereferences
     * this field, so it must be set before any item callback arrives.
     */
    private BottomMenuDialog bottomMenuDialog;

    /**
     * Bound fields are package-private so the generated binder can assign them.
     */
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;

    @Bind(R.id.master_title)
    TextView mTitle;

    @Bind(R.id.add_course_type_txt)
    EditText mTypeTxt;

    @Bind(R.id.add_course_name_txt)
    EditText mNameTxt;

    @Bind(R.id.add_course_time_length_txt)
    EditText mTimeLengthTxt;

    @Bind(R.id.add_course_btn_save)
    TextView mBtnSave;

    @Bind(R.id.add_course_time_length_container)
    RelativeLayout mCourseTimeContainer;

    @Bind(R.id.add_course_name_container)
    RelativeLayout mCourseNameContainer;

    @Bind(R.id.add_course_switch_btn)
    SwitchButton mSwitchBtn;

    @Bind(R.id.add_audition_container)
    View mAddAuditionContainer;

    @Bind(R.id.add_audition_school_msg_txt)
    EditText mSchoolMsgTxt;

    @Bind(R.id.add_audition_school_msg_container)
    RelativeLayout mSchoolMsgContainer;

    @Bind(R.id.add_audition_desc_txt)
    EditText mIntroText;

    @Bind(R.id.add_audition_desc_container)
    RelativeLayout mIntroContainer;

    @Bind(R.id.add_audition_fee_txt)
    EditText mFeeText;

    @Bind(R.id.add_audition_fee_container)
    RelativeLayout mFeeContainer;

    @Bind(R.id.add_audition_student_count_txt)
    EditText mStudentCountTxt;

    @Bind(R.id.add_audition_student_count_container)
    RelativeLayout mStudentCountContainer;

    /**
     * Decides which fields are required by judgeBtnClickable and initListener, and which request
     * path the save button takes.
     */
    private boolean isAudition = false;

    private TeacherRoleBean currentRoleBean;

    /**
     * Lesson length in milliseconds. It is sent as text with every save or update request; for
     * example, 45 minutes is 2700000.
     */
    private long timeLength;

    /**
     * Null when adding a course. When non-null it switches the title, the prefilled data and the
     * save paths to updating.
     */
    private CourseBaseBean courseBaseBean;

    /**
     * Taken from the first part of the stored "id,name" school info. It is sent as the school when
     * a new course is created.
     */
    private String currentSchoolId;

    private AddCoursePresenterImpl mPresenter;

    /**
     * Set to true when the student picker opens and never reset. iChoose ignores picker results
     * until it is true.
     */
    private boolean isStuCount = false;

    private String infinite;

    private String people_unit;

    /**
     * An index into studentList. Index 0 means unlimited, and any other index equals the student
     * count, so 12 shows as "12" plus the unit.
     */
    private int currentChooseStuPosition;

    private List<String> studentList;

    /**
     * An intent extra. When editing a course that is not an audition, it still turns the audition
     * section on.
     */
    private boolean isOpenAudition;

    private int typeValue;

    /**
     * The full intro text, sent with audition requests. mIntroText shows only a shortened form of
     * it, produced by dealIntro.
     */
    private String introTxt;

    private SweetAlertDialog warnDialog;

    /**
     * Makes the post-save finish run once, whichever of the back key and the delayed runnable
     * fires first.
     */
    private boolean isSave;

    /**
     * Holds the intro images and text. It is built by initAuditionMsg when editing an audition
     * course, or replaced by the result from CourseIntroActivity. Until then it stays null.
     */
    private CourseIntroBean courseIntroBean;

    public static final int REQUEST_INTRO = 51;

    /**
     * Object keys returned by the last image upload event, sent as the course's images.
     */
    private List<String> md5Paths;

    private OSS oss;

    private UploadPictureUtil mUploadPictureUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view is set before mBtnBack is touched, since the bound fields depend on the
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_course);
        // Registered before any upload is started, so the MulImgUploadEvent and UpdateMulImgEvent
        // results always find this subscriber.
        EventBus.getDefault().register(this);
        mBtnBack.setVisibility(View.VISIBLE);
        // Both extras are read before initUI, which branches on them.
        courseBaseBean = (CourseBaseBean) getIntent().getSerializableExtra("courseBean");
        isOpenAudition = getIntent().getBooleanExtra("openAudition", false);
        initUI();
        // initOSS must run first because UploadPictureUtil is built with the oss client it
        // creates.
        initOSS();
        mUploadPictureUtil = new UploadPictureUtil(this, oss);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void initUI() {
        if (courseBaseBean != null) {
            mTitle.setText(getString(R.string.update_course));
        } else {
            mTitle.setText(getString(R.string.add_course));
        }
        // initPickerData must come before initCourseData, because the new-course branch reads
        // studentList.get(0). initCourseData may toggle the audition section, which calls
        // initListener again.
        initPickerData();
        initCourseData();
        initSchoolMsg();
        initListener();
        judgeBtnClickable();
        // The switch callback sets isAudition before toggling, so initListener and
        // judgeBtnClickable inside the toggle see the new mode.
        mSwitchBtn.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                isAudition = true;
                toggleOnAudition();
            }

            @Override
            public void toggleToOff(View view) {
                isAudition = false;
                toggleOffAudition();
            }
        });
        // The time field cannot be typed into. Its value comes only from the bottom menu handled
        // in onClickItem.
        mTimeLengthTxt.setFocusableInTouchMode(false);
        // The presenter is created last, after all field setup. Every save path reads it only
        // after a user click.
        mPresenter = new AddCoursePresenterImpl(this);
    }

    /**
     * Hides the audition section, then rebuilds the watchers and button state for the two-field
     * rule of name and time.
     */
    void toggleOffAudition() {
        mSwitchBtn.setOpened(false);
        mAddAuditionContainer.setVisibility(View.GONE);
        initListener();
        judgeBtnClickable();
    }

    /**
     * Shows the audition section and makes the student count read-only, since it is set through
     * the picker. Then the three-field rule of name, time and intro is applied.
     */
    void toggleOnAudition() {
        mSwitchBtn.setOpened(true);
        mStudentCountTxt.setFocusableInTouchMode(false);
        mAddAuditionContainer.setVisibility(View.VISIBLE);
        initListener();
        judgeBtnClickable();
    }

    private void initPickerData() {
        infinite = getString(R.string.infinite);
        people_unit = getString(R.string.people_unit);
        studentList = new ArrayList<>();
        // Builds 101 entries: index 0 is the "infinite" text, and each index i from 1 to 100 is i
        // followed by the unit. That keeps index equal to student count.
        for (int i = 0; i <= 100; i++) {
            if (i == 0) {
                studentList.add(infinite);
            } else {
                studentList.add(i + people_unit);
            }
        }
        // Hands the fee field to EditTextUtil for price formatting while typing.
        EditTextUtil.dynaFormatPriceEditText(mFeeText);
    }

    private void initCourseData() {
        if (courseBaseBean != null) {
            mNameTxt.setText(courseBaseBean.getName());
            timeLength = courseBaseBean.getLessonTime();
            String timeString = "";
            // lesson time is stored in milliseconds
            switch (courseBaseBean.getLessonTime()) {
                case CourseDetailActivity.TIME_30:
                    timeString = getString(R.string.thirty_minute);
                    break;
                case CourseDetailActivity.TIME_40:
                    timeString = getString(R.string.forty_minute);
                    break;
                case CourseDetailActivity.TIME_45:
                    timeString = getString(R.string.forty_five_minute);
                    break;
                case CourseDetailActivity.TIME_60:
                    timeString = getString(R.string.sixty_minute);
                    break;
                case CourseDetailActivity.TIME_90:
                    timeString = getString(R.string.ninety_minute);
                    break;
                case CourseDetailActivity.TIME_120:
                    timeString = getString(R.string.one_hundred_and_twenty_minute);
                    break;
                case CourseDetailActivity.TIME_150:
                    timeString = getString(R.string.one_hundred_and_fifty_minute);
                    break;
                case CourseDetailActivity.TIME_180:
                    timeString = getString(R.string.one_hundred_and_eighty_minute);
                    break;
                // A length matching no constant leaves the field empty, which keeps save disabled
                // until a length is chosen.
                default:
                    break;
            }
            mTimeLengthTxt.setText(timeString);

            // A null audition flag counts as false.
            isAudition = courseBaseBean.isAudition() == null ? false : courseBaseBean.isAudition();
            if (isAudition) {
                initAuditionMsg();
                toggleOnAudition();
            } else if (isOpenAudition) {
                isAudition = true;
                initAuditionMsg();
                toggleOnAudition();
            } else {
                toggleOffAudition();
            }
        } else {
            // New course: unlimited students and a default of 45 minutes, which is 45 × 60 × 1000
            // = 2700000 ms, kept in step with the displayed text. courseIntroBean is not created
            // on this path.
            mStudentCountTxt.setText(studentList.get(0));
            timeLength = 2700000L;
            mTimeLengthTxt.setText(getString(R.string.forty_five_minute));
        }
    }

    private void initAuditionMsg() {
        introTxt = courseBaseBean.getDescription();

        // Both maps are keyed by image index. A null file marks an image that already exists
        // remotely, identified by its object key at the same index.
        TreeMap<Integer, File> updateImgFile = new TreeMap<>();
        TreeMap<Integer, String> objectKeyMap = new TreeMap<>();
        ArrayList<String> imgUrlList = new ArrayList<>();
        List<ImageBean> imgUrlBeanList = courseBaseBean.getCoverUrlList();
        if (imgUrlBeanList != null && imgUrlBeanList.size() != 0) {
            for (int i = 0; i < imgUrlBeanList.size(); i++) {
                ImageBean imageBean = imgUrlBeanList.get(i);
                objectKeyMap.put(i, imageBean.getObjectKey());
                updateImgFile.put(i, null);
                imgUrlList.add(imageBean.getUrl());
            }
        }
        int imgCount;
        if (imgUrlBeanList != null && imgUrlBeanList.size() != 0) {
            // imgCount is one more than the number of existing images, so 3 cover images give 4
            // and no images give 1. The save check rejects a count of 1.
            imgCount = imgUrlBeanList.size() + 1;
        } else {
            imgCount = 1;
        }
        // The final true marks the bean as update mode. onViewClicked and updateAuditionCourse
        // branch on that flag.
        courseIntroBean = new CourseIntroBean(updateImgFile, introTxt, objectKeyMap, imgUrlList, 0, imgCount, true);
        dealIntro();
        PriceBean price = courseBaseBean.getPrice();
        if (price != null) {
            Double fee = price.getCurrent();
            // A null or zero price shows as free. Any other value is shown with the currency unit
            // prepended, for example 50.0 becomes the unit followed by "50.0".
            if (fee != null && fee != 0) {
                mFeeText.setText(getString(R.string.rmb_unit) + fee);
            } else {
                mFeeText.setText(getString(R.string.free));
            }
        } else {
            mFeeText.setText(getString(R.string.free));
        }
        Integer maxAttenderCount = courseBaseBean.getMaxAttenderCount();
        // A null or zero limit means unlimited, position 0. Otherwise the position equals the
        // count, so 20 selects index 20 in the picker.
        if (maxAttenderCount != null && maxAttenderCount.intValue() != 0) {
            currentChooseStuPosition = maxAttenderCount;
            mStudentCountTxt.setText(maxAttenderCount + getString(R.string.people_unit));
        } else {
            currentChooseStuPosition = 0;
            mStudentCountTxt.setText(getString(R.string.infinite));
        }
    }

    private void initSchoolMsg() {
        mSchoolMsgTxt.setFocusableInTouchMode(false);
        mIntroText.setFocusableInTouchMode(false);
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            // The stored value must split into exactly two parts, id and name. Any other number of
            // parts leaves the school id and text unchanged.
            String[] schools = schoolInfo.split(",");
            if (schools.length == 2) {
                currentSchoolId = schools[0];
                mSchoolMsgTxt.setText(schools[1]);
            }
        }
        TeacherRoleListBean teacherRoleListBean = (TeacherRoleListBean) SharedPreferenceUtil.getTeacherRoleList();
        if (teacherRoleListBean != null) {
            List<TeacherRoleBean> roleList = teacherRoleListBean.getData();
            if (roleList != null && roleList.size() != 0) {
                for (TeacherRoleBean roleListBean : roleList) {
                    // Ids are compared as strings and the first match wins. If nothing matches,
                    // currentRoleBean keeps its earlier value.
                    if (currentSchoolId != null && currentSchoolId.equals(roleListBean.getSchool().getId() + "")) {
                        currentRoleBean = roleListBean;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Runs on every audition toggle. Each call builds a new fill map keyed by view id and attaches
     * new CustomTextWatcher instances that share that map and the save button.
     */
    private void initListener() {
        List<EditText> editTextList = new ArrayList<>();
        editTextList.add(mTimeLengthTxt);
        EditTextUtil.editTextEnableFocu(editTextList);
        // In audition mode the intro field is required as well, so three fields are tracked
        // instead of two.
        if (isAudition) {
            TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
            setEditTextWatcher(mNameTxt, mEditTextIsFillMap);
            setEditTextWatcher(mTimeLengthTxt, mEditTextIsFillMap);
            setEditTextWatcher(mIntroText, mEditTextIsFillMap);
            // The save button is made unclickable here. judgeBtnClickable, which callers run next,
            // restores it when all required fields are filled.
            mBtnSave.setClickable(false);
            mNameTxt.addTextChangedListener(new CustomTextWatcher(this, mNameTxt.getId(), mEditTextIsFillMap, mBtnSave));
            mTimeLengthTxt.addTextChangedListener(new CustomTextWatcher(this, mTimeLengthTxt.getId(), mEditTextIsFillMap, mBtnSave));
            mIntroText.addTextChangedListener(new CustomTextWatcher(this, mIntroText.getId(), mEditTextIsFillMap, mBtnSave));
        } else {
            TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
            setEditTextWatcher(mNameTxt, mEditTextIsFillMap);
            setEditTextWatcher(mTimeLengthTxt, mEditTextIsFillMap);
            mBtnSave.setClickable(false);
            mNameTxt.addTextChangedListener(new CustomTextWatcher(this, mNameTxt.getId(), mEditTextIsFillMap, mBtnSave));
            mTimeLengthTxt.addTextChangedListener(new CustomTextWatcher(this, mTimeLengthTxt.getId(), mEditTextIsFillMap, mBtnSave));
        }
    }

    /**
     * Sets clickability, text colour and background together, so the button's look always matches
     * whether it can be pressed.
     */
    private void judgeBtnClickable() {
        if (isAudition) {
            if (editTextNoEmpty(mNameTxt) && editTextNoEmpty(mTimeLengthTxt) && editTextNoEmpty(mIntroText)) {
                mBtnSave.setClickable(true);
                mBtnSave.setTextColor(getResources().getColor(R.color.white));
                mBtnSave.setBackgroundResource(R.drawable.main_btn_background);
            } else {
                mBtnSave.setClickable(false);
                mBtnSave.setTextColor(getResources().getColor(R.color.font_black_gray));
                mBtnSave.setBackgroundResource(R.drawable.clickable_false_round_bg);
            }
        } else {
            if (editTextNoEmpty(mNameTxt) && editTextNoEmpty(mTimeLengthTxt)) {
                mBtnSave.setClickable(true);
                mBtnSave.setTextColor(getResources().getColor(R.color.white));
                mBtnSave.setBackgroundResource(R.drawable.main_btn_background);
            } else {
                mBtnSave.setClickable(false);
                mBtnSave.setTextColor(getResources().getColor(R.color.font_black_gray));
                mBtnSave.setBackgroundResource(R.drawable.clickable_false_round_bg);
            }
        }
    }

    private void setEditTextWatcher(EditText editText, TreeMap<Integer, Boolean> mEditTextIsFillMap) {
        if (editTextNoEmpty(editText)) {
            mEditTextIsFillMap.put(editText.getId(), true);
        } else {
            mEditTextIsFillMap.put(editText.getId(), false);
        }
    }

    private boolean editTextNoEmpty(EditText editText) {
        // A field counts as filled only when its text is present and StringUtil.isEmpty rejects
        // it.
        return editText.getText() != null && !StringUtil.isEmpty(editText.getText().toString());
    }

    @OnClick({R.id.add_audition_fee_container, R.id.add_audition_fee_txt, R.id.add_audition_student_count_container, R.id.add_audition_student_count_txt, R.id.add_audition_school_msg_container, R.id.add_audition_school_msg_txt, R.id.add_audition_desc_container, R.id.add_audition_desc_txt, R.id.add_course_type_container, R.id.add_course_type_txt, R.id.add_course_name_container, R.id.add_course_name_txt, R.id.add_course_time_length_container, R.id.add_course_time_length_txt, R.id.add_course_btn_save, R.id.master_btn_back, R.id.add_course_description_txt, R.id.add_course_description_container})
    public void onViewClicked(View view) {
        // Container and text ids share each case, so a tap anywhere in a row has the same effect.
        switch (view.getId()) {
            case R.id.add_audition_fee_container:
            case R.id.add_audition_fee_txt:
                ClickUtil.clickEffect(mFeeContainer);
                break;
            case R.id.add_audition_student_count_container:
            case R.id.add_audition_student_count_txt:
                ClickUtil.clickEffect(mStudentCountContainer);
                // Flags that the next picker result belongs to the student count. The picker is
                // opened at the current selection.
                isStuCount = true;
                OptionsPickerView optionsPickerView = PickViewUtil.initOptionPickView(this, studentList, "course_count", iChoose);
                optionsPickerView.setSelectOptions(currentChooseStuPosition);
                break;
            case R.id.add_audition_school_msg_container:
            case R.id.add_audition_school_msg_txt:
                ClickUtil.clickEffect(mSchoolMsgContainer);
                Intent intent = new Intent(this, UpdateSchoolActivity.class);
                // currentRoleBean may still be null if the stored school matched no role.
                intent.putExtra("schoolBean", currentRoleBean);
                startActivity(intent);
                break;
            case R.id.add_audition_desc_container:
            case R.id.add_audition_desc_txt:
                ClickUtil.clickEffect(mIntroContainer);
                Intent introIntent = new Intent(this, CourseIntroActivity.class);
                introIntent.putExtra("introBean", courseIntroBean);
                // The edited intro comes back through onActivityResult under REQUEST_INTRO.
                startActivityForResult(introIntent, REQUEST_INTRO);
                break;
            case R.id.add_course_type_container:
            case R.id.add_course_type_txt:
                Intent courseIntent = new Intent(this, CourseTypeActivity.class);
                // Request code 132 is matched in onActivityResult to read the chosen type name and
                // value.
                startActivityForResult(courseIntent, 132);
                break;
            case R.id.add_course_name_container:
            case R.id.add_course_name_txt:
                ClickUtil.clickEffect(mCourseNameContainer);
                break;
            case R.id.add_course_time_length_container:
            case R.id.add_course_time_length_txt:
                ClickUtil.clickEffect(mCourseTimeContainer);
                // Eight options, in the same order as ITEM_ONE to ITEM_EIGHT in onClickItem.
                bottomMenuDialog = new BottomMenuDialog(this, getString(R.string.thirty_minute), getString(R.string.forty_minute), getString(R.string.forty_five_minute),
                        getString(R.string.sixty_minute), getString(R.string.ninety_minute), getString(R.string.one_hundred_and_twenty_minute),
                        getString(R.string.one_hundred_and_fifty_minute), getString(R.string.one_hundred_and_eighty_minute), this);
                bottomMenuDialog.show();
                break;
            case R.id.add_course_btn_save:
                if (isAudition) {
                    if (!EditTextUtil.judgeIsEmpty(mNameTxt, getString(R.string.nickname_is_empty)) &&
                            !EditTextUtil.judgeIsEmpty(mTimeLengthTxt, getString(R.string.time_length_is_empty)) &&
                            !EditTextUtil.judgeIsEmpty(mIntroText, getString(R.string.intro_length_is_empty))) {
                        // Both branches reject the save while the image count is 1 and show a
                        // toast. Update mode checks the stored imgCount; otherwise the size of the
                        // image list is checked.
                        if (courseIntroBean.isUpdate()) {
                            if (courseIntroBean.getImgCount() == 1) {
                                ToastUtil.shortShow(getString(R.string.must_more_than_one_image_upload));
                                return;
                            }
                        } else {
                            if (courseIntroBean.getImgList() == null || courseIntroBean.getImgList().size() == 1) {
                                ToastUtil.shortShow(getString(R.string.must_more_than_one_image_upload));
                                return;
                            }
                        }
                        boolean isUpdate = courseIntroBean.isUpdate();
                        if (isUpdate) {
                            // Status 2 needs user confirmation before the update is sent.
                            // Confirming dismisses the dialog, disables save, shows loading and
                            // calls updateAuditionCourse.
                            if (courseBaseBean.getStatus() == 2) {
                                if (isAudition) {
                                    SweetAlertDialog warnDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                                    warnDialog.setTitleText(getString(R.string.tips_title))
                                            .setContentText(getString(R.string.update_course_tips))
                                            .setConfirmText(getString(R.string.confirm))
                                            .setCancelText(getString(R.string.cancel))
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismiss();
                                                    ClickUtil.clickEnable(false, AddCourseActivity.this, mBtnSave);
                                                    showLoading();
                                                    updateAuditionCourse();
                                                }
                                            });
                                    warnDialog.show();
                                }
                            } else {
                                ClickUtil.clickEnable(false, this, mBtnSave);
                                showLoading();
                                updateAuditionCourse();
                            }
                        } else {
                            // New audition content uploads every image first. The course request
                            // is sent later, from uploadComplete.
                            ClickUtil.clickEnable(false, this, mBtnSave);
                            showLoading();
                            mUploadPictureUtil.uploadMulImg(courseIntroBean.getImgList());
                        }
                    }
                } else {
                    // Non-audition saves send no images, fee, count or intro, and the final flag
                    // is false.
                    if (!EditTextUtil.judgeIsEmpty(mNameTxt, getString(R.string.nickname_is_empty)) &&
                            !EditTextUtil.judgeIsEmpty(mTimeLengthTxt, getString(R.string.time_length_is_empty))) {
                        if (courseBaseBean != null) {
                            if (courseBaseBean.getStatus() == 2 && isAudition) {
                                SweetAlertDialog warnDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                                warnDialog.setTitleText(getString(R.string.tips_title))
                                        .setContentText(getString(R.string.update_course_tips))
                                        .setConfirmText(getString(R.string.confirm))
                                        .setCancelText(getString(R.string.cancel))
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                ClickUtil.clickEnable(false, AddCourseActivity.this, mBtnSave);
                                                showLoading();
                                                mPresenter.updateCourseRequest(AddCourseActivity.this, AddCourseActivity.this, "", courseBaseBean.getId() + "", mNameTxt.getText().toString(),
                                                        timeLength + "", null, null, null, null, false);
                                            }
                                        });
                                warnDialog.show();
                            } else {
                                ClickUtil.clickEnable(false, this, mBtnSave);
                                showLoading();
                                mPresenter.updateCourseRequest(this, this, "", courseBaseBean.getId() + "", mNameTxt.getText().toString(),
                                        timeLength + "", null, null, null, null, false);
                            }
                        } else {
                            // With no course passed in, a new course is created under the school
                            // read from preferences.
                            ClickUtil.clickEnable(false, this, mBtnSave);
                            showLoading();
                            mPresenter.sendSaveCourseRequest(this, this, "", currentSchoolId, mNameTxt.getText().toString(),
                                    timeLength + "", null, null, null, null, false);
                        }
                    }

                }
                break;
            case R.id.master_btn_back:
                finish();
                break;
        }
    }

    /**
     * Sends the update directly when there is nothing new to upload. Otherwise it starts the
     * upload, and uploadUpdateComplete sends the request when the upload finishes.
     */
    void updateAuditionCourse() {
        int uploadCount = courseIntroBean.getUploadCount();
        TreeMap<Integer, String> objectKeyMap = courseIntroBean.getObjectKeyMap();
        // An upload count below 1 means no new local images. The existing object keys are sent in
        // index order, since a TreeMap iterates by key, and empty keys are skipped.
        if (uploadCount < 1) {
            List<String> md5Objects = new ArrayList<>();
            Iterator<Map.Entry<Integer, String>> iterator = objectKeyMap.entrySet().iterator();
            while (iterator.hasNext()) {
                String objectKey = iterator.next().getValue();
                if (!StringUtil.isEmpty(objectKey)) {
                    md5Objects.add(objectKey);
                }
            }
            String fee = dealFee();
            mPresenter.updateCourseRequest(this, this, "", courseBaseBean.getId() + "", mNameTxt.getText().toString(),
                    timeLength + "", md5Objects, fee, mStudentCountTxt.getText().toString(), introTxt, true);
        } else {
            mUploadPictureUtil.uploadUpdateMulImg(courseIntroBean.getUpdateImgMap(), objectKeyMap, uploadCount,true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so cancelling a child screen keeps the current
        // values.
        if (resultCode == RESULT_OK) {
            if (requestCode == 132) {
                String typeName = data.getStringExtra("typeName");
                // typeValue becomes -1 if the extra is missing.
                typeValue = data.getIntExtra("typeValue", -1);
                mTypeTxt.setText(typeName);
            } else if (requestCode == REQUEST_INTRO) {
                // The whole intro bean, including its update flag and image maps, is replaced by
                // the one returned from CourseIntroActivity.
                courseIntroBean = (CourseIntroBean) data.getSerializableExtra("introBean");
                introTxt = courseIntroBean.getIntroTxt();
                dealIntro();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // shows at most the first 15 characters of the intro
    private void dealIntro() {
        // An empty intro leaves the field's previous text in place. A 20-character intro shows as
        // its first 15 characters plus "...", which is 18 characters.
        if (!StringUtil.isEmpty(introTxt)) {
            if (introTxt.length() > 15) {
                String displayIntro = introTxt.substring(0, 15) + "...";
                mIntroText.setText(displayIntro);
            } else {
                mIntroText.setText(introTxt);
            }
        }
    }

    private PickViewUtil.IChoose iChoose = new PickViewUtil.IChoose() {
        @Override
        public void onChooseResult(String type, int value) {
            // Results are ignored until the student picker has been opened. Index 0 shows
            // "infinite", and index 8 shows "8" plus the unit.
            if (isStuCount) {
                currentChooseStuPosition = value;
                if (currentChooseStuPosition == 0) {
                    mStudentCountTxt.setText(infinite);
                } else {
                    mStudentCountTxt.setText(currentChooseStuPosition + people_unit);
                }
            }
        }
    };

    @Override
    public void onClickItem(int item) {
        // The dialog is dismissed only if it is still showing, then the choice is applied.
        if (bottomMenuDialog.isShowing()) {
            bottomMenuDialog.dismiss();
        }
        String timeString = "";
        // An unmatched item leaves timeLength unchanged and writes an empty string into the field,
        // which disables save again.
        switch (item) {
            case BottomMenuDialog.ITEM_ONE:
                timeString = getString(R.string.thirty_minute);
                timeLength = getTimeLength(30);
                break;
            case BottomMenuDialog.ITEM_TWO:
                timeString = getString(R.string.forty_minute);
                timeLength = getTimeLength(40);
                break;
            case BottomMenuDialog.ITEM_THREE:
                timeString = getString(R.string.forty_five_minute);
                timeLength = getTimeLength(45);
                break;
            case BottomMenuDialog.ITEM_FOUR:
                timeString = getString(R.string.sixty_minute);

                timeLength = getTimeLength(60);
                break;
            case BottomMenuDialog.ITEM_FIVE:
                timeString = getString(R.string.ninety_minute);
                timeLength = getTimeLength(90);
                break;
            case BottomMenuDialog.ITEM_SIX:
                timeString = getString(R.string.one_hundred_and_twenty_minute);
                timeLength = getTimeLength(120);
                break;
            case BottomMenuDialog.ITEM_SEVEN:
                timeString = getString(R.string.one_hundred_and_fifty_minute);
                timeLength = getTimeLength(150);
                break;
            case BottomMenuDialog.ITEM_EIGHT:
                timeString = getString(R.string.one_hundred_and_eighty_minute);
                timeLength = getTimeLength(180);
                break;
        }
        mTimeLengthTxt.setText(timeString);
    }

    public long getTimeLength(int minute) {
        // Computed in int arithmetic, then widened to long on return. The largest option, 180
        // minutes, gives 10800000, well within int range.
        return minute * 60 * 1000;
    }

    @Override
    public void onAddResult(ResultBean resultBean) {
        dealSaveResult(resultBean, false);
    }

    void dealSaveResult(ResultBean resultBean, boolean isUpdate) {
        // The success code updates the screen and finishes it. Any other code dismisses loading
        // and shows the tip text mapped from the result code.
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                if (isUpdate){
                    // Only updates post the detail refresh, keyed by the course id as a string.
                    EventBus.getDefault().post(new UpdateCourseDetailEvent(courseBaseBean.getId()+""));
                }
                isSave = true;
                // finishLoading may return null, in which case the back-key hook is skipped and
                // only the delayed runnable finishes the screen.
                SweetAlertDialog sweetAlertDialog = finishLoading();
                if (sweetAlertDialog != null) {
                    sweetAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Pressing back on the result dialog finishes early. Clearing isSave
                            // first stops the delayed runnable from posting UpdateCourseEvent a
                            // second time.
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                if (isSave) {
                                    isSave = false;
                                    EventBus.getDefault().post(new UpdateCourseEvent());
                                    finish();
                                }
                            }
                            // Returning false lets the dialog handle the key as well.
                            return false;
                        }
                    });
                }
                // handler is inherited from the base class. After 800 ms the screen finishes
                // unless the back key already did.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isSave) {
                            isSave = false;
                            EventBus.getDefault().post(new UpdateCourseEvent());
                            finish();
                        }
                    }
                }, 800);
                break;
            default:
                dismissLoading();
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        // The save button is re-enabled on both success and failure, undoing the
        // clickEnable(false) done before sending.
        ClickUtil.clickEnable(true, AddCourseActivity.this, mBtnSave);
    }

    @Override
    public void onUpdateResult(ResultBean resultBean) {
        dealSaveResult(resultBean, true);
    }

    /**
     * Builds the OSS client that onCreate passes to UploadPictureUtil, with fixed timeouts, a
     * concurrency limit and a retry count.
     */
    public void initOSS() {
        String endpoint = "http://oss-cn-shanghai.aliyuncs.com";
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSLog.enableLog();
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSchoolMsg(RefreshIndexTitleEvent event) {
        // Re-reads the school from preferences when the school is changed elsewhere, refreshing
        // both the id and the role used by the school row.
        initSchoolMsg();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadComplete(MulImgUploadEvent event) {
        // Result of uploadMulImg. An existing course is updated; otherwise a new one is created
        // under currentSchoolId. A null list is a failed upload: no request is sent.
        if (event.getMd5Paths() == null) {
            dismissLoading();
            ClickUtil.clickEnable(true, this, mBtnSave);
            ToastUtil.shortShow(getString(R.string.img_load_failed));
            return;
        }
        // The keys are kept in a field and sent with the fee, count text and full intro.
        md5Paths = event.getMd5Paths();
        String fee = dealFee();
        if (courseBaseBean != null) {
            mPresenter.updateCourseRequest(this, this, "", courseBaseBean.getId() + "", mNameTxt.getText().toString(),
                    timeLength + "", md5Paths, fee, mStudentCountTxt.getText().toString(), introTxt, true);
        } else {
            mPresenter.sendSaveCourseRequest(this, this, "", currentSchoolId, mNameTxt.getText().toString(),
                    timeLength + "", md5Paths, fee, mStudentCountTxt.getText().toString(), introTxt, true);
        }
    }

    @NonNull
    String dealFee() {
        String fee;
        // An empty fee is sent as the currency unit plus "0.0". Otherwise the text is sent as
        // typed, including any unit prefix that initAuditionMsg displayed.
        if (EditTextUtil.judgeIsEmpty(mFeeText)) {
            fee = getString(R.string.rmb_unit) + "0.0";
        } else {
            fee = mFeeText.getText().toString();
        }
        return fee;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadUpdateComplete(UpdateMulImgEvent event) {
        // A null map counts as a failed upload: loading ends, save is re-enabled and a toast is
        // shown; no request is sent.
        TreeMap<Integer, String> md5Map = event.getMd5PathMap();
        // Values are collected in TreeMap key order, so image order follows index. Unlike
        // updateAuditionCourse, empty values are not filtered out here.
        if (md5Map != null) {
            md5Paths = new ArrayList<>();
            Iterator<Map.Entry<Integer, String>> iterator = md5Map.entrySet().iterator();
            while (iterator.hasNext()) {
                md5Paths.add(iterator.next().getValue());
            }
            String fee = dealFee();
            mPresenter.updateCourseRequest(this, this, "", courseBaseBean.getId() + "", mNameTxt.getText().toString(),
                    timeLength + "", md5Paths, fee, mStudentCountTxt.getText().toString(), introTxt, true);
        } else {
            dismissLoading();
            ClickUtil.clickEnable(true, this, mBtnSave);
            ToastUtil.shortShow(getString(R.string.img_load_failed));
        }
    }
}
