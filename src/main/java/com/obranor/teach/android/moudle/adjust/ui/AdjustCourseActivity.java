/*
 * Shows one lesson for rescheduling and lets the user pick a new time, classroom or teacher before
 * saving. onCreate reads the lesson from one of two serializable extras, copies its ids, times and
 * names into fields, and fills the rows. Row clicks open picker activities, and onActivityResult
 * writes the chosen values back into those fields. The save button passes the current field values
 * to AdjustPresenterImpl; its outcome arrives in onSaveAdjust, which on success posts refresh
 * events over EventBus and closes the screen.
 */
package com.obranor.teach.android.moudle.adjust.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.BusyTimeParamsBean;
import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.bean.LessonDetailBean;
import com.obranor.teach.android.bean.NextLessonBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.ScheduleListBean;
import com.obranor.teach.android.bean.TeacherBean;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.UpdateLessonDetailEvent;
import com.obranor.teach.android.event.UpdateScheduleEvent;
import com.obranor.teach.android.event.UpdateUpClassListEvent;
import com.obranor.teach.android.moudle.adjust.presenter.impl.AdjustPresenterImpl;
import com.obranor.teach.android.moudle.adjust.view.IAdjustView;
import com.obranor.teach.android.moudle.classroom.ui.SelectClassRoomActivity;
import com.obranor.teach.android.moudle.teacher.ui.TeacherManagerActivity;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TimeZoneUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 调课界面
 */
public class AdjustCourseActivity extends BaseActivity implements IAdjustView {

    /**
     * Distinct request codes let onActivityResult tell which picker returned.
     */
    public static final int REQUEST_TIME = 119;
    public static final int REQUEST_CLASSROOM = 120;
    public static final int REQUEST_TEACHER = 121;
    @Bind(R.id.master_btn_back)
    ImageView mMasterBtnBack;
    @Bind(R.id.master_title)
    TextView mMasterTitle;
    @Bind(R.id.class_name_tv)
    TextView mClassNameTv;
    @Bind(R.id.icon_class_name_next_icon)
    ImageView mClassNameNextIcon;
    @Bind(R.id.class_name_view)
    RelativeLayout mClassContainer;
    @Bind(R.id.teacher_name_tv)
    TextView mTeacherNameTv;
    @Bind(R.id.icon_students_name_next_icon)
    ImageView mStudentNameNextIcon;
    @Bind(R.id.students_name_view)
    RelativeLayout mStudentContainer;
    @Bind(R.id.time_tv)
    TextView mTimeTv;
    @Bind(R.id.icon_time_next_icon)
    ImageView mTimeNextIcon;
    @Bind(R.id.time_name_view)
    RelativeLayout mTimeContainer;
    @Bind(R.id.classroom_name_tv)
    TextView mClassroomNameTv;
    @Bind(R.id.icon_classroom_name_next_icon)
    ImageView mClassroomNameNextIcon;
    @Bind(R.id.classroom_name_view)
    RelativeLayout mClassroomNameContainer;
    @Bind(R.id.content_view)
    View mContentView;
    @Bind(R.id.content_text)
    TextView mNodataText;
    @Bind(R.id.teacher_name_view)
    RelativeLayout mTeacherNameContainer;
    @Bind(R.id.lesson_detail_btn_adjust)
    TextView mBtnAdjust;

    /**
     * Names captured when the lesson loads. The old values only fill the rows at start, while
     * currentClassroomName follows the latest classroom choice and is passed back to the classroom
     * picker.
     */
    private String oldTeacherName;
    private String oldClassroomName;
    private String currentClassroomName;
    private NextLessonBean nextLessonBean;
    private LessonDetailBean.DataBean lessonData;
    /**
     * Original slot of the lesson in milliseconds. Their difference is the lesson length sent to
     * the time picker.
     */
    private long startTimeMill;
    private long endTimeMill;
    private int classId;
    private String oldStartTime;
    private String oldEndTime;
    private int teacherId;
    private int classroomId;
    /**
     * Slot that will be saved. It starts equal to the original slot in onCreate and changes only
     * when the time picker returns.
     */
    private long selectStartTimeMill;
    private long selectEndTimeMill;
    /**
     * When true, fillAdjustMsg hides the teacher row instead of filling it.
     */
    private boolean isTeacherLogin = false;
    private int lessonId;
    private AdjustPresenterImpl mAdjustPresenter;

    public static void actionStart(Context context) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_detail);
        EventBus.getDefault().register(this);

        // Either extra may be absent. When both are present, fillLessonBeanData runs second and
        // its values overwrite those from nextLessonBean. When neither is present, the ids and
        // times stay 0 and the rows keep their layout text.
        nextLessonBean = (NextLessonBean) getIntent().getSerializableExtra("nextLessonBean");
        lessonData = (LessonDetailBean.DataBean) getIntent().getSerializableExtra("lessonData");
        initUI();
        if (nextLessonBean != null) {
            fillNextLessonBeanData();
        }
        if (lessonData != null) {
            fillLessonBeanData();
        }
        // Must come after the fill calls so the selected slot starts as the lesson's current slot.
        // Saving without picking a time resubmits the original times.
        selectStartTimeMill = startTimeMill;
        selectEndTimeMill = endTimeMill;
        mAdjustPresenter = new AdjustPresenterImpl(this);
        // Being offline only shows a toast; the rows and save button stay usable.
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no disconnect event is delivered to the activity
        // after it is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only the time and classroom rows show an arrow and are made clickable here. The class row is
     * not clickable, the students row is hidden, and the action button is relabeled as save.
     */
    private void initUI() {
        mMasterTitle.setText(getString(R.string.adjust_course));
        mMasterBtnBack.setVisibility(View.VISIBLE);

        mTimeNextIcon.setVisibility(View.VISIBLE);
        mClassNameNextIcon.setVisibility(View.GONE);
        mClassroomNameNextIcon.setVisibility(View.VISIBLE);
        mStudentNameNextIcon.setVisibility(View.GONE);

        mBtnAdjust.setText(getString(R.string.save));
        mBtnAdjust.setVisibility(View.VISIBLE);

        mStudentContainer.setVisibility(View.GONE);

        mClassContainer.setClickable(false);
        mTimeContainer.setClickable(true);
        mClassroomNameContainer.setClickable(true);
    }

    private void disconnect() {
        ToastUtil.shortShow(getString(R.string.dis_conn_text));
    }

    /**
     * The start is formatted with date, weekday and time, and the end with time only, so the time
     * row reads as start～end on one day.
     */
    private void fillNextLessonBeanData() {
        String lessonName = nextLessonBean.getClassName();
        lessonId = nextLessonBean.getLessonId();
        classId = nextLessonBean.getClassId();
        startTimeMill = nextLessonBean.getLesssonStartTime();
        endTimeMill = nextLessonBean.getLessonEndTime();
        oldStartTime = TimeZoneUtil.getTime(startTimeMill, "yyyy年MM月dd日 E HH:mm");
        oldEndTime = TimeZoneUtil.getTime(endTimeMill, "HH:mm");
        classroomId = nextLessonBean.getClassroomId();
        oldClassroomName = nextLessonBean.getClassroomName();
        currentClassroomName = nextLessonBean.getClassroomName();
        teacherId = nextLessonBean.getTeacherId();
        oldTeacherName = nextLessonBean.getTeacherName();
        String studentCount = nextLessonBean.getStudentCount() + getString(R.string.people_unit);
        if (lessonName != null) {
            // The lesson number is stored zero-based and shown one-based, so a stored 2 displays
            // as lesson 3, followed by the student count and its unit.
            mClassNameTv.setText(lessonName + "  第" + (nextLessonBean.getLessonNum() + 1) + "节课 " + studentCount);
        }
        fillAdjustMsg(oldStartTime, oldEndTime, oldClassroomName, oldTeacherName);
    }

    /**
     * Same steps as fillNextLessonBeanData, but values are read through the nested class,
     * classroom and teacher objects, and each of these must be non-null here.
     */
    private void fillLessonBeanData() {
        String lessonName = lessonData.getClazz().getName();
        lessonId = lessonData.getId();
        classId = lessonData.getClazz().getId();
        startTimeMill = lessonData.getStartTime();
        endTimeMill = lessonData.getEndTime();
        oldStartTime = TimeZoneUtil.getTime(startTimeMill, "yyyy年MM月dd日 E HH:mm");
        oldEndTime = TimeZoneUtil.getTime(endTimeMill, "HH:mm");
        classroomId = lessonData.getClassroom().getId();
        oldClassroomName = lessonData.getClassroom().getName();
        currentClassroomName = lessonData.getClassroom().getName();
        teacherId = lessonData.getTeacher().getId();
        oldTeacherName = lessonData.getTeacher().getUserProfile().getName();
        String studentCount = lessonData.getStudentCount() + getString(R.string.people_unit);
        if (lessonName != null) {
            mClassNameTv.setText(lessonName + "  第" + (lessonData.getNum() + 1) + "节课 " + studentCount);
        }
        fillAdjustMsg(oldStartTime, oldEndTime, oldClassroomName, oldTeacherName);
    }

    /**
     * A null name leaves that row's existing text untouched, while the time row is always
     * overwritten.
     */
    private void fillAdjustMsg(String startTime, String endTime, String classroomName, String teacherName) {
        if (isTeacherLogin) {
            mTeacherNameContainer.setVisibility(View.GONE);
        } else {
            mTeacherNameContainer.setVisibility(View.VISIBLE);
            if (teacherName != null) {
                mTeacherNameTv.setText(teacherName);
            }
        }

        if (classroomName != null) {
            mClassroomNameTv.setText(classroomName);
        }

        mTimeTv.setText(startTime + "～" + endTime);

    }


    @OnClick({R.id.time_name_view, R.id.classroom_name_view, R.id.teacher_name_view, R.id.lesson_detail_btn_adjust, R.id.master_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_name_view:
                // Uses the original lesson's length, not the selected slot's, so a new slot keeps
                // the same length. A 90-minute lesson gives 5,400,000, and the int cast holds
                // lengths up to Integer.MAX_VALUE ms, about 24.8 days.
                long lessonTime = endTimeMill - startTimeMill;
                BusyTimeParamsBean busyTimeParamsBean = new BusyTimeParamsBean(teacherId, classroomId, classId, 1, (int) lessonTime, lessonId, true);
                Intent adjustChooseIntent = new Intent(this, AdjustSelectTimeActivity.class);
                adjustChooseIntent.putExtra("busyTimeBean", busyTimeParamsBean);
                startActivityForResult(adjustChooseIntent, REQUEST_TIME);
                break;
            case R.id.classroom_name_view:
                Intent classRoomIntent = new Intent(this, SelectClassRoomActivity.class);
                // Sends the currently selected slot, so after a time change the classroom list is
                // asked for with the new times. The teacher id goes as a String.
                classRoomIntent.putExtra("startTime", selectStartTimeMill);
                classRoomIntent.putExtra("endTime", selectEndTimeMill);
                classRoomIntent.putExtra("teacherId", teacherId + "");
                classRoomIntent.putExtra("classroomName", currentClassroomName);
                classRoomIntent.putExtra("lessonId", lessonId);
                startActivityForResult(classRoomIntent, REQUEST_CLASSROOM);
                break;
            case R.id.teacher_name_view:
                Intent teacherIntent = new Intent(this, TeacherManagerActivity.class);
                // Here the classroom id is sent as a String but the teacher id as an int, so the
                // receiver must read each with the matching getter.
                teacherIntent.putExtra("classroomId", classroomId + "");
                teacherIntent.putExtra("startTime", selectStartTimeMill);
                teacherIntent.putExtra("endTime", selectEndTimeMill);
                teacherIntent.putExtra("lessonId", lessonId);
                teacherIntent.putExtra("isSchedule", true);
                teacherIntent.putExtra("teacherId", teacherId);
                startActivityForResult(teacherIntent, REQUEST_TEACHER);
                break;
            case R.id.lesson_detail_btn_adjust:
                // All values are turned into Strings by concatenation. The selected times equal
                // the original ones unless the time picker returned a new slot. The outcome comes
                // back through onSaveAdjust.
                mAdjustPresenter.saveAdjust(this, this, "", teacherId + "", lessonId + "", classroomId + "", selectStartTimeMill + "", selectEndTimeMill + "");
                break;
            case R.id.master_btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or a result without data changes nothing, and super is still called
        // for every result.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case REQUEST_TIME:
                        // The returned time array must be non-null with at least two entries, the
                        // start and end labels, for the text below. Missing millisecond extras
                        // fall back to 0.
                        String[] timeZone = data.getStringArrayExtra("selectTimeZone");
                        String currentDayOfWeek = data.getStringExtra("dayOfWeek");
                        String currentDateString = data.getStringExtra("currentDay");
                        selectStartTimeMill = data.getLongExtra("startTimeMill", 0);
                        selectEndTimeMill = data.getLongExtra("endTimeMill", 0);
                        mTimeTv.setText(currentDateString + " " + currentDayOfWeek + " " + timeZone[0] + "～" + timeZone[1]);
                        break;
                    case REQUEST_CLASSROOM:
                        ClassRoomListBean.DataBean classroomBean = (ClassRoomListBean.DataBean) data.getSerializableExtra("classRoomBean");
                        // A null bean keeps the previous classroom. Otherwise the id and name
                        // change together, so later pickers and save see the same classroom.
                        if (classroomBean != null) {
                            currentClassroomName = classroomBean.getName();
                            classroomId = classroomBean.getId();
                            mClassroomNameTv.setText(currentClassroomName);
                        }
                        break;
                    case REQUEST_TEACHER:
                        TeacherBean teacherBean = (TeacherBean) data.getSerializableExtra("teacherBean");
                        if (teacherBean != null) {
                            // Only the teacher id is kept in a field. The name goes straight to
                            // the label.
                            teacherId = teacherBean.getId();
                            mTeacherNameTv.setText(teacherBean.getUserProfile().getName());
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBusyTimeListResult(boolean movingPositon, Integer lessonSchedule, int lastNoVacanceInd, ScheduleListBean scheduleListBeanResult) {

    }

    @Override
    public void onSaveAdjust(ResultBean resultBean) {
        // The loading indicator is dismissed first, so it closes for every result code.
        dismissLoading();
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                ToastUtil.shortShow(getString(R.string.save_success));
                // Posts three update events, for lesson detail, schedule and class list, to any
                // registered subscribers before this screen closes.
                EventBus.getDefault().post(new UpdateLessonDetailEvent());
                EventBus.getDefault().post(new UpdateScheduleEvent());
                EventBus.getDefault().post(new UpdateUpClassListEvent());
                finish();
                break;
            // Code 2 gets a fixed failure message; any other code is turned into a message by
            // TipsUtil.
            case 2:
                ToastUtil.shortShow(getString(R.string.save_failed));
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;

        }
    }

    /**
     * Delivered on the main thread, so it can dismiss the loading view and show the toast
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        dismissLoading();
        disconnect();
    }
}
