/*
 * Shows a paged, pull-to-refresh list of audition courses for the current school. onCreate sets
 * the layout, creates the presenter and builds the adapter and its listeners before the first
 * request is sent. requestNet sends pageNum, pageSize and schoolId through the presenter.
 * onAuditionListResult then either replaces the list after a refresh or appends the new page. When
 * scrolling stops with the last row visible, the next page is requested unless the loaded count
 * shows the list has ended, and isLoadingMore stops a second load-more request while one is
 * pending.
 */
package com.obranor.teach.android.moudle.audition.ui;

import android.os.Bundle;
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
import com.obranor.teach.android.bean.AuditionListBean;
import com.obranor.teach.android.moudle.audition.adapter.AuditionAdapter;
import com.obranor.teach.android.moudle.audition.presenter.impl.AuditionPresenterImpl;
import com.obranor.teach.android.moudle.audition.view.IAuditionView;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;
import com.obranor.teach.library.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * class name：com.obranor.teach.android.moudle.audition.ui
 * class description：试听课列表
 */

public class AuditionListActivity extends BaseActivity implements IAuditionView {
    /**
     * These fields are filled by the generated binder and set back to null by its unbind.
     */
    @Bind(R.id.master_btn_back)
    ImageView masterBtnBack;
    @Bind(R.id.master_title)
    TextView masterTitle;
    @Bind(R.id.layout_manager_recy)
    RecyclerView mRecy;
    @Bind(R.id.layout_manager_swipe)
    CustomSwipeRefreshLayout mSwipe;

    private AuditionAdapter mAdapter;
    private List<AuditionListBean.DataBeanX.DataBean> dataList;
    /**
     * Pages start at 0. Each successful response increments pageNum, so the next request asks
     * for the following page.
     */
    private int pageNum = 0;
    /**
     * Sent as the page size and also used as a threshold. Fewer loaded rows than this means the
     * whole list fit into one page, so load-more ends.
     */
    private int pageSize = 40;
    /**
     * True at start and again after pull-to-refresh, so the next page that arrives with data
     * replaces the list instead of being appended.
     */
    private boolean isRefresh = true;
    /**
     * True while a load-more request is waiting for its reply.
     */
    private boolean isLoadingMore = false;
    private AuditionPresenterImpl mPresenter;
    /**
     * The server's total row count from the last successful response. It stays 0 until then and is
     * compared with the loaded count to detect the end of the list.
     */
    private int total;
    private String schoolId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recy_swipe);
        // The presenter must exist before initUI, because initUI ends by calling requestNet, which
        // uses it.
        mPresenter = new AuditionPresenterImpl(this);
        initUI();
    }

    private void initUI() {
        schoolId = ObranorUtil.getSchoolId();
        masterBtnBack.setVisibility(View.VISIBLE);
        masterTitle.setText(getString(R.string.home_enrolling_class));
        // The adapter is created before disconnect, because disconnect sets its empty view.
        initRecyAdapter();
        // When offline, only the disconnected empty view is shown; the request below is still
        // sent.
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }
        requestNet();
    }

    /**
     * 断网
     */
    private void disconnect() {
        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.dis_conn_text)));
    }


    /**
     * name:initRecyAdapter
     * 加载更多事件,滚动到列表最后一个条目
     */
    public void initRecyAdapter() {
        dataList = new ArrayList<>();
        // The adapter wraps dataList, and onAuditionListResult refills this same list on a
        // refresh.
        mAdapter = new AuditionAdapter(R.layout.item_audition_list, dataList);
        mAdapter.openLoadAnimation();
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(this));

        // This listener never fetches data; it only ends load-more. The next page is fetched only
        // by the scroll listener below.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mAdapter.getData().size() < pageSize) {
                    mAdapter.loadMoreEnd();
                } else {
                    if (mAdapter.getData().size() >= total) {
                        mAdapter.loadMoreEnd();
                    }
                }
            }
        }, mRecy);

        // The layout manager is read back from mRecy, which holds the LinearLayoutManager set just
        // above.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecy.getLayoutManager();
        mRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lostPos = layoutManager.findLastVisibleItemPosition();

                    // Only an idle scroll that ends with the last item visible can trigger paging.
                    if (lostPos == (layoutManager.getItemCount() - 1)) {
                        if (mAdapter.getData().size() < pageSize) {
                            mAdapter.loadMoreEnd();
                        } else {
                            // Example with pageSize 40 and total 100: at 40 or 80 loaded rows the
                            // next page is requested, and at 100 rows load-more ends.
                            if (mAdapter.getData().size() == total) {
                                mAdapter.loadMoreEnd();
                            } else if (!isLoadingMore) {
                                // The flag is set before the request, so another idle scroll
                                // cannot send it again. dismissLoading clears it when the reply or
                                // a failure arrives.
                                isLoadingMore = true;
                                mSwipe.setEnabled(false);
                                requestNet();
                                mAdapter.loadMoreComplete();
                                mSwipe.setEnabled(true);
                            }
                        }
                    }
                }
            }
        });

        mSwipe.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.sendEmptyMessage(0);
                // Load-more is switched off and the paging state is reset, so the reply for page 0
                // replaces the list rather than being appended.
                mAdapter.setEnableLoadMore(false);
                isRefresh = true;
                isLoadingMore = false;
                pageNum = 0;
                requestNet();
            }
        });
    }

    /**
     * 请求课程列表
     */
    private void requestNet() {
        // The activity is passed as both the context and the request tag. The paging ints go as
        // decimal strings, so page 2 and size 40 are sent as "2" and "40".
        mPresenter.getAuditionCourseList(this, this, "", pageNum + "", pageSize + "", schoolId);
    }

    @OnClick(R.id.master_btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
        }
    }

    @Override
    public void dismissLoading() {
        // Also run by the "dismiss_dialog" broadcast on a failed request, so load-more can retry.
        isLoadingMore = false;
        super.dismissLoading();
    }

    @Override
    public void onAuditionListResult(AuditionListBean resultBean) {
        // pageNum advances only on a successful response. isLoadingMore is cleared by the
        // dismissLoading call at the end.
        // mSwipe is checked for null because unbind sets the bound view fields to null.
        if (mSwipe != null) {
            mSwipe.setRefreshing(false);
        }
        // Any code other than the success constant only shows the mapped tip as a toast; pageNum,
        // total and the list stay as they were.
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                pageNum++;
                if (resultBean.getData() != null) {
                    // total is updated even when the response carries no item list.
                    total = resultBean.getData().getTotal();
                    if (resultBean.getData().getData() != null) {
                        List<AuditionListBean.DataBeanX.DataBean> data = resultBean.getData().getData();
                        if (isRefresh) {
                            // The same dataList instance is cleared, refilled and handed back, so
                            // the adapter keeps working on one list.
                            if (dataList.size() != 0) {
                                dataList.clear();
                            }
                            dataList.addAll(data);
                            mAdapter.setNewData(dataList);
                            // isRefresh is cleared only once data has been applied, so a refresh
                            // reply without a list keeps the next page in replace mode.
                            isRefresh = false;
                        } else {
                            mAdapter.addData(data);
                        }
                    } else {
                        // The empty view is set only when no rows are shown, so a later page
                        // without data leaves the rows already loaded in place.
                        if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                            mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.teacher_list_empty)));
                        }
                    }
                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        dismissLoading();
    }
}
