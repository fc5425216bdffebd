/*
 * Shows a school's messages in a swipe-refresh list, loaded 20 at a time through the message
 * presenter, and opens a detail screen when an item is picked. requestMessageData and the swipe
 * and scroll listeners ask the presenter for a page, and the presenter answers through
 * onRequestMessageListResult. That method replaces or appends the adapter data based on page and
 * isSwipeRefresh, and stores the server total used to stop paging. Item callbacks from the adapter
 * open a screen and mark the message read; the read result rebroadcasts the unread count over
 * EventBus. The activity is registered with EventBus from onCreate to onDestroy, and its
 * subscribers handle disconnect, push and refresh events on the main thread.
 */
package com.obranor.teach.android.moudle.message.ui;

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
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.MessageListBean;
import com.obranor.teach.android.bean.MessageUnreadBean;
import com.obranor.teach.android.bean.MessageUnreadCountBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.RefreshEvent;
import com.obranor.teach.android.event.RefreshMessageListEvent;
import com.obranor.teach.android.event.RefreshUnreadCountEvent;
import com.obranor.teach.android.moudle.classes.ui.ClassDetailActivity;
import com.obranor.teach.android.moudle.classes.ui.UpClassDetailActivity;
import com.obranor.teach.android.moudle.index.ui.IndexActivity;
import com.obranor.teach.android.moudle.message.adapter.MessageAdapter;
import com.obranor.teach.android.moudle.message.presenter.IMessagePresenter;
import com.obranor.teach.android.moudle.message.presenter.impl.MessagePresenterImpl;
import com.obranor.teach.android.moudle.message.view.IMessageView;
import com.obranor.teach.android.moudle.student.ui.StudentDetailActivity;
import com.obranor.teach.android.moudle.teacher.ui.DealTeacherApplyActivity;
import com.obranor.teach.android.moudle.teacher.ui.RejectTeacherActivity;
import com.obranor.teach.android.moudle.teacher.ui.TeacherDetailActivity;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;
import com.obranor.teach.library.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is both the presenter's view, receiving every request result, and the adapter's
 * detail listener, receiving item clicks.
 */
public class MessageActivity extends BaseActivity implements IMessageView, MessageAdapter.IRequestDetail {

    /**
     * Zero-based page index shared by all loaders; it is raised before a next-page request and
     * lowered again when that page comes back empty.
     */
    private int page = 0;
    /**
     * Total message count reported by the last result; paging stops once the adapter holds this
     * many items.
     */
    private int total=0;

    private final int PAGESIZE = 20;
    private String messageId;
    private String schoolId;

    private String classId,lessonId;
    private boolean isRead;
    private String studentId,teacherId;
    /**
     * Set by the swipe listener and cleared once a non-empty result has replaced the list.
     */
    private boolean isSwipeRefresh;
    private IMessagePresenter iMessagePresenter;
    private MessageAdapter mMessageAdapter;
    private List<MessageListBean.DataBeanX.DataBean> messageList = new ArrayList<>();
    /**
     * Id from a push event; while it is non-empty, a set-read result triggers a full reload, after
     * which it is cleared.
     */
    private String pushMessageId;
	/**
	 * Item reported by onMessageDetail; onSetMessageReadResult flags it read once the server
	 * confirms.
	 */
	private MessageListBean.DataBeanX.DataBean item;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.message_list_swipe)
    CustomSwipeRefreshLayout mMessageListSwipeRefresh;
    @Bind(R.id.message_list_view)
    RecyclerView mMessageListView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_message);
		// Registration lets the subscribe methods below receive events; onDestroy undoes it.
		EventBus.getDefault().register(this);
        mTitle.setText(getResources().getString(R.string.menu_message));
        mBtnBack.setVisibility(View.VISIBLE);
        iMessagePresenter = new MessagePresenterImpl(this);
        // The order matters: initView builds the adapter that initListenEvents attaches listeners
        // to, and the presenter must exist before requestMessageData uses it.
        initView();
        requestMessageData();
        initListenEvents();
    }

    /**
     * Shows the empty-message view with a refresh button; a tap reloads from page 0, but only when
     * no refresh is running, so repeated taps do not start parallel loads.
     */
    private void disconnect() {
        mMessageAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.empty_message_text)));
        AdapterEmptyViewUtil.getmFreshBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mMessageListSwipeRefresh.isRefreshing()) {
                    mMessageListSwipeRefresh.setRefreshing(true);
                    page = 0;
                    requestMessageData();
                }
            }
        });

    }

    private void initView() {
        // The adapter starts from the empty messageList; setNewData and addData later change what
        // it shows.
        mMessageAdapter = new MessageAdapter(this,this, R.layout.item_dyna_message_recy, messageList);
        mMessageAdapter.openLoadAnimation();
        mMessageListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mMessageListView.setAdapter(mMessageAdapter);
    }


    @OnClick({ R.id.master_btn_back })
    public void onViewClicked(View view) {
        // Back is the only bound click, and it closes the screen.
        switch (view.getId()) {
            case R.id.master_btn_back: // 返回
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
                // Returns without action while the adapter holds at least a page and fewer than
                // total items; otherwise it marks the list ended. With 12 items it ends. With 20
                // of 45 items it returns, and the next page comes from the scroll listener below.
                if (!(mMessageAdapter.getItemCount() < PAGESIZE || mMessageAdapter.getItemCount() >= total))
                    return;
                mMessageAdapter.loadMoreEnd();
            }
        }, mMessageListView);
        // The cast holds because initView installed a LinearLayoutManager.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mMessageListView.getLayoutManager();
        mMessageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging is checked only when scrolling stops with the last row visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lostPos = layoutManager.findLastVisibleItemPosition();
                    if (lostPos == layoutManager.getItemCount() - 1) {
                        // Fewer than a page, or exactly total items, means nothing is left to
                        // fetch.
                        if (mMessageAdapter.getData().size() < PAGESIZE || mMessageAdapter.getData().size() == total) {
                            mMessageAdapter.loadMoreEnd();
                        } else if (mMessageAdapter.getData().size() >= (page + 1) * PAGESIZE) {
                            // The current page must have arrived before the next one is asked for.
                            mMessageListSwipeRefresh.setEnabled(false);
                            // page is raised before the call, so the result is appended. With 20
                            // items and page 0, 20 >= 1*20 asks for page 1. Swipe refresh is
                            // disabled around the call so a pull cannot reset page while it is
                            // being raised.
                            iMessagePresenter.requestMessageList(MessageActivity.this, this, "",schoolId, ++page, PAGESIZE);
                            // The load-more footer is completed as soon as the request is sent,
                            // not when its result arrives.
                            mMessageAdapter.loadMoreComplete();
                            mMessageListSwipeRefresh.setEnabled(true);
                        }
                    }
                }
            }
        });
        mMessageListSwipeRefresh.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts at page 0 and sets isSwipeRefresh so the result replaces the
                // list. Load-more stays off until onRequestMessageListResult turns it back on.
                page = 0;
                isSwipeRefresh = true;
                mMessageAdapter.setEnableLoadMore(false);
                iMessagePresenter.requestMessageList(MessageActivity.this, this, "",schoolId, page, PAGESIZE);
                // Guarantees the spinner stops even if no result arrives.
                timeToCloseSwipe();

            }
        });
    }

    /**
     * Waits 1000*15 = 15000 ms when a network is connected and 1000 ms when not, then stops the
     * spinner and shows the empty view whether or not data came back. The null check covers a
     * layout field cleared by unbinding.
     */
    private void timeToCloseSwipe() {
            long time = 1000 * 15;
            if (!SystemUtil.isNetworkConnected()) {
                time = 1000;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mMessageListSwipeRefresh != null) {
                        mMessageListSwipeRefresh.setRefreshing(false);
                        mMessageAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(MessageActivity.this, getString(R.string.empty_message_text)));
                    }
                }
            }, time);
    }

    private void requestMessageData() {
        // schoolId is the first comma-separated field of the stored school info. If the info is
        // null or empty, any earlier schoolId is kept; with no schoolId at all, the spinner is
        // stopped and no request is sent.
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        if (schoolInfo != null && !"".equals(schoolInfo))
            schoolId = schoolInfo.split(",")[0];
        mMessageListSwipeRefresh.setRefreshing(true);
        if (schoolId != null)
            iMessagePresenter.requestMessageList(this,this,"" ,schoolId, page, PAGESIZE);
        else
            mMessageListSwipeRefresh.setRefreshing(false);
    }

	/**
     * 处理网络状态改变事件
     *
     * @param event 网络监控状态事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        // Stops the spinner and puts up the retry view from disconnect.
        mMessageListSwipeRefresh.setRefreshing(false);
        disconnect();
    }

	@Subscribe(threadMode = ThreadMode.MAIN)
    public void pushRefreshMessageList(RefreshMessageListEvent event) {
        // The id is kept so that onSetMessageReadResult, not this method, reloads the list after
        // the server marks the message read.
        pushMessageId = event.messageId;
		if (!StringUtil.isEmpty(pushMessageId)){
			iMessagePresenter.setMessageRead(this, this, "",pushMessageId,schoolId);
		}
    }

    ////刷新列表 EventBus触发

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushRefreshMessageList(RefreshEvent event) {
        // Reloads from page 0 and asks for the unread count, whose result
        // onRequestUnreadMessageCountResult rebroadcasts.
        page = 0;
        requestMessageData();
        iMessagePresenter.getUnreadMessageCount(this, this,"",schoolId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestMessageListResult(MessageListBean messageListBean) {

        MessageListBean.DataBeanX data = messageListBean.getData();
        // An empty later page is undone. If page 2 returns nothing, page goes back to 1, so the
        // next scroll asks for page 2 again.
        if (page > 0 && (data == null || data.getData() == null || data.getData().size() == 0))
            page--;
        if (data != null) {
            // total is taken from any non-null data, even an empty page.
            total = data.getTotal();
            if (data.getData() != null && data.getData().size() > 0) {
                // A swipe refresh replaces the whole list. Other loads append, but a page-0 load
                // replaces the list so a reload does not duplicate items.
                if (isSwipeRefresh) {
                    mMessageAdapter.setNewData(data.getData());
                    isSwipeRefresh = false;
                } else {
                    // A page-0 load that is not a swipe (initial load, retry, push or refresh
                    // event) also replaces the list.
                    if (page == 0)
                        mMessageAdapter.setNewData(data.getData());
                    else
                        mMessageAdapter.addData(data.getData());
                }
            }

            // An empty page installs the empty-message view.
            if (data.getData() == null || data.getData().size() == 0)
                mMessageAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.empty_message_text)));

            // A zero total clears the adapter's list in place and redraws, removing rows left from
            // earlier loads.
            if (total == 0) {
                mMessageAdapter.getData().clear();
                mMessageAdapter.notifyDataSetChanged();
            }
        }

        // Ends the spinner and re-enables load-more that the swipe listener turned off.
        if (mMessageListSwipeRefresh!=null) {
            mMessageListSwipeRefresh.setRefreshing(false);
            mMessageAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onRequestUnreadMessageCountResult(MessageUnreadBean resultBean) {
        // The count is passed on as an event for other subscribers to show.
        if (resultBean!=null){
            EventBus.getDefault().post(new RefreshUnreadCountEvent(resultBean.getData()));
        }
    }

    @Override
    public void onSetMessageReadResult(MessageUnreadCountBean  resultBean) {
        // The new unread count is broadcast, and the item from onMessageDetail, if any, is flagged
        // read locally.
        if (resultBean!=null && resultBean.getData()!=null){
            EventBus.getDefault().post(new RefreshUnreadCountEvent(resultBean.getData().getUnreadCount()));
            if (item !=null)
                item.setRead(true);
        }


        // Only a read started by a push event reloads the list; clearing the id keeps later read
        // results from reloading again.
        if (!StringUtil.isEmpty(pushMessageId)){
            page = 0;
            requestMessageData();
            pushMessageId = null;
        }
    }

    /**
     * Delete results are ignored.
     */
    @Override
    public void onDeleteMessage(ResultBean resultBean) {

    }

    @Override
    public void onSetMessageRead(String messageId) {
        // Marks a message read when the adapter asks, without opening a screen.
        this.messageId = messageId;
        iMessagePresenter.setMessageRead(this, this, "",messageId,schoolId);
    }

    /**
     * Each detail callback follows one pattern: remember the ids, open the matching screen with
     * isRead, messageId and the target id as extras, ask the server to mark the message read, and
     * stop any running spinner.
     */
    @Override
    public void onClassDetail(boolean isRead, String messageId, String classId) {
        this.isRead=isRead;
        this.classId=classId;
        this.messageId = messageId;
        Intent intent = new Intent(this, ClassDetailActivity.class);
        intent.putExtra("isRead",isRead);
        intent.putExtra("classId", classId);
        intent.putExtra("messageId", messageId);

        startActivity(intent);
        iMessagePresenter.setMessageRead(this, this, "",messageId,schoolId);
        if (mMessageListSwipeRefresh!=null)
        mMessageListSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void onLessonDetail(boolean isRead, String messageId, String lessonId) {
        this.isRead = isRead;
        this.lessonId=lessonId;
        this.messageId = messageId;
        Intent intent = new Intent(this, UpClassDetailActivity.class);
        intent.putExtra("isRead",isRead);
        intent.putExtra("lessonId", lessonId);
        // The lesson screen gets isTeacherLogin only when a teacher id is stored.
        if (!StringUtil.isEmpty( SharedPreferenceUtil.getTeacherId()))
            intent.putExtra("isTeacherLogin", true);
        intent.putExtra("messageId", messageId);

        startActivity(intent);
        iMessagePresenter.setMessageRead(this, this, "",messageId,schoolId);
        if (mMessageListSwipeRefresh!=null)
        mMessageListSwipeRefresh.setRefreshing(false);
    }

    /**
     * Course items open nothing and are not marked read.
     */
    @Override
    public void onCourseDetail(boolean isRead, String messageId, String courseId) {

    }

    @Override
    public void onStudentDetail(boolean isRead, String messageId, String studentId) {
        this.isRead = isRead;
        this.studentId = studentId;
        this.messageId = messageId;
        Intent intent = new Intent(this, StudentDetailActivity.class);
        intent.putExtra("isRead",isRead);
        intent.putExtra("studentId", studentId);
        intent.putExtra("messageId", messageId);

        startActivity(intent);
        iMessagePresenter.setMessageRead(this, this, "",messageId,schoolId);
        if (mMessageListSwipeRefresh!=null)
        mMessageListSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void onTeacherDetail(boolean isRead, String messageId, String teacherId) {
        this.isRead = isRead;
        this.teacherId = teacherId;
        this.messageId = messageId;
        Intent intent = new Intent(this, TeacherDetailActivity.class);
        intent.putExtra("isRead",isRead);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("messageId", messageId);

        startActivity(intent);
        iMessagePresenter.setMessageRead(this, this, "",messageId,schoolId);
        if (mMessageListSwipeRefresh!=null)
        mMessageListSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void onAllowDetail(boolean isRead, String messageId, String teacherId,MessageListBean.DataBeanX.DataBean item,boolean isAllow) {
        this.isRead = isRead;
        this.teacherId = teacherId;
        this.messageId = messageId;
        // isAllow opens the apply-handling screen with the teacher id and the whole item
        // serialized under "message". Otherwise the reject screen opens with no extras. Both paths
        // then mark the message read.
        if (isAllow){
            Intent intent = new Intent(this, DealTeacherApplyActivity.class);
            intent.putExtra("teacherId", teacherId);
            Bundle bundle=new Bundle();
            bundle.putSerializable("message",item);
            intent.putExtras(bundle);
            startActivity(intent);
        }else {
            Intent intent = new Intent(this, RejectTeacherActivity.class);
            startActivity(intent);
        }
        iMessagePresenter.setMessageRead(this, this, "",messageId,schoolId);
        if (mMessageListSwipeRefresh!=null)
        mMessageListSwipeRefresh.setRefreshing(false);
    }

    /**
     * Consultation items are ignored.
     */
    @Override
    public void onConsultation(boolean isRead, String messageId, String classId,String userId) {
    }

	/**
	 * Entry point used by the index screen.
	 */
	public static void actionStart(IndexActivity indexActivity) {
        indexActivity.startActivity(new Intent(indexActivity, MessageActivity.class));
    }

	@Override
    public void onMessageDetail(MessageListBean.DataBeanX.DataBean item) {
        this.item = item;
    }

}
