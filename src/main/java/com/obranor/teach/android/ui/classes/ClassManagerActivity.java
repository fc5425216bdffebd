/*
 * Shows a paged, refreshable list of classes and a per-class menu to edit, delete or schedule a
 * class. onCreate reads the intent to choose one of three list sources: the school's classes, one
 * teacher's classes, or today's classes for a role id. It then builds the adapter and asks for the
 * first page. Every list response ends up in fillNetData, which either replaces the list
 * (isRefresh true) or appends a page. Pull-to-refresh, the retry button and EventBus update events
 * all go through reloadData. Menu choices use ClassDetailPresenterImpl, whose delete results come
 * back through the IClassDetailView callbacks and broadcast update events.
 */
package com.obranor.teach.android.ui.classes;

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
import com.obranor.teach.android.adapter.ClassManagerAdapter;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BaseBottomDialog;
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
import com.obranor.teach.android.presenter.classes.impl.ClassDetailPresenterImpl;
import com.obranor.teach.android.presenter.classes.impl.ClassManagerPresenterImpl;
import com.obranor.teach.android.ui.course.ScheduleCourseActivity;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.HandlerUtil;
import com.obranor.teach.android.utils.JudgeRole;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.classes.IClassDetailView;
import com.obranor.teach.android.view.classes.IClassManagerView;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;
import com.obranor.teach.library.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassManagerActivity extends BaseActivity implements IClassManagerView, ClassManagerAdapter.IShowControlMenuDialog, BaseBottomDialog.OnClickBottomItemListener, IClassDetailView {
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
    private List<ClassDetailBean> dataList;
    private ClassManagerAdapter mAdapter;

    /**
     * Holds the page to request next; it starts at 0 and is reset to 0 by each reload.
     */
    private int pageNum = 0;
    /**
     * Also the threshold for load-more: a first page with fewer than 40 rows means there is
     * nothing more to fetch.
     */
    private int pageSize = 40;
    private int pageCount;
    /**
     * Total row count from the last successful response; until one arrives it is 0.
     */
    private int total;
    /**
     * When true, the next successful response replaces the list instead of being appended to it.
     */
    private boolean isRefresh = true;//下拉刷新
    private ImageView loadingView, refreshArrow;

    /**
     * When true, the screen lists today's classes for roleId rather than the school's or a
     * teacher's classes.
     */
    private boolean openBeginClass = false;
    private boolean isTeacher;//是否是老师
    private int teacherId;//传给服务器的老师id
    private String roleId;//传给服务器的老师or学生信息

    private Handler handler;
    private ClassDetailPresenterImpl mClassDetailPresenter;
    private SweetAlertDialog warnDialog, deleteLessonDialog;

    private StudentMenuBottomDialog bottomDialog;
    /**
     * The class whose menu was last opened; onClickItem and the delete callbacks act on it.
     */
    private ClassDetailBean classBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recy_swipe_margin);
        EventBus.getDefault().register(this);
        mClassDetailPresenter = new ClassDetailPresenterImpl(this);
        mPresenter = new ClassManagerPresenterImpl(this);

        //titleBar
        mBtnBack.setVisibility(View.VISIBLE);
        // The extra picks the data source. Without it, the isTeacher extra decides, and it
        // defaults to the school list.
        openBeginClass = getIntent().getBooleanExtra("today_class", false);

        //=====判断是不是今日开课=====
        if (!openBeginClass) {
            isTeacher = getIntent().getBooleanExtra("isTeacher", false);
            if (isTeacher) {
                // Integer.parseInt throws if the stored teacher id is not a decimal integer, so a
                // teacher must have a numeric id saved before this screen opens.
                teacherId = Integer.parseInt(SharedPreferenceUtil.getTeacherId());
            }
            if (isTeacher) {
                mTitle.setText(getString(R.string.home_teacher_my_class));
                mBtnAdd.setVisibility(View.GONE);//老师没有添加权限
            } else {
                mTitle.setText(getString(R.string.class_manager));
                mBtnAdd.setImageResource(R.mipmap.icon_add);
                mBtnAdd.setVisibility(View.VISIBLE);
            }
        } else {
            roleId = getIntent().getStringExtra("roleId");
            mTitle.setText(getString(R.string.home_today_class2));
            isTeacher = JudgeRole.isTeacher();//老师没有添加权限
            if (isTeacher) mBtnAdd.setVisibility(View.GONE);
            else {
                mBtnAdd.setImageResource(R.mipmap.icon_add);
                mBtnAdd.setVisibility(View.VISIBLE);
            }
        }

        // Built once the role is known, so a teacher gets the teacher rows.
        dataList = new ArrayList<>();
        mAdapter = new ClassManagerAdapter(R.layout.item_class_manager_recy, dataList, isTeacher, this);
        // This must follow the adapter's creation because disconnect sets the empty view on
        // mAdapter.
        if (!SystemUtil.isNetworkConnected())
            disconnect();
        mAdapter.openLoadAnimation();
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(this));

        //载入更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The listener never requests a page; it only decides when to stop. For example,
                // with pageSize 40, 25 rows end loading. With 40 rows and total 100, neither test
                // holds and nothing happens here.
                if (mAdapter.getData().size() < pageSize) {
                    mAdapter.loadMoreEnd();
                } else if (mAdapter.getData().size() >= total) {
                    mAdapter.loadMoreEnd();
                }
            }
        }, mRecy);

        //swipe
        mSwipe.setRefreshing(true);
        mSwipe.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });

        //延时关闭等待图标
        handler = HandlerUtil.initTimeHandler(this, mSwipe);

        //获取数据
        requestData();
    }

    //=====监听网络连接状态=====
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        // If a refresh was pending, the next response is treated as an appended page rather than a
        // replacement.
        isRefresh=false;
        dismissLoading();
        disconnect();
    }

    private void disconnect() {
        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.dis_conn_text)));
        AdapterEmptyViewUtil.getmFreshBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while a refresh is running, so repeated taps start only one
                // reload.
                if (!mSwipe.isRefreshing()) {
                    mSwipe.setRefreshing(true);
                    reloadData();
                }
            }
        });
    }

    private void requestData() {
        // Java passes these ints by value, so the presenter gets total and pageNum as they are
        // now: 0 on first load. It does not see later changes.
        mPresenter.initRecyclerViewScrollEvent(this, mRecy, total, pageNum, pageSize, mSwipe, mAdapter);
        // The branch chosen here must match the one in reloadData so that the first load and later
        // reloads read the same list.
        if (!openBeginClass) {
            if (isTeacher) {
                mPresenter.getClassListByTeacher(this, this, "", pageNum + "", pageSize + "", teacherId);
            } else {
                mPresenter.getClassListBySchool(this, this, "", pageNum + "", pageSize + "");
            }
        } else {
            mPresenter.getClassListToday(this, this, "", roleId, pageNum, pageSize);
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

    private void reloadData() {
        handler.sendEmptyMessage(0);
        // Requests of this screen still out are dropped (only list pages can be: the others run
        // behind the loading dialog), so two reloads in a row fill the list once.
        OkGo.getInstance().cancelTag(this);
        // Load-more stays off during the refresh, so an append cannot mix with the replacing page.
        mAdapter.setEnableLoadMore(false);
        isRefresh = true;
        // Both this reset and the isRefresh flag are needed. Without them the reply would be
        // appended to the old rows.
        pageNum = 0;
        if (!openBeginClass) {
            if (isTeacher) {
                mPresenter.getClassListByTeacher(this, this, "", pageNum + "", pageSize + "", teacherId);
            } else {
                mPresenter.getClassListBySchool(this, this, "", pageNum + "", pageSize + "");
            }
        } else {
            mPresenter.getClassListToday(this, this, "", roleId, pageNum, pageSize);
        }
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // mSwipe can be null after unbind, and a late network callback could still arrive.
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

    //=====加载数据=====
    private void fillNetData(ClassListBean resultBean) {
        dismissLoading();
        // The page number advances on every response, whatever the result code. For example, a
        // refresh from page 0 leaves pageNum at 1 even if the server returned an error.
        pageNum++;//每次加载数据，页数加一
        switch (resultBean.getResultCode()) {
            case 1:
                if (resultBean.getData() != null) {
                    total = resultBean.getData().getTotal();
                    pageCount = resultBean.getData().getCount();
                    if (isRefresh) {
                        // Clearing the list first means a refresh with a null page leaves an empty
                        // list rather than stale rows.
                        if (dataList.size() != 0) dataList.clear();
                        if (resultBean.getData().getData() != null){
                            List<ClassDetailBean> data  = resultBean.getData().getData();
                            dataList.addAll(data);
                        }
                        // dataList stays the list the adapter was built with, so later addData
                        // calls and this reset work on the same object.
                        mAdapter.setNewData(dataList);
                        isRefresh = false;
                        // Only a refresh goes back to the top; an appended page keeps the position.
                        mRecy.scrollToPosition(0);
                    } else {
                        if(resultBean.getData().getData()!=null){
                            List<ClassDetailBean> data  = resultBean.getData().getData();
                            mAdapter.addData(data);
                        }
                    }
                    // The empty view is set only after a successful response. This replaces the
                    // disconnect message once data arrives.
                    if (isTeacher) {
                        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.class_list_teacher_empty)));
                    } else {
                        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.class_list_empty)));
                    }
                }
                break;
            // Result code 10 is passed over with no toast and no change to the list.
            case 10:
                break;
            default:
                //数据请求错误提示
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in onCreate. Events posted after
        // destruction no longer reach this screen.
        EventBus.getDefault().unregister(this);
    }

    //=====刷新页面事件=====
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateMsg(UpdateClassListEvent event) {
        // A class-list update event from any screen triggers a full reload from page 0, the same
        // as pulling to refresh.
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateMsg(UpdateScheduleEvent event) {
        reloadData();
    }

    //=====显示某个班级的操作菜单=====
    @Override
    public void onShowMenu(ClassDetailBean item) {
        // Menus open only for items with a class. classBean is kept for the later menu click.
        if (item != null && item.getClazz() != null) {
            classBean = item;
            int status = item.getClazz().getStatus();
            // Status 1 or 2 adds a third entry for planning lessons, status 3 adds one for
            // planning again, and any other status shows only edit and delete.
            if(status==1||status==2){
                bottomDialog = new StudentMenuBottomDialog(this, getString(R.string.edit),getString(R.string.delete),
                        getString(R.string.home_plan_class), ClassManagerActivity.this);
            }else if(status==3){
                bottomDialog = new StudentMenuBottomDialog(this, getString(R.string.edit),getString(R.string.delete),
                        getString(R.string.plan_lesson_again), ClassManagerActivity.this);
            }else {
                bottomDialog = new StudentMenuBottomDialog(this, getString(R.string.edit),getString(R.string.delete), ClassManagerActivity.this);
            }
            bottomDialog.show();
        }
    }

    @Override
    public void onClickItem(int item) {
        // The menu closes before any action, so each choice opens a dialog or screen over a plain
        // list.
        bottomDialog.dismiss();
        switch (item) {
            case 1:
                //编辑班级
                if (classBean != null) {
                    Intent intent = new Intent(this, AddClassActivity.class);
                    intent.putExtra("mFromManagePage", true);
                    intent.putExtra("classBean", classBean);
                    startActivity(intent);
                }
                break;
            case 2:
                if (classBean != null &&classBean.getClazz()!= null) {
                    //弹出提示框，是否删除
                    warnDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                    warnDialog.setConfirmText(getString(R.string.confirm))
                            .setCancelText(getString(R.string.cancel))
                            .setTitleText(getString(R.string.delete_tips));
                    ClassBaseBean clazz =classBean.getClazz();
                    // The prompt text depends on status: 1 or 2 uses the enroll wording and 3 or 4
                    // uses the schedule wording. Other statuses leave the content text unset.
                    if(clazz.getStatus()==1||clazz.getStatus()==2){
                        warnDialog.setContentText(getString(R.string.confirm_delete_class_enroll)+"\""+clazz.getName()+"\"?");
                    } if(clazz.getStatus()==3||clazz.getStatus()==4){
                        warnDialog.setContentText(getString(R.string.confirm_delete_class_schedule)+"\""+clazz.getName()+"\"?");
                    }
                    warnDialog.show();
                    warnDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            warnDialog.dismiss();
                            showLoading();
                            // The id is read from classBean when the user confirms. The result
                            // arrives in onDeleteResult.
                            mClassDetailPresenter.deleteClass(ClassManagerActivity.this, ClassManagerActivity.this, "", classBean.getClazz().getId() + "");
                        }
                    });
                }
                break;
            case 3:
                //课程安排情况
                if (classBean != null &&classBean.getClazz()!= null) {
                    // Status 1 or 2 opens scheduling directly. Status 3 first deletes existing
                    // lessons after confirmation and opens scheduling from onDeleteLessonResult.
                    // Other statuses do nothing.
                    int status = classBean.getClazz().getStatus();
                    switch (status) {
                        case 1:
                        case 2:
                            Intent scheduleIntent = new Intent(this,ScheduleCourseActivity.class);
                            scheduleIntent.putExtra("classBean",classBean);
                            startActivity(scheduleIntent);
                            break;
                        case 3:
                            //弹出提示框，是否重新编排课程
                            deleteLessonDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                            deleteLessonDialog.setTitleText(getString(R.string.schedule_tips))
                                    .setContentText(getString(R.string.schedule_course_again))
                                    .setConfirmText(getString(R.string.confirm))
                                    .setCancelText(getString(R.string.cancel));
                            deleteLessonDialog.show();
                            deleteLessonDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    deleteLessonDialog.dismiss();
                                    showLoading();
                                    mClassDetailPresenter.deleteLessonByClassId(ClassManagerActivity.this, ClassManagerActivity.this, "", classBean.getClazz().getId()+"");
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDeleteResult(ResultBean resultBean) {
        // On success the screen closes, and other screens are told to reload their student and
        // class lists.
        dismissLoading();
        switch (resultBean.getResultCode()) {
            case 1://成功
                ToastUtil.shortShow(getString(R.string.delete_success));
                finish();
                EventBus.getDefault().post(new UpdateStuListEvent());
                EventBus.getDefault().post(new UpdateClassListEvent());
                break;
            default:
                //数据请求错误提示
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    /**
     * Required by IClassDetailView; this screen makes no find requests, so the body is empty.
     */
    @Override
    public void onFindResult(MessageToClassDetailBean courseDetailBean) {

    }

    /**
     * Also an empty IClassDetailView callback, since no lesson lookup starts here.
     */
    @Override
    public void onFindLessonResult(LessonDetailBean resultBean) {

    }

    @Override
    public void onDeleteLessonResult(ResultBean resultBean) {
        dismissLoading();
        switch (resultBean.getResultCode()) {
            case 1://成功
                // After the lessons are removed, listeners refresh students, classes and
                // schedules. Scheduling then opens for the same classBean that the menu chose.
                EventBus.getDefault().post(new UpdateStuListEvent());
                EventBus.getDefault().post(new UpdateClassListEvent());
                EventBus.getDefault().post(new UpdateScheduleEvent());
                Intent scheduleIntent = new Intent(this,ScheduleCourseActivity.class);
                scheduleIntent.putExtra("classBean",classBean);
                startActivity(scheduleIntent);
                break;
            default:
                //数据请求错误提示
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }
}
