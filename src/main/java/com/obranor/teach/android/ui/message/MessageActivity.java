/*
 * Shows the school's message list with swipe-to-refresh and page-by-page loading, and opens the
 * matching screen when a message is tapped. Requests go through IMessagePresenter, and its results
 * come back to the IMessageView callbacks: list pages, the unread count and mark-read replies. The
 * refresh listener, the scroll listener and onRequestMessageListResult share page, total and
 * isSwipeRefresh to decide whether a reply replaces, clears or extends the list. EventBus events
 * start reloads or mark pushed messages read, and unread counts go back out as
 * RefreshUnreadCountEvent. Registration in onCreate is paired with unregistration in onDestroy.
 */
package com.obranor.teach.android.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.adapter.MessageAdapter;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.MessageListBean;
import com.obranor.teach.android.bean.MessageUnreadBean;
import com.obranor.teach.android.bean.MessageUnreadCountBean;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.RefreshEvent;
import com.obranor.teach.android.event.RefreshMessageListEvent;
import com.obranor.teach.android.event.RefreshUnreadCountEvent;
import com.obranor.teach.android.presenter.launch.IMessagePresenter;
import com.obranor.teach.android.presenter.launch.impl.MessagePresenterImpl;
import com.obranor.teach.android.ui.classes.ClassDetailActivity;
import com.obranor.teach.android.ui.course.LessonDetailActivity;
import com.obranor.teach.android.ui.index.IndexActivity;
import com.obranor.teach.android.ui.student.StudentDetailActivity;
import com.obranor.teach.android.ui.teacher.DealTeacherApplyActivity;
import com.obranor.teach.android.ui.teacher.TeacherDetailActivity;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.view.launch.IMessageView;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;
import com.obranor.teach.library.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//消息列表
public class MessageActivity extends BaseActivity implements IMessageView, MessageAdapter.IRequestDetail {

    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.message_list_swipe)
    CustomSwipeRefreshLayout mMessageListSwipeRefresh;
    @Bind(R.id.message_list_view)
    RecyclerView mMessageListView;
    private IMessagePresenter iMessagePresenter;
    private MessageAdapter mMessageAdapter;
    /**
     * Zero-based index of the page last requested. A value of 0 means the reply should replace the
     * list rather than extend it.
     */
    private int page = 0;
    private String schoolId;
    /**
     * Set only by a swipe refresh, so that the next list reply replaces the adapter data through
     * setNewData. The reply handler resets it.
     */
    private boolean isSwipeRefresh;
    /**
     * Message count the server reported in the last list reply. It is compared with the loaded
     * count to tell when paging is finished.
     */
    private int total = 0;
    /**
     * Page size for every list request. The load-more listener compares against a literal 20,
     * which has to stay equal to this value.
     */
    private final int PAGESIZE = 20;
    /**
     * Initial backing list handed to the adapter in initView.
     */
    private List<MessageListBean.DataBeanX.DataBean> messageList = new ArrayList<>();
    private boolean isRead;
    private String classId;
    private String lessonId;
    private String studentId;
    private String teacherId;
    private String messageId;
    private String pushMessageId;
    /**
     * Message last reported by onMessageDetail; it is flagged as read when a mark-read reply
     * succeeds.
     */
    private MessageListBean.DataBeanX.DataBean item;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_dyna);
        EventBus.getDefault().register(this);
        mTitle.setText(getResources().getString(R.string.menu_dyna));
        mBtnBack.setVisibility(View.VISIBLE);
        // The presenter has to exist before requestMessageData calls it. The list listeners are
        // attached only after the first request has been sent.
        iMessagePresenter = new MessagePresenterImpl(this);
        initView();
        requestMessageData();
        initListenEvents();
    }

    //消息为空时显示
    private void disconnect() {
        // Shows the empty-message view with a retry button. A tap starts a request only when no
        // refresh is running, so repeated taps do not stack requests. It also resets page to 0, so
        // the reply clears the list before adding the first page.
        mMessageAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.empty_message_text)));

        AdapterEmptyViewUtil.getmFreshBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //刷新重试
                if (!mMessageListSwipeRefresh.isRefreshing()) {
                    mMessageListSwipeRefresh.setRefreshing(true);
                    page = 0;
                    requestMessageData();
                }
            }
        });
    }

    private void initView() {
        mMessageAdapter = new MessageAdapter(this, this, R.layout.item_dyna_message_recy, messageList);
        mMessageAdapter.openLoadAnimation();//开启列表项加载动画
        mMessageListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mMessageListView.setAdapter(mMessageAdapter);
    }

    @OnClick(R.id.master_btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initListenEvents() {

        mMessageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // This listener only ends loading, never fetching. With fewer than 20 items (for
                // example 15), or at least total items (for example 40 of 40), there is no next
                // page. Fetching the next page is left to the scroll listener below.
                if (mMessageAdapter.getItemCount() < 20 || mMessageAdapter.getItemCount() >= total) {
                    mMessageAdapter.loadMoreEnd();//最后一页加载到底
                }
            }
        }, mMessageListView);
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mMessageListView.getLayoutManager();
        //监听Recycler控件是否滑动到底部，这样实现分页加载
        mMessageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts once scrolling stops with the last item visible. With 20 loaded and total
                // 45, it increments page from 0 to 1 before the call and requests page 1. With 12
                // loaded, or 45 of 45, it ends loading instead.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lostPos = layoutManager.findLastVisibleItemPosition();
                    if (lostPos == (layoutManager.getItemCount() - 1)) {
                        if (mMessageAdapter.getData().size() < PAGESIZE || mMessageAdapter.getData().size() == total) {
                            mMessageAdapter.loadMoreEnd();
                            return;
                        }
                        mMessageListSwipeRefresh.setEnabled(false);
                        iMessagePresenter.requestMessageList(MessageActivity.this, this, "", schoolId, ++page, PAGESIZE);
                        mMessageAdapter.loadMoreComplete();
                        mMessageListSwipeRefresh.setEnabled(true);
                    }
                }
            }
        });
        mMessageListSwipeRefresh.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page and setting isSwipeRefresh makes the reply replace the list.
                // Load-more stays off until onRequestMessageListResult turns it back on.
                page = 0;//表示刷新
                isSwipeRefresh = true;//用于区分是刷新界面还是分页加载
                mMessageAdapter.setEnableLoadMore(false);
                iMessagePresenter.requestMessageList(MessageActivity.this, this, "", schoolId, page, PAGESIZE);//刷新动作
                timeToCloseSwipe();//关闭刷新动画
            }
        });
    }

    private void timeToCloseSwipe() {
        // The spinner is forced off after 15 s, or after 1 s with no network, so it stops even if
        // no reply arrives. The null check skips the work once unbind has cleared the views.
        long delaytime = 15 * 1000;
        if (!SystemUtil.isNetworkConnected()) {
            delaytime = 1000;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mMessageListSwipeRefresh != null) {
                    mMessageListSwipeRefresh.setRefreshing(false);
                    mMessageAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(MessageActivity.this, getString(R.string.empty_message_text)));
                }
            }
        }, delaytime);
    }

    //获取消息列表
    private void requestMessageData() {
        // Stored school info is comma-separated with the school id first, so "12,abc" gives "12".
        // If nothing is stored, the previous schoolId is kept; if that is still null, no request
        // is sent.
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        if(schoolInfo != null && !"".equals(schoolInfo)){
            schoolId = schoolInfo.split(",")[0];
        }
        mMessageListSwipeRefresh.setRefreshing(true);
        if(schoolId!=null)
        iMessagePresenter.requestMessageList(this, this, "", schoolId, page, PAGESIZE);
    }

    //eventbus 网络未连接
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        // Stops the spinner and shows the empty view with its retry button.
        mMessageListSwipeRefresh.setRefreshing(false);
        disconnect();
    }//标记为已读后刷新消息列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushRefreshMessageList(RefreshMessageListEvent event){
        // The pushed id is kept so that onSetMessageReadResult knows to reload the list after
        // marking the message read. An empty id does nothing.
        pushMessageId = event.messageId;
        if(!StringUtil.isEmpty(pushMessageId)){
            iMessagePresenter.setMessageRead(this, this, "", pushMessageId, schoolId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushRefreshMessageList(RefreshEvent event){
        page = 0;//表示刷新
        requestMessageData();//消息列表
        iMessagePresenter.getUnreadMessageCount(this, this, "", schoolId);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so EventBus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestMessageListResult(MessageListBean messageListBean) {
        // When the data part is null, the list is left unchanged and only the spinner is stopped.
        MessageListBean.DataBeanX data = messageListBean.getData();
        if (data != null) {
            total = data.getTotal();
            if (data.getData() != null && data.getData().size() > 0) {
                // A swipe refresh replaces the data. Otherwise a page-0 reply clears the list
                // before adding, and later pages append, so page 1 after 20 items gives 40.
                if (isSwipeRefresh) {
                    mMessageAdapter.setNewData(data.getData());
                    isSwipeRefresh = false;
                } else {
                    if (page == 0) {
                        mMessageAdapter.getData().clear();
                        mMessageAdapter.notifyDataSetChanged();
                    }
                    mMessageAdapter.addData(data.getData());
                }
            }
            // An empty page shows the empty view, and a total of 0 clears whatever the list still
            // held.
            if (data.getData() == null || data.getData().size() == 0) {
                mMessageAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.empty_message_text)));
            }
            if(total == 0) {
                mMessageAdapter.getData().clear();
                mMessageAdapter.notifyDataSetChanged();
            }
        }
        // Re-enables load-more, which onRefresh turned off.
        if (mMessageListSwipeRefresh != null) {
            mMessageListSwipeRefresh.setRefreshing(false);
            mMessageAdapter.setEnableLoadMore(true);
        }
    }

    //获取未读消息数
    @Override
    public void onRequestUnreadMessageCountResult(MessageUnreadBean resultBean) {
        if(resultBean != null){
            // Passes the unread count on to other subscribers as a RefreshUnreadCountEvent.
            EventBus.getDefault().post(new RefreshUnreadCountEvent(resultBean.getData()));
        }
    }

    @Override
    public void onSetMessageReadResult(MessageUnreadCountBean resultBean) {
        if(resultBean!= null && resultBean.getData() != null){
            // Sends the new unread count and flags the item from onMessageDetail as read in place,
            // without a reload.
            EventBus.getDefault().post(new RefreshUnreadCountEvent(resultBean.getData().getUnreadCount()));
            if(item != null) item.setRead(true);
        }
        //标记已读后刷新消息列表
        if(!StringUtil.isEmpty(pushMessageId)){
            // Only a mark-read started by a pushed message reloads the first page. Clearing
            // pushMessageId keeps later mark-read replies from reloading again.
            page = 0;//表示刷新
            requestMessageData();//消息列表
            pushMessageId = null;
        }
    }

    //消息列表item点击去未读
    @Override
    public void onSetMessageRead(String messageId) {
        // Called from the adapter; marks the message read without opening any screen.
        this.messageId = messageId;
        iMessagePresenter.setMessageRead(this, this, "", messageId, schoolId);
    }

    //消息详情
    @Override
    public void onClassDetail(boolean isRead, String messageId, String classId) {
        this.isRead = isRead;
        this.classId = classId;
        this.messageId = messageId;
        // Opens the class screen with the read flag, class id and message id as extras, then marks
        // the message read and stops any spinner.
        Intent intent = new Intent(this, ClassDetailActivity.class);
        intent.putExtra("isRead", isRead);
        intent.putExtra("classId", classId);
        intent.putExtra("messageId", messageId);
        startActivity(intent);
        iMessagePresenter.setMessageRead(this, this, "", messageId, schoolId);
        if (mMessageListSwipeRefresh != null) {
            mMessageListSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onLessonDetail(boolean isRead, String messageId, String lessonId) {
        this.isRead = isRead;
        this.lessonId = lessonId;
        this.messageId = messageId;

        Intent intent = new Intent(this, LessonDetailActivity.class);
        intent.putExtra("isRead", isRead);
        intent.putExtra("lessonId", lessonId);
        // isTeacherLogin is added only when a teacher id is stored.
        if(!StringUtil.isEmpty(SharedPreferenceUtil.getTeacherId()))intent.putExtra("isTeacherLogin", true);
        intent.putExtra("messageId", messageId);
        startActivity(intent);
        iMessagePresenter.setMessageRead(this, this, "", messageId, schoolId);
        if (mMessageListSwipeRefresh != null) {
            mMessageListSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onStudentDetail(boolean isRead, String messageId, String studentId) {
        this.isRead = isRead;
        this.studentId = studentId;
        this.messageId = messageId;

        // Same steps as onClassDetail, carrying the student id.
        Intent intent = new Intent(this, StudentDetailActivity.class);
        intent.putExtra("isRead", isRead);
        intent.putExtra("studentId", studentId);
        intent.putExtra("messageId", messageId);
        startActivity(intent);
        iMessagePresenter.setMessageRead(this, this, "", messageId, schoolId);
        if (mMessageListSwipeRefresh != null) {
            mMessageListSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onTeacherDetail(boolean isRead, String messageId, String teacherId) {
        this.isRead = isRead;
        this.teacherId = teacherId;
        this.messageId = messageId;

        // Same steps as onClassDetail, carrying the teacher id.
        Intent intent = new Intent(this, TeacherDetailActivity.class);
        intent.putExtra("isRead", isRead);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("messageId", messageId);
        startActivity(intent);
        iMessagePresenter.setMessageRead(this, this, "", messageId, schoolId);
        if (mMessageListSwipeRefresh != null) {
            mMessageListSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onAllowDetail(boolean isRead, String messageId, String teacherId, MessageListBean.DataBeanX.DataBean item) {
        this.isRead = isRead;
        this.teacherId = teacherId;
        this.messageId = messageId;

        // Unlike the other detail screens, this one gets no isRead extra; the whole message goes
        // along as a Serializable under "message".
        Intent intent = new Intent(this, DealTeacherApplyActivity.class);
        intent.putExtra("teacherId", teacherId);

        Bundle bundle = new Bundle();
        bundle.putSerializable("message",item);
        intent.putExtras(bundle);

        startActivity(intent);
        iMessagePresenter.setMessageRead(this, this, "", messageId, schoolId);
        if (mMessageListSwipeRefresh != null) {
            mMessageListSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onMessageDetail(MessageListBean.DataBeanX.DataBean item) {
        // Kept so that onSetMessageReadResult can flag this item as read.
        this.item = item;
    }


    //消息开始(显示)
    public static void actionStart(IndexActivity activity) {
        // Entry point used by IndexActivity to open the message list.
        Intent intent = new Intent(activity, MessageActivity.class);
        activity.startActivity(intent);
    }
}
