/*
 * Drives a sign-in screen that uses a phone number and an SMS code, hosted by ApplyUseActivity. A
 * click on the send button starts a 60-second countdown on a Timer thread, which posts ticks to a
 * Handler, and asks ApplyUsePresenterImpl to send a code. The Next button asks it to log in with
 * the phone and the code. Results come back through the view callbacks: onLoginBySms saves the
 * user, binds a push account and routes by the number of roles, sometimes through
 * IndexPresenterImpl's teacher lookup, whose onTeacherIdResult reads the roleList that
 * onLoginBySms stored. The currentIsTeacher flag keeps the activity's loading indicator up across
 * both requests.
 */
package com.obranor.teach.android.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseFragment;
import com.obranor.teach.android.model.bean.LoginSucessBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.model.bean.RoleListBean;
import com.obranor.teach.android.model.bean.TeacherBean;
import com.obranor.teach.android.model.bean.TeacherIdBean;
import com.obranor.teach.android.model.bean.TodaySummaryBean;
import com.obranor.teach.android.model.event.ApplyEvent;
import com.obranor.teach.android.model.event.DisconnectEvent;
import com.obranor.teach.android.presenter.impl.ApplyUsePresenterImpl;
import com.obranor.teach.android.presenter.impl.IndexPresenterImpl;
import com.obranor.teach.android.ui.ApplyUseActivity;
import com.obranor.teach.android.ui.IndexActivity;
import com.obranor.teach.android.ui.JoinSchoolActivity;
import com.obranor.teach.android.ui.SelectSchoolActivity;
import com.obranor.teach.android.utils.AppUtil;
import com.obranor.teach.android.utils.ClickUtil;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.IApplyUseView;
import com.obranor.teach.android.view.IIndexView;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.io.Serializable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyUseFragment extends BaseFragment implements IIndexView, IApplyUseView{

    @Bind(R.id.retrieve_phone_txt)
    EditText mPhoneTxt;
    @Bind(R.id.retrieve_btn_send_verify)
    TextView mBtnSendVerify;
    @Bind(R.id.retrieve_verify_code_txt)
    EditText mVerifyCodeTxt;
    @Bind(R.id.retrieve_btn_next)
    TextView mBtnNext;
    private IndexPresenterImpl presenter;
    /**
     * Role list from the last successful SMS login. onTeacherIdResult reads its first entry, so
     * that callback relies on a login having stored a non-empty list.
     */
    private List<RoleListBean> roleList;
    /**
     * True while a teacher id lookup started by onLoginBySms is pending. isTeacherDismiss leaves
     * the loading indicator up while it is set, and onTeacherIdResult clears it.
     */
    private boolean currentIsTeacher = false;
    private Runnable runnable;
    private ApplyUsePresenterImpl mApplyUsePresenter;

    @Override
    protected int getlayoutId() {
        return R.layout.layout_send_verify_code;
    }

    @Override
    protected void initEventAndData() {
        // Next starts unclickable. Both watchers get the same map and this button; the map is
        // keyed by view id, with each field seeded false.
        mBtnNext.setClickable(false);
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mPhoneTxt.getId(), false);
        mEditTextIsFillMap.put(mVerifyCodeTxt.getId(), false);
        mPhoneTxt.addTextChangedListener(new CustomTextWatcher(mActivity, mPhoneTxt.getId(), mEditTextIsFillMap, mBtnNext));
        mVerifyCodeTxt.addTextChangedListener(new CustomTextWatcher(mActivity, mVerifyCodeTxt.getId(), mEditTextIsFillMap, mBtnNext));

        // Both presenters report back to this fragment through the IIndexView and IApplyUseView
        // callbacks below.
        presenter = new IndexPresenterImpl(this);
        mApplyUsePresenter = new ApplyUsePresenterImpl(this);
    }

    @Override
    protected void lazyLoadData() {

    }

    @OnClick({R.id.retrieve_btn_send_verify, R.id.retrieve_btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retrieve_btn_send_verify:
                // judgeIsEmpty is true for an empty phone field and is passed the empty-phone
                // message. The countdown and the request start only when the field is filled and
                // the network is connected.
                if (!EditTextUtil.judgeIsEmpty(mPhoneTxt, getResources().getString(R.string.phoneNum_is_empty))) {
                    if (!SystemUtil.isNetworkConnected()) {
                        ToastUtil.shortShow(getString(R.string.no_network));
                        return;
                    }
                    // The countdown starts before the request, and the button is greyed and
                    // locked. It stays locked until the timer ends or until a disconnect event or
                    // result code 9 calls stopTimerThreadRunning.
                    startTimer();
                    mBtnSendVerify.setClickable(false);
                    mBtnSendVerify.setTextColor(getResources().getColor(R.color.font_black_gray));
                    ((ApplyUseActivity) mActivity).showLoading();
                    mApplyUsePresenter.sendVerifyCode(mActivity,mActivity,"",mPhoneTxt.getText().toString());
                }
                break;
            case R.id.retrieve_btn_next:
                if (!EditTextUtil.judgeIsEmpty(mPhoneTxt, getResources().getString(R.string.phoneNum_is_empty)) &&
                        !EditTextUtil.judgeIsEmpty(mVerifyCodeTxt, getResources().getString(R.string.verify_is_empty))) {
                    // Next is locked while the login runs, and onLoginBySms unlocks it again
                    // whatever the result code.
                    ClickUtil.clickEnable(false, mActivity, mBtnNext);
                    ((ApplyUseActivity) mActivity).showLoading();
                    mApplyUsePresenter.loginBySmsCode(mActivity,mActivity,"",mPhoneTxt.getText().toString(),mVerifyCodeTxt.getText().toString());
                }
                break;
        }
    }

    private void jumpToIndex() {
        // The hosting activity is finished after the index screen starts, so going back does not
        // return to this sign-in screen.
        startActivity(new Intent(mActivity, IndexActivity.class));
        ((ApplyUseActivity) mActivity).finish();
    }

    /**
     * Seconds left in the countdown. The Timer thread decrements it and the handler reads it.
     * startTimer and stopTimerThreadRunning both reset it to 60.
     */
    private int verify_timer_second = 60;

    /**
     * Built with no Looper argument, so it handles messages on the thread that constructs the
     * fragment. Message 1 refreshes the countdown label and any other message ends the countdown.
     * Messages still queued after stopTimer has nulled timer are dropped by the null check, so a
     * late tick cannot relabel the button.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (timer == null) {
                return;
            }
            if (msg.what == 1) {
                mBtnSendVerify.setText(getString(R.string.register_sendVerifyCode) + "(" + verify_timer_second + ")");
            } else {
                stopTimerThreadRunning();
            }
        }
    };//定义Handler
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Cancels the timer and its task and nulls both. The null timer is what tells the handler to
     * ignore leftover messages. When no countdown is running, only the nulling happens.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        timer = null;
        timerTask = null;
    }


    /**
     * Puts the send button back in its ready state (clickable, main colour, plain label) and then
     * stops the timer. This runs when the countdown ends, on a disconnect and on result code 9.
     */
    private void stopTimerThreadRunning() {
        verify_timer_second = 60;
        mBtnSendVerify.setClickable(true);
        mBtnSendVerify.setTextColor(getResources().getColor(R.color.main_color));
        mBtnSendVerify.setText(getString(R.string.register_sendVerifyCode));
        stopTimer();
    }

    /**
     * The task runs at once and then every 1000 ms on the Timer's own thread, which is why UI
     * changes go through the handler. Example: starting at 60, the first run decrements to 59 and
     * posts 1, so the label reads (59). The 60th run reaches 0 and posts 0, ending the countdown
     * about 59 seconds after the click.
     */
    private void startTimer() {
        verify_timer_second = 60;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                verify_timer_second--;
                if (verify_timer_second <= 0) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    //验证码 60S倒计时
    private int times;

    /**
     * Replaces the handler field with one that counts times down by re-sending message 0 to itself
     * every second. For this handler, 0 is a tick and 1 is a stop that removes any pending tick.
     * At zero it restores the button and resets times to 60. It posts nothing itself, so its
     * countdown begins only when something sends message 0.
     */
    public void verifyCodeTimeTask(final Context context, final TextView mBtnSendVerify, int timeCount) {
        times = timeCount;
        handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case 0:
                        // Removing pending 0 messages first keeps a single chain of ticks even if
                        // 0 was sent more than once.
                        handler.removeMessages(0);
                        times--;
                        if (times > 0) {
                            mBtnSendVerify.setText(context.getString(R.string.register_sendVerifyCode) + "(" + times + ")");
                            mBtnSendVerify.setTextColor(context.getResources().getColor(R.color.font_black_gray));
                            mBtnSendVerify.setClickable(false);
                            handler.sendEmptyMessageDelayed(0, 1000);
                        } else {
                            mBtnSendVerify.setText(context.getString(R.string.register_sendVerifyCode));
                            mBtnSendVerify.setTextColor(context.getResources().getColor(R.color.main_color));
                            mBtnSendVerify.setClickable(true);
                            times = 60;
                            handler.sendEmptyMessage(1);
                        }
                        break;
                    case 1:
                        handler.removeMessages(0);
                        break;
                }
            }
        };
    }

    /**
     * Runs on the main thread. A disconnect shows a notice and unlocks the send button at once,
     * ending any countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent disconnectEvent) {
        ToastUtil.shortShow(getString(R.string.dis_conn_text2));
        stopTimerThreadRunning();
    }

    @Override
    public void onTodaySummaryResult(TodaySummaryBean todaySummaryBean) {

    }

    @Override
    public void onTeacherIdResult(TeacherIdBean teacherIdBean) {
        // Code 1 carries the teacher record. Status 2 stores the teacher id and the first role's
        // school and opens the index screen. Status 1 opens the join-school screen with the same
        // values as extras. Any other status shows a notice. Code 2 does nothing beyond the
        // cleanup below.
        switch (teacherIdBean.getResultCode()) {
            case 2:
                break;
            case 1:
                TeacherBean data = teacherIdBean.getData();
                if(data!=null){
                    int status = data.getStatus();
                    if(status==2){
                        SharedPreferenceUtil.saveTeacherId(data.getId()+"");
                        // The school is stored as id,name, so school id 7 named North becomes
                        // 7,North. This relies on the roleList set by the login that led to this
                        // lookup.
                        SharedPreferenceUtil.setSchoolInfo(roleList.get(0).getSchool().getId() + "," + roleList.get(0).getSchool().getName());
                        jumpToIndex();
                    }else if (status==1){
                        Intent intent = new Intent(mActivity, JoinSchoolActivity.class);
                        intent.putExtra("schoolInfo",roleList.get(0).getSchool().getId() + "," + roleList.get(0).getSchool().getName());
                        intent.putExtra("teacherId",data.getId()+"");
                        startActivity(intent);
                        ((ApplyUseActivity) mActivity).finish();
                    }else{
                        ToastUtil.shortShow("您已在该机构离职");
                    }
                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(teacherIdBean.getResultCode()));
                break;
        }
        // Clearing the flag before isTeacherDismiss lets the loading indicator, which onLoginBySms
        // left up, close on every result code.
        currentIsTeacher = false;
        isTeacherDismiss();

    }

    @Override
    public void onVerifyCodeResult(ResultBean resultBean) {
        // Only code 9 ends the countdown early. On other failures the send button stays locked
        // until the timer runs out. The loading indicator is closed for every code.
        switch (resultBean.getResultCode()) {
            case 1:
                ToastUtil.shortShow(getResources().getString(R.string.verify_success));
                break;
            case 2:
                ToastUtil.shortShow(getString(R.string.send_sms_failed));
                break;
            case 9:
                ToastUtil.shortShow(getString(R.string.phone_num_is_normal));
                stopTimerThreadRunning();
                break;
            case 23:
                ToastUtil.shortShow(getString(R.string.verify_is_error));
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        ((ApplyUseActivity) mActivity).dismissLoading();
    }

    @Override
    public void onLoginBySms(LoginSucessBean loginSucessBean) {
        switch (loginSucessBean.getResultCode()) {
            case 1:
                if (loginSucessBean.getData() != null) {
                    SharedPreferenceUtil.saveUserInfo(loginSucessBean.getData());
                    // The account name saved is the phone number as typed.
                    SharedPreferenceUtil.setAccountName(mPhoneTxt.getText().toString());
                    EventBus.getDefault().post(loginSucessBean.getData());

                    if (loginSucessBean.getData().getAccount() != null && loginSucessBean.getData().getAccount().getUserProfile() != null) {
                        // The push alias is a prefix, 1 for a debuggable build and 2 otherwise,
                        // followed by an underscore and the profile id. Profile 42 gives 1_42 in a
                        // debug build and 2_42 in a release build.
                        String mUserProfile = "_" + loginSucessBean.getData().getAccount().getUserProfile().getId();
                        String bindAccount;// 获取环境的build type
                        if (AppUtil.isApkDebugable(getContext())) {
                            bindAccount = "1" + mUserProfile;
                        } else {
                            bindAccount = "2" + mUserProfile;
                        }
                        // The bind result is only logged, and the routing below does not wait for
                        // it.
                        PushServiceFactory.getCloudPushService().bindAccount(bindAccount, new CommonCallback() {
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
                    roleList = loginSucessBean.getData().getRoleList();
                    // Routing by role count: a single role of type 3 goes through the teacher
                    // lookup, which keeps loading up. A single role of another type saves its
                    // school and opens the index. Two or more roles open school selection with the
                    // whole list. A null or empty list posts ApplyEvent(1), the same as missing
                    // data.
                    if (roleList != null && roleList.size() != 0) {
                        if (roleList.size() == 1) {
                            if (roleList.get(0).getType() == 3) {
                                // Set before the request so that isTeacherDismiss, at the end of
                                // this method, leaves the loading indicator up until
                                // onTeacherIdResult.
                                currentIsTeacher = true;
                                presenter.getTeacherId(mActivity, mActivity, "", "" + roleList.get(0).getSchool().getId());
                            } else {
                                SharedPreferenceUtil.setSchoolInfo(roleList.get(0).getSchool().getId() + "," + roleList.get(0).getSchool().getName());
                                jumpToIndex();
                            }

                        }
                        if (roleList.size() >= 2) {
                            Intent intent = new Intent(mActivity, SelectSchoolActivity.class);
                            intent.putExtra("schoolList", (Serializable) roleList);
                            startActivity(intent);
                            ((ApplyUseActivity) mActivity).finish();
                        }
                    } else {
                        EventBus.getDefault().post(new ApplyEvent(1));
                    }
                } else {
                    EventBus.getDefault().post(new ApplyEvent(1));
                }
                break;
            case 2:
                ToastUtil.shortShow(getString(R.string.send_sms_failed));
                break;
            case 9:
                ToastUtil.shortShow(getString(R.string.phone_num_is_normal));
                break;
            case 23:
                ToastUtil.shortShow(getString(R.string.verify_is_error));
                break;
            default:
                ToastUtil.shortShow(getString(R.string.server_no_response));
                break;
        }
        // Both steps run for every result code. Next is unlocked even when the activity has just
        // been finished above.
        isTeacherDismiss();
        ClickUtil.clickEnable(true, mActivity, mBtnNext);
    }

    @Override
    public void onDestroy() {
        // Stopping the timer before teardown ends further ticks, and the nulled timer makes the
        // handler ignore ticks already queued.
        stopTimer();
        super.onDestroy();
    }

    @Override
    public void onApplyTryOut(LoginSucessBean loginSucessBean) {

    }

    /**
     * Closes the loading indicator unless a teacher lookup is still pending.
     */
    private void isTeacherDismiss() {
        if (!currentIsTeacher) {
            ((ApplyUseActivity) mActivity).dismissLoading();
        }
    }

}
