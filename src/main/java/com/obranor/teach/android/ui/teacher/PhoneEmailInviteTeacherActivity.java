/*
 * Lets the user invite a teacher to the current school by typing a phone number or an email
 * address. initUI reads the school id and name from preferences and wires the input watcher. The
 * join click validates the text and sends it through the presenter. The presenter answers in
 * onInviteTeacherResult, which either opens the success screen or shows the error for the result
 * code.
 */
package com.obranor.teach.android.ui.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.event.UpdateTeacherListEvent;
import com.obranor.teach.android.presenter.teacher.impl.InviteTeacherPresenterImpl;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.teacher.IInviteTeacherView;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * @Category: 录入手机号或邮箱界面
 * @Description：com.obranor.teach.android.ui.teacher
 */

public class PhoneEmailInviteTeacherActivity extends BaseActivity implements IInviteTeacherView {
    @Bind(R.id.master_btn_back)
    ImageView masterBtnBack;
    @Bind(R.id.master_title)
    TextView masterTitle;
    @Bind(R.id.invate_teacher_import_phone)
    EditText mImportPhone;
    @Bind(R.id.invate_teacher_school)
    TextView mSchoolName;
    @Bind(R.id.invate_teacher_btn_join)
    TextView mBtnJoin;

    /**
     * This is true when the input matched the phone check and false when it matched the email
     * check. It is sent to the presenter so the request knows which kind of contact it carries.
     */
    private boolean isPhone;
    private String schoolName;
    private String schoolId;
    /**
     * Holds the last submitted text so that the result callback can pass it on to the success
     * screen.
     */
    private String dataString;

    private InviteTeacherPresenterImpl iInviteTeacherPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_teacher);

        // The presenter receives this activity as its view, and the invite result comes back
        // through onInviteTeacherResult.
        iInviteTeacherPresenter = new InviteTeacherPresenterImpl(this);
        initUI();
    }

    /**
     * 初始化界面
     */
    private void initUI() {
        masterBtnBack.setVisibility(View.VISIBLE);
        masterTitle.setText(getString(R.string.invite_teacher));
        // The join button starts out unclickable before any text has been typed.
        mBtnJoin.setClickable(false);
        //检验输入是否合法
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        // The map is keyed by view id and starts with the phone field marked as not filled. It is
        // handed to the watcher together with the join button.
        mEditTextIsFillMap.put(mImportPhone.getId(), false);
        mImportPhone.addTextChangedListener(new CustomTextWatcher(this, mImportPhone.getId(), mEditTextIsFillMap, mBtnJoin));

        //获取学校
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        // When nothing is stored, schoolId and schoolName stay null, and the null schoolId is what
        // gets sent with the invite.
        if(schoolInfo==null||"".equals(schoolInfo)){

        }else {
            // The stored value is expected to be "id,name": split[0] is the id and split[1] is the
            // display name.
            String[] split = schoolInfo.split(",");
            schoolName=split[1];
            schoolId=split[0];
            mSchoolName.setText(schoolName);
        }
        SystemUtil.showKeyBoard(this,mImportPhone);

    }

    @OnClick({R.id.master_btn_back, R.id.invate_teacher_btn_join, R.id.icon_wechat, R.id.icon_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            //输入手机号或邮箱邀请
            case R.id.invate_teacher_btn_join:
                // judgeIsEmpty returns true when the field is empty; the string passed in is the
                // message for that case, and the click stops there.
                if (EditTextUtil.judgeIsEmpty(mImportPhone, getString(R.string.email_or_phone_is_empty))) {
                    return;
                }
                dataString = mImportPhone.getText().toString();
                // The email check runs first, so any text that passes it counts as an email even
                // if the phone check would also pass.
                if (StringUtil.isRightEmail(dataString)) {
                    isPhone = false;
                } else if (StringUtil.isPhone(dataString)) {
                    isPhone = true;
                } else {
                    ToastUtil.shortShow(getString(R.string.email_or_phone_format_error));
                    return;
                }
                // The button is turned off before the request so a second tap can't send a
                // duplicate invite. onInviteTeacherResult turns it back on.
                ClickUtil.clickEnable(false,this,mBtnJoin);
                showLoading();
                // Arguments in order: context, view, an empty string, the phone or email flag, the
                // school id, the typed value, and a second empty string.
                iInviteTeacherPresenter.inviteTeacher(this,this, "", isPhone, schoolId, dataString, "");
                break;
            default:
                break;
        }
    }

    @Override
    public void onInviteTeacherResult(ResultBean bean) {
        dismissLoading();
        if (bean != null) {
            switch (bean.getResultCode()) {
                case 1:
                    Intent intent = new Intent(this, InviteSuccessActivity.class);
                    // The extra is keyed "email" even when the value is a phone number.
                    intent.putExtra("email",dataString);
                    startActivity(intent);
                    // Posting this event makes any registered teacher list (such as
                    // TeacherManagerActivity) reload before this screen closes.
                    EventBus.getDefault().post(new UpdateTeacherListEvent());
                    finish();
                    break;
                case 9:
                    ToastUtil.shortShow("手机号不合法");
                    break;
                case 46:
                    ToastUtil.shortShow("学校不存在");
                    break;
                case 58:
                    ToastUtil.shortShow("教师已经加入了学校");
                    break;
                default:
                    ToastUtil.shortShow(TipsUtil.getTipsString(bean.getResultCode()));
                    break;
            }
        }
        // This runs on every path, including a null bean or a failure code, so the join button
        // never stays locked.
        ClickUtil.clickEnable(true,this,mBtnJoin);
    }

}
