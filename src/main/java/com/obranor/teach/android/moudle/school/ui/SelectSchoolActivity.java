/*
 * Lists schools as teacher roles for the user to choose from, using SelectSchoolAdapter over a
 * list passed in as "schoolList". Two intent flags, noSchoolJump and isSettings, decide whether
 * the back button shows, what the back key does, and whether onResume reloads the list through
 * TeacherRolePresenterImpl. The presenter reports through onTeacherRoleListResult, which saves the
 * roles and replaces the adapter's rows. EventBus events also trigger a reload or reapply
 * back-button visibility.
 */
package com.obranor.teach.android.moudle.school.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.App;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.TeacherRoleBean;
import com.obranor.teach.android.bean.TeacherRoleListBean;
import com.obranor.teach.android.event.RefreshSchoolListEvent;
import com.obranor.teach.android.event.UpdateSelectSchoolEvent;
import com.obranor.teach.android.moudle.school.adapter.SelectSchoolAdapter;
import com.obranor.teach.android.moudle.teacher.presenter.impl.TeacherRolePresenterImpl;
import com.obranor.teach.android.moudle.teacher.view.ITeacherRoleView;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectSchoolActivity extends BaseActivity implements ITeacherRoleView {

    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.master_btn_back)
    ImageView mMasterBackBtn;
    @Bind(R.id.layout_recy)
    RecyclerView mRecy;

    private TeacherRolePresenterImpl mTeacherRolePresenter;

    private SelectSchoolAdapter mAdapter;

    private boolean isSettings;
    private List<TeacherRoleBean> roleList;
    private boolean noSchoolJump;
    private boolean isComePush;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title_recy);
        EventBus.getDefault().register(this);
        isSettings = getIntent().getBooleanExtra("isSettings",false);
        // "schoolList" may be absent; a null result is replaced by an empty list below, so the
        // adapter is never built on null.
        roleList = (List<TeacherRoleBean>) getIntent().getSerializableExtra("schoolList");
        mTitle.setText(getString(R.string.choose_school));
        noSchoolJump = getIntent().getBooleanExtra("noSchoolJump",false);
        isComePush = getIntent().getBooleanExtra("isComePush", false);
        // The back button shows when noSchoolJump or isSettings is set and is hidden otherwise;
        // joinToThis reapplies this rule.
        if (noSchoolJump){
            mMasterBackBtn.setVisibility(View.VISIBLE);
        }else {
            if (isSettings){
                mMasterBackBtn.setVisibility(View.VISIBLE);
            }else {
                mMasterBackBtn.setVisibility(View.GONE);
            }
        }
        if (roleList == null){
            roleList = new ArrayList<>();
        }
        mAdapter = new SelectSchoolAdapter(R.layout.item_course_manager, roleList,isSettings);
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        // The presenter gets this activity as its view, so its results arrive in
        // onTeacherRoleListResult.
        mTeacherRolePresenter = new TeacherRolePresenterImpl(this);
    }

    /**
     * Counts resumes in the default mode only. First resume: openNum is 0, so no request is made
     * and it becomes 1. Each later return finds 1 or more and reloads.
     */
    private int openNum = 0;
    @Override
    protected void onResume() {
        if (isSettings){
            showLoading();
            mTeacherRolePresenter.getTeacherRoleList(this, this, "");
        } else if (noSchoolJump) {
            //noschool的选择学校是需要更新的
            showLoading();
            mTeacherRolePresenter.getTeacherRoleList(this, this, "");
        } else {//首次进入时不请求，之后每次返回都重新请求
            if (openNum != 0) {
                showLoading();
                mTeacherRolePresenter.getTeacherRoleList(this, this, "");
            }
            openNum++;
        }
        // This request is made in addition to any above and shows no loading indicator.
        if (isComePush){//如果是推送进的，就重新加载
            mTeacherRolePresenter.getTeacherRoleList(this, this, "");
        }
        // super.onResume runs after the requests are issued.
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSchoolList(RefreshSchoolListEvent refreshSchoolListEvent){
        mTeacherRolePresenter.getTeacherRoleList(this, this, "");
    }

    /**
     * A separate flag from NoSchoolActivity's, reset by mHandler two seconds after the first back
     * press.
     */
    private static boolean isExit=false;
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };
    /**
     * From the no-school screen, back finishes this screen. In the default mode, back arms the
     * double-press exit. From settings, keys get default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event){
        boolean result = false;
        // The back check reads the event's key code rather than keyCode, and both handled branches
        // return false.
        if (!isSettings){
            if (noSchoolJump){
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return result;
                }
            }else {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    exit();
                    return result;
                }
            }
        }
        result=super.onKeyDown(keyCode, event);
        return result;
    }

    /**
     * Trace: the first back press arms the flag and shows the toast; a second press within two
     * seconds calls exitApp; a press after the reset arms it again.
     */
    private void exit() {
        if(isExit == false ) {
            isExit = true;
            ToastUtil.shortShow(getResources().getString(R.string.click_again_exit));
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            App.getInstance().exitApp();
        }
    }

    @OnClick(R.id.master_btn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void joinToThis(UpdateSelectSchoolEvent updateSelectSchoolEvent){
        if (noSchoolJump){
            // Reapplies the onCreate visibility rule from the current flags.
            mMasterBackBtn.setVisibility(View.VISIBLE);
        }else {
            if (isSettings){
                mMasterBackBtn.setVisibility(View.VISIBLE);
            }else {
                mMasterBackBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 教师角色列表的返回结果
     */
    @Override
    public void onTeacherRoleListResult(TeacherRoleListBean teacherRoleListBean) {

        // Only the success code updates the list; any other code leaves the rows unchanged.
        switch (teacherRoleListBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:

                // The role list is saved before the rows are replaced.
                SharedPreferenceUtil.saveTeacherRole(teacherRoleListBean);
                //加载学校列表
                if (mAdapter.getData() != null){
                    // Clearing first replaces the rows instead of appending. With 3 rows shown and
                    // 2 returned, the list goes to 0, then 2.
                    mAdapter.getData().clear();
                }
                // After the clear, a non-null list always has size 0, so the empty view is set on
                // every success before the new rows are added.
                if ((mAdapter.getData() == null || mAdapter.getData().size() == 0)) {
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.school_list_empty)));
                }
                mAdapter.addData(teacherRoleListBean.getData());
                break;

        }
        // Loading is dismissed for every result code, not only success.
        dismissLoading();
    }
}
