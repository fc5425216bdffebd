/*
 * Lists the classes a student can join, or the classes open for scheduling, and lets the user pick
 * one. onCreate reads the mode and student id from the intent, builds an empty adapter, then asks
 * the presenter for the list. The presenter answers through onHaveClassList or
 * onScheduleClassList, which fill the adapter or choose an empty-state message. EventBus delivers
 * lost-connection events, which show a refresh view, and ClassEvent, which closes the screen.
 */
package com.obranor.teach.android.ui.classes;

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
import com.obranor.teach.android.adapter.JoinableClassAdapter;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ClassBaseBean;
import com.obranor.teach.android.bean.ClassBean;
import com.obranor.teach.android.event.ClassEvent;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.presenter.classes.impl.JoinableClassPresenterImpl;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.classes.IJoinableClassView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JoinableClassActivity extends BaseActivity implements IJoinableClassView {

    @Bind(R.id.master_btn_back)
    ImageView masterBtnBack;
    /**
     * Holds -1 when the intent carries no student id; in join mode that value means no request is
     * sent.
     */
    private int studentId;
    @Bind(R.id.master_title)
    TextView masterTitle;
    @Bind(R.id.layout_recy)
    RecyclerView mRecy;
    
    private JoinableClassPresenterImpl mPresenter;
    
    private JoinableClassAdapter mAdapter;
    
    private List<ClassBaseBean> dataBeanList;
    
    /**
     * When true the schedule list is loaded and studentId is not used for the request.
     */
    private boolean isSchedule;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title_recy);
        // Registration is paired with the unregister in onDestroy so events stop once the screen
        // is gone.
        EventBus.getDefault().register(this);
        isSchedule = getIntent().getBooleanExtra("isSchedule", false);
        studentId = getIntent().getIntExtra("studentId", -1);
        showLoading();
        initUI();
        // Must run after initUI, because the response callbacks write into mAdapter.
        requestData();
    }

    private void requestData() {
        // A new presenter is built on each call, including each retry from the refresh button.
        mPresenter = new JoinableClassPresenterImpl(this);
        if (!isSchedule){
            if (studentId != -1) {
                mPresenter.sendHaveClassList(this, this, "", studentId + "");
            }
        }else{
            mPresenter.getScheduleClassList(this, this, "");
        }
    }

    private void initUI() {
        masterBtnBack.setVisibility(View.VISIBLE);
        masterTitle.setText(getResources().getString(R.string.choose_class_txt));

        // The adapter starts empty; the response callbacks fill it later.
        dataBeanList = new ArrayList<>();
        mAdapter = new JoinableClassAdapter(R.layout.item_parent_manager, dataBeanList, studentId, isSchedule);
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        // Without a network the refresh view is shown at once, though the request is still sent
        // afterwards.
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent disconnectEvent) {
        disconnect();
    }

    private void disconnect() {
        // The refresh button in the empty view re-runs requestData, so the user can retry after
        // reconnecting.
        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.dis_conn_text)));
        AdapterEmptyViewUtil.getmFreshBtn().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    @OnClick({R.id.master_btn_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onHaveClassList(ClassBean resultBean) {
        // Result code 1 is success; any other code is shown as a toast text looked up by TipsUtil.
        switch (resultBean.getResultCode()) {
            case 1:
                // Old rows are cleared only when new data arrived, so a null list leaves the
                // current rows in place.
                if (resultBean.getData() != null) {
                    mAdapter.getData().clear();
                }
                mAdapter.addData(resultBean.getData());
                if (null == mAdapter.getData() || mAdapter.getData().size() == 0){
                    // The empty-list text depends on whether a teacher id is stored: one message
                    // without it, another with it.
                    if (SharedPreferenceUtil.getTeacherId() == null){
                        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.select_class_list_empty)));
                    }else{
                        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.teacher_select_class_list_empty)));
                    }
                }
            break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        // Runs after both branches, so the loading indicator closes on success and on error codes.
        dismissLoading();
    }

    @Override
    public void onScheduleClassList(ClassBean classBean) {
        switch (classBean.getResultCode()) {
            case 1:
                if (classBean.getData() != null) {
                    mAdapter.getData().clear();
                }
                mAdapter.addData(classBean.getData());
                if (null == mAdapter.getData() || mAdapter.getData().size() == 0){
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.select_class_list_empty)));
                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(classBean.getResultCode()));
                break;
        }
        dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getClassEvent(ClassEvent classEvent){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
