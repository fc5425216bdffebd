/*
 * Lets a teacher invite another teacher by typing a phone number or email address. On creation it
 * reads the stored school id and name, shows the name, watches the input field and opens the
 * keyboard. A join tap checks the input, classifies it as email or phone, disables the button and
 * asks the presenter to send the invite with the school id. onInviteTeacherResult reports the
 * outcome: on success it opens a success screen and notifies the teacher list, and it re-enables
 * the button in every case.
 */
package com.obranor.teach.android.moudle.teacher.ui;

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
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.event.UpdateTeacherListEvent;
import com.obranor.teach.android.moudle.teacher.presenter.impl.InviteTeacherPresenterImpl;
import com.obranor.teach.android.moudle.teacher.view.IInviteTeacherView;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class PhoneEmailInviteTeacherActivity extends BaseActivity implements IInviteTeacherView{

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
    private InviteTeacherPresenterImpl iInviteTeacherPresenter;
    /**
     * Holds the input from the last join tap, which the result callback reads later.
     */
    private String dataString;
    private boolean isPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_teacher);

        iInviteTeacherPresenter = new InviteTeacherPresenterImpl(this);

        initUI();

    }

    private String schoolName;
    private String schoolId;
    private void initUI() {
        masterBtnBack.setVisibility(View.VISIBLE);
        masterTitle.setText(getString(R.string.invite_teacher));
        // The join button starts out not clickable.
        mBtnJoin.setClickable(false);
        // The map records, for each watched view id, whether that field is filled, starting at
        // false. It is passed to CustomTextWatcher together with the join button.
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();

        mEditTextIsFillMap.put(mImportPhone.getId(), false);

        mImportPhone.addTextChangedListener(new CustomTextWatcher(this, mImportPhone.getId(),mEditTextIsFillMap,mBtnJoin));

        // Stored school info has the form "id,name", so "12,North" gives schoolId "12" and
        // schoolName "North". When nothing is stored, schoolId stays null and is passed that way
        // to the invite request.
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        if(schoolInfo !=null&& !"".equals(schoolInfo)) {
            String[] split = schoolInfo.split(",");
            schoolName = split[1];
            schoolId = split[0];
            mSchoolName.setText(schoolName);

        }

        SystemUtil.showKeyBoard(this,mImportPhone);
    }

    @OnClick({R.id.invate_teacher_btn_join, R.id.master_btn_back ,R.id.icon_qq,R.id.icon_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break ;
            case R.id.invate_teacher_btn_join:

                // The invite continues only when judgeIsEmpty returns false; the empty-input
                // message is passed to that call.
                if(!EditTextUtil.judgeIsEmpty(mImportPhone, getString(R.string.email_or_phone_is_empty))) {
                    dataString = mImportPhone.getText().toString();
                    // Email is checked first, so input that matches both patterns is sent as an
                    // email. Input that matches neither shows a format toast and returns before
                    // the button is disabled.
                    if (StringUtil.isRightEmail(dataString)) {
                        isPhone = false;
                    }else if(StringUtil.isPhone(dataString)){
                        isPhone = true;
                    } else {
                        ToastUtil.shortShow(getString(R.string.email_or_phone_format_error));
                        return;
                    }
                    // The button stays disabled until onInviteTeacherResult re-enables it, which
                    // blocks a second invite while one is pending.
                    ClickUtil.clickEnable(false,this,mBtnJoin);

                    showLoading();
                    iInviteTeacherPresenter.inviteTeacher(this,this,"",isPhone,schoolId,dataString,"");
                }
                break ;
        }
    }


    // 邀请老师结果回调
    @Override
    public void onInviteTeacherResult(ResultBean resultBean) {

        // Runs when the presenter answers the invite request.
        dismissLoading();

        if (resultBean != null) {

            switch (resultBean.getResultCode()) {
                case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                    // 进入邀请结果页面
                    Intent intent = new Intent(this, InviteSuccessActivity.class);
                    // The input is stored under the "email" key whether it is a phone number or an
                    // email address.
                    intent.putExtra("email",dataString);
                    startActivity(intent);
                    // 邀请成功后通知老师列表更新
                    EventBus.getDefault().post(new UpdateTeacherListEvent());
                    this.finish();
                    break;
                // Code 58 shows the already-joined message. Any other non-success code shows the
                // tip text for that code.
                case 58:
                    ToastUtil.shortShow(getString(R.string.teacher_is_joined));
                    break;
                default:
                    ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                    break;
            }
        }

        // Runs for every outcome, including a null result, so the button is always usable again.
        // After a success the activity is already finishing.
        ClickUtil.clickEnable(true,this,mBtnJoin);
    }
}
