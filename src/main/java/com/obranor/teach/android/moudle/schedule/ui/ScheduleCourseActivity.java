/*
 * Screen for scheduling a class's lessons with a chosen teacher, classroom and class, either by a
 * weekly pattern (scheduleType 1 or 3) or by dated slots (2 or 4). onCreate reads optional preset
 * beans from the launching intent and fills the fields. Tapping a field opens a picker screen for
 * a result, and onActivityResult stores the returned ids, names and counts; it clears any chosen
 * times, because those were picked with the previous selection. The time screen returns zones that
 * become either a JSON weekday list or a comma-separated list of milliseconds, and save sends
 * these through the presenter. A successful save posts an update event and opens the course form
 * at the first scheduled week.
 */
package com.obranor.teach.android.moudle.schedule.ui;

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
import com.obranor.teach.android.bean.BusyTimeParamsBean;
import com.obranor.teach.android.bean.ClassDetailBean;
import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.ScheduleDayOfWeekBean;
import com.obranor.teach.android.bean.ScheduleListBean;
import com.obranor.teach.android.bean.ScheduleTimeBean;
import com.obranor.teach.android.bean.TeacherBean;
import com.obranor.teach.android.event.UpdateScheduleEvent;
import com.obranor.teach.android.moudle.classes.ui.JoinableClassActivity;
import com.obranor.teach.android.moudle.classroom.ui.SelectClassRoomActivity;
import com.obranor.teach.android.moudle.course.ui.CourseFormActivity;
import com.obranor.teach.android.moudle.schedule.logic.ScheduleSelectTimeLogic;
import com.obranor.teach.android.moudle.schedule.presenter.impl.ScheduleCoursePresenterImpl;
import com.obranor.teach.android.moudle.schedule.view.IScheduleCourseView;
import com.obranor.teach.android.moudle.teacher.ui.TeacherManagerActivity;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class ScheduleCourseActivity extends BaseActivity implements IScheduleCourseView {

    /**
     * Request codes for the four picker screens. onActivityResult switches on them, so each code
     * must be distinct.
     */
    private static final int REQUEST_ADD_TEACHER = 155;
    private static final int REQUEST_ADD_CLASSROOM = 156;
    private static final int REQUEST_ADD_CLASS = 157;
    private static final int REQUEST_UPCLASS_TIME = 158;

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
    @Bind(R.id.schedule_course_time_txt)
    EditText mTimeTxt;
    @Bind(R.id.schedule_course_btn_save)
    TextView mBtnSave;
    @Bind(R.id.icon_class_name_next)
    ImageView mClassNextIcon;
    @Bind(R.id.schedule_course_time_container)
    RelativeLayout mCourseTimeContainer;
    @Bind(R.id.schedule_course_class_container)
    RelativeLayout mClassContainer;
    @Bind(R.id.schedule_course_teacher_container)
    RelativeLayout mTeacherContainer;
    @Bind(R.id.schedule_course_classroom_container)
    RelativeLayout mClassRoomContainer;
    @Bind(R.id.schedule_tips_view)
    RelativeLayout mTipsView;
    @Bind(R.id.schedule_tips_desc)
    TextView mTipsDesc;
    @Bind(R.id.top_gray_bg)
    View mTopGrayBg;

    private OptionsPickerView countPicker;
    private ScheduleCoursePresenterImpl mPresenter;


    /**
     * A day is 86,400,000 ms and an hour is 3,600,000 ms. Both turn a week start plus a day column
     * and a fractional hour into an absolute start time.
     */
    private static final long DAY_MILL = 24 * 60 * 60 * 1000;
    private static final long HOUR_MILL = 60 * 60 * 1000;
    /**
     * Ids of the current class, teacher and classroom. They stay 0 until a preset bean or a picker
     * result sets them, and they are sent as strings on save.
     */
    private int classId;
    private int teacherId;
    private int classroomId;
    /**
     * Capacity and enrollment compared by showMaxCountDialog; a capacity of 0 suppresses the
     * warning.
     */
    private int classroomMaxStudentCount;
    private int classEnrollingCount;
    private int lessonId;
    /**
     * lessonCount is the class's total number of lessons, or 0 when the class gives none.
     * defaultLessonCount starts at 1 when the total is known and may be replaced by the count the
     * time screen returns.
     */
    private int lessonCount;
    /**
     * Milliseconds of the first lesson. Weekly types take it from the time screen; dated types
     * take the earliest week-start key. jumpToCourseForm derives the week to show from it.
     */
    private long firstCourseTime;
    private int defaultLessonCount;
    private int lessonTime;
    private String className;
    private String classroomName;
    private int scheduleType;    //(1、3 按星期//2、4 随机上课）
    private List<String> timeForWeekList;
    private String scheduleOfWeekString;
    private Intent intent;
    /**
     * Chosen slots keyed by week start in milliseconds, then by day column within that week. Each
     * list holds double arrays whose first element is the start hour with a fraction, e.g. 9.5 for
     * 9:30. TreeMap ordering makes the first entry the earliest week.
     */
    private TreeMap<Long, TreeMap<Integer, ArrayList<double[]>>> daySelectZone;
    private Handler handler = new Handler();
    private String startTimeForWeek = "1节";
    /**
     * Set on a successful save and cleared by jumpToCourseForm, so whichever of the back key or
     * the delayed runnable comes first navigates, and the other does nothing.
     */
    private boolean isSave = false;
    /**
     * Comma-separated lesson start times in ms for dated scheduling; rebuilt on each time result.
     */
    private String scheduleByRandomStartTimes = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_course);
        mBtnBack.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // Each preset bean may be absent, and initUI decides what to prefill from which of them
        // are present.
        ClassRoomListBean.DataBean classRoomBean = (ClassRoomListBean.DataBean) intent.getSerializableExtra("classRoomBean");
        ClassDetailBean classBaseBean = (ClassDetailBean) intent.getSerializableExtra("classBaseBean");
        TeacherBean teacherBean = (TeacherBean) intent.getSerializableExtra("teacherBean");
        scheduleType = intent.getIntExtra("scheduleType", 0);
        initUI(classRoomBean, classBaseBean, teacherBean);

    }

    private void initUI(ClassRoomListBean.DataBean classRoomBean, ClassDetailBean classBaseBean, TeacherBean teacherBean) {
        // Any other scheduleType value leaves the title as the layout set it.
        if (scheduleType == 1 || scheduleType == 3) {
            mTitle.setText(getString(R.string.tips_schedule_byweek));
        } else if (scheduleType == 2 || scheduleType == 4) {
            mTitle.setText(getString(R.string.tips_schedule_bysection));
        }
        // With all three presets, the fields are filled and the capacity check runs at once. With
        // only a class, just the class is prefilled. With none, nothing is prefilled.
        if (classBaseBean != null && classRoomBean != null && teacherBean != null) {
            initClassDetailBean(classBaseBean);
            teacherId = teacherBean.getId();
            classroomId = classRoomBean.getId();
            mTeacherTxt.setText(teacherBean.getUserProfile().getName());
            classroomName = classRoomBean.getName();
            mClassroomTxt.setText(classroomName);
            classroomMaxStudentCount = classRoomBean.getMaxStudentCount();
            showMaxCountDialog();
        } else if (classBaseBean != null) {
            mTopGrayBg.setVisibility(View.VISIBLE);
            initClassDetailBean(classBaseBean);
        } else {
            mTopGrayBg.setVisibility(View.VISIBLE);
        }
        // The class field is made tappable in every case, so the class can always be changed.
        mClassContainer.setEnabled(true);
        mClassContainer.setClickable(true);
        mClassNextIcon.setVisibility(View.VISIBLE);
        initFocuable();
        mPresenter = new ScheduleCoursePresenterImpl(this);
        initBtnEnable();
    }

    private void initClassDetailBean(ClassDetailBean classBaseBean) {
        initClassInfoAndPicker(classBaseBean);
        classId = classBaseBean.getClazz().getId();
        classEnrollingCount = classBaseBean.getEnrollingCount();
    }

    private void showMaxCountDialog() {
        // A classroom capacity of 0 is treated as unknown and never warns. Otherwise the warning
        // shows only when enrollment is strictly larger: capacity 30 with 31 enrolled shows it,
        // while 30 with 30 hides it.
        if (classroomMaxStudentCount != 0) {
            if (classroomMaxStudentCount < classEnrollingCount) {
                mTipsView.setVisibility(View.VISIBLE);
                mTopGrayBg.setVisibility(View.GONE);
                String tipsDesc = getString(R.string.tips_classroom_max_count_exceed);
                // The tokens "cc", "cn", "rr" and "rn" in the resource text are replaced in one
                // pass, so inserted values are not scanned again.
                Matcher matcher = Pattern.compile("cc|cn|rr|rn").matcher(tipsDesc);
                StringBuffer descBuffer = new StringBuffer();
                while (matcher.find()) {
                    String token = matcher.group();
                    // Any match that is not cc, cn or rr is rn, the capacity. For a text "cc: cn
                    // over rn", with className A1, 31 enrolled and capacity 30, the result is "A1:
                    // 31 over 30".
                    String value = "cc".equals(token) ? className : "cn".equals(token) ? classEnrollingCount + ""
                            : "rr".equals(token) ? classroomName : classroomMaxStudentCount + "";
                    // quoteReplacement keeps a $ or backslash in a name from being read by
                    // appendReplacement as a group reference.
                    matcher.appendReplacement(descBuffer, Matcher.quoteReplacement(value));
                }
                matcher.appendTail(descBuffer);
                String finalDesc = descBuffer.toString();
                mTipsDesc.setText(finalDesc);
            } else {
                // After either branch, exactly one of the tips panel and the gray strip is
                // visible.
                mTipsView.setVisibility(View.GONE);
                mTopGrayBg.setVisibility(View.VISIBLE);
            }
        } else {
            mTipsView.setVisibility(View.GONE);
            mTopGrayBg.setVisibility(View.VISIBLE);
        }
    }

    private void initFocuable() {
        List<EditText> widgetList = new ArrayList<>();
        widgetList.add(mTeacherTxt);
        widgetList.add(mClassroomTxt);
        widgetList.add(mClassTxt);
        widgetList.add(mTimeTxt);
        // All four fields get the same focus setting from EditTextUtil in one call.
        EditTextUtil.editTextEnableFocu(widgetList);
    }

    private void initBtnEnable() {
        // Save starts unclickable and gray; the watchers attached below are handed the save
        // button.
        mBtnSave.setClickable(false);
        mBtnSave.setTextColor(getResources().getColor(R.color.font_black_gray));
        mBtnSave.setBackgroundResource(R.drawable.clickable_false_round_bg);
        // The three picker fields share one map keyed by view id, with the time container as a
        // sub-view. The time field gets its own map, so its watcher is tracked separately.
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mClassTxt.getId(), true);
        mEditTextIsFillMap.put(mTeacherTxt.getId(), true);
        mEditTextIsFillMap.put(mClassroomTxt.getId(), true);
        List<View> mSubViewList = new ArrayList<>();
        mSubViewList.add(mCourseTimeContainer);

        TreeMap<Integer, Boolean> mHideEditMap = new TreeMap<>();
        mHideEditMap.put(mTimeTxt.getId(), true);

        mClassTxt.addTextChangedListener(new CustomTextWatcher(this, mClassTxt.getId(), mEditTextIsFillMap, mBtnSave, mSubViewList));
        mTeacherTxt.addTextChangedListener(new CustomTextWatcher(this, mTeacherTxt.getId(), mEditTextIsFillMap, mBtnSave, mSubViewList));
        mClassroomTxt.addTextChangedListener(new CustomTextWatcher(this, mClassroomTxt.getId(), mEditTextIsFillMap, mBtnSave, mSubViewList));
        mTimeTxt.addTextChangedListener(new CustomTextWatcher(this, mTimeTxt.getId(), mHideEditMap, mBtnSave));

        // Setting the class text to its own current value fires the watchers just attached, so the
        // save state is evaluated once for any prefilled text.
        mClassTxt.setText("" + mClassTxt.getText().toString());
    }

    @OnClick({R.id.schedule_course_time_container, R.id.schedule_course_class_container, R.id.schedule_course_class_txt,
            R.id.schedule_course_teacher_container, R.id.schedule_course_teacher_txt, R.id.schedule_course_classroom_container,
            R.id.schedule_course_classroom_txt, R.id.schedule_course_btn_save, R.id.schedule_course_time_txt, R.id.master_btn_back})
    public void onViewClicked(View view) {
        // The intent field is replaced on every click; only the picker branches use it.
        intent = new Intent();
        switch (view.getId()) {
            case R.id.schedule_course_class_container:
            case R.id.schedule_course_class_txt:
                // The container and its text field open the same picker, and the result comes back
                // under REQUEST_ADD_CLASS along with the current classId.
                ClickUtil.clickEffect(mClassContainer);
                intent.setClass(this, JoinableClassActivity.class);
                intent.putExtra("isSchedule", true);
                intent.putExtra("classId", classId);
                startActivityForResult(intent, REQUEST_ADD_CLASS);
                break;
            case R.id.schedule_course_teacher_container:
            case R.id.schedule_course_teacher_txt:
                ClickUtil.clickEffect(mTeacherContainer);
                intent.setClass(this, TeacherManagerActivity.class);
                intent.putExtra("isSchedule", true);
                intent.putExtra("teacherId", teacherId);
                startActivityForResult(intent, REQUEST_ADD_TEACHER);
                break;
            case R.id.schedule_course_classroom_container:
            case R.id.schedule_course_classroom_txt:
                ClickUtil.clickEffect(mClassRoomContainer);
                intent.setClass(this, SelectClassRoomActivity.class);
                // The classroom name is passed only when one is already shown; an empty field
                // sends no extra.
                if (mClassroomTxt.getText() != null && !"".equals(mClassroomTxt.getText().toString())) {
                    intent.putExtra("classroomName", mClassroomTxt.getText().toString());
                }
                startActivityForResult(intent, REQUEST_ADD_CLASSROOM);
                break;
            case R.id.schedule_course_time_container:
            case R.id.schedule_course_time_txt:
                ClickUtil.clickEffect(mCourseTimeContainer);
                // Times can only be chosen once teacher, classroom and class are filled. The &&
                // chain stops at the first field judged empty, so later checks and their messages
                // are skipped.
                if (!EditTextUtil.judgeIsEmpty(mTeacherTxt, getString(R.string.teacher_is_noselect))
                        && !EditTextUtil.judgeIsEmpty(mClassroomTxt, getString(R.string.classroom_is_noselect))
                        && !EditTextUtil.judgeIsEmpty(mClassTxt, getString(R.string.class_is_noselect))) {
                    dealParamAndJump();
                }
                break;
            case R.id.schedule_course_btn_save:
                if (!EditTextUtil.judgeIsEmpty(mTeacherTxt, getString(R.string.teacher_is_noselect))
                        && !EditTextUtil.judgeIsEmpty(mClassroomTxt, getString(R.string.classroom_is_noselect))
                        && !EditTextUtil.judgeIsEmpty(mClassTxt, getString(R.string.class_is_noselect))
                        && !EditTextUtil.judgeIsEmpty(mTimeTxt, getString(R.string.goto_class_time_is_empty))) {
                    // The save button is disabled before the request and re-enabled in
                    // dealSaveSchedule when a result arrives, which blocks a second submit in
                    // between.
                    ClickUtil.clickEnable(false, this, mBtnSave);
                    showLoading();
                    // Weekly types send the first lesson time and the JSON weekday list; dated
                    // types send the comma-separated start times. Both pass an empty string as the
                    // third argument.
                    if (scheduleType == 1 || scheduleType == 3) {
                        mPresenter.saveScheduleByWeekRequest(this, this, "",
                                teacherId + "", classroomId + "", classId + "", firstCourseTime + "", scheduleOfWeekString);

                    } else if (scheduleType == 2 || scheduleType == 4) {
                        mPresenter.saveScheduleByRandomRequest(this, this, "",
                                teacherId + "", classroomId + "", classId + "", scheduleByRandomStartTimes);
                    }
                }
                break;
            // As the last case, it needs no break.
            case R.id.master_btn_back:
                ScheduleCourseActivity.this.finish();
        }
    }

    /**
     * Builds the busy-time request for the time screen that matches scheduleType. Weekly types
     * pass defaultLessonCount and the class id as the last argument; dated types pass lessonCount
     * twice and 0.
     */
    private void dealParamAndJump() {
        Intent intent = new Intent();
        if (scheduleType == 1 || scheduleType == 3) {
            intent.setClass(this, ScheduleByWeekSelectTimeActivity.class);
        } else if (scheduleType == 2 || scheduleType == 4) {
            intent.setClass(this, ScheduleByRandomSelectTimeActivity.class);
        }
        BusyTimeParamsBean busyTimeParamsBean = null;
        // When times were already chosen, they are sent back with the range of the earliest chosen
        // week. Otherwise only the ids and counts are sent.
        if (daySelectZone != null && daySelectZone.size() != 0) {
            if (scheduleType == 1 || scheduleType == 3) {
                busyTimeParamsBean = new BusyTimeParamsBean(teacherId, classroomId, classId, lessonCount, defaultLessonCount,
                        lessonTime, daySelectZone, classId);
            } else if (scheduleType == 2 || scheduleType == 4) {
                busyTimeParamsBean = new BusyTimeParamsBean(teacherId, classroomId, classId, lessonCount, lessonCount, lessonTime, daySelectZone, 0);

            }
            Iterator<Map.Entry<Long, TreeMap<Integer, ArrayList<double[]>>>> iterator = daySelectZone.entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry<Long, TreeMap<Integer, ArrayList<double[]>>> entry = iterator.next();
                Long firstDayTime = entry.getKey();
                // Index 1 of the returned pair is used as the week's end, while the start is the
                // map key itself rather than index 0.
                long[] firstAndEndDayOfWeeksMill = ScheduleSelectTimeLogic.getFirstAndEndDayOfWeeksMill(new Date(firstDayTime));
                assert firstAndEndDayOfWeeksMill != null;
                long lastDayTime = firstAndEndDayOfWeeksMill[1];
                intent.putExtra("scheduleStartTime", firstDayTime);
                intent.putExtra("scheduleEndTime", lastDayTime);
            }
        } else {
            if (scheduleType == 1 || scheduleType == 3) {
                busyTimeParamsBean = new BusyTimeParamsBean(teacherId, classroomId, classId, lessonCount, defaultLessonCount, lessonTime, classId);
            } else if (scheduleType == 2 || scheduleType == 4) {
                busyTimeParamsBean = new BusyTimeParamsBean(teacherId, classroomId, classId, lessonCount, lessonCount, lessonTime, 0);
            }
        }
        intent.putExtra("busyTimeBean", busyTimeParamsBean);
        startActivityForResult(intent, REQUEST_UPCLASS_TIME);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        TeacherBean teacherBean;
        // Cancelled results change nothing, and super is called for every result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_TEACHER:
                    if (data != null) {
                        teacherBean = (TeacherBean) data.getSerializableExtra("teacherBean");
                        if (teacherBean != null) {
                            teacherId = teacherBean.getId();
                            if (teacherBean.getUserProfile() != null && !StringUtil.isEmpty(teacherBean.getUserProfile().getName())) {
                                String teacherName = teacherBean.getUserProfile().getName();
                                mTeacherTxt.setText(teacherName);
                            }
                        }
                        // Times are cleared whenever a teacher result arrives, even one without a
                        // teacher bean, because the chosen times were requested with the previous
                        // teacher id.
                        clearSelectTime();
                    }
                    break;
                case REQUEST_ADD_CLASSROOM:
                    ClassRoomListBean.DataBean classRoomBean = (ClassRoomListBean.DataBean) data.getSerializableExtra("classRoomBean");
                    if (classRoomBean != null) {
                        classroomName = classRoomBean.getName();
                        classroomMaxStudentCount = classRoomBean.getMaxStudentCount();
                        classroomId = classRoomBean.getId();
                        mClassroomTxt.setText(classroomName);
                        clearSelectTime();
                        // The capacity warning is recomputed with the new classroom's capacity.
                        showMaxCountDialog();
                    }
                    break;
                case REQUEST_ADD_CLASS:
                    ClassDetailBean classBean = (ClassDetailBean) data.getSerializableExtra("classBean");
                    // The new class's enrollment and lesson data replace the old values before the
                    // capacity check and the clearing of times.
                    classEnrollingCount = classBean.getEnrollingCount();
                    initClassInfoAndPicker(classBean);
                    clearSelectTime();
                    showMaxCountDialog();
                    break;
                case REQUEST_UPCLASS_TIME:
                    // Clearing first empties scheduleByRandomStartTimes, which the dated loop
                    // below appends to; without this step, new times would follow the old ones.
                    clearSelectTime();
                    ScheduleTimeBean scheduleTimeBean = (ScheduleTimeBean) data.getSerializableExtra("scheduleTimeBean");
                    TreeMap<Integer, ArrayList<double[]>> selectZone = scheduleTimeBean.getSelectZone();
                    daySelectZone = scheduleTimeBean.getDaySelectZone();
                    // A returned count of null or 0 keeps the existing defaultLessonCount.
                    if (scheduleTimeBean.getUpClassCount() != null && scheduleTimeBean.getUpClassCount() != 0) {
                        defaultLessonCount = scheduleTimeBean.getUpClassCount();
                    }
                    List<String> selectZoneStrings = scheduleTimeBean.getSelectZoneStrings();
                    int i;
                    String scheduleString = "";
                    // Zone strings are joined with line breaks turned into spaces. The display is
                    // cut to 25 characters plus "...", so a 40-character string shows only its
                    // first 25.
                    for (i = 0; i < selectZoneStrings.size(); i++) {
                        scheduleString = scheduleString + selectZoneStrings.get(i).replace("\n", " ");
                    }
                    if (scheduleString.length() > 25) {
                        mTimeTxt.setText(scheduleString.substring(0, 25) + "...");
                    } else {
                        mTimeTxt.setText(scheduleString);
                    }
                    if (scheduleType == 1 || scheduleType == 3) {
                        firstCourseTime = scheduleTimeBean.getFirstCourseTime();
                        List<ScheduleDayOfWeekBean> scheduleDayOfWeekBeanList = new ArrayList<>();
                        for (Map.Entry<Integer, ArrayList<double[]>> entry : selectZone.entrySet()) {
                            Integer key = entry.getKey();
                            ArrayList<double[]> value = entry.getValue();
                            for (i = 0; i < value.size(); i++) {
                                double startTime = value.get(i)[0];
                                // The start hour is split into whole hours and minutes: 9.5 gives
                                // hour 9 and minute 30, and 14.25 gives 14 and 15. The int cast
                                // drops any fraction of a minute.
                                int startHour = (int) startTime;
                                int min = (int) ((startTime - startHour) * 60);
                                // Column key 6 maps to day 0, and every other key k maps to k + 1,
                                // e.g. key 0 becomes 1.
                                if (key + 1 == 7) {
                                    ScheduleDayOfWeekBean scheduleDayOfWeekBean = new ScheduleDayOfWeekBean(0, min, startHour);
                                    scheduleDayOfWeekBeanList.add(scheduleDayOfWeekBean);
                                } else {
                                    ScheduleDayOfWeekBean scheduleDayOfWeekBean = new ScheduleDayOfWeekBean(key + 1, min, startHour);
                                    scheduleDayOfWeekBeanList.add(scheduleDayOfWeekBean);
                                }
                            }
                        }
                        scheduleOfWeekString = GsonUtil.getGsonInstance().toJson(scheduleDayOfWeekBeanList);
                    } else if (scheduleType == 2 || scheduleType == 4) {
                        boolean isFirstLoop = true;
                        Iterator<Map.Entry<Long, TreeMap<Integer, ArrayList<double[]>>>> entryIterator = daySelectZone.entrySet().iterator();
                        while (entryIterator.hasNext()) {
                            Map.Entry<Long, TreeMap<Integer, ArrayList<double[]>>> entry = entryIterator.next();
                            Long currentWeekStartMill = entry.getKey();
                            // TreeMap order makes the first key the earliest week start, which
                            // becomes firstCourseTime.
                            if (isFirstLoop) {
                                firstCourseTime = currentWeekStartMill;
                                isFirstLoop = false;
                            }
                            Iterator<Map.Entry<Integer, ArrayList<double[]>>> daySelectZoneMapIterator = entry.getValue().entrySet().iterator();
                            while (daySelectZoneMapIterator.hasNext()) {
                                Map.Entry<Integer, ArrayList<double[]>> daySelectZoneMap = daySelectZoneMapIterator.next();
                                Integer column = daySelectZoneMap.getKey();
                                ArrayList<double[]> dayZoneList = daySelectZoneMap.getValue();
                                for (i = 0; i < dayZoneList.size(); i++) {
                                    double[] currentDayZone = dayZoneList.get(i);
                                    // Each slot's time is the week start plus column days plus the
                                    // start hour in ms, rounded up. Column 2 with start 14.25
                                    // gives weekStart + 172,800,000 + 51,300,000.
                                    long dayMill = currentWeekStartMill + (column * DAY_MILL);
                                    long currentDayMill = dayMill + (long) (Math.ceil(currentDayZone[0] * HOUR_MILL));
                                    scheduleByRandomStartTimes = scheduleByRandomStartTimes + currentDayMill + ",";
                                }
                            }
                        }
                        // Drops the trailing comma, so "a,b," becomes "a,b".
                        scheduleByRandomStartTimes = scheduleByRandomStartTimes.substring(0, scheduleByRandomStartTimes.length() - 1);
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resets every chosen-time value, so a later save or time request cannot use times chosen for
     * a different teacher, classroom or class.
     */
    private void clearSelectTime() {
        if (mTimeTxt != null) {
            mTimeTxt.setText("");
        }
        scheduleOfWeekString = "";
        if (daySelectZone != null) {
            // daySelectZone is emptied in place rather than set to null, so dealParamAndJump sees
            // size 0 and takes the branch without earlier times.
            daySelectZone.clear();
        }
        if (!StringUtil.isEmpty(scheduleByRandomStartTimes)) {
            scheduleByRandomStartTimes = "";
        }
    }

    /**
     * Reads the class id, lesson length, name and total lessons from the class bean, and shows the
     * name in the class field.
     */
    private void initClassInfoAndPicker(ClassDetailBean classBean) {
        classId = classBean.getClazz().getId();
        lessonTime = classBean.getClazz().getCourse().getLessonTime();
        className = classBean.getClazz().getName();
        mClassTxt.setText(className);
        Integer lessonCount = classBean.getClazz().getLessonCount();
        // A null total sets both counts to 0; a known total sets defaultLessonCount to 1.
        if (lessonCount != null) {
            this.lessonCount = lessonCount;
            defaultLessonCount = 1;
        } else {
            this.lessonCount = 0;
            defaultLessonCount = 0;
        }
    }


    @Override
    public void onSaveByWeekResult(ResultBean resultBean) {
        dealSaveSchedule(resultBean);
    }

    /**
     * Shared by both save callbacks. On success, navigation happens either after 800 ms or on the
     * back key in the returned dialog, whichever comes first, and isSave stops the second one from
     * navigating again.
     */
    private void dealSaveSchedule(ResultBean resultBean) {
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                isSave = true;
                SweetAlertDialog sweetAlertDialog = finishLoading();
                if(sweetAlertDialog!=null){
                    sweetAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if(keyCode == KeyEvent.KEYCODE_BACK) {
                                if(isSave) jumpToCourseForm();
                            }
                            // Returning false lets the dialog still handle the back key in its
                            // usual way.
                            return false;
                        }
                    });
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(isSave) jumpToCourseForm();
                    }
                },800);
                break;
            // Code 2 shows a fixed failure toast, while any other code is mapped to a message by
            // TipsUtil.
            case 2:
               dismissLoading();
                ToastUtil.shortShow("排课失败");
                break;
            default:
                dismissLoading();
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        // Runs for every result and re-enables the button that onViewClicked disabled.
        ClickUtil.clickEnable(true, this, mBtnSave);
    }

    @Override
    public void onSaveByRandomResult(ResultBean resultBean) {
        dealSaveSchedule(resultBean);
    }

    /**
     * The presenter's busy-time callback does nothing on this screen.
     */
    @Override
    public void onGetBusyTimeListResult(boolean isShow, Integer weekNum, int position, ScheduleListBean resultBean) {

    }

    private void jumpToCourseForm() {
        // Cleared first, so the back-key handler and the delayed runnable cannot both navigate.
        isSave = false;
        //发布给排课更新课程表的列表
        EventBus.getDefault().post(new UpdateScheduleEvent());
        Intent intent = new Intent(this, CourseFormActivity.class);
        intent.putExtra("classId", classId);
        // The course form is always opened with scheduleType 1, together with the bounds of the
        // week containing firstCourseTime from index 0 and 1 of the returned pair.
        intent.putExtra("scheduleType", 1);
        intent.putExtra("name", className);
        long[] firstAndEndDayOfWeeksMill = ScheduleSelectTimeLogic.getFirstAndEndDayOfWeeksMill(new Date(firstCourseTime));
        assert firstAndEndDayOfWeeksMill != null;
        long firstDayTime = firstAndEndDayOfWeeksMill[0];
        long lastDayTime = firstAndEndDayOfWeeksMill[1];
        intent.putExtra("firstStartTime", firstDayTime);
        intent.putExtra("endStartTime", lastDayTime);

        startActivity(intent);
        // finish removes this screen, so going back from the course form does not return to the
        // saved form.
        finish();
    }
}
