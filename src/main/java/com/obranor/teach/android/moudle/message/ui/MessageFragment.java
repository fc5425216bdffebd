/*
 * Shows the current school's messages in a paged RecyclerView with swipe-to-refresh, and reacts to
 * taps on messages and to EventBus events. initEventAndData registers with EventBus, creates the
 * message and teacher-role presenters, builds the adapter, requests page 0 and then attaches the
 * listeners. The presenters report back through the IMessageView and ITeacherRoleView callbacks
 * here. The fields page, total, schoolId and isSwipeRefresh are shared between the code that sends
 * a request and onRequestMessageListResult, which decides whether the rows it gets replace the
 * list or extend it. Opening a message starts its screen or dialog and then asks the server to
 * mark it read.
 */
package com.obranor.teach.android.moudle.message.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BaseFragment;
import com.obranor.teach.android.bean.AuditionClassMsgBean;
import com.obranor.teach.android.bean.LessonDetailBean;
import com.obranor.teach.android.bean.MessageListBean;
import com.obranor.teach.android.bean.MessageToClassDetailBean;
import com.obranor.teach.android.bean.MessageUnreadBean;
import com.obranor.teach.android.bean.MessageUnreadCountBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.SchoolBean;
import com.obranor.teach.android.bean.TeacherBean;
import com.obranor.teach.android.bean.TeacherRoleBean;
import com.obranor.teach.android.bean.TeacherRoleListBean;
import com.obranor.teach.android.dialog.StudentDetailDialog;
import com.obranor.teach.android.event.DeleteMessageEvent;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.RefreshEvent;
import com.obranor.teach.android.event.RefreshMessageListEvent;
import com.obranor.teach.android.event.RefreshTeacherRoleEvent;
import com.obranor.teach.android.moudle.classes.ui.ClassDetailActivity;
import com.obranor.teach.android.moudle.classes.ui.UpClassDetailActivity;
import com.obranor.teach.android.moudle.classes.view.IClassDetailView;
import com.obranor.teach.android.moudle.consult.ui.ConsultationActivity;
import com.obranor.teach.android.moudle.course.ui.CourseDetailActivity;
import com.obranor.teach.android.moudle.index.ui.IndexActivity;
import com.obranor.teach.android.moudle.message.adapter.MessageAdapter;
import com.obranor.teach.android.moudle.message.presenter.IMessagePresenter;
import com.obranor.teach.android.moudle.message.presenter.impl.MessagePresenterImpl;
import com.obranor.teach.android.moudle.message.view.IMessageView;
import com.obranor.teach.android.moudle.school.ui.JoinSchoolActivity;
import com.obranor.teach.android.moudle.teacher.presenter.impl.TeacherRolePresenterImpl;
import com.obranor.teach.android.moudle.teacher.ui.DealTeacherApplyActivity;
import com.obranor.teach.android.moudle.teacher.ui.RejectTeacherActivity;
import com.obranor.teach.android.moudle.teacher.ui.TeacherDetailActivity;
import com.obranor.teach.android.moudle.teacher.view.ITeacherRoleView;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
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

/**
 * 消息管理页
 */

public class MessageFragment extends BaseFragment implements IMessageView, MessageAdapter.IRequestDetail, IClassDetailView, ITeacherRoleView {
    /**
     * Filled by MessageFragment$$ViewBinder.bind and set to null by its unbind, so callbacks that
     * may run later check it for null first.
     */
    @Bind(R.id.message_list_swipe)
    CustomSwipeRefreshLayout mMessageListSwipeRefresh;

    @Bind(R.id.message_list_view)
    RecyclerView mMessageListView;

    private MessageAdapter mMessageAdapter;
    /**
     * Set in onAttach by casting the host context, so attaching to any other activity type throws
     * ClassCastException.
     */
    private IndexActivity indexActivity;
    /**
     * Set by a pull-to-refresh and cleared by the first non-empty result, which then replaces the
     * rows instead of appending them.
     */
    private boolean isSwipeRefresh;
    /**
     * Zero-based index of the last page requested. The scroll listener pre-increments it, and
     * onRequestMessageListResult steps it back when a later page returns no rows.
     */
    private int page = 0;
    /**
     * Total message count reported by the last result, compared with the loaded row count to tell
     * whether more pages remain.
     */
    private int total = 0;
    private final int PAGESIZE = 40;
    private String messageId;
    /**
     * Initial backing list handed to the adapter in initView.
     */
    private List<MessageListBean.DataBeanX.DataBean> messageList = new ArrayList<>();
    private IMessagePresenter iMessagePresenter;
    private String classId;



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept so unread counts can be shown on its badge.
        indexActivity = (IndexActivity) context;
    }

    @Override
    protected int getlayoutId() {
        return R.layout.frag_message;
    }

    @Override
    protected void initEventAndData() {
        // Paired with unregister in onDestroy. The subscribers below run on the main thread.
        EventBus.getDefault().register(this);

        // Both presenters take this fragment as their view, and they must exist before
        // requestMessageData uses them.
        iMessagePresenter = new MessagePresenterImpl(this);
        mTeacherRolePresenter=new TeacherRolePresenterImpl(this);
        // initView must run before initListenEvents because it creates mMessageAdapter, which the
        // listeners are attached to.
        initView();
        requestMessageData();
        initListenEvents();
    }

    /**
     * First comma-separated field of the stored school info, for example 12 from 12,abc. It stays
     * null when no info is stored, and then list requests are skipped.
     */
    private String schoolId;

    private void requestMessageData() {
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        if (schoolInfo != null) {
            if (!"".equals(schoolInfo)) {
                schoolId = schoolInfo.split(",")[0];
            }
        }

        // The spinner is shown only when a request is actually sent.
        mMessageListSwipeRefresh.setRefreshing(schoolId != null);
        if (schoolId != null)
            iMessagePresenter.requestMessageList(getContext(), getContext(), "", schoolId, page, PAGESIZE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the unread badge on every resume, and shows the empty view when there is no
        // network.
        iMessagePresenter.getUnreadMessageCount(getContext(), getContext(), "", schoolId);
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        mMessageListSwipeRefresh.setRefreshing(false);
        ToastUtil.shortShow(getString(R.string.dis_conn_text));
        disconnect();
    }

    private String pushMessageId;


    /**
     * 接收到推送后调用消息已读接口，之后刷新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushRefreshMessageList(RefreshMessageListEvent event) {
        // Kept so that onSetMessageReadResult can tell that this read call came from a push,
        // reload the list and clear it again.
        pushMessageId = event.messageId;
        if (!StringUtil.isEmpty(pushMessageId)) {
            iMessagePresenter.setMessageRead(getContext(), getContext(), "", pushMessageId, schoolId);
        }
    }


    /**
     * 接收到删除消息通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteMsg(DeleteMessageEvent event) {
        // The id is turned into a String by concatenation. The outcome arrives at onDeleteMessage.
        iMessagePresenter.deleteMessage(getContext(), getContext(), "", event.getMessageId() + "");
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushRefreshMessageList(RefreshEvent event) {
        // Reloads from the first page and refreshes the unread count.
        page = 0;
        requestMessageData();
        iMessagePresenter.getUnreadMessageCount(getContext(), getContext(), "", schoolId);
    }

    private String pushSchoolId;
    private String pushSchoolName;
    private String pushTeacherId;
    private TeacherRolePresenterImpl mTeacherRolePresenter;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTeacherRoleList(RefreshTeacherRoleEvent event) {
        // These values are kept for onTeacherRoleListResult, which compares pushSchoolId with each
        // role's school and passes all three to JoinSchoolActivity.
        pushSchoolId=event.getSchoolId();
        pushSchoolName=event.getSchoolName();
        pushTeacherId=event.getTeacherId();
        ((BaseActivity) mActivity).showLoading();
        // The loading indicator shown just above is dismissed when the result arrives.
        mTeacherRolePresenter.getTeacherRoleList(mActivity,mActivity,"");

    }

    /**
     * 无网络  返回空布局
     */
    private void disconnect() {
        // Puts the empty message view on the adapter in place of the list.
        mMessageAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(getContext(), getString(R.string.empty_message_text)));
        TextView mRefreshBtn= AdapterEmptyViewUtil.getmFreshBtn();
        // The refresh button is hidden. Its listener reloads from page 0 only when no refresh is
        // already running, which keeps requests from overlapping.
        mRefreshBtn.setVisibility(View.GONE);
        mRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mMessageListSwipeRefresh.isRefreshing()) {
                    mMessageListSwipeRefresh.setRefreshing(true);
                    page = 0;
                    requestMessageData();
                }
            }
        });
    }

    private void initView() {
        //加载数据源
        mMessageAdapter = new MessageAdapter(getContext(), this, R.layout.item_dyna_message_recy, messageList);
        //加载默认动画
        mMessageAdapter.openLoadAnimation();
        // Vertical, not reversed. The scroll listener below depends on this being a
        // LinearLayoutManager.
        mMessageListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mMessageListView.setAdapter(mMessageAdapter);
    }

    private void initListenEvents() {
//        消息列表加载更多数据
        mMessageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Ends load-more when fewer than a page of items are present or all total items
                // are loaded. For example, 25 items is below 40, and 80 items with a total of 80
                // means all are loaded. This listener never requests data; the scroll listener
                // does that.
                boolean isCanHide = false;
                if (mMessageAdapter.getItemCount() < PAGESIZE) {
                    isCanHide = true;
                } else if (mMessageAdapter.getItemCount() >= total) {
                    isCanHide = true;
                }
                if (isCanHide)
                    mMessageAdapter.loadMoreEnd();
            }
        }, mMessageListView);

//        消息列表滚动事件
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mMessageListView.getLayoutManager();
        mMessageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling stops with the last row visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lostPos = layoutManager.findLastVisibleItemPosition();
                    if (lostPos == (layoutManager.getItemCount() - 1)) {
                        // More pages exist only when at least one full page is loaded and the row
                        // count differs from total. Otherwise load-more is ended.
                        if (mMessageAdapter.getData().size() >= PAGESIZE && mMessageAdapter.getData().size() != total) {
                            // The current page must have arrived before the next one is asked for.
                            if (mMessageAdapter.getData().size() >= (page + 1) * PAGESIZE) {
                                // Swipe is disabled only while the request is issued.
                                // loadMoreComplete and re-enabling run right away, before the
                                // result arrives.
                                mMessageListSwipeRefresh.setEnabled(false);
                                iMessagePresenter.requestMessageList(getContext(), getContext(), "", schoolId, ++page, PAGESIZE);
                                mMessageAdapter.loadMoreComplete();
                                mMessageListSwipeRefresh.setEnabled(true);
                            }
                        } else {
                            mMessageAdapter.loadMoreEnd();
                        }
                    }
                }
            }
        });

//        刷新消息列表
        mMessageListSwipeRefresh.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshMessageList();
            }
        });
    }

    /**
     * 刷新消息列表
     */
    private void refreshMessageList() {
        // Resets to the first page and marks the request as a swipe refresh, so the result
        // replaces the rows.
        page = 0;
        isSwipeRefresh = true;
        // Load-more stays off until onRequestMessageListResult turns it back on.
        mMessageAdapter.setEnableLoadMore(false);
        iMessagePresenter.requestMessageList(getContext(), getContext(), "", schoolId, page, PAGESIZE);
        // Sets up a fallback that stops the spinner if no result has done so.
        timeToCloseSwipe();
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void onRequestMessageListResult(MessageListBean messageListBean) {
//        数据加载成功
        MessageListBean.DataBeanX data = messageListBean.getData();
        // An empty later page undoes the increment, so the next scroll asks for the same page
        // again. For example, an empty page 3 leaves page at 2.
        if (page > 0 && (data == null || data.getData() == null || data.getData().size() == 0))
            page--;
        if (data != null) {
            // total is updated even when this page has no rows.
            total = data.getTotal();
            if (data.getData() != null && data.getData().size() > 0) {
                if (isSwipeRefresh) {
                    mMessageAdapter.setNewData(data.getData());
                    isSwipeRefresh = false;
                } else {
                    // A first-page result outside swipe refresh replaces the old rows, so a
                    // reload from page 0 does not duplicate them.
                    if (page == 0)
                        mMessageAdapter.setNewData(data.getData());
                    else
                        mMessageAdapter.addData(data.getData());
                }

            }
            // Any result with no rows puts the empty view on the adapter.
            if (data.getData() == null || data.getData().size() == 0) {
                mMessageAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(getContext(), getString(R.string.empty_message_text)));
            }
            // A total of 0 clears every row still held by the adapter.
            if (total == 0) {
                mMessageAdapter.getData().clear();
                mMessageAdapter.notifyDataSetChanged();
            }
        }

        // Runs only while the views are still bound. It also re-enables the load-more that
        // refreshMessageList turned off.
        if (mMessageListSwipeRefresh != null) {
            mMessageListSwipeRefresh.setRefreshing(false);
            mMessageAdapter.setEnableLoadMore(true);
        }
    }

    private Handler handler = new Handler();

    private void timeToCloseSwipe() {
        // Waits 15 seconds, or 1 second when offline. After that it stops the spinner and sets the
        // empty view whether or not a result has come back.
        long time = 15 * 1000;
        //检查网络连接状态
        if (!SystemUtil.isNetworkConnected())
            time = 1000;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment's views may already be unbound when this runs.
                if (mMessageListSwipeRefresh != null) {
                    mMessageListSwipeRefresh.setRefreshing(false);
                    mMessageAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(getContext(), getString(R.string.empty_message_text)));
                }
            }
        }, time);
    }

    @Override
    public void onFindLessonResult(LessonDetailBean resultBean) {

    }

    @Override
    public void onRequestUnreadMessageCountResult(MessageUnreadBean resultBean) {
        if (resultBean != null) {
            // The unread count from the result is passed to the host's badge.
            indexActivity.showUnreadPoint(resultBean.getData());
            if (resultBean.getData() > 0) {
            }
        }
    }

    @Override
    public void onDeleteLessonResult(ResultBean resultBean) {
    }

    /**
     * Reloads page 0 without the spinner or the swipe flag. The result replaces the rows through
     * the page == 0 branch.
     */
    public void refreshData() {
        page = 0;
        iMessagePresenter.requestMessageList(getContext(), getContext(), "", schoolId, 0, PAGESIZE);
    }

    @Override
    public void onSetMessageReadResult(MessageUnreadCountBean resultBean) {
        if (resultBean != null) {
            if (resultBean.getData() != null) {
                // Updates the badge from the server's count, and marks the last item passed to
                // onMessageDetail as read locally.
                indexActivity.showUnreadPoint(resultBean.getData().getUnreadCount());
                if (item != null)
                    item.setRead(true);
            }

        }
        // A read triggered by a push reloads the list from page 0. The push id is then cleared so
        // later reads do not reload.
        if (!StringUtil.isEmpty(pushMessageId)) {
            page = 0;
            requestMessageData();
            pushMessageId = null;
        }
    }

    @Override
    public void onDeleteResult(ResultBean resultBean) {

    }

    @Override
    public void onDeleteMessage(ResultBean resultBean) {
        // Only a success refreshes the list and the unread count. Code 2 and any other code do
        // nothing.
        switch (resultBean.getResultCode()){
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                ToastUtil.shortShow(getString(R.string.delete_success));
                refreshMessageList();
                iMessagePresenter.getUnreadMessageCount(getContext(), getContext(), "", schoolId);
                break;
            case 2:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSetMessageRead(String messageId) {
        // The outcome arrives at onSetMessageReadResult.
        this.messageId = messageId;
        iMessagePresenter.setMessageRead(getContext(), getContext(), "", messageId, schoolId);
    }
    private String studentId;
    private String teacherId;
    private String lessonId;
    private boolean isRead;
    private String courseId;
    @Override
    public void onClassDetail(boolean isRead, String messageId,String classId) {
        this.isRead=isRead;
        this.classId=classId;
        this.messageId=messageId;
        // The detail handlers below follow one pattern: record the ids, open the matching screen,
        // ask the server to mark the message read, then stop the spinner.
        Intent intent = new Intent(getContext(), ClassDetailActivity.class);
        intent.putExtra("isRead",isRead);
        intent.putExtra("classId",classId);
        intent.putExtra("messageId",messageId);
        startActivity(intent);
        iMessagePresenter.setMessageRead(getContext(), getContext(), "", messageId, schoolId);
        if (mMessageListSwipeRefresh != null) mMessageListSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void onLessonDetail(boolean isRead, String messageId,String lessonId) {
        this.isRead=isRead;
        this.lessonId=lessonId;
        this.messageId=messageId;
        Intent intent = new Intent(getContext(), UpClassDetailActivity.class);
        intent.putExtra("isRead",isRead);
        intent.putExtra("lessonId",lessonId);
        // The isTeacherLogin extra is added only when a teacher id is stored. Otherwise it is
        // absent.
        if(!StringUtil.isEmpty(SharedPreferenceUtil.getTeacherId())){
            intent.putExtra("isTeacherLogin",true);
        }
        intent.putExtra("messageId",messageId);
        startActivity(intent);
        iMessagePresenter.setMessageRead(getContext(), getContext(), "", messageId, schoolId);
        if (mMessageListSwipeRefresh != null) mMessageListSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void onStudentDetail(boolean isRead, String messageId,String studentId) {
        this.isRead=isRead;
        this.studentId=studentId;
        this.messageId=messageId;
        // Student details open in a dialog instead of a new activity.
        StudentDetailDialog studentDetailDialog=new StudentDetailDialog(getContext(),R.style.DialogTranslent,true,false,studentId,null);
        studentDetailDialog.show();
        iMessagePresenter.setMessageRead(getContext(), getContext(), "", messageId, schoolId);
        if (mMessageListSwipeRefresh != null) mMessageListSwipeRefresh.setRefreshing(false);

    }
    @Override
    public void onTeacherDetail(boolean isRead, String messageId,String teacherId) {
        this.isRead=isRead;
        this.teacherId=teacherId;
        this.messageId=messageId;
        Intent intent = new Intent(getContext(), TeacherDetailActivity.class);
        intent.putExtra("isRead",isRead);
        intent.putExtra("teacherId",teacherId);
        intent.putExtra("messageId",messageId);
        startActivity(intent);
        iMessagePresenter.setMessageRead(getContext(), getContext(), "", messageId, schoolId);
        if (mMessageListSwipeRefresh != null) mMessageListSwipeRefresh.setRefreshing(false);
    }

    /**
     * 是否同意通知 进入不同的页面
     * @param isRead
     * @param teacherId
     * @param isAllow
     */
    @Override
    public void onAllowDetail(boolean isRead, String messageId,String teacherId, MessageListBean.DataBeanX.DataBean item, boolean isAllow) {
        this.isRead=isRead;
        this.teacherId=teacherId;
        this.messageId=messageId;
        // An allow notice opens DealTeacherApplyActivity with the whole message item serialized
        // into the extras. Any other notice opens RejectTeacherActivity with no extras.
        if(isAllow){
          Intent intent=new Intent(mActivity, DealTeacherApplyActivity.class);
          intent.putExtra("teacherId",teacherId);
            Bundle bundle=new Bundle();
            bundle.putSerializable("message",item);
          intent.putExtras(bundle);
          startActivity(intent);

        }else {
            Intent intent=new Intent(mActivity, RejectTeacherActivity.class);
            startActivity(intent);
        }

            // This call passes the activity and the fragment instead of the context twice.
            iMessagePresenter.setMessageRead(mActivity, this, "", messageId, schoolId);
            if (mMessageListSwipeRefresh != null) mMessageListSwipeRefresh.setRefreshing(false);

    }

    /**
     * Last message passed to onMessageDetail. onSetMessageReadResult sets it to read.
     */
    private MessageListBean.DataBeanX.DataBean item;
    @Override
    public void onMessageDetail(MessageListBean.DataBeanX.DataBean item) {
        this.item=item;
    }

    @Override
    public void onCourseDetail(boolean isRead, String messageId, String courseId) {
        this.isRead=isRead;
        this.courseId=courseId;
        this.messageId=messageId;
        Intent intent = new Intent(getContext(), CourseDetailActivity.class);
        intent.putExtra("isRead",isRead);
        intent.putExtra("courseId",courseId);
        intent.putExtra("messageId",messageId);
        startActivity(intent);
        iMessagePresenter.setMessageRead(getContext(), getContext(), "", messageId, schoolId);
        if (mMessageListSwipeRefresh != null) mMessageListSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void onConsultation(boolean isRead, String messageId, String classId, String userId) {
        this.isRead=isRead;
        this.classId=classId;
        this.messageId=messageId;
        // Only classId and userId are passed. isRead and messageId are not put into the extras
        // here.
        Intent intent = new Intent(getContext(), ConsultationActivity.class);
        intent.putExtra("classId",classId);
        intent.putExtra("userId",userId);
        startActivity(intent);
        iMessagePresenter.setMessageRead(getContext(), getContext(), "", messageId, schoolId);
        if (mMessageListSwipeRefresh != null) mMessageListSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void onFindResult(MessageToClassDetailBean courseDetailBean) {

    }

    @Override
    public void onAuditionClassMsg(AuditionClassMsgBean resultBean) {

    }

    @Override
    public void onTeacherRoleListResult(TeacherRoleListBean teacherRoleListBean) {
        ((BaseActivity) mActivity).dismissLoading();
        // The loading indicator is dismissed first, whatever the result code. Code 2 shows a
        // failure toast, and any other code shows the TipsUtil message for that code.
        switch (teacherRoleListBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                TeacherRoleBean mCurrentRoleBean=null;
                List<TeacherRoleBean> teacherRoleList = teacherRoleListBean.getData();
                if (teacherRoleList != null) {
                    if(teacherRoleList.size()==0){
                        ToastUtil.shortShow(getString(R.string.is_exit_this_school));
                    }else{
                        // Finds the first role whose school id, turned into a String, equals
                        // pushSchoolId.
                        for (int i = 0; i <teacherRoleList.size() ; i++) {
                            TeacherRoleBean teacherRoleBean = teacherRoleList.get(i);
                            SchoolBean school = teacherRoleBean.getSchool();
                            if(pushSchoolId.equals(school.getId()+"")){
                                mCurrentRoleBean=teacherRoleBean;
                                break;
                            }
                        }
                        if(mCurrentRoleBean!=null){
                            int status = mCurrentRoleBean.getTeacherStatus();
                            // A working status only shows a toast. A not-active status opens
                            // JoinSchoolActivity with the pushed values. Any other status does
                            // nothing.
                            if (status == TeacherBean.STATUS_WORKING) {
                                ToastUtil.shortShow(getString(R.string.is_join_school_finish));
                            } else if (status == TeacherBean.STATUS_NOT_ACTIVE) {
                                Intent intent=new Intent();
                                intent.setClass(mActivity,JoinSchoolActivity.class);
                                intent.putExtra("push_teacherId",pushTeacherId);
                                intent.putExtra("push_schoolName",pushSchoolName);
                                intent.putExtra("push_schoolId",pushSchoolId);
                                intent.putExtra("push_joinSchoolPush",true);
                                mActivity.startActivity(intent);
                            }
                        }else{
                            // No matching school is handled the same as an empty or null role
                            // list.
                            ToastUtil.shortShow(getString(R.string.is_exit_this_school));
                        }
                    }

                }else{
                    ToastUtil.shortShow(getString(R.string.is_exit_this_school));
                }
                break;
            case 2:
                ToastUtil.shortShow(getString(R.string.get_teacher_role_fail));
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(teacherRoleListBean.getResultCode()));
                break;
        }
    }
}
