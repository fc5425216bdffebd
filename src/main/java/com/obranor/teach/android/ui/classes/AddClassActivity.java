/*
 * Screen for creating a class or, when a class is passed in, editing it. onCreate reads the
 * optional class and the origin flag, and initUI fills the form for either mode. onViewClicked
 * sends taps to field focus, a course picker activity, a teaching-mode bottom menu, a head-count
 * wheel or the save flow. Save checks the fields and hands their texts to the presenter, which
 * calls back onAddResult or onUpdateResult; on success these post EventBus updates, may open the
 * class manager, and finish. The save button is off while a request runs and back on in each
 * result callback, and isSave guards the one-time finish.
 */
package com.obranor.teach.android.ui.classes;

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
import com.obranor.teach.android.bean.ClassDetailBean;
import com.obranor.teach.android.bean.ClassResultDetailBean;
import com.obranor.teach.android.bean.CourseBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.dialog.StudentMenuBottomDialog;
import com.obranor.teach.android.event.UpdateClassDetailEvent;
import com.obranor.teach.android.event.UpdateClassListEvent;
import com.obranor.teach.android.presenter.classes.impl.AddClassPresenterImpl;
import com.obranor.teach.android.ui.course.CourseManagerActivity;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.PickViewUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.classes.IAddClassView;
import com.obranor.teach.android.widget.CustomTextWatcher;
import com.obranor.teach.android.widget.RippleRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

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

    /**
     * 定义一个Handler对象
     */
    private Handler handler = new Handler();
    /**
     * Kept so onClickItem can dismiss the menu that delivered the choice; it is set only once the
     * teaching-way row is tapped.
     */
    private StudentMenuBottomDialog teachingDialog;
    /**
     * True in edit mode; on save it picks the immediate edit request instead of the
     * confirm-then-add flow.
     */
    private boolean isUpdate = false;
    /**
     * Class passed by the caller under "classBean"; null means the screen adds a new class.
     */
    private ClassDetailBean classBean;
    /**
     * Built at the end of initUI and used by both save paths.
     */
    private AddClassPresenterImpl mPresenter;
    /**
     * 101 head-count labels whose index equals the count, with index 0 meaning no limit.
     */
    private List<String> studentList;
    /**
     * Because the studentList index equals the head count, this one value is both the wheel
     * position and the count, e.g. 12 selects "12人".
     */
    private int currentChoosePosition;// 报名人数选择位置，0为不限
    /**
     * Sent with both add and edit requests; taken from the edited class or from the course picker
     * result, and 0 until one of these sets it.
     */
    private int courseId;
    /**
     * Set only in edit mode and sent only with the edit request.
     */
    private int classId;
    /**
     * One-shot flag set on a successful save; whichever of the back-key listener or the 800 ms
     * timer runs first clears it and finishes, so the other then does nothing.
     */
    private boolean isSave = false;

    //判断由管理点击的添加班级 还是按钮点击的添加班级
    private boolean mFromManagePage = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before initUI because initUI branches on classBean; mFromManagePage
        // is false when the caller omits it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_class_course);
        classBean = (ClassDetailBean) this.getIntent().getSerializableExtra("classBean");
        mFromManagePage = getIntent().getBooleanExtra("mFromManagePage", false);
        initUI();
    }

    /**
     * Builds the head-count list, sets the form up for edit or add mode, and creates the presenter
     * last.
     */
    private void initUI() {
        mBtnBack.setVisibility(View.VISIBLE);
        EditTextUtil.dynaFormatPriceEditText(mPriceTxt);

        studentList = new ArrayList<>();
        // Runs from 0 through 100 inclusive, giving 101 entries: "不限", then "1人" up to "100人".
        for (int i = 0; i <= 100; i++) {
            if (i == 0) {
                studentList.add("不限");
            } else {
                studentList.add(i + "人");
            }
        }
        // Edit mode locks course and teaching mode, drops their click selector and arrow icons,
        // and starts all five fill flags as true because every field is filled below.
        if (classBean != null) {
            isUpdate = true;
            mTitle.setText(getString(R.string.edit_class));
            mTeachingWayTxt.setClickable(false);
            mCourseTxt.setClickable(false);
            mTeachingWayContainer.setClickable(false);
            mTeachingWayContainer.setBackgroundResource(R.color.white);
            mCourseContainer.setClickable(false);
            mCourseContainer.setBackgroundResource(R.color.white);

            mTeachingWayIv.setVisibility(View.GONE);
            mClassCourseIv.setVisibility(View.GONE);
            // The watchers are attached before the fields are filled, so the setText calls that
            // follow already pass through them.
            initBtnAndListener(true, true, true, true, true);
            mClassNameTxt.setText(classBean.getClazz().getName());
            CourseBean course = classBean.getClazz().getCourse();
            // Lesson time is divided by 60000 to get minutes, e.g. a course with time 2,700,000
            // and 12 lessons shows "name,45分钟/节,共12节".
            mCourseTxt.setText(course.getName() + "," + course.getLessonTime() / (1000 * 60) + "分钟/节," + "共" + course.getLessonCount() + "节");
            // The maximum student count maps straight onto the wheel index; 0 is shown as "不限".
            currentChoosePosition = classBean.getClazz().getMaxStudentCount();
            if (currentChoosePosition != 0) {
                mEnrollingNumTxt.setText(currentChoosePosition + "人");
            } else {
                mEnrollingNumTxt.setText("不限");
            }
            // Server mode 1 is single-student and hides the head-count row, and 2 is multi-student
            // and shows it; any other value leaves the text empty and the row as it was.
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
            // The fee is turned into text by string concatenation, so it appears in Java's default
            // string form for its type.
            mPriceTxt.setText(classBean.getClazz().getFee() + "");
            // Both ids are kept because the edit request sends them.
            courseId = classBean.getClazz().getCourse().getId();
            classId = classBean.getClazz().getId();
        } else {
            //如果是添加班级 则默认为多人班级
            isUpdate = false;
            // Add mode starts only teaching mode and head count as filled, since they get defaults
            // just below; name, price and course must be entered.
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
            // The default head count is index 0, "不限", which matches currentChoosePosition's
            // initial value of 0.
            mEnrollingNumTxt.setText(studentList.get(0));
        }
        List<EditText> editTextList = new ArrayList<>();
        editTextList.add(mCourseTxt);
        editTextList.add(mTeachingWayTxt);
        editTextList.add(mEnrollingNumTxt);
        EditTextUtil.editTextEnableFocu(editTextList);
        // Built only once the form is ready; both save paths in onViewClicked call it.
        mPresenter = new AddClassPresenterImpl(this);

    }

    private void initBtnAndListener(boolean classNameFlag, boolean priceFlag, boolean courseFlag, boolean teachModeFlag, boolean enrollCountFlag) {
        // Save starts unclickable. All five watchers share this one map of field id to fill flag
        // and the save button, so the flags passed in form the shared starting fill state.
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

    @OnClick({R.id.master_btn_back, R.id.add_class_name_container, R.id.add_class_name_txt, R.id.add_class_course_container,
            R.id.add_class_course_txt, R.id.add_class_teaching_way_container, R.id.add_class_teaching_way_txt, R.id.add_class_enrolling_num_container,
            R.id.add_class_enrolling_num_txt, R.id.add_class_btn_save, R.id.add_class_price_container, R.id.add_class_price_txt})
    public void onViewClicked(View view) {
        // A row container and its text field share a case, so tapping either one acts the same.
        switch (view.getId()) {
            case R.id.add_class_name_container:
            case R.id.add_class_name_txt://班级昵称点击事件
                mClassNameTxt.requestFocus();
                break;
            case R.id.add_class_course_container:
            case R.id.add_class_course_txt://课程点击事件
                // The course picker opens 350 ms after the tap through the shared handler; request
                // code 131 is the one onActivityResult matches.
                handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(AddClassActivity.this, CourseManagerActivity.class);
                                            startActivityForResult(intent, 131);
                                        }
                                    }

                        , 350);
                break;

            case R.id.add_class_teaching_way_container:
            case R.id.add_class_teaching_way_txt://上课方式点击事件
                // The menu gets multi first and single second, so onClickItem receives 1 for multi
                // and 2 for single, the reverse of the server teachMode numbers used in initUI.
                teachingDialog = new StudentMenuBottomDialog(this, getString(R.string.class_manager_teaching_all), getString(R.string.class_manager_teaching_single), this);
                teachingDialog.show();
                break;
            case R.id.add_class_enrolling_num_container:
            case R.id.add_class_enrolling_num_txt://报名人数点击事件
                // The wheel reports back through iChoose with type "course_count" and is
                // preselected at currentChoosePosition, which equals the current head count.
                OptionsPickerView optionsPickerView = PickViewUtil.initOptionPickView(AddClassActivity.this, studentList, "course_count", iChoose);
                optionsPickerView.setSelectOptions(currentChoosePosition);
                break;
            case R.id.add_class_btn_save://保存按钮点击事件

                // Checks run in the order name, price, head count, teaching way and stop at the
                // first empty field, each with its own message.
                if (!EditTextUtil.judgeIsEmpty(mClassNameTxt, getString(R.string.nickname_is_empty))
                        && !EditTextUtil.judgeIsEmpty(mPriceTxt, getString(R.string.price_is_empty))
                        && !EditTextUtil.judgeIsEmpty(mEnrollingNumTxt, getString(R.string.stu_count_is_empty))
                        && !EditTextUtil.judgeIsEmpty(mTeachingWayTxt, getString(R.string.teaching_way_is_empty))) {
                    // Edit saves at once; add first asks for confirmation in a dialog.
                    if (isUpdate) {
                        //修改班级
                        ClickUtil.clickEnable(false, this, mBtnSave);
                        showLoading();
                        // The head count is sent as its display text, e.g. "12人", "不限" or "1", and
                        // both ids are sent as strings.
                        mPresenter.onEditClass(this, this, "", mClassNameTxt.getText().toString(), mPriceTxt.getText().toString(),
                                mEnrollingNumTxt.getText().toString(), mTeachingWayTxt.getText().toString(), courseId + "",
                                classId + "");
                    } else {
                        //添加班级
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                        sweetAlertDialog.setTitleText(getString(R.string.friendly_tips))
                                .setContentText(getString(R.string.class_add_tips))
                                .setConfirmText(getString(R.string.save))
                                .setCancelText(getString(R.string.cancel))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // Same disable-and-load step as for edit, but it runs only
                                        // after the user confirms; cancelling never calls the
                                        // presenter.
                                        ClickUtil.clickEnable(false, AddClassActivity.this, mBtnSave);
                                        showLoading();
                                        mPresenter.onAddClass(AddClassActivity.this, AddClassActivity.this, "", mClassNameTxt.getText().toString(), mPriceTxt.getText().toString(),
                                                mEnrollingNumTxt.getText().toString(), mTeachingWayTxt.getText().toString(), courseId + "");
                                        sweetAlertDialog.dismiss();
                                    }
                                });
                        sweetAlertDialog.show();
                    }
                }
                break;
            case R.id.master_btn_back:
                // Back just finishes, without saving or posting events.
                finish();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the course picker's RESULT_OK reply is handled, and its data is read directly, so
        // the picker must return an intent carrying "courseBean".
        if (requestCode == 131 && resultCode == RESULT_OK) {
            CourseBean courseBean = (CourseBean) data.getSerializableExtra("courseBean");
            courseId = courseBean.getId();
            String courseName = courseBean.getName();
            mCourseTxt.setText(courseName + "," + courseBean.getLessonTime() / (1000 * 60) + "分钟/节," + "共" + courseBean.getLessonCount() + "节");
            // The class name is filled from the course only when empty, e.g. "钢琴" becomes "钢琴班"
            // while "钢琴班" is kept as it is, so the suffix is never doubled.
            if (mClassNameTxt.getText() == null || StringUtil.isEmpty(mClassNameTxt.getText().toString())) {
                if (courseName.endsWith("班")) {
                    mClassNameTxt.setText(courseName);
                } else {
                    mClassNameTxt.setText(courseName + "班");
                }
            }
        }
        // super runs after the local handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClickItem(int item) {
        // Item numbers follow the menu order given in onViewClicked, not the server's teachMode
        // numbers.
        teachingDialog.dismiss();
        switch (item) {
            case 1://多人授课
                mTeachingWayTxt.setText(getString(R.string.class_manager_teaching_all));
                mEnrollingNumContainer.setVisibility(View.VISIBLE);
                // Multi mode clears the head count and opens the keyboard on it, so the field
                // stays empty until a new count is chosen.
                mEnrollingNumTxt.setText("");
                EditTextUtil.showKeyBoard(mEnrollingNumTxt);
                break;
            case 2://单人授课
                mTeachingWayTxt.setText(getString(R.string.class_manager_teaching_single));
                // Single mode fixes the count text at "1" and hides the row; currentChoosePosition
                // is left as it was.
                mEnrollingNumTxt.setText("1");
                mEnrollingNumContainer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 滑轮option点击事件监听
     */
    private PickViewUtil.IChoose iChoose = new PickViewUtil.IChoose() {
        @Override
        public void onChooseResult(String type, int choose) {
            currentChoosePosition = choose;
            if (currentChoosePosition == 0) {
                mEnrollingNumTxt.setText("不限");
            } else {
                mEnrollingNumTxt.setText(currentChoosePosition + "人");
            }
        }
    };

    @Override
    public void onAddResult(ResultBean resultBean) {
        // Result code 1 is success; any other code dismisses the loading view and shows the tip
        // that TipsUtil maps from that code.
        switch (resultBean.getResultCode()) {
            case 1:
                isSave = true;
                // finishLoading can return null, and then only the 800 ms timer can finish the
                // screen.
                SweetAlertDialog sweetAlertDialog = finishLoading();
                if (sweetAlertDialog != null) {

                    // The back key on the success dialog finishes early; returning false leaves
                    // the key event unconsumed.
                    sweetAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && isSave) {
                                isSave = false;
                                EventBus.getDefault().post(new UpdateClassListEvent());
                                //如果不是从管理页添加班级则加个管理页 否则不加
                                if (!mFromManagePage) {
                                    startActivity(new Intent(AddClassActivity.this, ClassManagerActivity.class));
                                }

                                finish();
                            }
                            return false;
                        }
                    });

                }

                //通过handler对象发布延迟操作任务，延迟800毫秒
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This is the timer path, which runs the same finish steps unless the back
                        // key has already cleared isSave.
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
            default:
                dismissLoading();
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        // Runs after both success and failure and turns save back on after it was turned off
        // before the request.
        ClickUtil.clickEnable(true, this, mBtnSave);
    }

    @Override
    public void onUpdateResult(ClassResultDetailBean resultBean) {
        switch (resultBean.getResultCode()) {
            case 1:
                isSave = true;
                // As in onAddResult, a null dialog leaves the timer as the only way to finish.
                SweetAlertDialog sweetAlertDialog = finishLoading();
                if (sweetAlertDialog != null) {

                    sweetAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && isSave) {
                                isSave = false;
                                // The detail event goes out before the list event on both the
                                // back-key path and the timer path.
                                EventBus.getDefault().post(new UpdateClassDetailEvent(resultBean.getData()));
                                EventBus.getDefault().post(new UpdateClassListEvent());

                                //如果不是从管理页添加班级则加个管理页 否则不加
                                if (!mFromManagePage) {
                                    startActivity(new Intent(AddClassActivity.this, ClassManagerActivity.class));
                                }
                                finish();
                            }
                            return false;
                        }
                    });

                }

                //通过handler对象发布延迟操作任务，延迟800毫秒
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The isSave check makes sure the back-key path and this timer never both
                        // post the events or both finish.
                        if (isSave) {
                            isSave = false;
                            EventBus.getDefault().post(new UpdateClassDetailEvent(resultBean.getData()));
                            EventBus.getDefault().post(new UpdateClassListEvent());
                            //如果不是从管理页添加班级则加个管理页 否则不加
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
        // Save is turned back on for every result code, matching the disable done before the edit
        // request.
        ClickUtil.clickEnable(true, this, mBtnSave);
    }
}
