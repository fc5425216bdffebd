/*
 * Shows one teacher's request to join the school, or an invitation message, and lets the user
 * accept or reject it. onCreate reads the message, the invited flag and the teacher id from the
 * intent, shows loading and asks the detail presenter for the teacher. onTeacherDetail stores the
 * result in teacherData, and init fills in the avatar, name, formatted phone and date, and shows a
 * final state for status 2 or 5. The allow and reject buttons go through the manager presenter,
 * whose callbacks hide the button bar and show the outcome. Each request's showLoading is paired
 * with a dismissLoading in its callback, and leaving the screen posts a RefreshEvent on the
 * default EventBus.
 */
package com.obranor.teach.android.ui.teacher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ClassFormCountBean;
import com.obranor.teach.android.bean.MessageListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherBean;
import com.obranor.teach.android.bean.TeacherDetailBean;
import com.obranor.teach.android.bean.TeacherListBean;
import com.obranor.teach.android.bean.UserProfileBean;
import com.obranor.teach.android.event.RefreshEvent;
import com.obranor.teach.android.presenter.teacher.ITeacherManagerPresenter;
import com.obranor.teach.android.presenter.teacher.impl.TeacherDetailPresenterImpl;
import com.obranor.teach.android.presenter.teacher.impl.TeacherManagerPresenterImpl;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TimeZoneUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.teacher.ITeacherDetailView;
import com.obranor.teach.android.view.teacher.ITeacherManagerView;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity: 处理老师申请
 *
 */
public class DealTeacherApplyActivity extends BaseActivity implements ITeacherManagerView,ITeacherDetailView{

    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.teacher_avatar)
    SimpleDraweeView mTeacherAvatar;
    @Bind(R.id.teacher_name)
    TextView mTeacherName;
    @Bind(R.id.teacher_phone)
    TextView mTeacherPhone;
    @Bind(R.id.message_date)
    TextView mMessageDate;
    @Bind(R.id.join_state_text)
    TextView mJoinStateText;
    @Bind(R.id.control_view)
    LinearLayout mControlView;
    @Bind(R.id.after_control_state)
    TextView mAfterStateTextView;

    private ITeacherManagerPresenter iTeacherManagerPresenter;     // 申请提交处理
    private TeacherDetailPresenterImpl iTeacherDetailPresenter;    // 老师详情获取

    /**
     * Comes from the "message" intent extra and may be null; it supplies the title when invited
     * and the create time shown as the date.
     */
    private MessageListBean.DataBeanX.DataBean message;

    private TeacherBean teacherData;    // 老师详情信息
    private String teacherId;           // 老师id
    private boolean mInvated = false;   // 是否为被邀请

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_apply);
        iTeacherDetailPresenter = new TeacherDetailPresenterImpl(this);
        iTeacherManagerPresenter = new TeacherManagerPresenterImpl(this);
        mBtnBack.setVisibility(View.VISIBLE);
        // getSerializableExtra gives null when the caller passed no "message", which is why every
        // later use checks it first.
        message = (MessageListBean.DataBeanX.DataBean) getIntent().getSerializableExtra("message");

        mInvated = getIntent().getBooleanExtra("invated",false);
        // When invited, the title comes from the message and keeps its layout default if the
        // message or its title is null.
        if(mInvated){
            //邀请老师
            if(message != null && message.getTitle() != null){
                mTitle.setText(message.getTitle());
            }
        }else {
            //老师申请加入
            mTitle.setText("申请加入学校");
        }

        // The id is passed as-is to the detail request and to both the allow and reject requests.
        this.teacherId = getIntent().getStringExtra("teacherId");
        // The loading shown here is dismissed in onTeacherDetail for every outcome, including a
        // null or failed result.
        showLoading();
        iTeacherDetailPresenter.getTeacherDetail(this, this, "", teacherId);
    }

    /**
     * Runs only after a successful detail response; each value is set only when present, so a
     * missing one leaves the layout's default text or image.
     */
    private void init() {
        if (teacherData != null) {
            UserProfileBean userProfileBean = teacherData.getUserProfile();
            if (userProfileBean != null) {
                if (userProfileBean.getAvatar() != null && userProfileBean.getAvatar().getUrl() != null) {
                    mTeacherAvatar.setImageURI(userProfileBean.getAvatar().getUrl());
                }

                if(!StringUtil.isEmpty(userProfileBean.getName())){
                    mTeacherName.setText(userProfileBean.getName());
                }

                if(!StringUtil.isEmpty(userProfileBean.getPhone())){
                    mTeacherPhone.setText(ObranorUtil.formatPrivatePhoneNumber(userProfileBean.getPhone()));
                }
            }

            // Status 2 shows the same agreed state as a successful allow, and status 5 the same
            // rejected state as a successful reject; any other status leaves the buttons visible
            // so the user can still act.
            if(teacherData.getStatus() == 2){
                mControlView.setVisibility(View.GONE);
                mJoinStateText.setVisibility(View.VISIBLE);
                mJoinStateText.setText("已同意");
                mAfterStateTextView.setVisibility(View.VISIBLE);
                if(teacherData != null){
                    UserProfileBean profileBean = teacherData.getUserProfile();
                    if(profileBean != null && profileBean.getName() != null){
                        mAfterStateTextView.setText(profileBean.getName() + "已加入学校");
                    }
                }
            }else if(teacherData.getStatus() == 5){
                mControlView.setVisibility(View.GONE);
                mJoinStateText.setVisibility(View.VISIBLE);
                mJoinStateText.setText("已拒绝");
                mAfterStateTextView.setVisibility(View.GONE);
            }
        }

        // The date comes from the message's create time in the pattern year, month, day, hour and
        // minute, and is shown even when teacherData is null.
        if (message != null) {
            String date = TimeZoneUtil.getTime(message.getCreateTime(), "yyyy年MM月dd日 HH:mm");
            mMessageDate.setText(date);
        }
    }

    /**
     * Reject and allow both show loading and send teacherId; the matching result callback hides
     * the loading.
     */
    @OnClick({R.id.master_btn_back, R.id.allow_join_btn, R.id.reject_join_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reject_join_btn:
                showLoading();
                iTeacherManagerPresenter.rejectTeacherJoin(this, this, "", teacherId);
                break;
            case R.id.allow_join_btn:
                showLoading();
                iTeacherManagerPresenter.allowTeacherJoin(this, this, "", teacherId);
                break;
            case R.id.master_btn_back:
                finish();
                break;
        }
    }

    /**
     * The ITeacherManagerView and ITeacherDetailView callbacks this screen does not use are left
     * empty.
     */
    @Override
    public void onTeacherListResult(TeacherListBean resultBean) {

    }

    @Override
    public void onTypeResult(ResultBean resultBean) {

    }

    @Override
    public void onJoinTimeResult(ResultBean resultBean) {

    }

    @Override
    public void onDeleteResult(ResultBean resultBean) {

    }

    @Override
    public void onGetLessonCount(ClassFormCountBean classFormCountBean) {

    }

    @Override
    public void getSchoolId(String schoolId) {

    }

    /**
     * Result code 1 stores the data and fills the screen; any other code shows the tip text that
     * TipsUtil gives for it; a null result shows nothing.
     */
    @Override
    public void onTeacherDetail(TeacherDetailBean resultBean) {
        if (resultBean != null) {
            switch (resultBean.getResultCode()) {
                case 1:
                    teacherData = resultBean.getData();
                    init();
                    break;
                default:
                    ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                    break;
            }
        }

        // Outside the null check, so loading closes whatever the response was.
        dismissLoading();
    }

    //允许加入
    @Override
    public void onAllowTeacherJoinResult(ResultBean resultBean) {
        // On success the UI changes to match status 2 in init; if the teacher has no name, the
        // follow-up text view is shown with its layout default text.
        if (resultBean != null) {
            switch (resultBean.getResultCode()) {
                case 1:
                    mControlView.setVisibility(View.GONE);
                    mJoinStateText.setVisibility(View.VISIBLE);
                    mJoinStateText.setText("已同意");
                    mAfterStateTextView.setVisibility(View.VISIBLE);
                    if(teacherData != null){
                        UserProfileBean profileBean = teacherData.getUserProfile();
                        if(profileBean != null && profileBean.getName() != null){
                            mAfterStateTextView.setText(profileBean.getName() + "已加入学校");
                        }
                    }
                    break;
                default:
                    ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                    break;
            }
        }
        dismissLoading();
    }

    //拒绝加入
    @Override
    public void onRejectTeacherJoinResult(ResultBean resultBean) {
        // On success the UI changes to match status 5 in init.
        if (resultBean != null) {
            switch (resultBean.getResultCode()) {
                case 1:
                    mControlView.setVisibility(View.GONE);
                    mJoinStateText.setVisibility(View.VISIBLE);
                    mAfterStateTextView.setVisibility(View.GONE);
                    mJoinStateText.setText("已拒绝");
                    break;
                default:
                    ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                    break;
            }
        }
        dismissLoading();
    }

    @Override
    public void onSendInviteAgain(ResultBean resultBean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, whether or not the user accepted or rejected, so subscribers
        // reload each time the screen goes away.
        EventBus.getDefault().post(new RefreshEvent());
    }
}
