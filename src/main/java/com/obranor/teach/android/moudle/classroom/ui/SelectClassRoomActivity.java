/*
 * Lists classrooms for the user to choose from and passes the classroom name from the intent to
 * the adapter. onCreate reads the teacher, lesson and time extras and derives schoolId.
 * requestData then picks one of two presenter queries: an adjustment query when a teacherId was
 * passed, otherwise the plain list. Both answers go through dealClassRoomList, which appends items
 * or shows an empty or error message. Disconnect events put a retry view in the list, and the
 * EventBus registration made in onCreate is undone in onDestroy.
 */
package com.obranor.teach.android.moudle.classroom.ui;

import android.content.Intent;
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
import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.moudle.classroom.adapter.SelectClassRoomAdapter;
import com.obranor.teach.android.moudle.classroom.presenter.impl.SelectClassRoomPresenterImpl;
import com.obranor.teach.android.moudle.classroom.view.ISelectClassRoomView;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择教室页面
 */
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
     * The "" default is overwritten in onCreate by the intent extra, which is null when that extra
     * is absent.
     */
    private String classroomName = "";
    /**
     * Read from the intent, 0 when absent, and sent to the presenter as decimal strings.
     */
    private long startTimeMill;
    private long endTimeMill;
    /**
     * 0 when the intent has no lessonId. It is sent as text, so 7 becomes "7".
     */
    private int lessonId;
    /**
     * A non-empty value selects the adjustment query in requestData.
     */
    private String teacherId;
    private String schoolId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title_recy);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        teacherId = intent.getStringExtra("teacherId");
        startTimeMill = intent.getLongExtra("startTime", 0);
        endTimeMill = intent.getLongExtra("endTime", 0);
        lessonId = intent.getIntExtra("lessonId", 0);
        classroomName = getIntent().getStringExtra("classroomName");
        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.choose_classroom));
        classRoomList = new ArrayList<>();
        mAdapter = new SelectClassRoomAdapter(R.layout.item_select_classroom_recy, classRoomList, classroomName);

        layoutRecy.setAdapter(mAdapter);
        layoutRecy.setLayoutManager(new LinearLayoutManager(this));
        //初始化教室列表
        mPresenter = new SelectClassRoomPresenterImpl(this);
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            try {
                // Only the text before the first comma is kept. schoolId stays null when no school
                // info is saved.
                schoolId = schoolInfo.split(",")[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Offline at start only installs the retry view; requestData below still sends the
        // request.
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        disconnect();
    }


    /**
     * 网络连接失败
     */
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

    private void requestData() {
        // Each request shows the spinner, including retries from the empty view, and
        // dealClassRoomList dismisses it.
        showLoading();
        if (!StringUtil.isEmpty(teacherId)) {
            // The adjustment query adds the school, lesson, teacher and time window to the
            // request.
            mPresenter.getAdjustClassRoomList(this, this, "", schoolId, lessonId + "", teacherId, startTimeMill + "", endTimeMill + "");
        } else {
            // Without a teacher, the plain query is sent with no school id.
            mPresenter.getClassRoomList(this, this, "");
        }
    }

    @OnClick(R.id.master_btn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClassRoomList(ClassRoomListBean classRoomListBean) {
        dealClassRoomList(classRoomListBean);

    }

    /**
     * 处理教室列表
     */
    private void dealClassRoomList(ClassRoomListBean classRoomListBean) {
        // Dismissing the spinner before the null check clears it even when no response object
        // arrives.
        dismissLoading();
        if (classRoomListBean != null)
            switch (classRoomListBean.getResultCode()) {
                case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                    // Items are appended to whatever the adapter already holds. The empty message
                    // appears only if the adapter is still empty afterwards.
                    mAdapter.addData(classRoomListBean.getData());
                    if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.select_classroom_list_empty)));
                    }
                    break;

                default:
                    // Other result codes show their tip text and leave the list unchanged.
                    ToastUtil.shortShow(TipsUtil.getTipsString(classRoomListBean.getResultCode()));
                    break;
            }
    }


    @Override
    public void onAdjustClassRoomList(ClassRoomListBean classRoomListBean) {
        // Both queries share one result handler, so success, empty and error cases behave the
        // same.
        dealClassRoomList(classRoomListBean);
    }
}
