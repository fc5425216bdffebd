/*
 * Shows a list of class rooms to pick from. onCreate sets up the layout and registers with
 * EventBus, then builds an adapter over an initially empty list plus the current class-room name
 * from the intent, and asks the presenter for the list. onClassRoomList appends the result or
 * shows an empty or error state. A missing network at start, or a DisconnectEvent posted later,
 * installs a disconnected empty view whose refresh button repeats the request. The registration in
 * onCreate is paired with the unregister in onDestroy.
 */
package com.obranor.teach.android.ui;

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
import com.obranor.teach.android.model.bean.ClassRoomListBean;
import com.obranor.teach.android.model.event.DisconnectEvent;
import com.obranor.teach.android.presenter.impl.SelectClassRoomPresenterImpl;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.ISelectClassRoomView;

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
     * onCreate overwrites this with the intent extra "classroomName", so it is null if the caller
     * passed no such extra.
     */
    private String classroomName = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title_recy);
        EventBus.getDefault().register(this);
        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.choose_classroom));
        classroomName=getIntent().getStringExtra("classroomName");
        classRoomList=new ArrayList<>();
        mAdapter = new SelectClassRoomAdapter(R.layout.item_select_classroom_recy,classRoomList,classroomName);
        layoutRecy.setAdapter(mAdapter);
        layoutRecy.setLayoutManager(new LinearLayoutManager(this));
        mPresenter=new SelectClassRoomPresenterImpl(this);
        // Even when offline, the request below still goes out; the disconnected view only adds a
        // way to retry by hand.
        if(!SystemUtil.isNetworkConnected()){
            disconnect();
        }

        requestData();

    }

    /**
     * Runs on the main thread because it replaces adapter views. Any DisconnectEvent posted while
     * this screen is registered gets the same offline view as a failed start check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent disconnectEvent) {
        disconnect();
    }

    private void disconnect() {
        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this,getString(R.string.dis_conn_text)));
        // Reads the refresh button from AdapterEmptyViewUtil right after makeEmptyView; tapping it
        // re-runs requestData, which shows the spinner again.
        AdapterEmptyViewUtil.getmFreshBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestData();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void requestData() {
        // onClassRoomList dismisses the spinner shown here. The empty third argument is passed to
        // the presenter as-is.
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
        // A null bean only dismisses the spinner. Code 1 appends the returned rooms to whatever
        // the adapter already holds, and if the adapter still has none, a list-empty view replaces
        // any earlier empty view. Any other code shows the tip text that TipsUtil maps from that
        // code.
        if(classRoomListBean!=null){
            switch (classRoomListBean.getResultCode()) {
                case 1:
                    mAdapter.addData(classRoomListBean.getData());
                    if(mAdapter.getData()==null || mAdapter.getData().size()==0){
                        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this,getString(R.string.select_classroom_list_empty)));
                    }
                    break;
                default:
                    ToastUtil.shortShow(TipsUtil.getTipsString(classRoomListBean.getResultCode()));
                    break;
            }
        }

    }
}
