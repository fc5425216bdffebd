/*
 * Drives the school home screen: the date, today's summary counts (new students, lessons,
 * attending students), a paged pull-to-refresh list of upcoming lessons, and shortcuts to the
 * student, class and course screens. initEventAndData reads the selected school from shared
 * preferences, finds the user's role at that school and builds the adapter. It then asks
 * IndexPresenterImpl for the summary and for page 0 of the lesson list, and the answers come back
 * through onTodaySummaryResult and onNextLessonListResult. Pull-to-refresh, an upward swipe to the
 * list end, the empty view's refresh button and EventBus update events all request data again. The
 * flags isRefresh and isSwipe, together with page, decide whether a result replaces the list or
 * extends it.
 */
package com.obranor.teach.android.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.adapter.HomeRecylerAdapter;
import com.obranor.teach.android.base.BaseFragment;
import com.obranor.teach.android.bean.CourseLessonBean;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.NextLessonBean;
import com.obranor.teach.android.bean.NextLessonListBean;
import com.obranor.teach.android.bean.TeacherRoleListBean;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.UpdateScheduleEvent;
import com.obranor.teach.android.event.UpdateStu;
import com.obranor.teach.android.event.UpdateStuListEvent;
import com.obranor.teach.android.presenter.index.impl.IndexPresenterImpl;
import com.obranor.teach.android.ui.classes.ClassManagerActivity;
import com.obranor.teach.android.ui.course.CourseFormActivity;
import com.obranor.teach.android.ui.student.StudentManagerActivity;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.JudgeRole;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.index.IIndexView;
import com.obranor.teach.android.widget.WrapContentLinearLayoutManager;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;
import com.obranor.teach.library.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements IIndexView {
    //新增学生数量文本
    @Bind(R.id.home_today_getS_txt)
    TextView mTodayGetS_txt;
    //课程数量文本
    @Bind(R.id.home_today_class_txt)
    TextView mTodayClass_txt;
    //今日上课文本
    @Bind(R.id.home_today_goto_class_stu_txt)
    TextView mTodayGoToClass_txt;
    //下拉刷新控制
    @Bind(R.id.lessons_swipe)
    CustomSwipeRefreshLayout customSwipeRefreshLayout;
    //显示今天的日期
    @Bind(R.id.frag_home_next_course_today_time)
    TextView mTodayTime;
    //所有内容顶部view
    @Bind(R.id.frag_home_center_content_container)
    View mTopView;
    //下拉控制主体
    @Bind(R.id.frag_home_recyclerview)
    RecyclerView mAllClassRecyclerView;
    //标题View部分
    @Bind(R.id.list_title_view)
    View mListTitleView;
    //标题文本-显示数量
    @Bind(R.id.lesson_counts_text)
    TextView mLessonCountsTextView;

    /**
     * Holds the first comma-separated entry of the stored school info. schoolIdInt is its integer
     * form and is used to pick the role; it stays 0 when no school info is stored.
     */
    private String schoolId;
    //列表课程集合
    private List<NextLessonBean> lessonListBeanList;
    //适配器
    private HomeRecylerAdapter homeRecylerAdapter;
    /**
     * Sends the network requests and reports back through this fragment's IIndexView callbacks.
     */
    private IndexPresenterImpl mPresenter;
    private int schoolIdInt;
    /**
     * The role this user has at the selected school, as a string. It stays null when no role
     * matches, and then getTodayAndSummary sends nothing and the refresh spinner is never started.
     */
    private String roleId;

    /**
     * Page size for every list request. It is also the threshold for paging: fewer than 20 items
     * loaded means there is no further page worth asking for.
     */
    private static final int PAGESIZE = 20;
    private boolean isLastPage;
    /**
     * Zero-based page number. Every full reload resets it to 0, and it is pre-incremented before
     * each request for a further page.
     */
    private int page = 0;
    private String userName;

    /**
     * Y positions recorded from the last touch gesture on the list. isUp records whether that
     * gesture was an upward swipe, and the scroll listener requires it before loading another
     * page.
     */
    private float mPosY = 0;
    private float mCurPosY = 0;
    private boolean isUp = false;
    /**
     * Set by getTodayAndSummary so that the next list result replaces the adapter data;
     * onNextLessonListResult clears it after replacing.
     */
    private boolean isRefresh = false;

    /**
     * Set by pull-to-refresh with the same effect as isRefresh, and cleared at the same point.
     */
    private boolean isSwipe = false;
    /**
     * Chooses the extras sent to the student and course screens, and hides result code 50's
     * summary toast for teachers.
     */
    private boolean isTeacher;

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
        // Registration here is paired with unregistration in onDestroyView, so the event handlers,
        // which touch bound views, run only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        // On disconnect the header and summary are hidden, the adapter's data is cleared, and the
        // spinner is stopped. The empty view then shows the disconnect message, and its refresh
        // button retries the load.
        mListTitleView.setVisibility(View.GONE);
        mTopView.setVisibility(View.GONE);
        if (homeRecylerAdapter != null) {
            homeRecylerAdapter.getData().clear();
        }
        setEmptyView(getString(R.string.dis_conn_text));
        customSwipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Builds an empty view through AdapterEmptyViewUtil, stretched to fill the list and centred,
     * and installs it on the adapter. It uses homeRecylerAdapter, so it only works after
     * initEventAndData has created it.
     */
    private void setEmptyView(String text) {

        View view = AdapterEmptyViewUtil.makeEmptyView(getContext(), text);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ll.gravity = Gravity.CENTER;
        view.setLayoutParams(ll);
        homeRecylerAdapter.setEmptyView(view);
        TextView mRefreshBtn = AdapterEmptyViewUtil.getmFreshBtn();
        mRefreshBtn.setVisibility(View.VISIBLE);

        mRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner is started only when a role is known, because otherwise
                // getTodayAndSummary sends no request and no result would ever stop it.
                customSwipeRefreshLayout.setRefreshing(roleId != null);
                getTodayAndSummary();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        //获取登录用户当前选中学校的ID
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        // Only the first entry is used: stored info "12,x" gives schoolId "12" and schoolIdInt 12.
        // parseInt throws if that entry is not numeric.
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            String[] schools = schoolInfo.split(",");
            schoolId = schools[0];
            schoolIdInt = Integer.parseInt(schoolId);
        }

        mTodayTime.setVisibility(View.VISIBLE);
        // The pattern gives the year, month and day, followed by the locale's short weekday name
        // (E).
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 E");
        mTodayTime.setText(dateFormat.format(new Date()));
        //初始化请求接口类
        mPresenter = new IndexPresenterImpl(this);

        //判断老师角色
        LoginSucessBean.DataBean userBean = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
        TeacherRoleListBean teacherRoleList = (TeacherRoleListBean) SharedPreferenceUtil.getTeacherRoleList();
        if (userBean != null) {
            userName = userBean.getAccount().getUserProfile().getName();
        }
        // Takes the first role whose school ID equals schoolIdInt, and the break keeps that first
        // match if a school appears more than once. With no stored school info, schoolIdInt stays
        // 0, so only a role for school 0 could match.
        if (teacherRoleList != null && teacherRoleList.getData() != null) {
            for (int i = 0; i < teacherRoleList.getData().size(); i++) {
                if (teacherRoleList.getData().get(i).getSchool().getId() == schoolIdInt) {
                    roleId = teacherRoleList.getData().get(i).getRoleId() + "";
                    break;
                }
            }
        }
        isTeacher = JudgeRole.isTeacher();
        // While offline the summary block starts hidden, and a later successful summary or list
        // result makes it visible again.
        if (!SystemUtil.isNetworkConnected()) {
            mTopView.setVisibility(View.GONE);
        }

        //设置上课课程适配器
        lessonListBeanList = new ArrayList<>();
        // The adapter starts on lessonListBeanList; later results arrive through setNewData or
        // addData.
        homeRecylerAdapter = new HomeRecylerAdapter(R.layout.item_index_recyclerview, lessonListBeanList);
        homeRecylerAdapter.openLoadAnimation();
        mAllClassRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAllClassRecyclerView.setAdapter(homeRecylerAdapter);

        //刷新排课信息
        customSwipeRefreshLayout.setRefreshing(roleId != null);
        getTodayAndSummary();
        // Must come after the adapter and layout manager are set, because initEvents attaches
        // listeners to homeRecylerAdapter and reads the layout manager installed above.
        initEvents();
    }

    private void initEvents() {

        // This load-more callback fetches nothing. It only ends load-more when there are fewer
        // than PAGESIZE items or the last page was reached, while actual paging is done by the
        // scroll listener below.
        homeRecylerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if ((homeRecylerAdapter.getItemCount() < PAGESIZE) || isLastPage) {
                    homeRecylerAdapter.loadMoreEnd();
                }
            }
        }, mAllClassRecyclerView);
        mAllClassRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false lets the RecyclerView still scroll normally; the listener only
                // records positions.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:

                        // 下滑
                        if (mCurPosY - mPosY > 0 && (Math.abs(mCurPosY - mPosY) > 25)) {
                            isUp = false;
                        } else
                            // 上滑
                            if (mCurPosY - mPosY < 0 && (Math.abs(mCurPosY - mPosY) > 6)) {
                                isUp = true;
                            }
                        break;

                }
                return false;
            }
        });

        // The cast relies on the layout manager installed in initEventAndData being a
        // LinearLayoutManager.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mAllClassRecyclerView.getLayoutManager();
        mAllClassRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lostPos = layoutManager.findLastVisibleItemPosition();

                    // Another page is requested only when scrolling has stopped, the last item is
                    // visible and the last gesture went upward.
                    if ((lostPos == (layoutManager.getItemCount() - 1) && isUp)) {
                        // With 20 items and isLastPage false, page goes from 0 to 1 and page 1 is
                        // requested; with 15 items, load-more simply ends.
                        if (homeRecylerAdapter.getData().size() < PAGESIZE || isLastPage) {
                            homeRecylerAdapter.loadMoreEnd();
                        } else {
                            // Pull-to-refresh is turned off only while the request call is made,
                            // and loadMoreComplete runs right away. The result is later appended,
                            // because page is no longer 0 by then.
                            customSwipeRefreshLayout.setEnabled(false);
                            mPresenter.getNextLessonListBySchoolId(mActivity, mActivity, "",
                                    roleId, ++page, PAGESIZE);
                            homeRecylerAdapter.loadMoreComplete();
                            customSwipeRefreshLayout.setEnabled(true);
                        }


                    }


                }

            }
        });
        customSwipeRefreshLayout.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads only page 0 of the lesson list, not the summary. isSwipe makes the
                // result replace the list, and load-more stays off until onNextLessonListResult
                // turns it back on.
                isSwipe = true;
                page = 0;
                homeRecylerAdapter.setEnableLoadMore(false);
                mPresenter.getNextLessonListBySchoolId(mActivity, mActivity, "",
                        roleId, page, PAGESIZE);

            }
        });

    }

    /**
     * Without a thread mode this runs on the posting thread. getUpdate also subscribes to
     * UpdateStu, so each such event calls getTodayAndSummary from both methods.
     */
    @Subscribe
    public void onEventMainThread(UpdateStu updateStu) {
        getTodayAndSummary();
    }

    private void getTodayAndSummary() {
        //获取首页学生统计,以和上课学生数
        isRefresh = true;
        if (roleId != null) {
            mPresenter.getTodaySummaryBySchoolId(mActivity, mActivity, "", roleId);
            //获取下一节课数据
            page = 0;
            mPresenter.getNextLessonListBySchoolId(mActivity, mActivity, "", roleId, page, PAGESIZE);

        }
    }

    /**
     * 处理今日新增和今日上课文本
     *
     * @param lessonCount
     * @param mTxt
     */
    private void judgeDisplay(int lessonCount, TextView mTxt) {
        // Counts of 1000 or more show as "999+": 1000 gives "999+" and 999 gives "999".
        if (lessonCount >= 1000) {
            mTxt.setText("999+");
        } else {
            mTxt.setText(lessonCount + "");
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
        //关闭EventBus注册
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.frag_home_today_havelesson_stu_container, R.id.frag_home_today_add_container, R.id.frag_home_today_lesson_container, R.id.manager_class_btn})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // Both student tiles open StudentManagerActivity, differing only in status "3" or "4". The
        // isTeacher extra is added only for teachers.
        switch (view.getId()) {
            case R.id.frag_home_today_havelesson_stu_container:
                intent.setClass(mActivity, StudentManagerActivity.class);
                intent.putExtra("status", "3");
                if (isTeacher) {
                    intent.putExtra("isTeacher", true);
                }
                startActivity(intent);
                break;
            case R.id.frag_home_today_add_container:
                intent.setClass(mActivity, StudentManagerActivity.class);
                intent.putExtra("status", "4");
                if (isTeacher) {
                    intent.putExtra("isTeacher", true);
                }
                startActivity(intent);
                break;
            case R.id.frag_home_today_lesson_container:
                intent.setClass(mActivity, ClassManagerActivity.class);
                intent.putExtra("today_class", true);
                // Passes the resolved roleId, which may be null if no role matched the school.
                intent.putExtra("roleId", roleId);
                startActivity(intent);
                break;
            case R.id.manager_class_btn:
                //跳转新增课程界面
                actionStartCourses();
                break;
        }
    }

    /**
     * 跳转到课程新增页
     */
    private void actionStartCourses() {
        Intent intent = new Intent();
        // Teachers get scheduleType 4 with their own teacher ID and name; parseInt throws if the
        // stored teacher ID is not numeric. Everyone else gets scheduleType 5 only.
        if (isTeacher) {
            intent.setClass(mActivity, CourseFormActivity.class);
            intent.putExtra("scheduleType", 4);
            intent.putExtra("teacherId", Integer.parseInt(SharedPreferenceUtil.getTeacherId()));
            intent.putExtra("isTeacherLogin", true);
            intent.putExtra("name", userName);
        } else {
            intent.setClass(mActivity, CourseFormActivity.class);
            intent.putExtra("scheduleType", 5);
        }
        startActivity(intent);
    }

    @Override
    public void onTodaySummaryResult(CourseLessonBean todaySummaryBean) {
        // mTopView is null once unbind has run, so a summary delivered after the view is gone does
        // nothing.
        if (mTopView == null) {
            return;
        }

        // Code 1 fills the three counts, showing zeros when data is null. Code 2 is ignored, code
        // 50 shows its tip only to non-teachers, and any other code shows its tip.
        switch (todaySummaryBean.getResultCode()) {
            case 1:
                mTopView.setVisibility(View.VISIBLE);
                if (todaySummaryBean.getData() != null) {
                    CourseLessonBean.DataBean mBean = todaySummaryBean.getData();
                    judgeDisplay(mBean.getNewStudentCount(), mTodayGetS_txt);
                    judgeDisplay(mBean.getLessonCount(), mTodayClass_txt);
                    judgeDisplay(mBean.getLessonStudentCount(), mTodayGoToClass_txt);
                    mBean.getNextLesson();
                } else {
                    judgeDisplay(0, mTodayGetS_txt);
                    judgeDisplay(0, mTodayClass_txt);
                    judgeDisplay(0, mTodayGoToClass_txt);
                }
                break;
            case 2:
                break;
            case 50:
                if (!isTeacher) {
                    ToastUtil.shortShow(TipsUtil.getTipsString(todaySummaryBean.getResultCode()));
                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(todaySummaryBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onNextLessonListResult(NextLessonListBean nextLessonListBean) {
        // Returns without touching anything once the views have been unbound.
        if (customSwipeRefreshLayout == null) {
            return;
        }
        if (nextLessonListBean != null) {
            if (nextLessonListBean.getResultCode() == 1) {
                if (nextLessonListBean.getData() != null) {
                    mTopView.setVisibility(View.VISIBLE);
                    mLessonCountsTextView.setText("排课列表(" + nextLessonListBean.getData().getTotal() + ")");
                    // isLastPage is updated from every successful result that carries data, and
                    // the paging checks read it.
                    this.isLastPage = nextLessonListBean.getData().isLastPage();
                    if (nextLessonListBean.getData().getData() != null && nextLessonListBean.getData().getData().size() > 0) {
                        mListTitleView.setVisibility(View.VISIBLE);
                        // Results for the first page, a refresh, a swipe or while the spinner
                        // runs replace the list. Others are later pages and get appended.
                        if (isRefresh || isSwipe || page == 0 || customSwipeRefreshLayout.isRefreshing()) {
                            homeRecylerAdapter.setNewData(nextLessonListBean.getData().getData());
                            isSwipe = false;
                            isRefresh = false;
                        } else {
                            homeRecylerAdapter.addData(nextLessonListBean.getData().getData());
                        }
                    } else if (isRefresh || isSwipe || page == 0 || customSwipeRefreshLayout.isRefreshing()) {
                        homeRecylerAdapter.setNewData(new ArrayList<NextLessonBean>());
                        isSwipe = false;
                        isRefresh = false;
                        mListTitleView.setVisibility(View.GONE);
                        setEmptyView(getString(R.string.lesson_empty_text));
                    }
                } else {
                    // With no data object at all, the empty view appears only when nothing is
                    // shown yet.
                    if (homeRecylerAdapter.getData().size() == 0) {
                        mListTitleView.setVisibility(View.GONE);
                        setEmptyView(getString(R.string.lesson_empty_text));
                    }
                }
            } else {
                // Any result code other than 1 shows the empty view and its tip, but the current
                // adapter data is not cleared.
                setEmptyView(getString(R.string.lesson_empty_text));
                mListTitleView.setVisibility(View.GONE);
                ToastUtil.shortShow(TipsUtil.getTipsString(nextLessonListBean.getResultCode()));
            }
        }

        // Runs for every result, including a null bean, so the spinner started by
        // getTodayAndSummary or onRefresh stops here. Load-more is re-enabled and then ended at
        // once.
        if (customSwipeRefreshLayout != null) {
            customSwipeRefreshLayout.setRefreshing(false);
            homeRecylerAdapter.setEnableLoadMore(true);

            homeRecylerAdapter.loadMoreEnd();
        }


    }


    /**
     * This handler and the two below each reload the summary and the first page on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdate(UpdateStu stu) {
        getTodayAndSummary();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdate2(UpdateStuListEvent updateStuListEvent) {
        getTodayAndSummary();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(UpdateScheduleEvent stu) {
        getTodayAndSummary();
    }
}
