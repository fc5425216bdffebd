package com.obranor.teach.android.moudle.teacher.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.event.UpdateTeacherListEvent;
import com.obranor.teach.android.moudle.teacher.presenter.impl.InviteTeacherPresenterImpl;
import com.obranor.teach.android.moudle.teacher.view.IInviteTeacherView;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the contact picked on the contacts screen and sends the invitation to join the current
 * school once the user confirms. Extras: "username", "account" (the phone number or email),
 * "type" (2 phone, 1 email, as in the contact list) and, when the contact has one, "avatar".
 */
public class ConfirmInviteActivity extends BaseActivity implements IInviteTeacherView {

    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.confirm_invite_avatar)
    SimpleDraweeView mAvatar;
    @Bind(R.id.confirm_invite_name)
    TextView mName;
    @Bind(R.id.confirm_invite_account)
    TextView mAccount;
    @Bind(R.id.confirm_invite_school)
    TextView mSchoolName;
    @Bind(R.id.confirm_invite_btn_confirm)
    TextView mBtnConfirm;

    private InviteTeacherPresenterImpl mPresenter;
    private String userName;
    private String account;
    private boolean isPhone;
    private String schoolId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_invite);
        mPresenter = new InviteTeacherPresenterImpl(this);

        userName = getIntent().getStringExtra("username");
        account = getIntent().getStringExtra("account");
        isPhone = getIntent().getIntExtra("type", 0) == 2;
        String avatar = getIntent().getStringExtra("avatar");

        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.invite_teacher));
        mName.setText(userName);
        mAccount.setText(account);
        if (avatar == null) {
            mAvatar.setImageResource(R.mipmap.icon_user_default);
        } else {
            mAvatar.setImageURI(avatar);
        }
        // Stored school info is "id,name".
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        if (!StringUtil.isEmpty(schoolInfo)) {
            schoolId = schoolInfo.split(",")[0];
            mSchoolName.setText("邀请TA加入" + ObranorUtil.getSchoolName());
        }
    }

    @OnClick({R.id.confirm_invite_btn_confirm, R.id.master_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_invite_btn_confirm:
                // Disabled until the result arrives, so one tap sends one invitation.
                ClickUtil.clickEnable(false, this, mBtnConfirm);
                showLoading();
                mPresenter.inviteTeacher(this, this, "", isPhone, schoolId, account, userName);
                break;
            case R.id.master_btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onInviteTeacherResult(ResultBean resultBean) {
        dismissLoading();
        if (resultBean != null) {
            switch (resultBean.getResultCode()) {
                case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                    // The account goes under "email" whatever its kind, as on the other invite
                    // screens.
                    Intent intent = new Intent(this, InviteSuccessActivity.class);
                    intent.putExtra("email", account);
                    intent.putExtra("username", userName);
                    startActivity(intent);
                    EventBus.getDefault().post(new UpdateTeacherListEvent());
                    finish();
                    break;
                case 46:
                    ToastUtil.shortShow("学校不存在");
                    break;
                case 58:
                    ToastUtil.shortShow(getString(R.string.teacher_is_joined));
                    break;
                default:
                    ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                    break;
            }
        }
        ClickUtil.clickEnable(true, this, mBtnConfirm);
    }
}
