/*
 * Shows a paged list of classes, either the teacher's own or the whole school's, chosen by the
 * "isTeacher" intent extra. onCreate registers on EventBus, builds the adapter over dataList and
 * starts the first request. The presenter answers through onGetClassListBySchool or
 * onGetClassListByTeacher, and both go to fillNetData. Pull-to-refresh, the offline retry button
 * and the two update events all go through reloadData, which resets pageNum and sets isRefresh so
 * the next result replaces the list instead of appending to it. Disconnect events stop the spinner
 * and swap in an offline empty view, and onDestroy undoes the EventBus registration.
 */
package com.obranor.teach.android.ui;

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
import com.obranor.teach.android.adapter.ClassManagerAdapter;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.model.bean.ClassDetailBean;
import com.obranor.teach.android.model.bean.ClassListBean;
import com.obranor.teach.android.model.event.DisconnectEvent;
import com.obranor.teach.android.model.event.UpdateClassListEvent;
import com.obranor.teach.android.model.event.UpdateScheduleEvent;
import com.obranor.teach.android.presenter.impl.ClassManagerPresenterImpl;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.HandlerUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.IClassManagerView;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;
import com.obranor.teach.library.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级管理页面
 */
public class ClassManagerActivity extends BaseActivity implements IClassManagerView {

    /**
     * These fields are filled by the generated ViewBinder and set back to null when it unbinds.
     */
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.master_btn_img)
    ImageButton mBtnAdd;
    @Bind(R.id.layout_manager_recy_margin)
    RecyclerView mRecy;
    @Bind(R.id.layout_manager_swipe_margin)
    CustomSwipeRefreshLayout mSwipe;
    // 列表适配器
    private ClassManagerAdapter mAdapter;
    private ClassManagerPresenterImpl mPresenter;
    /**
     * The same list object is given to the adapter and later to setNewData, so clearing and
     * refilling it here changes what the adapter shows.
     */
    private List<ClassDetailBean> dataList;
    // 是否是老师在调用
    private boolean isTeacher;
    /**
     * This is parsed only in teacher mode and stays 0 otherwise; parseInt throws
     * NumberFormatException if the stored id is null or not numeric.
     */
    private int teacherId;

    private ImageView loadingView;
    private ImageView refreshArrow;
    /**
     * The handler is built around mSwipe, and reloadData sends it message 0 before each refresh
     * request.
     */
    private Handler handler;
    /**
     * 总数量
     */
    private int total;
    /**
     * 当前总数
     */
    private int pageCount;
    /**
     * 当前页数
     */
    private int pageNum = 0;
    /**
     * 每页显示的条数
     */
    private int pageSize = 40;
    /**
     * 是否是刷新
     */
    private boolean isRefresh = true;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recy_swipe_margin);
        //注册事件
        EventBus.getDefault().register(this);
        // The extra defaults to false, so a missing extra gives the school-wide list.
        isTeacher = getIntent().getBooleanExtra("isTeacher", false);
        if (isTeacher) {
            teacherId = Integer.parseInt(SharedPreferenceUtil.getTeacherId());
        }
        // 初始化标题
        mBtnBack.setVisibility(View.VISIBLE);
        // Teacher mode hides the add button, so the add branch of onViewClicked can only be
        // reached in school mode.
        if (isTeacher) {
            mTitle.setText(getString(R.string.home_teacher_my_class));
            mBtnAdd.setVisibility(View.GONE);
        } else {
            mTitle.setText(getString(R.string.class_manager));
            mBtnAdd.setImageResource(R.mipmap.icon_add);
            mBtnAdd.setVisibility(View.VISIBLE);
        }
        mPresenter = new ClassManagerPresenterImpl(this);
        dataList = new ArrayList<>();
        mAdapter = new ClassManagerAdapter(R.layout.item_class_manager_recy, dataList, isTeacher);
        // When offline at start, the offline empty view is installed before the first request is
        // sent.
        if (!SystemUtil.isNetworkConnected()) {//检测是否有网络
            disconnect();
        }
        mAdapter.openLoadAnimation();
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(ClassManagerActivity.this));
        /**
         * 上拉加载
         */
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            // This only decides when to stop loading. With 25 rows, 25 < 40 ends loading; with 40
            // rows and a total of 40, it also ends; with 40 rows and a total of 100, it does
            // nothing.
            @Override public void onLoadMoreRequested() {
                if (mAdapter.getData().size() < pageSize) {
                    mAdapter.loadMoreEnd();
                } else {
                    if (mAdapter.getData().size() >= total) {
                        mAdapter.loadMoreEnd();
                    }
                }
            }
        }, mRecy);
        // The spinner is started by hand because the first load comes from requestData, not from a
        // swipe; dismissLoading stops it.
        mSwipe.setRefreshing(true);//初始返回界面，主动发起刷新操作
        mSwipe.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                reloadData();
            }
        });
        handler = HandlerUtil.initTimeHandler(this, mSwipe);
        // 请求数据
        requestData();
    }


    /**
     * 断网处理
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void dealDisconnet(DisconnectEvent event) {
        isRefresh = false;
        dismissLoading();
        disconnect();
    }

    //断网后布局
    private void disconnect() {
        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this,getString(R.string.dis_conn_text)));
        AdapterEmptyViewUtil.getmFreshBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check stops a second reload from starting while one is still spinning.
                if(!mSwipe.isRefreshing()){
                    mSwipe.setRefreshing(true);
                    reloadData();
                }
            }
        });
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // The ints are passed by value, so the presenter gets total and pageNum as they are at
        // this call (0 and 0 from onCreate) and does not see later updates.
        mPresenter.initRecyclerViewScrollEvent(this, mRecy, total, pageNum, pageSize, mSwipe, mAdapter);
        if (isTeacher) {
            // The page number and page size are sent as strings, for example "0" and "40" on the
            // first call.
            mPresenter.getClassListByTeacher(this, this, "", "" + pageNum, "" + pageSize, teacherId);
        } else {
            mPresenter.getClassListBySchool(this, this, "","" + pageNum,"" + pageSize);
        }
    }

    @OnClick({ R.id.master_btn_back, R.id.master_btn_img }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_img://添加班级
                Intent intent = new Intent(this, AddClassActivity.class);
                // The flag tells AddClassActivity that it was opened from this page.
                intent.putExtra("mFromManagePage", true);
                startActivity(intent);
                break;
        }
    }

    //刷新
    private void reloadData() {
        handler.sendEmptyMessage(0);
        mAdapter.setEnableLoadMore(false);// 防止刷新的时候 上拉加载被触发
        isRefresh = true;
        // Resetting to 0 makes the request fetch the first page again; fillNetData then raises the
        // counter to 1.
        pageNum = 0;
        if (isTeacher) {
            mPresenter.getClassListByTeacher(this, this, "", "" + pageNum, "" + pageSize, teacherId);
        } else {
            mPresenter.getClassListBySchool(this, this, "","" + pageNum,"" + pageSize);
        }
    }

    /**
     * 隐藏加载时同时停止刷新动画
     */
    @Override public void dismissLoading() {
        // mSwipe can be null once the ViewBinder has unbound, so the check guards late calls.
        super.dismissLoading();
        if (mSwipe != null) {
            mSwipe.setRefreshing(false);
        }
    }

    @Override public void onGetClassListBySchool(ClassListBean resultBean) {
        fillNetData(resultBean);
    }

    @Override public void onGetClassListByTeacher(ClassListBean resultBean) {
        fillNetData(resultBean);
    }

    /**
     * 数据填充 以及逻辑判断
     */
    private void fillNetData(ClassListBean resultBean) {
        // The spinner is stopped and the page counter advanced before the result code is checked,
        // so error results also count a page.
        dismissLoading();
        pageNum++;
        switch (resultBean.getResultCode()) {
            // On code 1 with null data, nothing changes, including the empty view.
            case 1:
                if (resultBean.getData() != null) {
                    total = resultBean.getData().getTotal();
                    pageCount = resultBean.getData().getCount();
                    if (isRefresh) {
                        // The list is cleared in place, so the adapter, which holds the same list,
                        // drops the old rows.
                        if (dataList.size() != 0) {
                            dataList.clear();
                        }
                        if (resultBean.getData().getData() != null) {
                            List<ClassDetailBean> data = resultBean.getData().getData();
                            dataList.addAll(data);
                        }
                        // The adapter is given the same dataList object it already holds, after
                        // the list has been refilled.
                        mAdapter.setNewData(dataList);
                        isRefresh = false;
                        // Only a refresh goes back to the top; an appended page keeps the position.
                        mRecy.scrollToPosition(0);
                    } else {
                        if (resultBean.getData().getData() != null) {
                            List<ClassDetailBean> data = resultBean.getData().getData();
                            // A page that is not a refresh is appended through the adapter, which
                            // keeps the current scroll position.
                            mAdapter.addData(data);
                        }
                    }
                    // The empty message is set after every successful result and replaces the
                    // offline view that disconnect installed.
                    if (isTeacher) {
                        mAdapter.setEmptyView(
                                AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.class_list_teacher_empty)));
                    } else {
                        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.class_list_empty)));
                    }
                }
                break;
            // Code 10 ends without a toast or any change to the list.
            case 10:
                break;
            default:
                // Any other code shows a short toast with the text that TipsUtil maps from that
                // code.
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        //解除事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * 可以通过添加的eventbus 接受eventbus 类型的bus
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void getUpdateMsg(UpdateClassListEvent msg) {
        // A class-list update reloads from the first page, replacing the shown list.
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void getUpdateMsg(UpdateScheduleEvent msg) {
        reloadData();
    }
}
