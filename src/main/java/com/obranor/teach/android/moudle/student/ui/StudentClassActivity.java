/*
 * Shows the classes of the student passed as the serializable extra "student", loaded through the
 * presenter with that student's id. The add button opens JoinableClassActivity for the same
 * student. An UpdateStu event of type 1, any ClassEvent, or the retry button after a disconnect
 * reloads the list, with the loading indicator shown until onClassListResult dismisses it.
 */
package com.obranor.teach.android.moudle.student.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ClassBaseBean;
import com.obranor.teach.android.bean.ClassBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.StudentBean;
import com.obranor.teach.android.event.ClassEvent;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.UpdateStu;
import com.obranor.teach.android.moudle.classes.ui.JoinableClassActivity;
import com.obranor.teach.android.moudle.student.adapter.StudentClassAdapter;
import com.obranor.teach.android.moudle.student.presenter.impl.StudentClassPresenterImpl;
import com.obranor.teach.android.moudle.student.view.IStudentClassView;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentClassActivity extends BaseActivity implements IStudentClassView {
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.master_btn_img)
    ImageButton mBtnScan;
    @Bind(R.id.layout_recy)
    RecyclerView mRecy;
    private StudentClassAdapter mAdapter;
    private List<ClassBaseBean> classList;
    private StudentClassPresenterImpl mPresenter;
    /**
     * Starts as "" so the title and the intent extra are never null when the profile has no name.
     */
    private String stuName = "";
    /**
     * Stays null when the intent has no "student" extra. The adapter and presenter are then never
     * created, which disconnect and the event handlers check for.
     */
    private StudentBean.DataBeanX.DataBean userDataBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title_recy);
        EventBus.getDefault().register(this);
        // Shown before the request is made in initData. It is dismissed in onClassListResult.
        showLoading();
        initData();
    }

    private void initData() {
        mBtnBack.setVisibility(View.VISIBLE);
        mBtnScan.setImageResource(R.mipmap.icon_add);
        mBtnScan.setVisibility(View.VISIBLE);
        userDataBean = (StudentBean.DataBeanX.DataBean) getIntent().getSerializableExtra("student");
        if (userDataBean != null) {
            if (userDataBean.getUserProfile() != null) {
                StudentBean.DataBeanX.DataBean.UserProfileBean userProfile = userDataBean.getUserProfile();
                stuName = userProfile.getName() == null ? "" : userProfile.getName();
            }
            // stuName is set only when the student has a profile with a name. The adapter also
            // receives it, along with the id as a string.
            mTitle.setText(stuName + "的" + getResources().getString(R.string.class_string));
            classList = new ArrayList<>();
            mAdapter = new StudentClassAdapter(R.layout.item_parent_manager, classList, stuName, userDataBean.getId() + "");
            // The offline check runs before the request below. The disconnected message replaces
            // the empty view, and the request is still sent.
            if (!SystemUtil.isNetworkConnected()) {
                disconnect();
            }
            mRecy.setAdapter(mAdapter);
            mRecy.setLayoutManager(new LinearLayoutManager(this));
            mPresenter = new StudentClassPresenterImpl(this);
            mPresenter.getClassList(this, this, "", userDataBean.getId() + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        disconnect();
    }

    private void disconnect() {
        // No adapter exists when no student was passed, so there is no list to show the message
        // in.
        if (mAdapter == null) return;
        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.dis_conn_text)));
        AdapterEmptyViewUtil.getmFreshBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                // Retry repeats the same class-list request for the same student id.
                mPresenter.getClassList(StudentClassActivity.this, StudentClassActivity.this, "", userDataBean.getId() + "");
            }
        });
    }

    @OnClick({R.id.master_btn_back, R.id.master_btn_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_img:
                Intent intent = new Intent(this, JoinableClassActivity.class);
                // The id is passed as the bean returns it, while presenter calls receive it as a
                // string.
                intent.putExtra("studentId", userDataBean.getId());
                // The name is the one resolved in initData.
                intent.putExtra("studentName", stuName);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onClassListResult(ClassBean classBean) {
        dismissLoading();
        switch (classBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                // The old rows are cleared first, so a reload never shows duplicates. An empty
                // reply sets the empty-class message and then gives the adapter an empty list.
                if (classList != null && classList.size() != 0) {
                    classList.clear();
                }
                if (classBean.getData() != null && classBean.getData().size() != 0) {
                    classList.addAll(classBean.getData());
                } else {
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.class_list_student_empty)));
                }
                mAdapter.setNewData(classList);
                break;
            default:
                // On failure the message for the code is shown and the current list stays as it
                // was.
                ToastUtil.shortShow(TipsUtil.getTipsString(classBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onLeaveClass(ResultBean resultBean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdate(UpdateStu updateStu) {
        // Only type 1 triggers a reload. The null check skips screens opened without a student.
        if (updateStu.getType() == 1 && mPresenter != null) {
            showLoading();
            mPresenter.getClassList(this, this, "", userDataBean.getId() + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateAddClass(ClassEvent classEvent) {
        // Any ClassEvent reloads the list, with the same guard against a missing presenter.
        if (mPresenter == null) return;
        showLoading();
        mPresenter.getClassList(this, this, "", userDataBean.getId() + "");
    }
}
