/*
 * Shows the school's classrooms and lets the user go back or open the add-classroom screen.
 * onCreate registers for EventBus, builds the adapter in initBaseUI and asks the presenter for the
 * list. The presenter answers through onClassRoomList, which replaces the adapter's items and
 * picks a list or grid layout. Disconnect events and the offline check at start put a retry view
 * in the list. UpdateClassRoomListEvent re-requests with the schoolId kept from the last
 * requestData call, and the EventBus registration made in onCreate is undone in onDestroy.
 */
package com.obranor.teach.android.moudle.classroom.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.UpdateClassRoomListEvent;
import com.obranor.teach.android.moudle.classroom.adapter.ClassRoomManagerAdapter;
import com.obranor.teach.android.moudle.classroom.presenter.impl.ClassRoomManagerPresenterImpl;
import com.obranor.teach.android.moudle.classroom.view.IClassRoomManagerView;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 教室管理
 */
public class ClassRoomManagerActivity extends BaseActivity implements IClassRoomManagerView {
    /**
     * The view binder fills these fields from layout ids, so they are not private and stay null
     * until binding has run.
     */
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_btn_img)
    ImageButton mBtnScan;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.layout_recy)
    RecyclerView mRecy;
    private ClassRoomManagerAdapter mAdapter;
    private ClassRoomManagerPresenterImpl mPresenter;
    private List<ClassRoomListBean.DataBean> classRoomList;
    /**
     * Holds the part of the saved school info before the first comma. It stays null until
     * requestData finds non-empty school info, and getUpdateMsg reuses it.
     */
    private String schoolId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title_recy_margin);
        // Registering before the first request lets a DisconnectEvent posted while that request
        // runs reach dealDisconnet.
        EventBus.getDefault().register(this);
        initBaseUI();
        // The spinner is cleared by dealClassRoomListResult or dealDisconnet, whichever runs.
        showLoading();
        requestData();
    }

    /**
     * 初始化基础UI
     */
    private void initBaseUI() {
        mBtnBack.setVisibility(View.VISIBLE);
        // The presenter gets this activity as its view, and results come back through
        // onClassRoomList.
        mPresenter = new ClassRoomManagerPresenterImpl(this);
        classRoomList = new ArrayList<>();
        mBtnScan.setImageResource(R.mipmap.icon_add);
        mBtnScan.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.classroom_manager);
        mAdapter = new ClassRoomManagerAdapter(R.layout.item_activity_classroom_manager_recy, classRoomList);
        // When offline at start, the retry empty view is installed, but onCreate still sends the
        // first request.
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }
        mRecy.setAdapter(mAdapter);
        // Starts as a single column; dealClassRoomListResult switches to a grid once items arrive.
        mRecy.setLayoutManager(new LinearLayoutManager(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        dismissLoading();
        disconnect();
    }


    /**
     * 断开连接结果
     */
    private void disconnect() {
        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.dis_conn_text)));
        // The refresh button is read after makeEmptyView, so that it refers to the view just
        // built. Tapping it repeats requestData.
        AdapterEmptyViewUtil.getmFreshBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    /**
     * 网络请求
     */
    private void requestData() {
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            try {
                // For example, school info "12,North" gives schoolId "12". A value with no comma
                // is kept whole.
                schoolId = schoolInfo.split(",")[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mPresenter.getClassRoomList(this, this ,"", schoolId);
    }

    @OnClick({R.id.master_btn_back, R.id.master_btn_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_img:
                Intent intent = new Intent(this, AddClassRoomActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClassRoomList(ClassRoomListBean classRoomListBean) {
        dealClassRoomListResult(classRoomListBean);
    }

    /**
     * 处理教室列表数据
     */
    private void dealClassRoomListResult(ClassRoomListBean classRoomListBean) {
        switch (classRoomListBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                // Old items are cleared first, so a refresh replaces the list instead of appending
                // to it.
                if (mAdapter.getData() != null) {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }
                mAdapter.addData(classRoomListBean.getData());
                // An empty result goes back to a single column with the empty message. Otherwise
                // the list becomes a two-column grid with 8 pixels of padding on the left and
                // right.
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    mRecy.setLayoutManager(new LinearLayoutManager(this));
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.classroom_list_empty)));
                }else{
                    mRecy.setLayoutManager(new GridLayoutManager(this,2));
                    mRecy.setPadding(8,0,8,0);
                }
                break;

            default:
                // Any other result code shows its mapped tip text and leaves the current items in
                // place.
                ToastUtil.shortShow(TipsUtil.getTipsString(classRoomListBean.getResultCode()));
                break;
        }
        // Runs after both branches, so the spinner shown in onCreate is cleared on success and on
        // error codes.
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 教室列表需要刷新的时候，执行
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateMsg(UpdateClassRoomListEvent event) {
        // Unlike requestData, this does not re-read the school info. The result handler still
        // replaces the items and dismisses loading.
        mPresenter.getClassRoomList(this, this ,"", schoolId);
    }
}
