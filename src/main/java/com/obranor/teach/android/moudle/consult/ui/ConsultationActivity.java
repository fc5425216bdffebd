/*
 * Shows the chat thread of consultation messages for one class. The class comes from the intent or
 * is fetched by id; once it is known, init sets up the list and input box, requests the first page
 * of messages and marks the consults as read. Presenter callbacks update the adapter as results
 * arrive. Sent messages are added to the list at once and marked failed later if the request
 * fails. Older pages load when the user pulls up, using fetchTime as the cursor, and are
 * prepended. EventBus events can trigger a refresh or a switch to another thread, so the activity
 * is registered from onCreate to onDestroy.
 */
package com.obranor.teach.android.moudle.consult.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.AuditionClassMsgBean;
import com.obranor.teach.android.bean.ClassBaseBean;
import com.obranor.teach.android.bean.ConsultAllListBean;
import com.obranor.teach.android.bean.ConsultationBean;
import com.obranor.teach.android.bean.ConsultationListBean;
import com.obranor.teach.android.bean.ConsultationResultBean;
import com.obranor.teach.android.bean.CourseBaseBean;
import com.obranor.teach.android.bean.LessonDetailBean;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.MessageToClassDetailBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.UserProfileBean;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.ReadConsultationEvent;
import com.obranor.teach.android.event.RefreshCommentListEvent;
import com.obranor.teach.android.event.RefreshEvent;
import com.obranor.teach.android.moudle.classes.presenter.impl.ClassDetailPresenterImpl;
import com.obranor.teach.android.moudle.classes.view.IClassDetailView;
import com.obranor.teach.android.moudle.consult.adapter.CommentListAdapter;
import com.obranor.teach.android.moudle.consult.presenter.ICommentPresenter;
import com.obranor.teach.android.moudle.consult.presenter.impl.CommentPresenterImpl;
import com.obranor.teach.android.moudle.consult.presenter.impl.ConsultPresenterImpl;
import com.obranor.teach.android.moudle.consult.view.ICommentView;
import com.obranor.teach.android.moudle.consult.view.IConsultView;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.LinearLayoutView;
import com.obranor.teach.library.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the comment, class-detail and consult view interfaces so all three presenters report
 * back here. It also implements the adapter's chat listener, which the adapter calls to resend a
 * failed message.
 */
public class ConsultationActivity extends BaseActivity implements ICommentView,IClassDetailView, IConsultView,CommentListAdapter.IChatListener {
    public static final String ID_KEY = "dataId";
    public static final int PAGESIZE = 30;
    @Bind(R.id.master_title)
    TextView masterTitle;
    @Bind(R.id.master_btn_back)
    ImageView masterBack;
    @Bind(R.id.train_comment_list)
    RecyclerView mTrainCommentList;
    @Bind(R.id.comment_et)
    EditText mCommentEt;
    @Bind(R.id.send_comment_btn)
    TextView mSendCommentBtn;
    @Bind(R.id.item_loading)
    View mLoadingDataProgress;
    @Bind(R.id.content_view)
    LinearLayoutView mContentView;
    @Bind(R.id.loading_ticket_view)
    ImageView loadingTicketView;
    @Bind(R.id.service_phone_view)
    View mServicePhoneView;
    private CommentListAdapter commentListAdapter;
    private String classId,userId;
    private ClassDetailPresenterImpl mClassPresenter;
    private ConsultPresenterImpl mConsultPresenter;
    private ICommentPresenter iCommentPresenter;
    /**
     * Passed to the adapter when it is built, and read by scrollBottom to find the last index.
     */
    private ArrayList<ConsultationBean> commentBeanArrayList;
    private ClassBaseBean classBaseBean;
    /**
     * Index of the most recently sent message.
     */
    private int newPosition;
    private final String TARGET_TYPE = "1";
    /**
     * Set while an upward page request is pending, so that onCommentListResult prepends the result
     * instead of appending it.
     */
    private boolean isFetchLoading = false;
    /**
     * Starts true, so startUpFetch does nothing until a list result reports that more pages exist.
     */
    private boolean isLastPage = true;
    /**
     * Create time of the first message in the latest page, used as the cursor for the next older
     * page.
     */
    private long fetchTime;

    /**
     * Positions recorded across one touch gesture to tell a tap from a vertical drag.
     */
    private float mCurPosX;
    private float mCurPosY;
    private float mPosX;
    private float mPosY;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Registered before any presenter call, so events posted while the class is loading still
        // arrive.
        EventBus.getDefault().register(this);
        masterBack.setVisibility(View.VISIBLE);
        iCommentPresenter = new CommentPresenterImpl(this);
        mClassPresenter = new ClassDetailPresenterImpl(this);
        mConsultPresenter = new ConsultPresenterImpl(this);
        userId = getIntent().getStringExtra("userId");
        classBaseBean = (ClassBaseBean)getIntent().getSerializableExtra("classBean");
        classId = getIntent().getStringExtra("classId");
        // When the intent carries no class bean, a loading view is shown and the class is fetched
        // by classId; onFindResult then calls init.
        if(classBaseBean != null){
            init();
        }else{
            showLoading();
            mClassPresenter.findClass(this,this,"",classId);
        }
    }

    /**
     * Needs a non-null classBaseBean, because it reads its name and id. It runs again after
     * refreshCommentList switches to another class, which builds a fresh list and adapter and
     * drops the old thread.
     */
    private void init() {
        masterTitle.setText(classBaseBean.getName());
        commentBeanArrayList = new ArrayList<>();
        commentListAdapter = new CommentListAdapter(this, commentBeanArrayList,this);
        mTrainCommentList.setAdapter(commentListAdapter);
        commentListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps a short thread at the bottom, next to the input box.
        layoutManager.setStackFromEnd(true);
        mTrainCommentList.setLayoutManager(layoutManager);
        mTrainCommentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Records the down and move positions and returns false, so the RecyclerView still
                // handles scrolling itself.
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();
                        mPosY = event.getY();
                        break;
                    // Example: down at y=100 and last move at y=110 gives a change of 10, which is
                    // not above 25, so the keyboard closes; a last move at y=140 gives 40, so the
                    // gesture counts as a scroll and the keyboard stays open.
                    case MotionEvent.ACTION_UP:
                        // close the keyboard only when the vertical movement stayed small
                        if(!((mCurPosY - mPosY > 0 && (Math.abs(mCurPosY - mPosY) > 25)) || (mCurPosY - mPosY < 0 && (Math.abs(mCurPosY - mPosY) > 25)))){
                            closeKeyboard();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                }
                return false;
            }
        });
        // Any fling closes the keyboard. Returning false lets the fling go ahead normally.
        mTrainCommentList.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                closeKeyboard();
                return false;
            }
        });
        // Tapping the input box, or the keyboard appearing, scrolls to the newest message so it
        // stays visible above the keyboard.
        mCommentEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollBottom(mTrainCommentList,commentBeanArrayList);
            }
        });
        mContentView.setKeyBordStateListener(new LinearLayoutView.KeyBordStateListener() {
            @Override
            public void stateChange(int state) {
                if (state == LinearLayoutView.KEYBORD_SHOW) {//键盘显示
                    scrollBottom(mTrainCommentList,commentBeanArrayList);
                }
            }
        });
        mCommentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the send button's colour changes here; the button stays clickable, and
                // sendComment itself ignores empty text.
                if (editable != null && !StringUtil.isEmpty(editable+"")) {
                    mSendCommentBtn.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    mSendCommentBtn.setTextColor(getResources().getColor(R.color.font_light_gray));
                }
            }
        });
        // The current time is the first cursor, so the first request starts from now.
        iCommentPresenter.getCommentList(this, this, "", userId, System.currentTimeMillis() + "", classBaseBean.getId() + "","7", false);
        // On success, onReadConsult posts the read and refresh events.
        mConsultPresenter.readConsults(this, this, "", classId, "7", userId + "");
    }

    /**
     * Scrolls to the last index after 100 ms, giving a just-changed list or a resized layout time
     * to settle. Example: 5 messages scroll to position 4. Does nothing for null or empty data.
     */
    public void scrollBottom(RecyclerView list,ArrayList<ConsultationBean> data){
        // new Handler() binds to the calling thread's looper; every caller in this class runs on
        // the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if(data!=null&&data.size()>0&&list!=null){
                    list.smoothScrollToPosition(data.size() - 1);
                }
            }
        }, 100);

    }

    /**
     * The adapter is null until init has run, hence the guard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event){
        if (commentListAdapter != null) {
            commentListAdapter.updateUI(true);
        }
    }

    public static void actionStart(Context context, CourseBaseBean courseBean) {
        Intent intent = new Intent(context, ConsultationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseBean", courseBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * If the event is for the open class and user, fetches with the create time of the last loaded
     * message as the cursor, or the current time when the list is empty. Otherwise it adopts the
     * event's ids and fetches that class; onFindResult then rebuilds the screen through init.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCommentList(RefreshCommentListEvent event) {
        String dataId = event.dataId;
        String userProId = event.userId;
        if(dataId.equals(classId)&&userProId.equals(userId)){
            String time = "" + System.currentTimeMillis();
            if (commentBeanArrayList != null && commentBeanArrayList.size() > 0) {
                time = "" + commentBeanArrayList.get(commentBeanArrayList.size() - 1).getCreateTime();
            }
            // A last message with create time 0 gives "0", and no request is sent.
            if (!"0".equals(time)) {
                iCommentPresenter.getCommentList(this, this, "", userId + "", time, classBaseBean.getId() + "","7", true);
            }
        }else{
            classId = dataId;
            userId = userProId;
            mClassPresenter.findClass(this,this,"",classId);
        }
    }

    /**
     * isFetchLoading is set before the request, so the result is prepended. The loading animation
     * starts only if its view is hidden, so repeated triggers do not restart it. After 300 ms the
     * adapter's fetching flag is cleared and the page at fetchTime is requested.
     */
    private void startUpFetch() {
        if (isLastPage) {
            return;
        }
        isFetchLoading = true;
        commentListAdapter.setUpFetching(true);
        if (mLoadingDataProgress != null && mLoadingDataProgress.getVisibility() == View.GONE) {
            mLoadingDataProgress.setVisibility(View.VISIBLE);
            loadingTicketView.setImageResource(R.drawable.loading_anim_list);
            AnimationDrawable loadingTicketAnim = (AnimationDrawable) loadingTicketView.getDrawable();
            loadingTicketAnim.start();
        }
        mTrainCommentList.postDelayed(new Runnable() {
            @Override
            public void run() {
                commentListAdapter.setUpFetching(false);
                iCommentPresenter.getCommentList(ConsultationActivity.this, ConsultationActivity.this, "", userId + "", fetchTime + "", classBaseBean.getId() + "","7", false);
            }
        }, 300);

    }

    /**
     * Shared by all three click listeners from the binder; the action is chosen by view id.
     */
    @OnClick({R.id.send_comment_btn, R.id.master_btn_back, R.id.service_phone_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_comment_btn:
                sendComment();
                break;
            case R.id.master_btn_back:
                finish();
                break;
        }
    }

    /**
     * Adds the message to the list before sending it, at index equal to the current adapter size.
     * Example: with 12 messages it goes in at index 12, and 12 is passed to addComment so
     * onCommentAddResult can mark that same row. Nothing happens for empty text or while the class
     * is still unknown.
     */
    private void sendComment() {
        String content = mCommentEt.getText().toString();
        if (!StringUtil.isEmpty(content) && (classBaseBean!=null)) {
            int position = commentListAdapter.getData().size();
            newPosition = position;
            commentListAdapter.addData(makeAMessageItem(content),position );
            scrollBottom(mTrainCommentList,commentBeanArrayList);
            // The input is cleared at once, before the server answers.
            mCommentEt.setText("");
            iCommentPresenter.addComment(this, this, "",position, content, userId + "",classBaseBean.getId() + "","7" );
        }
    }

    /**
     * Builds a local message from the logged-in user's profile. If the profile is null, only the
     * content is set. The avatar stays an empty string when the profile has no avatar URL.
     */
    private ConsultationBean makeAMessageItem(String content) {
        ConsultationBean dataBean = new ConsultationBean();
        dataBean.setContent(content);
        LoginSucessBean.DataBean userBean = ObranorUtil.getLoginer();
        UserProfileBean loginer = userBean.getAccount().getUserProfile();
        if(loginer != null){
            String avatarUrl = "";
            if(loginer.getAvatar()!=null&&loginer.getAvatar().getUrl()!=null){
                avatarUrl = loginer.getAvatar().getUrl();
            }
            dataBean.setCreateTime(System.currentTimeMillis());
            dataBean.setUserProfileAvatar(avatarUrl);
            dataBean.setUserProfileId(loginer.getId());
            dataBean.setUserProfileName(loginer.getName());
        }
        return dataBean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * On a non-success code, marks the row at the send position as failed and no longer sending,
     * and shows the tip text for that code. A null result changes nothing.
     */
    @Override
    public void onCommentAddResult(ConsultationResultBean resultBean,int sendMessagePosition) {
        if (resultBean != null) {
            if (resultBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {
                if (resultBean.getData() != null) {
                }
            } else {
                commentListAdapter.setFaile(sendMessagePosition, true);
                commentListAdapter.setSending(sendMessagePosition, false);
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
            }
        }
    }

    /**
     * Updates the cursor and last-page flag from the page. It then prepends the page when an
     * upward fetch is pending, or appends it and scrolls to the bottom otherwise.
     */
    @Override
    public void onCommentListResult(ConsultationListBean resultBean) {
        if (resultBean != null) {
            if (resultBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {
                if (resultBean.getData() != null) {
                    if (resultBean.getData().getData().size() > 0) {
                        fetchTime = resultBean.getData().getData().get(0).getCreateTime();
                    }
                    isLastPage = resultBean.getData().isLastPage();
                    if (isFetchLoading) {
                        isFetchLoading = false;
                        //先update map数据的key值偏移
                        updateAdapterMessageStatus(resultBean);
                        commentListAdapter.addData(0,resultBean.getData().getData());
                    } else {
                        commentListAdapter.addData(resultBean.getData().getData());
                        scrollBottom(mTrainCommentList,commentBeanArrayList);
                    }
                    if (isLastPage) {
                    }
                }
            } else {
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
            }
        }
        // Runs for every result, including null and failed ones, so the loading view never stays
        // visible.
        if (mLoadingDataProgress != null) {
            mLoadingDataProgress.setVisibility(View.GONE);
            loadingTicketView.setImageResource(R.drawable.loading_anim_list);
            AnimationDrawable loadingAnim = (AnimationDrawable) loadingTicketView.getDrawable();
            loadingAnim.stop();
        }
        // Upward fetching is switched on only once, 500 ms after the first result and later than
        // scrollBottom's 100 ms delay. After that the flag is true and this block is skipped.
        if (!commentListAdapter.isUpFetchEnable()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commentListAdapter.setUpFetchEnable(true);
                        commentListAdapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
                            @Override
                            public void onUpFetch() {
                                startUpFetch();
                            }
                        });
                    }
                }, 500);
        }
    }

    /**
     * Re-keys both adapter maps by the number of prepended messages. Example: with a 30-message
     * page, status key "2" becomes "32". New maps are built and both are handed to the adapter in
     * one call.
     */
    private void updateAdapterMessageStatus(ConsultationListBean resultBean) {
        int size = resultBean.getData().getData().size();
        ConcurrentHashMap<String, Boolean> messageResultStatusMap = commentListAdapter.getmMessageResultStatusMap();
        ConcurrentHashMap<String, Boolean> messageResultStatusMapTmp = new ConcurrentHashMap<>();
        for (String position : messageResultStatusMap.keySet()) {
            boolean value = messageResultStatusMap.get(position);
            messageResultStatusMapTmp.put((Integer.parseInt(position) + size) + "", value);
        }
        ConcurrentHashMap<String, Boolean> messageSendStatusMap = commentListAdapter.getmMessageSendStatusMap();
        ConcurrentHashMap<String, Boolean> messageSendStatusMapTmp = new ConcurrentHashMap<>();
        for (String position : messageSendStatusMap.keySet()) {
            boolean value = messageSendStatusMap.get(position);
            messageSendStatusMapTmp.put((Integer.parseInt(position) + size) + "", value);
        }
        commentListAdapter.setmMessageSendStatusMap(messageResultStatusMapTmp,messageSendStatusMapTmp);
    }

    /**
     * Resends with the row's original position, so a later failure marks the same row again.
     */
    @Override
    public void onResendMessage(int position, String content) {
        iCommentPresenter.addComment(this, this, "", position, content, userId + "",classBaseBean.getId() + "",
                "7");
    }

    @Override
    public void onDeleteResult(ResultBean resultBean) {

    }

    /**
     * The loading view is dismissed for every code. Only a success code with a non-null class runs
     * init; other codes leave the screen without a list.
     */
    @Override
    public void onFindResult(MessageToClassDetailBean courseDetailBean) {
        dismissLoading();
        switch (courseDetailBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                classBaseBean = courseDetailBean.getData().getClazz();
                if(classBaseBean != null){
                    init();
                }
                break;
        }
    }

    @Override
    public void onFindLessonResult(LessonDetailBean resultBean) {

    }

    @Override
    public void onDeleteLessonResult(ResultBean resultBean) {

    }

    @Override
    public void onAuditionClassMsg(AuditionClassMsgBean resultBean) {

    }

    @Override
    public void onAllConsultList(ConsultAllListBean resultBean) {

    }

    /**
     * On success, posts a read event and a refresh event for subscribers elsewhere. Other codes
     * post nothing.
     */
    @Override
    public void onReadConsult(ResultBean resultBean) {
        if(resultBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE){
            EventBus.getDefault().post(new ReadConsultationEvent());
            EventBus.getDefault().post(new RefreshEvent());
        }
    }

}
