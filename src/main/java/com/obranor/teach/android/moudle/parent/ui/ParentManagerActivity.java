/*
 * Lists a student's parents and lets the viewer add a parent or dial one. The screen registers on
 * EventBus in onCreate and unregisters in onDestroy. While registered, it takes Intents posted by
 * AddParentActivity to add or replace an entry, and CallPhoneEvents that open the dialer once
 * CALL_PHONE is granted. Every finish posts a ParentListEvent with the current list.
 */
package com.obranor.teach.android.moudle.parent.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ParentBean;
import com.obranor.teach.android.bean.StudentBean;
import com.obranor.teach.android.event.CallPhoneEvent;
import com.obranor.teach.android.event.ParentListEvent;
import com.obranor.teach.android.moudle.parent.adapter.ParentManagerAdapter;
import com.obranor.teach.android.utils.permission.AfterPermissionGranted;
import com.obranor.teach.android.utils.permission.EasyPermissions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParentManagerActivity extends BaseActivity {

    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.master_btn_img)
    ImageButton mBtnAdd;
    @Bind(R.id.layout_recy)
    RecyclerView mRecy;
    private List<ParentBean> parentList;
    private boolean isStu;//学生端还是老师端
    private boolean controlAble;//能不能编辑修改
    private String parents = "";
    private String currentPhone;
    private ParentManagerAdapter mAdapter;
    private StudentBean.DataBeanX.DataBean userDataBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title_recy);
        // Registration must come before the add screen is opened so that its posted Intent reaches
        // getAddMsg.
        EventBus.getDefault().register(this);
        mBtnBack.setVisibility(View.VISIBLE);
        controlAble = getIntent().getBooleanExtra("controlAble", false);
        getIntent().getStringExtra("stuName");
        mTitle.setText(getResources().getString(R.string.contact_phone));
        isStu = getIntent().getBooleanExtra("isStu", false);
        if (controlAble) {
            mBtnAdd.setImageResource(R.mipmap.icon_add);
            mBtnAdd.setVisibility(View.VISIBLE);
        } else {
            mBtnAdd.setVisibility(View.GONE);
        }
        parentList = (List<ParentBean>) getIntent().getSerializableExtra("stu_pList");
        // A student viewer's list is used as passed, and the student bean is read for the adapter;
        // a teacher viewer gets an empty list when none was passed.
        if (isStu) {//转递过来的是userBean
            userDataBean = (StudentBean.DataBeanX.DataBean) getIntent().getSerializableExtra("stuDetail");
        } else {
            if (parentList == null) {
                parentList = new ArrayList<>();

            } else {
                // A teacher opening with a non-empty list and no isCreateStudent flag finishes at
                // once, which still posts the list. This is what happens when AddParentActivity
                // opens this screen with its one new parent.
                boolean isCreateStudent = getIntent().getBooleanExtra("isCreateStudent", false);
                if (parentList.size() > 0 && !isCreateStudent) {
                    finish();
                }
            }
        }
        mAdapter = new ParentManagerAdapter(R.layout.item_parent_manager, parentList, isStu, userDataBean, controlAble);
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(this));

    }

    @OnClick({R.id.master_btn_back, R.id.master_btn_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_img:
                // Only a student viewer passes the student and current list on, so that the add
                // screen saves through its presenter; a teacher's add screen posts its result back
                // here instead.
                Intent intent = new Intent(this, AddParentActivity.class);
                if (isStu) {
                    intent.putExtra("stuDetail", userDataBean);
                    intent.putExtra("stu_pList", (Serializable) parentList);
                    intent.putExtra("isStu", true);
                } else
                    intent.putExtra("isStu", false);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void finish() {
        // Posting before super.finish hands the caller the list, including changes from getAddMsg,
        // however the screen closes.
        EventBus.getDefault().post(new ParentListEvent(parentList));
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every Intent posted on the default bus, on the main thread. An update replaces the
     * entry at updateIndex; otherwise the bean is appended, so a new parent on a list of two
     * becomes the third row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddMsg(Intent data) {
        ParentBean parentBean = (ParentBean) data.getSerializableExtra("parentBean");
        boolean isUpdate = data.getBooleanExtra("isUpdate", false);
        int index = data.getIntExtra("updateIndex", -1);
        if (isUpdate)
            parentList.set(index, parentBean);
        else
            parentList.add(parentBean);
        mAdapter.setNewData(parentList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void askCallPhone(CallPhoneEvent event) {
        // The number is kept in a field because EasyPermissions may run phoneTask again later,
        // with no event at hand.
        currentPhone = event.getPhone();
        phoneTask();
    }

    @AfterPermissionGranted(122)
    public void phoneTask() {
        // Opens the dialer with "tel:" plus the number, as in "tel:123456". Without the permission
        // it asks under code 122, and the annotation re-runs this method once access is granted.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            Intent mIntent = new Intent(Intent.ACTION_DIAL);
            mIntent.setData(Uri.parse("tel:" + currentPhone));
            startActivity(mIntent);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_phone),
                    122, Manifest.permission.CALL_PHONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions needs this result so that a granted 122 request re-invokes phoneTask.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
