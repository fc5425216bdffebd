/*
 * Lists the teacher's courses and lets the user add, edit or delete them. The list comes either
 * from a CourseListBean passed in the intent or from the presenter, which reports back through the
 * ICourseManagerView callbacks. Deleting is a two-step exchange: the bottom menu stores the chosen
 * course in courseBean and asks for the classes that use it. onGetClassListResult then deletes the
 * course directly or after a confirm dialog, and onDeleteCourseResult reloads the list. Any add,
 * edit or delete sets isChanged, and leaving by back button or back key then posts an
 * UpdateCourseEvent.
 */
package com.obranor.teach.android.ui;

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
import com.obranor.teach.android.model.bean.ClassCourseBean;
import com.obranor.teach.android.model.bean.CourseBean;
import com.obranor.teach.android.model.bean.CourseListBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.model.event.DisconnectEvent;
import com.obranor.teach.android.model.event.UpdateCourseEvent;
import com.obranor.teach.android.presenter.impl.CourseManagerPresenterImpl;
import com.obranor.teach.android.ui.dialog.BottomMenuDialog;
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

public class ManageCourseActivity extends BaseActivity implements ICourseManagerView {

    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.master_btn_img)
    ImageButton mBtnScan;
    @Bind(R.id.layout_recy)
    RecyclerView mRecy;
    private CourseManagerAdapter mAdapter;
    private CourseManagerPresenterImpl mPresenter;
    /**
     * List handed over by the starting screen. While it holds data, requestData makes no network
     * call, including from the retry button.
     */
    private CourseListBean resultBean;
    private List<CourseBean> list;
    /**
     * Set as soon as the add or edit screen opens or a delete begins, even if the user then backs
     * out, so leaving may post an update event with nothing changed.
     */
    private boolean isChanged = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title_recy);
        //  注册
        EventBus.getDefault().register(this);
        mBtnBack.setVisibility(View.VISIBLE);
        mBtnScan.setImageResource(R.mipmap.icon_add);
        mBtnScan.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.manage_course_text));

        // The extra may be missing; the null checks below cover that.
        resultBean = (CourseListBean) getIntent().getSerializableExtra("resultBean");

        // Falls back to an empty list so the adapter is never built with null.
        if (resultBean != null && resultBean.getData() != null) {
            list = resultBean.getData();
        } else {
            list = new ArrayList<>();
        }
        // iManageCourse is a field initializer, so it already exists here; instance initializers
        // run before onCreate.
        mAdapter = new CourseManagerAdapter(this, R.layout.item_course_manager, list, true, iManageCourse);
        mAdapter.openLoadAnimation();
        // The empty hint appears only when a list was passed in and is empty. When none was
        // passed, the fetch result decides.
        if (!(resultBean == null)) {
            if (list == null || list.size() == 0) {
                mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.manage_course_list_empty)));
            }
        }
        // If there is no network at start, the disconnect view with its retry button replaces any
        // empty hint set above.
        if (!SystemUtil.isNetworkConnected()){
            disconnect();
        }

        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        // The presenter must exist before requestData, which uses it.
        mPresenter = new CourseManagerPresenterImpl(this);
        requestData();
    }

    /**
     * Runs on the main thread because it replaces a view in the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        disconnect();
    }

    /**
     * Builds the disconnect empty view first and then attaches a retry listener to the refresh
     * button from AdapterEmptyViewUtil. Tapping it calls requestData again.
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

    private void requestData() {
        // Fetches only when no usable list was passed in.
        if (resultBean == null || resultBean.getData() == null) {
            mPresenter.getCourseList(this, this, "");
        }
    }

    @OnClick({R.id.master_btn_back, R.id.master_btn_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                // finish() does not return early, so the event below is still posted.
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

    @Override
    public void onCourseListReuslt(CourseListBean resultBean) {
        switch (resultBean.getResultCode()) {
            case 1:
                if (mAdapter.getData() != null && mAdapter.getData().size() != 0) {
                    mAdapter.getData().clear();
                }
                List<CourseBean> data = resultBean.getData();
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

    @Override
    public void onDeleteCourseResult(ResultBean resultBean) {
        isChanged = true;
        if (resultBean != null) {
            // On success the loading indicator stays up until the reload reaches
            // onCourseListReuslt. On failure or a null reply it is dismissed here.
            if (resultBean.getResultCode() == 1) {
                mPresenter.getCourseList(this, this, "");
            }else{
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                dismissLoading();
            }
        }else {
            dismissLoading();
        }
    }

    @Override
    public void onUpdateCourseResult(ResultBean resultBean) {

    }

    @Override
    public void onGetClassListResult(ClassCourseBean resultBean) {
        isChanged = true;
        if (resultBean != null) {
            if (resultBean.getData() == null) {
                dismissLoading();
                ToastUtil.shortShow(getString(R.string.delete_fail));
            } else if (resultBean.getData().size() > 0) {
                dismissLoading();
                String msg = courseBean.getName() + "课程目前正在被";
                String data = "";
                String msg1 = "使用，删除课程将会同时删除这些班级，是否继续删除该课程?";
                // Puts the separator after every name except the last: classes A, B and C become
                // "A、B、C".
                for (int i = 0; i < resultBean.getData().size(); i++) {
                    data += resultBean.getData().get(i).getName() + (i == resultBean.getData().size() - 1 ? "" : "、");
                }
                final SweetAlertDialog quitDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                quitDialog.setTitleText("删除");
                quitDialog.setContentText(msg + data + msg1);
                quitDialog.setConfirmText("确定");
                quitDialog.setCancelText("取消");
                quitDialog.show();
                quitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // Loading was dismissed before the dialog opened, so it is shown again for
                        // the delete call.
                        showLoading();
                        mPresenter.deleteCourse(ManageCourseActivity.this, ManageCourseActivity.this, "", courseBean.getId() + "");
                    }
                });

            } else {
                // The loading indicator shown from the menu stays up until onDeleteCourseResult.
                mPresenter.deleteCourse(this, this, "", courseBean.getId() + "");
            }
        }else {
            dismissLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any UpdateCourseEvent reloads the list with the loading indicator, and onCourseListReuslt
     * dismisses it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateMsg(UpdateCourseEvent msg) {
        showLoading();
        mPresenter.getCourseList(this, this, "");
    }


    /**
     * Course last picked from the menu. onGetClassListResult and its confirm dialog read it, so it
     * must be set before getClassList is called.
     */
    private CourseBean courseBean;
    private BottomMenuDialog bottomMenuDialog;

    private void showManageDialog(final CourseBean courseBean) {
        this.courseBean = courseBean;
        bottomMenuDialog = new BottomMenuDialog(ManageCourseActivity.this, getString(R.string.edit), getString(R.string.delete), getString(R.string.cancel),
                new BaseBottomDialog.OnClickBottomItemListener() {
                    @Override
                    public void onClickItem(int position) {
                        // Items are numbered in the order passed above: 1 is edit and 2 is delete.
                        // Any other position closes the menu.
                        if (position == 1) {
                            isChanged = true;
                            Intent intent = new Intent(ManageCourseActivity.this, UpdateCourseActivity.class);
                            intent.putExtra("courseBean", courseBean);
                            startActivity(intent);
                            bottomMenuDialog.dismiss();
                        } else if (position == 2) {
                            showLoading();
                            // Deletion starts by asking which classes use the course; the answer
                            // arrives in onGetClassListResult.
                            mPresenter.getClassList(ManageCourseActivity.this, ManageCourseActivity.this, "", courseBean.getId() + "");
                            bottomMenuDialog.dismiss();
                        } else {
                            bottomMenuDialog.dismiss();
                        }
                    }
                });
        bottomMenuDialog.show();
    }

    /**
     * The adapter calls this when a row asks for its manage menu, and it forwards to the
     * activity's showManageDialog.
     */
    private CourseManagerAdapter.IManageCourse iManageCourse = new CourseManagerAdapter.IManageCourse() {
        @Override
        public void showManageDialog(CourseBean courseBean) {
            ManageCourseActivity.this.showManageDialog(courseBean);
        }

    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            if (isChanged) {
                EventBus.getDefault().post(new UpdateCourseEvent());
            }
            // finish() has already run, so the key is not passed to the default handling.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
