/*
 * Shows a paged, pull-to-refresh list of lessons for a class or a student, grouped under header
 * rows keyed by the first string TimeZoneUtil.getNewChatTime4 returns for each start time.
 * onCreate registers with EventBus and builds the list, and requestData asks the presenter for
 * page pageNum. Both presenter callbacks funnel into dealCallBackData, which replaces the adapter
 * data after a refresh and appends it after a next-page request. A new page is requested when the
 * list comes to rest on its last row after an upward swipe. Pull-to-refresh and
 * UpdateUpClassListEvent restart at page 0, and DisconnectEvent empties the list.
 */
package com.obranor.teach.android.moudle.classes.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ClassLessonListBean;
import com.obranor.teach.android.bean.NextLessonBean;
import com.obranor.teach.android.bean.NextLessonGroupBean;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.UpdateUpClassListEvent;
import com.obranor.teach.android.moudle.classes.adapter.UpClassListAdapter;
import com.obranor.teach.android.moudle.classes.presenter.impl.UpClassPresenterImpl;
import com.obranor.teach.android.moudle.classes.view.IUpClassView;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TimeZoneUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.WrapContentLinearLayoutManager;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;
import com.obranor.teach.library.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpClassListActivity extends BaseActivity implements IUpClassView {

    @Bind(R.id.master_btn_back)
    ImageView masterBtnBack;
    @Bind(R.id.layout_manager_recy)
    RecyclerView mRecy;
    @Bind(R.id.layout_manager_swipe)
    CustomSwipeRefreshLayout mSwipe;


    private Context context;
    private UpClassListAdapter mUpClassAdapter;
    /**
     * Zero-based page index, sent to the presenter as a string. It is reset to 0 on refresh and
     * increased by one per next-page request.
     */
    private int pageNum = 0;
    /**
     * Page size sent with every request. It is also the row count below which the list is treated
     * as having no further pages.
     */
    private int pageSize = 40;
    private List<NextLessonGroupBean> nextLessonGroupBeanList;
    private UpClassPresenterImpl mUpClassPresenter;
    private int total;

    private float mPosY = 0;
    private float mCurPosY = 0;
    /**
     * Set by the touch listener from the last gesture. It lets the scroll listener load the next
     * page only after an upward swipe.
     */
    private boolean isUp = false;
    /**
     * Set by UpdateUpClassListEvent. Like isSwipe, it makes the next result replace the list
     * instead of appending to it. Both flags are cleared after every result.
     */
    private boolean isRefresh = false;
    private boolean isSwipe = false;
    /**
     * Label of the last header row added. It carries over between appended pages, so a page whose
     * first lesson shares the previous page's last label gets no duplicate header.
     */
    private String currentLabel = "";
    private boolean isLastPage;
    private String studentId;
    private String classId;
    private boolean isCheckAll;
    private String titleName;
    @Bind(R.id.master_title)
    TextView masterTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recy_swipe);
        EventBus.getDefault().register(this);
        initUI();
        // Runs after initUI, so the adapter exists for the empty view, and the spinner started in
        // initUI is stopped.
        if (!SystemUtil.isNetworkConnected()) {
            disConnet();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initUI() {
        context = this;
        masterBtnBack.setVisibility(View.VISIBLE);
        classId = getIntent().getStringExtra("classId");
        studentId = getIntent().getStringExtra("studentId");
        // Defaults to true when the intent carries no value. It is only used for the student
        // request.
        isCheckAll = getIntent().getBooleanExtra("isCheckAll", true);
        titleName = getIntent().getStringExtra("upClassListTitle");
        if(!StringUtil.isEmpty(titleName)){
            masterTitle.setText(titleName);
        }else{
            masterTitle.setText(getString(R.string.up_class_list));
        }
        mUpClassPresenter = new UpClassPresenterImpl(this);
        nextLessonGroupBeanList = new ArrayList<>();

        mUpClassAdapter = new UpClassListAdapter(R.layout.item_index_recyclerview, R.layout.item_index_head_label,
                nextLessonGroupBeanList);
        mUpClassAdapter.openLoadAnimation();
        mRecy.setBackgroundResource(R.color.home_bg);
        mRecy.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecy.setAdapter(mUpClassAdapter);
        initRecyAndSwipe();
        mSwipe.setRefreshing(true);
        requestData();
    }

    private void requestData() {
        // The two ids are checked independently. If both are set, two requests go out and both
        // results pass through dealCallBackData. The class request always sends true where the
        // student request sends isCheckAll.
        if(!StringUtil.isEmpty(classId)) {
            mUpClassPresenter.getUpClassListByClassId(context, context, "",classId, true, pageNum + "", pageSize + "");
        }
        if(!StringUtil.isEmpty(studentId)){
            mUpClassPresenter.getUpClassListByStudentId(context,context,"",studentId,isCheckAll,  pageNum + "", pageSize + "");
        }
    }

    private void initRecyAndSwipe() {
        mUpClassAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The adapter data includes header rows, so 40 lessons over 5 dates count as 45
                // rows. Fewer rows than pageSize means the first page was short. Otherwise loading
                // ends once the row count reaches the server's total.
                if (mUpClassAdapter.getData().size() < pageSize) {//当前适配器数据加载完成（数据没有超过数据总值 ；但是加载更多事件已经触发，将结束加载事件）
                    mUpClassAdapter.loadMoreEnd();
                } else {
                    if (mUpClassAdapter.getData().size() >= total) {
                        mUpClassAdapter.loadMoreEnd();
                    }
                }
            }
        }, mRecy);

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
                        // A downward move must exceed 25 px and an upward move 6 px. Smaller moves
                        // keep the previous isUp. For example, a press at y=500 moved to y=490
                        // gives -10, so isUp becomes true.
                        if (mCurPosY - mPosY > 0 && (Math.abs(mCurPosY - mPosY) > 25)) {
                            //向下滑动
                            isUp = false;
                        } else if (mCurPosY - mPosY < 0 && (Math.abs(mCurPosY - mPosY) > 6)) {
                            //向上滑动
                            isUp = true;
                        }
                        break;
                }
                // Returning false leaves the event to the RecyclerView, so scrolling still works.
                return false;
            }
        });

        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecy.getLayoutManager();
        mRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {//列表加载更多监听
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lostPos = layoutManager.findLastVisibleItemPosition();//RecyclerView的最后一个可见子项
                    // Acts only when scrolling has stopped with the last row visible and the last
                    // gesture went up.
                    if (lostPos == (layoutManager.getItemCount() - 1) && isUp) {
                        if (mUpClassAdapter.getData().size() >= pageSize && !isLastPage) {//加载更多事件触发
                            mSwipe.setEnabled(false);
                            // requestData only issues the request, so loadMoreComplete runs and
                            // swipe is re-enabled before the page arrives. The page is appended
                            // later by dealCallBackData.
                            pageNum++;
                            requestData();
                            mUpClassAdapter.loadMoreComplete();
                            mSwipe.setEnabled(true);
                        } else {
                            mUpClassAdapter.loadMoreEnd();
                        }
                    }
                }
            }
        });


        mSwipe.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {//下拉刷新监听
            @Override
            public void onRefresh() {
                isSwipe = true;
                // Restarts at page 0 and disables load-more. isSwipe makes the result replace the
                // list.
                pageNum = 0;
                mUpClassAdapter.setEnableLoadMore(false);
                requestData();

            }
        });
    }


    @OnClick({R.id.master_btn_back})
    public void onViewClicked(View view) {
        // Only the back button is handled. It closes the activity.
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
        }
    }


    @Override
    public void onClassListByClassIdResult(ClassLessonListBean lessonListBean) {
        dealCallBackData(lessonListBean);
    }

    void dealCallBackData(ClassLessonListBean lessonListBean) {
        if (mSwipe != null) {
            // Stops the spinner for every result, whether it succeeds or fails.
            mSwipe.setRefreshing(false);
        }
        switch (lessonListBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                ClassLessonListBean.DataBean dataBean = lessonListBean.getData();
                if (dataBean != null) {
                    total = dataBean.getTotal();
                    isLastPage = dataBean.isLastPage();
                    List<NextLessonBean> nextLessonBeanList = dataBean.getData();
                    if (nextLessonBeanList != null && nextLessonBeanList.size() > 0) {
                        // Replace branch. Clearing the list and currentLabel restarts grouping, so
                        // the first lesson always gets a header.
                        if (isRefresh || isSwipe || mSwipe.isRefreshing()) {
                            if (nextLessonGroupBeanList != null) {
                                nextLessonGroupBeanList.clear();
                            }
                            currentLabel = "";
                            List<NextLessonGroupBean> newLessonGroupList = new ArrayList<>();
                            for (int i = 0; i < nextLessonBeanList.size(); i++) {
                                long lesssonStartTime = nextLessonBeanList.get(i).getLesssonStartTime();

                                String startTime = TimeZoneUtil.getNewChatTime4(lesssonStartTime)[0];
                                // Consecutive lessons with the same label share one header. For
                                // labels A, A, B this builds header A, lesson, lesson, header B,
                                // lesson, which is five rows.
                                if (currentLabel.equals(startTime)) {
                                    newLessonGroupList.add(new NextLessonGroupBean(nextLessonBeanList.get(i)));
                                } else {
                                    currentLabel = startTime;
                                    newLessonGroupList.add(new NextLessonGroupBean(true, startTime));
                                    newLessonGroupList.add(new NextLessonGroupBean(nextLessonBeanList.get(i)));
                                }
                            }
                            mUpClassAdapter.setNewData(newLessonGroupList);
                            isSwipe = false;
                            isRefresh = false;
                        } else {
                            // Append branch. currentLabel keeps its value from the previous page,
                            // so grouping continues across page boundaries.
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
                            mUpClassAdapter.addData(newLessonGroupList);
                        }
                    } else {
                        // An empty page after a refresh clears the list. After a next-page
                        // request, the loaded rows are kept, and the empty text is still set as
                        // the adapter's empty view.
                        if (isRefresh || isSwipe) {
                            mUpClassAdapter.setNewData(new ArrayList<NextLessonGroupBean>());
                        }
                        setEmptyView(getString(R.string.lesson_empty_text));
                    }
                } else {
                    // With no data object, the empty text is set only when nothing has been loaded
                    // yet.
                    if (mUpClassAdapter.getData().size() == 0) {
                        setEmptyView(getString(R.string.lesson_empty_text));
                    }
                }
                break;
            default:
                // A failed next-page request steps pageNum back. For example, pageNum rises to 1,
                // the request fails and it returns to 0, so the next trigger asks for page 1
                // again.
                if (!isRefresh && !isSwipe && pageNum > 0) {
                    pageNum--;
                }
                setEmptyView(getString(R.string.lesson_empty_text));
                ToastUtil.shortShow(TipsUtil.getTipsString(lessonListBean.getResultCode()));
                break;
        }
        // Cleared for every result, including failures, so one refresh flag affects only one
        // response.
        isSwipe = false;
        isRefresh = false;
    }

    /**
     * Builds the text view that AdapterEmptyViewUtil makes, stretches it to fill and centers it,
     * then sets it as the adapter's empty view.
     */
    private void setEmptyView(String text) {
        View view = AdapterEmptyViewUtil.makeEmptyView(context, text);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ll.gravity = Gravity.CENTER;
        view.setLayoutParams(ll);
        mUpClassAdapter.setEmptyView(view);
        // Hides the refresh button that AdapterEmptyViewUtil exposes, so the empty view shows only
        // the text.
        AdapterEmptyViewUtil.getmFreshBtn().setVisibility(View.GONE);
    }

    @Override
    public void onClassListByStudentIdResult(ClassLessonListBean lessonListBean) {
        dealCallBackData(lessonListBean);
    }

    void disConnet() {
        // The adapter's list is cleared in place, and notifyDataSetChanged makes the RecyclerView
        // drop the rows it shows.
        if (mUpClassAdapter != null) {
            mUpClassAdapter.getData().clear();
            mUpClassAdapter.notifyDataSetChanged();
        }
        setEmptyView(getString(R.string.dis_conn_text));
        mSwipe.setRefreshing(false);
    }

    /**
     * Delivered on the main thread because disConnet touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        disConnet();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(UpdateUpClassListEvent event) {
        // The result replaces the list. Unlike pull-to-refresh, this neither shows the spinner nor
        // disables load-more.
        isRefresh = true;
        pageNum = 0;

        requestData();

    }


}
