/*
 * Lists courses and lets the user go on to manage or add them. onCreate binds views, registers
 * with EventBus and calls requestData. CourseManagerPresenterImpl answers in onCourseListReuslt,
 * which replaces the adapter's data or shows an empty or error state. Two EventBus paths run
 * beside this: a disconnect event shows an offline view with a retry button, and an update event
 * refetches and, if the list is non-empty, returns its first course to the caller.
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.adapter.CourseManagerAdapter;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.model.bean.ClassCourseBean;
import com.obranor.teach.android.model.bean.CourseBean;
import com.obranor.teach.android.model.bean.CourseListBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.model.event.DisconnectEvent;
import com.obranor.teach.android.model.event.UpdateCourseEvent;
import com.obranor.teach.android.presenter.impl.CourseManagerPresenterImpl;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.ICourseManagerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseManagerActivity extends BaseActivity implements ICourseManagerView {

    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.master_btn_img)
    ImageButton mBtnScan;
    @Bind(R.id.layout_recy)
    RecyclerView mRecy;
    @Bind(R.id.master_btn_update)
    TextView mMasterBtnUpdate;
    @Bind(R.id.add_course_btn)
    TextView mAddNewCourseBtn;

    private CourseManagerPresenterImpl mPresenter;
    private CourseManagerAdapter mAdapter;
    private List<CourseBean> list;
    private CourseListBean resultBean;

    private boolean isAdd = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_manage);
        // Binding must come before the field accesses below, which would otherwise hit null views.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; the @Subscribe methods below receive events only
        // while the activity is registered.
        EventBus.getDefault().register(this);
        mBtnBack.setVisibility(View.VISIBLE);
        mMasterBtnUpdate.setVisibility(View.VISIBLE);
        mMasterBtnUpdate.setText(getString(R.string.manage_string));
        mTitle.setText(getString(R.string.choose_course));

        list = new ArrayList<>();
        // The adapter starts with the empty list; results are added later through addData.
        mAdapter = new CourseManagerAdapter(this, R.layout.item_course_manager, list, false, null);
        mAdapter.openLoadAnimation();
        // Checked before the first request so that an offline start shows the offline view and
        // retry button at once.
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mRecy.setNestedScrollingEnabled(false);
        mPresenter = new CourseManagerPresenterImpl(this);
        requestData();
    }

    /**
     * Delivered on the main thread because disconnect changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        disconnect();
    }

    /**
     * 显示断网提示，并通过刷新按钮重新请求数据
     */
    private void disconnect () {
        dismissLoading();
        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.dis_conn_text)));
        // The refresh button is fetched after makeEmptyView has built the view; tapping it repeats
        // the whole request through requestData.
        AdapterEmptyViewUtil.getmFreshBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    private void requestData() {
        showLoading();
        mPresenter.getCourseList(this, this, "");
        // Half a second after the request starts, the add button is hidden when offline and shown
        // when online, so adding is offered only with a connection at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!SystemUtil.isNetworkConnected()) {
                    mAddNewCourseBtn.setVisibility(View.GONE);
                } else {
                    mAddNewCourseBtn.setVisibility(View.VISIBLE);
                }
            }
        }, 500);

    }

    @OnClick({R.id.master_btn_back, R.id.master_btn_update, R.id.add_course_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_update:
                Intent intent2Manage = new Intent(CourseManagerActivity.this, ManageCourseActivity.class);
                // Passes the last successful list result, which is null if no successful response
                // has arrived yet.
                intent2Manage.putExtra("resultBean", resultBean);
                startActivity(intent2Manage);
                break;
            case R.id.add_course_btn:
                Intent intent2Add = new Intent(CourseManagerActivity.this, AddCourseActivity.class);
                startActivity(intent2Add);
                break;
        }
    }

    @Override
    public void onCourseListReuslt(CourseListBean resultBean) {
        switch (resultBean.getResultCode()) {
            case 1:
                this.resultBean = resultBean;
                // Old entries are cleared before the new list is added, so a refresh replaces the
                // list instead of appending to it.
                if (mAdapter.getData() != null && mAdapter.getData().size() != 0) {
                    mAdapter.getData().clear();
                }
                List<CourseBean> data = resultBean.getData();
                mAdapter.addData(data);
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.select_course_list_empty)));
                }
                // This happens only after an UpdateCourseEvent: the first course of the refreshed
                // list is handed back with RESULT_OK and the screen closes. With an empty or null
                // list the screen stays open.
                if (isAdd && data != null && !data.isEmpty()) {
                    Intent intent = new Intent();
                    intent.putExtra("courseBean", data.get(0));
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;

            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        // Runs for every result code, closing the indicator shown by requestData or getUpdateMsg.
        dismissLoading();
    }

    @Override
    public void onDeleteCourseResult(ResultBean resultBean) {

    }

    @Override
    public void onUpdateCourseResult(ResultBean resultBean) {

    }

    @Override
    public void onGetClassListResult(ClassCourseBean resultBean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateMsg (UpdateCourseEvent event) {
        // isAdd is set only here and stays true for the rest of this activity's life, so every
        // later successful non-empty result also closes the screen.
        isAdd = true;
        showLoading();
        mPresenter.getCourseList(this, this, "");
    }
}
