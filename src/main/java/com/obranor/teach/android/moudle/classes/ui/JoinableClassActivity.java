/*
 * Shows a list of classes for one student, where ticking a class joins the student to it and
 * unticking removes the student after a confirmation dialog. onCreate reads the intent extras and
 * builds the adapter, then asks the presenter for either the schedule list or the student's class
 * list. The presenter answers through the IJoinableClassView callbacks, which refill the adapter
 * or show an empty or offline view. Selection changes arrive as MulSelectionEvent on the EventBus,
 * and the chosen position and flag are held until the join or leave result returns. On success
 * they are stored in clickSectionMap, handed to the adapter, and UpdateClassListEvent and
 * ClassEvent are posted for other subscribers.
 */
package com.obranor.teach.android.moudle.classes.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ClassDetailBean;
import com.obranor.teach.android.bean.ClassListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.event.ClassEvent;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.MulSelectionEvent;
import com.obranor.teach.android.event.UpdateClassListEvent;
import com.obranor.teach.android.moudle.classes.adapter.JoinableClassAdapter;
import com.obranor.teach.android.moudle.classes.presenter.impl.JoinableClassPresenterImpl;
import com.obranor.teach.android.moudle.classes.view.IJoinableClassView;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JoinableClassActivity extends BaseActivity implements IJoinableClassView {
    @Bind(R.id.master_btn_back)
    ImageView masterBtnBack;
    @Bind(R.id.master_btn_update)
    TextView btnSave;
    @Bind(R.id.master_title)
    TextView masterTitle;
    @Bind(R.id.layout_recy)
    RecyclerView mRecy;
    private JoinableClassAdapter mAdapter;
    private List<ClassDetailBean> dataBeanList;
    /**
     * Read from the intent: true loads the schedule list and gives the adapter classId, false
     * loads the class list for studentId and gives it the selection map instead.
     */
    private boolean isSchedule;
    /**
     * Defaults to -1 when the intent carries no studentId, and in non-schedule mode that value
     * skips the list request entirely.
     */
    private int studentId;
    private String studentName;
    private int classId;
    private JoinableClassPresenterImpl mPresenter;
    /**
     * Position and add-or-remove flag of the latest MulSelectionEvent, kept until that event's
     * join or leave result arrives.
     */
    private int clickPosition;
    private boolean isCheck;
    /**
     * Maps each clicked position to whether its last successful request left it selected (join
     * true, leave false), and a later result for the same position overwrites the earlier one.
     */
    private TreeMap<Integer, Boolean> clickSectionMap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title_recy);
        // Registered before any request is sent so both subscriber methods receive events for the
        // activity's whole life, and onDestroy unregisters it.
        EventBus.getDefault().register(this);

        isSchedule = getIntent().getBooleanExtra("isSchedule", false);
        classId = getIntent().getIntExtra("classId", 0);
        studentId = getIntent().getIntExtra("studentId", -1);
        studentName = getIntent().getStringExtra("studentName");
        // The loading dialog opened here is closed by each list callback, or straight away by
        // requestData when there is no student.
        showLoading();
        initUI();
        requestData();
    }

    private void requestData() {
        // A new presenter is created on every call, including retries from the offline view, and
        // the join and leave calls use the most recent one.
        mPresenter = new JoinableClassPresenterImpl(this);
        if (!isSchedule) {
            if (studentId != -1) {
                // The student id is sent as its decimal string, for example 42 becomes "42", and
                // the reply comes back through onHaveClassList.
                mPresenter.sendHaveClassList(this, this, "", studentId + "");
            } else {
                // With no student there is nothing to load, so loading is closed and the list
                // stays empty.
                dismissLoading();
            }
        } else {
            // Schedule mode loads without the student id, and its reply comes back through
            // onScheduleClassList.
            mPresenter.getScheduleClassList(this, this, "");
        }
    }

    private void initUI() {
        masterBtnBack.setVisibility(View.VISIBLE);
        masterTitle.setText(getResources().getString(R.string.choose_class_txt));
        dataBeanList = new ArrayList<>();
        if (isSchedule) {
            // Schedule mode gives the adapter classId, and the other branch passes clickSectionMap
            // in its place.
            mAdapter = new JoinableClassAdapter(R.layout.item_parent_manager, dataBeanList, studentId, isSchedule, classId);
        } else {
            mAdapter = new JoinableClassAdapter(R.layout.item_parent_manager, dataBeanList, studentId, isSchedule, clickSectionMap);
        }
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        clickSectionMap = new TreeMap<>();
        // When there is no network at start, the disconnect message with a retry button is set as
        // the empty view, and onCreate still calls requestData right afterwards.
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }
    }

    /**
     * Also handles DisconnectEvent posted elsewhere, delivered on the main thread because it
     * changes the adapter's views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        disconnect();
    }

    private void disconnect() {
        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.dis_conn_text)));
        // The refresh button is fetched after makeEmptyView has run, and tapping it calls
        // requestData again with the same branch choice as at start.
        AdapterEmptyViewUtil.getmFreshBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    @Override
    public void onHaveClassList(ClassListBean resultBean) {
        // Only the success code touches the list, and any other code shows a TipsUtil toast and
        // keeps the current rows.
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                if (resultBean.getData() != null) {
                    // Clearing and notifying before addData means a reload, such as a retry,
                    // replaces the old rows instead of appending to them.
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                    mAdapter.addData(resultBean.getData().getData());
                }
                // This check runs even when the response had no data, so a successful but empty
                // reply still ends on an empty view.
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    // The empty text depends on whether a teacher id is stored: with none the
                    // general message is shown, otherwise the teacher-specific one.
                    if (SharedPreferenceUtil.getTeacherId() == null) {
                        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.select_class_list_empty)));
                    } else {
                        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.teacher_select_class_list_empty)));
                    }
                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        // Loading is dismissed on every outcome, success or error.
        dismissLoading();
    }

    @Override
    public void onScheduleClassList(ClassListBean classBean) {
        // Same flow as onHaveClassList, except that the empty view always uses the general
        // message.
        switch (classBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                if (classBean.getData() != null) {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                    mAdapter.addData(classBean.getData().getData());
                }
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.select_class_list_empty)));
                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(classBean.getResultCode()));
                break;
        }
        dismissLoading();
    }

    @Override
    public void onSingleStuJoinClassResult(ResultBean resultBean) {
        dismissLoading();
        // Join and leave results both read clickPosition and isCheck. The loading dialog keeps
        // another row from being tapped until the result is in, so they still hold its request's.
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                EventBus.getDefault().post(new UpdateClassListEvent());
                EventBus.getDefault().post(new ClassEvent());
                // The map is written only on success, so a failed join leaves the adapter's
                // selection as it was. For example, joining at position 3 stores 3 → true.
                clickSectionMap.put(clickPosition, isCheck);
                mAdapter.setSelectMap(clickSectionMap);
                break;
            // Result code 53 shows the class_stu_count_is_max text instead of the generic TipsUtil
            // message.
            case 53:
                ToastUtil.shortShow(getString(R.string.class_stu_count_is_max));
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onMulStuJoinClassResult(ResultBean resultBean) {

    }

    @Override
    public void onLeaveClassResult(ResultBean resultBean) {
        dismissLoading();
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                EventBus.getDefault().post(new UpdateClassListEvent());
                EventBus.getDefault().post(new ClassEvent());
                // Here isCheck is always false, because leaveClass is only sent for an unticked
                // row, so leaving position 3 stores 3 → false.
                clickSectionMap.put(clickPosition, isCheck);
                mAdapter.setSelectMap(clickSectionMap);
                break;
            case 53:
                ToastUtil.shortShow(getString(R.string.class_stu_count_is_max));
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectClassList(final MulSelectionEvent event) {
        // Both fields are set before any dialog or request, so the later result handler reads this
        // event's position and flag.
        isCheck = event.isAdd();
        clickPosition = event.getPosition();
        // Adding a class sends the join request at once, while removing one first asks for
        // confirmation.
        if (isCheck) {
            showLoading();
            mPresenter.singleStudentJoinClasses(this, this, "", event.getId() + "", studentId + "");
        } else {
            // Only the confirm button sends a request, so cancelling leaves the map and the
            // adapter's selection unchanged.
            SweetAlertDialog warnDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
            warnDialog.setTitleText(getString(R.string.cancel_choose_class))
                    .setContentText(getString(R.string.confirm) + "将" + studentName + "移除" + event.getName())
                    .setCancelText(getString(R.string.cancel))
                    .setConfirmText(getString(R.string.confirm))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // The alert closes before the loading dialog opens, and the outcome
                            // then arrives through onLeaveClassResult.
                            sweetAlertDialog.dismiss();
                            showLoading();
                            mPresenter.leaveClass(JoinableClassActivity.this, JoinableClassActivity.this, "", event.getId() + "", studentId + "");
                        }
                    });
            warnDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events posted after destruction no longer
        // reach this activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.master_btn_back)
    public void onViewClicked(View view) {
        // The back button is the only view bound to this handler, and it closes the activity.
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
        }
    }
}
