/*
 * Shows a form that creates a class, or edits an existing one when a "classBean" extra is present.
 * onCreate reads the extras, and initUI fills the form, locks course and teaching mode when
 * editing and attaches text watchers tied to the save button. onViewClicked opens the
 * teaching-mode dialog (answered in onClickItem), the student-count picker (answered through
 * iChoose) or the course list (answered in onActivityResult under request code 131), or submits
 * through AddClassPresenterImpl. The presenter answers in onAddResult or onUpdateResult. On
 * success these post EventBus refresh events and close the screen on a back key or after 800 ms,
 * whichever comes first, with isSave making sure only one of the two acts.
 */
package com.obranor.teach.android.ui;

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
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.model.bean.ClassDetailBean;
import com.obranor.teach.android.model.bean.ClassResultDetailBean;
import com.obranor.teach.android.model.bean.CourseBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.model.event.UpdateClassDetailEvent;
import com.obranor.teach.android.model.event.UpdateClassListEvent;
import com.obranor.teach.android.presenter.impl.AddClassPresenterImpl;
import com.obranor.teach.android.ui.dialog.StudentMenuBottomDialog;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.PickViewUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.IAddClassView;
import com.obranor.teach.android.widget.CustomTextWatcher;
import com.obranor.teach.android.widget.RippleRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Also serves as the listener for the teaching-mode bottom dialog and as the view that the
 * presenter reports results to.
 */
public class AddClassActivity extends BaseActivity implements BaseBottomDialog.OnClickBottomItemListener, IAddClassView {
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.add_class_name_txt)
    EditText mClassNameTxt;
    @Bind(R.id.add_class_price_txt)
    EditText mPriceTxt;
    @Bind(R.id.add_class_course_txt)
    EditText mCourseTxt;
    @Bind(R.id.add_class_teaching_way_txt)
    EditText mTeachingWayTxt;
    @Bind(R.id.add_class_enrolling_num_txt)
    EditText mEnrollingNumTxt;
    @Bind(R.id.add_class_enrolling_num_container)
    RippleRelativeLayout mEnrollingNumContainer;
    @Bind(R.id.add_class_course_container)
    RelativeLayout mCourseContainer;
    @Bind(R.id.add_class_btn_save)
    TextView mBtnSave;
    @Bind(R.id.add_class_teaching_way_container)
    RelativeLayout mTeachingWayContainer;
    @Bind(R.id.icon_class_teaching_way_next)
    ImageView mTeachingWayIv;
    @Bind(R.id.icon_class_course_next)
    ImageView mClassCourseIv;
    /**
     * Created with the activity on the main thread; it runs the delayed launch of the course list
     * and the delayed close after a successful save.
     */
    private Handler handler = new Handler();
    /**
     * Chooses between the edit request and the confirm-then-add request when save is pressed.
     */
    private boolean isUpdate = false;
    private AddClassPresenterImpl mPresenter;
    private List<String> studentList;
    private StudentMenuBottomDialog teachingDialog;
    /**
     * Student count, counted from 1. The picker position is this value minus one in both
     * directions.
     */
    private int chooseStudentCount;
    /**
     * Zero until a course is picked in add mode; sent to the presenter as a string.
     */
    private int courseId;
    private int classId;
    private ClassDetailBean classBean;
    /**
     * Set on a successful save. The back-key path and the 800 ms timer each check and clear it, so
     * events are posted and finish is called once.
     */
    private boolean isSave = false;
    /**
     * When false, a successful save also opens ClassManagerActivity before this screen finishes.
     */
    private boolean mFromManagePage = false;
    /**
     * The picker reports a zero-based position. For example, pos 4 gives a count of 5 and the text
     * "5人".
     */
    private PickViewUtil.IChoose iChoose = new PickViewUtil.IChoose() {
        @Override
        public void onChooseResult(String msg, int pos) {
            chooseStudentCount = pos + 1;
            mEnrollingNumTxt.setText("" + chooseStudentCount + "人");
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_class_course);
        // A missing extra leaves classBean null, which initUI treats as add mode.
        classBean = (ClassDetailBean) getIntent().getSerializableExtra("classBean");
        mFromManagePage = getIntent().getBooleanExtra("mFromManagePage", false);
        initUI();
    }

    private void initUI() {
        mBtnBack.setVisibility(View.VISIBLE);
        EditTextUtil.dynaFormatPriceEditText(mPriceTxt);
        studentList = new ArrayList<>();
        // Builds 100 entries, "1人" through "100人", so list index i stands for i + 1 students.
        for (int i = 1; i <= 100; i++) {
            studentList.add(i + "人");
        }
        if (classBean != null) {
            isUpdate = true;
            mTitle.setText(getString(R.string.edit_class));
            // In edit mode, course and teaching mode cannot change. Clicks are turned off, the
            // plain white background replaces the click selector, and the arrow icons are hidden.
            mTeachingWayTxt.setClickable(false);
            mCourseTxt.setClickable(false);
            mTeachingWayContainer.setClickable(false);
            mTeachingWayContainer.setBackgroundResource(R.color.white);
            mCourseContainer.setClickable(false);
            mCourseContainer.setBackgroundResource(R.color.white);
            mTeachingWayIv.setVisibility(View.GONE);
            mClassCourseIv.setVisibility(View.GONE);
            // All five fill flags start true, because every field is filled from classBean just
            // below.
            initBtnAndListener(true, true, true, true, true);
            mClassNameTxt.setText(classBean.getClazz().getName());
            CourseBean course = classBean.getClazz().getCourse();
            // Lesson time is divided by 60000 to get whole minutes. For example, 2700000 gives
            // "45分钟/节"; any remainder is dropped by integer division.
            mCourseTxt.setText(course.getName() + "," + course.getLessonTime() / 60000 + "分钟/节,共" + course.getLessonCount() + "节");
            chooseStudentCount = classBean.getClazz().getMaxStudentCount();
            mEnrollingNumTxt.setText(chooseStudentCount + "人");
            // Mode 1 hides the count container and mode 2 shows it. Any other value leaves the
            // mode text empty and the container's visibility unchanged.
            int teachMode = classBean.getClazz().getTeachMode();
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
            mPriceTxt.setText(classBean.getClazz().getFee() + "");
            courseId = classBean.getClazz().getCourse().getId();
            classId = classBean.getClazz().getId();
        } else {
            isUpdate = false;
            mTitle.setText(getString(R.string.add_class));
            mTeachingWayTxt.setClickable(true);
            mCourseTxt.setClickable(true);
            mTeachingWayContainer.setClickable(true);
            mTeachingWayContainer.setBackgroundResource(R.drawable.item_click_selector);
            mCourseContainer.setBackgroundResource(R.drawable.item_click_selector);
            mCourseContainer.setClickable(true);
            // In add mode every field starts empty, so all fill flags are false.
            initBtnAndListener(false, false, false, false, false);
        }
        // The three fields filled by choosers rather than typing are handed together to
        // EditTextUtil.editTextEnableFocu.
        List<EditText> editTextList = new ArrayList<>();
        editTextList.add(mCourseTxt);
        editTextList.add(mTeachingWayTxt);
        editTextList.add(mEnrollingNumTxt);
        EditTextUtil.editTextEnableFocu(editTextList);
        // The presenter is created last, after the form and watchers are in place.
        mPresenter = new AddClassPresenterImpl(this);
    }

    /**
     * The save button starts non-clickable. A single TreeMap, keyed by view id and holding each
     * field's fill flag, is shared by reference with all five CustomTextWatchers along with
     * mBtnSave. Initial flags must match whether each field already has text. initUI calls this
     * once, so each field gets one watcher.
     */
    private void initBtnAndListener(boolean classNameFlag, boolean priceFlag, boolean courseFlag, boolean teachModeFlag, boolean enrollCountFlag) {
        mBtnSave.setClickable(false);
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mClassNameTxt.getId(), classNameFlag);
        mEditTextIsFillMap.put(mPriceTxt.getId(), priceFlag);
        mEditTextIsFillMap.put(mCourseTxt.getId(), courseFlag);
        mEditTextIsFillMap.put(mTeachingWayTxt.getId(), teachModeFlag);
        mEditTextIsFillMap.put(mEnrollingNumTxt.getId(), enrollCountFlag);
        mClassNameTxt.addTextChangedListener(new CustomTextWatcher(this, mClassNameTxt.getId(), mEditTextIsFillMap, mBtnSave));
        mPriceTxt.addTextChangedListener(new CustomTextWatcher(this, mPriceTxt.getId(), mEditTextIsFillMap, mBtnSave));
        mCourseTxt.addTextChangedListener(new CustomTextWatcher(this, mCourseTxt.getId(), mEditTextIsFillMap, mBtnSave));
        mTeachingWayTxt.addTextChangedListener(new CustomTextWatcher(this, mTeachingWayTxt.getId(), mEditTextIsFillMap, mBtnSave));
        mEnrollingNumTxt.addTextChangedListener(new CustomTextWatcher(this, mEnrollingNumTxt.getId(), mEditTextIsFillMap, mBtnSave));
    }


    @OnClick({R.id.add_class_name_container, R.id.add_class_name_txt, R.id.add_class_price_container, R.id.add_class_price_txt, R.id.add_class_course_container, R.id.add_class_course_txt, R.id.add_class_teaching_way_container, R.id.add_class_teaching_way_txt
            , R.id.add_class_enrolling_num_txt, R.id.add_class_enrolling_num_container, R.id.add_class_btn_save, R.id.master_btn_back})
    public void onViewClicked(View view) {
        // Paired cases let a tap on a row's container and a tap on its text field behave the same.
        switch (view.getId()) {
            case R.id.add_class_name_container:
            case R.id.add_class_name_txt:
                mClassNameTxt.requestFocus();
                break;
            case R.id.add_class_teaching_way_container:
            case R.id.add_class_teaching_way_txt:
                // A new dialog is built on each tap. The field keeps it so onClickItem can dismiss
                // it.
                teachingDialog = new StudentMenuBottomDialog(this, getString(R.string.class_manager_teaching_single), getString(R.string.class_manager_teaching_all), this);
                teachingDialog.show();
                break;
            case R.id.add_class_enrolling_num_container:
            case R.id.add_class_enrolling_num_txt:
                OptionsPickerView optionsPickerView = PickViewUtil.initOptionPickView(this, studentList, "course_count", iChoose);
                // Maps the stored count back to a list index. For example, a count of 5 preselects
                // index 4, "5人".
                optionsPickerView.setSelectOptions(chooseStudentCount - 1);
                break;
            case R.id.add_class_course_container:
            case R.id.add_class_course_txt:
                // The course list opens after 350 ms. Request code 131 must match the check in
                // onActivityResult.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(AddClassActivity.this, CourseManagerActivity.class);
                        startActivityForResult(intent, 131);
                    }
                }, 350);
                break;
            case R.id.add_class_btn_save:
                // The && chain stops at the first field that judgeIsEmpty reports as empty,
                // checking name, price, count and teaching mode in that order. The course text is
                // not part of this check.
                if (!EditTextUtil.judgeIsEmpty(mClassNameTxt, getString(R.string.nickname_is_empty)) &&
                        !EditTextUtil.judgeIsEmpty(mPriceTxt, getString(R.string.price_is_empty)) &&
                        !EditTextUtil.judgeIsEmpty(mEnrollingNumTxt, getString(R.string.stu_count_is_empty)) &&
                        !EditTextUtil.judgeIsEmpty(mTeachingWayTxt, getString(R.string.teaching_way_is_empty))) {
                    if (isUpdate) {
                        // Save is disabled and loading shown before the request; onAddResult and
                        // onUpdateResult turn save back on.
                        ClickUtil.clickEnable(false, this, mBtnSave);
                        showLoading();
                        // The edit request carries both courseId and classId as strings, with an
                        // empty first string argument.
                        mPresenter.onEditClass(this, this, "", mClassNameTxt.getText().toString(), mPriceTxt.getText().toString()
                                , mEnrollingNumTxt.getText().toString(), mTeachingWayTxt.getText().toString(), courseId + "", classId + "");
                    } else {
                        // Adding asks for confirmation first. The request is sent only from the
                        // confirm listener, which also disables save and dismisses the dialog.
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                        sweetAlertDialog.setTitleText(getString(R.string.friendly_tips))
                                .setContentText(getString(R.string.class_add_tips))
                                .setConfirmText(getString(R.string.save))
                                .setCancelText(getString(R.string.cancel))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        ClickUtil.clickEnable(false, AddClassActivity.this, mBtnSave);
                                        showLoading();
                                        mPresenter.onAddClass(AddClassActivity.this, AddClassActivity.this, "", mClassNameTxt.getText().toString(), mPriceTxt.getText().toString()
                                                , mEnrollingNumTxt.getText().toString(), mTeachingWayTxt.getText().toString(), courseId + "");
                                        sweetAlertDialog.dismiss();

                                    }
                                });
                        sweetAlertDialog.show();

                    }
                }
                break;
            case R.id.master_btn_back:
                // Back leaves without saving.
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from request 131 changes the course. Any other result keeps the
        // previous courseId and text.
        if (requestCode == 131 && resultCode == RESULT_OK) {
            CourseBean courseBean = (CourseBean) data.getSerializableExtra("courseBean");
            courseId = courseBean.getId();
            // Uses the same "name, minutes per lesson, lesson count" format as initUI.
            mCourseTxt.setText(courseBean.getName() + "," + courseBean.getLessonTime() / 60000 + "分钟/节,共" + courseBean.getLessonCount() + "节");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClickItem(int item) {
        // The dialog is dismissed first, whichever item was picked.
        teachingDialog.dismiss();
        switch (item) {
            case 1:
                mTeachingWayTxt.setText(getString(R.string.class_manager_teaching_single));
                // Single mode forces the count text to "1" and hides the row. Group mode clears
                // the count, shows the row and opens the keyboard on it.
                mEnrollingNumTxt.setText("1");
                mEnrollingNumContainer.setVisibility(View.GONE);
                break;
            case 2:
                mTeachingWayTxt.setText(getString(R.string.class_manager_teaching_all));
                mEnrollingNumContainer.setVisibility(View.VISIBLE);
                mEnrollingNumTxt.setText("");
                EditTextUtil.showKeyBoard(mEnrollingNumTxt);
                break;
        }
    }


    @Override
    public void onAddResult(ResultBean resultBean) {
        // Result code 1 is success. Any other code closes loading and shows the message TipsUtil
        // maps from that code.
        switch (resultBean.getResultCode()) {
            case 1:
                isSave = true;
                // finishLoading may return null; when it returns a dialog, a back key on that
                // dialog completes the save at once.
                SweetAlertDialog sweetAlertDialog = finishLoading();
                if (sweetAlertDialog != null) {
                    sweetAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && isSave) {
                                isSave = false;
                                EventBus.getDefault().post(new UpdateClassListEvent());
                                if (!mFromManagePage)
                                    startActivity(new Intent(AddClassActivity.this, ClassManagerActivity.class));
                                finish();
                            }
                            // Returning false leaves the key event unconsumed.
                            return false;
                        }
                    });
                }
                // 800 ms fallback path. The isSave check means the refresh event and finish happen
                // once even if back was also pressed.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isSave) {
                            isSave = false;
                            EventBus.getDefault().post(new UpdateClassListEvent());
                            if (!mFromManagePage)
                                startActivity(new Intent(AddClassActivity.this, ClassManagerActivity.class));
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
        // Runs for every result code, so save is clickable again after both success and failure.
        ClickUtil.clickEnable(true, this, mBtnSave);
    }

    @Override
    public void onUpdateResult(final ClassResultDetailBean resultBean) {
        switch (resultBean.getResultCode()) {
            case 1:
                isSave = true;
                SweetAlertDialog sweetAlertDialog = finishLoading();
                if (sweetAlertDialog != null) {
                    sweetAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && isSave) {
                                isSave = false;
                                // Unlike adding, an update first posts UpdateClassDetailEvent with
                                // the returned data, then the list refresh.
                                EventBus.getDefault().post(new UpdateClassDetailEvent(resultBean.getData()));
                                EventBus.getDefault().post(new UpdateClassListEvent());
                                if (!mFromManagePage)
                                    startActivity(new Intent(AddClassActivity.this, ClassManagerActivity.class));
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
                            if (!mFromManagePage)
                                startActivity(new Intent(AddClassActivity.this, ClassManagerActivity.class));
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
        ClickUtil.clickEnable(true, this, mBtnSave);
    }
}
