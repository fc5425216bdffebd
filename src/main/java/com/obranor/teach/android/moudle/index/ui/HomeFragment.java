/*
 * Shows a school's home dashboard: three summary counts for today and a paged list of upcoming
 * lessons grouped under date headers. initEventAndData reads the school id and the matching role
 * id from shared preferences, builds the adapter and asks IndexPresenterImpl for the summary and
 * the first page. The presenter answers through onTodaySummaryResult and onNextLessonListResult.
 * The flags isRefresh and isSwipe decide whether the next list result replaces or appends rows,
 * and page and isLoadingMore drive paging from the scroll listener. Several EventBus events
 * restart loading from page 0, and nothing is requested while roleId is null.
 */
package com.obranor.teach.android.moudle.index.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseFragment;
import com.obranor.teach.android.bean.CourseLessonBean;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.NextLessonBean;
import com.obranor.teach.android.bean.NextLessonGroupBean;
import com.obranor.teach.android.bean.NextLessonListBean;
import com.obranor.teach.android.bean.TeacherRoleListBean;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.UpdateIndexSummaryEvent;
import com.obranor.teach.android.event.UpdateScheduleEvent;
import com.obranor.teach.android.event.UpdateStu;
import com.obranor.teach.android.event.UpdateStuListEvent;
import com.obranor.teach.android.moudle.classes.ui.ClassManagerActivity;
import com.obranor.teach.android.moudle.course.ui.CourseFormActivity;
import com.obranor.teach.android.moudle.index.adapter.HomeNextLessonAdapter;
import com.obranor.teach.android.moudle.index.presenter.impl.IndexPresenterImpl;
import com.obranor.teach.android.moudle.index.view.IIndexView;
import com.obranor.teach.android.moudle.student.ui.StudentManagerActivity;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.JudgeRole;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TimeZoneUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.WrapContentLinearLayoutManager;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;
import com.obranor.teach.library.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements IIndexView {


    /**
     * Role id of the signed-in user in the current school, kept as a string. It stays null when no
     * role matches schoolIdInt, and then refreshData sends no request.
     */
    private String roleId;
    private IndexPresenterImpl mPresenter;

    @Bind(R.id.appbarlayout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.collapsing_layout)
    CollapsingToolbarLayout mCollapsingView;


    @Bind(R.id.home_audition_txt) // 正在招生的班级数
    TextView mEnrollingClassTxt;
    @Bind(R.id.home_today_class_txt) // 今日有课的班级数
    TextView mTodayClass_txt;
    @Bind(R.id.home_today_goto_class_stu_txt) // 今日去上课的学员数
    TextView mTodayGoToClass_txt;

    @Bind(R.id.lessons_swipe)
    CustomSwipeRefreshLayout customSwipeRefreshLayout;

    @Bind(R.id.frag_home_next_course_today_time)
    TextView mTodayTime;

    @Bind(R.id.frag_home_center_content_container)
    View mTopView;

    @Bind(R.id.frag_home_recyclerview)
    RecyclerView mAllClassRecyclerView;
    @Bind(R.id.list_title_view)
    View mListTitleView;
    @Bind(R.id.lesson_counts_text)
    TextView mLessonCountsTextView;

    /**
     * Adapter whose rows mix date header rows and lesson rows in one list.
     */
    private HomeNextLessonAdapter homeRecylerAdapter;

    private List<NextLessonGroupBean> nextLessonGroupBeanList;
    private TreeMap<String, List<NextLessonBean>> nextLessonMap;
    private boolean isTeacher;
    private String userName;
    private int schoolIdInt;
    private String schoolId;
    /**
     * Lesson total reported by the server. It is shown in the list title and compared with the row
     * count in the load-more callback.
     */
    private int total;
    /**
     * Zero-based page index sent to the presenter. Every full reload resets it to 0, and it is
     * pre-incremented before each next-page request.
     */
    private int page = 0;
    private static final int PAGESIZE = 20;
    /**
     * Y positions of the last touch-down and the last move on the list, compared on touch-up to
     * find the drag direction.
     */
    private float mPosY = 0f;
    private float mCurPosY = 0f;

    private boolean isUp = false; // 是否向上滑动
    private boolean isRefresh = false; // 是否刷新
    private boolean isSwipe = false; // 是否有下拉刷新操作
    private SimpleDateFormat mDateFormat;
    private boolean isLastPage;
    private boolean isLoadingMore; // 是否有加载更多请求未返回
    /**
     * Date label of the last header row added. It is kept across pages so a page that continues
     * the same day adds no second header, and it is reset to empty before a full reload.
     */
    private String currentLabel = "";


    @Override
    protected int getlayoutId() {
        return R.layout.frag_home2;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets events arrive before the view exists. initEventAndData registers
        // again only after onDestroyView has unregistered.
        EventBus.getDefault().register(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        // Clears the pending-page flag so paging can start again, hides the summary and the list
        // title, empties the rows and shows the disconnect text as the empty view.
        isLoadingMore = false;
        mListTitleView.setVisibility(View.GONE);
        mTopView.setVisibility(View.GONE);
        if (homeRecylerAdapter != null) {
            homeRecylerAdapter.getData().clear();
        }
        setEmptyView(getString(R.string.dis_conn_text));
        customSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Builds a full-size, centred empty view with the given text and gives it to the adapter. The
     * helper's refresh button is hidden; its listener reruns the full reload and turns the spinner
     * on only when roleId is known.
     */
    private void setEmptyView(String text) {
        View view = AdapterEmptyViewUtil.makeEmptyView(getContext(), text);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ll.gravity = Gravity.CENTER;
        view.setLayoutParams(ll);
        homeRecylerAdapter.setEmptyView(view);
        TextView mRefreshBtn = AdapterEmptyViewUtil.getmFreshBtn();
        mRefreshBtn.setVisibility(View.GONE);
        mRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customSwipeRefreshLayout.setRefreshing(roleId != null);
                getTodayAndSummary();
            }
        });
    }


    @Override
    protected void initEventAndData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.i("HomeFragment", "onOffsetChanged: appbarlayout移动高度: " + (appBarLayout.getHeight()) + "  偏移量: " + verticalOffset);
            }
        });

        // The first comma-separated entry of the stored school info is the school id: a value
        // starting with 12 followed by a comma gives schoolId "12" and schoolIdInt 12. A first
        // entry that is not a number makes parseInt throw. Without school info, schoolIdInt stays
        // 0.
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            String[] schools = schoolInfo.split(",");
            schoolId = schools[0];
            schoolIdInt = Integer.parseInt(schoolId);
        }
        mTodayTime.setVisibility(View.VISIBLE);
        // The header date includes the weekday name from pattern E; mDateFormat holds the date
        // alone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 E");
        mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        nextLessonMap = new TreeMap<>();
        nextLessonGroupBeanList = new ArrayList<>();
        mTodayTime.setText(dateFormat.format(new Date()));
        mPresenter = new IndexPresenterImpl(this);
        LoginSucessBean.DataBean userBean = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
        TeacherRoleListBean teacherRoleList = (TeacherRoleListBean) SharedPreferenceUtil.getTeacherRoleList();
        if (userBean != null) {
            userName = userBean.getAccount().getUserProfile().getName();
        }

        // Takes the role id from the first role whose school id equals schoolIdInt.
        if (teacherRoleList != null && teacherRoleList.getData() != null) {
            for (int i = 0; i < teacherRoleList.getData().size(); i++) {
                if (teacherRoleList.getData().get(i).getSchool().getId() == schoolIdInt) {
                    roleId = teacherRoleList.getData().get(i).getRoleId() + "";
                    break;
                }
            }

        }
        isTeacher = JudgeRole.isTeacher();

        if (!SystemUtil.isNetworkConnected()) {
            mTopView.setVisibility(View.GONE);
        }

        nextLessonGroupBeanList = new ArrayList<>();
        homeRecylerAdapter = new HomeNextLessonAdapter(R.layout.item_index_recyclerview, R.layout.item_index_head_label, nextLessonGroupBeanList);
        homeRecylerAdapter.openLoadAnimation();
        mAllClassRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAllClassRecyclerView.setAdapter(homeRecylerAdapter);
        // The spinner turns on only when a request will really be sent, because refreshData does
        // nothing without a roleId. getTodayAndSummary then loads the summary and page 0.
        customSwipeRefreshLayout.setRefreshing(roleId != null);
        getTodayAndSummary();
        initEvents();
    }

    private void initEvents() {
        // This callback only ever ends loading: fewer than 20 rows, or at least total rows, marks
        // the end, and otherwise it does nothing. Next pages are requested from the scroll
        // listener below.
        homeRecylerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (homeRecylerAdapter.getData().size() < PAGESIZE) {
                    // 最后一页了
                    homeRecylerAdapter.loadMoreEnd();
                } else if (homeRecylerAdapter.getData().size() >= total) {
                    homeRecylerAdapter.loadMoreEnd();
                }
            }
        }, mAllClassRecyclerView);
        // Records the drag direction for the scroll listener. On touch-up, a downward move of more
        // than 25 px sets isUp to false and an upward move of more than 6 px sets it to true;
        // smaller moves keep the old value. Down at y 300 with the last move at 280 gives -20, so
        // isUp becomes true. mCurPosY is not reset on touch-down. Returning false leaves the event
        // to the list's own scrolling.
        mAllClassRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        if ((mCurPosY - mPosY) > 0 && (Math.abs(mCurPosY - mPosY) > 25)) {
                            //向下滑动
                            isUp = false;
                        } else if ((mCurPosY - mPosY) < 0 && (Math.abs(mCurPosY - mPosY) > 6)) {
                            //向上滑动
                            isUp = true;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosY = event.getY();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // Captured once as a final local so the anonymous scroll listener can read positions from
        // it.
        final LinearLayoutManager layoutManager = ((LinearLayoutManager) mAllClassRecyclerView.getLayoutManager());

        mAllClassRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The checks run only once scrolling has settled, not on every scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //判断是否到了最后一个item
                    int lostPos = layoutManager.findLastVisibleItemPosition();
                    // The next page is requested only when the last row is visible, the last drag
                    // was upward, at least 20 rows are shown and the server has not reported the
                    // last page, and no earlier page request is still out. page is incremented
                    // before the call.
                    if (lostPos == layoutManager.getItemCount() - 1 && isUp) {
                        if (homeRecylerAdapter.getData().size() >= PAGESIZE && !isLastPage && !isLoadingMore) {
                            isLoadingMore = true;
                            customSwipeRefreshLayout.setEnabled(false);
                            mPresenter.getNextLessonListBySchoolId(mActivity, mActivity, "", roleId, ++page, PAGESIZE);
                            homeRecylerAdapter.loadMoreComplete();
                            customSwipeRefreshLayout.setEnabled(true);
                        } else {
                            homeRecylerAdapter.loadMoreEnd();
                        }
                    }
                    // When the first row is fully visible again and the list holds more than 8
                    // rows, the app bar expands with animation.
                    int visiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (visiblePosition == 0 && homeRecylerAdapter.getData().size() > 8) {
                        mAppBarLayout.setExpanded(true, true);
                    }

                }
            }
        });

        customSwipeRefreshLayout.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads from page 0. Load-more stays off until
                // onNextLessonListResult turns it back on, and isSwipe makes that result replace
                // the rows. This path goes straight to refreshData, so isRefresh is not set.
                isSwipe = true;
                page = 0;
                homeRecylerAdapter.setEnableLoadMore(false);
                refreshData();
            }
        });
    }

    /**
     * No thread mode is given, so EventBus delivers this on the posting thread, unlike the MAIN
     * handlers below.
     */
    @Subscribe
    public void onEventMainThread(UpdateIndexSummaryEvent updateStu) {
        getTodayAndSummary();
    }

    /**
     * Starts a full reload. isRefresh makes the coming list result replace the rows instead of
     * appending them.
     */
    private void getTodayAndSummary() {
        isRefresh = true;
        page = 0;
        refreshData();
    }

    /**
     * Both requests need a role id. The summary and the current page are sent together, and their
     * results come back separately in the two callbacks.
     */
    private void refreshData() {
        if (roleId != null) {
            mPresenter.getTodaySummaryBySchoolId(mActivity, mActivity, "", roleId);
            mPresenter.getNextLessonListBySchoolId(mActivity, mActivity, "", roleId, page, PAGESIZE);
        }
    }

    /**
     * Caps the shown number: 1000 or more shows "999+", so 1500 gives "999+" while 999 gives
     * "999".
     */
    private void judgeDisplay(int count, TextView mTxt) {
        if (count >= 1000) {
            mTxt.setText("999+");
        } else {
            mTxt.setText("" + count);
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
        // Unregistering together with the view keeps events from touching views that are gone. The
        // next initEventAndData registers again.
        EventBus.getDefault().unregister(this);

    }

    @OnClick({R.id.frag_home_today_havelesson_stu_container,
            R.id.frag_home_enrolling_class_container,
            R.id.frag_home_today_lesson_container,
            R.id.manager_class_btn})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.frag_home_today_havelesson_stu_container:
                intent.setClass(mActivity, StudentManagerActivity.class);
                // The student list gets status as the string "3"; isTeacher true is added only for
                // teachers.
                intent.putExtra("status", "3");
                if (isTeacher) {
                    intent.putExtra("isTeacher", true);
                }
                startActivity(intent);
                break;
            case R.id.frag_home_enrolling_class_container:
                intent.setClass(mActivity, ClassManagerActivity.class);
                // The class list gets status as the int 1. The today-lessons case passes
                // today_class and the role id instead.
                intent.putExtra("status", 1);
                startActivity(intent);
                break;
            case R.id.frag_home_today_lesson_container:
                intent.setClass(mActivity, ClassManagerActivity.class);
                intent.putExtra("today_class", true);
                intent.putExtra("roleId", roleId);
                startActivity(intent);
                break;
            case R.id.manager_class_btn:
                actionStartCourses();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the course form. Teachers get schedule type 4 with their teacher id, a login flag and
     * their name; everyone else gets type 5. isTeacher was read at start-up, so the role is
     * checked again here.
     */
    private void actionStartCourses() {
        Intent intent = new Intent();

        if (isTeacher) {
            intent.setClass(mActivity, CourseFormActivity.class);
            intent.putExtra("scheduleType", 4);
            // A teacher removed from the school has no teacher id left; nothing opens then.
            if (!JudgeRole.isTeacher()) return;
            // The stored teacher id has to be numeric, or parseInt throws.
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
        // The summary panel is shown only on success, and a missing data block shows 0 for all
        // three counts. Result code 50 shows a toast only for non-teachers, code 2 shows nothing,
        // and any other code shows its tip text as a toast.
        switch (todaySummaryBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                mTopView.setVisibility(View.VISIBLE);
                if (todaySummaryBean.getData() != null) {
                    CourseLessonBean.DataBean data = todaySummaryBean.getData();
                    judgeDisplay(data.getClassCount(), mEnrollingClassTxt);
                    judgeDisplay(data.getLessonClassCount(), mTodayClass_txt);
                    judgeDisplay(data.getLessonStudentCount(), mTodayGoToClass_txt);
                } else {
                    judgeDisplay(0, mEnrollingClassTxt);
                    judgeDisplay(0, mTodayClass_txt);
                    judgeDisplay(0, mTodayGoToClass_txt);
                }
                break;
            case 50:
                if (!isTeacher) ToastUtil.shortShow(TipsUtil.getTipsString(todaySummaryBean.getResultCode()));
                break;
            case 2:
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(todaySummaryBean.getResultCode()));
                break;

        }
    }


    @Override
    public void onNextLessonListResult(NextLessonListBean nextLessonListBean) {
        // Cleared on every response, successful or not, so the scroll listener can request the
        // next page again.
        isLoadingMore = false;
        if (nextLessonListBean != null) {
            if (nextLessonListBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {
                if (nextLessonListBean.getData() != null) {
                    mTopView.setVisibility(View.VISIBLE);
                    // total and isLastPage are refreshed from every successful page; once
                    // isLastPage is true, the scroll listener stops requesting pages.
                    total = nextLessonListBean.getData().getTotal();
                    mLessonCountsTextView.setText(getString(R.string.home_next_lesson_list) + "(" + total + ")");
                    isLastPage = nextLessonListBean.getData().isLastPage();
                    List<NextLessonBean> nextLessonBeanList = nextLessonListBean.getData().getData();
                    if (nextLessonBeanList != null && nextLessonBeanList.size() > 0) {
                        mListTitleView.setVisibility(View.VISIBLE);
                        // A pending full reload (isRefresh, isSwipe or a visible spinner) means
                        // this result is page 0 and replaces the rows. Otherwise it is a later
                        // page and gets appended.
                        boolean isFirstSwipe = (isRefresh || isSwipe || customSwipeRefreshLayout.isRefreshing());
                        if (!isFirstSwipe) {
                            // Inserts a header row before each lesson whose date label differs
                            // from currentLabel. Labels A, A, B give header A, lesson, lesson,
                            // header B, lesson. If the previous page ended on B, a following B
                            // lesson gets no new header.
                            List<NextLessonGroupBean> newLessonGroupList = new ArrayList<>();
                            for (int i = 0; i < nextLessonBeanList.size(); i++) {
                                long lesssonStartTime = nextLessonBeanList.get(i).getLesssonStartTime();
                                String startTime = TimeZoneUtil.getNewChatTime4(lesssonStartTime)[0];
                                if (currentLabel.equals(startTime)) {
                                    newLessonGroupList.add(new NextLessonGroupBean(nextLessonBeanList.get(i)));
                                } else {
                                    currentLabel = startTime;
                                    newLessonGroupList.add(new NextLessonGroupBean(true, startTime));
                                    newLessonGroupList.add(new NextLessonGroupBean(nextLessonBeanList.get(i)));
                                }
                            }
                            homeRecylerAdapter.addData(newLessonGroupList);
                        } else {
                            if (nextLessonGroupBeanList != null) nextLessonGroupBeanList.clear();
                            // Resetting currentLabel makes sure the first lesson of a reload
                            // always gets a header.
                            currentLabel = "";
                            List<NextLessonGroupBean> newLessonGroupList = new ArrayList<>();
                            for (int i = 0; i < nextLessonBeanList.size(); i++) {
                                long lesssonStartTime = nextLessonBeanList.get(i).getLesssonStartTime();
                                String startTime = TimeZoneUtil.getNewChatTime4(lesssonStartTime)[0];
                                if (currentLabel.equals(startTime)) {
                                    newLessonGroupList.add(new NextLessonGroupBean(nextLessonBeanList.get(i)));
                                } else {
                                    currentLabel = startTime;
                                    newLessonGroupList.add(new NextLessonGroupBean(true, startTime));
                                    newLessonGroupList.add(new NextLessonGroupBean(nextLessonBeanList.get(i)));
                                }
                            }
                            homeRecylerAdapter.setNewData(newLessonGroupList);
                            // The two reload flags are cleared only here, after a non-empty
                            // reload. Empty or failed results leave them set, so the next result
                            // again replaces the rows.
                            isSwipe = false;
                            isRefresh = false;
                        }
                    } else {
                        // An empty page during a reload empties the list, while an empty later
                        // page keeps the rows. Either way the list title is hidden and the empty
                        // text is set.
                        if (isRefresh || isSwipe || customSwipeRefreshLayout.isRefreshing()) {
                            currentLabel = "";
                            homeRecylerAdapter.setNewData(new ArrayList<NextLessonGroupBean>());
                        }
                        mListTitleView.setVisibility(View.GONE);
                        setEmptyView(getString(R.string.lesson_empty_text));
                    }
                } else {
                    // When there is no data block, the empty text is shown only if no rows are
                    // listed yet.
                    if (homeRecylerAdapter.getData().size() == 0) {
                        mListTitleView.setVisibility(View.GONE);
                        setEmptyView(getString(R.string.lesson_empty_text));
                    }
                }
            } else {
                setEmptyView(getString(R.string.lesson_empty_text));
                mListTitleView.setVisibility(View.GONE);
                ToastUtil.shortShow(TipsUtil.getTipsString(nextLessonListBean.getResultCode()));
            }
            // With more than 4 rows, headers included, the collapsing header scrolls away and
            // stays collapsed. With 4 or fewer, its scroll flags are cleared and the app bar is
            // forced open, so a short list never hides the summary.
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mCollapsingView.getLayoutParams();
            if (homeRecylerAdapter.getData().size() > 4) {
                layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            } else {
                layoutParams.setScrollFlags(0);
                mAppBarLayout.setExpanded(true);
            }
        }
        // After every response, including a null one, the spinner stops and load-more is switched
        // back on and at once marked as ended. Further pages come only from the scroll listener.
        if (customSwipeRefreshLayout != null) {
            customSwipeRefreshLayout.setRefreshing(false);
            homeRecylerAdapter.setEnableLoadMore(true);
            homeRecylerAdapter.loadMoreEnd();
        }

    }

    /**
     * Student, student-list and schedule update events each start a full reload on the main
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
