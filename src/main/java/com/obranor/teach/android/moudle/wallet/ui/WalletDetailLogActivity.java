/*
 * Shows the wallet transaction log as a paged list with pull-to-refresh. initUI builds the
 * adapter, wires the swipe listener and requests page 0 through the wallet presenter.
 * onGetWalletLogList receives each page, advancing pageNum and either replacing the list after a
 * refresh or appending to it. The next page is requested when scrolling stops on the last item.
 * isLoadingMore guards that request so a second scroll cannot send another while one is pending,
 * and the flag is cleared on a response and in dismissLoading.
 */
package com.obranor.teach.android.moudle.wallet.ui;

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
import com.obranor.teach.android.bean.OrderResultBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.WalletDetailBean;
import com.obranor.teach.android.bean.WalletDetailLogBean;
import com.obranor.teach.android.bean.WalletFullBean;
import com.obranor.teach.android.moudle.wallet.adapter.WalletDetailLogAdapter;
import com.obranor.teach.android.moudle.wallet.presenter.impl.WalletPresenterImpl;
import com.obranor.teach.android.moudle.wallet.view.IWalletView;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;
import com.obranor.teach.library.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class WalletDetailLogActivity extends BaseActivity implements IWalletView {
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.layout_manager_recy_margin)
    RecyclerView mRecy;
    @Bind(R.id.layout_manager_swipe_margin)
    CustomSwipeRefreshLayout mSwipe;

    /**
     * Zero-based page index. It advances on every successful response, and a refresh resets
     * it to 0.
     */
    private int pageNum = 0;
    /**
     * True while a load-more request is pending; set in the scroll listener.
     */
    private boolean isLoadingMore = false;
    /**
     * Rows per page, and also the threshold: a list shorter than 40 is taken as complete.
     */
    private int pageSize = 40;
    /**
     * Total record count from the last successful response; load-more stops once the list holds
     * this many.
     */
    private int total;
    private WalletPresenterImpl mWalletPresenter;
    private WalletDetailLogAdapter mAdapter;
    private List<WalletFullBean> dataList;
    /**
     * Makes the next successful response replace the list instead of appending. It is true for the
     * first load and each pull-to-refresh, and cleared after a replace.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_recy_swipe_margin);

        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.detail_log));
        initUI();
    }

    private void initUI() {
        // The spinner shows during the first load and is cleared in onGetWalletLogList.
        mSwipe.setRefreshing(true);
        mWalletPresenter = new WalletPresenterImpl(this);
        initRecyAdapter();
        // Without a network the empty view shows the disconnected text, but the request below is
        // still sent.
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }
        initSwipeRefreshListener();
        requestNet();
    }

    private void disconnect() {
        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.dis_conn_text)));
    }

    public void initRecyAdapter() {
        dataList = new ArrayList<>();
        mAdapter = new WalletDetailLogAdapter(R.layout.item_pay_detail_log, dataList);
        mAdapter.openLoadAnimation();
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        // The adapter's own load-more hook only ends loading, after fewer than 40 rows or once the
        // total is reached; the scroll listener below fetches the next page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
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
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lostPos = layoutManager.findLastVisibleItemPosition();
                    // Acts only when scrolling stops with the last item visible. With 40 rows of a
                    // total of 95 the next page is requested; with 35 rows, or 95 of 95, load-more
                    // is ended instead.
                    if (lostPos == (layoutManager.getItemCount() - 1)) {
                        //加载更多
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

    public void initSwipeRefreshListener() {
        mSwipe.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.sendEmptyMessage(0);
                // Load-more is turned off and isRefresh set so the reply replaces the list instead
                // of appending, starting again from page 0.
                mAdapter.setEnableLoadMore(false);
                isRefresh = true;
                pageNum = 0;
                requestNet();
            }
        });
    }

    public void requestNet() {
        // pageNum and pageSize are sent as strings; the reply arrives in onGetWalletLogList.
        mWalletPresenter.getWalletLogList(this, this, "", pageNum + "", pageSize + "", null, null);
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
    public void onBindBankCardResult(ResultBean resultBean) {

    }

    @Override
    public void onGetWalletDetail(WalletDetailBean resultBean) {

    }

    @Override
    public void dismissLoading() {
        // Also run by the "dismiss_dialog" broadcast on a failed request, so load-more can retry.
        isLoadingMore = false;
        super.dismissLoading();
    }

    @Override
    public void onGetWalletLogList(WalletDetailLogBean resultBean) {
        // Cleared before the result is checked, so a failed page can be retried by the next
        // scroll.
        isLoadingMore = false;
        if (mSwipe != null) {
            mSwipe.setRefreshing(false);
        }
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                // Advanced only on success, so a failed page is requested again.
                pageNum++;
                if (resultBean.getData() != null) {
                    // total is updated even when the page carries no rows.
                    total = resultBean.getData().getTotal();
                    if (resultBean.getData().getData() != null) {
                        List<WalletFullBean> data = resultBean.getData().getData();
                        // On a refresh the shared dataList is cleared and refilled, then given to
                        // setNewData; later pages go through addData.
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
                // Success and failure both show the no-record empty view when the list ends up
                // empty.
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.no_wallet_detail_log_record)));
                }
                break;
            default:
                // A failed response only shows a tip for its code; rows already listed stay.
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.no_wallet_detail_log_record)));
                }
                break;
        }
    }

    @Override
    public void onGetRechargeOrder(OrderResultBean orderResultBean) {

    }

    @Override
    public void onWithDrawal(ResultBean orderResultBean) {

    }
}
