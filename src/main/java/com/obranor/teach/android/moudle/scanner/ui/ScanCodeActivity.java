/*
 * Runs a full-screen QR scanner and parses its decoded text as a link carrying userProfileId and
 * actionType parameters, then dispatches on the action. Action 1 decodes embedded check-in data
 * and sends a check-in request through the presenter. Actions 2 and 3 open the password or account
 * screen, but only when the scanned id equals the logged-in user's id. Successful check-ins are
 * appended to the attendee list below the scanner. The capture fragment is paused while a request
 * or error dialog is pending, and resumed on a successful check-in or when the dialog is
 * confirmed.
 */
package com.obranor.teach.android.moudle.scanner.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.CheckInBean;
import com.obranor.teach.android.event.UpdateCameraCountEvent;
import com.obranor.teach.android.moudle.account.ui.AccountInfoActivity;
import com.obranor.teach.android.moudle.account.ui.EditPasswordActivity;
import com.obranor.teach.android.moudle.checkin.presenter.impl.CheckInPresenterImpl;
import com.obranor.teach.android.moudle.checkin.view.ICheckInView;
import com.obranor.teach.android.moudle.scanner.adapter.AttenderAdapter;
import com.obranor.teach.android.moudle.scanner.bean.ScanCheckInBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.utils.qrcode.activity.CodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫码页面
 */
public class ScanCodeActivity extends BaseActivity implements ICheckInView{
    @Bind(R.id.scan_code_title)
    TextView mTitle;
    @Bind(R.id.scan_code_btn_close)
    ImageView mBtnClose;
    @Bind(R.id.scan_code_attend_recy)
    RecyclerView mAttendRecy;
    @Bind(R.id.scan_code_attend_num)
    TextView mAdmissionNum;
    @Bind(R.id.scan_code_empty_container)
    LinearLayout mEmptyContainer;
    @Bind(R.id.scan_code_result)
    TextView mScanReuslt;

    /**
     * Sound pool for the scan-success sound. It is created in onCreate and released in onDestroy.
     */
    private SoundPool soundPool;
    private CaptureFragment captureFragment;
    private int soundID;
    private CheckInPresenterImpl mPresenter;

    private AttenderAdapter mAdapter;
    /**
     * The same list instance is handed to mAdapter, so adding to it and calling
     * notifyDataSetChanged updates the rows.
     */
    private List<CheckInBean.DataBean> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags and the no-title feature are set before super.onCreate and
        // setContentView, because requestWindowFeature must run before any content is added.
        setFullScreen(true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        // The presenter gets this activity as its ICheckInView, so check-in results return through
        // checkInOrLeaveResult.
        mPresenter = new CheckInPresenterImpl(this);
        initCapture();
        initAdapter();
        // SoundPool.Builder exists only from API 21 onward; older devices use the constructor,
        // which allows at most 5 simultaneous streams.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool.Builder().build();
        } else {
            //The second parameter is the audio stream type, and the third is the sample rate converter quality. Although it doesn't have any effect now, it should be set to 0.
            soundPool = new SoundPool(5, AudioManager.STREAM_SYSTEM, 0);
        }
        // load runs asynchronously and returns the sample id right away.
        soundID = soundPool.load(ScanCodeActivity.this, R.raw.scan_success_checked, 1);
        mTitle.setText(getString(R.string.tips_scan));
    }

    private void initAdapter() {
        dataList = new ArrayList<>();
        mAdapter = new AttenderAdapter(R.layout.item_scan_attend_list,dataList);
        mAttendRecy.setAdapter(mAdapter);
        mAttendRecy.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick(R.id.scan_code_btn_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan_code_btn_close:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        // Every close path ends here, so the camera-count event is posted on the default EventBus
        // and the capture fragment is torn down before the activity finishes.
        EventBus.getDefault().post(new UpdateCameraCountEvent());
        captureFragment.onDestroy();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The null check and reset keep the pool from being released twice.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }

    private void initCapture() {
        captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();

        captureFragment.setCameraInitCallBack(new CaptureFragment.CameraInitCallBack() {
            @Override
            public void callBack(Exception e) {

                // A camera initialisation error is only logged; no dialog is shown to the user.
                if (e != null) {
                    Log.e("TAG", "callBack: ", e);
                }
            }
        });

    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            if (!StringUtil.isEmpty(result)) {
                Log.i("ScanCode", "onAnalyzeSuccess: " + result);
                // All three markers must be present; otherwise the code is reported as not
                // belonging to this app.
                if (result.contains("scanhost.example") && result.contains("actionType=") && result.contains("userProfileId=")) {
                    // Pausing capture stops further frames from being decoded while this result is
                    // handled.
                    captureFragment.onPause();
                    // Parameters are expected in the order userProfileId, actionType, data. For
                    // example, "…userProfileId=12&actionType=1&data%253D…" splits into ["12",
                    // "actionType=1", "data%253D…"]. That gives id "12", action "1" and the data
                    // segment as the third element.
                    String[] codeAndId = result.split("userProfileId=")[1].split("&");
                    String userProFileId = codeAndId[0];
                    String[] codeStrings = codeAndId[1].split("actionType=")[1].split("&");
                    // Without a third segment the data is empty, which action 1 reports as an
                    // unsupported type.
                    String dataBean = codeAndId.length > 2 ? codeAndId[2] : "";
                    String actionType = codeStrings[0];
                    if (!StringUtil.isEmpty(actionType)){
                        switch (actionType){
                            case "1": //签到
                                if (!StringUtil.isEmpty(dataBean)){
                                    try {
                                        // The payload is decoded twice because it arrives double
                                        // URL-encoded; for example, "%253D" becomes "%3D" and then
                                        // "=".
                                        String dataString = URLDecoder.decode(URLDecoder.decode(dataBean,"utf-8"),"utf-8");
                                        // Stripping the "data=" prefix leaves the bare JSON for
                                        // Gson.
                                        String json = dataString.replace("data=","");
                                        ScanCheckInBean scanCheckInBean = GsonUtil.getGsonInstance().fromJson(json,ScanCheckInBean.class);
                                        Log.i("ScanCode", "onAnalyzeSuccess: "+dataString);
                                        if (scanCheckInBean == null) {
                                            showErrorDialog("解析出错!");
                                            // This break leaves the switch after the error dialog,
                                            // so no request is sent.
                                            break;
                                        }
                                        // The loading indicator stays up until
                                        // checkInOrLeaveResult dismisses it.
                                        showLoading();
                                        // Sends the lesson and student ids from the decoded
                                        // payload together with the scanned user id.
                                        mPresenter.checkInOrLeave(ScanCodeActivity.this,ScanCodeActivity.this,"","2",""+scanCheckInBean.getLessonId(),""+scanCheckInBean.getStudentId(),userProFileId,"");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                        showErrorDialog("解析出错!");
                                    } catch (RuntimeException e) {
                                        e.printStackTrace();
                                        dismissLoading();
                                        showErrorDialog("解析出错!");
                                    }
                                }else {
                                    showErrorDialog(getString(R.string.no_support_type));
                                }
                                break;
                            case "2"://修改密码
                                if (!StringUtil.isEmpty(userProFileId)) {
                                    Integer loginerId = ObranorUtil.getLoginerId();
                                    // The Integer is unboxed for the comparison, so the password
                                    // screen opens only for the user's own code.
                                    if (loginerId==Integer.parseInt(userProFileId)){
                                        startActivity(new Intent(ScanCodeActivity.this,EditPasswordActivity.class));
                                    }else {
                                        showErrorDialog(getString(R.string.code_no_permisson));
                                    }
                                } else {
                                    showErrorDialog(getString(R.string.scan_no_this_app_code));
                                }
                                break;
                            case "3"://账号详情页
                                if (!StringUtil.isEmpty(userProFileId)){
                                    Integer loginerId = ObranorUtil.getLoginerId();
                                    if (loginerId==Integer.parseInt(userProFileId)){
                                        AccountInfoActivity.actionStart(ScanCodeActivity.this);
                                    }else {
                                        showErrorDialog(getString(R.string.code_no_permisson));
                                    }

                                } else {
                                    showErrorDialog(getString(R.string.scan_no_this_app_code));
                                }
                                break;
                            default:
                                showErrorDialog(getString(R.string.no_support_type));
                                break;
                        }
                    }else {
                        showErrorDialog(getString(R.string.scan_no_this_app_code));
                    }

                } else {
                    showErrorDialog(getString(R.string.scan_no_this_app_code));
                }
            }else {
                showErrorDialog(getString(R.string.code_content_is_empty));
            }
        }

        @Override
        public void onAnalyzeFailed() {
            // A failed decode shows only a toast; capture is not paused, so scanning continues.
            ToastUtil.shortShow(getString(R.string.scan_qrcode_failed));
        }
    };

    @Override
    public void checkInOrLeaveResult(CheckInBean ticketBean) {
        // The loading shown before the request is cleared whatever the result code.
        dismissLoading();
        switch (ticketBean.getResultCode()){
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE://签到成功
                // The result label becomes visible after the first success and stays visible.
                mScanReuslt.setVisibility(View.VISIBLE);
                ToastUtil.shortShow(getString(R.string.code_check_success));
                CheckInBean.DataBean data = ticketBean.getData();
                // Each success appends a row, so scanning the same code twice adds two rows.
                dataList.add(data);
                mAdapter.notifyDataSetChanged();
                // Only the success branch resumes capture directly; every other branch resumes it
                // when its dialog is confirmed.
                captureFragment.onResume();
                break;
            case 2://签到失败
                showErrorDialog(getString(R.string.code_check_failed));
                break;
            case 3014: //未找到可以签到/请假的课程 code:3014
                showErrorDialog(getString(R.string.no_schedule_course));
                break;
            case 5:
                showErrorDialog(getString(R.string.code_error));
                break;
            default:
                // Any other code is turned into display text by TipsUtil.
                showErrorDialog(TipsUtil.getTipsString(ticketBean.getResultCode()));
                break;
        }
    }

    /**
     * Capture is paused while the dialog shows. Because the dialog cannot be cancelled, only the
     * confirm button dismisses it and resumes scanning.
     */
    private void showErrorDialog(String tipsString) {
        captureFragment.onPause();
        SweetAlertDialog errorDialog = new SweetAlertDialog(ScanCodeActivity.this, SweetAlertDialog.NORMAL_TYPE);
        errorDialog.setTitleText(getString(R.string.tips_title))
                .setConfirmText(getString(R.string.confirm))
                .setContentText(tipsString)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        captureFragment.onResume();
                    }
                }).setCancelable(false);
        errorDialog.show();
    }
}
