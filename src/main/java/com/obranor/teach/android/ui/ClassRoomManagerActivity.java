/*
 * Lists the school's classrooms. onCreate sets up the title bar, builds the adapter over
 * classRoomList, shows loading and calls requestData. requestData takes the school id from the
 * first comma-separated field of the stored school info and asks the presenter for rooms. The
 * answer arrives in onClassRoomList, which replaces the adapter's rows and chooses a two-column
 * grid or a single-column list with an empty message. Disconnect events hide loading and put up an
 * offline view whose retry button calls requestData again. UpdateClassRoomListEvent re-requests
 * with the last schoolId, and onDestroy undoes the EventBus registration.
 */
package com.obranor.teach.android.ui;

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
import com.obranor.teach.android.adapter.ClassRoomManagerAdapter;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.model.bean.ClassRoomListBean;
import com.obranor.teach.android.model.event.DisconnectEvent;
import com.obranor.teach.android.model.event.UpdateClassRoomListEvent;
import com.obranor.teach.android.presenter.impl.ClassRoomManagerPresenterImpl;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.IClassRoomManagerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 教室管理页面
 */
public class ClassRoomManagerActivity extends BaseActivity implements IClassRoomManagerView {

    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.master_btn_img)
    ImageButton mBtnScan;
    @Bind(R.id.layout_recy)
    RecyclerView mRecy;

    private ClassRoomManagerPresenterImpl mPresenter;
    /**
     * The list is handed to the adapter, and onClassRoomList clears and refills the adapter's
     * data.
     */
    private List<ClassRoomListBean.DataBean> classRoomList;
    private ClassRoomManagerAdapter mAdapter;
    /**
     * This stays null if the school info was never non-empty, and it keeps its last value for the
     * update event.
     */
    private String schoolId;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title_recy_margin);
        //注册事件
        EventBus.getDefault().register(this);
        // 初始化标题布局
        mBtnBack.setVisibility(View.VISIBLE);
        mBtnScan.setImageResource(R.mipmap.icon_add);
        mBtnScan.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.classroom_manager);
        mPresenter = new ClassRoomManagerPresenterImpl(this);
        classRoomList = new ArrayList<>();
        mAdapter = new ClassRoomManagerAdapter(R.layout.item_activity_classroom_manager_recy, classRoomList);
        if (!SystemUtil.isNetworkConnected()) {//检测是否有网络
            disconnect();
        }
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(ClassRoomManagerActivity.this));
        // Loading is shown only here; onClassRoomList hides it after any result code.
        showLoading();
        requestData();
    }


    /**
     * 断网处理
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void dealDisconnet(DisconnectEvent event) {
        dismissLoading();
        disconnect();
    }

    //断网后布局
    private void disconnect() {
        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this,getString(R.string.dis_conn_text)));
        AdapterEmptyViewUtil.getmFreshBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry calls requestData directly, with no loading indicator and no guard, so
                // each tap sends another request.
                requestData();
            }
        });
    }

    /**
     * 请求数据
     */
    private void requestData() {
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            try {
                // For example, "12,abc" gives "12", and a string with no comma is used whole.
                schoolId = schoolInfo.split(",")[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //获取教室信息
        mPresenter.getClassRoomList(this, this, "", schoolId);
    }

    @OnClick({ R.id.master_btn_back, R.id.master_btn_img }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                this.finish();
                break;
            case R.id.master_btn_img:// 添加教室
                Intent intent = new Intent(this, AddClassRoomActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取教室列表
     * @param resultBean
     */
    @Override public void onClassRoomList(ClassRoomListBean resultBean) {
        switch (resultBean.getResultCode()) {
            case 1:
                // The old rows are cleared before adding, so a repeated request replaces rather
                // than duplicates them.
                if (mAdapter.getData() != null) {
                    mAdapter.getData().clear();
                }
                mAdapter.addData(resultBean.getData());
                if (mAdapter.getData() != null && mAdapter.getData().size() != 0) {
                    // Non-empty results use a two-column grid with 8 px of horizontal padding,
                    // since setPadding takes raw pixels.
                    mRecy.setLayoutManager(new GridLayoutManager(this, 2));
                    mRecy.setPadding(8, 0, 8, 0);
                } else {
                    // An empty result goes back to a single-column list and shows the no-classroom
                    // message.
                    mRecy.setLayoutManager(new LinearLayoutManager(this));
                    mAdapter.setEmptyView(
                            AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.classroom_list_empty)));
                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        // Loading is hidden after every result code, including errors.
        dismissLoading();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        //解除事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * 可以通过添加的eventbus 接受eventbus 类型的bus
     * @param updateClassRoom
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void getUpdateMsg(UpdateClassRoomListEvent updateClassRoom) {
        // The update reuses the schoolId from the last requestData call without rereading
        // preferences or showing loading.
        mPresenter.getClassRoomList(this, this, "", schoolId);
    }
}
