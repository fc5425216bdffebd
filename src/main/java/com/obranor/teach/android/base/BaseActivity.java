package com.obranor.teach.android.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.lzy.okgo.OkGo;
import com.obranor.teach.android.R;
import com.obranor.teach.android.app.App;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.bean.NewVersionBean;
import com.obranor.teach.android.bean.PopAdBean;
import com.obranor.teach.android.bean.TeacherRoleBean;
import com.obranor.teach.android.bean.TeacherRoleListBean;
import com.obranor.teach.android.bean.UserListBean;
import com.obranor.teach.android.bean.UserProfileBean;
import com.obranor.teach.android.dialog.CheckUpdateDialog;
import com.obranor.teach.android.moudle.index.presenter.impl.AdPresenterImpl;
import com.obranor.teach.android.moudle.index.ui.BannerDetailActivity;
import com.obranor.teach.android.moudle.index.view.IAdView;
import com.obranor.teach.android.moudle.school.ui.NoSchoolActivity;
import com.obranor.teach.android.moudle.school.ui.SelectSchoolActivity;
import com.obranor.teach.android.moudle.service.presenter.ICheckUpdatePresenter;
import com.obranor.teach.android.moudle.service.presenter.impl.CheckUpdatePresenterImpl;
import com.obranor.teach.android.moudle.service.view.ICheckUpdateView;
import com.obranor.teach.android.moudle.teacher.presenter.impl.TeacherRolePresenterImpl;
import com.obranor.teach.android.moudle.teacher.view.ITeacherRoleView;
import com.obranor.teach.android.service.UpdateService;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.utils.permission.AppSettingsDialog;
import com.obranor.teach.android.utils.permission.EasyPermissions;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Base for screens. It owns the loading spinner, status bar tint, the broadcast receiver, the
 * update check, the role refresh and the pop-up ad. Subclasses get a receiver registered in
 * onCreate and unregistered in onDestroy, so both super calls must be kept.
 */
public class BaseActivity extends AppCompatActivity implements BaseView , EasyPermissions.PermissionCallbacks,ICheckUpdateView ,ITeacherRoleView,IAdView{

    private SweetAlertDialog loadingDialog;
    private boolean isFullScreen;
    private CheckUpdateDialog dialog;
    private NewVersionBean.DataBean updateData;
    protected ICheckUpdatePresenter iCheckUpdatePresenter;
    protected boolean mManualCheckUpdate;
    private List<TeacherRoleBean> roleList;
    protected Handler handler = new Handler();
    private boolean isJump = true;
    private String pushTitle;
    private boolean isRegister = false;
    private String currentSchoolId;//当前选定的学校id
    private String schoolName;
    private String schoolId;
    private boolean isPush;
    private AdPresenterImpl mAdPresenter;
    private String bannerId;
    private String loginerId;
    private UserListBean userListBean;
    private Dialog bannerDialog;
    private String detailUrl;

    /**
     * TEACHER_ACTION records the pushed school and refreshes roles. REMOVE_TO_SCHOOLS_ACTION jumps
     * only when the pushed school is the current one. It fetches roles first if no list is loaded
     * yet.
     */
    protected BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("iiioooe","onReceive: 进入接收");
            if (intent!=null) {
                if (DISMISS_ACTION.equals(intent.getAction())) {
                    dismissLoading();
                }else if (TEACHER_ACTION.equals(intent.getAction())){
                    // Captured here so onTeacherRoleListResult compares the school selected at
                    // broadcast time with the pushed schoolId.
                    currentSchoolId = ObranorUtil.getSchoolId();
                    // Defaults to true, so a broadcast without the extra still leads to judgeJump
                    // on the non-dialog path.
                    isJump = intent.getBooleanExtra("isJump",true);
                    pushTitle = intent.getStringExtra("title");
                    schoolId = intent.getStringExtra("schoolId");
                    schoolName  = intent.getStringExtra("schoolName");
                    refreshRoleList();
                }else if (REMOVE_TO_SCHOOLS_ACTION.equals(intent.getAction())){
                    // With no list loaded, the jump is left to the role result. isPush is set here
                    // and cleared in judgeJump.
                    if (roleList == null){
                        isPush = true;
                        refreshRoleList();
                    }else {
                        // Both ids come from the last TEACHER_ACTION. Before one arrives,
                        // currentSchoolId is null and nothing happens.
                        if (currentSchoolId != null && currentSchoolId.equals(schoolId))
                        judgeJump();
                    }
                }
            }
        }
    };
    /**
     * Action strings matched by the receiver. Senders also need the C2D_MESSAGE permission.
     */
    public static final String DISMISS_ACTION = "dismiss_dialog";
    public static final String TEACHER_ACTION = "teacher_request";//判定是否为当前老师所在学校
    public static final String REMOVE_TO_SCHOOLS_ACTION = "select_school_action";//老师移除所在学校
    public static final String SHOW_PARENT_DIALOG_ACTION = "show_parent_dialog_action";

    /**
     * Unchecked cast: a wrong T fails with ClassCastException where the caller assigns the result.
     */
    public  <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read after super.onCreate, so a subclass must call setFullScreen before calling
        // super.onCreate for it to count.
        if (!isFullScreen){
            SystemUtil.initSystemBar(this, R.drawable.btn_main_color_rectangle_bg);
        }

        iCheckUpdatePresenter = new CheckUpdatePresenterImpl(this);
        mPresenter = new TeacherRolePresenterImpl(this);
        mAdPresenter = new AdPresenterImpl(this);

        App.getInstance().addActivity(this);

        bannerId = SharedPreferenceUtil.getBannerId();
        userListBean = (UserListBean) SharedPreferenceUtil.getPopUserListBean();
        UserProfileBean loginerUserPro = ObranorUtil.getLoginerUserPro();
        // Without a logged-in profile, loginerId is empty, and initPopBanner then records no user.
        if (loginerUserPro!=null) {
            loginerId = loginerUserPro.getId() + "";
        }else {
            loginerId = "";
        }
        userListBean = (UserListBean) SharedPreferenceUtil.getPopUserListBean();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DISMISS_ACTION);
        intentFilter.addAction(TEACHER_ACTION);
        intentFilter.addAction(REMOVE_TO_SCHOOLS_ACTION);
        // Only senders holding C2D_MESSAGE can deliver. With a null handler, onReceive runs on the
        // main thread.
        registerReceiver(broadcastReceiver, intentFilter, com.obranor.teach.android.Manifest.permission.C2D_MESSAGE, null);
    }
    /**
     * Posted so the request starts after onReceive returns. It is skipped when no teacher id is
     * stored.
     */
    private void refreshRoleList(){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String teacherId = SharedPreferenceUtil.getTeacherId();
                    if(teacherId == null || "".equals(teacherId)){
                        return;
                    }else{
                        getRoleList();
                    }
                }
            });

    }
    protected TeacherRolePresenterImpl mPresenter;

    /**
     * Shows the spinner; onTeacherRoleListResult dismisses it whatever the result code.
     */
    public void getRoleList() {
        showLoading();
        mPresenter.getTeacherRoleList(this,this,"");
    }

    /**
     * Every setContentView overload tints the bar and binds ButterKnife after the layout is set,
     * because binding needs the inflated views.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initSystemBarTint();
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        initSystemBarTint();
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initSystemBarTint();
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; unregistering twice or never would throw or
        // leak.
        unregisterReceiver(broadcastReceiver);
        ButterKnife.unbind(this);
        if (OkGo.getInstance() != null){
            // Cancels pending OkGo requests tagged with this activity.
            OkGo.getInstance().cancelTag(this);
        }
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
        if (bannerDialog != null){
            bannerDialog.dismiss();
        }
        App.getInstance().removeActivity(this);
    }

    public void setManualCheckUpdate(boolean mManualCheckUpdate) {
        this.mManualCheckUpdate = mManualCheckUpdate;
    }

    /**
     * setSupportActionBar must come before getSupportActionBar, which returns null until a bar is
     * set. The up arrow behaves like the back key.
     */
    protected void setToolBar(Toolbar toolbar,String title){
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Override to change the tint; defaults to the theme's colorPrimary.
     */
    protected int setStatusBarColor(){
        return getColorPrimary();
    }

    /**
     * Override to return true for a transparent status bar with content drawn beneath it.
     */
    protected boolean translucentStatusBar(){
        return false;
    }

    /**
     * API 21+ colors the status bar directly. API 19–20 can only make it translucent, so
     * SystemBarTintManager paints a colored view under it. Below 19 nothing changes.
     */
    protected void initSystemBarTint(){
        final Window window = getWindow();
        if (translucentStatusBar()){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // >= 5.0
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// > 4.4 && < 5.0
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(setStatusBarColor());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setNavigationBarTintEnabled(true);
                tintManager.setTintColor(setStatusBarColor());
            }
        }
    }

    public int getColorPrimary(){
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, a color reference is followed, so data holds the final ARGB
        // value.
        getTheme().resolveAttribute(R.attr.colorPrimary,typedValue,true);
        return typedValue.data;
    }

    /**
     * The dialog is built on the handler's thread, so callers on other threads can still show it.
     */
    public void showLoading() {
        if( loadingDialog == null || !loadingDialog.isShowing()){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        return;
                    }
                    loadingDialog = new SweetAlertDialog(BaseActivity.this, 5);
                    loadingDialog.setTitleText("");
                    loadingDialog.show();
                    loadingDialog.setCanceledOnTouchOutside(false);
                }
            });
        }
    }
    /**
     * Does nothing when no spinner is showing.
     */
    public void dismissLoading() {
        if( loadingDialog !=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
            loadingDialog.getProgressHelper().stopSpinning();
        }
    }

    /**
     * Turns the showing spinner into a success alert instead of closing it. It returns null if no
     * spinner was ever created.
     */
    public SweetAlertDialog finishLoading() {
        if( loadingDialog !=null && loadingDialog.isShowing()){
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.getProgressHelper().stopSpinning();
            loadingDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        }
        return loadingDialog;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.d("yip", "onPermissionsGranted: 权限授予::: "+requestCode+":"+perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d("yip", "onPermissionsDenied: 权限拒绝::: "+requestCode+":"+perms.size());
        // Only permanently denied permissions open the settings dialog; a plain denial is just
        // logged.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

        // Resumes an update deferred by update(). Clearing dialog makes it start once, whatever
        // requestCode arrived.
        if (EasyPermissions.hasPermissions(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)){
            if (updateData!=null && dialog!=null) {
                UpdateService.Builder.create(updateData.getPkg().getUrl()).build(this);
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    private void initCheckNewVersion() {
        // Marks the check as automatic, so a no-update result shows the pop-up ad instead of a
        // toast.
        setManualCheckUpdate(false);
        iCheckUpdatePresenter.checkUpdate(this,this,"", SystemUtil.getAppVersionCode(this));
    }

    @Override
    public void onCheckUpdateResult(NewVersionBean resultBean) {

        // Code 1 with data means a newer version exists; code 1 without data means none. Other
        // codes do nothing.
        if (resultBean != null && resultBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {
            if (resultBean.getData() != null) {
                CheckUpdateDialog checkUpdateDialog = new CheckUpdateDialog(this);
                checkUpdateDialog.show();
                checkUpdateDialog.setUpdateData(resultBean.getData());
            }else {
                if(mManualCheckUpdate) {
                    ToastUtil.shortShow(getString(R.string.dont_new_version_text));
                }else{
                    mAdPresenter.getPopAd(this, this, "", "3");
                }
            }
        }

    }

    protected void calcUpdateTipDays(){
        long lastCheckUpdateTime = SharedPreferenceUtil.getLastCheckUpdateTime();
        long now = System.currentTimeMillis();

        // 1000*60*60*24 = 86,400,000 ms, one day, which still fits in an int. The time is saved
        // when the check starts, so a failed check waits another day.
        if (now-lastCheckUpdateTime>=1000*60*60*24){
            initCheckNewVersion();
            SharedPreferenceUtil.saveLastCheckUpdate(now);
        }else {
            mAdPresenter.getPopAd(this,this,"","3");
        }
    }

    public void requestSDPermission(){
        // READ_EXTERNAL_STORAGE is enforced from API 16. Request code 127 is what
        // onRequestPermissionsResult receives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            EasyPermissions.requestPermissions(this,getString(R.string.rationale_sd_card),127, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Downloads at once if storage permission is held. Otherwise it keeps dialog and data so
     * onRequestPermissionsResult can start the download after the grant.
     */
    public void update(CheckUpdateDialog dialog, NewVersionBean.DataBean data) {
        this.dialog = dialog;
        this.updateData = data;
        if (EasyPermissions.hasPermissions(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            UpdateService.Builder.create(data.getPkg().getUrl()).build(this);
            dialog.dismiss();
            this.dialog = null;
        } else {
            requestSDPermission();
        }

    }

    /**
     * Closes every tracked activity first, then starts the next screen from the application
     * context, which requires FLAG_ACTIVITY_NEW_TASK. A null or empty list leads to
     * NoSchoolActivity.
     */
    private void judgeJump(){
        App.getInstance().closeAllActivity();
        if (roleList == null||roleList.size()==0) {
            Intent intent = new Intent(App.getInstance(), NoSchoolActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().startActivity(intent);
        } else {
            Intent intent = new Intent(App.getInstance(), SelectSchoolActivity.class);
            // The cast assumes the list object is Serializable; otherwise putting the extra fails.
            intent.putExtra("schoolList", ((Serializable) roleList));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().startActivity(intent);
            isPush = false;
        }
    }

    @Override
    public void onTeacherRoleListResult(TeacherRoleListBean teacherRoleListBean) {
        dismissLoading();
        if (teacherRoleListBean.getResultCode()==Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {
            roleList = teacherRoleListBean.getData();
            // Cleared before saving, so roles from an earlier list do not survive.
            SharedPreferenceUtil.initSharePreference("obranor_role_list").edit().clear().commit();//清空再保存数据
            SharedPreferenceUtil.saveTeacherRole(teacherRoleListBean);
            if (App.schoolName == null || "".equals(App.schoolName)) {
                String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
                if (schoolInfo != null && !"".equals(schoolInfo)) {
                    // Stored info holds the name after the first comma, e.g. "12,Sunrise" gives
                    // "Sunrise". Without a comma the name stays unset.
                    String[] split = schoolInfo.split(",");
                    if (split.length > 1) {
                        App.schoolName = split[1];//当前学校设定
                    }
                }
            }
            // If the removal hits the current school, the stored school and teacher id are wiped.
            // Later refreshRoleList calls then return early.
            if (currentSchoolId!=null&&currentSchoolId.equals(schoolId)){
                SharedPreferenceUtil.initSharePreference("obranor_teach_schoolinfo").edit().clear().commit();
                SharedPreferenceUtil.initSharePreference("obranor_teach_teacher_id").edit().clear().commit();
            }
            // With App.isShowDialogSign set, a non-cancelable dialog shows and the jump happens
            // only on confirm. Otherwise the jump follows isJump directly.
            if (App.isShowDialogSign) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SweetAlertDialog exitDialog = new SweetAlertDialog(BaseActivity.this, SweetAlertDialog.NORMAL_TYPE);
                        exitDialog.setConfirmText("确定");
                        exitDialog.setTitleText("提示");
                        // An empty push title falls back to a message naming App.schoolName.
                        if (pushTitle == null || "".equals(pushTitle)) {
                            exitDialog.setContentText("您已被移除" + App.schoolName);
                        } else {
                            exitDialog.setContentText(pushTitle);
                        }
                        exitDialog.showCancelButton(false);
                        exitDialog.show();
                        exitDialog.setCanceledOnTouchOutside(false);
                        exitDialog.setCancelable(false);
                        exitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                if (currentSchoolId != null && currentSchoolId.equals(schoolId)) {
                                    sweetAlertDialog.dismiss();
                                    judgeJump();
                                } else {
                                    sweetAlertDialog.dismiss();
                                }
                            }
                        });
                    }
                });
            } else {
                if (isJump) {
                    judgeJump();
                }
            }

        }else {
            TipsUtil.getTipsString(teacherRoleListBean.getResultCode());
        }
    }

    public void setFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    /**
     * Checks the window's FLAG_FULLSCREEN bit. This is separate from the isFullScreen field set by
     * setFullScreen.
     */
    public static boolean isFullScreen(Activity activity){
        int flag = activity.getWindow().getAttributes().flags;
        return (flag & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    protected void closeKeyboard(){
        // peekDecorView returns null before the decor exists; then there is no keyboard to hide.
        View decorView = getWindow().peekDecorView();
        if (decorView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }

    /**
     * Only result code 1 with a non-zero ad id can show a banner. A user already recorded sees it
     * only when the stored bannerId differs. Example: stored "7" and ad 7 is skipped; ad 8 is
     * shown.
     */
    @Override
    public void onPopAdResult(PopAdBean popAdBean) {
        switch (popAdBean.getResultCode()){
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                PopAdBean.DataBean data = popAdBean.getData();
                if (data != null&&data.getId()!=0){
                    if (userListBean != null) {//不为空，需要判断当前登录者id 在bean中是否已经含有
                        //考虑同一用户需要判断bannerid;
                        HashMap<String, String> popUserList = userListBean.getPopUserList();
                        boolean isExit = popUserList.containsKey(loginerId);
                        if (!isExit){//不存在设置弹窗并加入
                            initPopBanner(popAdBean,data);
                        }else {//弹窗id与当前广告id不同
                            if (!bannerId.equals(data.getId() + "")) {
                                initPopBanner(popAdBean,data);
                            }
                        }
                    } else {
                        initPopBanner(popAdBean,data);
                    }
                }
                break;
        }
    }

    /**
     * Shows nothing without an image. After showing, it stores the ad id and records the login
     * user, so the same ad is not repeated for that user.
     */
    private void initPopBanner(PopAdBean popAdBean,PopAdBean.DataBean data) {
        detailUrl = data.getUrl();
        PopAdBean.DataBean.ImageBean image = data.getImage();
        if (image!=null){
            bannerDialog = new Dialog(this, R.style.DialogTranslent);
            bannerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_pop_banner, null);
            SimpleDraweeView popBanner = (SimpleDraweeView) inflate.findViewById(R.id.dialog_pop_img);
            final SimpleDraweeView mBtnClose = (SimpleDraweeView) inflate.findViewById(R.id.dialog_pop_close);
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                    .setUri(image.getUrl())
                    .setAutoPlayAnimations(false);
            DraweeController mController = controller.setControllerListener(new ControllerListener<ImageInfo>() {
                @Override
                public void onSubmit(String id, Object callerContext) {
                }

                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    // The close icon is set only once the banner image arrives; if loading fails
                    // it stays blank.
                    mBtnClose.setImageResource(R.mipmap.icon_tips_white_close);
                }

                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                }

                @Override
                public void onRelease(String id) {
                }
            })
                    .build();
            popBanner.setController(mController);
            popBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerDialog != null){
                        bannerDialog.dismiss();
                    }
                    Intent intent = new Intent(BaseActivity.this,BannerDetailActivity.class);
                    // URLs containing either host also pass isAppoint=true to the detail screen.
                    if (detailUrl.contains("company.example")||detailUrl.contains("dev.company.example"))
                        intent.putExtra("isAppoint",true);
                    intent.putExtra("banner_url",detailUrl);
                    startActivity(intent);
                }
            });
            mBtnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerDialog != null){
                        bannerDialog.dismiss();
                    }
                }
            });
            bannerDialog.setCanceledOnTouchOutside(false);
            bannerDialog.setContentView(inflate);
            bannerDialog.show();

            // Sized after show() with integer math: 6/7 of the width and 3/4 of the height, e.g.
            // 1080x1920 gives 925x1440.
            ViewGroup.LayoutParams lp = bannerDialog.getWindow().getAttributes();
            lp.width = getWindowManager().getDefaultDisplay().getWidth()*6/7;
            lp.height = getWindowManager().getDefaultDisplay().getHeight()*3/4;
            bannerDialog.getWindow().setAttributes((android.view.WindowManager.LayoutParams) lp);

            bannerId = popAdBean.getData().getId()+"";
            SharedPreferenceUtil.setBannerId(bannerId);

            // With an empty loginerId no user is recorded, so the banner can appear on every
            // check.
            if (!StringUtil.isEmpty(loginerId)) {
                if (userListBean != null) {
                    HashMap<String, String> popUserList = userListBean.getPopUserList();
                    popUserList.put(loginerId, "");
                    userListBean.setPopUserList(popUserList);
                    SharedPreferenceUtil.savePopUserListBean(userListBean);
                } else {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(loginerId, "");
                    userListBean = new UserListBean(hashMap);
                    SharedPreferenceUtil.savePopUserListBean(userListBean);
                }
            }
        }
    }

}
