/*
 * Lets the user build a weekly schedule for one class. The user picks a teacher, a classroom and a
 * class in other screens, a lesson count from a picker, and time slots in a timetable screen, then
 * saves through the presenter. Each pick comes back through onActivityResult, which stores ids and
 * a first-day timestamp in fields. It also turns the chosen slots into a JSON list of day, hour
 * and minute entries. The presenter answers in onSaveResult; on success the screen posts an update
 * event and moves on to the class's course form.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bigkoo.pickerview.OptionsPickerView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.model.bean.BusyTimeParamsBean;
import com.obranor.teach.android.model.bean.ClassBaseBean;
import com.obranor.teach.android.model.bean.ClassDetailBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.model.bean.ScheduleDayOfWeekBean;
import com.obranor.teach.android.model.bean.ScheduleTimeBean;
import com.obranor.teach.android.model.event.UpdateScheduleEvent;
import com.obranor.teach.android.presenter.impl.ScheduleCoursePresenterImpl;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.IScheduleCourseView;
import com.obranor.teach.android.widget.CustomTextWatcher;
import com.obranor.teach.android.widget.RippleRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class ScheduleCourseActivity extends BaseActivity implements IScheduleCourseView {

    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.schedule_course_teacher_txt)
    EditText mTeacherTxt;
    @Bind(R.id.schedule_course_classroom_txt)
    EditText mClassroomTxt;
    @Bind(R.id.schedule_course_class_txt)
    EditText mClassTxt;
    @Bind(R.id.schedule_course_goto_class_count_txt)
    EditText mClassCountTxt;
    @Bind(R.id.schedule_course_time_txt)
    EditText mTimeTxt;
    @Bind(R.id.schedule_course_btn_save)
    TextView mBtnSave;
    @Bind(R.id.icon_class_name_next)
    ImageView mClassNextIcon;
    @Bind(R.id.schedule_course_goto_class_count_container)
    RippleRelativeLayout mClassCountContainer;
    @Bind(R.id.schedule_course_time_container)
    RippleRelativeLayout mCourseTimeContainer;
    @Bind(R.id.schedule_course_class_container)
    RippleRelativeLayout mClassContainer;

    /**
     * Created with the activity, so the delayed launches and the post-save jump run on the thread
     * that built it.
     */
    private Handler handler = new Handler();

    /**
     * Set from the teacher and classroom screens. They stay 0 until a pick comes back and become
     * -1 if the result lacks the id extra.
     */
    private int teacherId;
    private int classroomId;
    /**
     * classId feeds the busy-time request, the save call and the course form; lessonTime is used
     * only in the busy-time request. Both come from the chosen class bean.
     */
    private int classId;
    private int lessonTime;
    private String className;

    /**
     * First lesson day as a timestamp from the time screen, sent to the presenter as a decimal
     * string.
     */
    private long firstCourseTime;

    /**
     * Reassigned on every click. The delayed runnables read this field when they fire, not when
     * they are posted.
     */
    private Intent intent;

    private OptionsPickerView countPicker;
    /**
     * Count shown before any pick. The suffix is stripped before parsing, so "1节" becomes 1.
     */
    private String startTimeForWeek = "1节";
    /**
     * Picker labels "1节" to "N节", where N is the course's lesson count.
     */
    private List<String> timeForWeekList;

    /**
     * Distinct request codes that onActivityResult uses to tell which screen answered.
     */
    private static final int REQUEST_ADD_TEACHER = 0x9b;
    private static final int REQUEST_ADD_CLASSROOM = 0x9c;
    private static final int REQUEST_ADD_CLASS = 0x9d;
    private static final int REQUEST_UPCLASS_TIME = 0x9e;

    /**
     * Non-null only when the caller passed a class; in that case the class row stays locked.
     */
    private ClassDetailBean classDetailBean;

    private ScheduleCoursePresenterImpl mPresenter;
    /**
     * JSON array of weekly slots, built in onActivityResult and sent with the save call. It is
     * null until a time is picked.
     */
    private String scheduleOfWeekString;

    /**
     * Set by a successful save and cleared by jumpToCourseForm. Whichever of the back key and the
     * 800 ms timer fires first navigates, and the other then does nothing.
     */
    private boolean isSave = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_schedule_course);

        mTitle.setText(getString(R.string.home_plan_class));
        mBtnBack.setVisibility(View.VISIBLE);
        // The caller may pass a ClassDetailBean under "classBean"; its getClazz() becomes the
        // class to schedule.
        classDetailBean = (ClassDetailBean) getIntent().getSerializableExtra("classBean");

        // With a given class, the row is disabled, unclickable and has its arrow hidden, and the
        // class name and count picker are filled at once. Otherwise countPicker stays unset until
        // a class is picked.
        if (classDetailBean != null) {
            mClassContainer.setEnabled(false);
            mClassContainer.setClickable(false);
            mClassNextIcon.setVisibility(View.GONE);

            initClassInfoAndPicker(classDetailBean.getClazz());
        } else {
            mClassContainer.setEnabled(true);
            mClassContainer.setClickable(true);
            mClassNextIcon.setVisibility(View.VISIBLE);
        }

        // Shows the default count before any pick.
        mClassCountTxt.setText(startTimeForWeek);

        List<EditText> widgetList = new ArrayList<>();
        widgetList.add(mTeacherTxt);
        widgetList.add(mClassroomTxt);
        widgetList.add(mClassTxt);
        widgetList.add(mClassCountTxt);
        widgetList.add(mTimeTxt);
        //设置EditText获取焦点的事件
        EditTextUtil.editTextEnableFocu(widgetList);

        mPresenter = new ScheduleCoursePresenterImpl(this);

        // Must run after the class is filled in above, because it marks the class entry as already
        // filled when a class was passed.
        initBtnEnable();
    }

    /**
     * 改变btn的clickable属性和背景颜色
     */
    private void initBtnEnable() {
        // Save starts unclickable and grey. The button is then handed to each watcher below,
        // together with the fill maps.
        mBtnSave.setClickable(false);
        mBtnSave.setTextColor(getResources().getColor(R.color.font_black_gray));
        mBtnSave.setBackgroundResource(R.drawable.clickable_false_round_bg);
        //设置按钮有点击事件要满足的editText
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<Integer, Boolean>();
        // Keys are view ids, mapped to whether that field counts as filled. The class field starts
        // as filled only when a class was passed, since its name was set before these watchers
        // existed.
        if (classDetailBean != null) {
            mEditTextIsFillMap.put(mClassTxt.getId(), true);
        } else {
            mEditTextIsFillMap.put(mClassTxt.getId(), false);
        }
        mEditTextIsFillMap.put(mTeacherTxt.getId(), false);
        mEditTextIsFillMap.put(mClassroomTxt.getId(), false);
        // The count and time rows are handed only to the watchers of the class, teacher and
        // classroom fields.
        List<View> mSubViewList = new ArrayList<>();
        mSubViewList.add(mClassCountContainer);
        mSubViewList.add(mCourseTimeContainer);

        //设置需要隐藏的控件的EditText(根据其他EditText是为空隐藏)
        TreeMap<Integer, Boolean> mHideEditMap = new TreeMap<Integer, Boolean>();
        // A separate map for the count and time fields. Count starts as filled because it already
        // shows the default "1节".
        mHideEditMap.put(mClassCountTxt.getId(), true);
        mHideEditMap.put(mTimeTxt.getId(), false);

        mClassTxt.addTextChangedListener(new CustomTextWatcher(this, mClassTxt.getId(), mEditTextIsFillMap, mBtnSave, mSubViewList));
        mTeacherTxt.addTextChangedListener(new CustomTextWatcher(this, mTeacherTxt.getId(), mEditTextIsFillMap, mBtnSave, mSubViewList));
        mClassroomTxt.addTextChangedListener(new CustomTextWatcher(this, mClassroomTxt.getId(), mEditTextIsFillMap, mBtnSave, mSubViewList));
        mClassCountTxt.addTextChangedListener(new CustomTextWatcher(this, mClassCountTxt.getId(), mHideEditMap, mBtnSave));
        mTimeTxt.addTextChangedListener(new CustomTextWatcher(this, mTimeTxt.getId(), mHideEditMap, mBtnSave));

        // Setting the class text to itself fires the newly added watcher once, so a class name set
        // before the watchers existed is still seen by them.
        mClassTxt.setText("" + mClassTxt.getText().toString());
    }

    @OnClick({R.id.schedule_course_class_container, R.id.schedule_course_goto_class_count_container,
            R.id.schedule_course_teacher_container, R.id.schedule_course_classroom_container,
            R.id.schedule_course_time_container, R.id.schedule_course_btn_save, R.id.master_btn_back})
    public void onViewClicked(View view) {
        // A new Intent is created for each click. The class, teacher and classroom branches launch
        // it after a 300 ms delay.
        intent = new Intent();
        switch (view.getId()) {
            // Reachable only when no class was passed, since onCreate makes this row unclickable
            // otherwise.
            case R.id.schedule_course_class_container:
                //选择班级
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        intent.setClass(ScheduleCourseActivity.this, JoinableClassActivity.class);
                        intent.putExtra("isSchedule", true);
                        // The chosen class comes back in onActivityResult under REQUEST_ADD_CLASS.
                        startActivityForResult(intent, REQUEST_ADD_CLASS);
                    }
                }, 300);

                break;
            // countPicker is built in initClassInfoAndPicker, so it exists once a class has been
            // set.
            case R.id.schedule_course_goto_class_count_container:
                //选择上课次数
                countPicker.show();
                break;
            case R.id.schedule_course_teacher_container:
                //选择教师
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
                //选择教室
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        intent.setClass(ScheduleCourseActivity.this, SelectClassRoomActivity.class);
                        // Passes the current classroom name along only when the field is
                        // non-empty.
                        if (mClassroomTxt.getText() != null && !"".equals(mClassroomTxt.getText().toString())) {
                            intent.putExtra("classroomName", mClassroomTxt.getText().toString());
                        }
                        startActivityForResult(intent, REQUEST_ADD_CLASSROOM);
                    }
                }, 300);
                break;
            case R.id.schedule_course_time_container:
                //选择上课时间
                if (!EditTextUtil.judgeIsEmpty(mTeacherTxt, getString(R.string.teacher_is_noselect)) &&
                        !EditTextUtil.judgeIsEmpty(mClassroomTxt, getString(R.string.classroom_is_noselect))) {
                    if (!EditTextUtil.judgeIsEmpty(mClassTxt, getString(R.string.class_is_noselect))) {
                        if (!EditTextUtil.judgeIsEmpty(mClassCountTxt, getString(R.string.week_count_is_empty))) {
                            // This branch uses its own Handler and a local Intent, with a 350 ms
                            // delay.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Count text such as "4节" is stripped to "4" and parsed. The
                                    // request also carries the three ids and the class's lesson
                                    // time.
                                    String countNumString = mClassCountTxt.getText().toString().replace("节", "");
                                    BusyTimeParamsBean busyTimeParamsBean = new BusyTimeParamsBean(teacherId, classroomId,
                                            classId, Integer.parseInt(countNumString), lessonTime);
                                    Intent intent = new Intent(ScheduleCourseActivity.this, CourseFormActivity.class);
                                    intent.putExtra("busyTimeBean", busyTimeParamsBean);
                                    startActivityForResult(intent, REQUEST_UPCLASS_TIME);
                                }
                            }, 350);
                        }
                    }
                }
                break;
            case R.id.schedule_course_btn_save:
                //保存
                if (!EditTextUtil.judgeIsEmpty(mTeacherTxt, getString(R.string.teacher_is_noselect)) &&
                        !EditTextUtil.judgeIsEmpty(mClassroomTxt, getString(R.string.classroom_is_noselect))) {
                    if (!EditTextUtil.judgeIsEmpty(mClassTxt, getString(R.string.class_is_noselect))) {
                        if (!EditTextUtil.judgeIsEmpty(mClassCountTxt, getString(R.string.week_count_is_empty))) {
                            //调用排课接口
                            if (!EditTextUtil.judgeIsEmpty(mTimeTxt, getString(R.string.goto_class_time_is_empty))) {
                                //防点击
                                ClickUtil.clickEnable(false, this, mBtnSave);
                                showLoading();
                                // Ids and firstCourseTime are sent as decimal strings. The button
                                // stays disabled until onSaveResult re-enables it for either
                                // outcome.
                                mPresenter.saveRequest(this, this, "", teacherId + "", classroomId + "", classId + "",
                                        firstCourseTime + "", scheduleOfWeekString, mTeacherTxt, mClassroomTxt, mClassTxt, mClassCountTxt, mTimeTxt);
                            }

                        }
                    }
                }
                break;
            case R.id.master_btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results change nothing. Each branch reads the extras that its screen sets.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_TEACHER:
                    String teacherName = data.getStringExtra("teacherName");
                    teacherId = data.getIntExtra("teacherId", -1);
                    mTeacherTxt.setText(teacherName);
                    break;
                case REQUEST_ADD_CLASSROOM:
                    String classroomName = data.getStringExtra("classroomName");
                    classroomId = data.getIntExtra("classroomId", -1);
                    mClassroomTxt.setText(classroomName);
                    break;
                case REQUEST_ADD_CLASS:
                    //选择班级后，设置班级名，班级id,上课次数选择的data,上课次数name
                    ClassBaseBean classBean = (ClassBaseBean) data.getSerializableExtra("classBean");
                    // Rebuilds the list and picker for the new class's lesson count. The count
                    // field keeps its old text.
                    initClassInfoAndPicker(classBean);
                    break;
                case REQUEST_UPCLASS_TIME:
                    //选择上课时间的回调
                    ScheduleTimeBean scheduleTimeBean = (ScheduleTimeBean) data.getSerializableExtra("scheduleTimeBean");

                    //用来显示已选择的时间段的tree
                    TreeMap<Integer, ArrayList<double[]>> selectZone = scheduleTimeBean.getSelectZone();
                    //已经选择的时间段，用来显示
                    List<String> selectZoneStrings = scheduleTimeBean.getSelectZoneStrings();
                    //上课的第一天，时间戳
                    firstCourseTime = scheduleTimeBean.getFirstCourseTime();

                    // Joins the display strings. Past 18 characters, only the first 18 are shown
                    // plus "...", e.g. a 25-character string shows 18 characters and the ellipsis.
                    String scheduleString = "";
                    for (int i = 0; i < selectZoneStrings.size(); i++) {
                        scheduleString += selectZoneStrings.get(i);
                    }
                    mTimeTxt.setText(scheduleString);

                    if (scheduleString.length() > 18) {
                        mTimeTxt.setText(scheduleString.substring(0, 18) + "...");
                    }

                    List<ScheduleDayOfWeekBean> scheduleDayOfWeekBeanList = new ArrayList<>();

                    // selectZone keys are day indices, and each double[] holds a time in hours at
                    // index 0.
                    for (Map.Entry<Integer, ArrayList<double[]>> entry : selectZone.entrySet()) {
                        Integer key = entry.getKey();
                        ArrayList<double[]> value = entry.getValue();

                        for (int i = 0; i < value.size(); i++) {
                            //上课时间的时与分
                            int hour = (int) value.get(i)[0];
                            int minute = (int) ((value.get(i)[0] - hour) * 60);

                            // Day indices shift up by one, except index 6, which maps to 0: keys 0
                            // to 5 become 1 to 6.
                            if ((key + 1) == 7) {
                                ScheduleDayOfWeekBean scheduleDayOfWeekBean = new ScheduleDayOfWeekBean(0, minute, hour);
                                scheduleDayOfWeekBeanList.add(scheduleDayOfWeekBean);
                            } else {
                                ScheduleDayOfWeekBean scheduleDayOfWeekBean = new ScheduleDayOfWeekBean(key + 1, minute, hour);
                                scheduleDayOfWeekBeanList.add(scheduleDayOfWeekBean);
                            }
                        }
                    }

                    // Serializes the list to JSON for the save call, replacing any earlier pick.
                    scheduleOfWeekString = GsonUtil.getGsonInstance().toJson(scheduleDayOfWeekBeanList);

                    break;
            }
        }
        // super is called for every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置显示班级$classBean以及设置上课次数picker
     *
     * @param classBean 返回的班级bean实体
     */
    private void initClassInfoAndPicker(ClassBaseBean classBean) {
        // Reads the id, lesson time and name from the bean and its course, so both must be
        // non-null.
        classId = classBean.getId();
        lessonTime = classBean.getCourse().getLessonTime();
        className = classBean.getName();

        mClassTxt.setText(className);
        timeForWeekList = new ArrayList<>();
        // Builds one label per lesson: a lesson count of 3 gives "1节", "2节", "3节", and a count of
        // 0 gives an empty list.
        for (int i = 1; i <= classBean.getCourse().getLessonCount(); i++) {
            timeForWeekList.add(i + "节");
        }
        countPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // On selection, the label at the chosen index becomes the count. If it differs
                // from what was shown, the time field is cleared so a time must be picked again.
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
        // Result code 1 means success. Any other code closes the loading state and toasts its tip
        // text. Save is made clickable again after either outcome.
        switch (resultBean.getResultCode()) {
            case 1:
                isSave = true;
                // finishLoading may return a dialog. If it does, pressing back on it jumps at
                // once; otherwise the 800 ms timer does.
                SweetAlertDialog sweetAlertDialog = finishLoading();
                if (sweetAlertDialog != null) {
                    sweetAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && isSave) {
                                jumpToCourseForm();
                            }
                            // Returning false leaves the key to the dialog's own handling.
                            return false;
                        }
                    });
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isSave) {
                            jumpToCourseForm();
                        }
                    }
                }, 800);

                break;
            default:
                dismissLoading();
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        //恢复按钮可点击属性
        ClickUtil.clickEnable(true, this, mBtnSave);
    }

    /**
     * Clears isSave first so the second trigger does nothing. It then posts UpdateScheduleEvent,
     * opens the course form for this class with scheduleType 1, and finishes this screen.
     */
    private void jumpToCourseForm() {
        isSave = false;
        EventBus.getDefault().post(new UpdateScheduleEvent());
        Intent intent = new Intent(ScheduleCourseActivity.this, CourseFormActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("scheduleType", 1);
        intent.putExtra("name", className);
        startActivity(intent);
        finish();
    }
}
