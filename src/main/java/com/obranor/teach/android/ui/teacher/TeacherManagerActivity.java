/*
 * Shows the school's teachers in a swipe-to-refresh list. The same screen also serves as a picker
 * when started with isSchedule. onCreate reads the school id, builds the adapter and presenter,
 * and requests page 0. onTeacherListResult either replaces the list (after a refresh) or appends
 * to it, and raises pageNum on every response. EventBus messages can trigger a reload, remove a
 * single row, or show the disconnected view. For this, the activity is registered from onCreate
 * until onDestroy.
 */
package com.obranor.teach.android.ui.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.adapter.TeacherAdapter;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherBean;
import com.obranor.teach.android.bean.TeacherListBean;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.UpdateDeleteTeacherEvent;
import com.obranor.teach.android.event.UpdateTeacherListEvent;
import com.obranor.teach.android.presenter.teacher.impl.TeacherManagerPresenterImpl;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.HandlerUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.teacher.ITeacherManagerView;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;
import com.obranor.teach.library.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 教师管理界面
 * <p>
 * Activity
 */

public class TeacherManagerActivity extends BaseActivity implements ITeacherManagerView {

    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.master_btn_img)
    ImageButton mBtnAdd;
    @Bind(R.id.layout_manager_recy)
    RecyclerView mRecy;
    @Bind(R.id.layout_manager_swipe)
    CustomSwipeRefreshLayout mSwipe;

    private TeacherManagerPresenterImpl mPresenter;
    private TeacherAdapter mAdapter;
    /**
     * The adapter is built on this same list object, so clearing it or adding to it also changes
     * the adapter's data.
     */
    private List<TeacherBean> dataList;
    private String schoolId;
    /**
     * Holds the total reported by the server. The load-more check compares the number of loaded
     * rows against it.
     */
    private int total;
    private int pageCount;
    /**
     * This is the index of the next page to request. It is reset to 0 on a reload and raised by
     * one in every list result, including a failed one.
     */
    private int pageNum = 0;
    private int pageSize = 40;
    /**
     * When true, the next successful result replaces the list instead of being appended. The first
     * result clears the flag.
     */
    private boolean isRefresh = true;
    private Handler handler;
    /**
     * In picker mode the screen shows the choose-teacher title, hides the add button, and passes
     * the flag to both the adapter and the presenter.
     */
    private boolean isSchedule = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recy_swipe);

        // Registration happens here and unregistration in onDestroy, so the @Subscribe handlers
        // work only while the activity exists.
        EventBus.getDefault().register(this);
        isSchedule = getIntent().getBooleanExtra("isSchedule", false);

        // The stored value is read as "id,..." and only the first part is kept. If nothing is
        // stored, schoolId stays null.
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        if (schoolInfo == null || "".equals(schoolInfo)) {

        } else {
            String[] schools = schoolInfo.split(",");
            schoolId = schools[0];
        }
        // initUI creates mPresenter, so the first page request must come after it.
        initUI();
        // The handler is created after initUI, and reloadData sends it a message, so no reload may
        // run before this line.
        handler = HandlerUtil.initTimeHandler(this, mSwipe);
        mPresenter.onGetTeacherList(this, this, "", schoolId, pageNum + "", pageSize + "", isSchedule);
    }

    private void initUI() {
        // The refresh spinner is shown right away for the first load. It is cleared in
        // onTeacherListResult and dismissLoading.
        mSwipe.setRefreshing(true);
        if (!isSchedule) {
            mTitle.setText(getResources().getString(R.string.teacher_manager));
            mBtnAdd.setImageResource(R.mipmap.icon_add);
            mBtnAdd.setVisibility(View.VISIBLE);
        } else {
            mTitle.setText(getString(R.string.choose_teacher));
            mBtnAdd.setVisibility(View.GONE);
        }
        mBtnBack.setVisibility(View.VISIBLE);

        mPresenter = new TeacherManagerPresenterImpl(this);
        dataList = new ArrayList<>();

        mAdapter = new TeacherAdapter(R.layout.item_activity_teacher_recy, dataList, isSchedule);
        mAdapter.openLoadAnimation();
        // With no network, the empty view is swapped for the disconnected view, which has a retry
        // button.
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }


        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(this));

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // For example, with pageSize 40, a first page of 25 rows ends load-more right
                // away. Otherwise, load-more ends once the loaded row count reaches total; this
                // listener never requests a further page itself.
                if (mAdapter.getData().size() < pageSize) {
                    mAdapter.loadMoreEnd();
                    return;
                }
                if (mAdapter.getData().size() >= total) {
                    mAdapter.loadMoreEnd();
                    return;
                }
            }
        }, mRecy);

        mSwipe.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
        // total and pageNum are ints, so the presenter receives their values at this moment (both
        // 0), not any later updates.
        mPresenter.initRecyclerViewScrollEvent(this, mRecy, schoolId, total, pageNum, pageSize, mSwipe, mAdapter, isSchedule);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        disconnect();
    }

    private void disconnect() {
        // The disconnected view is built on each call, and its retry button is then fetched
        // through AdapterEmptyViewUtil.getmFreshBtn.
        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.dis_conn_text)));
        AdapterEmptyViewUtil.getmFreshBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reloadData sets pageNum to 0 as well, so the retry always starts again from the
                // first page.
                pageNum = 0;
                reloadData();
            }
        });
    }

    private void reloadData() {
        // A message is sent to the handler built by HandlerUtil.initTimeHandler with this activity
        // and mSwipe.
        handler.sendEmptyMessage(0);
        // Load-more is turned off while page 0 is being fetched again. isRefresh makes the result
        // replace the rows instead of appending to them.
        mAdapter.setEnableLoadMore(false);
        isRefresh = true;
        pageNum = 0;
        mPresenter.onGetTeacherList(TeacherManagerActivity.this, TeacherManagerActivity.this, "", schoolId, pageNum + "", pageSize + "", isSchedule);
    }

    @OnClick({R.id.master_btn_back, R.id.master_btn_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_img:
                Intent intent = new Intent(this, InviteWayListActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Besides the base class's loading dismissal, this also stops the swipe spinner. The null
     * check covers the case where the views have been unbound.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (mSwipe != null) {
            mSwipe.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTeacherListResult(TeacherListBean bean) {
        // The page counter rises before the result code is checked, so a failed response also
        // moves it forward.
        pageNum++;
        if (mSwipe != null) {
            mSwipe.setRefreshing(false);
        }
        switch (bean.getResultCode()) {
            case 1:
                if (bean.getData() != null) {
                    total = bean.getData().getTotal();
                    pageCount = bean.getData().getCount();
                    if (bean.getData().getData() != null) {
                        List<TeacherBean> data = bean.getData().getData();
                        // On a refresh, the old rows are cleared and the adapter is reset onto the
                        // same list. Otherwise, the new page is added through the adapter.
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
                    } else if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.teacher_list_empty)));
                    }
                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(bean.getResultCode()));
                break;
        }
        // Both the success and the error paths end here, which stops the spinner through the
        // dismissLoading override.
        dismissLoading();
    }

    @Override
    public void onAllowTeacherJoinResult(ResultBean bean) {

    }

    @Override
    public void onRejectTeacherJoinResult(ResultBean bean) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateMsg(UpdateTeacherListEvent event) {
        // Posted after a successful invite, for example, so the list is fetched again from page 0.
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDeleteUpdateMsg(UpdateDeleteTeacherEvent event) {
        // The entry at the event's position is removed from the shared list, and the adapter is
        // then reset onto it without fetching from the server.
        dataList.remove(event.getPosition());
        mAdapter.setNewData(dataList);
    }
}
