/*
 * Shows a list of courses and lets the user add, edit or delete them, talking to a presenter that
 * calls back through the ICourseManagerView methods. The list comes from the launching intent or,
 * when it isn't there, from the presenter. Deleting takes two steps: fetch the classes using the
 * course, warn if there are any, then delete and reload. Loading indicators, the isChanged flag
 * and EventBus update events tie these steps together, so that leaving the screen after a change
 * tells others to refresh.
 */
package com.obranor.teach.android.ui.course;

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
import com.obranor.teach.android.adapter.CourseManagerAdapter;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.bean.ClassCourseBean;
import com.obranor.teach.android.bean.CourseBean;
import com.obranor.teach.android.bean.CourseListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.dialog.BottomMenuDialog;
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

public class ManageCourseActivity extends BaseActivity implements ICourseManagerView {

    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.master_btn_img)
    ImageButton mBtnScan;
    @Bind(R.id.layout_recy)
    RecyclerView mRecy;
    /**
     * The course last picked in the manage menu; the later class-list and delete callbacks read
     * its name and ID from here, so it must be set before the presenter calls are made.
     */
    private CourseBean courseBean;
    private CourseManagerAdapter mAdapter;
    /**
     * Set by add, edit, delete and class-list callbacks; on leaving the screen it decides whether
     * an UpdateCourseEvent is posted.
     */
    private boolean isChanged = false;
    private List<CourseBean> list;
    private CourseListBean resultBean;
    private BottomMenuDialog bottomMenuDialog;
    private CourseManagerPresenterImpl mPresenter;
    private CourseManagerAdapter.IManageCourse iManageCourse = new CourseManagerAdapter.IManageCourse() {
        @Override
        public void showManageDialog(CourseBean data) {
            ManageCourseActivity.this.showManageDialog(data);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title_recy);
        // Registering here and unregistering in onDestroy lets the two subscriber methods receive
        // events for the whole life of the screen.
        EventBus.getDefault().register(this);

        mBtnBack.setVisibility(View.VISIBLE);
        mBtnScan.setImageResource(R.mipmap.icon_add);
        mBtnScan.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.home_class_form2));
        // A list passed in by the caller is shown at once and stops requestData from fetching.
        resultBean = (CourseListBean) getIntent().getSerializableExtra("resultBean");

        if (resultBean != null && resultBean.getData() != null) {
            list = resultBean.getData();
        } else {
            list = new ArrayList<>();
        }
        mAdapter = new CourseManagerAdapter(ManageCourseActivity.this, R.layout.item_course_manager, list, true, iManageCourse);
        mAdapter.openLoadAnimation();
        // The empty hint is shown right away only when the caller supplied a result with no
        // courses; without a result, the fetched list decides this later.
        if (resultBean != null && (list == null || list.size() == 0)) {
            mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(ManageCourseActivity.this, ManageCourseActivity.this.getString(R.string.manage_course_list_empty)));
        }
        // Offline, the list shows the disconnect view with a refresh button instead of the empty
        // hint.
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mPresenter = new CourseManagerPresenterImpl(this);
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        disconnect();
    }

    /**
     * The refresh button comes from the empty view just made, so the listener must be attached
     * after makeEmptyView.
     */
    private void disconnect() {
        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(ManageCourseActivity.this, ManageCourseActivity.this.getString(R.string.dis_conn_text)));

        AdapterEmptyViewUtil.getmFreshBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    /**
     * Fetches only when the intent carried no usable list, so a refresh on a screen that was given
     * data does nothing.
     */
    private void requestData() {
        if (resultBean == null || resultBean.getData() == null) {
            mPresenter.getCourseList(this, this, "");
        }
    }

    @OnClick({R.id.master_btn_back, R.id.master_btn_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                // The event is posted after finish(), and only if something may have changed.
                finish();
                if (isChanged) {
                    EventBus.getDefault().post(new UpdateCourseEvent());
                }
                break;
            case R.id.master_btn_img:
                // Flagged before the add screen opens, so going back later posts an update even if
                // nothing was added.
                isChanged = true;
                Intent intent = new Intent(ManageCourseActivity.this, AddCourseActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCourseListReuslt(CourseListBean resultBean) {

        // Result code 1 means success; any other code becomes a toast through TipsUtil.
        switch (resultBean.getResultCode()) {
            case 1:

                // The old rows are cleared first, so a reload replaces the list rather than adding
                // to it.
                if (mAdapter.getData() != null && mAdapter.getData().size() != 0) {
                    mAdapter.getData().clear();
                }
                List<CourseBean> data = resultBean.getData();
                mAdapter.addData(data);
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(ManageCourseActivity.this, ManageCourseActivity.this.getString(R.string.manage_course_list_empty)));
                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        // Runs on every path, which closes the loading started by delete, reload or update.
        dismissLoading();
    }

    @Override
    public void onDeleteCourseResult(ResultBean resultBean) {
        isChanged = true;
        if (resultBean != null) {
            if (resultBean.getResultCode() == 1) {
                // The loading stays on; onCourseListReuslt dismisses it when the reloaded list
                // arrives.
                mPresenter.getCourseList(this, this, "");
            } else {
                dismissLoading();
            }
        } else {
            dismissLoading();
        }
    }

    @Override
    public void onUpdateCourseResult(ResultBean resultBean) {

    }

    @Override
    public void onGetClassListResult(ClassCourseBean resultBean) {
        isChanged = true;
        // Only a class list that came back tells whether the course may go without a warning.
        if (resultBean != null && resultBean.getResultCode() == 1) {
            if (resultBean.getData() != null && resultBean.getData().size() > 0) {
                dismissLoading();
                // The message reads: course name, then the class names, then the warning text.
                // Classes "A" and "B" give "A、B", because the separator is left off after the last
                // name.
                String msg = courseBean.getName() + "课程目前正在被";
                String msg1 = "";
                for (int i = 0; i < resultBean.getData().size(); i++) {
                    msg1 = msg1 + resultBean.getData().get(i).getName() + (i == resultBean.getData().size() - 1 ? "" : "、");
                }
                final String msg2 = "使用，删除课程将会同时删除这些班级，是否继续删除该课程?";
                final SweetAlertDialog quitDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                quitDialog.setTitleText("删除");
                quitDialog.setContentText(msg + msg1 + msg2);
                quitDialog.setConfirmText("确定");
                quitDialog.setCancelText("取消");
                quitDialog.show();
                quitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        showLoading();
                        // The loading that ended when the dialog appeared is shown again until the
                        // delete result and the reload finish.
                        mPresenter.deleteCourse(ManageCourseActivity.this, ManageCourseActivity.this, "", "" + courseBean.getId());
                    }
                });
            } else {
                // No class uses the course, so it is deleted without a prompt while the loading
                // from the menu is still showing.
                mPresenter.deleteCourse(ManageCourseActivity.this, ManageCourseActivity.this, "", "" + courseBean.getId());
            }
        } else {
            dismissLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateMsg(UpdateCourseEvent event) {

        showLoading();
        mPresenter.getCourseList(this, this, "");
    }

    private void showManageDialog(final CourseBean courseBean) {
        // Stored for the callbacks; the listener below uses the parameter, which holds the same
        // course.
        this.courseBean = courseBean;
        bottomMenuDialog = new BottomMenuDialog(this, getString(R.string.edit), getString(R.string.delete), getString(R.string.cancel), new BaseBottomDialog.OnClickBottomItemListener() {
            @Override
            public void onClickItem(int index) {
                // 编辑
                if (index == 1) {
                    isChanged = true;
                    Intent intent = new Intent(ManageCourseActivity.this, UpdateCourseActivity.class);
                    intent.putExtra("courseBean", courseBean);
                    startActivity(intent);
                    bottomMenuDialog.dismiss();
                    // 删除
                } else if (index == 2) {
                    // Delete first asks for the classes using this course; onGetClassListResult
                    // carries on from there.
                    showLoading();
                    mPresenter.getClassList(ManageCourseActivity.this, ManageCourseActivity.this, "", "" + courseBean.getId());
                    bottomMenuDialog.dismiss();
                    // 取消
                } else {
                    bottomMenuDialog.dismiss();
                }
            }
        });
        bottomMenuDialog.show();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            if (isChanged) {
                EventBus.getDefault().post(new UpdateCourseEvent());
            }
            // Returning false without calling super skips the default back handling, since
            // finish() has already closed the screen.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
