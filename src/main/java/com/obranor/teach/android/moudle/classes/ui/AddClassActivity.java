/*
 * Screen for creating a new class or editing one passed in as the serializable "classBean" extra;
 * a null extra means add mode. initUI builds the picker lists, locks course, teaching way and
 * lesson count in edit mode, and attaches watchers that share a fill-state map with the save
 * button. onViewClicked dispatches taps: course opens SelectCourseActivity with request 131, read
 * back in onActivityResult. Lesson count and enrolment open an option picker answered by the
 * shared iChoose callback, and teaching way opens a bottom dialog answered by onClickItem. Save
 * validates the fields and then calls the presenter, either directly for edits or after a confirm
 * dialog for adds. The presenter answers through onAddResult or onUpdateResult, which post
 * EventBus events and finish the screen once, via the Back key or an 800 ms timer.
 */
package com.obranor.teach.android.moudle.classes.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import com.bigkoo.pickerview.OptionsPickerView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.bean.ClassBaseBean;
import com.obranor.teach.android.bean.ClassDetailBean;
import com.obranor.teach.android.bean.ClassResultDetailBean;
import com.obranor.teach.android.bean.CourseBaseBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.dialog.StudentMenuBottomDialog;
import com.obranor.teach.android.event.UpdateClassDetailEvent;
import com.obranor.teach.android.event.UpdateClassListEvent;
import com.obranor.teach.android.moudle.classes.presenter.impl.AddClassPresenterImpl;
import com.obranor.teach.android.moudle.classes.view.IAddClassView;
import com.obranor.teach.android.moudle.course.ui.SelectCourseActivity;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.PickViewUtil;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * As the BaseBottomDialog listener it receives teaching-way choices in onClickItem. As
 * IAddClassView it receives the presenter's save results.
 */
public class AddClassActivity extends BaseActivity implements BaseBottomDialog.OnClickBottomItemListener, IAddClassView {
    /**
     * These views are assigned by AddClassActivity$$ViewBinder, which needs them package-private.
     * They are null before binding and after unbind.
     */
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.add_class_name_txt)
    EditText mClassNameTxt;
    @Bind(R.id.add_class_name_container)
    RelativeLayout mClassNameContainer;
    @Bind(R.id.add_class_price_txt)
    EditText mPriceTxt;
    @Bind(R.id.add_class_price_container)
    RelativeLayout mPriceContainer;
    @Bind(R.id.add_class_course_txt)
    EditText mCourseTxt;
    @Bind(R.id.add_class_teaching_way_txt)
    EditText mTeachingWayTxt;
    @Bind(R.id.add_class_enrolling_num_txt)
    EditText mEnrollingNumTxt;
    @Bind(R.id.add_class_enrolling_num_container)
    RelativeLayout mEnrollingNumContainer;
    @Bind(R.id.add_class_btn_save)
    TextView mBtnSave;
    @Bind(R.id.add_class_teaching_way_container)
    RelativeLayout mTeachingWayContainer;
    @Bind(R.id.add_class_course_container)
    RelativeLayout mCourseContainer;
    @Bind(R.id.icon_class_teaching_way_next)
    ImageView mTeachingWayIv;
    @Bind(R.id.icon_class_course_next)
    ImageView mClassCourseIv;
    @Bind(R.id.icon_class_lesson_count_next)
    ImageView mLessonCountIv;
    @Bind(R.id.add_class_lesson_count_txt)
    EditText mLessonCountTxt;
    @Bind(R.id.add_class_lesson_count_container)
    RelativeLayout mLessonCountContainer;

    /**
     * Created anew on each teaching-way tap. onClickItem dismisses it, so it is assigned before
     * any item can be chosen.
     */
    private StudentMenuBottomDialog teachingDialog;
    /**
     * Decides the mode in initUI: null adds a new class, non-null edits that class.
     */
    private ClassDetailBean classBean;
    private AddClassPresenterImpl mPresenter;
    /**
     * Filled in just before submitting. The add path's confirm listener reads it later, after the
     * user confirms.
     */
    private String finalPrice;
    /**
     * A Handler made with no arguments uses the looper of the thread that constructs the activity.
     * The 800 ms delayed finish runs there.
     */
    private Handler handler = new Handler();
    /**
     * Stays 0 until a course is chosen or loaded from classBean. It is sent to
     * SelectCourseActivity and, as a string, to the presenter.
     */
    private int courseId = 0;
    private String infinite;
    private String people_unit;
    private String lessonTime;
    /**
     * True in edit mode. It skips the lesson count check and picks onEditClass over onAddClass.
     */
    private boolean isUpdate = false;
    /**
     * Set true on a successful save. Whichever runs first, the Back key listener or the delayed
     * runnable, clears it, so the events are posted and finish is called only once.
     */
    private boolean isSave = false;
    /**
     * 101 entries where the index equals the student limit. Index 0 is the unlimited text, and
     * index 30 is "30" followed by people_unit.
     */
    private List<String> studentList;
    /**
     * 250 entries where index i shows i + 1 lessons. For example, index 11 shows "12节".
     */
    private List<String> lessonCountList;
    /**
     * Index into lessonCountList, equal to the lesson count minus one.
     */
    private int currentChooseLessonCountPos = 0;
    /**
     * Index into studentList, equal to the maximum student count, where 0 means unlimited.
     */
    private int currentChoosePosition;
    private int classId;
    /**
     * When false, a successful save opens ClassManagerActivity before finishing.
     */
    private boolean mFromManagePage = false;
    /**
     * Both pickers share iChoose. clickPickType is set to one of these before a picker opens, so
     * the callback knows which field to fill.
     */
    public static final int CLICK_PICKTYPE_ENROLLING = 1;
    public static final int CLICK_PICKTYPE_LESSON_COUNT = 2;
    private int clickPickType = CLICK_PICKTYPE_ENROLLING;
    /**
     * The tag argument is ignored, and only clickPickType chooses the target. For enrolment, pos 0
     * writes the unlimited text and pos 30 writes "30" plus people_unit. For lesson count, pos 11
     * writes "12节".
     */
    private PickViewUtil.IChoose iChoose = new PickViewUtil.IChoose() {
        @Override
        public void onChooseResult(String tag, int pos) {
            if (clickPickType == CLICK_PICKTYPE_ENROLLING) {
                currentChoosePosition = pos;
                if (currentChoosePosition == 0) {
                    mEnrollingNumTxt.setText(infinite);
                } else {
                    mEnrollingNumTxt.setText(currentChoosePosition + people_unit);
                }
            } else if (clickPickType == CLICK_PICKTYPE_LESSON_COUNT) {
                currentChooseLessonCountPos = pos;
                mLessonCountTxt.setText((currentChooseLessonCountPos + 1) + "节");
            }

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_class_course);

        classBean = (ClassDetailBean) getIntent().getSerializableExtra("classBean");

        mFromManagePage = getIntent().getBooleanExtra("mFromManagePage", false);

        initUI();
    }

    /**
     * Builds both picker lists, fills or defaults every field for the current mode, and creates
     * the presenter last.
     */
    private void initUI() {
        mBtnBack.setVisibility(View.VISIBLE);
        EditTextUtil.dynaFormatPriceEditText(mPriceTxt);
        studentList = new ArrayList<String>();
        lessonCountList = new ArrayList<String>();
        infinite = getString(R.string.infinite);
        people_unit = getString(R.string.people_unit);
        lessonTime = getString(R.string.lesson_time);
        // The inclusive bound gives 101 entries, indices 0 to 100.
        for (int i = 0; i <= 100; i++) {
            if (i == 0) {
                studentList.add(infinite);
            } else {
                studentList.add(i + people_unit);
            }

        }
        for (int i = 0; i < 250; i++) {
            lessonCountList.add((i + 1) + "节");
        }


        // In edit mode course, teaching way and lesson count cannot be changed. Their rows lose
        // their click ability, their arrows are hidden, and a plain white background replaces the
        // click selector.
        if (classBean != null) {
            isUpdate = true;
            mTitle.setText(getString(R.string.edit_class));
            mTeachingWayTxt.setClickable(false);
            mCourseTxt.setClickable(false);
            mLessonCountTxt.setClickable(false);
            mTeachingWayContainer.setClickable(false);
            mTeachingWayContainer.setBackgroundResource(R.color.white);
            mCourseContainer.setClickable(false);
            mCourseContainer.setBackgroundResource(R.color.white);
            mLessonCountContainer.setClickable(false);
            mLessonCountContainer.setBackgroundResource(R.color.white);
            mTeachingWayIv.setVisibility(View.GONE);
            mClassCourseIv.setVisibility(View.GONE);
            mLessonCountIv.setVisibility(View.GONE);
            // The watchers are attached before the texts below are filled in, so those setText
            // calls also reach the watchers. The lesson count flag starts true because the count is
            // locked here and may stay empty when the class has no count.
            initBtnAndListener(true, true, true, true, true);
            ClassBaseBean clazz = classBean.getClazz();
            mClassNameTxt.setText(clazz.getName());
            CourseBaseBean course = clazz.getCourse();
            // Lesson time is divided by 60000 to go from milliseconds to minutes, so 2,700,000
            // shows as "45" followed by the lessonTime text after the course name.
            mCourseTxt.setText(course.getName() + "," + course.getLessonTime() / 60000 + lessonTime);
            // A null or zero count leaves the field empty and the picker at index 0. A count of 12
            // writes "12节" and sets the index to 11.
            if (clazz.getLessonCount() != null && clazz.getLessonCount() != 0) {
                mLessonCountTxt.setText(clazz.getLessonCount() + "节");
                currentChooseLessonCountPos = clazz.getLessonCount() - 1;
            }

            // The stored maximum is used directly as the studentList index. A value of 0 shows the
            // unlimited text.
            currentChoosePosition = clazz.getMaxStudentCount();
            if (currentChoosePosition != 0) {
                mEnrollingNumTxt.setText(currentChoosePosition + people_unit);
            } else {
                mEnrollingNumTxt.setText(infinite);
            }
            // Mode 1 is single teaching and hides the enrolment row. Mode 2 is class teaching and
            // shows it. Any other value leaves the text empty.
            int teachMode = clazz.getTeachMode();
            String teachModeString = "";
            if (teachMode == 1) {
                teachModeString = getString(R.string.class_manager_teaching_single);
                mEnrollingNumContainer.setVisibility(View.GONE);
            }
            if (teachMode == 2) {
                teachModeString = getString(R.string.class_manager_teaching_all);
                mEnrollingNumContainer.setVisibility(View.VISIBLE);
            }
            mTeachingWayTxt.setText(teachModeString);
            mPriceTxt.setText(ObranorUtil.getMoneyFormat(clazz.getFee()));
            // Both ids are kept for the edit request. courseId also preselects the course if the
            // picker is opened.
            courseId = clazz.getCourse().getId();
            classId = clazz.getId();
        } else {
            isUpdate = false;
            mTitle.setText(getString(R.string.add_class));
            mTeachingWayTxt.setClickable(true);
            mCourseTxt.setClickable(true);
            mTeachingWayContainer.setClickable(true);
            mCourseContainer.setClickable(true);
            initBtnAndListener(false, false, false, true, true);
            mTeachingWayContainer.setBackgroundResource(R.drawable.item_click_selector);
            mCourseContainer.setBackgroundResource(R.drawable.item_click_selector);

            String teachModeString = getString(R.string.class_manager_teaching_all);
            mEnrollingNumContainer.setVisibility(View.VISIBLE);
            mTeachingWayTxt.setText(teachModeString);
            mEnrollingNumTxt.setText(studentList.get(0));

        }
        List<EditText> editTextList = new ArrayList<EditText>();
        editTextList.add(mCourseTxt);
        editTextList.add(mLessonCountTxt);
        editTextList.add(mTeachingWayTxt);
        editTextList.add(mEnrollingNumTxt);
        EditTextUtil.editTextEnableFocu(editTextList);
        // Created after the fields are set up. Its results come back through onAddResult and
        // onUpdateResult on this activity.
        mPresenter = new AddClassPresenterImpl(this);
    }


    /**
     * Turns the save button's click ability off first. It then gives all five watchers the same
     * map, keyed by view id, along with mBtnSave. Each watcher gets its own field's id and sees
     * the flags of the other four. It is called exactly once, from whichever branch of initUI
     * runs.
     */
    private void initBtnAndListener(boolean classBeanFlag, boolean lessonCountFlag, boolean courseFlag, boolean teachingWayFlag, boolean enrollingNumFlag) {
        mBtnSave.setClickable(false);
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mClassNameTxt.getId(), classBeanFlag);
        mEditTextIsFillMap.put(mLessonCountTxt.getId(), lessonCountFlag);
        mEditTextIsFillMap.put(mCourseTxt.getId(), courseFlag);
        mEditTextIsFillMap.put(mTeachingWayTxt.getId(), teachingWayFlag);
        mEditTextIsFillMap.put(mEnrollingNumTxt.getId(), enrollingNumFlag);

        mClassNameTxt.addTextChangedListener(new CustomTextWatcher(this, this.mClassNameTxt.getId(), mEditTextIsFillMap, mBtnSave));
        mLessonCountTxt.addTextChangedListener(new CustomTextWatcher(this, this.mLessonCountTxt.getId(), mEditTextIsFillMap, mBtnSave));
        mCourseTxt.addTextChangedListener(new CustomTextWatcher(this, this.mCourseTxt.getId(), mEditTextIsFillMap, mBtnSave));
        mTeachingWayTxt.addTextChangedListener(new CustomTextWatcher(this, this.mTeachingWayTxt.getId(), mEditTextIsFillMap, mBtnSave));
        mEnrollingNumTxt.addTextChangedListener(new CustomTextWatcher(this, this.mEnrollingNumTxt.getId(), mEditTextIsFillMap, mBtnSave));
    }


    /**
     * Every bound listener calls this method, which acts on the id of the tapped view. Each text
     * field and its row share a case.
     */
    @OnClick({R.id.master_btn_back, R.id.add_class_name_txt, R.id.add_class_name_container, R.id.add_class_price_txt, R.id.add_class_price_container, R.id.add_class_course_txt, R.id.add_class_teaching_way_txt, R.id.add_class_enrolling_num_txt, R.id.add_class_enrolling_num_container, R.id.add_class_btn_save, R.id.add_class_teaching_way_container, R.id.add_class_course_container, R.id.add_class_lesson_count_txt, R.id.add_class_lesson_count_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.add_class_name_txt:
            case R.id.add_class_name_container:
                mClassNameTxt.requestFocus();
                ClickUtil.clickEffect(mClassNameContainer);
                break;
            case R.id.add_class_course_txt:
            case R.id.add_class_course_container:
                ClickUtil.clickEffect(mCourseContainer);
                // Request code 131 is matched in onActivityResult. The current courseId goes along
                // so the picker knows the present choice.
                Intent intent = new Intent(AddClassActivity.this, SelectCourseActivity.class);
                intent.putExtra("courseId", courseId);
                startActivityForResult(intent, 131);

                break;
            case R.id.add_class_lesson_count_txt:
            case R.id.add_class_lesson_count_container:
                ClickUtil.clickEffect(mLessonCountContainer);
                // The type is set before the picker is built, because iChoose reads it when the
                // user chooses.
                clickPickType = CLICK_PICKTYPE_LESSON_COUNT;
                OptionsPickerView lessonCountPicker = PickViewUtil.initOptionPickView(AddClassActivity.this, lessonCountList, "course_count", iChoose);
                // Opens the picker at the stored index, so it shows the current value.
                lessonCountPicker.setSelectOptions(currentChooseLessonCountPos);
                break;
            case R.id.add_class_teaching_way_txt:
            case R.id.add_class_teaching_way_container:
                ClickUtil.clickEffect(mTeachingWayContainer);
                // The dialog's items map to onClickItem's cases in order: 1 is class teaching and
                // 2 is single teaching.
                teachingDialog = new StudentMenuBottomDialog(AddClassActivity.this, getString(R.string.class_manager_teaching_all), getString(R.string.class_manager_teaching_single), this);
                teachingDialog.show();
                break;
            case R.id.add_class_enrolling_num_txt:
            case R.id.add_class_enrolling_num_container:
                ClickUtil.clickEffect(mEnrollingNumContainer);
                clickPickType = CLICK_PICKTYPE_ENROLLING;
                OptionsPickerView enrollingNumPicker = PickViewUtil.initOptionPickView(AddClassActivity.this, studentList, "course_count", iChoose);
                enrollingNumPicker.setSelectOptions(currentChoosePosition);
                break;
            case R.id.add_class_price_txt:
            case R.id.add_class_price_container:
                ClickUtil.clickEffect(mPriceContainer);
                break;
            case R.id.add_class_btn_save:
                // The checks run in order: name, lesson count (add mode only), enrolment, then
                // teaching way. The first empty field stops the save with its own message. The
                // course field is not checked here.
                if (EditTextUtil.judgeIsEmpty(mClassNameTxt, getString(R.string.nickname_is_empty))) {
                    return;
                }
                if (!isUpdate && EditTextUtil.judgeIsEmpty(mLessonCountTxt, getString(R.string.lesson_count_is_empty))) {
                    return;
                }
                if (EditTextUtil.judgeIsEmpty(mEnrollingNumTxt, getString(R.string.stu_count_is_empty))) {
                    return;
                }
                if (EditTextUtil.judgeIsEmpty(mTeachingWayTxt, getString(R.string.teaching_way_is_empty))) {
                    return;
                }
                // A missing or empty price is sent as "0.00".
                if (mPriceTxt.getText() == null || StringUtil.isEmpty(mPriceTxt.getText().toString())) {
                    finalPrice = "0.00";
                } else {
                    finalPrice = mPriceTxt.getText().toString();
                }

                // In edit mode the request is sent straight away with classId. In add mode a
                // confirm dialog comes first. In both cases the save button is disabled before the
                // request, and the result callbacks enable it again.
                if (isUpdate) {
                    ClickUtil.clickEnable(false, this, mBtnSave);
                    showLoading();
                    mPresenter.onEditClass(this, this
                            , ""
                            , mClassNameTxt.getText().toString()
                            , mLessonCountTxt.getText().toString()
                            , finalPrice
                            , mEnrollingNumTxt.getText().toString()
                            , mTeachingWayTxt.getText().toString()
                            , courseId + "", classId + "");
                } else {

                    // No cancel listener is set, so cancelling sends nothing.
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                    sweetAlertDialog
                            .setTitleText(getString(R.string.friendly_tips))
                            .setContentText(getString(R.string.class_add_tips))
                            .setConfirmText(getString(R.string.save))
                            .setCancelText(getString(R.string.cancel))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    ClickUtil.clickEnable(false, AddClassActivity.this, mBtnSave);
                                    showLoading();
                                    mPresenter.onAddClass(AddClassActivity.this, AddClassActivity.this
                                            , ""
                                            , mClassNameTxt.getText().toString()
                                            , mLessonCountTxt.getText().toString()
                                            , finalPrice
                                            , mEnrollingNumTxt.getText().toString()
                                            , mTeachingWayTxt.getText().toString()
                                            , courseId + "");
                                    // The confirm dialog is dismissed after the request and the
                                    // loading indicator have started.
                                    sweetAlertDialog.dismiss();

                                }
                            });
                    sweetAlertDialog.show();
                }

                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 131 && resultCode == RESULT_OK) {
            CourseBaseBean courseBean = (CourseBaseBean) data.getSerializableExtra("courseBean");
            courseId = courseBean.getId();
            String courseName = courseBean.getName();
            mCourseTxt.setText(courseName + "," + courseBean.getLessonTime() / 60000 + lessonTime);
            if (mClassNameTxt.getText() == null || StringUtil.isEmpty(mClassNameTxt.getText().toString())) {
                if (courseName.endsWith("班")) {
                    mClassNameTxt.setText(courseName);
                } else {
                    mClassNameTxt.setText(courseName + "班");
                }
            }
        }
        // The super call runs for every request code, so results meant for other handlers still
        // reach them.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClickItem(int item) {
        teachingDialog.dismiss();
        switch (item) {
            case 1:
                mTeachingWayTxt.setText(getString(R.string.class_manager_teaching_all));
                mEnrollingNumContainer.setVisibility(View.VISIBLE);
                mEnrollingNumTxt.setText("");
                EditTextUtil.showKeyBoard(mEnrollingNumTxt);
                break;
            case 2:
                mTeachingWayTxt.setText(getString(R.string.class_manager_teaching_single));
                mEnrollingNumTxt.setText("1");
                mEnrollingNumContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAddResult(ResultBean resultBean) {

        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                isSave = true;
                // finishLoading may return no dialog. In that case only the delayed runnable can
                // finish the screen.
                SweetAlertDialog sweetAlertDialog = finishLoading();
                if (sweetAlertDialog != null) {
                    sweetAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                            // Returning false lets the dialog handle the key as usual. The isSave
                            // check stops a second Back press from posting again.
                            if (keyCode == KeyEvent.KEYCODE_BACK && isSave) {
                                isSave = false;
                                EventBus.getDefault().post(new UpdateClassListEvent());
                                if (!mFromManagePage) {
                                    startActivity(new Intent(AddClassActivity.this, ClassManagerActivity.class));
                                }
                                finish();
                            }
                            return false;
                        }
                    });
                }
                // If Back already finished the screen, isSave is false by now and this does
                // nothing.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (isSave) {
                            isSave = false;
                            EventBus.getDefault().post(new UpdateClassListEvent());
                            if (!mFromManagePage) {
                                startActivity(new Intent(AddClassActivity.this, ClassManagerActivity.class));
                            }
                            finish();
                        }
                    }
                }, 800);
                break;
            case 2:
                dismissLoading();
                ToastUtil.shortShow(getString(R.string.save_failed));
                break;
            default:
                dismissLoading();
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        // The button is enabled again on every result, including success while the 800 ms close is
        // still pending.
        ClickUtil.clickEnable(true, this, mBtnSave);
    }


    @Override
    public void onUpdateResult(final ClassResultDetailBean resultBean) {
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                isSave = true;
                SweetAlertDialog sweetAlertDialog = finishLoading();
                if (sweetAlertDialog != null) {
                    sweetAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && isSave) {
                                isSave = false;
                                // The detail event goes out before the list event. Both use the
                                // data captured in the final resultBean parameter.
                                EventBus.getDefault().post(new UpdateClassDetailEvent(resultBean.getData()));
                                EventBus.getDefault().post(new UpdateClassListEvent());
                                if (!mFromManagePage) {
                                    startActivity(new Intent(AddClassActivity.this, ClassManagerActivity.class));
                                }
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
                            EventBus.getDefault().post(new UpdateClassDetailEvent(resultBean.getData()));
                            EventBus.getDefault().post(new UpdateClassListEvent());
                            if (!mFromManagePage) {
                                startActivity(new Intent(AddClassActivity.this, ClassManagerActivity.class));
                            }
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
        // As in onAddResult, the save button is enabled again whatever the result code.
        ClickUtil.clickEnable(true, this, mBtnSave);
    }
}
