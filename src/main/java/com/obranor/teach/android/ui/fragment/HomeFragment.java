/*
 * Drives the home screen of a teaching app for either a teacher or a school head. On setup it
 * reads the school and user details from shared preferences, builds a role-specific menu grid and
 * shows today's date. It then asks the index presenter for today's summary, keyed by teacher id or
 * school id. The presenter answers through onTodaySummaryResult, which fills the three counters
 * and either the next-lesson card or an empty-state message. EventBus events re-run the summary
 * request or switch the screen to its offline state. Registration with the bus starts in
 * onViewCreated and ends in onDestroyView.
 */
package com.obranor.teach.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.adapter.HomeGridAdapter;
import com.obranor.teach.android.base.BaseFragment;
import com.obranor.teach.android.model.bean.LoginSucessBean;
import com.obranor.teach.android.model.bean.ScheduleListBean;
import com.obranor.teach.android.model.bean.TeacherIdBean;
import com.obranor.teach.android.model.bean.TodaySummaryBean;
import com.obranor.teach.android.model.event.DisconnectEvent;
import com.obranor.teach.android.model.event.UpdateStu;
import com.obranor.teach.android.model.event.UpdateStuListEvent;
import com.obranor.teach.android.presenter.impl.IndexPresenterImpl;
import com.obranor.teach.android.ui.CourseFormActivity;
import com.obranor.teach.android.ui.LessonDetailActivity;
import com.obranor.teach.android.ui.StudentManagerActivity;
import com.obranor.teach.android.utils.JudgeRole;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TimeZoneUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.IIndexView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IIndexView so the presenter created in initEventAndData can pass results back to it.
 * The view fields below are filled by the generated binder.
 */
public class HomeFragment extends BaseFragment implements IIndexView {

    @Bind(R.id.home_today_getS_txt)
    TextView mTodayGetS_txt;
    @Bind(R.id.home_today_class_txt)
    TextView mTodayClass_txt;
    @Bind(R.id.home_today_goto_class_stu_txt)
    TextView mTodayGoToClass_txt;
    @Bind(R.id.frag_home_today_have_course_container)
    RelativeLayout mHaveCourseContainer;
    @Bind(R.id.frag_home_next_course_time)
    TextView mNextCourseTime;
    @Bind(R.id.frag_home_next_course_classname)
    TextView mNextCourseClassName;
    @Bind(R.id.frag_home_next_course_teachername)
    TextView mNextCourseTeahcerName;
    @Bind(R.id.frag_home_next_course_classroom_name)
    TextView mNextCourseClassRoomName;
    @Bind(R.id.frag_home_today_course_empty)
    TextView mCourseEmptyTips;
    @Bind(R.id.frag_home_next_course_desc)
    TextView mNextCourseTimeStatus;
    @Bind(R.id.frag_home_next_course_today_time)
    TextView mTodayTime;//今天的年月日
    @Bind(R.id.frag_home_gridview)
    GridView mGridView;
    @Bind(R.id.empty_view)
    View mDisConnNetView;
    @Bind(R.id.frag_home_center_content_container)
    View mTopView;


    /**
     * Id of the lesson last shown on the next-lesson card. The card's click listener reads it when
     * tapped, so the value at tap time is used.
     */
    private int lessonId;
    private int userId;
    private String userName;

    /**
     * Set only when stored school info exists. Otherwise schoolId stays null, and the head's
     * summary request is sent with a null id.
     */
    private int schoolIdInt;
    private String schoolId;
    private int teacherId;

    private boolean isTeacher;//true表示老师，false表示校长

    /**
     * The icon and text arrays are index-aligned: entry i of each describes the same grid cell.
     */
    private ArrayList<Map<String, Object>> dataLists;
    private int[] menuIconArray;
    private String[] menuTextArray;
    private HomeGridAdapter mAdapter;
    private IndexPresenterImpl mPresenter;//首页

    /**
     * Lesson from the most recent successful summary, or null when the server reported none.
     */
    private ScheduleListBean.DataBean.ScheduleBean.ValuesBean.LessonListBean nextLesson;

    @Override
    protected int getlayoutId() {
        return R.layout.frag_home;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration must happen after the binder has filled the view fields, because the
        // subscribers below change those views.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        mDisConnNetView.setVisibility(View.VISIBLE);
        mTopView.setVisibility(View.GONE);
        mCourseEmptyTips.setVisibility(View.VISIBLE);
        mHaveCourseContainer.setVisibility(View.GONE);
    }

    @Override
    protected void initEventAndData() {

        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            // The school info is a comma-separated string whose first element is the school id.
            // Integer.parseInt throws if that element is not numeric.
            String[] schools = schoolInfo.split(",");
            schoolId = schools[0];
            schoolIdInt = Integer.parseInt(schoolId);
        }

        mTodayTime.setVisibility(View.VISIBLE);
        // The pattern uses the device's default locale, so the weekday from E appears in that
        // language.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 E");
        mTodayTime.setText(dateFormat.format(new Date()));

        mPresenter = new IndexPresenterImpl(this);
        LoginSucessBean.DataBean userBean = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
        if (userBean != null) {
            userId = userBean.getAccount().getId();
            userName = userBean.getAccount().getUserProfile().getName();
        }
        //判断是校长登录还是老师登录
        isTeacher = JudgeRole.isTeacher();
        if (!isTeacher) {
            initSchoolMasterGridView();
        } else {
            initTeacherGridView();
        }

        // When offline, the request below is still made, and the offline layout stays until a
        // successful result arrives.
        if (!SystemUtil.isNetworkConnected()) {
            mDisConnNetView.setVisibility(View.VISIBLE);
            mTopView.setVisibility(View.GONE);
            mCourseEmptyTips.setVisibility(View.VISIBLE);
            mHaveCourseContainer.setVisibility(View.GONE);
        }

        getTodayAndSummary();
    }

    private void initTeacherGridView() {
        menuIconArray = new int[]{
                R.mipmap.icon_class_form,
                R.mipmap.icon_enroll,
                R.mipmap.icon_student_manager,
                R.mipmap.icon_class_manager};
        menuTextArray = new String[]{
                getString(R.string.home_teacher_my_course_form),
                getString(R.string.home_enroll_new_student),
                getString(R.string.home_teacher_my_student),
                getString(R.string.home_teacher_my_class)};
        // With no stored teacher id the method returns before creating the adapter. The grid then
        // stays empty and teacherId stays 0, so later requests send "0".
        if (SharedPreferenceUtil.getTeacherId() == null || "".equals(SharedPreferenceUtil.getTeacherId())) {
            return;
        }
        teacherId = Integer.parseInt(SharedPreferenceUtil.getTeacherId());
        mAdapter = new HomeGridAdapter(mActivity, menuIconArray, menuTextArray, isTeacher, userName, teacherId);
        mGridView.setAdapter(mAdapter);
        mGridView.setNumColumns(3);
    }

    private void initSchoolMasterGridView() {
        menuIconArray = new int[]{
                R.mipmap.icon_open_class,
                R.mipmap.icon_plan_class,
                R.mipmap.icon_enroll,
                R.mipmap.icon_class_form,
                R.mipmap.icon_class_manager,
                R.mipmap.icon_student_manager,
                R.mipmap.icon_teacher_manager,
                R.mipmap.icon_classroom_manager};
        menuTextArray = new String[]{
                getString(R.string.home_open_class),
                getString(R.string.home_plan_class),
                getString(R.string.home_enroll_new_student),
                getString(R.string.home_class_form),
                getString(R.string.home_class_manager),
                getString(R.string.home_student_manager),
                getString(R.string.home_teacher_manager),
                getString(R.string.home_classroom_manager)};
        // The head's grid is not tied to a teacher, so -1 is passed in place of a teacher id.
        mAdapter = new HomeGridAdapter(mActivity, menuIconArray, menuTextArray, isTeacher, userName, -1);
        mGridView.setAdapter(mAdapter);
        mGridView.setNumColumns(3);
    }

    @Subscribe
    public void onEventMainThread(UpdateStu updateStu) {
        getTodayAndSummary();
    }

    /**
     * 获取当日概况（老师按老师id，校长按学校id）
     */
    private void getTodayAndSummary() {
        // The presenter replies asynchronously through onTodaySummaryResult. The string form of
        // teacherId is sent, for example "0" when no id was stored.
        if (isTeacher) {
            mPresenter.getTodaySummaryByTeacherId(mActivity, mActivity, "", teacherId + "");
        } else {
            mPresenter.getTodaySummaryBySchoolId(mActivity, mActivity, "", schoolId);
        }
    }

    private void judgeDisplay(int count, TextView mTxt) {
        // Caps the counters for display: 999 shows "999", and 1000 or more shows "999+".
        if (count >= 1000) {
            mTxt.setText("999+");
        } else {
            mTxt.setText(count + "");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here, paired with the register in onViewCreated, stops events from
        // reaching views that the binder has released.
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.frag_home_today_havelesson_stu_container, R.id.frag_home_today_add_container,
            R.id.frag_home_today_lesson_container, R.id.refresh_btn})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.frag_home_today_havelesson_stu_container://今日上课学生点击
                intent.setClass(mActivity, StudentManagerActivity.class);
                // The status extra picks the student list that StudentManagerActivity shows: "3"
                // here and "4" for new students below.
                intent.putExtra("status", "3");
                if (isTeacher) {
                    intent.putExtra("isTeacher", true);
                }
                startActivity(intent);
                break;

            case R.id.frag_home_today_add_container://新增学生点击
                intent.setClass(mActivity, StudentManagerActivity.class);
                intent.putExtra("status", "4");
                if (isTeacher) {
                    intent.putExtra("isTeacher", true);
                }
                startActivity(intent);
                break;

            case R.id.frag_home_today_lesson_container://课程表点击
                if (isTeacher) {
                    intent.setClass(mActivity, CourseFormActivity.class);
                    // Teachers get schedule type 4 with their own id and name. School heads get
                    // type 5 with no extras.
                    intent.putExtra("scheduleType", 4);
                    // This passes the teacher id read when the grid was built, 0 when none is stored.
                    intent.putExtra("teacherId", teacherId);
                    intent.putExtra("isTeacherLogin", true);
                    intent.putExtra("name", userName);
                } else {
                    intent.setClass(mActivity, CourseFormActivity.class);
                    intent.putExtra("scheduleType", 5);
                }

                startActivity(intent);
                break;
            // The retry button sends the same summary request as at startup.
            case R.id.refresh_btn:
                getTodayAndSummary();
                break;
        }
    }

    @Override
    public void onTodaySummaryResult(TodaySummaryBean todaySummaryBean) {
        // Code 1 is success. Code 50 is reported only to school heads, code 2 is ignored, and any
        // other code shows its tip text as a toast.
        switch (todaySummaryBean.getResultCode()) {
            case 1:
                // Clears any offline state set by dealDisconnet or the startup network check.
                mDisConnNetView.setVisibility(View.GONE);
                mTopView.setVisibility(View.VISIBLE);
                mCourseEmptyTips.setVisibility(View.GONE);
                mHaveCourseContainer.setVisibility(View.VISIBLE);
                if (todaySummaryBean.getData() != null) {
                    TodaySummaryBean.DataBean data = todaySummaryBean.getData();
                    judgeDisplay(data.getNewStudentCount(), mTodayGetS_txt);
                    judgeDisplay(data.getLessonCount(), mTodayClass_txt);
                    judgeDisplay(data.getLessonStudentCount(), mTodayGoToClass_txt);
                    nextLesson = data.getNextLesson();
                    if (nextLesson != null) {
                        handleNextLesson();
                    } else {
                        // With no next lesson, a positive lesson count means today's lessons are
                        // over. A count of zero means there were none today.
                        if(data.getLessonCount() > 0) {
                            mCourseEmptyTips.setText(R.string.home_today_course_is_finish);
                            mCourseEmptyTips.setVisibility(View.VISIBLE);
                            mHaveCourseContainer.setVisibility(View.GONE);
                        } else {
                            mCourseEmptyTips.setText(R.string.home_today_no_course);
                            mCourseEmptyTips.setVisibility(View.VISIBLE);
                            mHaveCourseContainer.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 50:
                if (!isTeacher) {
                    ToastUtil.shortShow(TipsUtil.getTipsString(todaySummaryBean.getResultCode()));
                }
                break;
            case 2:
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(todaySummaryBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onTeacherIdResult(TeacherIdBean resultBean) {
    }

    public void handleNextLesson() {
        mCourseEmptyTips.setVisibility(View.GONE);
        mHaveCourseContainer.setVisibility(View.VISIBLE);
        // The lesson id is saved to the field so the card's click listener can open that lesson
        // later.
        lessonId = nextLesson.getId();
        String classroomName = nextLesson.getClassroom().getName();
        String className = nextLesson.getClazz().getName();
        // The lesson number is shown one higher than stored, so a num of 2 is displayed as "第3节".
        int witchLession = nextLesson.getNum() + 1;
        String teacherName = nextLesson.getTeacher().getUserProfile().getName();
        mNextCourseClassRoomName.setText(classroomName);
        mNextCourseClassName.setText(className + " 第" + witchLession + "节");
        if (isTeacher) {
            mNextCourseTeahcerName.setVisibility(View.GONE);
        } else {
            mNextCourseTeahcerName.setVisibility(View.VISIBLE);
            mNextCourseTeahcerName.setText(teacherName);
        }
        long startTime = nextLesson.getStartTime();
        long endTime = nextLesson.getEndTime();
        long currentTime = System.currentTimeMillis();
        // Both bounds are exclusive. At exactly the start time the card still reads as the next
        // lesson and not as in progress.
        if(currentTime > startTime && currentTime < endTime) {
            mNextCourseTimeStatus.setText(getString(R.string.taking_class_text));
            mNextCourseTimeStatus.setTextColor(getResources().getColor(R.color.font_light_gray));
        } else {
            mNextCourseTimeStatus.setText(getString(R.string.home_next_course));
            mNextCourseTimeStatus.setTextColor(getResources().getColor(R.color.font_light_gray));
        }
        String startDate = TimeZoneUtil.getTime(startTime, "HH:mm");
        String endDate = TimeZoneUtil.getTime(endTime, "HH:mm");
        mNextCourseTime.setText(startDate + "～" + endDate);

        // The listener is set again on every refresh. It sends lessonId as a string extra.
        mHaveCourseContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, LessonDetailActivity.class);
                intent.putExtra("lessonId", "" + lessonId);
                if (isTeacher) {
                    intent.putExtra("isTeacherLogin", true);
                }
                mActivity.startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdate(UpdateStu stu) {
        getTodayAndSummary();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdate2(UpdateStuListEvent updateStuListEvent) {
        getTodayAndSummary();
    }

}
