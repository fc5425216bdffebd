package com.obranor.teach.android.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.obranor.teach.android.R;
import com.obranor.teach.android.adapter.MessageAdapter;
import com.obranor.teach.android.base.BaseFragment;
import com.obranor.teach.android.model.bean.LessonDetailBean;
import com.obranor.teach.android.model.bean.MessageListBean;
import com.obranor.teach.android.model.bean.MessageToClassDetailBean;
import com.obranor.teach.android.model.bean.MessageUnreadBean;
import com.obranor.teach.android.model.bean.MessageUnreadCountBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.model.event.DisconnectEvent;
import com.obranor.teach.android.model.event.RefreshEvent;
import com.obranor.teach.android.model.event.RefreshMessageListEvent;
import com.obranor.teach.android.presenter.IClassDetailPresenter;
import com.obranor.teach.android.presenter.IMessagePresenter;
import com.obranor.teach.android.presenter.impl.MessagePresenterImpl;
import com.obranor.teach.android.ui.ClassDetailActivity;
import com.obranor.teach.android.ui.IndexActivity;
import com.obranor.teach.android.ui.LessonDetailActivity;
import com.obranor.teach.android.ui.StudentDetailActivity;
import com.obranor.teach.android.ui.TeacherDetailActivity;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.view.IClassDetailView;
import com.obranor.teach.android.view.IMessageView;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;
import com.obranor.teach.library.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级动态
 */
public class MessageFragment extends BaseFragment implements IMessageView, MessageAdapter.IRequestDetail, IClassDetailView{

    @Bind(R.id.message_list_swipe)
    CustomSwipeRefreshLayout mMessageListSwipeRefresh;
    @Bind(R.id.message_list_view)
    RecyclerView mMessageListView;
    private IMessagePresenter iMessagePresenter;

    /**
     * page is the zero-based index sent with PAGESIZE. total is the server count from the last
     * result and decides when loading more stops.
     */
    private int page = 0;
    private int total = 0;
    private String schoolId;
    /**
     * 每页20条
     */
    private final int PAGESIZE = 20;
    private MessageAdapter mMessageAdapter;
    private List<MessageListBean.DataBeanX.DataBean> messageList = new ArrayList<>();
    /**
     * When true, the next non-empty result replaces the adapter data, and the flag is then
     * cleared.
     */
    private boolean isSwipeRefresh;
    private Handler handler = new Handler();
    private MessageListBean.DataBeanX.DataBean item;
    private IndexActivity indexActivity;
    private String pushMessageId;
    private String studentId;
    private String teacherId;
    private String messageId;
    private boolean isRead;
    private String classId;
    private IClassDetailPresenter iIClassDetailPresenter;
    private String lessonId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be IndexActivity, otherwise this cast throws ClassCastException.
        this.indexActivity = (IndexActivity) context;
    }

    @Override
    protected int getlayoutId() {
        return R.layout.frag_dyna;
    }

    @Override
    protected void initEventAndData() {
        // Registered here and unregistered in onDestroy. The subscribers below use views that are
        // bound by this point.
        EventBus.getDefault().register(this);
        iMessagePresenter = new MessagePresenterImpl(this);
        initView();
        requestMessageData();
        initListenEvents();
    }

    /**
     * The school id is the part before the first comma. With nothing stored, schoolId keeps its
     * previous value (null at first) and no request is sent, but the spinner still turns on.
     */
    private void requestMessageData() {
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        if (schoolInfo!=null && !"".equals(schoolInfo))schoolId = schoolInfo.split(",")[0];
        mMessageListSwipeRefresh.setRefreshing(true);
        if (schoolId != null)iMessagePresenter.requestMessageList(getContext(), this, "", schoolId, page, PAGESIZE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asked on every resume. schoolId can still be null here if no school is stored.
        iMessagePresenter.getUnreadMessageCount(getContext(), this, "", schoolId);
        if (!SystemUtil.isNetworkConnected())disconnect();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        mMessageListSwipeRefresh.setRefreshing(false);
        disconnect();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushRefreshMessageList(RefreshMessageListEvent event){
        // The pushed message is marked read first. onSetMessageReadResult then reloads from page
        // 0, so the reloaded list already shows it as read.
        pushMessageId = event.messageId;
        if (!StringUtil.isEmpty(pushMessageId)) {
            iMessagePresenter.setMessageRead(getContext(), this, "", pushMessageId, schoolId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushRefreshMessageList(RefreshEvent event){
        // page is reset before requestMessageData so the result clears the list instead of
        // appending to it.
        page = 0;
        requestMessageData();
        iMessagePresenter.getUnreadMessageCount(getContext(), this, "", schoolId);
    }

    private void disconnect() {
        // The empty view is rebuilt each time, so the refresh listener is attached to the new
        // button. A tap while a refresh is running is ignored.
        mMessageAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(getContext(), getString(R.string.empty_message_text)));
        AdapterEmptyViewUtil.getmFreshBtn().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mMessageListSwipeRefresh.isRefreshing()) {
                            mMessageListSwipeRefresh.setRefreshing(true);
                            page = 0;
                            requestMessageData();
                        }
                    }
                }
        );
    }

    private void initView() {
        mMessageAdapter = new MessageAdapter(getContext(), this, R.layout.item_dyna_message_recy, messageList);
        mMessageAdapter.openLoadAnimation();
        mMessageListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mMessageListView.setAdapter(mMessageAdapter);
    }

    private void initListenEvents() {
        mMessageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // This listener only ends load-more; the next page is requested by the scroll
                // listener below. For example, 15 items (fewer than 20), or 20 items with total
                // 20, both end here.
                if (mMessageAdapter.getItemCount() < PAGESIZE || mMessageAdapter.getItemCount() >= total) {
                    mMessageAdapter.loadMoreEnd();//没有更多数据了
                }
            }
        }, mMessageListView);
        // add scroll listener here
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mMessageListView.getLayoutManager();
        mMessageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops on the last item, the next page is requested only if at
                // least one full page is loaded and fewer than total are shown. For example, with
                // 40 of 55 loaded, page goes from 1 to 2 before the request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lostPos = layoutManager.findLastVisibleItemPosition();
                    if (lostPos == layoutManager.getItemCount() - 1) {
                        if (mMessageAdapter.getData().size() >= PAGESIZE && mMessageAdapter.getData().size() != total){
                            //Disable swipe refresh while loading more data
                            mMessageListSwipeRefresh.setEnabled(false);//下拉刷新
                            iMessagePresenter.requestMessageList(getContext(), this, "", schoolId, ++page, PAGESIZE);
                            mMessageAdapter.loadMoreComplete();//加载更多完成
                            mMessageListSwipeRefresh.setEnabled(true);
                        } else {
                            mMessageAdapter.loadMoreEnd();//没有更多数据了
                        }
                    }
                }
            }
        });
        mMessageListSwipeRefresh.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads page 0 with load-more off until the result arrives. timeToCloseSwipe
                // hides the spinner if no result comes.
                page = 0;
                isSwipeRefresh = true;
                mMessageAdapter.setEnableLoadMore(false);
                iMessagePresenter.requestMessageList(getContext(), this, "", schoolId, page, PAGESIZE);
                timeToCloseSwipe();
            }
        });
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void onRequestMessageListResult(MessageListBean messageListBean) {
        // Swipe refresh replaces the data. Page 0 clears and then appends. Later pages append. An
        // empty page shows the empty view but keeps the old items, while total 0 clears them all.
        // The spinner stops and load-more is re-enabled after every result.
        MessageListBean.DataBeanX data = messageListBean.getData();
        if (data != null) {
            total = data.getTotal();
            if (data.getData() != null && data.getData().size() > 0) {
                if (isSwipeRefresh) {
                    mMessageAdapter.setNewData(data.getData());
                    isSwipeRefresh = false;
                } else {
                    if (page == 0) {
                        mMessageAdapter.getData().clear();
                    }
                    mMessageAdapter.addData(data.getData());
                }
            }
            if (data.getData() == null || data.getData().size() == 0) {
                mMessageAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(getContext(), getString(R.string.empty_message_text)));
            }
            if (total == 0){
                mMessageAdapter.getData().clear();
            }
        }
        //停止刷新
        if (mMessageListSwipeRefresh != null) {
            mMessageListSwipeRefresh.setRefreshing(false);
            mMessageAdapter.setEnableLoadMore(true);
        }
    }

    private void timeToCloseSwipe() {
        // The spinner is hidden after 15 seconds, or after 1 second when offline. The task runs
        // whether or not a result has already arrived.
        long time = 15 * 1000;
        if (!SystemUtil.isNetworkConnected())time = 1000;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mMessageListSwipeRefresh != null) {
                    mMessageListSwipeRefresh.setRefreshing(false);
                    mMessageAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(getContext(), getString(R.string.empty_message_text)));
                }
            }
        }, time);
    }

    @Override
    public void onFindResult(MessageToClassDetailBean courseDetailBean) {

    }

    @Override
    public void onRequestUnreadMessageCountResult(MessageUnreadBean resultBean) {
        if (resultBean != null) {
            // The count sets the badge number, and a count above zero makes it visible.
            indexActivity.showUnreadPoint(resultBean.getData(), resultBean.getData() > 0);
            if (resultBean.getData() > 0){
            }
        }
    }

    public void refreshData() {
        page = 0;
        // isSwipeRefresh is left unchanged, so the result takes the page 0 branch: clear, then
        // append.
        iMessagePresenter.requestMessageList(getContext(), this, "", schoolId, 0, PAGESIZE);
    }

    @Override
    public void onSetMessageReadResult(MessageUnreadCountBean resultBean) {
        // Marks the item last passed to onMessageDetail as read locally. pushMessageId is cleared
        // after the reload so later read results do not reload again.
        if (resultBean != null && resultBean.getData() != null) {
            indexActivity.showUnreadPoint(resultBean.getData().getUnreadCount(), resultBean.getData().getUnreadCount() > 0);
            if (item != null) {
                item.setRead(true);
            }
        }
        if (!StringUtil.isEmpty(pushMessageId)){
            page = 0;
            requestMessageData();
            pushMessageId = null;
        }
    }

    @Override
    public void onFindLessonResult(LessonDetailBean resultBean) {

    }

    @Override
    public void onSetMessageRead(String messageId) {
        this.messageId = messageId;
        iMessagePresenter.setMessageRead(getContext(), this, "", messageId, schoolId);
    }

    /**
     * Stores the ids, opens the class screen, then marks the message read on the server. The reply
     * updates the unread badge.
     */
    @Override
    public void onClassDetail(boolean isRead, String messageId, String classId) {
        this.isRead = isRead;
        this.classId = classId;
        this.messageId = messageId;
        Intent intent = new Intent(getContext(), ClassDetailActivity.class);
        intent.putExtra("isRead" , isRead);
        intent.putExtra("classId" , classId);
        intent.putExtra("messageId" , messageId);
        startActivity(intent);
        //标记消息已读
        iMessagePresenter.setMessageRead(getContext(), this, "", messageId, schoolId);
        //停止刷新
        if (mMessageListSwipeRefresh != null) {
            mMessageListSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onLessonDetail(boolean isRead, String messageId, String lessonId) {
        this.isRead = isRead;
        this.lessonId = lessonId;
        this.messageId = messageId;
        Intent intent = new Intent(getContext(), LessonDetailActivity.class);
        intent.putExtra("isRead" , isRead);
        intent.putExtra("lessonId" , lessonId);
        // isTeacherLogin is added only when a teacher id is stored.
        if (!StringUtil.isEmpty(SharedPreferenceUtil.getTeacherId())) {
            intent.putExtra("isTeacherLogin", true);
        }
        intent.putExtra("messageId" , messageId);
        startActivity(intent);
        //标记消息已读
        iMessagePresenter.setMessageRead(getContext(), this, "", messageId, schoolId);
        //停止刷新
        if (mMessageListSwipeRefresh != null) {
            mMessageListSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onStudentDetail(boolean isRead, String messageId,String studentId) {
        this.isRead = isRead;
        this.studentId = studentId;
        this.messageId = messageId;
        Intent intent = new Intent(getContext(), StudentDetailActivity.class);
        intent.putExtra("isRead" , isRead);
        intent.putExtra("studentId" , studentId);
        intent.putExtra("messageId" , messageId);
        startActivity(intent);
        //标记消息已读
        iMessagePresenter.setMessageRead(getContext(), this, "", messageId, schoolId);
        //停止刷新
        if (mMessageListSwipeRefresh != null) {
            mMessageListSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onTeacherDetail(boolean isRead, String messageId,String teacherId) {
        this.isRead = isRead;
        this.teacherId = teacherId;
        this.messageId = messageId;
        Intent intent = new Intent(getContext(), TeacherDetailActivity.class);
        intent.putExtra("isRead" , isRead);
        intent.putExtra("teacherId" , teacherId);
        intent.putExtra("messageId" , messageId);
        startActivity(intent);
        //标记消息已读
        iMessagePresenter.setMessageRead(getContext(), this, "", messageId, schoolId);
        //停止刷新
        if (mMessageListSwipeRefresh != null) {
            mMessageListSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onMessageDetail(MessageListBean.DataBeanX.DataBean item) {
        this.item = item;
    }

    @Override
    public void onDeleteResult(ResultBean resultBean) {

    }

    @Override
    public void onDeleteLessonResult(ResultBean resultBean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
