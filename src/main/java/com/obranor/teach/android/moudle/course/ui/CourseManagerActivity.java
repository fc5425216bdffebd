/*
 * Shows a swipe-refreshable list of courses and lets the user add, edit or delete them. onCreate
 * uses a CourseListBean passed in the intent when it has data; otherwise it asks
 * CourseManagerPresenterImpl for the list. The presenter answers through the ICourseManagerView
 * callbacks, which refill the adapter or show a tip. Deleting goes through a bottom menu and a
 * confirm dialog, and a refused delete triggers a class-list fetch to name the classes using the
 * course. The isChanged flag records add, edit and delete attempts, so leaving the screen posts an
 * UpdateCourseEvent, and while registered the activity reloads on that event.
 */
package com.obranor.teach.android.moudle.course.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.bean.ClassCourseBean;
import com.obranor.teach.android.bean.CourseBaseBean;
import com.obranor.teach.android.bean.CourseListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.dialog.BottomMenuDialog;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.UpdateCourseEvent;
import com.obranor.teach.android.moudle.course.adapter.CourseManagerAdapter;
import com.obranor.teach.android.moudle.course.presenter.impl.CourseManagerPresenterImpl;
import com.obranor.teach.android.moudle.course.view.ICourseManagerView;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseManagerActivity extends BaseActivity implements ICourseManagerView {
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView  mTitle;
    @Bind(R.id.master_btn_img)
    ImageButton mBtnScan;
    @Bind(R.id.layout_manager_recy)
    RecyclerView mRecy;
    @Bind(R.id.layout_manager_swipe)
    CustomSwipeRefreshLayout mSwipe;

    private CourseManagerAdapter         mAdapter;
    private CourseManagerPresenterImpl   mPresenter;
    /**
     * Backing list handed to the adapter: the intent bean's data when present, otherwise a new
     * empty list.
     */
    private List<CourseBaseBean>         list;
    /**
     * List passed in through the "courseListBean" extra; while it holds data, requestData skips
     * the network and only stops the refresh spinner.
     */
    private CourseListBean               resultBean;
    private BottomMenuDialog             bottomMenuDialog;
    /**
     * Course last picked in the manage dialog; the delete and class-list callbacks read its id and
     * name later, so it must be set before deleteCourse runs.
     */
    private CourseBaseBean               courseBean;
    /**
     * Set on add, edit, delete and class-list results; when true, leaving by the back button or
     * back key posts an UpdateCourseEvent.
     */
    private boolean                      isChanged = false;

    private CourseManagerAdapter.IManageCourse iManageCourse = new CourseManagerAdapter.IManageCourse() {
        @Override
        public void showManageDialog(CourseBaseBean item) {
            CourseManagerActivity.this.showManageDialog(item);
        };
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recy_swipe);
        // Paired with unregister in onDestroy; lets DisconnectEvent and UpdateCourseEvent reach
        // this activity on the main thread.
        EventBus.getDefault().register(this);
        mBtnBack.setVisibility(View.VISIBLE);
        mBtnScan.setImageResource(R.mipmap.icon_add);
        mBtnScan.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.home_course_manager));
        resultBean = (CourseListBean) getIntent().getSerializableExtra("courseListBean");
        if (resultBean != null && resultBean.getData() != null) {
            list = resultBean.getData();
        } else {
            list = new ArrayList<>();
        }
        mAdapter = new CourseManagerAdapter(this, R.layout.item_course_manager, list, true, iManageCourse);
        mAdapter.openLoadAnimation();
        // The empty-list view is set here only when a bean came with the intent; with no bean the
        // list stays blank until the network result arrives.
        if (resultBean != null && (list == null || list.size() == 0)) {
            mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.manage_course_list_empty)));
        }
        // Offline at start swaps in the disconnect view with a retry button; mPresenter is
        // assigned further down in this method, before any tap can reach requestData.
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mSwipe.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipe.setRefreshing(true);
                requestData();
            }
        });
        mPresenter = new CourseManagerPresenterImpl(this);
        // The first load always turns the spinner on; requestData turns it off at once when intent
        // data exists, otherwise onCourseListReuslt does.
        mSwipe.setRefreshing(true);
        requestData();
    }

    //断网事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        disconnect();
    }

    /**
     * Shared by startup and DisconnectEvent: stops the spinner and shows the disconnect view,
     * whose refresh button retries through requestData.
     */
    private void disconnect() {
        mSwipe.setRefreshing(false);
        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.dis_conn_text)));
        AdapterEmptyViewUtil.getmFreshBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestData();
            }
        });
    }

    /**
     * Fetches only when no usable list came with the intent; for example, with an intent bean
     * holding data, every pull-to-refresh just stops the spinner.
     */
    private void requestData() {
        if (resultBean == null || resultBean.getData() == null) {
            mPresenter.getCourseList(this, this, "");
        } else {
            mSwipe.setRefreshing(false);
        }
    }

    /**
     * Back finishes and posts UpdateCourseEvent if something may have changed; the add button
     * marks isChanged before opening AddCourseActivity, since no result comes back here.
     */
    @OnClick({R.id.master_btn_back, R.id.master_btn_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                if (isChanged) {
                    EventBus.getDefault().post(new UpdateCourseEvent());
                }
                break;
            case R.id.master_btn_img:
                isChanged = true;
                Intent intent = new Intent(this, AddCourseActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Stops the spinner, then on success replaces the adapter contents with the returned list,
     * clearing first so repeated loads don't duplicate rows. An empty result shows the empty-list
     * view, and any other code shows the tip for that code. dismissLoading runs in every case,
     * ending loads started in getUpdateMsg or after a delete.
     */
    @Override
    public void onCourseListReuslt(CourseListBean resultBean) {
        if (mSwipe != null) {
            mSwipe.setRefreshing(false);
        }
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                if (mAdapter.getData() != null && mAdapter.getData().size() != 0) {
                    mAdapter.getData().clear();
                }
                List<CourseBaseBean> data = resultBean.getData();
                mAdapter.addData(data);
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.manage_course_list_empty)));
                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        dismissLoading();
    }

    /**
     * Result of deleteCourse. Success reloads the list, and loading stays up until
     * onCourseListReuslt dismisses it. Code 30 hands off to getClassList with loading still shown.
     * Other codes dismiss loading and show the tip, and a null result only dismisses loading.
     */
    @Override
    public void onDeleteCourseResult(ResultBean resultBean) {
        isChanged = true;
        if (resultBean != null) {
            if (resultBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {
                mPresenter.getCourseList(this, this, "");
            } else if (resultBean.getResultCode() == 30) {
                // the course is still used by classes: fetch them to name them in the tip
                mPresenter.getClassList(this, this, "", courseBean.getId() + "");
            } else {
                dismissLoading();
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
            }
        } else {
            dismissLoading();
        }
    }

    @Override
    public void onUpdateCourseResult(ResultBean resultBean) {

    }

    /**
     * Second step of a refused delete: builds a toast naming courseBean and each class that uses
     * it. Names are joined with "、" and no separator after the last, so classes A and B give "A、B"
     * between the fixed prefix and suffix. A null or empty class list shows no toast.
     */
    @Override
    public void onGetClassListResult(ClassCourseBean resultBean) {
        dismissLoading();
        isChanged = true;
        if (resultBean != null && resultBean.getData() != null && resultBean.getData().size() > 0) {
            dismissLoading();
            String frontstr = courseBean.getName() + "课程目前正在被";
            String str = "";
            String backstr = "使用，不能删除";
            for (int i = 0; i < resultBean.getData().size(); i++) {
                str += resultBean.getData().get(i).getName() + (i == resultBean.getData().size() - 1 ? "" : "、");
            }
            ToastUtil.shortShow(frontstr + str + backstr);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateMsg(UpdateCourseEvent event) {
        showLoading();
        mPresenter.getCourseList(this, this, "");
    }

    /**
     * Keeps the picked course in the courseBean field for the later delete callbacks, then opens a
     * three-item menu: edit, delete, cancel.
     */
    private void showManageDialog(final CourseBaseBean courseBean) {
        this.courseBean = courseBean;
        bottomMenuDialog = new BottomMenuDialog(this, getString(R.string.edit), getString(R.string.delete), getString(R.string.cancel), new BaseBottomDialog.OnClickBottomItemListener() {
            @Override
            public void onClickItem(int item) {
                if (item == BottomMenuDialog.ITEM_ONE) {
                    isChanged = true;
                    // Editing is refused with a tip when the audition flag is true and status
                    // equals 1; a null audition flag counts as false.
                    if (courseBean.getAudition() != null && courseBean.getAudition() && courseBean.getStatus() == 1) {
                        ToastUtil.shortShow(getString(R.string.course_is_auditing));
                    } else {
                        Intent intent = new Intent(CourseManagerActivity.this, AddCourseActivity.class);
                        intent.putExtra("courseBean", courseBean);
                        startActivity(intent);
                    }
                    bottomMenuDialog.dismiss();
                } else if (item == BottomMenuDialog.ITEM_TWO) {
                    bottomMenuDialog.dismiss();
                    SweetAlertDialog quitDialog = new SweetAlertDialog(CourseManagerActivity.this, SweetAlertDialog.NORMAL_TYPE);
                    quitDialog.setTitleText(getString(R.string.delete_tips));
                    quitDialog.setContentText(getString(R.string.confirm_delete2) + courseBean.getName() + "课程吗?");
                    quitDialog.setConfirmText(getString(R.string.confirm));
                    quitDialog.setCancelText(getString(R.string.cancel));
                    quitDialog.show();
                    quitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // This loading is dismissed by whichever callback ends the delete
                            // chain: onCourseListReuslt, onGetClassListResult or the error branch
                            // of onDeleteCourseResult.
                            showLoading();
                            mPresenter.deleteCourse(CourseManagerActivity.this, CourseManagerActivity.this, "", courseBean.getId() + "");
                        }
                    });
                } else {
                    bottomMenuDialog.dismiss();
                }
            }
        });
        bottomMenuDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the back button; returning false after finish skips the default
        // back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            if (isChanged) {
                EventBus.getDefault().post(new UpdateCourseEvent());
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
