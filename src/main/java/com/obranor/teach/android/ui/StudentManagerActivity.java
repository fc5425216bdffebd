/*
 * Shows a paged list of students fetched through one of four presenter queries, chosen from intent
 * extras for a lesson, a class, a teacher or a school. Requests ask for pageSize rows at pageNum,
 * and both presenter callbacks feed dealStudentListData, which replaces the list after a refresh
 * and appends otherwise. Swipe refresh, the retry button on the disconnected empty view, the title
 * filter dialog and EventBus update events all restart from page 0. The flags isRefresh and
 * isLoadingPage are shared by the scroll, refresh and response paths to decide between replace and
 * append and to keep a single page request in flight. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.obranor.teach.android.ui;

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
import com.obranor.teach.android.model.bean.StudentBean;
import com.obranor.teach.android.model.event.ClassEvent;
import com.obranor.teach.android.model.event.DisconnectEvent;
import com.obranor.teach.android.model.event.UpdateStu;
import com.obranor.teach.android.model.event.UpdateStuListEvent;
import com.obranor.teach.android.presenter.impl.StudentManagerPresenterImpl;
import com.obranor.teach.android.ui.dialog.StudentManagerBottomDialog;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.HandlerUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.IStudentManagerView;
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
 * 学生管理
 */

public class StudentManagerActivity extends BaseActivity implements BaseBottomDialog.OnClickBottomItemListener, IStudentManagerView {

    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView  mTitle;
    @Bind(R.id.master_btn_img)
    ImageButton mBtnAdd;
    @Bind(R.id.layout_manager_recy)
    RecyclerView mRecy;
    @Bind(R.id.master_spinner)
    ImageView mSpinnerIcon;
    @Bind(R.id.layout_manager_swipe)
    CustomSwipeRefreshLayout mSwipe;

    private StudentManagerBottomDialog dialog;
    private StudentManagerPresenterImpl mPresenter;  //presenter的实现
    /**
     * The same list object is handed to the adapter and later to setNewData, so clearing it here
     * also empties what the adapter shows.
     */
    private List<StudentBean.DataBeanX.DataBean> dataList; //在校学生信息集合
    private int total; //学生总数
    private int pageNum = 0; //页码
    private int pageCount;
    private int pageSize = 40; //每一页显示的数量
    private StudentAdapter mAdapter; //adapter适配器
    private String schoolId; //学校id
    private String status = "1"; //学生状态（0：所有学生，1：在校学生）
    /**
     * True when the next response should replace the list rather than append to it; the first
     * response after onCreate replaces it.
     */
    private boolean isRefresh = true;
    private boolean isLoadingPage = false; //下一页请求是否进行中
    private Handler handler; //消息队列
    private Timer timer;
    private TimerTask task;
    private int count = 0;

    private boolean isClassStu = false; //是否是班级学生
    private boolean isLesson = false; //是否是排课学生
    private boolean isTeacher = false; //是否是老师
    private String classId; //班级id
    private String lessonId; //课程id

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recy_swipe);
        // Registering before the first request means a DisconnectEvent or update event posted
        // during loading is already delivered to this activity.
        EventBus.getDefault().register(this);
        classId = getIntent().getStringExtra("classId");
        // A class list is chosen only when classId is non-empty; a null or "" extra falls through
        // to the lesson, teacher or school modes.
        isClassStu = !(classId == null || "".equals(classId));
        lessonId = getIntent().getStringExtra("lessonId");
        isLesson = getIntent().getBooleanExtra("isLesson", false);
        isTeacher = getIntent().getBooleanExtra("isTeacher", false);
        initUI();
        // handler is assigned after initUI, and the listeners that use it run only on later user
        // actions.
        handler = HandlerUtil.initTimeHandler(this, mSwipe);
    }

    private void initUI() {
        // The spinner starts right away because initUI ends with the first request;
        // dealStudentListData or dismissLoading stops it.
        mSwipe.setRefreshing(true);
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
        mPresenter = new StudentManagerPresenterImpl(this);
        dataList = new ArrayList<>();
        // The adapter is built around dataList, so the load-more and scroll checks below measure
        // this shared data.
        mAdapter = new StudentAdapter(R.layout.item_activity_student_recy, dataList, isClassStu);
        mAdapter.openLoadAnimation();
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        // With no network, the disconnected empty view and its retry button are shown, but the
        // first requestNet below still runs.
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }

        // This listener only ends loading and never requests a page; fetching the next page is
        // left to the scroll listener.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A first page shorter than pageSize means there is nothing more, for example 25
                // rows against a pageSize of 40; a list that has reached total also ends.
                if (mAdapter.getData().size() < pageSize) {
                    mAdapter.loadMoreEnd();
                } else if (mAdapter.getData().size() >= total) {
                    mAdapter.loadMoreEnd();
                }
            }
        }, mRecy);

        mSwipe.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.sendEmptyMessage(0);
                mAdapter.setEnableLoadMore(false);
                isRefresh = true;
                // Page 0 is requested next. Each response carrying rows increments pageNum, so
                // later requests ask for page 1, 2, and so on.
                pageNum = 0;
                requestNet();
            }
        });

        // The cast is valid because a LinearLayoutManager was set on mRecy just above.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecy.getLayoutManager();
        mRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lostPos = layoutManager.findLastVisibleItemPosition();
                    // The next page is considered only once scrolling stops with the last item
                    // visible.
                    if (lostPos == layoutManager.getItemCount() - 1) {
                        if (mAdapter.getData().size() < pageSize) {
                            mAdapter.loadMoreEnd();
                        } else if (mAdapter.getData().size() == total) {
                            mAdapter.loadMoreEnd();
                        } else if (!isLoadingPage) {
                            isLoadingPage = true;
                            mSwipe.setEnabled(false);
                            requestNet();
                            mAdapter.loadMoreComplete();
                            mSwipe.setEnabled(true);
                        }
                    }
                }
            }
        });
        requestNet();
    }

    /**
     * Runs on the main thread, clearing both request flags so that a retry or the next scroll can
     * issue a new request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        dismissLoading();
        isRefresh = false;
        isLoadingPage = false;
        disconnect();
    }

    private void disconnect() {
        // The empty view appears only when the adapter has no rows, so a list that already has
        // rows stays on screen.
        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.dis_conn_text)));
        AdapterEmptyViewUtil.getmFreshBtn().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry is ignored while a refresh is pending; it restarts exactly as a
                        // swipe refresh does, also showing the spinner.
                        if (!isRefresh) {
                            handler.sendEmptyMessage(0);
                            mAdapter.setEnableLoadMore(false);
                            isRefresh = true;
                            mSwipe.setRefreshing(true);
                            pageNum = 0;
                            requestNet();
                        }
                    }
                }
        );
    }

    @Override
    public void dismissLoading() {
        // mSwipe may be null once the views have been unbound, so it is checked before use.
        super.dismissLoading();
        if (mSwipe != null) {
            mSwipe.setRefreshing(false);
        }
    }

    private void requestNet() {
        // The order sets precedence: lesson mode wins over class, class over teacher, and school
        // is the fallback; only the lesson query takes numbers, the others take strings.
        if (isLesson) {
            mPresenter.getStudentListByLessonId(this, this, "", pageNum, pageSize, lessonId);
        } else if (isClassStu) {
            mPresenter.getClassStuList(this, this, "", classId, pageNum + "", pageSize + "");
        } else if (isTeacher) {
            mPresenter.getStudentListByTeacherId(this, this, "", pageNum + "", pageSize + "", status);
        } else {
            mPresenter.getStudentListBySchoolId(this, this, "", schoolId, pageNum + "", pageSize + "", status);
        }
    }

    private void initNormalStu() {
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        if (!(schoolInfo == null || "".equals(schoolInfo))) {
            // schoolInfo is comma-separated with the school id in the first field; when it is null
            // or empty, schoolId stays null for the school query.
            String[] split = schoolInfo.split(",");
            schoolId = split[0];
        }

        String currentStatus = getIntent().getStringExtra("status");
        if (currentStatus == null || "".equals(currentStatus)) {
            mTitle.setText(getResources().getString(R.string.stu_manager_online_stu));
        } else {
            status = currentStatus;
            // Any non-empty status extra becomes the query status, but only "0", "3" and "4"
            // change the title; other values keep the title set in the layout.
            switch (currentStatus) {
                case "0"://所有学生
                    mTitle.setText(getResources().getString(R.string.stu_manager_all_stu));
                    break;
                case "3"://今日上课学生
                    mTitle.setText(getResources().getString(R.string.stu_manager_today_havelesson_stu));
                    break;
                case "4"://今日新增学生
                    mTitle.setText(getResources().getString(R.string.stu_manager_today_add_stu));
                    break;
                default:
                    break;
            }
        }
        mBtnBack.setVisibility(View.VISIBLE);
        mBtnAdd.setImageResource(R.mipmap.icon_add);
        // In lesson mode the add button keeps its layout visibility and is not shown here.
        if (!isLesson) {
            mBtnAdd.setVisibility(View.VISIBLE);
        }
        mSpinnerIcon.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.master_btn_back, R.id.master_title, R.id.master_btn_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_title: {
                // Load-more is disabled while the filter dialog is open, and reloadData turns it
                // back on once an item is picked.
                mAdapter.setEnableLoadMore(false);
                if (isTeacher) {
                    // The boolean passed to the dialog is isTeacher, so teachers get their own
                    // dialog variant.
                    dialog = new StudentManagerBottomDialog(this, this, true);
                } else {
                    dialog = new StudentManagerBottomDialog(this, this, false);
                }
                dialog.show();
                break;
            }
            case R.id.master_btn_img:
                Intent intent = new Intent(this, AddStudentActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onClickItem(int item) {
        // The dialog positions map to statuses out of order: 0→"0", 1→"1", 2→"4", 3→"3", 4→"2";
        // other positions do nothing.
        switch (item) {
            case 0:
                mTitle.setText(getResources().getString(R.string.stu_manager_all_stu));
                status = "0";
                reloadData();
                break;
            case 1:
                mTitle.setText(getResources().getString(R.string.stu_manager_online_stu));
                status = "1";
                reloadData();
                break;
            case 2:
                mTitle.setText(getResources().getString(R.string.stu_manager_today_add_stu));
                status = "4";
                reloadData();
                break;
            case 3:
                mTitle.setText(getResources().getString(R.string.stu_manager_today_havelesson_stu));
                status = "3";
                reloadData();
                break;
            case 4:
                mTitle.setText(getResources().getString(R.string.stu_manager_learn_out_stu));
                status = "2";
                reloadData();
                break;
            default:
                break;
        }
    }

    private void reloadData() {
        // Clearing the shared list and notifying empties the screen before the new page 0 arrives.
        if (dataList != null && dataList.size() != 0) {
            dataList.clear();
            mAdapter.notifyDataSetChanged();
        }
        pageNum = 0;
        // isRefresh is not set here, so after a reload the response may be appended via addData
        // onto the list just cleared.
        mAdapter.setEnableLoadMore(true);
        requestNet();
        mRecy.scrollToPosition(0);
        // The dialog is dismissed only when one was created; event-driven reloads may find it null
        // or already closed.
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

    private void dealStudentListData(StudentBean resultBean) {
        // pageNum advances only when a response carries rows.
        isLoadingPage = false;
        // isLoadingPage is cleared first so the scroll listener can request again whatever the
        // result code is.
        if (mSwipe != null) {
            mSwipe.setRefreshing(false);
        }
        switch (resultBean.getResultCode()) {
            case 1://查询到用户信息list
                if (resultBean.getData() != null) {
                    // total feeds both end-of-list checks; it is updated on every successful
                    // response, even one with no rows.
                    total = resultBean.getData().getTotal();
                    pageCount = resultBean.getData().getCount();
                    if (resultBean.getData().getData() != null) {
                        List<StudentBean.DataBeanX.DataBean> data = resultBean.getData().getData();
                        pageNum++;
                        // A refresh replaces the rows and clears isRefresh, so later page
                        // responses take the append branch.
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
                // This shows the status-specific empty text when the query returned no rows, for
                // example when a filter matches nobody.
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getStatusEmptyText()));
                }
                break;
            // For result code 10 the toast is skipped for teachers and, unlike the default branch,
            // no empty view is set.
            case 10:
                if (!isTeacher) {
                    ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getStatusEmptyText()));
                }
                break;
        }
    }

    /**
     * Lesson and class modes take precedence over status; a status outside "0" to "4" yields an
     * empty string.
     */
    private String getStatusEmptyText() {
        return isLesson ? getString(R.string.no_lesson_student) :
                isClassStu ? getString(R.string.no_class_student) :
                        status.equals("0") ? getString(R.string.all_student_list_empty) :
                                status.equals("1") ? getString(R.string.in_school_student_list_empty) :
                                        status.equals("2") ? getString(R.string.graduation_student_list_empty) :
                                                status.equals("3") ? getString(R.string.today_lesson_student_list_empty) :
                                                        status.equals("4") ? getString(R.string.today_add_student_list_empty) : "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy pairs with the register call in onCreate, so no further
        // events reach this activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateMsg(UpdateStuListEvent updateStuListEvent) {
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateClass(ClassEvent classEvent) {
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateList(UpdateStu updateStu) {
        // Only UpdateStu events of type 1 trigger a reload; every other type is ignored.
        if (updateStu.getType() == 1) {
            reloadData();
        }
    }
}
