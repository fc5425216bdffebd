/*
 * A screen where the user signs in with a phone number and an SMS code; it must be hosted in
 * ApplyUseActivity, which it casts mActivity to for the loading indicator and for finishing. Setup
 * wires text watchers that gate the next button, a countdown on the send button, presenters and
 * EventBus registration. A send click starts the countdown and requests a code, whose outcome
 * arrives in onVerifyCodeResult. A next click locks the button and requests login, and
 * onLoginBySms stores the user, binds a push alias and asks for the teacher role list, which is
 * handed to TeacherRoleLogic in onTeacherRoleListResult.
 */
package com.obranor.teach.android.moudle.applyuse.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseFragment;
import com.obranor.teach.android.bean.CourseLessonBean;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.NextLessonListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.RoleListBean;
import com.obranor.teach.android.bean.TeacherRoleListBean;
import com.obranor.teach.android.event.ApplyEvent;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.logic.role.TeacherRoleLogic;
import com.obranor.teach.android.moudle.applyuse.presenter.impl.ApplyUsePresenterImpl;
import com.obranor.teach.android.moudle.index.presenter.impl.IndexPresenterImpl;
import com.obranor.teach.android.moudle.teacher.presenter.impl.TeacherRolePresenterImpl;
import com.obranor.teach.android.moudle.index.ui.IndexActivity;
import com.obranor.teach.android.utils.AppUtil;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TimerUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.moudle.applyuse.view.IApplyUseView;
import com.obranor.teach.android.moudle.index.view.IIndexView;
import com.obranor.teach.android.moudle.teacher.view.ITeacherRoleView;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/************************************
 * 1、作用：申请试用
 * 2、功能：申请试用功能
 ************************************/

public class ApplyUseFragment extends BaseFragment implements IIndexView, IApplyUseView, ITeacherRoleView {
    /**
     * These four fields are filled by ApplyUseFragment$$ViewBinder and set back to null by its
     * unbind, so they must not be package-private-hidden or renamed without updating the binder.
     */
    @Bind(R.id.retrieve_phone_txt)
    EditText mPhoneTxt;
    @Bind(R.id.retrieve_btn_send_verify)
    TextView mBtnSendVerify;
    @Bind(R.id.retrieve_verify_code_txt)
    EditText mVerifyCodeTxt;
    @Bind(R.id.retrieve_btn_next)
    TextView mBtnNext;

    /**
     * Owns the countdown shown on mBtnSendVerify; it is started on a send click and stopped on
     * disconnect, on result code 9 and in onDestroy.
     */
    private TimerUtil timerUtil;
    private IndexPresenterImpl presenter;
    private ApplyUsePresenterImpl mApplyUsePresenter;
    private TeacherRolePresenterImpl mTeacherPresenter;

    @Override
    protected int getlayoutId() {
        return R.layout.layout_send_verify_code;
    }

    @Override
    protected void initEventAndData() {
        // The next button starts unclickable. Both watchers receive the same map, with each
        // field's id initially mapped to false, and the same button, so the button state can
        // reflect both fields together.
        mBtnNext.setClickable(false);
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mPhoneTxt.getId(), false);
        mEditTextIsFillMap.put(mVerifyCodeTxt.getId(), false);
        mPhoneTxt.addTextChangedListener(new CustomTextWatcher(mActivity, mPhoneTxt.getId(), mEditTextIsFillMap, mBtnNext));
        mVerifyCodeTxt.addTextChangedListener(new CustomTextWatcher(mActivity, mVerifyCodeTxt.getId(), mEditTextIsFillMap, mBtnNext));

        timerUtil = new TimerUtil(getContext(), mBtnSendVerify);
        presenter = new IndexPresenterImpl(this);
        // Each presenter is constructed with this fragment as its view, so its results come back
        // through the callbacks below.
        mApplyUsePresenter = new ApplyUsePresenterImpl(this);
        //初始化老师身份
        mTeacherPresenter = new TeacherRolePresenterImpl(this);
        // The view is rebuilt when the pager brings page 0 back; registering twice would throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void lazyLoadData() {

    }

    /**
     * Both buttons reach this method through the binder's debounced listeners, which filters out
     * rapid repeat taps before the id switch.
     */
    @OnClick({R.id.retrieve_btn_send_verify, R.id.retrieve_btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retrieve_btn_send_verify:
                // Work continues only when judgeIsEmpty returns false for the phone field; the
                // empty-field message is passed to it for the empty case.
                if (!EditTextUtil.judgeIsEmpty(mPhoneTxt, getResources().getString(R.string.phoneNum_is_empty))) {
                    if (SystemUtil.isNetworkConnected()) {
                        // The countdown starts before the request is sent, so it keeps running
                        // even when the server later reports failure; only code 9 or a disconnect
                        // stops it early.
                        timerUtil.startTimer();
                        //请求发送短信验证码接口
                        ((ApplyUseActivity) mActivity).showLoading();
                        // The loading indicator shown here is dismissed at the end of
                        // onVerifyCodeResult.
                        mApplyUsePresenter.sendVerifyCode(mActivity, mActivity, "", mPhoneTxt.getText().toString());
                    } else {
                        ToastUtil.shortShow(getString(R.string.no_network));
                    }
                }
                break;
            case R.id.retrieve_btn_next:
                // Both fields must pass judgeIsEmpty; because && short-circuits, an empty phone
                // field is reported first and the code field is not checked.
                if (!EditTextUtil.judgeIsEmpty(mPhoneTxt, getResources().getString(R.string.phoneNum_is_empty)) &&
                        !EditTextUtil.judgeIsEmpty(mVerifyCodeTxt, getResources().getString(R.string.verify_is_empty))) {
                    // The button stays disabled while the login request is in flight and is
                    // re-enabled at the end of onLoginBySms on every result code.
                    ClickUtil.clickEnable(false, mActivity, mBtnNext);
                    ((ApplyUseActivity) mActivity).showLoading();
                    mApplyUsePresenter.loginBySmsCode(mActivity, mActivity, "", mPhoneTxt.getText().toString(), mVerifyCodeTxt.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到首页
     */
    private void jumpToIndex() {
        // Finishing the host activity after starting IndexActivity removes the apply screen from
        // the back stack.
        Intent intent = new Intent(mActivity, IndexActivity.class);
        startActivity(intent);
        ((ApplyUseActivity) mActivity).finish();
    }

    /**
     * Delivered on the main thread, so the toast and the timer update run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent disconnectEvent) {
        ToastUtil.shortShow(getString(R.string.dis_conn_text2));
        timerUtil.stopTimerThreadRunning();
    }

    /**
     * 短信验证结果
     *
     * @param resultBean
     */
    @Override
    public void onVerifyCodeResult(ResultBean resultBean) {
        // Only code 9 stops the countdown; for every other code, success included, the countdown
        // keeps running until it ends.
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                //验证码发送成功
                ToastUtil.shortShow(getResources().getString(R.string.verify_success));
                break;
            case 2:
                //验证码发送失败
                ToastUtil.shortShow(getString(R.string.send_sms_failed));
                break;
            case 9:
                //手机号码已经存在
                ToastUtil.shortShow(getString(R.string.phone_num_is_normal));
                timerUtil.stopTimerThreadRunning();
                break;
            case 23:
                //验证码错误
                ToastUtil.shortShow(getString(R.string.verify_is_error));
                break;
            default:
                //其他结果码显示对应提示
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        ((ApplyUseActivity) mActivity).dismissLoading();
    }

    /**
     * Required by IIndexView; this screen does not use index summaries.
     */
    @Override
    public void onTodaySummaryResult(CourseLessonBean todaySummaryBean) {

    }

    @Override
    public void onNextLessonListResult(NextLessonListBean todaySummaryBean) {

    }

    /**
     * 短信登录
     *
     * @param loginSucessBean
     */
    @Override
    public void onLoginBySms(LoginSucessBean loginSucessBean) {
        // Loading is dismissed and the next button re-enabled after this switch for every code,
        // not only on success.
        switch (loginSucessBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                //登录成功
                if (loginSucessBean.getData() != null) {
                    //用户信息存储到SharedPreferences
                    SharedPreferenceUtil.saveUserInfo(loginSucessBean.getData());
                    //保存当前设置的登录账号
                    SharedPreferenceUtil.setAccountName(mPhoneTxt.getText().toString());
                    // Subscribers receive the same user data bean that was just saved.
                    EventBus.getDefault().post(loginSucessBean.getData());

                    //登录后：在阿里云推送绑定账号
                    if (null != loginSucessBean.getData().getAccount() && null != loginSucessBean.getData().getAccount().getUserProfile()) {
                        // Example: a profile id of 42 gives "_42", which becomes "1_42" in a
                        // debuggable build and "2_42" otherwise.
                        String mUserProfile = "_" + loginSucessBean.getData().getAccount().getUserProfile().getId();
                        String bindAlias = "";
                        if (AppUtil.isApkDebugable(getContext())) {
                            //调试模式
                            bindAlias = "1" + mUserProfile;
                        } else {
                            //非调试模式
                            bindAlias = "2" + mUserProfile;
                        }
                        // The bind result is only logged; the role-list request below is made
                        // whether or not binding succeeds.
                        PushServiceFactory.getCloudPushService().bindAccount(bindAlias, new CommonCallback() {
                            @Override
                            public void onSuccess(String response) {
                                Log.d("TbsReaderView", "bindAccount success " + response);
                            }

                            @Override
                            public void onFailed(String errorCode, String errorMessage) {
                                Log.d("TbsReaderView", "bindAccount failed " + errorCode + " " + errorMessage);
                            }
                        });
                    }

                    //教师身份判断
                    mTeacherPresenter.getTeacherRoleList(mActivity, mActivity, "");
                } else {
                    // A success code with no data is reported to subscribers as ApplyEvent(1)
                    // instead of a toast.
                    EventBus.getDefault().post(new ApplyEvent(1));
                }

                break;
            case 2:
                //验证码发送失败
                ToastUtil.shortShow(getString(R.string.send_sms_failed));
                break;
            case 9:
                //手机号码已经存在
                ToastUtil.shortShow(getString(R.string.phone_num_is_normal));
                break;
            case 23:
                //验证码错误
                ToastUtil.shortShow(getString(R.string.verify_is_error));
                break;
            default:
                //其他异常均提示服务器异常
                ToastUtil.shortShow(getString(R.string.server_no_response));
                break;
        }
        // The loading indicator is dismissed here unless currentIsTeacher is set; on the success
        // path onTeacherRoleListResult also dismisses it.
        isTeacherDismiss();
        ClickUtil.clickEnable(true, mActivity, mBtnNext);
    }

    @Override
    public void onDestroy() {
        // Stopping the timer and unregistering before super keeps the countdown and EventBus
        // deliveries from reaching a destroyed fragment.
        timerUtil.stopTimer();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Read by isTeacherDismiss to decide whether the loading indicator stays up after login.
     */
    private boolean currentIsTeacher = false;

    /**
     * Required by IApplyUseView; no handling is done here.
     */
    @Override
    public void onApplyTryOut(LoginSucessBean loginSucessBean) {

    }

    private void isTeacherDismiss() {
        if (!currentIsTeacher) {
            ((ApplyUseActivity) mActivity).dismissLoading();
        }
    }

    private List<RoleListBean> roleList;

    @Override
    public void onTeacherRoleListResult(TeacherRoleListBean teacherRoleListBean) {
        ((ApplyUseActivity) mActivity).dismissLoading();
        // The role result decides where the user goes next; "apply_use" and false are passed as
        // given to TeacherRoleLogic.
        TeacherRoleLogic.dealTeacherRoleResult(mActivity, teacherRoleListBean, "apply_use", false);
    }
}
