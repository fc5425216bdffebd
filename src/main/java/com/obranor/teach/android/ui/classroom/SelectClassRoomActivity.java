/*
 * Lets the user pick a classroom from a list fetched through a presenter. The currently chosen
 * name comes in through the launching intent and is handed to the adapter. Every requestData call
 * shows the loading spinner, and onClassRoomList hides it before handling the result. A
 * DisconnectEvent or starting offline swaps in an empty view whose refresh button calls
 * requestData again.
 */
package com.obranor.teach.android.ui.classroom;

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
import com.obranor.teach.android.adapter.SelectClassRoomAdapter;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.presenter.classes.impl.SelectClassRoomPresenterImpl;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.classes.ISelectClassRoomView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectClassRoomActivity extends BaseActivity implements ISelectClassRoomView {

    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.layout_recy)
    RecyclerView layoutRecy;

    private SelectClassRoomPresenterImpl mPresenter;
    private SelectClassRoomAdapter mAdapter;
    private List<ClassRoomListBean.DataBean> classRoomList;
    /**
     * The empty default is replaced in onCreate by the intent extra, which is null when the caller
     * passes no "classroomName".
     */
    private String classroomName = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title_recy);
        EventBus.getDefault().register(this);
        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.choose_classroom));
        classroomName = getIntent().getStringExtra("classroomName");
        classRoomList = new ArrayList<>();
        // The adapter receives the selected name along with the shared empty list that later
        // results are added to.
        mAdapter = new SelectClassRoomAdapter(R.layout.item_select_classroom_recy, classRoomList,classroomName);
        layoutRecy.setAdapter(mAdapter);
        layoutRecy.setLayoutManager(new LinearLayoutManager(this));
        mPresenter = new SelectClassRoomPresenterImpl(this);
        // Offline at start only installs the retry view; the request below still goes out.
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent disconnectEvent) {
        // Runs on the main thread, so updating the adapter's empty view here is allowed.
        disconnect();
    }

    private void disconnect() {
        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.dis_conn_text)));
        AdapterEmptyViewUtil.getmFreshBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The spinner is shown on each call, including retries from the refresh button, and
     * onClassRoomList dismisses it.
     */
    private void requestData() {
        showLoading();
        mPresenter.getClassRoomList(this,this,"");

    }


    @OnClick(R.id.master_btn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClassRoomList(ClassRoomListBean classRoomListBean) {
        dismissLoading();
        // A null response only hides the spinner, with no toast and no change to the list.
        if (classRoomListBean != null) {
            switch (classRoomListBean.getResultCode()) {
                case 1: {
                    //当前数据获取正确
                    mAdapter.addData(classRoomListBean.getData());
                    if(mAdapter.getData() == null || mAdapter.getData().size() == 0){
                        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.select_classroom_list_empty)));
                    }
                }
                break;
                default: {
                    // Failure codes are mapped to a user message by TipsUtil and shown as a short
                    // toast, leaving the list as it was.
                    ToastUtil.shortShow(TipsUtil.getTipsString(classRoomListBean.getResultCode()));
                }
            }
        }
    }
}
