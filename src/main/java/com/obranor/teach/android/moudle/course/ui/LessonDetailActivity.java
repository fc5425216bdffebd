/*
 * Shows one lesson's details: class name with lesson number, time range, classroom, teacher and
 * student count. The data comes from a NextLessonBean passed in the intent, or, when that is
 * absent, from a presenter request by lessonId whose answer arrives in onFindLessonResult. Both
 * fill paths set the shared fields classId, teacherId, maxStudentCount and lessonId, which the row
 * click handler later passes to the class, teacher, student-manager and adjust screens. The
 * activity registers on EventBus in onCreate and unregisters in onDestroy. A DisconnectEvent hides
 * the content and arms a retry; an UpdateLessonDetailEvent drops the local bean and reloads from
 * the network.
 */
package com.obranor.teach.android.moudle.course.ui;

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
import com.obranor.teach.android.bean.AuditionClassMsgBean;
import com.obranor.teach.android.bean.LessonDetailBean;
import com.obranor.teach.android.bean.MessageToClassDetailBean;
import com.obranor.teach.android.bean.NextLessonBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherBean;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.UpdateLessonDetailEvent;
import com.obranor.teach.android.moudle.adjust.ui.AdjustCourseActivity;
import com.obranor.teach.android.moudle.classes.presenter.IClassDetailPresenter;
import com.obranor.teach.android.moudle.classes.presenter.impl.ClassDetailPresenterImpl;
import com.obranor.teach.android.moudle.classes.ui.ClassDetailActivity;
import com.obranor.teach.android.moudle.classes.view.IClassDetailView;
import com.obranor.teach.android.moudle.student.ui.StudentManagerActivity;
import com.obranor.teach.android.moudle.teacher.ui.TeacherDetailActivity;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TimeZoneUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LessonDetailActivity extends BaseActivity implements IClassDetailView {



    /**
     * Filled by the view binder from the matching layout ids; none of these are assigned anywhere
     * else.
     */
    @Bind(R.id.master_btn_back)
    ImageView mMasterBtnBack;
    @Bind(R.id.master_title)
    TextView mMasterTitle;
    @Bind(R.id.master_btn_update)
    TextView mBtnAdjust;

    @Bind(R.id.class_name_tv)
    TextView mClassNameTv;
    @Bind(R.id.icon_class_name_next_icon)
    ImageView mClassNameNextIcon;
    @Bind(R.id.class_name_view)
    RelativeLayout mClassContainer;
    @Bind(R.id.teacher_name_tv)
    TextView mTeacherNameTv;
    @Bind(R.id.students_name_tv)
    TextView mStudentsNameTv;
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


    //上课老师名称
    private String oldTeacherName;
    // 老师 id
    private int teacherId;

    //历史 班级Id
    private int classId;
    //课堂最大容量
    private int maxStudentCount;

    //上课时间
    private String oldStartTime;
    //下课时间
    private String oldEndTime;
    //上课教室
    private String oldClassroomName;

    //开始时间（毫秒）
    private long startTimeMill;
    //结束时间（毫秒）
    private long endTimeMill;

    // 是否是老师登陆
    private boolean isTeacherLogin = false;

    //下节课信息
    private NextLessonBean nextLessonBean;
    //课程详细资料
    private LessonDetailBean.DataBean lessonData;
    //当前课程的Id
    private String lessonId;
    /**
     * Created in initUI before any request is made. Its results come back through the
     * IClassDetailView callbacks below.
     */
    private IClassDetailPresenter iClassDetailPresenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lesson_detail);
        // Registration happens before initUI issues a request, so a disconnect or update event
        // posted meanwhile is already delivered here.
        EventBus.getDefault().register(this);
        initUI();
        // Runs after initUI, so when offline the content is hidden even though the request in
        // initUI was already issued.
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }
    }


    private void initUI() {
        nextLessonBean = (NextLessonBean) getIntent().getSerializableExtra("nextLessonBean");
        // Must be read before initBaseUI, which hides the adjust button for teacher logins.
        isTeacherLogin = getIntent().getBooleanExtra("isTeacherLogin", false);
        mMasterBtnBack.setVisibility(View.VISIBLE);
        initBaseUI();
        // The presenter must exist before requestLessonDataByLessonId below, which calls it
        // directly.
        iClassDetailPresenter = new ClassDetailPresenterImpl(this);


        if (nextLessonBean == null) {
            lessonId = getIntent().getStringExtra("lessonId");
            showLoading();
            requestLessonDataByLessonId();
        } else {

            // The numeric id is turned into the string form used for requests, for example 42
            // becomes "42".
            lessonId = nextLessonBean.getLessonId() + "";
            fillLocalData();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent disconnectEvent) {
        disconnect();
    }


    private void disconnect() {
        mContentView.setVisibility(View.GONE);
        mNodataText.setText(getString(R.string.dis_conn_text));
        // Each disconnect replaces the refresh button's listener. A tap then retries the request
        // without showing the loading indicator.
        AdapterEmptyViewUtil.getmFreshBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLessonDataByLessonId();
            }
        });
    }


    /**
     * 请求网络课程
     */
    private void requestLessonDataByLessonId() {
        // The result is delivered asynchronously to onFindLessonResult, which fills the screen on
        // success.
        iClassDetailPresenter.findLesson(this, this, "", lessonId);
    }

    /**
     * 填充从网络获取到的课程详情
     */
    private void fillNetData() {
        // Assumes clazz, classroom and, when a teacher is set, its user profile are non-null. Only
        // the names are null-checked before display.
        String lessonName = lessonData.getClazz().getName();
        maxStudentCount = lessonData.getClazz().getMaxStudentCount();

        classId = lessonData.getClazz().getId();

        // The millisecond times are kept for the adjust flow. The formatted start carries date,
        // weekday and time, while the end carries only hours and minutes, so the pair reads as a
        // single-day range.
        startTimeMill = lessonData.getStartTime();
        endTimeMill = lessonData.getEndTime();

        oldStartTime = TimeZoneUtil.getTime(startTimeMill, "yyyy年MM月dd日 E HH:mm");
        oldEndTime = TimeZoneUtil.getTime(endTimeMill, "HH:mm");

        oldClassroomName = lessonData.getClassroom().getName();

        // With no teacher, teacherId and oldTeacherName keep whatever an earlier fill set, or 0
        // and null on the first load.
        if (lessonData.getTeacher() != null) {
            teacherId = lessonData.getTeacher().getId();
            oldTeacherName = lessonData.getTeacher().getUserProfile().getName();
        }

        if (lessonName != null) {
            // The lesson number is zero-based, so a num of 2 is shown as "第3节课".
            mClassNameTv.setText(lessonName + "  第" + (lessonData.getNum() + 1) + "节课");
        }


        fillShareMsg(oldStartTime, oldEndTime, oldClassroomName, oldTeacherName);


        // The count is joined with the localized unit, for example 12 plus the unit string.
        String studentCount = lessonData.getStudentCount() + getString(R.string.people_unit);

        mStudentsNameTv.setText(studentCount);
    }

    /**
     * 填充本地传入的课程详情
     */
    private void fillLocalData() {
        String lessonName = nextLessonBean.getClassName();
        maxStudentCount = nextLessonBean.getMaxStudentCount();

        classId = nextLessonBean.getClassId();

        startTimeMill = nextLessonBean.getLesssonStartTime();
        endTimeMill = nextLessonBean.getLessonEndTime();

        oldStartTime = TimeZoneUtil.getTime(startTimeMill, "yyyy年MM月dd日 E HH:mm");
        oldEndTime = TimeZoneUtil.getTime(endTimeMill, "HH:mm");

        oldClassroomName = nextLessonBean.getClassroomName();

        // Unlike the network path, the teacher values are taken directly from the bean with no
        // null check on a teacher object.
        teacherId = nextLessonBean.getTeacherId();
        oldTeacherName = nextLessonBean.getTeacherName();

        if (lessonName != null) {
            mClassNameTv.setText(lessonName + "  第" + (nextLessonBean.getLessonNum() + 1) + "节课");
        }


        fillShareMsg(oldStartTime, oldEndTime, oldClassroomName, oldTeacherName);


        String studentCount = nextLessonBean.getStudentCount() + getString(R.string.people_unit);

        mStudentsNameTv.setText(studentCount);
    }


    /**
     * 填充相关内容
     *
     * @param starTime
     * @param endTime
     * @param classroomName
     * @param teacherName
     */
    private void fillShareMsg(String starTime, String endTime, String classroomName, String teacherName) {
        // Teacher logins never see the teacher row. For others, a null name leaves the row's
        // previous text in place.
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
        // The start and end strings are joined with a full-width tilde into one time range.
        mTimeTv.setText(starTime+"～"+endTime);
    }



    /**
     * 初始化UI
     */
    private void initBaseUI() {
        mMasterTitle.setText(getString(R.string.lesson_detail_title));
        // Arrows appear only on the class and student rows, matching which containers are
        // clickable below.
        mTimeNextIcon.setVisibility(View.GONE);
        mClassNameNextIcon.setVisibility(View.VISIBLE);
        mClassroomNameNextIcon.setVisibility(View.GONE);
        mStudentNameNextIcon.setVisibility(View.VISIBLE);

        // Only non-teacher logins see the adjust button.
        if (isTeacherLogin) {
            mBtnAdjust.setVisibility(View.GONE);
        } else {
            mBtnAdjust.setText(getString(R.string.adjust_course));
            mBtnAdjust.setVisibility(View.VISIBLE);
        }



        mClassContainer.setClickable(true);
        mStudentContainer.setClickable(true);

        mTimeContainer.setClickable(false);
        mClassroomNameContainer.setClickable(false);


    }


    /**
     * Dispatches on view id. At most one of nextLessonBean and lessonData is non-null whenever
     * lessonData is set, because onFindLessonResult clears nextLessonBean when it stores
     * lessonData. So each paired branch below starts one screen.
     */
    @OnClick({R.id.master_btn_back, R.id.master_btn_update, R.id.class_name_view, R.id.teacher_name_view, R.id.students_name_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_update:
                // Passes whichever lesson source is present so the adjust screen can read the same
                // data shown here.
                Intent intent = new Intent(LessonDetailActivity.this, AdjustCourseActivity.class);
                if (nextLessonBean != null) {
                    intent.putExtra("nextLessonBean", nextLessonBean);
                }
                if (lessonData != null) {
                    intent.putExtra("lessonData", lessonData);
                }
                startActivity(intent);
                break;
            case R.id.class_name_view:
                if (nextLessonBean != null) {
                    Intent intent1 = new Intent(LessonDetailActivity.this, ClassDetailActivity.class);
                    intent1.putExtra("classId", nextLessonBean.getClassId() + "");
                    startActivity(intent1);
                }
                if (lessonData != null && lessonData.getClazz() != null) {
                    Intent intent2 = new Intent(LessonDetailActivity.this, ClassDetailActivity.class);
                    intent2.putExtra("classId", lessonData.getClazz().getId() + "");
                    startActivity(intent2);
                }

                break;
            case R.id.teacher_name_view:
                // The local path sends only the teacher id as a string. The network path below
                // sends the whole TeacherBean, and nothing opens when the lesson has no teacher.
                if (nextLessonBean != null) {
                    Intent intent3 = new Intent(LessonDetailActivity.this, TeacherDetailActivity.class);
                    intent3.putExtra("teacherId", teacherId + "");
                    startActivity(intent3);
                }
                if (lessonData != null) {
                    TeacherBean teacherDataBean = lessonData.getTeacher();
                    if (teacherDataBean != null) {
                        Intent intent4 = new Intent(LessonDetailActivity.this, TeacherDetailActivity.class);
                        intent4.putExtra("teacher", teacherDataBean);
                        startActivity(intent4);
                    }
                }

                break;
            case R.id.students_name_view:

                // Uses classId, lessonId and maxStudentCount from the last fill. Before any fill
                // completes, classId and maxStudentCount are still 0.
                Intent intent5 = new Intent(LessonDetailActivity.this, StudentManagerActivity.class);
                intent5.putExtra("isLesson",true);
                intent5.putExtra("upClassId", classId + "");
                intent5.putExtra("lessonId", lessonId);
                intent5.putExtra("maxStudentCount", maxStudentCount);
                startActivity(intent5);

                break;
            default:
                break;


        }
    }


    @Override
    public void onFindResult(MessageToClassDetailBean courseDetailBean) {

    }

    @Override
    public void onFindLessonResult(LessonDetailBean resultBean) {

        // A null response or missing data hides the content and shows the empty-lesson text. Data
        // is filled in only when the result code matches the success constant.
        if (resultBean != null && resultBean.getData() != null) {
            mContentView.setVisibility(View.VISIBLE);
            if (resultBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {
                lessonData = resultBean.getData();
                if (lessonData != null) {
                    // Clearing the local bean makes later clicks use the network data.
                    nextLessonBean = null;
                    fillNetData();
                }
            }
        } else {
            mContentView.setVisibility(View.GONE);
            mNodataText.setText(getString(R.string.lesson_detail_empty_text));

        }
        // Runs on both branches so the loading indicator started in initUI is always dismissed.
        dismissLoading();

    }

    @Override
    public void onDeleteResult(ResultBean resultBean) {

    }

    @Override
    public void onDeleteLessonResult(ResultBean resultBean) {

    }

    @Override
    public void onAuditionClassMsg(AuditionClassMsgBean resultBean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMsg(UpdateLessonDetailEvent update) {
        if (nextLessonBean != null) {
            nextLessonBean = null;
        }
        requestLessonDataByLessonId();
    }
}
