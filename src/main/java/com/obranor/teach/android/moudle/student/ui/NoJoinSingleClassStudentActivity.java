/*
 * Lists, page by page, the school's students who are not in the class given by the intent extra
 * "classId", lets the user tick several of them, and adds the ticked ones to that class in one
 * request. onCreate registers with EventBus and calls initUI, which reads the extras, takes the
 * school id from shared preferences and builds the adapter and listeners, before the first page is
 * requested. Pages arrive in onGetStudentListUnlessClass, and ticks arrive as MulSelectionEvent
 * into selectClassLists. Save sends the selected ids, and a successful reply posts four refresh
 * events and closes the screen.
 */
package com.obranor.teach.android.moudle.student.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ClassListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.StudentBean;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.MulSelectionEvent;
import com.obranor.teach.android.event.MulStudentJoinClassEvent;
import com.obranor.teach.android.event.UpdateClassListEvent;
import com.obranor.teach.android.event.UpdateIndexSummaryEvent;
import com.obranor.teach.android.event.UpdateLessonDetailEvent;
import com.obranor.teach.android.moudle.classes.presenter.impl.JoinableClassPresenterImpl;
import com.obranor.teach.android.moudle.classes.view.IJoinableClassView;
import com.obranor.teach.android.moudle.student.adapter.NoJoinClassStudentAdapter;
import com.obranor.teach.android.moudle.student.presenter.impl.StudentManagerPresenterImpl;
import com.obranor.teach.android.moudle.student.view.IStudentManagerView;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.HandlerUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;
import com.obranor.teach.library.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoJoinSingleClassStudentActivity extends BaseActivity implements IStudentManagerView, IJoinableClassView {
    @Bind(R.id.master_btn_back)
    ImageView masterBtnBack;
    @Bind(R.id.master_title)
    TextView masterTitle;
    @Bind(R.id.layout_manager_recy)
    RecyclerView mRecy;
    @Bind(R.id.layout_manager_swipe)
    CustomSwipeRefreshLayout mSwipe;
    @Bind(R.id.master_btn_update)
    TextView mBtnSave;
    /**
     * Created in onCreate after initUI. The retry button and pull-to-refresh send it message 0
     * only from their click and refresh callbacks, which run after it is set.
     */
    private Handler handler;
    /**
     * True while a full reload of page 0 is pending. It makes the result handler replace the list
     * instead of appending, and it stops the retry button from starting a second reload.
     */
    private boolean isRefresh;
    /**
     * Ensures the scroll listener has at most one next-page request in flight. Every list reply
     * and every disconnect clear it.
     */
    private boolean isLoadingMore;
    private StudentManagerPresenterImpl mStudentPresenter;
    /**
     * Zero-based page index sent with each request. It is set back to 0 by a refresh or retry.
     */
    private int pageNum = 0;
    private int pageSize = 40;
    private NoJoinClassStudentAdapter mAdapter;
    private List<StudentBean.DataBeanX.DataBean> dataList;
    /**
     * Student count reported by the server. The load-more checks compare the loaded row count
     * against it.
     */
    private int total;
    private String schoolId;
    private String classId;
    private JoinableClassPresenterImpl mJoinPresenter;
    /**
     * Maps a list position to the student id ticked at that position. The TreeMap iterates in
     * position order, so the ids are sent top to bottom. The map is cleared on every reload,
     * because the positions then point into a new list.
     */
    private TreeMap<Integer,Integer> selectClassLists;
    private int maxStudentCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recy_swipe);
        EventBus.getDefault().register(this);
        initUI();
        requestNet();
        // Placed after requestNet. A reply that arrives first does not touch the handler.
        handler = HandlerUtil.initTimeHandler(this, mSwipe);
    }

    private void initUI() {
        masterTitle.setText(getString(R.string.choose_student));
        classId = getIntent().getStringExtra("classId");
        maxStudentCount = getIntent().getIntExtra("maxStudentCount",0);
        masterBtnBack.setVisibility(View.VISIBLE);
        mBtnSave.setText(getString(R.string.save));
        selectClassLists = new TreeMap<>();
        mSwipe.setRefreshing(true);
        mStudentPresenter = new StudentManagerPresenterImpl(this);
        mJoinPresenter = new JoinableClassPresenterImpl(this);
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        // The stored school info is comma-separated, and its first field is used as the school id.
        // If nothing is stored, schoolId stays null and is passed as null.
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            String[] split = schoolInfo.split(",");
            schoolId = split[0];
        }
        showAndHideView();
        initRecyAdapter();
        initSwipeRefreshListener();
        // When offline at start, the empty view is replaced by the disconnected message with a
        // retry button. The first request has already been made.
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }
    }

    private void disconnect() {
        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.dis_conn_text)));
        // Retry reloads from page 0 with the swipe spinner shown and the selection cleared. It is
        // ignored while isRefresh is already set.
        AdapterEmptyViewUtil.getmFreshBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isRefresh) {
                    handler.sendEmptyMessage(0);
                    mAdapter.setEnableLoadMore(false);
                    isRefresh = true;
                    mSwipe.setRefreshing(true);
                    selectClassLists.clear();
                    pageNum = 0;
                    requestNet();
                }
            }
        });
    }

    private void requestNet() {
        // Page number and size go as strings. The reply is handled in onGetStudentListUnlessClass,
        // which advances pageNum.
        mStudentPresenter.getStudentListUnlessClass(this, this, "", pageNum + "", pageSize + "", schoolId, classId, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.master_btn_back, R.id.master_btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_update:
                // With nothing selected the user gets a message and no request is sent. This check
                // keeps mulStudentJoinClass from seeing an empty map.
                if(selectClassLists.size() == 0) {
                    ToastUtil.shortShow(getString(R.string.current_no_select_student));
                    return;
                }
                if(maxStudentCount != 0) {
                    mulStudentJoinClass();
                } else {
                    mulStudentJoinClass();
                }
                break;
        }
    }

    private void mulStudentJoinClass() {
        // Builds a comma-joined id list, then cuts off the trailing comma. For example, {0→12,
        // 3→7} becomes "12,7," and then "12,7". The caller must ensure the map is not empty.
        String selects = "";
        Set<Map.Entry<Integer, Integer>> entries = selectClassLists.entrySet();
        for (Map.Entry<Integer, Integer> entry : entries) {
            selects += (String.valueOf(entry.getValue()) + ",");
        }
        // The loading indicator is dismissed in onMulStuJoinClassResult.
        showLoading();
        mJoinPresenter.mulStudentJoinClass(this, this, "", classId, selects.substring(0, selects.length() - 1));
    }

    @Override
    public void onGetStudentResult(StudentBean studentBean) {

    }

    @Override
    public void onGetStudentList(StudentBean studentBean) {

    }

    @Override
    public void onGetStudentListUnlessClass(StudentBean studentBean) {
        // pageNum advances only on a successful reply, so the next request asks for the
        // following page and a failed page is asked for again.
        isLoadingMore = false;
        // Every reply stops the swipe spinner, including an error reply.
        if (mSwipe != null) {
            mSwipe.setRefreshing(false);
        }
        switch (studentBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                pageNum++;
                if (studentBean.getData() != null) {
                    total = studentBean.getData().getTotal();
                    if (studentBean.getData().getData() != null) {
                        List<StudentBean.DataBeanX.DataBean> data = studentBean.getData().getData();
                        // A reload replaces the rows and gives the adapter a fresh checkbox map.
                        // Ticks from the old list do not carry over to rows at the same positions.
                        if (isRefresh) {
                            if (dataList.size() != 0) {
                                dataList.clear();
                            }
                            dataList.addAll(data);
                            mAdapter.setNewData(dataList);
                            mAdapter.setCheckBoxSelectMap(new TreeMap<Integer, Boolean>());
                            isRefresh = false;
                        } else {
                            // A page reached by scrolling is appended below the rows already
                            // shown.
                            mAdapter.addData(data);
                        }
                    }
                }
                // If the adapter still has no rows after this reply, the empty-list message is
                // shown.
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.in_school_student_list_unless_class_empty)));
                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(studentBean.getResultCode()));
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.in_school_student_list_unless_class_empty)));
                }
                break;
        }
    }

    @Override
    public void showAndHideView() {
        masterBtnBack.setImageResource(R.mipmap.icon_back);
        mBtnSave.setVisibility(View.VISIBLE);
    }

    @Override
    public void initRecyAdapter() {
        dataList = new ArrayList<>();
        mAdapter = new NoJoinClassStudentAdapter(R.layout.item_activity_no_join_class_student_recy, dataList);
        mAdapter.openLoadAnimation();
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // This listener only ends load-more and never requests a page. For example, with
                // 40 rows loaded and a total of 95, neither check holds and nothing happens. The
                // scroll listener below fetches further pages.
                if (mAdapter.getData().size() < pageSize) {
                    mAdapter.loadMoreEnd();
                } else if (mAdapter.getData().size() >= total) {
                    mAdapter.loadMoreEnd();
                }
            }
        }, mRecy);
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecy.getLayoutManager();
        mRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs when scrolling stops with the last row visible. For example, with 80 rows
                // loaded and a total of 95, pageNum is 2 after two successful replies, so page 2
                // is requested once and isLoadingMore blocks repeats until the reply arrives.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lostPos = layoutManager.findLastVisibleItemPosition();
                    if (lostPos == layoutManager.getItemCount() - 1) {
                        // Fewer rows than one page means the server has no further page.
                        if (mAdapter.getData().size() < pageSize) {
                            mAdapter.loadMoreEnd();
                        } else if (mAdapter.getData().size() == total) {
                            mAdapter.loadMoreEnd();
                        } else if (!isLoadingMore) {
                            isLoadingMore = true;
                            mSwipe.setEnabled(false);
                            requestNet();
                            mAdapter.loadMoreComplete();
                            mSwipe.setEnabled(true);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initSwipeRefreshListener() {
        // Pull-to-refresh does the same steps as the retry button, except setRefreshing, because
        // the swipe layout is already showing its spinner.
        mSwipe.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.sendEmptyMessage(0);
                mAdapter.setEnableLoadMore(false);
                isRefresh = true;
                selectClassLists.clear();
                pageNum = 0;
                requestNet();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        // Clears both flags, so the retry button and later page loads are not blocked by a request
        // that got no reply.
        dismissLoading();
        isRefresh = false;
        isLoadingMore = false;
        disconnect();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectClassList(MulSelectionEvent event){
        // A tick stores position→id and overwrites any id stored for the same position. An untick
        // removes that position.
        boolean isAdd = event.isAdd();
        if(isAdd) {
            selectClassLists.put(event.getPosition(),event.getId());
        } else {
            selectClassLists.remove(event.getPosition());
        }
    }

    @Override
    public void onHaveClassList(ClassListBean resultBean) {

    }

    @Override
    public void onScheduleClassList(ClassListBean classBean) {

    }

    @Override
    public void onSingleStuJoinClassResult(ResultBean resultBean) {

    }

    /**
     * On success it posts four update events so other screens can reload, then closes. Result code
     * 2 shows a join-failed message, and any other code shows the matching tip text.
     */
    @Override
    public void onMulStuJoinClassResult(ResultBean resultBean) {
        dismissLoading();
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                ToastUtil.shortShow(getString(R.string.join_success));
                EventBus.getDefault().post(new MulStudentJoinClassEvent());
                EventBus.getDefault().post(new UpdateClassListEvent());
                EventBus.getDefault().post(new UpdateLessonDetailEvent());
                EventBus.getDefault().post(new UpdateIndexSummaryEvent());
                finish();
                break;
            case 2:
                ToastUtil.shortShow(getString(R.string.join_failed));
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onLeaveClassResult(ResultBean resultBean) {

    }
}
