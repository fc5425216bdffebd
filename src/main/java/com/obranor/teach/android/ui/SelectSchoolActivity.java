/*
 * Lets the user pick a school from a role list, either at the start of a session or from settings.
 * The intent sets the mode: "schoolList" seeds the adapter, while "isSettings" and "noSchoolJump"
 * decide whether the back button shows and how the back key behaves. onResume reloads the list
 * through the presenter, and its answer lands in onRoleListResult, which replaces the adapter
 * contents and stores the new role list in the saved user info. EventBus events, received between
 * onCreate and onDestroy, either trigger a reload or re-apply the back-button visibility.
 */
package com.obranor.teach.android.ui;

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
import com.obranor.teach.android.adapter.SelectSchoolAdapter;
import com.obranor.teach.android.app.App;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.model.bean.LoginSucessBean;
import com.obranor.teach.android.model.bean.RoleListBean;
import com.obranor.teach.android.model.bean.RoleResultBean;
import com.obranor.teach.android.model.event.RefreshSchoolListEvent;
import com.obranor.teach.android.model.event.UpdateSelectSchoolEvent;
import com.obranor.teach.android.presenter.impl.SelectSchoolPresenterImpl;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.ISelectSchoolView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectSchoolActivity extends BaseActivity implements ISelectSchoolView {


    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.layout_recy)
    RecyclerView mRecy;
    @Bind(R.id.master_btn_back)
    ImageView mMasterBackBtn;
    private boolean isSettings;
    private SelectSchoolPresenterImpl mPresenter;
    //进入第几次
    private int openNum = 0;
    private List<RoleListBean> roleList;
    private SelectSchoolAdapter mAdapter;
    private boolean noSchoolJump;
    //双击退出标记
    private static boolean isExit = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title_recy);
        EventBus.getDefault().register(this);
        isSettings = getIntent().getBooleanExtra("isSettings", false);
        roleList = (List<RoleListBean>) getIntent().getSerializableExtra("schoolList");
        mTitle.setText(getString(R.string.choose_school));
        noSchoolJump = getIntent().getBooleanExtra("noSchoolJump", false);
        // The back button shows when noSchoolJump or isSettings is true, and is hidden only when
        // both are false; joinToThis applies the same rule later.
        if (noSchoolJump) {
            mMasterBackBtn.setVisibility(View.VISIBLE);
        } else {
            if (isSettings) {
                mMasterBackBtn.setVisibility(View.VISIBLE);
            } else {
                mMasterBackBtn.setVisibility(View.GONE);
            }
        }
        // The adapter starts on the intent's list, which is null when no "schoolList" extra was
        // passed.
        mAdapter = new SelectSchoolAdapter(R.layout.item_course_manager, roleList, isSettings);
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mPresenter = new SelectSchoolPresenterImpl(this);
    }

    // In the normal flow the first resume uses the list from the intent; later resumes reload it
    @Override
    protected void onResume() {
        // With isSettings or noSchoolJump, the list reloads on every resume, the first one
        // included. openNum only advances in the remaining branch.
        if (isSettings) {
            showLoading();
            mPresenter.getRoleList(this, this, "");
        } else if (noSchoolJump) {
            showLoading();
            mPresenter.getRoleList(this, this, "");
        } else {
            if (openNum != 0) {
                showLoading();
                mPresenter.getRoleList(this, this, "");
            }
            openNum++;
        }
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSchoolList(RefreshSchoolListEvent refreshSchoolListEvent) {
        mPresenter.getRoleList(this, this, "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In settings mode the key goes to the default handling. Otherwise, with noSchoolJump,
        // back just finishes this screen. Without it, back goes to exit, which needs a second
        // press within two seconds to close the app.
        if (!isSettings) {
            if (noSchoolJump && keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return false;
            } else {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    exit();
                    return false;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Any message clears isExit. exit posts an empty message with a 2000 ms delay, and that delay
     * sets the window for the second press.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * The first press sets isExit and shows a toast. A second press before the handler clears the
     * flag calls App.exitApp(). For example, presses at 0 ms and 1500 ms exit the app, while
     * presses at 0 ms and 2500 ms just show the toast again.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            ToastUtil
                    .shortShow(getResources().getString(R.string.click_again_exit));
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
    public void onRoleListResult(RoleResultBean resultBean) {
        // Only result code 1 changes anything; any other code just drops the spinner, with no
        // message. On code 1 the adapter's list is cleared, then the new roles are written into
        // the saved user info (skipped when none is stored), and finally they are added to the
        // adapter.
        switch (resultBean.getResultCode()) {
            case 1:
                if (mAdapter.getData() != null) {
                    mAdapter.getData().clear();
                }
                LoginSucessBean.DataBean userBean = (LoginSucessBean.DataBean) SharedPreferenceUtil
                        .getUserInfo();
                if (userBean != null) {
                    userBean.setRoleList(resultBean.getData());
                    SharedPreferenceUtil.saveUserInfo(userBean);
                }
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.school_list_empty)));
                }
                mAdapter.addData(resultBean.getData());
                break;
        }
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void joinToThis(UpdateSelectSchoolEvent updateSelectSchoolEvent) {
        // Re-applies the same visibility rule as onCreate: the button shows for noSchoolJump or
        // isSettings, and is hidden otherwise.
        if (!noSchoolJump) {
            if (isSettings) {
                mMasterBackBtn.setVisibility(View.VISIBLE);
            } else {
                mMasterBackBtn.setVisibility(View.GONE);
            }
        } else {
            mMasterBackBtn.setVisibility(View.VISIBLE);
        }


    }

}
