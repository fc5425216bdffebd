/*
 * Shows an upcoming lesson with its student list and lets the user check students in or record
 * their leave. Data comes either from a NextLessonBean intent extra, shown at once before students
 * are requested, or from a lessonId extra, where the lesson is fetched first and students are
 * requested from onFindLessonResult. Every student-list callback goes through dealStudentListData,
 * which shares pageNum, isRefresh and isLoadingMore with the pull-to-refresh, scroll and check-in
 * paths. EventBus events, received between onCreate and onDestroy, reload the lesson, open the
 * leave dialog or send check-in and leave requests, and a successful result reloads the list from
 * page 0.
 */
package com.obranor.teach.android.moudle.classes.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.AuditionClassMsgBean;
import com.obranor.teach.android.bean.CheckInBean;
import com.obranor.teach.android.bean.LessonDetailBean;
import com.obranor.teach.android.bean.MessageToClassDetailBean;
import com.obranor.teach.android.bean.NextLessonBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.StudentBean;
import com.obranor.teach.android.bean.UserProfileBean;
import com.obranor.teach.android.dialog.AskForLeaveDialog;
import com.obranor.teach.android.dialog.MultiCheckInDialog;
import com.obranor.teach.android.event.CheckInOrLeaveEvent;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.ShowAskForLeaveEvent;
import com.obranor.teach.android.event.UpdateLessonDetailEvent;
import com.obranor.teach.android.moudle.adjust.ui.AdjustCourseActivity;
import com.obranor.teach.android.moudle.checkin.presenter.impl.CheckInPresenterImpl;
import com.obranor.teach.android.moudle.checkin.view.ICheckInView;
import com.obranor.teach.android.moudle.classes.presenter.IClassDetailPresenter;
import com.obranor.teach.android.moudle.classes.presenter.impl.ClassDetailPresenterImpl;
import com.obranor.teach.android.moudle.classes.view.IClassDetailView;
import com.obranor.teach.android.moudle.student.adapter.StudentAdapter;
import com.obranor.teach.android.moudle.student.presenter.impl.StudentManagerPresenterImpl;
import com.obranor.teach.android.moudle.student.view.IStudentManagerView;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TimeZoneUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;
import com.obranor.teach.library.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @title: 即将上的课程详情
 */
public class UpClassDetailActivity extends BaseActivity implements IClassDetailView, IStudentManagerView,ICheckInView {

    @Bind(R.id.master_btn_back)
    ImageView mMasterBtnBack;
    @Bind(R.id.master_title)
    TextView mMasterTitle;
    @Bind(R.id.master_btn_update)
    TextView mBtnAdjust;
    @Bind(R.id.up_class_detail_course_name)
    TextView mClassNameTv;
    @Bind(R.id.up_class_detail_teacher_name)
    TextView mTeacherNameTv;
    @Bind(R.id.up_class_detail_course_time)
    TextView mTimeTv;
    @Bind(R.id.up_class_detail_classroom_name)
    TextView mClassroomNameTv;
    @Bind(R.id.content_text)
    TextView mNodataText;
    @Bind(R.id.up_class_detail_swipe)
    CustomSwipeRefreshLayout mSwipe;
    @Bind(R.id.up_class_detail_recy)
    RecyclerView mRecy;
    @Bind(R.id.empty_container)
    LinearLayout mEmptyContainer;
    @Bind(R.id.image)
    ImageView noNetWrokImg;
    /**
     * Read from the intent; when true, the adjust button stays hidden in initBaseUI and
     * showContentView.
     */
    private boolean isTeacherLogin = false;
    @Bind(R.id.up_class_detail_student_count_desc)
    TextView mUpClassCountDesc;
    @Bind(R.id.up_class_detail_student_list_desc_container)
    RelativeLayout mUpClassStudentListDescContainer;
    @Bind(R.id.empty_list_view)
    LinearLayout mUpClassStudentListEmptyContainer;
    @Bind(R.id.content_view)
    ScrollView mContentView;


    private NextLessonBean nextLessonBean;//即将上课程全部数据
    private IClassDetailPresenter iClassDetailPresenter;//课程详情presenter

    //课程id
    private int classId;
    //老师id
    private int teacherId;
    //老师姓名
    private String oldTeacherName;
    //课程开始时间
    private String oldStartTime;
    //课程结束时间
    private String oldEndTime;
    //老师头像
    private String teacherIconUrl;
    //教室名字
    private String oldClassroomName;
    //最大学生数
    private int maxStudentCount;
    private LessonDetailBean.DataBean lessonData;//课程数据
    private long startTimeMill;//毫秒值，开始时间
    private long endTimeMill;//毫秒值，结束时间
    private String lessonId;//课程id


    private StudentAdapter mAdapter;//适配器
    private StudentManagerPresenterImpl mStudentPresenter;//获取学生列表presenter
    /**
     * Zero-based index of the next page to request; every refresh path sets it to 0 together with
     * isRefresh.
     */
    private int pageNum = 0;//当前页码
    /**
     * Also the threshold for ending load-more: fewer than 40 loaded items means the first page was
     * the last one.
     */
    private int pageSize = 40;//每页加载多少

    /**
     * Server-side student count, compared with the adapter size to stop paging.
     */
    private int total;//总共多少数据
    /**
     * When true, the next successful page replaces dataList instead of being appended; it is
     * cleared after one replacement.
     */
    private boolean isRefresh = true;//是否刷新
    /**
     * Keeps the scroll listener from starting a second page request; any student-list response
     * clears it.
     */
    private boolean isLoadingMore = false;//是否正在加载下一页
    /**
     * The same list object is given to the adapter, so clearing or filling it here changes what
     * the adapter holds.
     */
    private List<StudentBean.DataBeanX.DataBean> dataList;//数据源

    /**
     * Y positions from ACTION_DOWN and the latest ACTION_MOVE on the list, compared on ACTION_UP.
     */
    private float mPosY = 0;
    private float mCurPosY = 0;
    private boolean isUp = false;//是否向上滑动

    /**
     * Sent with every check-in or leave request.
     */
    private int userProfileId;//当前登录人userprofileid
    private CheckInPresenterImpl mCheckInPresenter;
    /**
     * Kind of the last check-in or leave event, kept so the result toast matches the request that
     * was sent.
     */
    private boolean checkIn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upclass_detail2);
        // Registered before initUI starts any request, so events posted while the first load runs
        // are received.
        EventBus.getDefault().register(this);
        mMasterTitle.setText(getString(R.string.lesson_detail_title));
        initUI();

        // Runs after initUI may already have sent requests; the disconnected state replaces
        // whatever is showing until a later callback changes the views again.
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }
    }

    /**
     * 初始化界面
     */
    private void initUI() {
        // The extra may be absent, in which case the lesson is loaded over the network by lessonId
        // instead.
        nextLessonBean = (NextLessonBean) getIntent().getSerializableExtra("nextLessonBean");//即将上课程全部数据
        isTeacherLogin = getIntent().getBooleanExtra("isTeacherLogin", false);
        mMasterBtnBack.setVisibility(View.VISIBLE);
        // The logged-in profile is dereferenced directly, so this screen needs a logged-in user.
        UserProfileBean userProfileBean = ObranorUtil.getLoginerUserPro();
        userProfileId = userProfileBean.getId();
        // Must run before fillLocalData, because it creates mAdapter, which fillLocalData writes
        // to.
        initBaseUI();//初始化界面


        iClassDetailPresenter = new ClassDetailPresenterImpl(this);//课程详情presenter
        mStudentPresenter = new StudentManagerPresenterImpl(this);//获取学生列表presenter
        mCheckInPresenter=new CheckInPresenterImpl(this);

        // Without the bean the lesson is fetched first and students follow in onFindLessonResult;
        // with it the header is filled locally and students are requested at once.
        if (nextLessonBean == null) {
            lessonId = getIntent().getStringExtra("lessonId");
            requestLessonDataByLessonId();
        } else {
            // The numeric lesson id is kept as a string because the presenters take it as text.
            lessonId = nextLessonBean.getLessonId() + "";
            fillLocalData();
            showLoading();
            mStudentPresenter.getStudentListByLessonId(UpClassDetailActivity.this, this, "", pageNum, pageSize, lessonId, "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        disconnect();
    }

    /**
     * Shows the disconnected placeholder in the shared empty container, hides the content and
     * adjust button, and stops any refresh spinner.
     */
    private void disconnect() {
        mSwipe.setRefreshing(false);
        mContentView.setVisibility(View.GONE);
        mEmptyContainer.setVisibility(View.VISIBLE);
        mNodataText.setText(getString(R.string.dis_conn_text));
        noNetWrokImg.setImageResource(R.mipmap.disconn_image);
        mBtnAdjust.setVisibility(View.GONE);
    }

    /**
     * 请求课程详情数据
     */
    private void requestLessonDataByLessonId() {
        // The loading indicator is dismissed in onFindLessonResult or, on success, after the
        // student list arrives.
        showLoading();
        iClassDetailPresenter.findLesson(this, this, "", lessonId);
    }

    /**
     * 请求学生列表数据
     */
    private void requestStudentListData() {
        mStudentPresenter.getStudentListByLessonId(UpClassDetailActivity.this, this, "", pageNum, pageSize, lessonId, "");
    }

    /**
     * 填充网络数据
     */
    private void fillNetData() {

        // The nested class, classroom, teacher, profile and avatar objects are all dereferenced
        // without checks, so each must be present in the lesson response.
        String oldClassName = lessonData.getClazz().getName();//课程名字
        maxStudentCount = lessonData.getClazz().getMaxStudentCount();//最大学生数量
        classId = lessonData.getClazz().getId();//课程id
        startTimeMill = lessonData.getStartTime();
        endTimeMill = lessonData.getEndTime();
        oldStartTime = TimeZoneUtil.getTime(startTimeMill, "HH:mm");//课程开始时间
        oldEndTime = TimeZoneUtil.getTime(endTimeMill, "HH:mm");//课程结束时间

        oldClassroomName = lessonData.getClassroom().getName();//教室名字
        teacherId = lessonData.getTeacher().getId();//老师id
        oldTeacherName = lessonData.getTeacher().getUserProfile().getName();//老师姓名
        teacherIconUrl = lessonData.getTeacher().getUserProfile().getAvatar().getUrl();//老师头像地址


        String className="";//课程名字

        // The lesson number is zero-based. For example, a class named "Math" with num 0 shows
        // "Math  第1节课".
        Integer classNum = lessonData.getNum();//课程序号
        if (oldClassName != null && classNum != null) {
            className = oldClassName + "  第" + (classNum + 1) + "节课";
            Integer type = lessonData.getClazz().getType();
            boolean isAuditEnglish = false;
            // The audition flag beside the name is shown only when the class type is 2; a null
            // type leaves it off.
            if (type != null && type == 2) {
                isAuditEnglish = true;
            }
            ObranorUtil.setImageText(this, mClassNameTv, R.mipmap.icon_audition_white_flag, className, isAuditEnglish);
        }

        // When the name or the number is null, className stays empty and the title view is not
        // updated, but the adapter still receives the empty name.
        mAdapter.setUpClassMsg(className, "" + classId);
        fillShareMsg(oldStartTime, oldEndTime, oldClassroomName, oldTeacherName,
                teacherIconUrl);
        String lessonCount = lessonData.getStudentCount() + getString(R.string.people_unit);
    }

    /**
     * 填充本地数据
     */
    private void fillLocalData() {
        String oldClassName = nextLessonBean.getClassName();//课程名字
        maxStudentCount = nextLessonBean.getMaxStudentCount();//最大学生数量
        classId = nextLessonBean.getClassId();//课程id
        startTimeMill = nextLessonBean.getLesssonStartTime();
        endTimeMill = nextLessonBean.getLessonEndTime();
        oldStartTime = TimeZoneUtil.getTime(startTimeMill, "HH:mm");//课程开始时间
        oldEndTime = TimeZoneUtil.getTime(endTimeMill, "HH:mm");//课程结束时间

        oldClassroomName = nextLessonBean.getClassroomName();//教室名字
        teacherId = nextLessonBean.getTeacherId();//老师id
        oldTeacherName = nextLessonBean.getTeacherName();//老师姓名
        teacherIconUrl = nextLessonBean.getAvatarUrl();//老师头像地址

        String className="";//课程名字

        if (oldClassName != null) {
            // Same numbering as the network path, but with a shorter suffix: lesson number 2 shows
            // "… 第3节".
            className = oldClassName + "  第" + (nextLessonBean.getLessonNum() + 1) + "节";
            boolean isAudition = nextLessonBean.getAudition();
            ObranorUtil.setImageText(this, mClassNameTv, R.mipmap.icon_audition_white_flag, className, isAudition);
        }
        mAdapter.setUpClassMsg(className, "" + classId);
        fillShareMsg(oldStartTime, oldEndTime, oldClassroomName, oldTeacherName, teacherIconUrl);
        String lessonCount = nextLessonBean.getStudentCount() + getString(R.string.people_unit);
    }

    /**
     * 填充分享内容
     */
    private void fillShareMsg(String oldStartTime, String oldEndTime, String oldClassroomName, String oldTeacherName,
                              String teacherIconUrl) {

        if (oldTeacherName != null) {
            mTeacherNameTv.setText(getString(R.string.teacher2) + " " + oldTeacherName);
        }
        if (oldClassroomName != null) {
            mClassroomNameTv.setText(getString(R.string.classroom2)+ " " + oldClassroomName);
        }
        String openTime = TimeZoneUtil.getNewChatTime4(startTimeMill)[0];
        mTimeTv.setText(getString(R.string.time2) + " " + openTime + " " + oldStartTime + getString(R.string.dash) + oldEndTime);
    }


    /**
     * 初始化界面
     */
    private void initBaseUI() {
        // The adjust button is offered only when isTeacherLogin is false.
        if (!isTeacherLogin) {
            mBtnAdjust.setText(getString(R.string.adjust_course));
            mBtnAdjust.setVisibility(View.VISIBLE);
        } else {
            mBtnAdjust.setVisibility(View.GONE);
        }
        initRecyAdapter();
        initSwipeRefreshListener();//初始化下拉刷新事件
    }


    @OnClick({R.id.master_btn_back, R.id.master_btn_update, R.id.up_class_detail_course_name, R.id.up_class_detail_multi_check_in})
    public void onViewClicked(View view) {
        // Handles the four views wired by the binder, including the multi check-in view, which has
        // no field.
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_update://修改课程信息
                Intent adjustIntent = new Intent(this, AdjustCourseActivity.class);
                // Only whichever lesson source is present is passed, so the adjust screen gets
                // either the intent bean or the fetched lesson data.
                if (nextLessonBean != null) {
                    adjustIntent.putExtra("nextLessonBean", nextLessonBean);
                }
                if (lessonData != null) {
                    adjustIntent.putExtra("lessonData", lessonData);
                }
                startActivity(adjustIntent);
                break;
            case R.id.up_class_detail_course_name://跳到课程详情界面
                // At most one of these branches starts an activity: lessonData is only fetched
                // after nextLessonBean is null, and nextLessonBean is never set again.
                if(nextLessonBean!=null) {
                    Intent intent = new Intent(this, ClassDetailActivity.class);
                    intent.putExtra("classId", nextLessonBean.getClassId() + "");
                    startActivity(intent);
                }
                if (lessonData!=null&&lessonData.getClazz()!=null){
                    Intent intent = new Intent(this, ClassDetailActivity.class);
                    intent.putExtra("classId", lessonData.getClazz().getId() + "");
                    startActivity(intent);
                }

                break;
            case R.id.up_class_detail_multi_check_in://多人签到
                // Students whose status is null or 1 are collected for the dialog; every other
                // status is left out.
                Iterator<StudentBean.DataBeanX.DataBean> iterator = dataList.iterator();
                List<StudentBean.DataBeanX.DataBean> noCheckInList=new ArrayList<>();
                while (iterator.hasNext()){
                    StudentBean.DataBeanX.DataBean dataBean = iterator.next();
                    if (dataBean.getStatus()==null){
                        noCheckInList.add(dataBean);
                    }else {
                        if (dataBean.getStatus()==1){
                            noCheckInList.add(dataBean);
                        }
                    }
                }
                // An empty collection, which includes an empty dataList, shows a toast instead of
                // the dialog.
                if (noCheckInList.size()==0){
                    ToastUtil.shortShow("学生已全部签到");
                }else {
                    MultiCheckInDialog multiCheckInDialog=new MultiCheckInDialog(this,R.style.DialogTranslent,noCheckInList);
                    multiCheckInDialog.show();
                }

                break;
        }
    }

    @Override
    public void onDeleteResult(ResultBean resultBean) {

    }

    @Override
    public void onFindResult(MessageToClassDetailBean courseDetailBean) {

    }

    @Override
    public void onFindLessonResult(LessonDetailBean resultBean) {
        // A missing body or data switches to the empty placeholder and disables pull-to-refresh,
        // since there is no lesson id flow to refresh.
        if (resultBean != null && resultBean.getData() != null) {
            showContentView();
            mSwipe.setEnabled(true);
            // On success, paging restarts from page 0 in replace mode; loading is dismissed later
            // by dealStudentListData. On any other code only the loading indicator is dismissed.
            if (resultBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {
                lessonData = resultBean.getData();
                if (lessonData != null) {
                    fillNetData();
                    pageNum = 0;
                    isRefresh = true;
                    requestStudentListData();
                }
            } else {
                dismissLoading();
            }
        } else {
            dismissLoading();
            showEmptyViewAndHide();
            mSwipe.setEnabled(false);
            mNodataText.setText(getString(R.string.lesson_detail_empty_text));
        }
    }

    /**
     * Used when the lesson itself is missing; it hides the adjust button regardless of login type.
     */
    void showEmptyViewAndHide() {
        mEmptyContainer.setVisibility(View.VISIBLE);
        mBtnAdjust.setVisibility(View.GONE);
        mContentView.setVisibility(View.GONE);
    }

    /**
     * Restores the adjust button with the same rule as initBaseUI, so showing content never shows
     * it to a teacher login.
     */
    void showContentView() {
        mContentView.setVisibility(View.VISIBLE);
        mEmptyContainer.setVisibility(View.GONE);
        mBtnAdjust.setVisibility(isTeacherLogin ? View.GONE : View.VISIBLE);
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
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMsg(UpdateLessonDetailEvent msgEvent) {
        if (nextLessonBean != null) {
            nextLessonBean = null;
        }
        requestLessonDataByLessonId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAskForLeave(ShowAskForLeaveEvent msgEvent) {
        AskForLeaveDialog askForLeaveDialog = new AskForLeaveDialog(this,
                msgEvent.getStudentId(), msgEvent.getStuName());

        askForLeaveDialog.show();
        // Message 1001 is handled on a later pass of the main loop, after show has been called,
        // where the handler toggles the soft keyboard for the dialog.
        handler.sendEmptyMessage(1001);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkInOrLeave(CheckInOrLeaveEvent event){
        // Check-in sends "2" with an empty remark; leave sends "1" with the event's remark. Both
        // use the current lessonId and userProfileId.
        checkIn = event.isCheckIn();
        if (checkIn){
            mCheckInPresenter.checkInOrLeave(UpClassDetailActivity.this,this,"","2",
                    lessonId,event.getStudentId(),userProfileId+"","");
        }else {
            mCheckInPresenter.checkInOrLeave(UpClassDetailActivity.this,this,"","1",
                    lessonId,event.getStudentId(),userProfileId+"",event.getRemark());
        }

    }

    /**
     * Only message 1001 acts; returning false lets the Handler's own handleMessage still run.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1001) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, 2);
            }
            return false;
        }
    });

    /**
     * 处理学生列表信息
     */
    private void dealStudentListData(StudentBean resultBean) {
        // Advanced only on a successful response, so a failed page is requested again.
        // Example with pageSize 40: after the first response pageNum is 1, so the next scroll
        // request asks for page 1.
        isLoadingMore = false;
        // The loading indicator and refresh spinner are cleared for every result code, including
        // failures.
        dismissLoading();
        if (mSwipe != null) {
            mSwipe.setRefreshing(false);
        }
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE://成功
                pageNum++;//当前页数++
                if (resultBean.getData() != null) {
                    total = resultBean.getData().getTotal();//总共多少数据
                    mUpClassCountDesc.setText(getString(R.string.up_class_student_list) + "（" + total + "）");

                    if (resultBean.getData().getData() != null) {
                        List<StudentBean.DataBeanX.DataBean> data = resultBean.getData().getData();
                        // Example: a refresh that returns 40 students replaces the list with those
                        // 40; a later page of 12 is appended through the adapter, giving 52.
                        if (isRefresh) {
                            if (dataList.size() != 0) {
                                dataList.clear();
                            }
                            dataList.addAll(data);
                            mAdapter.setNewData(dataList);
                            isRefresh = false;
                        } else {
                            mAdapter.addData(data);
                        }
                    }


                }
                // Runs even when data is null, so the list or the empty placeholder always
                // reflects what the adapter currently holds.
                showEmptyView();
                break;
            // Code 10 only shows a toast and leaves the visible views as they are, unlike the
            // default case, which also recomputes the empty state.
            case 10:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                showEmptyView();
                break;
        }
    }


    /**
     * Always shows the content first, then picks between the list and its empty placeholder from
     * the adapter's item count.
     */
    private void showEmptyView() {
        showContentView();
        int listSize = mAdapter.getData().size();
        if (listSize == 0) {
            mRecy.setVisibility(View.GONE);
            mUpClassStudentListEmptyContainer.setVisibility(View.VISIBLE);
            mUpClassStudentListDescContainer.setVisibility(View.GONE);
        } else {
            mRecy.setVisibility(View.VISIBLE);
            mUpClassStudentListEmptyContainer.setVisibility(View.GONE);
            mUpClassStudentListDescContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * All three presenter callbacks share one handler, so the paging state is updated the same way
     * whichever request answered.
     */
    @Override
    public void onGetStudentResult(StudentBean studentBean) {
        dealStudentListData(studentBean);
    }

    @Override
    public void onGetStudentList(StudentBean studentBean) {
        dealStudentListData(studentBean);
    }

    @Override
    public void onGetStudentListUnlessClass(StudentBean studentBean) {
        dealStudentListData(studentBean);

    }

    @Override
    public void showAndHideView() {

    }

    @Override
    public void initRecyAdapter() {
        // The adapter is built on this same list object, which is why dealStudentListData can
        // clear and refill dataList for a refresh.
        dataList = new ArrayList<>();
        mAdapter = new StudentAdapter(R.layout.item_activity_student_recy, dataList, false, true, null);
        mAdapter.openLoadAnimation();
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(UpClassDetailActivity.this));

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // This listener only ends load-more and never requests data; further pages are
                // requested by the scroll listener below.
                if (mAdapter.getData().size() < pageSize) {
                    //数据加载完成
                    mAdapter.loadMoreEnd();
                } else {
                    if (mAdapter.getData().size() >= total) {
                        mAdapter.loadMoreEnd();
                    }
                }

            }
        }, mRecy);


        // Returns false so the RecyclerView still gets every event for scrolling; the positions
        // only set isUp.
        mRecy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A downward swipe needs more than 25 pixels, an upward one more than 6.
                        // For example, down at 100 and last move at 140 gives 40, so isUp becomes
                        // false; 100 to 95 gives -5, which leaves isUp unchanged.
                        if (mCurPosY - mPosY > 0 && (Math.abs(mCurPosY - mPosY) > 25)) {
                            //向下滑动
                            isUp = false;
                        } else if (mCurPosY - mPosY < 0 && (Math.abs(mCurPosY - mPosY) > 6)) {
                            //向上滑动
                            isUp = true;
                        }
                        break;
                    default:
                        break;
                }

                return false;
            }
        });

        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecy.getLayoutManager();
        mRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A request is considered only once scrolling stops with the last item visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lostPos = layoutManager.findLastVisibleItemPosition();
                    if (lostPos == layoutManager.getItemCount() - 1) {
                        if (mAdapter.getData().size() < pageSize) {
                            //数据加载完成
                            mAdapter.loadMoreEnd();
                        } else {
                            // Example: total 85 with 80 loaded requests page 2, and isLoadingMore
                            // blocks further requests until the response clears it; at exactly 85
                            // load-more ends instead.
                            if (mAdapter.getData().size() == total) {
                                mAdapter.loadMoreEnd();
                            } else if (!isLoadingMore) {//请求数据
                                isLoadingMore = true;
                                mSwipe.setEnabled(false);
                                requestStudentListData();
                                mAdapter.loadMoreComplete();
                                mSwipe.setEnabled(true);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initSwipeRefreshListener() {
        mSwipe.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh turns off adapter load-more, then restarts paging from page 0 in
                // replace mode.
                handler.sendEmptyMessage(0);
                mAdapter.setEnableLoadMore(false);
                isRefresh = true;
                pageNum = 0;
                requestStudentListData();
            }
        });
    }

    @Override
    public void checkInOrLeaveResult(CheckInBean resultBean) {
        // Success toasts according to the checkIn flag, then reloads the list from page 0 with the
        // spinner shown. Code 2 does nothing, and any other code shows the matching tip.
        dismissLoading();
        switch (resultBean.getResultCode()){
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                if (checkIn){
                    ToastUtil.shortShow("签到成功");
                }else {
                    ToastUtil.shortShow("请假成功");
                }
                pageNum = 0;
                isRefresh = true;
                mSwipe.setRefreshing(true);
                requestStudentListData();
                break;
            case 2:
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }

    }
}
