/*
 * Lists courses for the user to choose from and leads to the add and manage screens. Creation
 * binds views, registers on the default EventBus, builds an empty adapter and requests the course
 * list through the presenter. Results arrive in onCourseListReuslt, which replaces the adapter
 * rows and shows an empty view when nothing came back. A DisconnectEvent swaps in a network-error
 * empty view whose refresh button calls requestData again. An UpdateCourseEvent fetches the list
 * again and, on success, returns the first course to the caller and closes the screen.
 * Registration in onCreate is paired with unregistration in onDestroy.
 */
package com.obranor.teach.android.ui.course;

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
import com.obranor.teach.android.bean.ClassCourseBean;
import com.obranor.teach.android.bean.CourseBean;
import com.obranor.teach.android.bean.CourseListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.UpdateCourseEvent;
import com.obranor.teach.android.presenter.course.impl.CourseManagerPresenterImpl;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.course.ICourseManagerView;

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


    /**
     * getUpdateMsg sets this and nothing clears it, so once an update event arrives, the next
     * successful list result closes the screen with its first course.
     */
    private boolean isAdd = false;
    private CourseManagerAdapter mAdapter;
    private CourseManagerPresenterImpl mPresenter;
    /**
     * Holds the last successful list result, which is handed to ManageCourseActivity; it stays
     * null until a request succeeds.
     */
    private CourseListBean resultBean;
    private List<CourseBean> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_manage);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mBtnBack.setVisibility(View.VISIBLE);
        // The manage button is hidden at creation.
        mMasterBtnUpdate.setVisibility(View.GONE);
        mMasterBtnUpdate.setText(getString(R.string.manage_string));
        mBtnScan.setImageResource(R.mipmap.icon_add);
        mBtnScan.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.choose_course));

        list = new ArrayList<>();

        // The adapter starts from an empty list; rows arrive only through addData in
        // onCourseListReuslt.
        mAdapter = new CourseManagerAdapter(this, R.layout.item_course_manager, list,false,null);
        mAdapter.openLoadAnimation();

        // This check runs before the presenter is created, which works because disconnect touches
        // only the adapter and its refresh button can be tapped only after onCreate returns;
        // requestData below then shows the loading indicator again.
        if (!SystemUtil.isNetworkConnected()){
            disconnect();
        }

        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(CourseManagerActivity.this));
        mRecy.setNestedScrollingEnabled(false);

        mPresenter = new CourseManagerPresenterImpl(this);
        requestData();
    }

    /**
     * Runs on the main thread because it changes the adapter's empty view and the loading
     * indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event){
        disconnect();
    }

    /**
     * Shared by the offline check at creation and the disconnect event: it closes the loading
     * indicator and shows an empty view with a retry button.
     */
    private void disconnect(){
        dismissLoading();
        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this,getString(R.string.dis_conn_text)));
        // The listener goes on the refresh button that AdapterEmptyViewUtil exposes after
        // makeEmptyView, and tapping it retries the request.
        AdapterEmptyViewUtil.getmFreshBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    /**
     * Starts a list request with the loading indicator up, then checks connectivity 500 ms later
     * to hide the add-course button while offline and show it otherwise.
     */
    private void requestData(){
        showLoading();
        mPresenter.getCourseList(this,this,"");
        // The Handler uses the current thread's looper; requestData is called from onCreate and
        // click listeners, so the runnable runs on the main thread and may touch views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!SystemUtil.isNetworkConnected()){
                    // 无网络时隐藏添加课程按钮
                    mAddNewCourseBtn.setVisibility(View.GONE);
                }else {
                    mAddNewCourseBtn.setVisibility(View.VISIBLE);
                }
            }
        },500);
    }

    @OnClick({R.id.master_btn_back, R.id.master_btn_update, R.id.master_btn_img,R.id.add_course_btn})
    public void onViewClicked(View view) {
        // The add icon and add-course button fall through to the same AddCourseActivity launch.
        switch (view.getId()) {
            case R.id.master_btn_update:
                // 跳转至课程管理界面
                Intent intent2Manage = new Intent(this,ManageCourseActivity.class);
                intent2Manage.putExtra("resultBean",resultBean);
                startActivity(intent2Manage);
                break;
            case R.id.add_course_btn:
            case R.id.master_btn_img:
                Intent intent2Add = new Intent(this,AddCourseActivity.class);
                startActivity(intent2Add);
                break;
            case R.id.master_btn_back:
                finish();
                break;
        }
    }


    @Override
    public void onCourseListReuslt(CourseListBean resultBean) {
        // Code 1 means success; TipsUtil turns other codes into a toast, and the list stays as it
        // was.
        switch (resultBean.getResultCode()){
            case 1:
                this.resultBean = resultBean;
                // Old rows are removed before adding, so each refresh replaces the list instead of
                // appending to it.
                if (mAdapter.getData() != null && mAdapter.getData().size() != 0){
                    mAdapter.getData().clear();
                }
                List<CourseBean> data = resultBean.getData();
                mAdapter.addData(data);
                // If the list is still empty after adding, the "no courses" empty view is shown.
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0){
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this,
                            getString(R.string.select_course_list_empty)));
                }

                // 如果是添加课程后的刷新，则直接选择第一条数据
                if (isAdd && data != null && !data.isEmpty()){
                    // The first course of the fresh list goes back to the caller under the
                    // "courseBean" key with RESULT_OK, and the screen closes.
                    Intent intent = new Intent();
                    intent.putExtra("courseBean",data.get(0));
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        // This runs after either branch so the loading indicator closes on success and on error.
        dismissLoading();
    }

    /**
     * This screen issues only list requests, so delete, update and class-list results need no
     * handling here.
     */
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
        // Unregistering pairs with the register call in onCreate so the bus stops delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the refresh after a course is added: it marks the refresh so its result closes this
     * screen with the first course, and unlike requestData it skips the connectivity check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateMsg(UpdateCourseEvent event){
        isAdd = true;
        showLoading();
        // 获取课程列表信息
        mPresenter.getCourseList(this, this,"");
    }
}
