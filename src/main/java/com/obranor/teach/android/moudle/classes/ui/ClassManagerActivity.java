/*
 * Shows a paged list of classes in one of three modes chosen from the launching intent: a
 * teacher's own classes, the school's classes filtered by status, or today's classes for a role
 * id. onCreate reads the intent, builds the presenters and adapter, wires pull-to-refresh and a
 * scroll listener, then asks for page 0. The three list callbacks all end in fillNetData, which
 * replaces the list or appends to it depending on isRefresh and advances pageNum. The adapter's
 * menu callback opens a bottom menu whose choices edit, delete or schedule a class; deletes run
 * through the detail presenter, and their results post EventBus updates that make reloadData run
 * again.
 */
package com.obranor.teach.android.moudle.classes.ui;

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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lzy.okgo.OkGo;
import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.bean.AuditionClassMsgBean;
import com.obranor.teach.android.bean.ClassBaseBean;
import com.obranor.teach.android.bean.ClassDetailBean;
import com.obranor.teach.android.bean.ClassListBean;
import com.obranor.teach.android.bean.LessonDetailBean;
import com.obranor.teach.android.bean.MessageToClassDetailBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.dialog.StudentMenuBottomDialog;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.UpdateClassListEvent;
import com.obranor.teach.android.event.UpdateScheduleEvent;
import com.obranor.teach.android.event.UpdateStuListEvent;
import com.obranor.teach.android.moudle.classes.adapter.ClassManagerAdapter;
import com.obranor.teach.android.moudle.classes.presenter.impl.ClassDetailPresenterImpl;
import com.obranor.teach.android.moudle.classes.presenter.impl.ClassManagerPresenterImpl;
import com.obranor.teach.android.moudle.classes.view.IClassDetailView;
import com.obranor.teach.android.moudle.classes.view.IClassManagerView;
import com.obranor.teach.android.moudle.schedule.ui.ScheduleCourseActivity;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.HandlerUtil;
import com.obranor.teach.android.utils.JudgeRole;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;
import com.obranor.teach.library.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassManagerActivity extends BaseActivity implements IClassManagerView,
        ClassManagerAdapter.IShowControlMenuDialog,
        BaseBottomDialog.OnClickBottomItemListener, IClassDetailView {
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.master_btn_img)
    ImageButton mBtnAdd;
    @Bind(R.id.layout_manager_recy_margin)
    RecyclerView mRecy;
    @Bind(R.id.layout_manager_swipe_margin)
    CustomSwipeRefreshLayout mSwipe;

    private ClassManagerPresenterImpl mPresenter;
    /**
     * Selects the teacher request and the teacher empty text; in today mode it comes from
     * JudgeRole instead of the intent.
     */
    private boolean isTeacher;

    private ClassManagerAdapter mAdapter;
    private List<ClassDetailBean> dataList;
    /**
     * pageNum is the next page to request. It is reset to 0 on refresh and incremented on every
     * successful list response.
     */
    private int pageNum = 0;
    /**
     * Keeps the scroll listener from sending a second page request while one is pending;
     * fillNetData and a disconnect event clear it.
     */
    private boolean isLoadingMore = false;
    /**
     * Sent with every request and used as the "one full page" test: a list holding fewer items
     * than this is treated as complete, so after 25 items no further page is asked for.
     */
    private int pageSize = 40;
    /**
     * Taken from the last successful response; once the adapter holds exactly this many items,
     * scrolling ends the load-more footer instead of requesting.
     */
    private int total;
    private int pageCount;
    /**
     * True means the next successful response replaces the list rather than appending to it. It
     * starts true so the first page fills the empty list, and fillNetData turns it off after that.
     */
    private boolean isRefresh = true;
    private Handler handler;

    private ImageView loadingView;
    private ImageView refreshArrow;

    /**
     * Status extra from the intent, 0 when absent; 0 gives the school list with the add button,
     * any other value the enrolling list, and it is also sent with the list requests.
     */
    private int status;
    /**
     * Filled only in teacher mode; parseInt throws if the stored teacher id is not a number.
     */
    private int teacherId;

    //底部弹出菜单
    private StudentMenuBottomDialog bottomDialog;
    //菜单对应班级的实体类
    private ClassDetailBean classBean;
    //删除班级的dialog
    private SweetAlertDialog warnDialog;
    /**
     * Used only for deleteClass and deleteLessonByClassId; their answers arrive in onDeleteResult
     * and onDeleteLessonResult.
     */
    private ClassDetailPresenterImpl mClassDetailPresenter;

    //重新排课dialog
    private SweetAlertDialog deleteLessonDialog;
    //课程安排的type
    private int scheduleType;
    //今日上课班级 roleid
    private String roleId;
    //判断今日上课班级
    private boolean openBeginClass = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recy_swipe_margin);
        // Registering before any request means events posted while the first page loads are
        // already received.
        EventBus.getDefault().register(this);
        status = getIntent().getIntExtra("status", 0);
        // judgeToDo must run first because it sets the mode, ids and status that the adapter
        // built in initBaseParam and requestData need. initBaseParam creates mAdapter and the
        // presenters, which initRecyAndAdapter and requestData use.
        judgeToDo();
        initBaseParam();
        initRecyAndAdapter();
        requestData();
    }

    /**
     * The adapter is handed dataList itself, which fillNetData later clears, refills and passes
     * back with setNewData on each refresh.
     */
    private void initBaseParam() {
        mClassDetailPresenter = new ClassDetailPresenterImpl(this);
        mPresenter = new ClassManagerPresenterImpl(this);
        dataList = new ArrayList<>();
        mAdapter = new ClassManagerAdapter(R.layout.item_class_manager_recy, dataList, isTeacher, this);
        // When offline at start, the empty view becomes the disconnect view with its retry button,
        // though requestData still runs afterwards.
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }
        mAdapter.openLoadAnimation();
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mBtnBack.setVisibility(View.VISIBLE);
    }
    /**
     * Today mode is chosen when the today_class extra is true and uses the roleId extra; otherwise
     * the isTeacher extra picks teacher or school mode. Only school mode with status 0 shows the
     * add button.
     */
    private void judgeToDo() {
        openBeginClass = this.getIntent().getBooleanExtra("today_class",false);
        if(!openBeginClass){
            isTeacher = this.getIntent().getBooleanExtra("isTeacher",false);
            if(isTeacher){
                teacherId = Integer.parseInt(SharedPreferenceUtil.getTeacherId());
            }
            if(isTeacher){
                mTitle.setText(getString(R.string.home_teacher_my_class));
                mBtnAdd.setVisibility(View.GONE);
            }else{
                if(status==0){
                    mTitle.setText(getString(R.string.class_manager));
                    mBtnAdd.setImageResource(R.mipmap.icon_add);
                    mBtnAdd.setVisibility(View.VISIBLE);
                }else{
                    mTitle.setText(getString(R.string.home_enrolling_class));
                    mBtnAdd.setVisibility(View.GONE);
                }
            }
        }else{
            roleId = this.getIntent().getStringExtra("roleId");
            mTitle.setText(getString(R.string.home_today_class2));
            isTeacher = JudgeRole.isTeacher();
            mBtnAdd.setVisibility(View.GONE);
        }
    }

    private void initRecyAndAdapter() {
        // This load-more callback never asks for data; it only closes the footer when the list is
        // shorter than one page or already holds total items. Fetching the next page is left to
        // the scroll listener below.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mAdapter.getData().size() < pageSize) {
                    mAdapter.loadMoreEnd();
                } else if (mAdapter.getData().size() >= total) {
                    mAdapter.loadMoreEnd();
                }
            }
        }, mRecy);
        // The spinner starts on because requestData runs at the end of onCreate; dismissLoading
        // switches it off when the answer arrives.
        mSwipe.setRefreshing(true);
        mSwipe.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
        // reloadData sends to this handler, so it must not run before this line.
        handler = HandlerUtil.initTimeHandler(this, mSwipe);
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecy.getLayoutManager();
        // Checks only when scrolling stops with the last item visible. With pageSize 40 and total
        // 95: at 40 items page 1 is requested, at 80 page 2, and at 95 the footer ends; with fewer
        // than 40 items no page is requested at all.
        mRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个显示的itemPosition
                    int lostPos = layoutManager.findLastVisibleItemPosition();
                    // 判断是否滚动到底部
                    if (lostPos == layoutManager.getItemCount() - 1) {
                        if (mAdapter.getData().size() < pageSize) {
                            mAdapter.loadMoreEnd();
                        } else {

                            if (mAdapter.getData().size() == total) {
                                mAdapter.loadMoreEnd();
                            } else if (!isLoadingMore) {
                                // Pull-to-refresh is disabled while the page request is being sent
                                // and enabled again once requestData returns.
                                mSwipe.setEnabled(false);
                                isLoadingMore = true;
                                requestData();
                                mAdapter.loadMoreComplete();
                                mSwipe.setEnabled(true);

                            }
                        }
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        isRefresh = false;
        isLoadingMore = false;
        dismissLoading();
        disconnect();
    }

    private void disconnect() {
        // The retry listener goes on the button AdapterEmptyViewUtil returns right after building
        // this empty view.
        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.dis_conn_text)));
        AdapterEmptyViewUtil.getmFreshBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isRefreshing check keeps repeated taps from starting another reload while
                // one is showing.
                if (!mSwipe.isRefreshing()) {
                    mSwipe.setRefreshing(true);
                    reloadData();
                }
            }
        });

    }

    /**
     * Asks for the current pageNum with pageSize; the school and teacher requests take both
     * numbers as strings, today's request takes them as ints.
     */
    private void requestData() {
        if(!openBeginClass){
            if (isTeacher) {
                mPresenter.getClassListByTeacher(this, this, "", pageNum + "", pageSize + "",teacherId, status);
            } else {
                mPresenter.getClassListBySchool(this, this, "", pageNum + "",pageSize + "", status);
            }
        }else {
            mPresenter.getClassListToday(this,this,"",roleId , pageNum,pageSize);
        }
    }

    @OnClick({R.id.master_btn_back, R.id.master_btn_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_img:
                Intent intent = new Intent(this, AddClassActivity.class);
                intent.putExtra("mFromManagePage", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the same requests as requestData, but forced to page 0 with isRefresh set, so the
     * answer replaces the whole list.
     */
    private void reloadData() {
        handler.sendEmptyMessage(0);
        // Requests of this screen still out are dropped (only list pages can be: the others run
        // behind the loading dialog), so two reloads in a row fill the list once.
        OkGo.getInstance().cancelTag(this);
        isRefresh = true;
        pageNum = 0;
        if(!openBeginClass){
            if (isTeacher) {
                mPresenter.getClassListByTeacher(this, this, "", pageNum + "", pageSize + "",teacherId, status);
            } else {
                mPresenter.getClassListBySchool(this, this, "", pageNum + "", pageSize + "", status);
            }
        }else {
            mPresenter.getClassListToday(this,this,"",roleId , pageNum,pageSize);
        }
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (mSwipe != null) {
            mSwipe.setRefreshing(false);
        }
    }

    @Override
    public void onGetClassListBySchool(ClassListBean resultBean) {
        fillNetData(resultBean);
    }

    @Override
    public void onGetClassListByTeacher(ClassListBean resultBean) {
        fillNetData(resultBean);
    }

    @Override
    public void onClassListToday(ClassListBean resultBean) {
        fillNetData(resultBean);
    }

    private void fillNetData(ClassListBean resultBean) {
        dismissLoading();
        isLoadingMore = false;
        // The page counter advances only on a successful response, so a failed or ignored
        // response keeps the same page number.
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                pageNum++;
                // Without a data block only pageNum moves on; total, the list and the empty view
                // stay as they were.
                if (resultBean.getData() != null) {
                    total = resultBean.getData().getTotal();
                    pageCount = resultBean.getData().getCount();
                    // On a refresh the list is cleared and refilled in place, handed back through
                    // setNewData and scrolled to the top; isRefresh then turns off so later pages
                    // append.
                    if (isRefresh) {
                        if (dataList.size() != 0) {
                            dataList.clear();
                        }
                        if (resultBean.getData().getData() != null) {
                            List<ClassDetailBean> data = resultBean.getData().getData();
                            dataList.addAll(data);
                        }
                        mAdapter.setNewData(dataList);
                        isRefresh = false;
                        mRecy.scrollToPosition(0);
                    } else {
                        // Later pages go straight to the adapter through addData; a page with null
                        // data appends nothing, though pageNum has already advanced.
                        if (resultBean.getData().getData() != null) {
                            List<ClassDetailBean> data = resultBean.getData().getData();
                            mAdapter.addData(data);
                        }
                    }
                    // The empty text is picked by mode: teacher first, then today, then school by
                    // status; it shows only when the list ended up empty.
                    if (isTeacher) {
                        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.class_list_teacher_empty)));
                    } else {
                        if(!openBeginClass){
                            if (status != 0) {
                                mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.enrolling_class_list_empty)));
                            } else {
                                mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.class_list_empty)));
                            }
                        }else{
                            mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.open_class_list_empty)));
                        }
                    }
                }
                break;
            // Result code 10 is ignored: no toast and no change to the list.
            case 10:
                break;
            // Any other code shows a toast text from TipsUtil and leaves the list as it was.
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so a closed screen gets no more events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both update events reload from page 0, including the ones this screen posts itself after a
     * delete or a lesson reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateMsg(UpdateClassListEvent event) {
        reloadData();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateMsg(UpdateScheduleEvent event) {
        reloadData();
    }

    @Override
    public void onShowMenu(ClassDetailBean item) {
        if (item != null && item.getClazz() != null) {
            classBean = item;
            // This local status belongs to the class and hides the screen's status field within
            // this method.
            int status = item.getClazz().getStatus();
            if (status == 1 || status == 2) {
                bottomDialog = new StudentMenuBottomDialog(this, getString(R.string.edit),
                        getString(R.string.delete),
                        getString(R.string.tips_schedule_byweek),
                        getString(R.string.tips_schedule_bysection),
                        this);

            } else if (status == 3){//已排课
                bottomDialog = new StudentMenuBottomDialog(this, getString(R.string.edit),
                        getString(R.string.delete),
                        getString(R.string.plan_lesson_again_by_week),
                        getString(R.string.plan_lesson_again_by_section),
                        this);
            } else{
                bottomDialog = new StudentMenuBottomDialog(this, getString(R.string.edit),
                        getString(R.string.delete),
                        this);
            }
            bottomDialog.show();
        }


    }

    @Override
    public void onClickItem(int item) {
        bottomDialog.dismiss();
        switch (item) {
            case 1://edit
                if (classBean != null) {
                    Intent intent = new Intent(this, AddClassActivity.class);
                    intent.putExtra("mFromManagePage", true);
                    intent.putExtra("classBean", classBean);
                    startActivity(intent);
                }

                break;
            case 2://delete
                if (classBean != null && classBean.getClazz() != null) {
                    warnDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                    warnDialog.setConfirmText(getString(R.string.confirm))
                            .setCancelText(getString(R.string.cancel))
                            .setTitleText(getString(R.string.delete_tips));
                    ClassBaseBean clazz = classBean.getClazz();
                    // Status 1 or 2 and status 3 or 4 get different confirm texts; any other
                    // status shows the dialog with no content text.
                    if (clazz.getStatus() == 1 || clazz.getStatus() == 2) {
                        warnDialog.setContentText(getString(R.string.confirm_delete_class_enroll)
                                + "\"" + clazz.getName() + "\"?");
                    }
                    if (clazz.getStatus() == 3 || clazz.getStatus() == 4) {
                        warnDialog.setContentText(getString(R.string.confirm_delete_class_schedule)
                                + "\"" + clazz.getName() + "\"?");
                    }
                    warnDialog.show();
                    // Confirming shows the loading dialog and sends the delete; the answer arrives
                    // in onDeleteResult.
                    warnDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            warnDialog.dismiss();
                            showLoading();
                            mClassDetailPresenter.deleteClass(ClassManagerActivity.this, ClassManagerActivity.this, "", classBean.getClazz().getId() + "");
                        }
                    });
                }

                break;
            case 3://plan by week
                if (classBean != null && classBean.getClazz() != null) {
                    int status = classBean.getClazz().getStatus();
                    // Status 1 or 2 opens scheduling at once with type 1; status 3 first asks to
                    // delete the existing lessons and keeps type 3 in the field, because the
                    // schedule screen opens only later in onDeleteLessonResult; status 4 does
                    // nothing.
                    switch (status) {
                        case 1://直接跳课程安排
                        case 2:
                            scheduleType = 1;
                            Intent scheduleIntent = new Intent(ClassManagerActivity.this, ScheduleCourseActivity.class);
                            scheduleIntent.putExtra("classBaseBean", classBean);
                            scheduleIntent.putExtra("scheduleType", scheduleType);
                            startActivity(scheduleIntent);
                            break;
                        case 3://已排课需要重新排课才能排课
                            scheduleType = 3;
                            deleteLessonDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                            deleteLessonDialog.setTitleText(getString(R.string.schedule_tips)).
                                    setContentText(getString(R.string.schedule_course_again)).
                                    setConfirmText(getString(R.string.confirm)).
                                    setCancelText(getString(R.string.cancel));
                            deleteLessonDialog.show();
                            deleteLessonDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    deleteLessonDialog.dismiss();
                                    showLoading();
                                    mClassDetailPresenter.deleteLessonByClassId(ClassManagerActivity.this, ClassManagerActivity.this, "", classBean.getClazz().getId() + "");
                                }
                            });
                            break;
                        case 4:
                            break;
                    }
                }
                break;
            case 4://plan by section
                if (classBean != null && classBean.getClazz() != null) {
                    int status = classBean.getClazz().getStatus();
                    // Same flow as by week, with type 2 for direct scheduling and type 4 after
                    // deleting the lessons.
                    switch (status) {
                        case 1://直接跳课程安排
                        case 2:
                            scheduleType = 2;
                            Intent scheduleIntent = new Intent(ClassManagerActivity.this, ScheduleCourseActivity.class);
                            scheduleIntent.putExtra("classBaseBean", classBean);
                            scheduleIntent.putExtra("scheduleType", scheduleType);
                            startActivity(scheduleIntent);
                            break;
                        case 3://已排课需要重新排课才能排课
                            scheduleType = 4;
                            deleteLessonDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                            deleteLessonDialog.setTitleText(getString(R.string.schedule_tips)).
                                    setContentText(getString(R.string.schedule_course_again)).
                                    setConfirmText(getString(R.string.confirm)).
                                    setCancelText(getString(R.string.cancel));
                            deleteLessonDialog.show();
                            deleteLessonDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    deleteLessonDialog.dismiss();
                                    showLoading();
                                    mClassDetailPresenter.deleteLessonByClassId(ClassManagerActivity.this, ClassManagerActivity.this, "", classBean.getClazz().getId() + "");
                                }
                            });
                            break;
                        case 4:
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void onFindResult(MessageToClassDetailBean courseDetailBean) {

    }

    @Override
    public void onDeleteResult(ResultBean resultBean) {
        dismissLoading();
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                ToastUtil.shortShow(getString(R.string.delete_success));
                finish();
                //通知学生列表更新界面
                EventBus.getDefault().post(new UpdateStuListEvent());
                EventBus.getDefault().post(new UpdateClassListEvent());//更新班级
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onFindLessonResult(LessonDetailBean resultBean) {

    }

    @Override
    public void onDeleteLessonResult(ResultBean resultBean) {
        dismissLoading();
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                //通知学生列表更新
                EventBus.getDefault().post(new UpdateStuListEvent());
                EventBus.getDefault().post(new UpdateClassListEvent());//更新班级
                EventBus.getDefault().post(new UpdateScheduleEvent());//更新课程
                //接口执行成功后跳转页面
                Intent scheduleIntent = new Intent(ClassManagerActivity.this, ScheduleCourseActivity.class);
                scheduleIntent.putExtra("classBaseBean", classBean);
                scheduleIntent.putExtra("scheduleType", scheduleType);
                startActivity(scheduleIntent);
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onAuditionClassMsg(AuditionClassMsgBean resultBean) {

    }
}
