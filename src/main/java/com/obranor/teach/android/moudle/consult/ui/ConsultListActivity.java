/*
 * Shows a class's consult entries in a paged list with pull-to-refresh and scroll-driven loading
 * of later pages. Requests go through ConsultPresenterImpl. The reply comes back in
 * onAllConsultList, which either replaces the list after a refresh or appends to it. isLoading
 * lets one list request run at a time. A call made meanwhile sets reloadQueued, and the next reply
 * is then discarded in favour of a fresh request. Pull-to-refresh, a successful read result and a
 * ReadConsultationEvent all reset to page 0 and reload.
 */
package com.obranor.teach.android.moudle.consult.ui;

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
import com.obranor.teach.android.bean.ClassBaseBean;
import com.obranor.teach.android.bean.ConsultAllListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.event.ReadConsultationEvent;
import com.obranor.teach.android.moudle.consult.adapter.ConsultListAdapter;
import com.obranor.teach.android.moudle.consult.presenter.impl.ConsultPresenterImpl;
import com.obranor.teach.android.moudle.consult.view.IConsultView;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;
import com.obranor.teach.library.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsultListActivity extends BaseActivity implements IConsultView {

    @Bind(R.id.master_btn_back)
    ImageView mBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.layout_manager_recy_margin)
    RecyclerView mRecy;
    @Bind(R.id.layout_manager_swipe_margin)
    CustomSwipeRefreshLayout mSwipe;

    private String className;
    private String classId;
    private ConsultListAdapter mAdapter;
    private List<ConsultAllListBean.DataBeanX.DataBean> dataList;
    /**
     * Zero-based index of the next page to request. Each successful response moves it on by one.
     */
    private int pageNum = 0;
    /**
     * True from sending a list request until its reply or dismissLoading; while set, requestNet
     * only queues.
     */
    private boolean isLoading;
    /**
     * Set when requestNet is called during a request; the pending reply is then dropped and the
     * request repeated with the state at that moment.
     */
    private boolean reloadQueued;
    /**
     * Item count the server reported in the last successful reply; 0 until then.
     */
    private int total;
    /**
     * Sent as the page size and also used to tell that paging is over: a list shorter than this
     * has no further page.
     */
    private int pageSize = 40;
    /**
     * When set, the next successful reply replaces dataList instead of appending, and the flag is
     * then cleared.
     */
    private boolean isRefresh = true;//是否是刷新状态
    private ConsultPresenterImpl mPresenter;
    private ClassBaseBean classBaseBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recy_swipe_margin);
        // Registered here and unregistered in onDestroy, so readMsg gets events only while the
        // activity exists.
        EventBus.getDefault().register(this);
        className = getIntent().getStringExtra("className");
        classId = getIntent().getStringExtra("classId");
        classBaseBean = (ClassBaseBean)getIntent().getSerializableExtra("classBean");

        mBack.setVisibility(View.VISIBLE);
        mTitle.setText(className);
        // Shows the spinner for the first load; onAllConsultList turns it off once a reply is
        // handled.
        mSwipe.setRefreshing(true);
        mPresenter = new ConsultPresenterImpl(this);
        initRecyAdapter();
        // Offline, only the empty-view text changes; the first request is still sent.
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }
        requestNet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void disconnect() {
        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.dis_conn_text)));
    }

    public void initRecyAdapter() {
        dataList = new ArrayList<>();
        mAdapter = new ConsultListAdapter(R.layout.item_activity_consult_list, dataList, classBaseBean);
        mAdapter.openLoadAnimation();
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(this));

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // This listener never requests data; it only ends load-more when the list is
                // shorter than one page or already holds total items. Fetching the next page is
                // done by the scroll listener below.
                if (mAdapter.getData().size() < pageSize) {
                    mAdapter.loadMoreEnd();
                } else if (mAdapter.getData().size() >= total) {
                    mAdapter.loadMoreEnd();
                }
            }
        }, mRecy);

        mSwipe.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.sendEmptyMessage(0);
                mAdapter.setEnableLoadMore(false);
                // Back to page 0 with isRefresh set, so the reply replaces the current items
                // instead of being appended.
                isRefresh = true;
                pageNum = 0;
                requestNet();
            }
        });

        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecy.getLayoutManager();
        mRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lostPos = layoutManager.findLastVisibleItemPosition();
                    // Runs only when scrolling stops with the last item visible. Example: with
                    // total 95, 40 loaded items fetch page 1, 80 fetch page 2, and at 95 load-more
                    // ends.
                    if (lostPos == layoutManager.getItemCount() - 1) {
                        if (mAdapter.getData().size() < pageSize) {
                            mAdapter.loadMoreEnd();
                        } else if (mAdapter.getData().size() == total) {
                            mAdapter.loadMoreEnd();
                        } else if (!isLoading) {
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

    /**
     * pageNum is sent as it stands and only advances in onAllConsultList on success, so after a
     * failure the same page is requested again.
     */
    private void requestNet() {
        if (isLoading) {
            reloadQueued = true;
            return;
        }
        isLoading = true;
        mPresenter.getAllConsultList(this, this, "", classId, "" + pageNum, "" + pageSize);
    }

    @Override
    public void dismissLoading() {
        // Run by the "dismiss_dialog" broadcast on a failed request, which never calls back.
        isLoading = false;
        reloadQueued = false;
        super.dismissLoading();
    }

    @Override
    public void onAllConsultList(ConsultAllListBean resultBean) {
        isLoading = false;
        // Example: a pull-to-refresh while page 2 is loading sets pageNum to 0 and queues. The
        // page 2 reply lands here and is dropped, and page 0 is requested instead; the spinner
        // stays on until that reply.
        if (reloadQueued) {
            reloadQueued = false;
            requestNet();
            return;
        }
        if (mSwipe != null)
            mSwipe.setRefreshing(false);
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                // Advanced on every success code, even when the reply has no data section.
                pageNum++;
                if (resultBean.getData() != null) {
                    total = resultBean.getData().getTotal();
                    if (resultBean.getData().getData() != null) {
                        List<ConsultAllListBean.DataBeanX.DataBean> data = resultBean.getData().getData();
                        if (isRefresh) {
                            // dataList is the list the adapter was built with, so it is refilled
                            // in place and handed back through setNewData.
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

                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.consult_list_empty)));
                }
                break;
            // Result code 2 shows the empty view on an empty list but, unlike other codes, no
            // toast.
            case 2:
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.consult_list_empty)));
                }
                break;
            default:
                // Any other code shows the tip text for that code and keeps the items already on
                // screen.
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.consult_list_empty)));
                }
                break;
        }
    }

    @Override
    public void onReadConsult(ResultBean resultBean) {
        // Only a success reloads; other codes are ignored. The reload restarts at page 0 and
        // replaces the list.
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                isRefresh = true;
                pageNum = 0;
                requestNet();
                break;
        }
    }

    @OnClick(R.id.master_btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readMsg(ReadConsultationEvent event){
        // Delivered on the main thread; it triggers the same page-0 reload as a successful read
        // result, queued if a request is running.
        isRefresh = true;
        pageNum = 0;
        requestNet();
    }

}
