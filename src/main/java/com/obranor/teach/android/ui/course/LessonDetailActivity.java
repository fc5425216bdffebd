/*
 * Shows one lesson's details. onCreate reads the lesson id and a teacher-login flag from the
 * launching intent, shows loading and asks the class-detail presenter for the lesson. The answer
 * arrives in onFindLessonResult, which keeps the lesson data and has fillData write it into the
 * bound text views, or else shows an empty message. A DisconnectEvent, or no network at start,
 * hides the content and wires a refresh button that repeats the request. Row clicks use the stored
 * data to open the class, course, teacher or student screens.
 */
package com.obranor.teach.android.ui.course;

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
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.CourseBean;
import com.obranor.teach.android.bean.LessonDetailBean;
import com.obranor.teach.android.bean.MessageToClassDetailBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherBean;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.presenter.classes.IClassDetailPresenter;
import com.obranor.teach.android.presenter.classes.impl.ClassDetailPresenterImpl;
import com.obranor.teach.android.ui.classes.ClassDetailActivity;
import com.obranor.teach.android.ui.student.StudentManagerActivity;
import com.obranor.teach.android.ui.teacher.TeacherDetailActivity;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TimeZoneUtil;
import com.obranor.teach.android.view.classes.IClassDetailView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课次详情
 */
public class LessonDetailActivity extends BaseActivity implements IClassDetailView {
    @Bind(R.id.master_btn_back)
    ImageView mMasterBtnBack;
    @Bind(R.id.master_title)
    TextView mMasterTitle;
    @Bind(R.id.class_nickname_tv)
    TextView mClassNicknameTv;
    @Bind(R.id.course_nickname_tv)
    TextView mCourseNicknameTv;
    @Bind(R.id.teacher_nickname_tv)
    TextView mTeacherNicknameTv;
    @Bind(R.id.students_nickname_tv)
    TextView mStudentsNicknameTv;
    @Bind(R.id.time_nickname_tv)
    TextView mTimeNicknameTv;
    @Bind(R.id.classroom_nickname_tv)
    TextView mClassroomNicknameTv;
    @Bind(R.id.status_nickname_tv)
    TextView mStatusNicknameTv;
    @Bind(R.id.content_view)
    View mContentView;
    @Bind(R.id.content_text)
    TextView mNodataText;
    @Bind(R.id.teacher_name_view)
    RelativeLayout mTeacherNameContainer;

    private IClassDetailPresenter iClassDetailPresenter;
    private String lessonId;
    /**
     * Stays null until a lookup returns data with result code 1. Every row click checks it, so
     * taps before the data arrives do nothing.
     */
    private LessonDetailBean.DataBean lessonData;
    /**
     * Indexed by the class status minus one: status 1 gives the first entry and status 4 the last,
     * so fillData expects a status from 1 to 4.
     */
    private String[] lessonStatus = {"招生中", "招生结束", "已开课", "课程结束"};
    /**
     * Comes from the isTeacherLogin intent extra, default false; fillData hides the teacher row
     * when it is true.
     */
    private boolean isTeacherLogin = false;//是老师登录？

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_detail);
        // Registered here and unregistered in onDestroy, so dealDisconnet only gets events while
        // the screen exists.
        EventBus.getDefault().register(this);
        mMasterBtnBack.setVisibility(View.VISIBLE);
        mMasterTitle.setText(getString(R.string.lesson_detail_title));
        iClassDetailPresenter = new ClassDetailPresenterImpl(this);
        lessonId = this.getIntent().getStringExtra("lessonId");
        isTeacherLogin = getIntent().getBooleanExtra("isTeacherLogin",false);
        showLoading();
        requestLessonDataByLessonId();
        // The request is still sent without a network; disconnect then replaces the content with
        // the disconnect text right away.
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }
    }

    /**
     * MAIN thread mode lets the handler change views even when the event is posted from another
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent disconnectEvent) {
        disconnect();
    }

    private void disconnect() {
        mContentView.setVisibility(View.GONE);
        mNodataText.setText(getString(R.string.dis_conn_text));
        // The refresh button comes from a shared getter, and its listener is replaced on each
        // disconnect. A tap sends the same lesson request again.
        AdapterEmptyViewUtil.getmFreshBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLessonDataByLessonId();
            }
        });
    }

    /**
     * 获取课次详情信息
     */
    private void requestLessonDataByLessonId() {
        iClassDetailPresenter.findLesson(this, this, "", lessonId);
    }

    /**
     * Reads lessonData, so it runs only after onFindLessonResult has stored it. A null name leaves
     * that text view unchanged.
     */
    private void fillData() {
        String className = lessonData.getClazz().getName();
        if (className != null) {
            // Lesson numbers count from zero, so num 0 shows the class name followed by "第1节课".
            mClassNicknameTv.setText(className+"  第"+(lessonData.getNum()+1)+"节课");
        }
        String courseName = lessonData.getClazz().getCourse().getName();
        if (courseName != null) {
            mCourseNicknameTv.setText(courseName);
        }
        if (isTeacherLogin) {//老师登录，不显示老师名字
            mTeacherNameContainer.setVisibility(View.GONE);
        } else {
            mTeacherNameContainer.setVisibility(View.VISIBLE);
            TeacherBean teacher = lessonData.getTeacher();
            String teacherName = teacher != null ? teacher.getUserProfile().getName() : null;
            if (teacherName != null) {
                mTeacherNicknameTv.setText(teacherName);
            }
        }
        String studentsNum = (lessonData.getStudentCount()) + getString(R.string.unmam);
        mStudentsNicknameTv.setText(studentsNum);
        // The start shows date, weekday and time, and the end shows only the time, giving
        // something like "…09:00～10:30".
        String startDateTime = TimeZoneUtil.getTime(lessonData.getStartTime(), "yyyy年MM月dd日 E HH:mm");
        String endDateTime = TimeZoneUtil.getTime(lessonData.getEndTime(), "HH:mm");
        mTimeNicknameTv.setText(startDateTime + "～" + endDateTime);
        String classroomName = lessonData.getClassroom().getName();
        if (classroomName != null) {
            mClassroomNicknameTv.setText(classroomName);
        }
        // For example, status 2 picks index 1, the second status text.
        String classStatus = lessonStatus[lessonData.getClazz().getStatus() - 1];
        if (classStatus != null) {
            mStatusNicknameTv.setText(classStatus);
        }
    }

    @OnClick({R.id.master_btn_back, R.id.course_name_view, R.id.teacher_name_view, R.id.class_name_view, R.id.students_name_view})
    public void onViewClicked(View view) {
        Intent intent;
        // Each case matches one id from the @OnClick list.
        switch (view.getId()) {
            case R.id.master_btn_back:// 返回上个界面
                finish();
                break;
            case R.id.class_name_view://班级
                if (lessonData != null) {
                    if (lessonData.getClazz() != null) {
                        intent = new Intent(this, ClassDetailActivity.class);
                        intent.putExtra("classId",""+lessonData.getClazz().getId());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.course_name_view://课程
                if (lessonData != null) {
                    CourseBean courseDataBean = lessonData.getClazz().getCourse();
                    if (courseDataBean != null) {
                        intent = new Intent(this, CourseDetailActivity.class);
                        // The course and teacher beans are put into the intent whole, so those
                        // screens get the objects rather than an id.
                        intent.putExtra("courseBean", courseDataBean);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.teacher_name_view://老师
                if (lessonData != null) {
                    TeacherBean teacherDataBean = lessonData.getTeacher();
                    if (teacherDataBean != null) {
                        intent = new Intent(this, TeacherDetailActivity.class);
                        intent.putExtra("teacher", teacherDataBean);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.students_name_view://学生
                if (lessonData != null) {
                    intent = new Intent(this, StudentManagerActivity.class);
                    // The student screen gets the lesson id with isLesson set to true.
                    intent.putExtra("isLesson",true);
                    intent.putExtra("lessonId",lessonId);
                    startActivity(intent);
                }
                break;
        }

    }

    /**
     * Required by IClassDetailView; this screen only requests findLesson, so this callback and the
     * other unrelated ones do nothing.
     */
    @Override
    public void onDeleteResult(ResultBean resultBean) {

    }

    @Override
    public void onFindResult(MessageToClassDetailBean courseDetailBean) {

    }

    @Override
    public void onFindLessonResult(LessonDetailBean resultBean) {
        if (resultBean != null && resultBean.getData() != null) {
            mContentView.setVisibility(View.VISIBLE);
            // The content shows whenever data is present, but the views are filled only for result
            // code 1. Any other code leaves the layout's own text in place.
            if (resultBean.getResultCode() == 1) {
                lessonData = resultBean.getData();
                fillData();
            }
        } else {
            // A null response or null data hides the content and shows the empty-lesson text
            // instead.
            mContentView.setVisibility(View.GONE);
            mNodataText.setText(getString(R.string.lesson_detail_empty_text));
        }
        // Runs on both branches, so the loading state shown in onCreate always closes.
        dismissLoading();
    }

    @Override
    public void onDeleteLessonResult(ResultBean string) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
