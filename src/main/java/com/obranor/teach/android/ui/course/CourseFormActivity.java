/*
 * Shows a week-by-week timetable in a five-page ViewPager. When a busy-time parameter bean is
 * passed in, it also lets the user pick class time slots and returns them to the caller. Each page
 * change moves weekNum, the offset from the current week, and the pager is jumped back into pages
 * 1 to 3, so the same five fragments serve any week. requestOrUpdateDataToUI either redraws a page
 * from the weekList cache or asks CourseFormPresenterImpl for that week; the presenter answers
 * through the ICourseFormView callbacks, which fill the cache and refresh the page. Selections
 * arrive as an EventBus TreeMap event and are listed in a bottom sheet until the finish button
 * returns them as the activity result.
 */
package com.obranor.teach.android.ui.course;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.ProgressHelper;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.obranor.teach.android.R;
import com.obranor.teach.android.adapter.CourseFormPageAdapter;
import com.obranor.teach.android.adapter.TimeSelectGridAdapter;
import com.obranor.teach.android.app.App;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.bean.BusyTimeParamsBean;
import com.obranor.teach.android.bean.CourseZoneBean;
import com.obranor.teach.android.bean.ScheduleListBean;
import com.obranor.teach.android.bean.ScheduleParamsBean;
import com.obranor.teach.android.bean.ScheduleTimeBean;
import com.obranor.teach.android.dialog.CourseFormBottomDialog;
import com.obranor.teach.android.dialog.CourseFormDialog;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.ShowCourseFormDialogEvent;
import com.obranor.teach.android.presenter.course.impl.CourseFormPresenterImpl;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.course.ICourseFormView;
import com.obranor.teach.android.widget.CustomGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields annotated with Bind are filled by CourseFormActivity$$ViewBinder in this package, which
 * is why they are not private; none of them may be read before the layout is bound.
 */
public class CourseFormActivity extends BaseActivity implements ICourseFormView {
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.master_btn_img)
    ImageButton mBtnImg;
    @Bind(R.id.class_form_viewpager)
    ViewPager classFormViewpager;
    @Bind(R.id.course_form_is_check_time_num)
    TextView mIsCheckTimeNum;
    @Bind(R.id.course_form_start_time_date)
    TextView mStartTimeDateTxt;
    /**
     * Enabled only while the selected count equals the required weekly count; see
     * setBtnFinishEnable.
     */
    @Bind(R.id.course_form_btn_finish_select)
    TextView mBtnFinish;
    /**
     * Swapped with mCourseDataContentView when a disconnect is shown, and swapped back when the
     * reload button is pressed.
     */
    @Bind(R.id.empty_view)
    View mEmptyView;
    @Bind(R.id.content_text)
    TextView mContentTextView;
    @Bind(R.id.refresh_btn)
    TextView mRefreshBtn;
    @Bind(R.id.course_data_content_view)
    View mCourseDataContentView;

    @Bind(R.id.loading_image)
    ProgressWheel mLoadingImage;
    /**
     * Made visible by startLoadingAnim and hidden by stopLoadingAnim; mLoadingImage itself is only
     * checked for null there.
     */
    @Bind(R.id.loading_view)
    View mLoadingView;

    //底部展示的bottomSheet
    @Bind(R.id.class_form_bottom_sheet)
    NestedScrollView nestedScrollView;

    //底部gridview，显示选中的时间段
    @Bind(R.id.course_form_bottom_gridview)
    CustomGridView mBottomGridView;

    //底部内容容器布局
    @Bind(R.id.class_form_content_container)
    LinearLayout mContentContaienr;

    /**
     * In selection mode it gets a 50dp bottom margin so the collapsed bottom sheet does not cover
     * the timetable.
     */
    @Bind(R.id.class_form_content_child_container)
    RelativeLayout mContentChildContainer;

    //存储每周的总数据
    private TreeMap<Integer, ScheduleListBean.DataBean> weekList = new TreeMap<>();

    //存储每周的课程表数据
    private TreeMap<Integer, ScheduleListBean.DataBean> weekScheduleList = new TreeMap<>();

    //底部bottomsheet的点击透明试图
    @Bind(R.id.translant_view)
    View mTransView;

    //底部的adapter
    private TimeSelectGridAdapter mBottomGridAdapter;

    //添加Fragment的List
    private List<ClassFormCourseFragment> fragmentList;

    /**
     * Stays null until the delayed init runs, about 800 ms after onCreate; the uncached branch of
     * requestOrUpdateDataToUI checks for that.
     */
    private CourseFormPageAdapter mAdapter;

    //一天的毫秒数
    private static final long DAY_MILL = 86400000L;

    /**
     * Equals 604,800,000 ms. Every week shift is firstDayTime or lastDayTime plus weekNum times
     * this value.
     */
    private long weekMill = 7 * DAY_MILL;
    /**
     * Hold 00:00:00 on the first day and 23:59:59 on the last day of the current week in local
     * time. initUIData sets them once, and they stay 0 if parsing fails.
     */
    private long firstDayTime, lastDayTime;

    /**
     * Indexed by StringUtil.getWeekOfDate minus one in formatStartDateString.
     */
    private static final String[] WEEKENDS = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };

    //行数，课程表和课表信息中行数都是13行
    private static final int ROWCOUNT = 13;

    //用来标记viewpager滚动的页码
    private int mCurrentPagePosition = 1;
    //首个页面的索引
    private static final int FIRST_ITEM_INDEX = 1;

    //marginLine大小，用来标记行的高度
    private int marginLine;
    //用来判断ViewPager的页面是否改变了
    private boolean mIsChanged = false;

    //登陆成功的学校id
    private String schoolId;

    //相对本周的周数偏移
    private int weekNum = 0;

    /**
     * Ids come from the launching Intent and are -1 when absent; a request sends only the one that
     * matches scheduleType.
     */
    private int classId;
    private int studentId;
    private int teacherId;
    private int classroomId;

    /**
     * Used in the title only when the user is not a teacher and scheduleType is not 5.
     */
    private String titleName;
    /**
     * A non-null value puts the screen in time-selection mode, which adds the bottom sheet, the
     * finish button and busy-time requests; the selection paths below assume it is set.
     */
    private BusyTimeParamsBean busyTimeParamsBean;

    //底部的弹框
    private BottomSheetBehavior behavior;
    //底部选中项
    private TreeMap<Integer, ArrayList<double[]>> selectZone;
    //底部选中项的string
    private List<String> selectZoneStrings;
    //选中项的数量
    private int zoneSize;
    //课程表的类型
    private int scheduleType;
    //底部弹窗表布局
    private CourseFormBottomDialog dialog;
    //是否为教师登录
    private boolean isTeacherLogin;

    private ProgressHelper mProgressHelper;
    private CourseFormPresenterImpl mPresneter;

    //开始时间的最小值
    private long startDateMin;

    //开始时间最小值对应的字符串
    private String startDateMinString;
    /**
     * Week of year of the displayed week; it is updated when a page settles and is used as the key
     * into weekScheduleList.
     */
    private int currentWeekOfYear;

    /**
     * handleTime sizes its arrays as POINT_LENGTH + 1, which gives four slots: start hour, end
     * hour, start minute and end minute.
     */
    private static final int POINT_LENGTH = 3;

    /**
     * Created in initUIData; formatStartDateString depends on it, so it must exist before
     * setStartTimeDate first runs.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Makes repeated startLoadingAnim calls do nothing until stopLoadingAnim clears the flag.
     */
    private boolean isLoading = false;
    /**
     * Day labels indexed by the day keys of the selection event, which run from 0 to 6.
     */
    private List<String> dayOfWeekList;
    /**
     * Start of the earliest selected day, placed into the ScheduleTimeBean that is returned to the
     * caller.
     */
    private long firstCourseTime;

    /**
     * Last scroll offsets reported by a page; they are replayed into pages when they are
     * refreshed, so every week keeps the same scroll position.
     */
    private int scrollY, scrollX;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_class_form);
        // Registered here and unregistered in onDestroy; the three Subscribe handlers receive
        // events only between those two points.
        EventBus.getDefault().register(this);
        mProgressHelper = new ProgressHelper(this);
        mProgressHelper.setProgressWheel(mLoadingImage);
        mPresneter = new CourseFormPresenterImpl(this);

        // initParams must come first, because the work that init schedules reads the Intent values
        // it stores.
        initParams();
        init();

        // The behavior is created now, before the delayed init, so the transparent view's click
        // handler below always has a sheet to collapse.
        initBottomSheetListener();
        mTransView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    /**
     * Missing extras fall back to -1 or false, and a missing busyTimeBean leaves the screen in
     * plain timetable mode.
     */
    private void initParams() {
        busyTimeParamsBean = (BusyTimeParamsBean) getIntent().getSerializableExtra("busyTimeBean");
        scheduleType = getIntent().getIntExtra("scheduleType", -1);
        studentId = getIntent().getIntExtra("studentId", -1);
        classId = getIntent().getIntExtra("classId", -1);
        classroomId = getIntent().getIntExtra("classroomId", -1);
        teacherId = getIntent().getIntExtra("teacherId", -1);
        titleName = getIntent().getStringExtra("name");
        isTeacherLogin = getIntent().getBooleanExtra("isTeacherLogin", false);
    }

    /**
     * 初始化底部弹框事件
     *
     */
    private void initBottomSheetListener() {
        // BottomSheetBehavior.from throws unless nestedScrollView is a direct child of a
        // CoordinatorLayout with a bottom-sheet behaviour.
        behavior = BottomSheetBehavior.from(nestedScrollView);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // slideOffset is 0 at the collapsed position, so the overlay is hidden only when
                // the sheet is fully collapsed and shown while it is dragged or expanded.
                if (slideOffset == 0) {
                    mTransView.setVisibility(View.GONE);
                } else {
                    mTransView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void init() {
        startLoadingAnim();
        // Posting to the decor view defers the work until after the first layout pass, and the
        // extra 800 ms delay keeps the loading view on screen in the meantime.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Order matters: initUIData sets firstDayTime, lastDayTime and schoolId,
                        // which initFragmentList uses, and initPageAdapter needs the resulting
                        // fragmentList.
                        initUIData();
                        initFragmentList();
                        initPageAdapter();
                    }
                }, 800);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        stopLoadingAnim();
        mCourseDataContentView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mContentTextView.setText(getString(R.string.course_loading_failed_text));
        mRefreshBtn.setVisibility(View.VISIBLE);
        mRefreshBtn.setText(getString(R.string.reload_course_text));
        mRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadingAnim();
                mCourseDataContentView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                mRefreshBtn.setVisibility(View.GONE);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reload requests the shown page and its two neighbours with isShow true;
                        // any of those weeks already in weekList is redrawn from the cache
                        // instead.
                        requestOrUpdateDataToUI(true, weekNum, classFormViewpager.getCurrentItem());
                        requestOrUpdateDataToUI(true, weekNum - 1, classFormViewpager.getCurrentItem() - 1);
                        requestOrUpdateDataToUI(true, weekNum + 1, classFormViewpager.getCurrentItem() + 1);
                    }
                });
            }
        });
    }

    public void startLoadingAnim() {
        // The change is posted to handler, so it happens on a later pass of the main thread; the
        // mLoadingImage check skips it if the views are not bound.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingImage != null && !isLoading) {
                    mBtnImg.setVisibility(View.GONE);
                    isLoading = true;
                    mLoadingView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void stopLoadingAnim() {
        // Has no isLoading guard, so each call makes mBtnImg visible again and resets the flag.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingImage != null) {
                    mBtnImg.setVisibility(View.VISIBLE);
                    isLoading = false;
                    mLoadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initPageAdapter() {
        mAdapter = new CourseFormPageAdapter(getSupportFragmentManager(), fragmentList);
        classFormViewpager.setAdapter(mAdapter);
        // With five pages, a limit of 3 keeps every page alive while the current item is anywhere
        // from 1 to 3.
        classFormViewpager.setOffscreenPageLimit(3);
        // Starts on page 1, the current week; page 0 holds the previous week and pages 2 to 4 hold
        // the following ones.
        classFormViewpager.setCurrentItem(mCurrentPagePosition, false);
        classFormViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pPosition) {
                mIsChanged = true;
                // Only the direction counts: moving from page 2 to 3 raises weekNum by one, moving
                // from 2 to 1 lowers it, and reselecting the same page changes nothing.
                if (mCurrentPagePosition < pPosition) {
                    weekNum++;
                } else if (mCurrentPagePosition > pPosition) {
                    weekNum--;
                }
                // Pages 0 and 4 act only as landing spots. For example, swiping from 3 to 4 with
                // weekNum 2 gives weekNum 3 and target 1, and the pager then jumps to page 1
                // without animation once it is idle.
                if (pPosition > 3) {
                    mCurrentPagePosition = FIRST_ITEM_INDEX;
                } else if (pPosition < FIRST_ITEM_INDEX) {
                    mCurrentPagePosition = 3;
                } else {
                    mCurrentPagePosition = pPosition;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is SCROLL_STATE_IDLE; mIsChanged makes the refresh run once per settled
                // page change rather than on every idle.
                if (state == 0 && mIsChanged) {
                    mIsChanged = false;
                    //更新开始时间
                    setStartTimeDate();
                    // The neighbours are requested with isShow false, then the settled page with
                    // isShow true.
                    initHeadTail(mCurrentPagePosition, weekNum);
                    requestOrUpdateDataToUI(true, weekNum, mCurrentPagePosition);
                    ClassFormCourseFragment fragment = mAdapter.getItem(mCurrentPagePosition);
                    fragment.setRequest(getParamRequest(weekNum));
                    // Start of the displayed week; for example, weekNum -1 gives firstDayTime
                    // minus 604,800,000 ms.
                    long currentMinute = firstDayTime + weekMill * weekNum;
                    currentWeekOfYear = StringUtil.getWeekOfYear(new Date(currentMinute));
                    classFormViewpager.setCurrentItem(mCurrentPagePosition, false);
                    fragment.clearSelectZone();
                    // In selection mode, a week change discards every chosen slot, resets the
                    // count to 0, disables finish and empties the bottom grid.
                    if (busyTimeParamsBean != null) {
                        fragment.showChangeToast(currentMinute);
                        clearSelectZone();
                        zoneSize = 0;
                        setBtnFinishEnable();
                        setStartCheckTimeNum();
                        mBottomGridAdapter.updateList(selectZoneStrings);
                    }
                }
            }
        });
    }

    private void setStartTimeDate() {
        // Resets the shown start date to the first day of the displayed week; getSelectCourse
        // moves it later once a day is picked.
        startDateMin = firstDayTime + weekMill * weekNum;
        formatStartDateString(startDateMin);
    }

    private void initUIData() {
        if (busyTimeParamsBean != null) {
            mTitle.setText(getString(R.string.select_up_class_time));
            mBtnImg.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.VISIBLE);
            setStartCheckTimeNum();
            selectZoneStrings = new ArrayList<>();
            mBottomGridAdapter = new TimeSelectGridAdapter(this, selectZoneStrings);
            mBottomGridView.setAdapter(mBottomGridAdapter);
            mBottomGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            // The cast relies on mContentChildContainer's parent being a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContentChildContainer.getLayoutParams();
            layoutParams.bottomMargin = App.getInstance().getResources().getDimensionPixelSize(R.dimen.DIMEN_50dp);
            mContentChildContainer.setLayoutParams(layoutParams);
        } else {
            nestedScrollView.setVisibility(View.GONE);
            // scheduleType 5 gets the plain title; other types get the teacher title for a teacher
            // login and otherwise the title prefixed with titleName.
            if (scheduleType != 5) {
                if (isTeacherLogin) {
                    mTitle.setText(getString(R.string.home_teacher_my_course_form));
                } else {
                    mTitle.setText(titleName + "的" + getString(R.string.home_class_form));
                }
            } else {
                mTitle.setText(getString(R.string.home_class_form));
            }
            mBtnImg.setVisibility(View.VISIBLE);
            mBtnImg.setImageResource(R.mipmap.icon_list);
        }
        mBtnBack.setVisibility(View.VISIBLE);
        dayOfWeekList = new ArrayList<>();
        dayOfWeekList.add(getString(R.string.monday));
        dayOfWeekList.add(getString(R.string.tuesday));
        dayOfWeekList.add(getString(R.string.wednesday));
        dayOfWeekList.add(getString(R.string.thursday));
        dayOfWeekList.add(getString(R.string.friday));
        dayOfWeekList.add(getString(R.string.saturday));
        dayOfWeekList.add(getString(R.string.sunday));
        selectZone = new TreeMap<>();
        marginLine = getResources().getDimensionPixelSize(R.dimen.DIMEN_1dp);
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        // School info is a comma-separated string whose first field is taken as the school id; a
        // null or empty value leaves schoolId null.
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            String[] split = schoolInfo.split(",");
            schoolId = split[0];
        }
        //获取本周的起止时间
        Date firstDayOfWeek = StringUtil.getFirstDayOfWeek(new Date());
        dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String firstDate = dateFormat.format(firstDayOfWeek);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date lastDayOfWeek = StringUtil.getLastDayOfWeek(new Date());
        String lastDate = dateFormat.format(lastDayOfWeek);
        try {
            // Formatting and re-parsing pins the start to 00:00:00 and the end to 23:59:59 local
            // time, which drops the time of day carried by new Date().
            firstDayTime = format.parse(firstDate + " 00:00:00").getTime();
            lastDayTime = format.parse(lastDate + " 23:59:59").getTime();
            // Must follow the creation of dateFormat, which formatStartDateString uses.
            setStartTimeDate();
            currentWeekOfYear = StringUtil.getWeekOfYear(new Date(firstDayTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void setStartCheckTimeNum() {
        // Shows zero of the required weekly count, for example (0/3) : when getTimesPerWeek is 3;
        // busyTimeParamsBean must not be null.
        mIsCheckTimeNum.setText("(0/" + busyTimeParamsBean.getTimesPerWeek() + ") :");
    }

    private void initFragmentList() {
        fragmentList = new ArrayList<>();

        ClassFormCourseFragment classFormCourseFragment0 = new ClassFormCourseFragment();
        // The five pages cover weeks -1 to +3 around the current one and all share weekList; index
        // 1 is this week, which matches the pager's start page.
        CourseZoneBean courseZoneBean0 = new CourseZoneBean(new ScheduleParamsBean(firstDayTime - weekMill, lastDayTime - weekMill, schoolId), busyTimeParamsBean, ROWCOUNT, weekList);
        classFormCourseFragment0.setRequest(courseZoneBean0);

        ClassFormCourseFragment classFormCourseFragment1 = new ClassFormCourseFragment();
        CourseZoneBean courseZoneBean1 = new CourseZoneBean(new ScheduleParamsBean(firstDayTime, lastDayTime, schoolId), busyTimeParamsBean, ROWCOUNT, weekList);
        classFormCourseFragment1.setRequest(courseZoneBean1);

        ClassFormCourseFragment classFormCourseFragment2 = new ClassFormCourseFragment();
        CourseZoneBean courseZoneBean2 = new CourseZoneBean(new ScheduleParamsBean(firstDayTime + weekMill, lastDayTime + weekMill, schoolId), busyTimeParamsBean, ROWCOUNT, weekList);
        classFormCourseFragment2.setRequest(courseZoneBean2);

        ClassFormCourseFragment classFormCourseFragment3 = new ClassFormCourseFragment();
        CourseZoneBean courseZoneBean3 = new CourseZoneBean(new ScheduleParamsBean(firstDayTime + 2 * weekMill, lastDayTime + 2 * weekMill, schoolId), busyTimeParamsBean, ROWCOUNT, weekList);
        classFormCourseFragment3.setRequest(courseZoneBean3);

        ClassFormCourseFragment classFormCourseFragment4 = new ClassFormCourseFragment();
        CourseZoneBean courseZoneBean4 = new CourseZoneBean(new ScheduleParamsBean(firstDayTime + 3 * weekMill, lastDayTime + 3 * weekMill, schoolId), busyTimeParamsBean, ROWCOUNT, weekList);
        classFormCourseFragment4.setRequest(courseZoneBean4);
        fragmentList.add(classFormCourseFragment0);
        fragmentList.add(classFormCourseFragment1);
        fragmentList.add(classFormCourseFragment2);
        fragmentList.add(classFormCourseFragment3);
        fragmentList.add(classFormCourseFragment4);
        // Posted so it runs after initPageAdapter, which follows in the same task, has set
        // mAdapter; the results of these requests call mAdapter.getItem.
        handler.post(new Runnable() {
            @Override
            public void run() {
                requestOrUpdateDataToUI(true, weekNum, 1);
                requestOrUpdateDataToUI(true, weekNum - 1, 0);
                requestOrUpdateDataToUI(true, weekNum + 1, 2);
            }
        });
    }

    @OnClick({R.id.master_btn_back, R.id.master_btn_img, R.id.class_form_bottom_container, R.id.course_form_btn_finish_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_img:
                //底部弹窗，我的课表
                if (busyTimeParamsBean == null) {
                    // Uses the cached data for the shown week, which is null if that week has not
                    // loaded yet.
                    ScheduleListBean.DataBean dataBean = weekList.get(weekNum);
                    WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                    windowManager.getDefaultDisplay().getWidth();
                    // Half the screen height; it is passed to the dialog and applied again, with
                    // full screen width, to the window's attributes after show().
                    int height = windowManager.getDefaultDisplay().getHeight() / 2;
                    CourseFormDialog courseFormDialog = new CourseFormDialog(this, new BaseBottomDialog.OnClickBottomItemListener() {
                        @Override
                        public void onClickItem(int item) {
                            ToastUtil.shortShow(item + "");
                        }
                    }, dataBean, height);
                    courseFormDialog.show();
                    WindowManager.LayoutParams params = courseFormDialog.getWindow().getAttributes();
                    params.width = getWindowManager().getDefaultDisplay().getWidth();
                    params.height = height;
                    courseFormDialog.getWindow().setAttributes(params);
                }
                break;
            case R.id.class_form_bottom_container:
                // Toggles the sheet: expanded goes to collapsed, and any other state goes to
                // expanded.
                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            case R.id.course_form_btn_finish_select:
                //选择时间完成后，点击完成，回到之前界面加载选择的时间
                btnFinishClickEvent();
                break;
        }
    }

    /**
     * 选择时间完成后，点击完成，回到之前界面加载选择的时间
     *
     */
    private void btnFinishClickEvent() {
        // If nothing is selected, or either list is null, it only shows a toast and keeps the
        // screen open.
        if (selectZone == null || selectZone.size() == 0 || selectZoneStrings == null || selectZoneStrings.size() == 0) {
            ToastUtil.shortShow(getString(R.string.no_select_upclass_time));
        } else {
            // Finishes in either case, but sets RESULT_OK with the selection only when exactly the
            // required number of slots is chosen; otherwise the caller gets the default cancelled
            // result.
            if (zoneSize == busyTimeParamsBean.getTimesPerWeek()) {
                ScheduleTimeBean scheduleTimeBean = new ScheduleTimeBean(selectZone, selectZoneStrings, firstCourseTime);
                Intent intent = new Intent();
                intent.putExtra("scheduleTimeBean", scheduleTimeBean);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    /**
     * Requests or redraws the pages on each side of position, for weeks dateNum - 1 and dateNum +
     * 1. Indices wrap around the list, so position 0 uses 4 as head and position 4 uses 0 as foot.
     */
    private void initHeadTail(int position, int dateNum) {
        int headPos, footPos;
        headPos = position - 1;
        footPos = position + 1;
        if (headPos == -1) {
            headPos = fragmentList.size() - 1;
        }
        if (footPos == fragmentList.size()) {
            footPos = 0;
        }
        requestOrUpdateDataToUI(false, dateNum - 1, headPos);
        requestOrUpdateDataToUI(false, dateNum + 1, footPos);
    }

    private void requestOrUpdateDataToUI(boolean isShow, Integer dateNum, int pos) {
        CourseZoneBean pageParam = getParamRequest(dateNum);
        // weekList caches responses by week offset. A key stored with a null value counts as
        // cached, so the page is cleared and no new request is sent.
        if (weekList.containsKey(dateNum)) {
            ClassFormCourseFragment fragment = mAdapter.getItem(pos);
            if (weekList.get(dateNum) != null) fragment.refreshDataToUI(weekNum == dateNum, pageParam, weekList.get(dateNum), scrollX, scrollY);
            else fragment.clearView();
        } else {
            // In the uncached case the page is blanked first so old data never shows under new
            // dates, and the loading view appears only when the week is the one displayed.
            if (mAdapter != null && mAdapter.getCount() > pos) {
                ClassFormCourseFragment fragment = mAdapter.getItem(pos);
                if (fragment != null) {
                    fragment.clearView();
                }
            }
            if (weekNum == dateNum) {
                startLoadingAnim();
            }
            // Selection mode sends only the start time plus busyTimeParamsBean. Otherwise
            // scheduleType picks the presenter call and id, and any other value, including the -1
            // default, sends nothing.
            if (busyTimeParamsBean != null) {
                mPresneter.onGetBusyTimeList(this, this, isShow, dateNum, pos, "", pageParam.getScheduleParamsBean().getStartTime() + "", busyTimeParamsBean);
            } else {
                switch (scheduleType) {
                    case 1:
                    mPresneter.onGetClassScheduleList(this, this, isShow, dateNum, pos, "", pageParam.getScheduleParamsBean().getStartTime() + "", pageParam.getScheduleParamsBean().getEndTime() + "", classId);
                    break;
                    case 2:
                    mPresneter.onGetClassRoomScheduleList(this, this, isShow, dateNum, pos, "", pageParam.getScheduleParamsBean().getStartTime() + "", pageParam.getScheduleParamsBean().getEndTime() + "", classroomId);
                    break;
                    case 3:
                    mPresneter.onGetStudentScheduleList(this, this, isShow, dateNum, pos, "", pageParam.getScheduleParamsBean().getStartTime() + "", pageParam.getScheduleParamsBean().getEndTime() + "", studentId);
                    break;
                    case 4:
                    mPresneter.onGetTeacherScheduleList(this, this, isShow, dateNum, pos, "", pageParam.getScheduleParamsBean().getStartTime() + "", pageParam.getScheduleParamsBean().getEndTime() + "", teacherId);
                    break;
                    case 5:
                    mPresneter.onGetScheduleList(this, this, isShow, dateNum, pos, "", pageParam.getScheduleParamsBean().getStartTime() + "", pageParam.getScheduleParamsBean().getEndTime() + "");
                    break;
                }
            }
        }
    }

    /**
     * Builds the request for a week offset (the parameter hides the field of the same name). For
     * example, weekNum 2 shifts both bounds by 1,209,600,000 ms and records that week's week of
     * year.
     */
    public CourseZoneBean getParamRequest(int weekNum) {
        long finalStart = firstDayTime + weekMill * weekNum;
        long finalEnd = lastDayTime + weekMill * weekNum;
        int weekOfYear = StringUtil.getWeekOfYear(new Date(finalStart));
        CourseZoneBean courseZoneBean = new CourseZoneBean(new ScheduleParamsBean(finalStart, finalEnd, schoolId), busyTimeParamsBean, ROWCOUNT, weekList);
        courseZoneBean.setWeekOfYear(weekOfYear);
        return courseZoneBean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus stops delivering to this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 根据list数据选择区域的标志时间
     * @param times
     * @return
     */
    private String handleTime(double[] times, String dayOfWeek) {
        String str;
        String[] zoneStrings = new String[POINT_LENGTH + 1];
        double startTime = times[0];
        double endTime = times[1];
        int[] timeZone = new int[POINT_LENGTH + 1];
        // times holds fractional hours. For 8.5 and 10.25, timeZone becomes {8, 10, 30, 15}, and
        // the result is the day label, a line break and 08:30～10:15 followed by a space.
        timeZone[0] = (int) startTime;
        timeZone[1] = (int) endTime;
        // Minutes are the fractional part times 60, rounded, so 8.25 gives 15.
        timeZone[2] = (int) Math.round((startTime - timeZone[0]) * 60);
        timeZone[3] = (int) Math.round((endTime - timeZone[1]) * 60);
        for (int i = 0; i < timeZone.length; i++) {
            zoneStrings[i] = formatTime(timeZone[i]);
        }
        str = dayOfWeek + "\n" + zoneStrings[0] + ":" + zoneStrings[2] + "～" + zoneStrings[1] + ":" + zoneStrings[3] + " ";
        return str;
    }

    private String formatTime(int i) {
        String str;
        // Zero-pads single digits, so 5 becomes 05 while 30 stays 30.
        if (i < 10) {
            str = "0" + i;
        } else {
            str = i + "";
        }
        return str;
    }

    @Override
    public void onGetScheduleListResult(boolean isShow, Integer weekNum, int position, ScheduleListBean resultBean) {
        // Each timetable callback funnels into saveDataAndFullView, so one place holds the cache
        // and error handling.
        saveDataAndFullView(weekNum, position, resultBean);
    }

    @Override
    public void onGetBusyTimeListResult(boolean isShow, Integer weekNum, int position, ScheduleListBean resultBean) {
        switch (resultBean.getResultCode()) {
            case 1:
                // Result code 1 is success. The payload is cached even if it is null, so that week
                // is not requested again, and the page is redrawn only for non-null data;
                // weekScheduleList is not updated on this path.
                weekList.put(weekNum, resultBean.getData());
                ClassFormCourseFragment fragment = mAdapter.getItem(position);
                if (resultBean.getData() != null) fragment.refreshDataToUI(this.weekNum == weekNum, getParamRequest(weekNum), resultBean.getData(), scrollX, scrollY);
                break;
            default:
                // Any other code shows a TipsUtil message and leaves the cache untouched, so a
                // later visit requests the week again.
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onGetStudentScheduleResult(boolean isShow, Integer weekNum, int position, ScheduleListBean scheduleListBean) {
        saveDataAndFullView(weekNum, position, scheduleListBean);
    }

    private void saveDataAndFullView(Integer weekNum, int position, ScheduleListBean scheduleListBean) {
        switch (scheduleListBean.getResultCode()) {
            case 1:
                weekList.put(weekNum, scheduleListBean.getData());
                // Keyed by currentWeekOfYear as it stands when the response arrives.
                weekScheduleList.put(currentWeekOfYear, scheduleListBean.getData());
                ClassFormCourseFragment fragment = mAdapter.getItem(position);
                // this.weekNum == weekNum tells the fragment whether it is the displayed week; the
                // Integer parameter is unboxed for the comparison.
                if (scheduleListBean.getData() != null) fragment.refreshDataToUI(this.weekNum == weekNum, getParamRequest(weekNum), scheduleListBean.getData(), scrollX, scrollY);
                break;
            //教师登录时不显示这个提示
            case 10:
                if (!isTeacherLogin) {
                    ToastUtil.shortShow(TipsUtil.getTipsString(scheduleListBean.getResultCode()));
                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(scheduleListBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onGetClassScheduleResult(boolean isShow, Integer weekNum, int position, ScheduleListBean scheduleListBean) {
        saveDataAndFullView(weekNum, position, scheduleListBean);
    }

    @Override
    public void onGetClassRoomScheduleResult(boolean isShow, Integer weekNum, int position, ScheduleListBean scheduleListBean) {
        saveDataAndFullView(weekNum, position, scheduleListBean);
    }

    @Override
    public void onGetTeacherScheduleResult(boolean isShow, Integer weekNum, int position, ScheduleListBean scheduleListBean) {
        saveDataAndFullView(weekNum, position, scheduleListBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectCourse(TreeMap<Integer, ArrayList<Map<double[], TextView>>> selectCourse) {
        //清空数据
        clearSelectZone();
        Iterator<Map.Entry<Integer, ArrayList<Map<double[], TextView>>>>
                iterator = selectCourse.entrySet().iterator();
        zoneSize = 0;
        boolean isLoop = false;
        Integer daykey = 0;
        // TreeMap iterates day keys in ascending order, so the first key is the earliest chosen
        // day.
        while (iterator.hasNext()) {
            Map.Entry<Integer, ArrayList<Map<double[], TextView>>> entry = iterator.next();
            // Day keys index dayOfWeekList, so they must lie between 0 and 6.
            String dayOfWeek = "每" + dayOfWeekList.get(entry.getKey());
            if (!isLoop) {
                daykey = entry.getKey();
                // For example, weekNum 1 and day key 2 give firstDayTime plus seven days plus two
                // days.
                firstCourseTime = firstDayTime + weekMill * weekNum + daykey * DAY_MILL;
            }
            isLoop = true;
            ArrayList<Map<double[], TextView>> zoneOfDay = entry.getValue();
            // zoneSize counts the entries of each day's list, while every range key in those
            // entries' maps goes into both selectZone and the strings.
            zoneSize += entry.getValue().size();
            ArrayList<double[]> selectZoneOfDay = new ArrayList<>();
            for (int i = 0; i < zoneOfDay.size(); i++) {
                Map<double[], TextView> textViewMap = zoneOfDay.get(i);
                Iterator<Map.Entry<double[], TextView>>
                        zoneOfDayIterator = textViewMap.entrySet().iterator();
                while (zoneOfDayIterator.hasNext()) {
                    Map.Entry<double[], TextView> zoneOfDayEntry = zoneOfDayIterator.next();
                    double[] times = zoneOfDayEntry.getKey();
                    selectZoneOfDay.add(zoneOfDayEntry.getKey());
                    selectZoneStrings.add(handleTime(times, dayOfWeek));
                }
            }
            selectZone.put(entry.getKey(), selectZoneOfDay);
        }
        mBottomGridAdapter.updateList(selectZoneStrings);
        long firstDate = firstDayTime + weekMill * weekNum + DAY_MILL * daykey;
        // With no selection, the start label falls back to startDateMin; otherwise it shows the
        // earliest chosen day.
        if (zoneSize == 0) {
            formatStartDateString(startDateMin);
        } else {
            formatStartDateString(firstDate);
        }
        mIsCheckTimeNum.setText("(" + zoneSize + "/" + busyTimeParamsBean.getTimesPerWeek() + ") :");
        setBtnFinishEnable();
        // Expands the sheet automatically when the count reaches the required number.
        if (zoneSize == busyTimeParamsBean.getTimesPerWeek()) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showExpand(ShowCourseFormDialogEvent event) {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void clearSelectZone() {
        // Clears the existing collections instead of replacing them; selectZoneStrings is null
        // outside selection mode, and both are null before initUIData runs.
        if (selectZoneStrings != null && selectZoneStrings.size() != 0) {
            selectZoneStrings.clear();
        }
        if (selectZone != null) {
            selectZone.clear();
        }
    }

    private void setBtnFinishEnable() {
        // Enabled only on an exact match: with 3 required, 2 or 4 selections leave the button
        // disabled and grey.
        if (zoneSize == busyTimeParamsBean.getTimesPerWeek()) {
            mBtnFinish.setEnabled(true);
            mBtnFinish.setTextColor(getResources().getColor(R.color.white));
            mBtnFinish.setBackgroundResource(R.drawable.main_btn_background);
        } else {
            mBtnFinish.setTextColor(getResources().getColor(R.color.font_black_gray));
            mBtnFinish.setBackgroundResource(R.drawable.clickable_false_round_bg);
            mBtnFinish.setEnabled(false);
        }
    }

    public void formatStartDateString(long formatMin) {
        Date currentStartDate = new Date(formatMin);
        // The label is the formatted date, the WEEKENDS day name and a suffix. WEEKENDS is indexed
        // by getWeekOfDate minus one, so that call must return 1 to 7; the text is also kept in
        // startDateMinString.
        startDateMinString = dateFormat.format(currentStartDate) + " " + WEEKENDS[StringUtil.getWeekOfDate(currentStartDate) - 1] + "开始";
        mStartTimeDateTxt.setText(startDateMinString);
    }

    public void setScrollXY(int scrollX, int scrollY) {
        // Stores a page's scroll offsets for later refreshDataToUI calls and pushes them to the
        // neighbouring pages right away. With mCurrentPagePosition between 1 and 3, the two
        // indices are the pages on either side.
        this.scrollX = scrollX;
        this.scrollY = scrollY;
        ClassFormCourseFragment fragmentNext = mAdapter.getItem((mCurrentPagePosition + 1) % mAdapter.getCount());
        if (fragmentNext != null) fragmentNext.setScrollSY(scrollX, scrollY);
        ClassFormCourseFragment fragmentPrev = mAdapter.getItem((mCurrentPagePosition - 1) % mAdapter.getCount());
        if (fragmentPrev != null) fragmentPrev.setScrollSY(scrollX, scrollY);
    }

    private int dayOfWeek;

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }
}
