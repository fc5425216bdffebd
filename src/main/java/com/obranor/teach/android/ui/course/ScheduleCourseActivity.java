/*
 * Screen for scheduling a course: the user picks a teacher, a classroom and a class in other
 * activities, a lesson count in a picker, and a time slot in CourseFormActivity, then saves
 * through ScheduleCoursePresenterImpl. The ids and the class's lesson data are kept in fields.
 * They are filled either from the three launch extras or in onActivityResult, and are read when
 * the time form opens and when saving. Choosing a new class, or picking a different count, clears
 * the chosen time. onSaveResult receives the save outcome and, on success, opens the schedule view
 * for the class once and finishes this screen.
 */
package com.obranor.teach.android.ui.course;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bigkoo.pickerview.OptionsPickerView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.BusyTimeParamsBean;
import com.obranor.teach.android.bean.ClassBaseBean;
import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.ScheduleDayOfWeekBean;
import com.obranor.teach.android.bean.ScheduleTimeBean;
import com.obranor.teach.android.bean.TeacherBean;
import com.obranor.teach.android.event.UpdateScheduleEvent;
import com.obranor.teach.android.presenter.course.impl.ScheduleCoursePresenterImpl;
import com.obranor.teach.android.ui.classes.JoinableClassActivity;
import com.obranor.teach.android.ui.classroom.SelectClassRoomActivity;
import com.obranor.teach.android.ui.teacher.TeacherManagerActivity;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.course.IScheduleCourseView;
import com.obranor.teach.android.widget.CustomTextWatcher;
import com.obranor.teach.android.widget.RippleRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class ScheduleCourseActivity extends BaseActivity implements IScheduleCourseView {

    /**
     * Extra keys a caller uses to pass a ready teacher, classroom and class; onCreate prefills the
     * form only when all three are present.
     */
    public static final String TEACHERBEAN   = "teacherBean" ;
    public static final String CLASSROOMBEAN = "classRoomBean";
    public static final String CLASSBASEBEAN = "classBaseBean" ;

    /**
     * Four distinct request codes let onActivityResult tell apart the screens started for a
     * result.
     */
    private static final int REQUEST_ADD_TEACHER   = 155;
    private static final int REQUEST_ADD_CLASSROOM = 156;
    private static final int REQUEST_ADD_CLASS     = 157;
    private static final int REQUEST_UPCLASS_TIME  = 158;
    /**
     * Created with the activity, so it posts to the looper of the thread that constructed it; it
     * serves the delayed launches and the post-save jump.
     */
    private Handler             handler        = new Handler();
    @Bind(R.id.master_btn_back)
    ImageView                   mBtnBack;
    @Bind(R.id.master_title)
    TextView                    mTitle;
    @Bind(R.id.schedule_course_teacher_txt)
    EditText                    mTeacherTxt;
    @Bind(R.id.schedule_course_classroom_txt)
    EditText                    mClassroomTxt;
    @Bind(R.id.schedule_course_class_txt)
    EditText                    mClassTxt;
    @Bind(R.id.schedule_course_goto_class_count_txt)
    EditText                    mClassCountTxt;
    @Bind(R.id.schedule_course_time_txt)
    EditText                    mTimeTxt;
    @Bind(R.id.schedule_course_btn_save)
    TextView                    mBtnSave;
    @Bind(R.id.icon_class_name_next)
    ImageView                   mClassNextIcon;
    @Bind(R.id.schedule_course_goto_class_count_container)
    RippleRelativeLayout        mClassCountContainer;
    @Bind(R.id.schedule_course_time_container)
    RippleRelativeLayout        mCourseTimeContainer;
    @Bind(R.id.schedule_course_class_container)
    RippleRelativeLayout        mClassContainer;
    /**
     * Built in initClassInfoAndPicker and rebuilt each time a class is chosen; it stays null until
     * that method has run.
     */
    private OptionsPickerView   countPicker;
    private ScheduleCoursePresenterImpl mPresenter;
    private Intent                      intent;
    /**
     * Each id stays 0 until it is set from the extras or from a result; a teacher or classroom
     * result without its id extra sets -1.
     */
    private int                         teacherId;
    private int                         classroomId;
    private int                         classId;
    /**
     * Comes from the chosen class's course and is passed, together with the count, in the
     * busy-time parameters.
     */
    private int                         lessonTime;
    private String                      className;
    /**
     * Picker labels from "1节" to "N节" for a course with N lessons, so picker index i maps to label
     * i+1.
     */
    private List<String>                timeForWeekList;
    /**
     * Label of the last picked count, shown in the count field; it is reset to "1节" whenever a
     * class is chosen.
     */
    private String                      startTimeForWeek = "1节";
    /**
     * JSON list of start entries built from the time form's result; it is null until a time has
     * been returned and is sent as is on save.
     */
    private String                      scheduleOfWeekString;
    /**
     * First course time returned by the time form; 0 until one is returned.
     */
    private long                        firstCourseTime;
    /**
     * True from a successful save until the first jump to CourseFormActivity, so the back key and
     * the timer cannot both jump.
     */
    private boolean                     isSave           = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_course);
        mTitle.setText(getString(R.string.home_plan_class));
        mBtnBack.setVisibility(View.VISIBLE);
        // This local shadows the intent field used by onViewClicked; only the launch extras are
        // read from it.
        Intent intent = getIntent();
        ClassRoomListBean.DataBean classRoomBean = (ClassRoomListBean.DataBean) intent.getSerializableExtra(CLASSROOMBEAN);
        ClassBaseBean classBaseBean = (ClassBaseBean) intent.getSerializableExtra(CLASSBASEBEAN);
        TeacherBean teacherBean = (TeacherBean) intent.getSerializableExtra(TEACHERBEAN);
        // Prefills only when all three beans arrived; if any is missing, the fields keep their
        // defaults and the user must pick each one.
        if (classBaseBean != null && classRoomBean != null && teacherBean != null) {
            initClassInfoAndPicker(classBaseBean);
            teacherId = teacherBean.getId();
            classroomId = classRoomBean.getId();
            classId = classBaseBean.getId();
            mTeacherTxt.setText(teacherBean.getUserProfile().getName());
            mClassroomTxt.setText(classRoomBean.getName());
        }
        // The class row is clickable in both cases, so a prefilled class can still be replaced.
        mClassContainer.setEnabled(true);
        mClassContainer.setClickable(true);
        mClassNextIcon.setVisibility(View.VISIBLE);
        // The count starts at the first label even before any class is known.
        mClassCountTxt.setText(startTimeForWeek);
        //EditText 获取焦点
        initFocuable();
        mPresenter = new ScheduleCoursePresenterImpl(this);
        // Runs last, after the prefilled text is in place, so the text change it forces at its end
        // sees those values.
        initBtnEnable();

    }

    private void initFocuable() {
        List<EditText> widgetList = new ArrayList<>();
        widgetList.add(mTeacherTxt);
        widgetList.add(mClassroomTxt);
        widgetList.add(mClassTxt);
        widgetList.add(mClassCountTxt);
        widgetList.add(mTimeTxt);
        EditTextUtil.editTextEnableFocu(widgetList);
    }

    private void initBtnEnable() {
        // Save starts disabled and grey; the watchers attached below each receive mBtnSave
        // together with a fill map for the fields they track.
        mBtnSave.setClickable(false);
        mBtnSave.setTextColor(getResources().getColor(R.color.font_black_gray));
        mBtnSave.setBackgroundResource(R.drawable.clickable_false_round_bg);
        // 1存储Edittext button
        TreeMap<Integer,Boolean> mEditTextIsFillMap = new TreeMap<>();
        //Button按钮可以变化 注意 ...... 在addText后做逻辑判断
        mEditTextIsFillMap.put(mClassTxt.getId(),true);
        // Each required field's id starts as true in this shared map; the class, teacher and
        // classroom watchers all share it and the two containers in mSubViewList.
        mEditTextIsFillMap.put(mTeacherTxt.getId(),true);
        mEditTextIsFillMap.put(mClassroomTxt.getId(),true);
        //注意 暂时存储变化的父布局List
        List<View> mSubViewList = new ArrayList<>();
        mSubViewList.add(mClassCountContainer);
        mSubViewList.add(mCourseTimeContainer);
        //注意 经常隐藏的父布局map
        TreeMap<Integer,Boolean> mHideEditMap = new TreeMap<>();
        // A second map, shared only by the count and time watchers, which are built without a
        // container list.
        mHideEditMap.put(mClassCountTxt.getId(),true);
        mHideEditMap.put(mTimeTxt.getId(),true);
        // 2 添加监听
        mClassTxt.addTextChangedListener(new CustomTextWatcher(this,
                mClassTxt.getId(),
                mEditTextIsFillMap,
                mBtnSave,
                mSubViewList));
        mTeacherTxt.addTextChangedListener(new CustomTextWatcher(this,
                mTeacherTxt.getId(),
                mEditTextIsFillMap,
                mBtnSave,
                mSubViewList));
        mClassroomTxt.addTextChangedListener(new CustomTextWatcher(this,
                mClassroomTxt.getId(),
                mEditTextIsFillMap,
                mBtnSave,
                mSubViewList));
        //hide parent
        mClassCountTxt.addTextChangedListener(new CustomTextWatcher(this,
                mClassCountTxt.getId(),
                mHideEditMap,
                mBtnSave));
        mTimeTxt.addTextChangedListener(new CustomTextWatcher(this,
                mTimeTxt.getId(),
                mHideEditMap,
                mBtnSave));
        // Setting the class field to its own current text fires the watchers once, so they run
        // against any prefilled class text instead of leaving the state set above.
        mClassTxt.setText(""+ mClassTxt.getText().toString());
    }

    @OnClick({R.id.schedule_course_teacher_container, R.id.schedule_course_classroom_container, R.id.schedule_course_class_container,
            R.id.schedule_course_goto_class_count_container, R.id.schedule_course_time_container, R.id.schedule_course_btn_save, R.id.master_btn_back})
    public void onViewClicked(View view) {
        // The delayed runnables below read this field when they run, 300 ms after the click.
        intent = new Intent();
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.schedule_course_class_container:
                // Opens the class list after 300 ms with isSchedule true; its result comes back
                // under REQUEST_ADD_CLASS.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        intent.setClass(ScheduleCourseActivity.this, JoinableClassActivity.class);
                        intent.putExtra("isSchedule", true);
                        startActivityForResult(intent, REQUEST_ADD_CLASS);
                    }
                }, 300);
                break;
            case R.id.schedule_course_teacher_container:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        intent.setClass(ScheduleCourseActivity.this, TeacherManagerActivity.class);
                        intent.putExtra("isSchedule", true);
                        startActivityForResult(intent, REQUEST_ADD_TEACHER);
                    }
                }, 300);
                break;
            case R.id.schedule_course_classroom_container:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        intent.setClass(ScheduleCourseActivity.this, SelectClassRoomActivity.class);
                        // A classroom name is passed on only when the field is non-empty, so the
                        // selection screen gets no name on the first pick.
                        if (mClassroomTxt.getText() != null && !"".equals(mClassroomTxt.getText().toString())) {
                            intent.putExtra("classroomName", mClassroomTxt.getText().toString());
                        }
                        startActivityForResult(intent, REQUEST_ADD_CLASSROOM);
                    }
                }, 300);
                break;
            case R.id.schedule_course_goto_class_count_container:
                // Shows the lesson-count picker built for the current class.
                countPicker.show();
                break;
            case R.id.schedule_course_time_container:
                    // The && chain stops at the first field that judgeIsEmpty reports, and each
                    // call receives that field's own message; the time field is not checked,
                    // because this row is where the time gets chosen.
                    if (!EditTextUtil.judgeIsEmpty(mTeacherTxt, getString(R.string.teacher_is_noselect))
                            && !EditTextUtil.judgeIsEmpty(mClassroomTxt, getString(R.string.classroom_is_noselect))
                            && !EditTextUtil.judgeIsEmpty(mClassTxt, getString(R.string.class_is_noselect))
                            && !EditTextUtil.judgeIsEmpty(mClassCountTxt, getString(R.string.week_count_is_empty))
                            ) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Strips the suffix before parsing, so "3节" becomes "3" and parses
                                // to 3.
                                String countNumString = mClassCountTxt.getText().toString().replace("节", "");
                                BusyTimeParamsBean busyTimeParamsBean =
                                        new BusyTimeParamsBean(teacherId,
                                                classroomId,
                                                classId,
                                                Integer.parseInt(countNumString),
                                                lessonTime);
                                // A fresh local Intent is used here, separate from the field.
                                Intent intent = new Intent(ScheduleCourseActivity.this, CourseFormActivity.class);
                                intent.putExtra("busyTimeBean", busyTimeParamsBean);
                                startActivityForResult(intent, REQUEST_UPCLASS_TIME);
                            }
                        }, 350);
                    }
                break;
            case R.id.schedule_course_btn_save:
                // Save requires all five fields, including the chosen time, and the first empty
                // one stops the chain.
                if (!EditTextUtil.judgeIsEmpty(mTeacherTxt, getString(R.string.teacher_is_noselect))
                        && !EditTextUtil.judgeIsEmpty(mClassroomTxt, getString(R.string.classroom_is_noselect))
                        && !EditTextUtil.judgeIsEmpty(mClassTxt, getString(R.string.class_is_noselect))
                        && !EditTextUtil.judgeIsEmpty(mClassCountTxt, getString(R.string.week_count_is_empty))
                        && !EditTextUtil.judgeIsEmpty(mTimeTxt, getString(R.string.goto_class_time_is_empty))) {
                    // Save is disabled while the request runs; onSaveResult re-enables it whatever
                    // the result code.
                    ClickUtil.clickEnable(false, this, mBtnSave);
                    showLoading();
                    // Ids are sent as decimal strings, so teacherId 12 becomes "12";
                    // firstCourseTime and the week JSON are the values stored from the last
                    // time-form result.
                    mPresenter.saveRequest(this, this, "", teacherId + "", classroomId + "", classId + "", firstCourseTime + "", scheduleOfWeekString,
                            mTeacherTxt, mClassroomTxt, mClassTxt, mClassCountTxt, mTimeTxt);
                }

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled screen leaves every field as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_TEACHER:
                    String teacherName = data.getStringExtra("teacherName");
                    // -1 if the result carries no teacherId.
                    teacherId = data.getIntExtra("teacherId", -1);
                    mTeacherTxt.setText(teacherName);
                    break;
                case REQUEST_ADD_CLASSROOM:
                    String classroomName = data.getStringExtra("classroomName");
                    classroomId = data.getIntExtra("classroomId", -1);
                    mClassroomTxt.setText(classroomName);
                    break;
                case REQUEST_ADD_CLASS:
                    ClassBaseBean classBean = (ClassBaseBean) data.getSerializableExtra("classBean");
                    // A new class rebuilds the picker for its lesson count, resets the count to
                    // "1节" and empties the time, so no time picked for the previous class remains.
                    initClassInfoAndPicker(classBean);
                    startTimeForWeek = "1节";
                    mClassCountTxt.setText(startTimeForWeek);
                    mTimeTxt.setText("");

                    break;
                case REQUEST_UPCLASS_TIME:

                    ScheduleTimeBean scheduleTimeBean = (ScheduleTimeBean) data.getSerializableExtra("scheduleTimeBean");
                    // selectZone maps an integer key to arrays whose first element is a start time
                    // in hours, while selectZoneStrings supplies the text shown.
                    TreeMap<Integer, ArrayList<double[]>> selectZone = scheduleTimeBean.getSelectZone();
                    List<String> selectZoneStrings = scheduleTimeBean.getSelectZoneStrings();
                    firstCourseTime = scheduleTimeBean.getFirstCourseTime();
                    String scheduleString = "";
                    for (int i = 0; i < selectZoneStrings.size(); i++) {
                        scheduleString += selectZoneStrings.get(i);
                    }
                    mTimeTxt.setText(scheduleString);
                    // The display is capped: text longer than 18 characters shows its first 18
                    // plus "...", so 25 characters become 21. Only the display is cut; the JSON
                    // below is built from selectZone.
                    if (scheduleString.length() > 18) {
                        mTimeTxt.setText(scheduleString.substring(0, 18) + "...");
                    }

                    List<ScheduleDayOfWeekBean> scheduleDayOfWeekBeanList = new ArrayList<>();
                    for (Map.Entry<Integer, ArrayList<double[]>> entry : selectZone.entrySet()) {
                        Integer key = entry.getKey();
                        ArrayList<double[]> value = entry.getValue();
                        for (int j = 0; j < value.size(); j++) {

                            double startTime = value.get(j)[0];
                            // The fractional hour is turned into minutes by truncation: 8.5 gives
                            // hour 8 and min 30, and 9.75 gives 9 and 45.
                            int startHour = (int) startTime;
                            int min = (int) ((startTime - startHour) * 60);
                            // Keys are sent shifted up by one, except key 6, which becomes 0: key
                            // 0 gives 1, key 5 gives 6, and key 6 gives 0.
                            if (key + 1 == 7) {
                                ScheduleDayOfWeekBean scheduleDayOfWeekBean = new ScheduleDayOfWeekBean(0, min, startHour);
                                scheduleDayOfWeekBeanList.add(scheduleDayOfWeekBean);
                            } else {
                                ScheduleDayOfWeekBean scheduleDayOfWeekBean = new ScheduleDayOfWeekBean(key + 1, min, startHour);
                                scheduleDayOfWeekBeanList.add(scheduleDayOfWeekBean);
                            }
                        }
                    }
                    // Serialized once per time result with the shared Gson instance and held until
                    // save.
                    scheduleOfWeekString = GsonUtil.getGsonInstance().toJson(scheduleDayOfWeekBeanList);
                    break;
            }
        }
        // super is called for every request code and result, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initClassInfoAndPicker(ClassBaseBean classBean) {

        // classId is set here as well as in onCreate, so both entry paths end with the id of the
        // class shown.
        classId = classBean.getId();
        lessonTime = classBean.getCourse().getLessonTime();
        className = classBean.getName();
        mClassTxt.setText(className);
        timeForWeekList = new ArrayList<>();
        // One label per lesson, so lessonCount 3 gives "1节", "2节", "3节"; a count of 0 leaves the
        // picker empty.
        for (int i = 1; i <= classBean.getCourse().getLessonCount(); i++) {
            timeForWeekList.add(i + "节");
        }
        countPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Compares the old count text with the new pick; only a different count clears the
                // chosen time, so picking the same count again keeps it.
                String currentCount = mClassCountTxt.getText().toString();
                startTimeForWeek = timeForWeekList.get(options1);
                if (!currentCount.equals(startTimeForWeek)) {
                    mTimeTxt.setText("");
                }
                mClassCountTxt.setText(timeForWeekList.get(options1));
            }
        }).build();
        countPicker.setPicker(timeForWeekList);
    }

    @Override
    public void onSaveResult(ResultBean resultBean) {
        // Result code 1 means success; any other code dismisses loading and shows the tip mapped
        // from that code.
        switch (resultBean.getResultCode()) {
            case 1:
                isSave = true;
                // finishLoading returns the loading dialog or null; when there is a dialog,
                // pressing back on it jumps at once, and returning false still lets the dialog
                // handle the key.
                SweetAlertDialog dialog = finishLoading();
                if (dialog != null) {
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && isSave) {
                                jumpToCourseForm();
                            }
                            return false;
                        }
                    });
                }
                // Without a back press, the jump happens after 800 ms; because jumpToCourseForm
                // clears isSave, whichever path runs first is the only one that jumps.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isSave) {
                            jumpToCourseForm();
                        }
                    }
                },800);
                break;
            default:
                dismissLoading();
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        ClickUtil.clickEnable(true, this, mBtnSave);
    }

    private void jumpToCourseForm() {
        // Cleared first, so the pending timer or a later back press finds false and does nothing.
        isSave = false;
        // Posts UpdateScheduleEvent on the default bus, opens CourseFormActivity for this class
        // with scheduleType 1, then finishes so this screen leaves the back stack.
        EventBus.getDefault().post(new UpdateScheduleEvent());
        Intent intent = new Intent(this, CourseFormActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("scheduleType", 1);
        intent.putExtra("name", className);
        startActivity(intent);
        finish();
    }
}
