/*
 * Shows the classes of one student passed in as the student extra. initData builds the list
 * adapter over classList and asks the presenter for that student's classes; onClassListResult
 * refills the same list or shows an empty view. EventBus events trigger reloads or a disconnect
 * view, so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.obranor.teach.android.ui;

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
import com.obranor.teach.android.adapter.StudentClassAdapter;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.model.bean.ClassBaseBean;
import com.obranor.teach.android.model.bean.ClassBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.model.bean.StudentBean;
import com.obranor.teach.android.model.event.ClassEvent;
import com.obranor.teach.android.model.event.DisconnectEvent;
import com.obranor.teach.android.model.event.UpdateStu;
import com.obranor.teach.android.presenter.impl.StudentClassPresenterImpl;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.IStudentClassView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentClassActivity extends BaseActivity implements IStudentClassView {
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_btn_img)
    ImageButton mBtnScan;
    @Bind(R.id.layout_recy)
    RecyclerView mRecy;
    @Bind(R.id.master_title)
    TextView mTitle;
    private List<ClassBaseBean> classList;
    private StudentClassAdapter mAdapter;
    private StudentClassPresenterImpl mPresenter;

    private StudentBean.DataBeanX.DataBean userDataBean;
    private String stuName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title_recy);
        EventBus.getDefault().register(this);
        // The loading indicator stays up until onClassListResult runs.
        showLoading();
        initData();
    }

    private void initData() {
        mBtnBack.setVisibility(View.VISIBLE);
        mBtnScan.setImageResource(R.mipmap.icon_add);
        mBtnScan.setVisibility(View.VISIBLE);
        userDataBean = (StudentBean.DataBeanX.DataBean) getIntent().getSerializableExtra("student");
        // Without the student extra nothing below runs, leaving mAdapter and mPresenter null for
        // the event handlers and clicks that use them.
        if (userDataBean != null) {
            if (userDataBean.getUserProfile() != null) {
                StudentBean.DataBeanX.DataBean.UserProfileBean userProfile = userDataBean.getUserProfile();
                stuName = userProfile.getName();
            }
            // The title is the student's name plus 的 and the class string, or just the class
            // string when no name was found.
            mTitle.setText((stuName != null ? stuName + "的" : "") + getResources().getString(R.string.class_string));
            classList = new ArrayList<>();
            // The adapter gets classList itself, so clearing and refilling that list in
            // onClassListResult changes what it shows; it also gets the student's name and id as
            // text.
            mAdapter = new StudentClassAdapter(R.layout.item_parent_manager,classList,stuName,userDataBean.getId()+"");
            // The offline check runs before mPresenter is assigned; this works because disconnect
            // only stores a click listener that reads mPresenter when pressed later.
            if (!SystemUtil.isNetworkConnected()) {
                disconnect();
            }
            mRecy.setAdapter(mAdapter);
            mRecy.setLayoutManager(new LinearLayoutManager(this));
            mPresenter = new StudentClassPresenterImpl(this);
            //获取该学生的班级列表
            mPresenter.getClassList(this, this, "", userDataBean.getId() + "");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        disconnect();
    }

    private void disconnect() {
        // Replaces the empty view with the disconnected message; the refresh button is read from
        // AdapterEmptyViewUtil right after makeEmptyView, and pressing it shows loading and
        // requests the list again.
        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this,getString(R.string.dis_conn_text)));
        AdapterEmptyViewUtil.getmFreshBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                mPresenter.getClassList(StudentClassActivity.this,StudentClassActivity.this,"",userDataBean.getId()+"");
            }
        });
    }

    @OnClick({R.id.master_btn_back, R.id.master_btn_img})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_img:
                intent = new Intent(this, JoinableClassActivity.class);
                intent.putExtra("studentId", userDataBean.getId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClassListResult(ClassBean classBean) {
        // Loading is dismissed first, so every result code closes the indicator.
        dismissLoading();
        switch (classBean.getResultCode()) {
            case 1:
                // Code 1 replaces the contents: the list is emptied, then filled from the
                // response, or, if the response data is null or empty, left empty with the
                // no-class message as the empty view.
                if (classList != null && classList.size() != 0)
                    classList.clear();
                if (classBean.getData() != null && classBean.getData().size() != 0) {
                    classList.addAll(classBean.getData());
                } else {
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this,getString(R.string.class_list_student_empty)));
                }
                //刷新班级列表适配器
                mAdapter.setNewData(classList);

                break;
            default:
                // Other codes keep the current list and only show a message from TipsUtil.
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
        // Only updates of type 1 cause a reload; other types are ignored.
        if (updateStu.getType() == 1) {
            showLoading();
            mPresenter.getClassList(this, this, "", userDataBean.getId() + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateAddClass(ClassEvent classEvent) {
        // Any ClassEvent reloads the list with the loading indicator shown, whatever the event
        // holds.
        showLoading();
        mPresenter.getClassList(this, this, "", userDataBean.getId() + "");
    }

}
