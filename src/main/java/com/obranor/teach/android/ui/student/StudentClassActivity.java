/*
 * Lists the classes of the student passed in the "student" extra and lets the user open a screen
 * to join more. onCreate registers with EventBus and starts a load through
 * StudentClassPresenterImpl. The reply arrives in onClassListResult and refills one list shared
 * with the adapter. Network loss shows an offline empty view with a refresh button. UpdateStu
 * events of type 1 and any ClassEvent trigger the same reload, which passes the student id as
 * text. onDestroy undoes the registration.
 */
package com.obranor.teach.android.ui.student;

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
import com.obranor.teach.android.bean.ClassBaseBean;
import com.obranor.teach.android.bean.ClassBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.StudentBean;
import com.obranor.teach.android.event.ClassEvent;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.UpdateStu;
import com.obranor.teach.android.presenter.student.impl.StudentClassPresenterImpl;
import com.obranor.teach.android.ui.classes.JoinableClassActivity;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.student.IStudentClassView;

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
    private StudentClassPresenterImpl mPresenter;
    private List<ClassBaseBean> classList;
    private StudentBean.DataBeanX.DataBean userDataBean;
    private String stuName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title_recy);
        EventBus.getDefault().register(this);
        showLoading();
        initData();
    }

    private void initData() {
        mBtnBack.setVisibility(View.VISIBLE);
        mBtnScan.setImageResource(R.mipmap.icon_add);
        mBtnScan.setVisibility(View.VISIBLE);
        // Without a student extra nothing below runs, so adapter and presenter stay null;
        // disconnect and the event handlers check for that before using them.
        userDataBean = (StudentBean.DataBeanX.DataBean) getIntent().getSerializableExtra("student");
        if (userDataBean != null) {//判空后执行操作
            if (userDataBean.getUserProfile() != null) {
                StudentBean.DataBeanX.DataBean.UserProfileBean userProfile = userDataBean.getUserProfile();
                stuName = userProfile.getName();
            }
            // stuName stays null when the student has no profile; the title is that name, then 的,
            // then the class label.
            mTitle.setText(stuName + "的" + getResources().getString(R.string.class_string));
            classList = new ArrayList<>();
            // The adapter also gets the name and student id, and it is built before the network
            // check so that disconnect can set its empty view.
            mAdapter = new StudentClassAdapter(R.layout.item_parent_manager, classList, stuName, userDataBean.getId() + "");
            //网络不可用时在初始化adapter的时候给一个友好提示
            if (!SystemUtil.isNetworkConnected()) disconnect();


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

    /**
     * 处理adapter 空布局的 点击事件
     */

    private void disconnect() {
        // Returns early when initData built no adapter, as when no student extra arrived.
        if (mAdapter == null) return;
        //当前网络不可用
        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.dis_conn_text)));
        // The refresh button shows the loader and repeats the same getClassList call as initData.
        AdapterEmptyViewUtil.getmFreshBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                mPresenter.getClassList(StudentClassActivity.this, StudentClassActivity.this, "", userDataBean.getId() + "");
            }
        });
    }

    @OnClick({R.id.master_btn_back, R.id.master_btn_img})
    public void onViewClicked(View view) {
        // Both header buttons land here through the binder; the add button hands the student id to
        // JoinableClassActivity as "studentId".
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_img:
                Intent intent = new Intent(this, JoinableClassActivity.class);
                intent.putExtra("studentId", userDataBean.getId());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onClassListResult(ClassBean classBean) {
        dismissLoading();
        // Result code 1 is the only case that updates the list; any other code is shown as a toast
        // through TipsUtil.
        switch (classBean.getResultCode()) {
            case 1:
                // Clearing before refilling keeps reloads from stacking: a load of 3 classes
                // followed by a reload returning 2 leaves 2 rows, not 5.
                if (classList != null && classList.size() != 0) {
                    classList.clear();
                }
                if (classBean.getData() == null || classBean.getData().size() == 0) {
                    // With no data, the list stays empty and the adapter shows the empty-class
                    // message.
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.class_list_student_empty)));
                } else classList.addAll(classBean.getData());
                // The same list instance is handed back, so the adapter and this activity keep
                // sharing one list.
                mAdapter.setNewData(classList);
                break;
            default:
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
        // Pairs with the register in onCreate; without it the bus would keep delivering events to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 退出班级刷新
     *
     * @param updateStu
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdate(UpdateStu updateStu) {
        // Only type 1 triggers a reload; the mPresenter check skips it when initData never set up
        // the screen.
        if (updateStu.getType() == 1 && mPresenter != null) {
            showLoading();
            mPresenter.getClassList(this, this, "", userDataBean.getId() + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateAddClass(ClassEvent classEvent) {
        // Every ClassEvent reloads the list, unlike UpdateStu, which is filtered by type.
        if (mPresenter == null) return;
        showLoading();
        mPresenter.getClassList(this, this, "", userDataBean.getId() + "");
    }
}
