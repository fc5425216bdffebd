/*
 * Shows the school's classrooms in a RecyclerView and opens AddClassRoomActivity from the header
 * add button. On creation it builds a presenter and an adapter over an empty list, then asks the
 * presenter for the list; the presenter answers through onClassRoomList. EventBus events drive the
 * rest of the screen. A DisconnectEvent swaps in a retry empty view, and an
 * UpdateClassRoomListEvent re-requests the list using the school id stored by the last requestData
 * call.
 */
package com.obranor.teach.android.ui.classroom;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.adapter.ClassRoomManagerAdapter;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.UpdateClassRoomListEvent;
import com.obranor.teach.android.presenter.classes.impl.ClassRoomManagerPresenterImpl;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.classes.IClassRoomManagerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassRoomManagerActivity extends BaseActivity implements IClassRoomManagerView {


    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.master_btn_img)
    ImageButton mBtnScan;

    @Bind(R.id.layout_recy)
    RecyclerView mRecy;


    private ClassRoomManagerPresenterImpl mPresenter;
    private ClassRoomManagerAdapter mAdapter;
    private List<ClassRoomListBean.DataBean> classRoomList;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are read straight after this call, so binding must have completed by the
        // time the layout is set.
        setContentView(R.layout.layout_title_recy_margin);
        // Registration is needed for the two @Subscribe handlers below and is undone in onDestroy.
        EventBus.getDefault().register(this);
        mBtnBack.setVisibility(View.VISIBLE);
        mBtnScan.setImageResource(R.mipmap.icon_add);
        mBtnScan.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.classroom_manager);
        mPresenter = new ClassRoomManagerPresenterImpl(this);
        classRoomList = new ArrayList<>();
        // The adapter starts over the empty classRoomList; each onClassRoomList call later refills
        // it through the adapter's own data.
        mAdapter = new ClassRoomManagerAdapter(R.layout.item_activity_classroom_manager_recy, classRoomList);
        // When already offline, the retry empty view is installed first, but the request below is
        // still sent.
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        // The spinner shown here is hidden in onClassRoomList or by dealDisconnet.
        showLoading();
        requestData();
    }

    /**
     * MAIN thread mode lets the handler touch the loading dialog and adapter even when the event
     * is posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent disconnectEvent) {
        dismissLoading();
        disconnect();
    }

    /**
     * Kept as a field so getUpdateMsg can reuse the value from the last requestData; it stays null
     * until a school string with a first part has been read.
     */
    private String schoolId;

    /**
     * The empty view shows the disconnect text with a refresh button, and tapping it calls
     * requestData again without showing the spinner.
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
        // The stored school string is treated as comma-separated with the id first. For example,
        // "12,North" gives "12" and "12" gives "12". A lone "," splits to an empty array, so
        // indexing throws, the exception is caught, and schoolId keeps its old value.
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            try {
                schoolId = schoolInfo.split(",")[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mPresenter.getClassRoomList(this, this, "", schoolId);
    }


    @OnClick({R.id.master_btn_back, R.id.master_btn_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_img:
                Intent toScanCode = new Intent(this, AddClassRoomActivity.class);
                startActivity(toScanCode);
                break;
        }
    }

    /**
     * Result code 1 means success and any other code is turned into a toast message. The spinner
     * is dismissed in both cases.
     */
    @Override
    public void onClassRoomList(ClassRoomListBean classRoomListBean) {
        switch (classRoomListBean.getResultCode()) {
            case 1:
                // The old rows are cleared first, so a refresh after UpdateClassRoomListEvent
                // replaces the list instead of appending duplicates.
                if (mAdapter.getData() != null) {
                    mAdapter.getData().clear();
                }
                mAdapter.addData(classRoomListBean.getData());
                // An empty result falls back to a single-column list with the empty message. Any
                // rooms switch to a two-column grid, so five rooms fill three rows with the last
                // row half full.
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    mRecy.setLayoutManager(new LinearLayoutManager(this));
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.classroom_list_empty)));
                } else {
                    mRecy.setLayoutManager(new GridLayoutManager(this, 2));
                    // setPadding takes pixels, so the 8-pixel side margin shrinks on dense
                    // screens.
                    mRecy.setPadding(8, 0, 8, 0);
                }
                break;
            default: {
                ToastUtil.shortShow(TipsUtil.getTipsString(classRoomListBean.getResultCode()));
            }
            break;

        }
        dismissLoading();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate, so no events are delivered
        // to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Re-requests using the stored schoolId without re-reading preferences and without showing the
     * spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateMsg(UpdateClassRoomListEvent event) {
        mPresenter.getClassRoomList(this, this, "", schoolId);
    }
}
