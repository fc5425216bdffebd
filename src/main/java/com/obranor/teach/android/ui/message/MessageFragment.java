package com.obranor.teach.android.ui.message;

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
import com.obranor.teach.android.bean.LessonDetailBean;
import com.obranor.teach.android.bean.MessageListBean;
import com.obranor.teach.android.bean.MessageToClassDetailBean;
import com.obranor.teach.android.bean.MessageUnreadBean;
import com.obranor.teach.android.bean.MessageUnreadCountBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.RefreshEvent;
import com.obranor.teach.android.event.RefreshMessageListEvent;
import com.obranor.teach.android.presenter.launch.IMessagePresenter;
import com.obranor.teach.android.presenter.launch.impl.MessagePresenterImpl;
import com.obranor.teach.android.ui.classes.ClassDetailActivity;
import com.obranor.teach.android.ui.course.LessonDetailActivity;
import com.obranor.teach.android.ui.index.IndexActivity;
import com.obranor.teach.android.ui.student.StudentDetailActivity;
import com.obranor.teach.android.ui.teacher.TeacherDetailActivity;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.view.classes.IClassDetailView;
import com.obranor.teach.android.view.launch.IMessageView;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;
import com.obranor.teach.library.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment implements IMessageView, MessageAdapter.IRequestDetail, IClassDetailView {

    @Bind(R.id.message_list_swipe)
    CustomSwipeRefreshLayout mMessageListSwipeRefresh;
    @Bind(R.id.message_list_view)
    RecyclerView mMessageListView;
    private MessageAdapter mMessageAdapter;

    private IMessagePresenter iMessagePresenter;
    private String schoolId;
    private int page = 0;
    private int total = 0;
    private final int PAGESIZE = 20;
    private List<MessageListBean.DataBeanX.DataBean> messageList = new ArrayList<>();
    private Handler handler = new Handler();
    private boolean isSwipeRefresh;
    private IndexActivity indexActivity;
    private boolean isRead;
    private String messageId;
    private String studentId;
    private String teacherId;
    private String lessonId;
    private MessageListBean.DataBeanX.DataBean item;
    private String pushMessageId;
    private String classId;


    /**
     * 绑定当前activity 获得IndexActivity实例
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        indexActivity = (IndexActivity) context;
    }


    @Override
    protected int getlayoutId() {
        return R.layout.frag_dyna;
    }  //布局文件

    @Override
    protected void initEventAndData() {   //初始化事件和数据
        EventBus.getDefault().register(this);   //注册EventBus
        iMessagePresenter = new MessagePresenterImpl(this); //消息逻辑实例
        initView();
        requestMessageData();   //请求消息数据
        initListenEvents();
    }

    /**
     * 获取消息列表数据
     */
    private void requestMessageData() { //从sharedPreferences拿到schoolId
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            schoolId = schoolInfo.split(",")[0];
        }
        mMessageListSwipeRefresh.setRefreshing(schoolId != null);
        if (schoolId != null) {
            iMessagePresenter.requestMessageList(getContext(), this, "", schoolId, page, PAGESIZE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        iMessagePresenter.getUnreadMessageCount(getContext(), this, "", schoolId);
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }
    }

    // 断网显示空视图
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        mMessageListSwipeRefresh.setRefreshing(false);
        disconnect();
    }

    // 收到推送消息后设置已读
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushRefreshMessageList(RefreshMessageListEvent event) {
        pushMessageId = event.messageId;
        if (!StringUtil.isEmpty(pushMessageId)) {
            iMessagePresenter.setMessageRead(getContext(), this, "", pushMessageId, schoolId);
        }
    }

    // 刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushRefreshMessageList(RefreshEvent event) {
        page = 0;
        requestMessageData();
        iMessagePresenter.getUnreadMessageCount(getContext(), this, "", schoolId);
    }


    /**
     * 无网络设置视图
     */
    private void disconnect() {
        mMessageAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(getContext(), getString(R.string.empty_message_text)));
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

        mMessageAdapter = new MessageAdapter(getContext(),this, R.layout.item_dyna_message_recy, messageList);
        mMessageAdapter.openLoadAnimation();
        mMessageListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mMessageListView.setAdapter(mMessageAdapter);

    }

    private void initListenEvents() {  //加载更多时
        mMessageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mMessageAdapter.getItemCount() < PAGESIZE || mMessageAdapter.getItemCount() >= total) {
                    mMessageAdapter.loadMoreEnd(); //拉到底后显示没有更多数据
                }
            }
        }, mMessageListView);

        /**
         * 滑动到最后一个item以后自动加载更多数据
         */
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mMessageListView.getLayoutManager();
        mMessageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个可见的ItemPosition
                    int lostPos = layoutManager.findLastVisibleItemPosition();
                    if (lostPos == (layoutManager.getItemCount() - 1)) {   //滑动到底部加载更多数据
                        if (mMessageAdapter.getData().size() >= PAGESIZE && mMessageAdapter.getData().size() != total) {
                            mMessageListSwipeRefresh.setEnabled(false);
                            iMessagePresenter.requestMessageList(getContext(), this, "", schoolId, ++page, PAGESIZE);
                            mMessageAdapter.loadMoreComplete();
                            mMessageListSwipeRefresh.setEnabled(true);
                        } else {
                            mMessageAdapter.loadMoreEnd(); //拉到底后显示没有更多数据
                        }
                    }
                }
            }
        });
        /**
         * 下拉刷新
         */
        mMessageListSwipeRefresh.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //请求新数据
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
    public void onRequestMessageListResult(MessageListBean messageListBean) { //如果有消息
        MessageListBean.DataBeanX data = messageListBean.getData();
        if (data != null) {
            total = data.getTotal();
            if (data.getData() != null && data.getData().size() > 0) {
                if (isSwipeRefresh) {
                    mMessageAdapter.setNewData(data.getData());
                    isSwipeRefresh = false;
                } else {
                    if (page == 0) {
                        mMessageAdapter.setNewData(data.getData());
                    } else {
                        mMessageAdapter.addData(data.getData());
                    }
                }
            }
            if (data.getData() == null || data.getData().size() == 0) {
                mMessageAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(getContext(), getString(R.string.empty_message_text)));
            }
            if (total == 0) {
                mMessageAdapter.getData().clear();
                mMessageAdapter.notifyDataSetChanged();
            }
        }
        if (mMessageListSwipeRefresh != null) {
            mMessageListSwipeRefresh.setRefreshing(false);
            mMessageAdapter.setEnableLoadMore(true);
        }

    }

    private void timeToCloseSwipe() {
        long time = 15000;
        if (!SystemUtil.isNetworkConnected()) {
            time = 1000;
        }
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

    //请求未读消息
    @Override
    public void onRequestUnreadMessageCountResult(MessageUnreadBean resultBean) {   //显示未读消息数量圆点
        if (resultBean != null) {

            indexActivity.showUnreadPoint(resultBean.getData(), resultBean.getData() > 0);
            if (resultBean.getData() > 0) {
            }

        }
    }

    public void refreshData() {
        page = 0;
        iMessagePresenter.requestMessageList(getContext(), this, "", schoolId, page, PAGESIZE);
    }

    //设置消息已读后返回
    @Override
    public void onSetMessageReadResult(MessageUnreadCountBean resultBean) {
        if (resultBean != null && resultBean.getData() != null) {
            indexActivity.showUnreadPoint(resultBean.getData().getUnreadCount(), resultBean.getData().getUnreadCount() > 0);
            if (item != null) {
                item.setRead(true);
            }
        }
        //消息推送过来时 更新已读后刷新列表
        if (!StringUtil.isEmpty(pushMessageId)) {
            page = 0;
            requestMessageData();
            pushMessageId = null;
        }
    }

    @Override
    public void onSetMessageRead(String messageId) {
        this.messageId = messageId;
        iMessagePresenter.setMessageRead(getContext(), this, "", messageId, schoolId);

    }

    @Override
    public void onClassDetail(boolean isRead, String messageId, String classId) {
        this.isRead = isRead;
        this.classId = classId;
        this.messageId = messageId;
        Intent intent = new Intent(getContext(), ClassDetailActivity.class);
        intent.putExtra("isRead", isRead);
        intent.putExtra("classId", classId);
        intent.putExtra("messageId", messageId);
        startActivity(intent);
        iMessagePresenter.setMessageRead(getContext(), this, "", messageId, schoolId);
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
        intent.putExtra("isRead", isRead);
        intent.putExtra("lessonId", lessonId);
        if (!StringUtil.isEmpty(SharedPreferenceUtil.getTeacherId())) {
            intent.putExtra("isTeacherLogin", true);
        }
        intent.putExtra("messageId", messageId);
        startActivity(intent);
        iMessagePresenter.setMessageRead(getContext(), this, "", messageId, schoolId);
        if (mMessageListSwipeRefresh != null) {
            mMessageListSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onStudentDetail(boolean isRead, String messageId, String studentId) {
        this.isRead = isRead;
        this.studentId = studentId;
        this.messageId = messageId;
        Intent intent = new Intent(getContext(), StudentDetailActivity.class);
        intent.putExtra("isRead", isRead);
        intent.putExtra("studentId", studentId);
        intent.putExtra("messageId", messageId);
        startActivity(intent);
        iMessagePresenter.setMessageRead(getContext(), this, "", messageId, schoolId);
        if (mMessageListSwipeRefresh != null) {
            mMessageListSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onTeacherDetail(boolean isRead, String messageId, String teacherId) {
        this.isRead = isRead;
        this.teacherId = teacherId;
        this.messageId = messageId;
        Intent intent = new Intent(getContext(), TeacherDetailActivity.class);
        intent.putExtra("isRead", isRead);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("messageId", messageId);
        startActivity(intent);
        iMessagePresenter.setMessageRead(getContext(), this, "", messageId, schoolId);
        if (mMessageListSwipeRefresh != null) {
            mMessageListSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onAllowDetail(boolean isRead, String messageId, String teacherId, MessageListBean.DataBeanX.DataBean item) {

    }

    @Override
    public void onMessageDetail(MessageListBean.DataBeanX.DataBean item) {
        this.item = item;
    }

    @Override
    public void onFindResult(MessageToClassDetailBean courseDetailBean) {

    }

    @Override
    public void onFindLessonResult(LessonDetailBean resultBean) {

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
