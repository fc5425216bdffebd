/*
 * Shows a paged student list for one of four sources (a lesson, a class, the current teacher, or a
 * school filtered by status) and reloads it when the user picks a new filter. `onCreate` reads the
 * source from the Intent, sets up the title bar and adapter, and then fires the first request
 * through the presenter. Replies come back through `onGetStudentResult` or `onGetStudentList` into
 * `dealStudentListData`, which replaces or appends rows depending on `isRefresh` and advances
 * `pageNum`. Paging is driven by a scroll listener. Pull-to-refresh, the filter dialog, EventBus
 * events and the offline retry button all reset `pageNum` and call `requestNet` again.
 */
package com.obranor.teach.android.ui.student;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.obranor.teach.android.adapter.StudentAdapter;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.bean.StudentBean;
import com.obranor.teach.android.dialog.StudentManagerBottomDialog;
import com.obranor.teach.android.event.ClassEvent;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.UpdateStu;
import com.obranor.teach.android.event.UpdateStuListEvent;
import com.obranor.teach.android.presenter.student.impl.StudentManagerPresenterImpl;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.HandlerUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.student.IStudentManagerView;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;
import com.obranor.teach.library.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:学生管理（带筛选条件）
 */

public class StudentManagerActivity extends BaseActivity implements BaseBottomDialog.OnClickBottomItemListener, IStudentManagerView {

    /**
     * Filled by the generated binder, so these views are null until the binding has run and must
     * not be touched before then.
     */
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.master_btn_img)
    ImageButton mBtnAdd;
    @Bind(R.id.layout_manager_recy)
    RecyclerView mRecy;
    @Bind(R.id.master_spinner)
    ImageView mSpinnerIcon;
    @Bind(R.id.layout_manager_swipe)
    CustomSwipeRefreshLayout mSwipe;

    // 筛选对话框
    private StudentManagerBottomDialog dialog;

    // 校区标识
    private String schoolId;
    //班级标识
    private String classId;
    //课程详情中班级学生标识
    private String lessonId;

    private StudentManagerPresenterImpl mPresenter;
    private StudentAdapter mAdapter;
    private List<StudentBean.DataBeanX.DataBean> dataList;
    /**
     * Zero-based page index sent with each request; it is reset to 0 for a fresh list and
     * incremented only after a successful reply.
     */
    private int pageNum = 0;
    /**
     * Also used as the threshold for "no more pages": a list holding fewer than 40 rows is treated
     * as complete.
     */
    private int pageSize = 40;
    /**
     * Status code sent to the school and teacher queries; "1" is the default and matches the
     * default title set in `initNormalStu`.
     */
    private String status = "1";
    /**
     * While true, the next successful reply replaces the list instead of appending to it; it
     * starts true so the first page fills an empty list.
     */
    private boolean isRefresh = true;
    private int count = 0;
    private int total;
    private int pageCount;
    private boolean isClassStu = false;
    /**
     * Guards against firing a second page request while one is still pending; cleared when a reply
     * arrives or loading is dismissed.
     */
    private boolean isLoadingMore = false;
    private boolean isLesson;
    private boolean isTeacher;
    private Handler handler;
    private Timer timer;
    private TimerTask task;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recy_swipe);
        EventBus.getDefault().register(this);
        classId = getIntent().getStringExtra("classId");
        // A class id that is null or empty leaves the screen in non-class mode.
        isClassStu = ((classId != null) && !("".equals(classId))) ? true : false;
        lessonId = getIntent().getStringExtra("lessonId");
        isLesson = getIntent().getBooleanExtra("isLesson", false);
        isTeacher = getIntent().getBooleanExtra("isTeacher", false);
        // Must run after the Intent extras are read, because `initUI` branches on `isClassStu`,
        // `isLesson` and `isTeacher` to pick the title and the request.
        initUI();
        // Created after `initUI`, but the refresh and retry listeners read this field only when
        // they fire, so it is set by then.
        handler = HandlerUtil.initTimeHandler(this,mSwipe);
    }

    private void initUI() {
        mSwipe.setRefreshing(true);
        mPresenter = new StudentManagerPresenterImpl(this);
        // Runs before `requestNet` because, outside class mode, it calls `initNormalStu`, which
        // sets `schoolId` and `status` used by the school query.
        showAndHideView();
        initRecyAdapter();
        if (!SystemUtil.isNetworkConnected()) {
            // When offline at start, the adapter shows a disconnect empty view with a retry
            // button, and the request below is still sent.
            disconnect();
        }
        initSwipeRefreshListener();
        requestNet();
    }

    private void disconnect() {
        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(StudentManagerActivity.this,getString(R.string.dis_conn_text)));
        AdapterEmptyViewUtil.getmFreshBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry works only when no refresh is pending. `dealDisconnet` sets
                // `isRefresh` false before calling here so the button becomes usable.
                if (!isRefresh){
                    // Resets to page 0 and marks the reply as a full replacement, the same steps
                    // as pull-to-refresh.
                    handler.sendEmptyMessage(0);
                    mAdapter.setEnableLoadMore(false);
                    isRefresh = true;
                    mSwipe.setRefreshing(true);
                    pageNum = 0;
                    requestNet();
                }
            }
        });
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        isLoadingMore = false;
        if (mSwipe != null) {
            mSwipe.setRefreshing(false);
        }
    }

    private void requestNet() {
        // Mode precedence is lesson, then class, then teacher, then school; only the teacher and
        // school queries send `status`, and all but the lesson query send the page numbers as
        // strings.
        if (isLesson) {
            mPresenter.getStudentListByLessonId(this, this, "", pageNum, pageSize, lessonId);
        } else{
            if (isClassStu) {
                mPresenter.getClassStuList(this, this, "", classId, pageNum + "", pageSize + "");
            }else{
                if (isTeacher) {
                    mPresenter.getStudentListByTeacherId(this, this, "",pageNum + "",pageSize + "",status);
                }else{
                    mPresenter.getStudentListBySchoolId(this, this, "", schoolId, pageNum + "", pageSize + "",status);
                }
            }
        }

    }

    /**
     * 描述: 初始化校区和标题栏
     */
    private void initNormalStu() {
        String info = SharedPreferenceUtil.getSchoolInfo();
        if (info != null && !"".equals(info)) {
            // Only the first comma-separated field is used; with no stored info, `schoolId` stays
            // null.
            String[] split = info.split(",");
            schoolId = split[0];
        }
        String s = getIntent().getStringExtra("status");
        if (s != null && !"".equals(s)) {
            status = s;
            // Only "0", "3" and "4" change the title here. Any other non-empty value is stored as
            // `status` but leaves the title as the layout set it.
            switch (s) {
                case "0":
                    mTitle.setText(getResources().getString(R.string.stu_manager_all_stu));
                    break;
                case "3":
                    mTitle.setText(getResources().getString(R.string.stu_manager_today_havelesson_stu));
                    break;
                case "4":
                    mTitle.setText(getResources().getString(R.string.stu_manager_today_add_stu));
                    break;
            }
        } else {
            mTitle.setText(getResources().getString(R.string.stu_manager_online_stu));
        }

        mBtnBack.setVisibility(View.VISIBLE);
        mBtnAdd.setImageResource(R.mipmap.icon_add);
        // In lesson mode the add button is not made visible here.
        if (!isLesson) {
            mBtnAdd.setVisibility(View.VISIBLE);
        }
        mSpinnerIcon.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.master_btn_back, R.id.master_btn_img, R.id.master_title, R.id.master_spinner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_img:
                Intent i = new Intent(this, AddStudentActivity.class);
                startActivity(i);
                break;
            case R.id.master_title:
            case R.id.master_spinner:
                // Paging is switched off while the filter dialog is open; `reloadData` turns it
                // back on once an item is picked.
                mAdapter.setEnableLoadMore(false);
                if (isTeacher) {
                    // The boolean tells the dialog whether it is opened for a teacher.
                    dialog = new StudentManagerBottomDialog(StudentManagerActivity.this, this,true);
                }else{
                    dialog = new StudentManagerBottomDialog(StudentManagerActivity.this, this,false);
                }
                dialog.show();
                break;
        }
    }

    /**
     * 点击下拉列表内的条目
     *
     * @param item
     */
    @Override
    public void onClickItem(int item) {
        // The dialog's item index does not equal the status code. For example, item 2 sends status
        // "4" and item 4 sends status "2".
        switch (item) {
            case 0: // 所有学生
                mTitle.setText(getResources().getString(R.string.stu_manager_all_stu));
                status = "0";
                reloadData();
                break;
            case 1: // 校内就读
                mTitle.setText(getResources().getString(R.string.stu_manager_online_stu));
                status = "1";
                reloadData();
                break;
            case 2: // 今日新增
                mTitle.setText(getResources().getString(R.string.stu_manager_today_add_stu));
                status = "4";
                reloadData();
                break;
            case 3: // 今日上课
                mTitle.setText(getResources().getString(R.string.stu_manager_today_havelesson_stu));
                status = "3";
                reloadData();
                break;
            case 4: // 毕业离校
                mTitle.setText(getResources().getString(R.string.stu_manager_learn_out_stu));
                status = "2";
                reloadData();
                break;
        }
    }

    /**
     * 描述: 切换筛选条件后重载数据
     */
    private void reloadData() {
        // Clears the rows on screen at once so the old filter's students are not shown while the
        // new page loads.
        if (dataList != null && dataList.size() != 0) {
            dataList.clear();
            mAdapter.notifyDataSetChanged();
        }
        // Restarts paging from page 0 for the new filter before sending the request.
        pageNum = 0;
        mAdapter.setEnableLoadMore(true);
        requestNet();
        mRecy.scrollToPosition(0);
        // Dismisses the dialog only if one was ever created; event-driven reloads can arrive
        // before any dialog exists.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onGetStudentResult(StudentBean resultBean) {
        dealStudentListData(resultBean);
    }

    @Override
    public void onGetStudentList(StudentBean studentBean) {
        dealStudentListData(studentBean);
    }

    @Override
    public void showAndHideView() {
        if (isClassStu) {
            mTitle.setText(getString(R.string.enroll_stu));
            mBtnBack.setVisibility(View.VISIBLE);
            mSpinnerIcon.setVisibility(View.GONE);
            mBtnAdd.setVisibility(View.GONE);
        } else {
            initNormalStu();
            if (isLesson) {
                mTitle.setClickable(false);
                mTitle.setText(getString(R.string.home_today_goto_class_stu2));
                mSpinnerIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initRecyAdapter() {
        dataList = new ArrayList<>();
        mAdapter = new StudentAdapter(R.layout.item_activity_student_recy, dataList,isClassStu);
        mAdapter.openLoadAnimation();
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only ends paging here: with fewer than 40 rows, or at least `total` rows, no
                // more data is shown. New pages are requested by the scroll listener below.
                if (mAdapter.getData().size() < pageSize) {
                    mAdapter.loadMoreEnd();
                } else {
                    if (mAdapter.getData().size() >= total) {
                        mAdapter.loadMoreEnd();
                    }
                }
            }
        }, mRecy);

        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecy.getLayoutManager();
        mRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Checks for more data only when scrolling stops with the last row
                        // visible.
                        int lostPos = layoutManager.findLastVisibleItemPosition();
                        if (lostPos == layoutManager.getItemCount() - 1) {
                            if (mAdapter.getData().size() < pageSize) {
                                mAdapter.loadMoreEnd();
                            } else {
                                // For example, 40 rows with a total of 95 passes this check, and
                                // the next request asks for page 1; once 95 rows are loaded,
                                // paging ends.
                                if (mAdapter.getData().size() == total) {
                                    mAdapter.loadMoreEnd();
                                } else if (!isLoadingMore) {
                                    // The swipe is disabled only while `requestNet` is being
                                    // issued, so a pull cannot start alongside the page request,
                                    // and the load-more footer is cleared right after.
                                    mSwipe.setEnabled(false);
                                    isLoadingMore = true;
                                    requestNet();
                                    mAdapter.loadMoreComplete();
                                    mSwipe.setEnabled(true);
                                }
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initSwipeRefreshListener() {
        mSwipe.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Message 0 goes to the handler built by `HandlerUtil` for this swipe layout.
                handler.sendEmptyMessage(0);
                // Disables load-more so a page append cannot interleave with the full reload.
                mAdapter.setEnableLoadMore(false);
                isRefresh = true;
                pageNum = 0;
                requestNet();
            }
        });
    }

    private void dealStudentListData(StudentBean resultBean) {
        // The page advances only on a successful reply. The first request sends 0 and the
        // next sends 1.
        isLoadingMore = false;
        if (mSwipe != null) {
            mSwipe.setRefreshing(false);
        }
        // Result code 1 is success. Code 10 is toasted only outside teacher mode, and every other
        // code is toasted and may show the empty view.
        switch (resultBean.getResultCode()) {
            case 1:
                pageNum++;
                if (resultBean.getData() != null) {
                    // `total` from the reply is what the scroll and load-more checks compare the
                    // row count against.
                    total = resultBean.getData().getTotal();
                    pageCount = resultBean.getData().getCount();
                    if (resultBean.getData().getData() != null) {
                        List<StudentBean.DataBeanX.DataBean> data = resultBean.getData().getData();
                        // On a refresh the shared `dataList` is refilled and handed back to the
                        // adapter; otherwise the page is appended through the adapter.
                        if (isRefresh) {
                            if (dataList.size() != 0) {
                                dataList.clear();
                            }
                            dataList.addAll(data);
                            mAdapter.setNewData(dataList);
                            isRefresh = false;
                        } else {
                            mAdapter.addData(data);
                        }
                    }
                }
                // The empty text depends on the mode and current status, so it is rebuilt on each
                // empty reply rather than once.
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(StudentManagerActivity.this, getStatusEmptyText()));
                }
                break;
            case 10:
                if (!isTeacher) {
                    ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(StudentManagerActivity.this, getStatusEmptyText()));
                }
                break;
        }
    }

    /**
     * 描述：获取列表空白处文字
     */
    private String getStatusEmptyText() {
        // Precedence matches `requestNet`: lesson, then class, then the status code; an
        // unrecognized status yields an empty string.
        return isLesson ? getString(R.string.no_lesson_student)
                : isClassStu ? getString(R.string.no_class_student)
                : status.equals("0") ? getString(R.string.all_student_list_empty)
                : status.equals("1") ? getString(R.string.in_school_student_list_empty)
                : status.equals("2") ? getString(R.string.graduation_student_list_empty)
                : status.equals("3") ? getString(R.string.today_lesson_student_list_empty)
                : status.equals("4") ? getString(R.string.today_add_student_list_empty) : "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in `onCreate`, so events no longer reach this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateMsg(UpdateStuListEvent event) {
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateClass(ClassEvent event) {
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateList(UpdateStu event) {
        // Only type 1 of this event reloads the list; other types are ignored here.
        if (event.getType() == 1) {
            reloadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event){
        // Stops the spinner and clears `isLoadingMore` first, then clears `isRefresh` so the retry
        // button shown by `disconnect` will act.
        dismissLoading();
        isRefresh = false;
        disconnect();
    }

}
