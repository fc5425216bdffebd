/*
 * Shows a student's parents in a RecyclerView and lets the user add a parent or dial one. The list
 * comes from the stu_pList extra and is kept in parentList, and the adapter receives that same
 * object. New or edited parents arrive as Intent events from AddParentActivity and are written
 * into that list. The activity is registered on EventBus from onCreate to onDestroy, and each
 * finish posts a ParentListEvent with the current list.
 */
package com.obranor.teach.android.ui.parent;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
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
import com.obranor.teach.android.adapter.ParentManagerAdapter;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ParentBean;
import com.obranor.teach.android.bean.StudentBean;
import com.obranor.teach.android.event.CallPhoneEvent;
import com.obranor.teach.android.event.ParentListEvent;
import com.obranor.teach.android.utils.permission.AfterPermissionGranted;
import com.obranor.teach.android.utils.permission.EasyPermissions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParentManagerActivity extends BaseActivity {

    @Bind(R.id.layout_recy)
    RecyclerView mRecy;

    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;

    @Bind(R.id.master_title)
    TextView mTitle;

    @Bind(R.id.master_btn_img)
    ImageButton mBtnAdd;

    private List<ParentBean> parentList;

    private ParentManagerAdapter mAdapter;

    private String parents = "";

    /**
     * When true the add button is shown; the flag is also passed to the adapter.
     */
    private boolean controlAble;
    private StudentBean.DataBeanX.DataBean userDataBean;
    private boolean isStu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title_recy);
        EventBus.getDefault().register(this);
        mBtnBack.setVisibility(View.VISIBLE);
        controlAble = getIntent().getBooleanExtra("controlAble",false);
        String sName = getIntent().getStringExtra("stuName");
        // With a name, the title is the name joined to the parent label; a null or empty name
        // shows the label alone.
        if (sName != null && !"".equals(sName)) {
            mTitle.setText(sName + "的" + getResources().getString(R.string.parent));
        } else {
            mTitle.setText(getResources().getString(R.string.parent));
        }
        isStu = getIntent().getBooleanExtra("isStu",false);
        if (controlAble) {
            mBtnAdd.setImageResource(R.mipmap.icon_add);
            mBtnAdd.setVisibility(View.VISIBLE);
        } else {
            mBtnAdd.setVisibility(View.GONE);
        }
        parentList = (List<ParentBean>) getIntent().getSerializableExtra("stu_pList");
        // For a student only the student record is read, and parentList stays whatever the extra
        // held. Otherwise a missing list becomes an empty one, and a non-empty list closes the
        // screen at once unless isCreateStudent is set, so finish posts that list straight back.
        if (isStu) {
            userDataBean = (StudentBean.DataBeanX.DataBean) getIntent().getSerializableExtra("stuDetail");
        } else {
            if (parentList == null) {
                parentList = new ArrayList<>();
            } else {
                boolean isCreateStudent = getIntent().getBooleanExtra("isCreateStudent",false);
                if (parentList.size() > 0 && !isCreateStudent) {
                    finish();
                }

            }
        }
        // The adapter receives the same list object that getAddMsg later changes and passes again
        // through setNewData.
        mAdapter = new ParentManagerAdapter(R.layout.item_parent_manager, parentList,isStu,userDataBean,controlAble);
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
                Intent intent = new Intent(this,AddParentActivity.class);
                // Only the student path gives AddParentActivity the record and list it uses for
                // the presenter; otherwise that activity posts its result back as an event.
                if (isStu) {
                    intent.putExtra("stuDetail",userDataBean);
                    intent.putExtra("stu_pList", (Serializable) parentList);
                    intent.putExtra("isStu",true);
                } else {
                    intent.putExtra("isStu",false);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void finish() {
        // Each exit, from the back button or from onCreate, posts the current list before closing;
        // in the student path this list can be null if the extra was missing.
        EventBus.getDefault().post(new ParentListEvent(parentList));
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddMsg(Intent data) {
        ParentBean parentBean = (ParentBean) data.getSerializableExtra("parentBean");
        boolean isUpdate = data.getBooleanExtra("isUpdate",false);
        int index = data.getIntExtra("updateIndex",-1);
        if (isUpdate) {
            parentList.set(index, parentBean);
        } else {
            parentList.add(parentBean);
        }
        mAdapter.setNewData(parentList);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void askCallPhone(CallPhoneEvent event) {
        phoneTask(event.getPhone());
    }

    @AfterPermissionGranted(122)
    public void phoneTask(String phone) {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            Intent mIntent = new Intent(Intent.ACTION_DIAL);
            mIntent.setData(Uri.parse("tel:" + phone));
            startActivity(mIntent);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_phone),
                    122, Manifest.permission.CALL_PHONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
