/*
 * Runs the app's main screen: a four-page pager with a bottom tab bar, a title, an unread-message
 * badge, a full-screen photo viewer and a contacts-import dialog. Input arrives as clicks through
 * onViewClicked and as EventBus events from other screens. Each path ends in initTab, a camera
 * permission check, or presenter requests whose results return through the view-interface
 * callbacks. Scheduling chains three requests in a fixed order (classrooms, then schedulable
 * classes, then teachers) and opens the course screen with the first item of each list. The import
 * dialog reads contacts on a worker thread, filters them by keywords, uploads them, lets the user
 * pick from the server's reply and saves the picks.
 */
package com.obranor.teach.android.moudle.index.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.app.App;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ClassDetailBean;
import com.obranor.teach.android.bean.ClassListBean;
import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.bean.ContactsBean;
import com.obranor.teach.android.bean.MessageListBean;
import com.obranor.teach.android.bean.MessageUnreadBean;
import com.obranor.teach.android.bean.MessageUnreadCountBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.StudentContactsBean;
import com.obranor.teach.android.bean.SuccessImportBean;
import com.obranor.teach.android.bean.TeacherBean;
import com.obranor.teach.android.bean.TeacherListBean;
import com.obranor.teach.android.bean.UploadStudentBean;
import com.obranor.teach.android.dialog.IndexMenuDialog;
import com.obranor.teach.android.dialog.ScheduleTipsDialog;
import com.obranor.teach.android.event.CloseIndexActivityEvent;
import com.obranor.teach.android.event.ImportSelectItemEvent;
import com.obranor.teach.android.event.IndexMenuClickEvent;
import com.obranor.teach.android.event.RefreshIndexTitleEvent;
import com.obranor.teach.android.event.RefreshMessageListEvent;
import com.obranor.teach.android.event.RefreshUnreadCountEvent;
import com.obranor.teach.android.event.UpdateCameraCountEvent;
import com.obranor.teach.android.event.UpdateIndexSummaryEvent;
import com.obranor.teach.android.moudle.account.ui.MeFragment;
import com.obranor.teach.android.moudle.classes.presenter.impl.JoinableClassPresenterImpl;
import com.obranor.teach.android.moudle.classes.ui.AddClassActivity;
import com.obranor.teach.android.moudle.classes.view.IJoinableClassView;
import com.obranor.teach.android.moudle.classroom.presenter.impl.SelectClassRoomPresenterImpl;
import com.obranor.teach.android.moudle.classroom.ui.AddClassRoomActivity;
import com.obranor.teach.android.moudle.classroom.ui.ClassRoomManagerActivity;
import com.obranor.teach.android.moudle.classroom.view.ISelectClassRoomView;
import com.obranor.teach.android.moudle.consult.ui.ConsultationActivity;
import com.obranor.teach.android.moudle.index.adapter.ImportContactsAdapter;
import com.obranor.teach.android.moudle.index.adapter.IndexPageAdapter;
import com.obranor.teach.android.moudle.index.presenter.impl.ContactsPresenterImpl;
import com.obranor.teach.android.moudle.index.view.IContactsView;
import com.obranor.teach.android.moudle.manager.ManagerFragment;
import com.obranor.teach.android.moudle.message.presenter.IMessagePresenter;
import com.obranor.teach.android.moudle.message.presenter.impl.MessagePresenterImpl;
import com.obranor.teach.android.moudle.message.ui.MessageActivity;
import com.obranor.teach.android.moudle.message.ui.MessageFragment;
import com.obranor.teach.android.moudle.message.view.IMessageView;
import com.obranor.teach.android.moudle.scanner.ui.ScanCodeActivity;
import com.obranor.teach.android.moudle.schedule.ui.ScheduleCourseActivity;
import com.obranor.teach.android.moudle.student.ui.AddStudentActivity;
import com.obranor.teach.android.moudle.teacher.presenter.impl.TeacherManagerPresenterImpl;
import com.obranor.teach.android.moudle.teacher.view.ITeacherManagerView;
import com.obranor.teach.android.utils.AppUtil;
import com.obranor.teach.android.utils.JudgeRole;
import com.obranor.teach.android.utils.PushUtil;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.utils.permission.AfterPermissionGranted;
import com.obranor.teach.android.utils.permission.AppSettingsDialog;
import com.obranor.teach.android.utils.permission.EasyPermissions;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexActivity extends BaseActivity implements IMessageView, IJoinableClassView, ISelectClassRoomView, ITeacherManagerView, IContactsView, EasyPermissions.PermissionCallbacks {

    /**
     * This flag is static, so it is shared by every instance of the activity. It is the
     * double-back exit flag: exit sets it and mHandler clears it 2000 ms later.
     */
    private static boolean isExit = false;
    /**
     * This value and MESSAGE_TAB_TYPE are the two values initTab stores in mTabPosition. Only the
     * message tab passes MESSAGE_TAB_TYPE; the home, manager and me tabs all pass this one.
     */
    private static final int OTHER_TAB_TYPE = 1; //其他tab页
    private static final int MESSAGE_TAB_TYPE = 2; //消息tab页
    /**
     * This request code goes with the app-settings intent from the import dialog. onResume does
     * not look at it; it relies on isSetting instead.
     */
    public static final int REQUEST_PERMISSION_CALLBACK = 0x67;
    @Bind(R.id.photo_view)
    PhotoView mBigImageView;

    @Bind(R.id.index_viewpager)
    ViewPager mViewPager;
    @Bind(R.id.index_home_icon)
    ImageView mHomeIcon;
    @Bind(R.id.index_home_text)
    TextView mHomeText;
    @Bind(R.id.index_message_icon)
    ImageView mMessageIcon;
    @Bind(R.id.index_message_text)
    TextView mMessageText;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.message_unread_count_tv)
    TextView mMessageUnreadView;
    @Bind(R.id.schedule_icon)
    ImageView mScheduleIcon;
    @Bind(R.id.index_manager_icon)
    ImageView mManagerIcon;
    @Bind(R.id.index_manager_text)
    TextView mManagerText;
    @Bind(R.id.index_setting_icon)
    ImageView mMeIcon;
    @Bind(R.id.index_setting_text)
    TextView mMeText;
    @Bind(R.id.message_unread_point)
    TextView mMessageUnreadPointView;
    @Bind(R.id.index_main_view)
    RelativeLayout mMainViewContainer;
    /**
     * Holds a tab type constant, not the pager index that initTab receives as currentItem.
     */
    private int mTabPosition;
    /**
     * Created in initUI on the main thread, so Runnables posted to it run on the main thread. The
     * worker thread relies on this to update the dialog views, and onCreate relies on it for the
     * delayed push handling.
     */
    private Handler handler;
    private IMessagePresenter iMessagePresenter;
    private NetworkChangeReceive networkChangeReceive;
    /**
     * Last known unread count. initTab passes it back to showUnreadPoint on every tab switch, so
     * the badge survives tab changes.
     */
    private int unReadCount;

    /**
     * While this is true, the dialog's action button starts the import, either by asking for
     * permission or by opening settings. The worker in readContactsAndChoose sets it to false,
     * after which the button confirms the selection. onResume sets it back to true when permission
     * is still missing.
     */
    private boolean isStartImport = true;//导入选项标记Flag
    /**
     * True when there is nothing to import or the upload failed. In that state the action button
     * only dismisses the dialog.
     */
    private boolean isNoContacts = false;//标记是否无通讯录

    private Dialog importDialog;//导入通讯录弹框

    private TextView importBtnAction;//导入通讯录dialog右下角按钮
    private ImageView importTipsBtnClose;//导入通讯录Dialog关闭按钮
    private ImageView importTipsImg;//导入通讯录dialog图片提示
    private TextView importTipsDesc;//导入通讯录dialog文字提示
    private ImageView importTipsLoading;//导入通讯录dialog-动画图片
    private RecyclerView importContactsRecy;
    private ImportContactsAdapter importContactsAdapter;
    private AnimationDrawable animationDrawable;

    private ContactsPresenterImpl mContactsPresenter;
    private List<ContactsBean> mLocalContactList;
    private List<StudentContactsBean> mUploadContactList;
    /**
     * Set when the contacts permission is refused. While the dialog is in start mode, the action
     * button then opens the app details settings instead of asking again.
     */
    private boolean isReject;
    /**
     * Maps a row position to its checked state. onUploadResult fills keys 0 to n-1 with true, and
     * selectItemEvent replaces the map with the adapter's copy.
     */
    private TreeMap<Integer, Boolean> selectItemMap;
    private List<StudentContactsBean> studentContactsBeanList;//选中的学生列表
    private List<StudentContactsBean> returnContacts;//存放从服务器返回的列表数据
    /**
     * Set to true on the first call of readContactsAndChoose and not cleared in this class. The
     * contacts are therefore read and uploaded at most once per activity instance.
     */
    private boolean isSchedule = false;
    private TeacherManagerPresenterImpl mTeacherPresenter;
    private JoinableClassPresenterImpl mClassPresenter;
    private List<ClassDetailBean> classList;
    private String schoolId;
    private String schoolName;
    /**
     * Set when the settings page is opened from the import dialog, so that the next onResume
     * checks the contacts permission again.
     */
    private boolean isSetting = false;
    private SelectClassRoomPresenterImpl mClassRoomPresenter;
    private List<ClassRoomListBean.DataBean> classRoomList;
    /**
     * Non-zero schedule type taken from IndexMenuClickEvent. It is passed to
     * ScheduleCourseActivity once the request chain finishes.
     */
    private int scheduleType;
    /**
     * A value of 0 lets cameraTask open the scanner. The count rises when the scanner opens, so
     * later taps do nothing until UpdateCameraCountEvent sets it back to 0.
     */
    private int cameraScheduleCount = 0;
    /**
     * Tells onPermissionsDenied which flow a denial belongs to. It is true on the camera paths and
     * false once the import action button has been pressed.
     */
    private boolean isCamera = false;
    private List<TeacherBean> teacherList;
    /**
     * Created on the main thread, so it uses the main looper. Its only message comes from exit
     * after 2000 ms, and any message it receives clears isExit.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);

        // The subscriptions made here stay active until onDestroy, so events posted while the
        // activity is stopped are still delivered.
        EventBus.getDefault().register(this);

        // initUI must run before the postDelayed call below, because it creates handler.
        // schoolName is still unset at this point, so initUI always shows the app title first.
        initUI();
        // 注册网络状态广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceive = new NetworkChangeReceive();
        registerReceiver(networkChangeReceive, intentFilter);

        iMessagePresenter = new MessagePresenterImpl(this);

        // Loads the school id and name from preferences and replaces the app title with the school
        // name when one is stored. onResume uses that schoolId.
        setTitle();


        // dealPushParams runs 100 ms later, after onCreate has returned, so the first frame is
        // drawn before any push-driven navigation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dealPushParams();
            }
        }, 100);

        //获取状态
        Boolean currentPopFlag = ObranorUtil.getCurrentPopFlag();
        // A null or false flag shows the import dialog. Only an explicit true skips the dialog and
        // calls calcUpdateTipDays.
        if (currentPopFlag == null) {
            showImportContacts();
        } else {
            if (!currentPopFlag) {
                showImportContacts();
            } else {
                calcUpdateTipDays();
            }
        }
    }

    /**
     * 5.0以下版本，为状态栏留出顶部间距
     */
    private void smoothSwitchScreen() {
        // Below Lollipop, this pads the content view by the system status_bar_height dimension.
        // Content laid out in screen then starts below the status bar instead of under it.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                    "android");
            int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            rootView.setPadding(0, statusBarHeight, 0, 0);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    private void setTitle() {
        // Reads preferences first so the title reflects the school stored now, not a value from an
        // earlier read.
        updateSchoolName();
        if (!StringUtil.isEmpty(schoolName)) {
            mTitle.setText(schoolName);
        } else {
            mTitle.setText(getResources().getString(R.string.app_title));
        }
    }

    /**
     * 更新title
     */
    private void updateSchoolName() {
        // The stored value has the form id,name. For example "s1,Alpha" sets schoolId to "s1" and
        // schoolName to "Alpha". "s1" alone sets only schoolId and leaves schoolName as it was. A
        // null or empty value changes neither field.
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        if (schoolInfo == null || "".equals(schoolInfo)) {
        } else {
            String[] schools = schoolInfo.split(",");
            schoolId = schools[0];
            if (schools.length > 1) {
                schoolName = schools[1];
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isSetting is set only by the import dialog's button, so importDialog exists whenever
        // this branch runs. The check happens once per return from the settings page.
        if (isSetting) {
            isSetting = false;
            if (importDialog.isShowing()) {
                if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_CONTACTS)) {
                    // Permission was granted in settings, so the import starts directly.
                    readContactsAndChoose();
                } else {
                    // Resets start mode so the button keeps offering the settings page.
                    isStartImport = true;
                    noPermissonReadContacts();
                }
            }
        }
        // Refreshes the unread count on every resume. The result arrives in
        // onRequestUnreadMessageCountResult. schoolId is null if no school info has been stored.
        iMessagePresenter.getUnreadMessageCount(this, this, "", schoolId);
    }

    private void noPermissonReadContacts() {
        // The dialog views are null until showImportContacts has built them, which is why each one
        // is checked before use.
        isReject = true;
        if (importTipsDesc != null) {
            importTipsDesc.setText(getString(R.string.no_premiss_contacts));
        }
        if (importTipsImg != null) {
            importTipsImg.setImageResource(R.mipmap.icon_no_authority);
        }
        if (importBtnAction != null) {
            importBtnAction.setText(getString(R.string.tips_setting_at_once));
        }
    }

    private void initUI() {
        if (!StringUtil.isEmpty(schoolName)) {
            mTitle.setText(schoolName);
        } else {
            mTitle.setText(getResources().getString(R.string.app_title));
        }

        handler = new Handler();

        //选择需要加载的fragment
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new MessageFragment());
        fragments.add(new ManagerFragment());
        fragments.add(new MeFragment());

        String[] titles = new String[]{getResources().getString(R.string.menu_home), getResources().getString(R.string.menu_message), getResources().getString(R.string.menu_schedule), getResources().getString(R.string.menu_manager), getResources().getString(R.string.menu_me)};
        mViewPager.setAdapter(new IndexPageAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit of 5 covers all four pages, so every fragment stays alive and switching tabs
        // does not recreate any of them.
        mViewPager.setOffscreenPageLimit(5);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver and the EventBus subscriber registered in onCreate.
        unregisterReceiver(networkChangeReceive);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // For the back key, super is not called, so the activity's default back handling is
        // skipped. Back either closes the photo viewer or goes through the double-press exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mBigImageView.getVisibility() == View.VISIBLE) {
                hideLagerPortrait();
            } else {
                exit();
            }
            flag = false;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }


    //退出
    private void exit() {
        // The first press shows a toast and schedules the reset message for 2000 ms later, and a
        // second press inside that window exits the app. For example, presses at 0 s and 1.5 s
        // exit. Presses at 0 s and 2.5 s show the toast again, because mHandler cleared the flag
        // at 2 s.
        if (!isExit) {
            isExit = true;
            ToastUtil.shortShow(getResources().getString(R.string.click_again_exit));
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            App.getInstance().exitApp();
        }
    }

    @OnClick({
            R.id.index_home_container,
            R.id.schedule_icon,
            R.id.index_message_container,
            R.id.index_manager_container,
            R.id.message_img_btn,
            R.id.index_me_container,
            R.id.master_btn_img
    })
    public void onViewClicked(View view) {
        // All seven bound views share this handler. Tab clicks end in initTab, and the last
        // argument of each initTab call is the pager index.
        switch (view.getId()) {
            case R.id.index_home_container://切换首页
                // The home tab goes through refreshIndexMenu, so its title is the school name when
                // one is stored.
                refreshIndexMenu();
                break;
            case R.id.index_message_container:
                // Only this tab passes MESSAGE_TAB_TYPE. Its icons and text colors mark the
                // message tab as selected and the others as unselected.
                initTab(MESSAGE_TAB_TYPE, getResources().getString(R.string.menu_message), R.mipmap.icon_home_noselect, R.mipmap.icon_message_clicked, R.mipmap.icon_manager_unselect, R.mipmap.icon_me_unclick, getResources().getColor(R.color.menu_noselect), getResources().getColor(R.color.main_color), getResources().getColor(R.color.menu_noselect), getResources().getColor(R.color.menu_noselect), 1);
                break;
            case R.id.index_manager_container:
                initTab(OTHER_TAB_TYPE, getResources().getString(R.string.menu_manager), R.mipmap.icon_home_noselect, R.mipmap.icon_message_unclick, R.mipmap.icon_manager_selected, R.mipmap.icon_me_unclick, getResources().getColor(R.color.menu_noselect), getResources().getColor(R.color.menu_noselect), getResources().getColor(R.color.main_color), getResources().getColor(R.color.menu_noselect), 2);
                break;
            case R.id.message_img_btn:
                MessageActivity.actionStart(this);
                break;
            case R.id.index_me_container:
                initTab(OTHER_TAB_TYPE, getResources().getString(R.string.menu_me), R.mipmap.icon_home_noselect, R.mipmap.icon_message_unclick, R.mipmap.icon_manager_unselect, R.mipmap.icon_me_clicked, getResources().getColor(R.color.menu_noselect), getResources().getColor(R.color.menu_noselect), getResources().getColor(R.color.menu_noselect), getResources().getColor(R.color.main_color), 3);
                break;
            case R.id.schedule_icon:
                boolean isTeacher;
                // The teacher role goes straight to adding a student. Every other role gets the
                // menu dialog.
                isTeacher = JudgeRole.isTeacher();
                if (isTeacher) {
                    startActivity(new Intent(this, AddStudentActivity.class));
                } else {
                    final IndexMenuDialog indexMenuDialog = new IndexMenuDialog(this);
                    indexMenuDialog.show();
                }
                break;
            case R.id.master_btn_img:
                // isCamera is set before cameraTask so that a denial is handled by the camera
                // branch of onPermissionsDenied.
                isCamera = true;
                cameraTask();
                break;
        }
    }

    /**
     * 刷新首页
     */
    private void refreshIndexMenu() {
        // The school name if one is stored, otherwise the app title string.
        String tabTxt;
        if (!StringUtil.isEmpty(schoolName)) {
            tabTxt = schoolName;
        } else {
            tabTxt = getResources().getString(R.string.app_title);
        }

        initTab(OTHER_TAB_TYPE, tabTxt, R.mipmap.icon_home_select, R.mipmap.icon_message_unclick, R.mipmap.icon_manager_unselect, R.mipmap.icon_me_unclick, getResources().getColor(R.color.main_color), getResources().getColor(R.color.menu_noselect), getResources().getColor(R.color.menu_noselect), getResources().getColor(R.color.menu_noselect), 0);
    }

    /**
     * Each call passes all four icons and text colors explicitly, so the selected tab and the
     * three unselected ones are redrawn together.
     */
    private void initTab(int tabType, String tabTxt, int homeIconId, int messageIconId, int managerIconId, int meIconId, int homeTxtColor, int messageTxtColor, int managerTxtColor, int meTxtColor, int currentItem) {
        mTabPosition = tabType;
        mTitle.setText(tabTxt);
        mHomeIcon.setImageResource(homeIconId);
        mMessageIcon.setImageResource(messageIconId);
        mManagerIcon.setImageResource(managerIconId);
        mMeIcon.setImageResource(meIconId);

        mHomeText.setTextColor(homeTxtColor);
        mMessageText.setTextColor(messageTxtColor);
        mManagerText.setTextColor(managerTxtColor);
        mMeText.setTextColor(meTxtColor);

        // Passing false jumps straight to the page without a scroll animation.
        mViewPager.setCurrentItem(currentItem, false);
        // Shows the stored count again, so the badge reflects the latest value after a switch.
        showUnreadPoint(unReadCount);

    }

    /**
     * 判断相机权限
     */
    @AfterPermissionGranted(124)
    public void cameraTask() {
        //判断权限
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // The scanner opens only when the counter is 0, which blocks repeated launches until
            // UpdateCameraCountEvent resets it. EasyPermissions calls this method again after
            // request 124 is granted. Below Jelly Bean, with no permission, nothing happens.
            if (cameraScheduleCount == 0) {
                Intent intent = new Intent(IndexActivity.this, ScanCodeActivity.class);
                startActivity(intent);
                cameraScheduleCount++;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),
                    124, android.Manifest.permission.CAMERA);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeThis(CloseIndexActivityEvent closeIndexActivityEvent) {
        // Lets another screen close the index activity through EventBus.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTitle(RefreshIndexTitleEvent event) {
        // The pager moves to page 0 with animation. Because refreshIndexMenu does not read
        // preferences itself, updateSchoolName must run before it. refreshIndexMenu then sets page
        // 0 again without animation and updates the title.
        mViewPager.setCurrentItem(0);
        updateSchoolName();
        refreshIndexMenu();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUnreadCountEvent(RefreshUnreadCountEvent refreshUnreadCountEvent) {
        // Follows the same badge rule as showUnreadPoint but does not store the count. The next
        // tab switch therefore shows unReadCount again. For example, 1200 gives "999+", 42 gives
        // "42", and 0 or a negative value hides the badge.
        if (refreshUnreadCountEvent.unreadCount > 0) {
            mMessageUnreadView.setVisibility(View.VISIBLE);
            String text;
            if (refreshUnreadCountEvent.unreadCount > 999) {
                text = "999+";
            } else {
                text = refreshUnreadCountEvent.unreadCount + "";
            }
            mMessageUnreadView.setText(text);
        } else {
            mMessageUnreadView.setVisibility(View.GONE);
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectItemEvent(ImportSelectItemEvent event) {
        // Rebuilds the selection from the adapter's map, whose keys 0 to size-1 match positions in
        // returnContacts. For example, {0:true, 1:false, 2:true} selects items 0 and 2, and the
        // button shows the count 2.
        selectItemMap = event.getSelectItemMap();
        studentContactsBeanList = new ArrayList<StudentContactsBean>();
        for (int i = 0; i < selectItemMap.size(); i++) {
            Boolean isCheck = selectItemMap.get(i);
            if (isCheck) {
                studentContactsBeanList.add(returnContacts.get(i));
            }
        }
        importBtnAction.setText(getString(R.string.confirm_import) + "(" + studentContactsBeanList.size() + ")");
    }

    /**
     * 更新拍照的数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCameraCount(UpdateCameraCountEvent event) {
        // Lets cameraTask open the scanner again.
        cameraScheduleCount = 0;
    }

    public void showUnreadPoint(int unReadCount) {

        // Stores the count before drawing, so initTab can show it again later. Values above 999
        // are shown as "999+", and 0 or less hides the badge.
        this.unReadCount = unReadCount;
        if (unReadCount <= 0) {
            mMessageUnreadView.setVisibility(View.GONE);
        } else {
            mMessageUnreadView.setVisibility(View.VISIBLE);
            String unreadCountStr;
            if (unReadCount > 999) {
                unreadCountStr = "999+";
            } else {
                unreadCountStr = unReadCount + "";
            }
            mMessageUnreadView.setText(unreadCountStr);
        }
    }

    public void setLagerPoratait(String avatarUrl) {
        if (avatarUrl != null) {
            // Starts an asynchronous Picasso load into the viewer without making it visible;
            // showLagerPortrait does that. A null URL leaves the current image in place.
            Picasso.with(this).load(avatarUrl).into(mBigImageView);
        }
    }

    private void hideLagerPortrait() {
        mBigImageView.setVisibility(View.GONE);
        // Shrinks the viewer from full size to zero over 300 ms. The pivot is 10 percent across
        // and 6 percent down the view.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF, 0.06f);
        scaleAnimation.setDuration(300);
        mBigImageView.setAnimation(scaleAnimation);
        // Removes the tap listener installed by showLagerPortrait.
        mBigImageView.setOnPhotoTapListener(null);
    }

    public void showLagerPortrait() {
        mBigImageView.setVisibility(View.VISIBLE);
        // Grows the viewer from zero to full size over 300 ms, using the same pivot as
        // hideLagerPortrait so it opens from and closes to the same point.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF, 0.06f);
        scaleAnimation.setDuration(300);
        mBigImageView.setAnimation(scaleAnimation);
        // A tap anywhere on the photo closes the viewer. The back key reaches the same method
        // through onKeyDown.
        mBigImageView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                hideLagerPortrait();
            }
        });
    }

    class NetworkChangeReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
    }

    @Override
    public void onRequestMessageListResult(MessageListBean messageListBean) {

    }

    @Override
    public void onRequestUnreadMessageCountResult(MessageUnreadBean resultBean) {
        // A null result leaves the badge unchanged.
        if (resultBean != null) {
            unReadCount = resultBean.getData();
            showUnreadPoint(resultBean.getData());
        }
    }

    @Override
    public void onSetMessageReadResult(MessageUnreadCountBean resultBean) {

    }

    @Override
    public void onDeleteMessage(ResultBean resultBean) {

    }

    @Override
    public void onClassRoomList(ClassRoomListBean classRoomListBean) {
        // This is step one of the schedule chain started by getIndexMenuClick. Any non-success
        // code only removes the loading indicator.
        if (classRoomListBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {
            if (classRoomListBean.getData() == null || classRoomListBean.getData().size() == 0) {
                dismissLoading();
                ScheduleTipsDialog classRoomDialog = new ScheduleTipsDialog(this,
                        getResources().getString(R.string.schedule_no_enrolling_classroom), new ScheduleTipsDialog.OnClickDialogListener() {
                    @Override
                    public void onClickItem(Dialog dialog, int item) {
                        dialog.dismiss();
                        // Item 1 opens the classroom manager and then the add-classroom screen on
                        // top of it, so going back from adding lands on the manager.
                        if (item == 1) {
                            startActivity(new Intent(IndexActivity.this, ClassRoomManagerActivity.class));
                            startActivity(new Intent(IndexActivity.this, AddClassRoomActivity.class));
                        }
                    }
                });
                classRoomDialog.show();
            } else {
                // Kept for onTeacherListResult, which passes its first entry on.
                classRoomList = classRoomListBean.getData();

                // This is step two: the schedulable classes are requested, and the result arrives
                // in onScheduleClassList.
                mClassPresenter = new JoinableClassPresenterImpl(this);
                mClassPresenter.getScheduleClassList(this, this, "");
            }
        } else {
            dismissLoading();
        }
    }

    @Override
    public void onAdjustClassRoomList(ClassRoomListBean classRoomListBean) {
    }

    @Override
    public void onHaveClassList(ClassListBean classListBean) {

    }

    @Override
    public void onScheduleClassList(final ClassListBean classListBean) {
        if (classListBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {//获取成功
            // Any missing level of the nested result counts as having no class, just like an empty
            // list.
            if (classListBean.getData() == null || classListBean.getData().getData() == null || classListBean.getData().getData().size() == 0) {//无班级
                dismissLoading();
                ScheduleTipsDialog classRoomDialog = new ScheduleTipsDialog(this,
                        getResources().getString(R.string.schedule_no_enrolling_class), new ScheduleTipsDialog.OnClickDialogListener() {
                    @Override
                    public void onClickItem(Dialog dialog, int item) {
                        dialog.dismiss();
                        if (item == 1) {
                            // Item 1 opens the add-class screen.
                            startActivity(new Intent(IndexActivity.this, AddClassActivity.class));
                        }
                    }
                });
                classRoomDialog.show();
            } else {
                classList = classListBean.getData().getData();
                // The school info is read from preferences again here. The school id is the part
                // before the first comma.
                String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
                if (schoolInfo == null || "".equals(schoolInfo)) {
                    dismissLoading();
                    ToastUtil.shortShow("获取本地机构ID出错");
                } else {
                    String[] schools = schoolInfo.split(",");
                    // This is step three: the teacher list for that school is requested, and the
                    // result arrives in onTeacherListResult.
                    mTeacherPresenter = new TeacherManagerPresenterImpl(this);
                    mTeacherPresenter.onGetTeacherList(this, this, "", schools[0], "0", "40", true, "");
                }
            }
        } else {
            dismissLoading();
        }

    }

    @Override
    public void onSingleStuJoinClassResult(ResultBean resultBean) {

    }

    @Override
    public void onMulStuJoinClassResult(ResultBean resultBean) {

    }

    @Override
    public void onLeaveClassResult(ResultBean resultBean) {

    }

    @Override
    public void onTeacherListResult(TeacherListBean resultBean) {
        // This is the final step of the chain, so the loading indicator is removed whatever the
        // result.
        dismissLoading();
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                // On success with a non-empty list, the course screen opens with the first class,
                // first classroom and first teacher. classList and classRoomList were filled by
                // the two earlier steps.
                if (resultBean.getData() != null && resultBean.getData().getSize() != 0) {
                    teacherList = resultBean.getData().getData();
                    Intent intent = new Intent();
                    intent.setClass(this, ScheduleCourseActivity.class);
                    intent.putExtra("classBaseBean", classList.get(0));
                    intent.putExtra("classRoomBean", classRoomList.get(0));
                    intent.putExtra("teacherBean", teacherList.get(0));
                    intent.putExtra("scheduleType", scheduleType);
                    startActivity(intent);
                }
                break;
            default:
                // Any other code is turned into a message by TipsUtil and shown as a toast.
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onAllowTeacherJoinResult(ResultBean resultBean) {

    }

    @Override
    public void onRejectTeacherJoinResult(ResultBean resultBean) {

    }

    @Override
    public void onAdjustTeacherListResult(TeacherListBean teacherListBean) {

    }

    /**
     * 显示导入通讯录界面
     */
    public void showImportContacts() {
        // A fresh list each time the dialog is built, which readContactsPhoneNum then fills.
        mLocalContactList = new ArrayList<>();
        importDialog = new Dialog(this, R.style.DialogTranslent);
        importDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_add_student_by_contacts, null);

        importTipsBtnClose = (ImageView) dialogView.findViewById(R.id.import_contacts_btn_close);
        importTipsImg = (ImageView) dialogView.findViewById(R.id.import_contacts_tips_img);
        importTipsDesc = (TextView) dialogView.findViewById(R.id.import_contacts_desc);
        importBtnAction = (TextView) dialogView.findViewById(R.id.import_contacts_btn_action);
        importTipsLoading = (ImageView) dialogView.findViewById(R.id.import_loading_view);
        importContactsRecy = (RecyclerView) dialogView.findViewById(R.id.import_upload_recy);

        // The loading image's background must be an AnimationDrawable for this cast to succeed.
        // showTipsLoading and dismissTipsLoading start and stop it.
        animationDrawable = (AnimationDrawable) importTipsLoading.getBackground();

        importTipsBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (importDialog != null) {
                    importDialog.dismiss();
                }
            }
        });
        // The button has three roles. In start mode, it opens the settings page if permission was
        // refused, or otherwise asks for permission. After an empty or failed result it only
        // closes the dialog. Otherwise it saves the selected students.
        importBtnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCamera = false;
                if (isStartImport) {
                    //说明用户拒绝读通讯录权限
                    if (isReject) {
                        // This action string is the value of
                        // Settings.ACTION_APPLICATION_DETAILS_SETTINGS. The package URI points it
                        // at this app's own details page.
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, REQUEST_PERMISSION_CALLBACK);
                        // Makes the next onResume check the permission again.
                        isSetting = true;
                    } else {
                        askContactsPermisson();
                    }
                } else {

                    if (isNoContacts) {
                        importDialog.dismiss();
                    } else {
                        // studentContactsBeanList is set by onUploadResult and then replaced by
                        // selectItemEvent. Saving needs at least one selected entry.
                        if (studentContactsBeanList.size() == 0) {
                            ToastUtil.shortShow(getString(R.string.tips_choose_one_at_least));
                        } else {
                            importContactsRecy.setVisibility(View.GONE);
                            showTipsLoading();
                            // The result arrives in onSaveResult, which closes the dialog.
                            mContactsPresenter.saveContacts(IndexActivity.this, IndexActivity.this, "", schoolId, studentContactsBeanList);
                        }
                    }
                }

            }
        });

        // The dialog cannot be dismissed by an outside tap or by back. Only the close button or
        // the import flow ends it.
        importDialog.setCanceledOnTouchOutside(false);
        importDialog.setCancelable(false);
        importDialog.setContentView(dialogView);
        importDialog.show();
        WindowManager.LayoutParams params = importDialog.getWindow().getAttributes();
        // The dialog takes 6/7 of the display width and 3/4 of its height, using integer
        // arithmetic. For example, a 1080 by 1920 display gives 925 by 1440.
        params.width = getWindowManager().getDefaultDisplay().getWidth() * 6 / 7;
        params.height = getWindowManager().getDefaultDisplay().getHeight() * 3 / 4;
        importDialog.getWindow().setAttributes(params);
        ObranorUtil.saveIdToLocalMap(true);
    }

    /**
     * 显示导入Dialog加载状态
     */
    private void showTipsLoading() {
        //动画loading显示
        handler.post(new Runnable() {
            @Override
            public void run() {
                importTipsLoading.setVisibility(View.VISIBLE);
                importTipsImg.setVisibility(View.INVISIBLE);
                importTipsDesc.setVisibility(View.INVISIBLE);
                importTipsBtnClose.setVisibility(View.INVISIBLE);

                importBtnAction.setEnabled(false);
                importBtnAction.setBackgroundResource(R.drawable.gray_button_background);
                animationDrawable.start();

            }
        });
    }

    //消除导入Dialog加载状态
    private void dismissTipsLoading() {
        //动画loading消失
        handler.post(new Runnable() {
            @Override
            public void run() {
                animationDrawable.stop();
                importTipsBtnClose.setVisibility(View.VISIBLE);
                importTipsLoading.setVisibility(View.GONE);
                importTipsImg.setVisibility(View.VISIBLE);
                importTipsDesc.setVisibility(View.VISIBLE);

                importBtnAction.setEnabled(true);
                importBtnAction.setBackgroundResource(R.drawable.main_btn_background);
            }
        });
    }

    /**
     * 判断通讯录权限
     */
    @AfterPermissionGranted(121)
    public void askContactsPermisson() {
        // EasyPermissions calls this method again after request 121 is granted, and the import
        // then starts. Below Jelly Bean, with no permission, nothing happens.
        if (EasyPermissions.hasPermissions(IndexActivity.this, Manifest.permission.READ_CONTACTS)) {
            readContactsAndChoose();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(IndexActivity.this, getString(R.string.rationale_contacts),
                    121, Manifest.permission.READ_CONTACTS);
        }
    }

    //读取通讯录，筛选数据
    private void readContactsAndChoose() {
        // The isSchedule gate allows only one run.
        if (!isSchedule) {
            showTipsLoading();//显示动画
            // Clears any earlier refusal, because permission is held at this point.
            isReject = false;
            isSchedule = true;
            // Reading and filtering the contacts run on a worker thread. Dialog views are changed
            // only through runOnUiThread or the handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    readContactsPhoneNum();

                    mUploadContactList = new ArrayList<>();

                    // With no matching contacts, the dialog shows the empty message and a confirm
                    // button. isNoContacts then makes that button close the dialog.
                    if (mLocalContactList == null || mLocalContactList.size() == 0) {
                        dismissTipsLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                importTipsImg.setVisibility(View.GONE);
                                importTipsDesc.setText(getString(R.string.tips_import_upload_contacts_empty));
                                importBtnAction.setText(getString(R.string.confirm));
                                isNoContacts = true;
                            }
                        });

                    } else {
                        // Fills mUploadContactList from mLocalContactList.
                        chooseContacts();

                        if (mUploadContactList == null || mUploadContactList.size() == 0) {
                            dismissTipsLoading();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    importTipsImg.setVisibility(View.GONE);
                                    importTipsDesc.setText(getString(R.string.tips_import_upload_contacts_empty));
                                    importBtnAction.setText(getString(R.string.confirm));
                                    isNoContacts = true;
                                }
                            });
                        } else {
                            showTipsLoading();
                            mContactsPresenter = new ContactsPresenterImpl(IndexActivity.this);
                            // Sends the filtered contacts, and the server's reply arrives in
                            // onUploadResult.
                            mContactsPresenter.uploadContacts(IndexActivity.this, IndexActivity.this, "", schoolId, mUploadContactList);

                        }
                    }
                    // Runs after every branch, switching the action button out of start mode.
                    isStartImport = false;
                }
            }).start();
        }

    }

    /**
     * 根据筛选条件选取上传的手机联系人
     */
    private void chooseContacts() {

        // Each contact name is sorted by whether it contains the R.string.student text, the
        // R.string.parent text, or both. Names with neither, and names that start with the parent
        // text, are skipped. The phone number is copied unchanged, and the zone is fixed to "86".
        for (int i = 0; i < mLocalContactList.size(); i++) {
            ContactsBean contactsBean = mLocalContactList.get(i);
            String name = contactsBean.getName();
            StudentContactsBean studentContactsBean = new StudentContactsBean();
            //含有“学生”和“家长”关键字型

            if (name.contains(getString(R.string.student)) && name.contains(getString(R.string.parent))) {
                // Removes every occurrence of both keywords. With both keywords, the parent name
                // is the student name followed by the R.string.the text and the R.string.parent
                // text.
                String firstName = name.replace(getString(R.string.student), "").replace(getString(R.string.parent), "");
                String finalStuName;
                //去掉结尾的“的”
                if (firstName.length() > 0 && firstName.lastIndexOf(getString(R.string.the)) == firstName.length() - 1) {
                    finalStuName = firstName.substring(0, firstName.length() - 1);
                } else {
                    finalStuName = firstName;
                }
                studentContactsBean.setStudentName(finalStuName);
                studentContactsBean.setParentName(finalStuName + getString(R.string.the) + getString(R.string.parent));
                studentContactsBean.setPhone(contactsBean.getPhone());
                studentContactsBean.setZone("86");

            } else if (name.contains(getString(R.string.student)) && !name.contains(getString(R.string.parent))) { //只含有“学生”关键字
                // Only the student keyword is removed. The parent name is then built the same way
                // as in the branch above.
                String finalName = name.replace(getString(R.string.student), "");
                studentContactsBean.setStudentName(finalName);
                studentContactsBean.setParentName(finalName + getString(R.string.the) + getString(R.string.parent));
                studentContactsBean.setPhone(contactsBean.getPhone());
                studentContactsBean.setZone("86");

            } else if ((!name.contains(getString(R.string.student))) && name.contains(getString(R.string.parent))) {//只含有“家长”关键字
                //以“家长”开头的过滤掉
                if (name.startsWith(getString(R.string.parent))) {
                    // Names that begin with the parent text are skipped.
                    studentContactsBean = null;
                } else {
                    String firstName = name.replace(getString(R.string.parent), "");
                    String finalStuName;
                    // Removes a trailing R.string.the character just like the first branch. Here
                    // the parent name is the full contact name.
                    if (firstName.lastIndexOf(getString(R.string.the)) == firstName.length() - 1) {
                        finalStuName = firstName.substring(0, firstName.length() - 1);
                    } else {
                        finalStuName = firstName;
                    }
                    studentContactsBean.setStudentName(finalStuName);
                    studentContactsBean.setParentName(name);
                    studentContactsBean.setPhone(contactsBean.getPhone());
                    studentContactsBean.setZone("86");
                }
            } else {
                studentContactsBean = null;
            }
            // Skipped names were set to null and are not added.
            if (studentContactsBean != null) {
                mUploadContactList.add(studentContactsBean);
            }

        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // On the camera path, the app-settings dialog appears only when the permission is
        // permanently denied; a plain denial does nothing. Every other denial is treated as a
        // refusal of the contacts permission.
        if (isCamera) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this).build().show();
            }
        } else {
            noPermissonReadContacts();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Clears the refusal flag. The interrupted action runs again through the matching
        // AfterPermissionGranted method.
        isReject = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and reruns annotated methods.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //查询通讯录记录
    public void readContactsPhoneNum() {
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        // Only contacts whose display name contains either of the two fixed keywords are returned.
        // The phone numbers of each match are then read with a second query keyed by the contact
        // id.
        Cursor cursor = contentResolver.query(uri, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE '%学生%' or " + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE '%家长%'", null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                Cursor phoneCourcor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                if (phoneCourcor != null) {
                    String phones = "";
                    while (phoneCourcor.moveToNext()) {
                        String phoneNumber = phoneCourcor.getString(phoneCourcor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        //手机格式过滤
                        if (phoneNumber.contains(" ")) {
                            phoneNumber = phoneNumber.replace(" ", "");
                        }
                        // The numbers are joined with commas. For example, "138 0000" and "139"
                        // become "1380000,139," before the trailing comma is cut.
                        phones += phoneNumber + ",";
                    }

                    // A contact without numbers leaves phones empty and is not added.
                    if (!StringUtil.isEmpty(phones)) {
                        String finalPhones = phones.substring(0, phones.length() - 1);

                        ContactsBean contactsBean = new ContactsBean("86", finalPhones, contactName);
                        // Entries are added to mLocalContactList, which readContactsAndChoose
                        // checks after this method returns.
                        mLocalContactList.add(contactsBean);
                    }
                    phoneCourcor.close();
                }
            }
            cursor.close();
        }
    }

    //上传成功回调
    @Override
    public void onUploadResult(UploadStudentBean resultBean) {
        // The loading state is reset on the main thread. importTipsDesc is shown or hidden further
        // down, depending on the result.
        handler.post(new Runnable() {
            @Override
            public void run() {
                animationDrawable.stop();
                importTipsBtnClose.setVisibility(View.VISIBLE);
                importTipsLoading.setVisibility(View.GONE);
                importTipsImg.setVisibility(View.GONE);

                importBtnAction.setEnabled(true);
                importBtnAction.setBackgroundResource(R.drawable.main_btn_background);
            }
        });
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE://上传成功
                returnContacts = resultBean.getData();

                // An empty reply is handled like no contacts: an empty message and a confirm
                // button that closes the dialog.
                if (returnContacts == null || returnContacts.size() == 0) {
                    importTipsImg.setVisibility(View.GONE);
                    importTipsDesc.setVisibility(View.VISIBLE);
                    importContactsRecy.setVisibility(View.GONE);
                    importTipsDesc.setText(getString(R.string.tips_import_upload_contacts_empty));
                    importBtnAction.setText(getString(R.string.confirm));
                    isNoContacts = true;

                } else {
                    importTipsDesc.setVisibility(View.GONE);
                    importContactsRecy.setVisibility(View.VISIBLE);
                    importContactsRecy.setLayoutManager(new LinearLayoutManager(this));
                    // Every returned row starts checked. For example, three rows give keys 0, 1
                    // and 2 set to true and a button count of 3.
                    selectItemMap = new TreeMap<>();
                    for (int i = 0; i < resultBean.getData().size(); i++) {
                        selectItemMap.put(i, true);
                    }

                    importContactsAdapter = new ImportContactsAdapter(R.layout.item_import_contacts, resultBean.getData(), selectItemMap);
                    importContactsRecy.setAdapter(importContactsAdapter);
                    // Starts as the same list object as returnContacts. selectItemEvent replaces
                    // it with a new list.
                    studentContactsBeanList = returnContacts;
                    importBtnAction.setText(getString(R.string.confirm_import) + "(" + studentContactsBeanList.size() + ")");
                    isNoContacts = false;
                }
                break;
            // Code 2 shows its own upload-failed message. Every non-success code sets
            // isNoContacts, so the button then only closes the dialog.
            case 2://上传失败
                ToastUtil.shortShow(getString(R.string.upload_contacts_failed));
                isNoContacts = true;
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                isNoContacts = true;
                break;
        }
    }

    //保存成功回调
    @Override
    public void onSaveResult(SuccessImportBean resultBean) {
        // The dialog closes on the main thread whatever the result.
        handler.post(new Runnable() {
            @Override
            public void run() {
                dismissTipsLoading();
                importDialog.dismiss();
            }
        });

        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE://保存成功
                // The data is shown as the number of imported students when it is not empty.
                if (!StringUtil.isEmpty(resultBean.getData())) {
                    ToastUtil.shortShow("成功导入" + resultBean.getData() + "个学生");
                }
                // Lets other screens refresh after students have been added.
                EventBus.getDefault().post(new UpdateIndexSummaryEvent());

                break;
            case 2://保存失败
                ToastUtil.shortShow(getString(R.string.import_contacts_failed));

                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    //处理push事件
    private void dealPushParams() {
        // Push parameters are read from preferences. action "1" is handled as a message, "2" as an
        // organization request, and any other value through the session URL below.
        if (SharedPreferenceUtil.getPushParams() != null) {
            Map<String, String> dataMap = (Map<String, String>) SharedPreferenceUtil.getPushParams();
            if (dataMap != null) {
                String action = dataMap.get("action");
                String dataId = dataMap.get("dataId");
                String url = dataMap.get("url");
                String schoolId = dataMap.get("schoolId");
                if ("1".equals(action)) {//消息类型
                    //根据url跳转相关的页面
                    PushUtil.getInstance().dealMessageAction(this, dataMap, "", url, schoolId, false);
                    //刷新消息列表
                    EventBus.getDefault().post(new RefreshMessageListEvent(dataId));
                } else if ("2".equals(action)) {//关联机构消息类型

                    String title = dataMap.get("title");

                    Intent intent = new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Broadcasts the title with the "teacher_request" action. App.isShowDialogSign
                    // is set to match App.isFront first.
                    Intent teacherRequestIntent = new Intent("teacher_request");
                    teacherRequestIntent.putExtra("title", title);

                    if (App.isFront) {
                        App.isShowDialogSign = true;
                    } else {
                        App.isShowDialogSign = false;
                    }

                    sendBroadcast(teacherRequestIntent);
                } else {
                    // Parameters are read by position, not by name: first classId, second
                    // toUserId, third fromUserProfileId. Example: "message/session?c=7&t=3&f=9"
                    // gives "7", "3" and "9". A link with fewer parts is ignored.
                    if (url.contains("message/session?")) {
                        // Takes everything after the first question mark and splits it on
                        // ampersands.
                        String subStr = url.substring(url.indexOf("?") + 1);
                        String[] subStrs = subStr.split("&");
                        if (subStrs.length < 3) {
                            return;
                        }
                        // Each value is the text after the first equals sign in its part.
                        String classId = subStrs[0].substring(subStrs[0].indexOf("=") + 1);
                        String toUserId = subStrs[1].substring(subStrs[1].indexOf("=") + 1);
                        String fromUserProfileId = subStrs[2].substring(subStrs[2].indexOf("=") + 1);
                        //判断App是否在运行，并且咨询页面没有启动
                        if (AppUtil.isRunningApp()) {
                            // The consultation screen opens only if it is not already running and
                            // both classId and fromUserProfileId are non-empty.
                            if (!AppUtil.isRunningActiivty(ConsultationActivity.class.getName())) {
                                if (!StringUtil.isEmpty(classId) && !StringUtil.isEmpty(fromUserProfileId)) {
                                    Intent intent = new Intent();
                                    intent.setClass(this, ConsultationActivity.class);
                                    intent.putExtra("classId", classId);
                                    intent.putExtra("userId", fromUserProfileId);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            // When the app is not running, the parameters are stored again so a
                            // later call can handle them.
                            SharedPreferenceUtil.savePushParams(dataMap);
                        }
                    }
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getIndexMenuClick(IndexMenuClickEvent event) {
        // Type 0 means the camera scanner. Any other value is kept in the field and starts the
        // schedule chain with a loading indicator, and the classroom list is requested first.
        int scheduleType = event.getScheduleType();
        if (scheduleType == 0) {
            isCamera = true;
            cameraTask();
        } else {
            this.scheduleType = scheduleType;
            showLoading();
            mClassRoomPresenter = new SelectClassRoomPresenterImpl(this);
            mClassRoomPresenter.getClassRoomList(this, this, "");
        }
    }
}
