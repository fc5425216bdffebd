/*
 * Shows a list of courses for the user to pick from, loaded through CourseManagerPresenterImpl,
 * which reports back through onCourseListReuslt. onCreate binds the views and builds the adapter
 * and presenter before requestData runs, because disconnect and the result callback both use them.
 * An UpdateCourseEvent reloads the list with isAdd set, and the first course of that reloaded list
 * is returned to the caller as this activity's result. A DisconnectEvent, or having no network at
 * start, puts an empty view with a retry button in place of the list.
 */
package com.obranor.teach.android.moudle.course.ui;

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
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ClassCourseBean;
import com.obranor.teach.android.bean.CourseBaseBean;
import com.obranor.teach.android.bean.CourseListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.UpdateCourseEvent;
import com.obranor.teach.android.moudle.course.adapter.CourseManagerAdapter;
import com.obranor.teach.android.moudle.course.presenter.impl.CourseManagerPresenterImpl;
import com.obranor.teach.android.moudle.course.view.ICourseManagerView;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectCourseActivity extends BaseActivity implements ICourseManagerView {
    @Bind(R.id.add_course_btn)
    TextView mAddNewCourseBtn;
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

    private CourseManagerAdapter mAdapter;
    private CourseManagerPresenterImpl mPresenter;

    /**
     * Last successful list response, which the manage button hands to CourseManagerActivity; it is
     * null until a load succeeds.
     */
    private CourseListBean resultBean;
    /**
     * Starts empty and is given to the adapter when the adapter is constructed.
     */
    private List<CourseBaseBean> list;
    // Set after a course was added; the next list result returns its first course to the caller
    private boolean isAdd = false;
    /**
     * Read from the launching intent, 0 when the extra is absent; it is only passed on to the
     * adapter.
     */
    private int courseId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_manage);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; the two @Subscribe handlers receive events only
        // between these calls.
        EventBus.getDefault().register(this);

        courseId = getIntent().getIntExtra("courseId", 0);

        mBtnBack.setVisibility(View.VISIBLE);
        // The manage button starts hidden, so its branch in onViewClicked only runs once the
        // button is made visible.
        mMasterBtnUpdate.setVisibility(View.GONE);
        mMasterBtnUpdate.setText(getString(R.string.manage_string));
        mBtnScan.setImageResource(R.mipmap.icon_add);
        mBtnScan.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.choose_course));

        list = new ArrayList<>();
        mAdapter = new CourseManagerAdapter(this,
                R.layout.item_course_manager, list, false, null, courseId);
        mAdapter.openLoadAnimation();
        // With no network, the retry empty view is installed up front. requestData below still
        // runs and shows loading.
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mRecy.setNestedScrollingEnabled(false);
        mPresenter = new CourseManagerPresenterImpl(this);
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        disconnect();
    }

    private void disconnect() {
        dismissLoading();
        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.dis_conn_text)));
        // The refresh button belongs to the empty view that makeEmptyView just built, so this call
        // must come after it. Tapping the button repeats requestData.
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
        // Half a second after the request, the add-course button follows the network state at that
        // moment: hidden when offline, shown when online.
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


    @OnClick({R.id.add_course_btn, R.id.master_btn_img, R.id.master_btn_back, R.id.master_btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The add-course button and the add icon in the title bar both open AddCourseActivity.
            case R.id.add_course_btn:
            case R.id.master_btn_img:
                Intent intent2Add = new Intent(this, AddCourseActivity.class);
                startActivity(intent2Add);
                break;
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_update:
                Intent intent2Manage = new Intent(this, CourseManagerActivity.class);
                // resultBean is still null here if no list has loaded successfully yet.
                intent2Manage.putExtra("courseListBean", resultBean);
                startActivity(intent2Manage);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCourseListReuslt(CourseListBean resultBean) {
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                this.resultBean = resultBean;
                // Old items are cleared before the new data is added, so a reload replaces the
                // list instead of appending to it.
                if (mAdapter.getData() != null && mAdapter.getData().size() != 0) {
                    mAdapter.getData().clear();
                }
                List<CourseBaseBean> data = resultBean.getData();
                mAdapter.addData(data);
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.select_course_list_empty)));
                }
                // This applies only after an add-triggered reload. The first course of the new
                // data is returned with RESULT_OK under the key courseBean, and the screen closes.
                // If the list is empty, isAdd stays true and the screen remains open.
                if (isAdd && !data.isEmpty()) {
                    Intent intent = new Intent();
                    intent.putExtra("courseBean", data.get(0));
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                // Any code other than the success code shows a toast whose text is chosen by that
                // code, and the current list is left untouched.
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        // Loading is dismissed on both the success path and the failure path.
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
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateMsg(UpdateCourseEvent event) {
        // The flag is set before the request, so the coming list result returns the first course
        // and finishes the activity.
        isAdd = true;
        showLoading();
        mPresenter.getCourseList(this, this, "");
    }
}
