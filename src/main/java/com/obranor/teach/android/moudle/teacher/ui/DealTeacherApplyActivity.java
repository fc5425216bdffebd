/*
 * Shows one teacher's join application and lets the user allow or reject it. onCreate reads the
 * message, the invated flag and the teacher id from the intent, then asks the detail presenter for
 * the teacher. onTeacherDetail stores the result in teacherData, and init fills the views from it.
 * The reject and allow buttons go through the manager presenter, whose callbacks switch the
 * control row to a final state and post UpdateTeacherListEvent. Each request is preceded by
 * showLoading, and each matching callback ends with dismissLoading whatever the result.
 */
package com.obranor.teach.android.moudle.teacher.ui;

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
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ClassFormCountBean;
import com.obranor.teach.android.bean.MessageListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherBean;
import com.obranor.teach.android.bean.TeacherDetailBean;
import com.obranor.teach.android.bean.TeacherListBean;
import com.obranor.teach.android.bean.UserProfileBean;
import com.obranor.teach.android.event.RefreshEvent;
import com.obranor.teach.android.event.UpdateTeacherListEvent;
import com.obranor.teach.android.moudle.teacher.presenter.ITeacherManagerPresenter;
import com.obranor.teach.android.moudle.teacher.presenter.impl.TeacherDetailPresenterImpl;
import com.obranor.teach.android.moudle.teacher.presenter.impl.TeacherManagerPresenterImpl;
import com.obranor.teach.android.moudle.teacher.view.ITeacherDetailView;
import com.obranor.teach.android.moudle.teacher.view.ITeacherManagerView;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TimeZoneUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class DealTeacherApplyActivity extends BaseActivity implements ITeacherManagerView, ITeacherDetailView {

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

    /**
     * Loads the teacher record; its result arrives in onTeacherDetail.
     */
    private TeacherDetailPresenterImpl iTeacherDetailPresenter;

    /**
     * Sends allow and reject requests; their results arrive in onAllowTeacherJoinResult and
     * onRejectTeacherJoinResult.
     */
    private ITeacherManagerPresenter iTeacherManagerPresenter;

    /**
     * Taken from the "message" extra and may be null, in which case neither the invated title nor
     * the date is set.
     */
    private MessageListBean.DataBeanX.DataBean message;

    /**
     * Read from the "teacherId" extra and passed unchanged to all three presenter calls; it is
     * null if the extra is absent.
     */
    private String teacherId;

    /**
     * Set only by a successful onTeacherDetail and null until then, so an allow result arriving
     * first skips the joined-name text.
     */
    private TeacherBean teacherData;

    /**
     * Chooses the title source: true uses the message title, false uses the fixed teacher_info
     * string.
     */
    private boolean mInvated;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_apply);
        iTeacherDetailPresenter = new TeacherDetailPresenterImpl(this);
        iTeacherManagerPresenter = new TeacherManagerPresenterImpl(this);
        mBtnBack.setVisibility(View.VISIBLE);
        message = (MessageListBean.DataBeanX.DataBean) getIntent().getSerializableExtra("message");
        mInvated = getIntent().getBooleanExtra("invated", false);
        // When invated is true but the message or its title is null, the title keeps whatever the
        // layout holds.
        if (mInvated){
            if (message!= null&&message.getTitle() != null) {
                mTitle.setText(message.getTitle());
            }
        }else {
            mTitle.setText(getString(R.string.teacher_info));
        }
        teacherId = getIntent().getStringExtra("teacherId");
        // The loading indicator stays up until onTeacherDetail calls dismissLoading.
        showLoading();
        iTeacherDetailPresenter.getTeacherDetail(this, this, "", teacherId);

    }

    /**
     * Fills the views from teacherData and message; either may be null, and only the parts that
     * are present get set.
     */
    private void init() {
        if (teacherData != null) {
            UserProfileBean userProfileBean = teacherData.getUserProfile();
            if (userProfileBean != null) {
                if (userProfileBean.getAvatar() != null && userProfileBean.getAvatar().getUrl() != null) {
                    mTeacherAvatar.setImageURI(userProfileBean.getAvatar().getUrl());
                }
                if (!StringUtil.isEmpty(userProfileBean.getName())) {
                    // The name is followed by the apply_join text, so an empty or null name leaves
                    // the layout's default text.
                    mTeacherName.setText(userProfileBean.getName() + getString(R.string.apply_join));
                }
                if (!StringUtil.isEmpty(userProfileBean.getPhone())) {
                    // The phone is shown through formatPrivatePhoneNumber rather than as stored.
                    mTeacherPhone.setText(ObranorUtil.formatPrivatePhoneNumber(userProfileBean.getPhone()));
                }
            }

            // Only the working and rejected statuses replace the allow/reject controls; any other
            // status leaves the control row as the layout shows it.
            if (teacherData.getStatus() == TeacherBean.STATUS_WORKING) {
                mControlView.setVisibility(View.GONE);
                mJoinStateText.setVisibility(View.VISIBLE);
                mJoinStateText.setText(getString(R.string.is_allow));
                mAfterStateTextView.setVisibility(View.VISIBLE);
                if (teacherData != null) {
                    UserProfileBean userProfileBean2 = teacherData.getUserProfile();
                    if (userProfileBean2 != null && userProfileBean2.getName() != null) {
                        mAfterStateTextView.setText(userProfileBean2.getName() + getString(R.string.is_joined));
                    }
                }
            } else if (teacherData.getStatus() == TeacherBean.STATUS_REJECTED) {
                mControlView.setVisibility(View.GONE);
                mJoinStateText.setVisibility(View.VISIBLE);
                mJoinStateText.setText(getString(R.string.is_reject));
                mAfterStateTextView.setVisibility(View.GONE);
            }
        }

        if (message != null) {
            // createTime is formatted through TimeZoneUtil with a year-month-day pattern followed
            // by hours and minutes.
            mMessageDate.setText(TimeZoneUtil.getTime(message.getCreateTime(), "yyyy年MM月dd日 HH:mm"));
        }
    }


    /**
     * All three ids share this handler, and the switch picks the action by view id.
     */
    @OnClick({R.id.reject_join_btn, R.id.allow_join_btn, R.id.master_btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reject_join_btn:
                // Each request shows loading; the matching result callback dismisses it.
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
     * A null result only dismisses loading. A non-success code shows the tip mapped from that code
     * and leaves the views unfilled.
     */
    @Override
    public void onTeacherDetail(TeacherDetailBean resultBean) {
        if (resultBean != null) {
            if (resultBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {
                teacherData = resultBean.getData();
                init();
            } else {
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
            }
        }
        dismissLoading();
    }


    @Override
    public void onTeacherListResult(TeacherListBean teacherListBean) {

    }

    /**
     * On success, shows the same allowed state that init shows for a working teacher, then posts
     * UpdateTeacherListEvent for its subscribers. Result code 2 gets the audit_failed message
     * instead of the generic tip for its code.
     */
    @Override
    public void onAllowTeacherJoinResult(ResultBean resultBean) {
        if (resultBean != null) {
            if (resultBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {
                mControlView.setVisibility(View.GONE);
                mJoinStateText.setVisibility(View.VISIBLE);
                mJoinStateText.setText(getString(R.string.is_allow));
                mAfterStateTextView.setVisibility(View.VISIBLE);
                if (teacherData != null) {
                    UserProfileBean userProfileBean = teacherData.getUserProfile();
                    if (userProfileBean != null && userProfileBean.getName() != null) {
                        mAfterStateTextView.setText(userProfileBean.getName() + getString(R.string.is_joined));
                    }
                }
                EventBus.getDefault().post(new UpdateTeacherListEvent());
            } else if (resultBean.getResultCode() == 2) {
                ToastUtil.shortShow(getString(R.string.audit_failed));
            } else {
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
            }
        }
        dismissLoading();
    }

    /**
     * Mirrors the allow callback, but a success ends in the rejected state with the joined text
     * hidden.
     */
    @Override
    public void onRejectTeacherJoinResult(ResultBean resultBean) {
        if (resultBean != null) {
            if (resultBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {
                mControlView.setVisibility(View.GONE);
                mJoinStateText.setVisibility(View.VISIBLE);
                mAfterStateTextView.setVisibility(View.GONE);
                mJoinStateText.setText(getString(R.string.is_reject));
                EventBus.getDefault().post(new UpdateTeacherListEvent());
            } else if (resultBean.getResultCode() == 2) {
                ToastUtil.shortShow(getString(R.string.audit_failed));
            } else {
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
            }
        }
        dismissLoading();
    }

    @Override
    public void onTypeResult(ResultBean resultBean) {

    }

    @Override
    public void onAdjustTeacherListResult(TeacherListBean teacherListBean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A RefreshEvent is posted on every close, whether or not anything was allowed or
        // rejected.
        EventBus.getDefault().post(new RefreshEvent());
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
    public void onSendInviteAgain(ResultBean resultBean) {

    }

    @Override
    public void getSchoolId(String schoolId) {

    }
}
