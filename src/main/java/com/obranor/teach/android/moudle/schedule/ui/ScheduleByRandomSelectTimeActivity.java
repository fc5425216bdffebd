/*
 * Lets the user pick lesson time slots on a week-by-week timetable and hands them back to the
 * caller as a ScheduleTimeBean. A five-page ViewPager shows one week per fragment; weekNum counts
 * weeks from the passed-in start time, pages 1 to 3 are the live ones, and swiping onto page 0 or
 * 4 jumps back to 3 or 1 so paging never runs out. Busy-time data for each week comes from
 * AdjustPresenterImpl and is cached in weekList by week offset; onBusyTimeListResult draws it only
 * if its page still shows that week. Selections arrive through an EventBus subscription, fill the
 * bottom-sheet grid and counter, and enable the finish button once they reach the lesson count.
 */
package com.obranor.teach.android.moudle.schedule.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.KeyEvent;
import android.view.View;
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
import com.obranor.teach.android.app.App;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.BusyTimeParamsBean;
import com.obranor.teach.android.bean.CourseZoneBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.ScheduleListBean;
import com.obranor.teach.android.bean.ScheduleParamsBean;
import com.obranor.teach.android.bean.ScheduleTimeBean;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.ShowScheduleBottomSheetEvent;
import com.obranor.teach.android.moudle.adjust.presenter.impl.AdjustPresenterImpl;
import com.obranor.teach.android.moudle.adjust.view.IAdjustView;
import com.obranor.teach.android.moudle.course.adapter.TimeSelectGridAdapter;
import com.obranor.teach.android.moudle.schedule.adapter.ScheduleByRandomSelectTimePageAdapter;
import com.obranor.teach.android.moudle.schedule.logic.ScheduleSelectTimeLogic;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.CustomGridView;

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

public class ScheduleByRandomSelectTimeActivity extends BaseActivity implements IAdjustView {

    /**
     * Passed unchanged into every CourseZoneBean built here, together with busyTimeParamsBean and
     * the shared weekList cache.
     */
    private static final int ROWCOUNT = 13;


    private static final String[] WEEKENDS = new String[]{
            "周一", "周二", "周三", "周四",
            "周五", "周六", "周日"
    };
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.master_btn_img)
    ImageButton mBtnImg;

    /**
     * Offset in weeks of the shown week from firstDayTime; 0 is the starting week, and
     * getParamRequest multiplies it by weekMill to get that week's range.
     */
    private int weekNum = 0;
    /**
     * One week in milliseconds, 604,800,000; the product still fits in int before it is widened to
     * long.
     */
    private long weekMill = 7 * 24 * 60 * 60 * 1000;
    private boolean mIsChanged = false; //标记左右滑动引起位置改变后是否需要重新绘制

    /**
     * Pager index of the shown week. onPageSelected keeps it between 1 and 3, and the start value
     * 1 matches the fragment built for firstDayTime.
     */
    private int mCurrentPagePosition = 1;
    private BottomSheetBehavior behavior;
    private List<ScheduleByRandomSelectTimeFragment> fragmentList;
    private ScheduleByRandomSelectTimePageAdapter mAdapter;
    @Bind(R.id.class_form_viewpager)
    ViewPager classFormViewpager;
    @Bind(R.id.course_form_is_check_time_num)
    TextView mIsCheckTimeNum;
    @Bind(R.id.course_form_btn_finish_select)
    TextView mBtnFinish;
    //BottomSheet的GridView数据
    private List<String> selectZoneStrings;
    /**
     * Column-to-time-ranges map, rebuilt from scratch by each getSelectCourse event; finishing
     * requires it to be non-empty.
     */
    private TreeMap<Integer, ArrayList<double[]>> selectZone;
    /**
     * Selections of all weeks, keyed by week start milliseconds and then by column; it starts from
     * the intent's bean and is written back to that bean on each event.
     */
    private TreeMap<Long, TreeMap<Integer, ArrayList<double[]>>> weekSelectZone;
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
    @Bind(R.id.loading_view)
    View mLoadingView;
    @Bind(R.id.class_form_bottom_sheet)
    NestedScrollView nestedScrollView;
    @Bind(R.id.course_form_bottom_gridview)
    CustomGridView mBottomGridView;
    private TimeSelectGridAdapter mBottomGridAdapter;
    private int marginLine;
    @Bind(R.id.class_form_content_container)
    LinearLayout mContentContaienr;
    @Bind(R.id.class_form_content_child_container)
    RelativeLayout mContentChildContainer;
    @Bind(R.id.translant_view)
    View mTransView;

    private int scrollX;
    private int scrollY;
    private int dayOfWeek;

    private int zoneSize = 0; //当前已选中的数量
    private ProgressHelper mProgressHelper;

    private AdjustPresenterImpl mPresenter;
    private Long firstDayTime;
    private Long lastDayTime;

    private List<String> dayOfWeekList;


    /**
     * Cache of busy-time data keyed by week offset. A key with a null value means the fetch
     * succeeded with no data, which requestOrUpdateDataToUI draws as an empty page instead of
     * fetching again. The same map is handed to every CourseZoneBean.
     */
    private TreeMap<Integer, ScheduleListBean.DataBean> weekList = new TreeMap<>();

    private boolean isLoading = false;

    private long startDateMin;
    private BusyTimeParamsBean busyTimeParamsBean;
    private String titleName;
    private String schoolId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_class_form);

        EventBus.getDefault().register(this);
        mProgressHelper = new ProgressHelper(this);
        mProgressHelper.setProgressWheel(mLoadingImage);

        mPresenter = new AdjustPresenterImpl(this);
        // initParams runs first so the intent values are in place. init only queues the rest of
        // setup, while initBottomSheetListener sets behavior at once for the overlay and back-key
        // handlers.
        initParams();
        init();
        initBottomSheetListener();
        // A tap on the dimming overlay collapses the bottom sheet; the overlay is shown and hidden
        // by the slide callback in initBottomSheetListener.
        mTransView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    private void initParams() {
        //获取intent传递的参数
        busyTimeParamsBean = (BusyTimeParamsBean) getIntent().getSerializableExtra("busyTimeBean");
        // Missing extras default to 0, which initUIData treats as no range and replaces with the
        // current week.
        firstDayTime = getIntent().getLongExtra("scheduleStartTime", 0);
        lastDayTime = getIntent().getLongExtra("scheduleEndTime", 0);
        // The intent must carry busyTimeBean, because its earlier week selections are read here at
        // once.
        weekSelectZone = busyTimeParamsBean.getWeekSelectZone();
        titleName = getIntent().getStringExtra("name");
    }

    private void initBottomSheetListener() {
        behavior = BottomSheetBehavior.from(nestedScrollView);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // An offset of 0 means the sheet is fully collapsed, so the overlay is hidden; any
                // other position shows it to catch taps outside the sheet.
                if (slideOffset == 0) {
                    mTransView.setVisibility(View.GONE);
                } else {
                    mTransView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        // Back collapses an expanded sheet first and otherwise closes the screen. Both branches
        // return false rather than the superclass result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            b = false;
            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                finish();
            }
        } else {
            b = super.onKeyDown(keyCode, event);
        }

        return b;
    }


    private void init() {
        // Setup runs from the decor view's queue and then after a further 500 ms delay. Inside,
        // the order matters: initUIData fills firstDayTime and schoolId, which initFragmentList
        // needs, and initPageAdapter creates mAdapter, which the requests queued by
        // initFragmentList read.
        startLoadingAnim();
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initUIData();
                        initFragmentList();
                        initPageAdapter();
                    }
                }, 500);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        // On a DisconnectEvent the course view is swapped for the empty view, and a reload button
        // is offered.
        stopLoadingAnim();
        mCourseDataContentView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mContentTextView.setText(getString(R.string.course_loading_failed_text));
        mRefreshBtn.setVisibility(View.VISIBLE);
        mRefreshBtn.setText(getString(R.string.reload_course_text));
        mRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 重新加载
                 */
                startLoadingAnim();
                mCourseDataContentView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                mRefreshBtn.setVisibility(View.GONE);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reload requests the pager's current item and the pages on either side,
                        // at week offsets weekNum, weekNum - 1 and weekNum + 1.
                        requestOrUpdateDataToUI(true, weekNum, classFormViewpager.getCurrentItem());
                        requestOrUpdateDataToUI(true, weekNum - 1, classFormViewpager.getCurrentItem() - 1);
                        requestOrUpdateDataToUI(true, weekNum + 1, classFormViewpager.getCurrentItem() + 1);
                    }
                });
            }
        });
    }

    public void startLoadingAnim() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The null check skips the work once the views are unbound. isLoading keeps
                // repeated starts from redoing the switch, and mBtnImg stays hidden while loading.
                if (mLoadingImage != null) {
                    if (!isLoading) {
                        mBtnImg.setVisibility(View.GONE);
                        isLoading = true;
                        mLoadingView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public void stopLoadingAnim() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Stop has no isLoading guard, so while the views are bound it resets the flag and
                // shows mBtnImg again whatever the current state.
                if (mLoadingImage != null) {
                    mBtnImg.setVisibility(View.VISIBLE);
                    isLoading = false;
                    mLoadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initPageAdapter() {
        mAdapter = new ScheduleByRandomSelectTimePageAdapter(getSupportFragmentManager(), fragmentList);
        if (classFormViewpager != null) {
            classFormViewpager.setAdapter(mAdapter);
            // A limit of 3 keeps all five fragments alive from any of pages 1 to 3, so the jumps
            // from 4 to 1 and from 0 to 3 reuse existing fragments.
            classFormViewpager.setOffscreenPageLimit(3);
            classFormViewpager.setCurrentItem(mCurrentPagePosition, false);
            classFormViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int pPosition) {
                    mIsChanged = true;
                    // Example: at page 3 with weekNum 2, swiping to page 4 makes weekNum 3 and
                    // sets mCurrentPagePosition to 1, whose fragment gets week 3 once scrolling
                    // stops. Swiping from page 1 to 0 likewise maps to 3 with weekNum one lower.
                    if (mCurrentPagePosition < pPosition) {
                        weekNum++;
                    } else if (mCurrentPagePosition > pPosition) {
                        weekNum--;
                    }

                    if (pPosition > 3) {
                        mCurrentPagePosition = 1;
                    } else if (pPosition < 1) {
                        mCurrentPagePosition = 3;
                    } else {
                        mCurrentPagePosition = pPosition;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    //ViewPager停止滑动后再刷新页面
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        if (mIsChanged) {
                            mIsChanged = false;
                            // Neighbours are refreshed or requested first, then the current week
                            // is drawn and its fragment given the new request. Last, the pager
                            // jumps without animation to mCurrentPagePosition, which differs from
                            // the selected page only after a wrap.
                            initHeadTail(mCurrentPagePosition, weekNum);

                            //加载数据
                            requestOrUpdateDataToUI(true, weekNum, mCurrentPagePosition);
                            ScheduleByRandomSelectTimeFragment fragment = mAdapter.getItem(mCurrentPagePosition);
                            fragment.setRequest(getParamRequest(weekNum));

                            //获取当前所在周
                            long currentMinute = firstDayTime + weekMill * weekNum;
                            currentWeekOfYear = StringUtil.getWeekOfYear(new Date(currentMinute));
                            classFormViewpager.setCurrentItem(mCurrentPagePosition, false);
                        }
                    }
                }
            });
        }
    }

    private void initUIData() {
        // Without busyTimeParamsBean the bottom sheet is hidden and no grid adapter or counter is
        // set up.
        if (busyTimeParamsBean != null) {
            if (mTitle != null)
                mTitle.setText(getString(R.string.select_up_class_time));
            if (mBtnImg != null)
                mBtnImg.setVisibility(View.GONE);
            if (nestedScrollView != null) {
                nestedScrollView.setVisibility(View.VISIBLE);
            }
            setStartCheckTimeNum();
            selectZoneStrings = new ArrayList<>();
            mBottomGridAdapter = new TimeSelectGridAdapter(ScheduleByRandomSelectTimeActivity.this, selectZoneStrings);
            if (mBottomGridView != null) {
                mBottomGridView.setAdapter(mBottomGridAdapter);
                mBottomGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            }
            if (mContentChildContainer != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContentChildContainer.getLayoutParams();
                // The bottom margin of the DIMEN_50dp size is set only in selection mode, where
                // the bottom sheet is visible.
                layoutParams.bottomMargin = App.getInstance().getResources().getDimensionPixelSize(R.dimen.DIMEN_50dp);
                mContentChildContainer.setLayoutParams(layoutParams);
            }
        } else {
            if (nestedScrollView != null)
                nestedScrollView.setVisibility(View.GONE);
        }
        if (mBtnBack != null) {
            mBtnBack.setVisibility(View.VISIBLE);
        }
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
        // The stored school info is comma-separated and its first part becomes schoolId. With
        // nothing stored, schoolId stays null and is still passed into each ScheduleParamsBean.
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            String[] split = schoolInfo.split(",");
            schoolId = split[0];
        }
        // MM/dd is the format of the dates in the bottom-sheet labels built by getSelectCourse.
        selectZoneDateFormat = new SimpleDateFormat("MM/dd");

        //计算当前时间所在周的起始时间和结束时间
        if (firstDayTime == null || firstDayTime == 0 || lastDayTime == null || lastDayTime == 0) {
            // If either bound is missing, both are recomputed for the week containing today
            // through ScheduleSelectTimeLogic.
            Date currentDate = new Date();
            dealTimeMill(currentDate);
        }
        currentWeekOfYear = StringUtil.getWeekOfYear(new Date(firstDayTime));
    }

    /**
     * 处理当前的时间，获取当前时间的当前星期的周一和周日的时间毫秒值
     *
     * @param currentDate
     */
    private void dealTimeMill(Date currentDate) {
        long[] firstAndEndDayOfWeeksMill = ScheduleSelectTimeLogic.getFirstAndEndDayOfWeeksMill(currentDate);
        assert firstAndEndDayOfWeeksMill != null;
        firstDayTime = firstAndEndDayOfWeeksMill[0];
        lastDayTime = firstAndEndDayOfWeeksMill[1];
    }

    private void setStartCheckTimeNum() {
        if (mIsCheckTimeNum != null) {
            // Shows the count as （selected/required） with full-width parentheses; getSelectCourse
            // later rewrites it in the same form.
            mIsCheckTimeNum.setText("（" + 0 + "/" + busyTimeParamsBean.getLessonCount() + "）");
        }
    }

    /**
     * 初始化各周对应的页面
     */
    private void initFragmentList() {
        fragmentList = new ArrayList<>();

        // Page index i starts at week offset i - 1, so index 1 holds firstDayTime. Example: index
        // 0 covers firstDayTime - 604,800,000 to lastDayTime - 604,800,000, and index 4 starts
        // three weeks after firstDayTime.
        ScheduleByRandomSelectTimeFragment scheduleByRandomSelectTimeFragmentPervious2 = new ScheduleByRandomSelectTimeFragment();
        CourseZoneBean paramsPervious2 = new CourseZoneBean(new ScheduleParamsBean(firstDayTime - weekMill, lastDayTime - weekMill, schoolId), busyTimeParamsBean, ROWCOUNT, weekList);
        scheduleByRandomSelectTimeFragmentPervious2.setRequest(paramsPervious2);

        ScheduleByRandomSelectTimeFragment scheduleByRandomSelectTimeFragmentPervious1 = new ScheduleByRandomSelectTimeFragment();
        CourseZoneBean paramsPervious1 = new CourseZoneBean(new ScheduleParamsBean(firstDayTime, lastDayTime, schoolId), busyTimeParamsBean, ROWCOUNT, weekList);
        scheduleByRandomSelectTimeFragmentPervious1.setRequest(paramsPervious1);

        ScheduleByRandomSelectTimeFragment scheduleByRandomSelectTimeFragmentCurrent = new ScheduleByRandomSelectTimeFragment();
        CourseZoneBean paramsCurrent = new CourseZoneBean(new ScheduleParamsBean(firstDayTime + weekMill, lastDayTime + weekMill, schoolId), busyTimeParamsBean, ROWCOUNT, weekList);
        scheduleByRandomSelectTimeFragmentCurrent.setRequest(paramsCurrent);

        ScheduleByRandomSelectTimeFragment scheduleByRandomSelectTimeFragmentNext1 = new ScheduleByRandomSelectTimeFragment();
        CourseZoneBean paramsNext1 = new CourseZoneBean(new ScheduleParamsBean(firstDayTime + 2 * weekMill, lastDayTime + 2 * weekMill, schoolId), busyTimeParamsBean, ROWCOUNT, weekList);
        scheduleByRandomSelectTimeFragmentNext1.setRequest(paramsNext1);

        ScheduleByRandomSelectTimeFragment scheduleByRandomSelectTimeFragmentNext2 = new ScheduleByRandomSelectTimeFragment();
        CourseZoneBean paramsNext2 = new CourseZoneBean(new ScheduleParamsBean(firstDayTime + 3 * weekMill, lastDayTime + 3 * weekMill, schoolId), busyTimeParamsBean, ROWCOUNT, weekList);
        scheduleByRandomSelectTimeFragmentNext2.setRequest(paramsNext2);

        //共5项
        fragmentList.add(scheduleByRandomSelectTimeFragmentPervious2);
        fragmentList.add(scheduleByRandomSelectTimeFragmentPervious1);
        fragmentList.add(scheduleByRandomSelectTimeFragmentCurrent);
        fragmentList.add(scheduleByRandomSelectTimeFragmentNext1);
        fragmentList.add(scheduleByRandomSelectTimeFragmentNext2);


        // Queued on the handler, so it runs after the current setup runnable finishes, by which
        // time initPageAdapter has created mAdapter. It loads week offsets 0, -1 and +1 into pages
        // 1, 0 and 2.
        handler.post(new Runnable() {
            @Override
            public void run() {
                requestOrUpdateDataToUI(true, weekNum, 1);
                requestOrUpdateDataToUI(true, weekNum - 1, 0);
                requestOrUpdateDataToUI(true, weekNum + 1, 2);
            }
        });
    }


    @OnClick({R.id.master_btn_back, R.id.class_form_bottom_container, R.id.course_form_btn_finish_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            // The bottom bar toggles the sheet between expanded and collapsed.
            case R.id.class_form_bottom_container:
                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            case R.id.course_form_btn_finish_select:
                btnFinishClickEvent();
                break;
        }
    }

    private void btnFinishClickEvent() {
        // An empty selection only shows a toast and keeps the screen open. Otherwise the screen
        // closes, but a result is set only when the count equals the lesson count, so a partial
        // selection returns without data.
        if (selectZone == null || selectZone.size() == 0 || selectZoneStrings == null || selectZoneStrings.size() == 0) {
            ToastUtil.shortShow(getString(R.string.no_select_upclass_time));
        } else {
            if (zoneSize == busyTimeParamsBean.getLessonCount()) {
                ScheduleTimeBean scheduleTimeBean = new ScheduleTimeBean(weekSelectZone,
                        busyTimeParamsBean.getLessonCount(), selectZone, selectZoneStrings, firstCourseTime);
                Intent intent = new Intent();
                intent.putExtra("scheduleTimeBean", scheduleTimeBean);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    private void initHeadTail(int position, int dateNum) {
        // Wraps -1 to the last index and the list size to 0. With mCurrentPagePosition kept in
        // 1..3, the neighbours fall on pages 0 to 4, and these neighbour requests pass isShow
        // false.
        int prevPos = position - 1;
        int nextPos = position + 1;

        if (prevPos == -1) {
            prevPos = fragmentList.size() - 1;
        }

        if (nextPos == fragmentList.size()) {
            nextPos = 0;
        }
        //刷新前后相邻的两页
        requestOrUpdateDataToUI(false, dateNum - 1, prevPos);
        requestOrUpdateDataToUI(false, dateNum + 1, nextPos);
    }

    private void requestOrUpdateDataToUI(boolean isShow, Integer dateNum, int pos) {
        CourseZoneBean pageParam = getParamRequest(dateNum);
        // Cache hit: the cached week is drawn, or the page is cleared when the fetch had no data;
        // the first argument tells the fragment whether this is the shown week.
        if (weekList.containsKey(dateNum)) { //数据存在,用已缓存的数据绘制UI
            ScheduleByRandomSelectTimeFragment fragment = mAdapter.getItem(pos);
            if (weekList.get(dateNum) != null) {
                fragment.refreshDataToUI((weekNum == dateNum), pageParam, weekList.get(dateNum), scrollX, scrollY);
            } else {
                fragment.clearView();
            }
        } else { //数据不存在, 先去请求数据, 同时请求数据前清空UI
            // mAdapter may still be null here and pos may lie outside the adapter, so both are
            // checked before clearing.
            if (mAdapter != null) {
                if (mAdapter.getCount() > pos) {
                    ScheduleByRandomSelectTimeFragment fragment = mAdapter.getItem(pos);
                    if (fragment != null) {
                        fragment.clearView(); //请求数据前为避免当前UI的错误数据影响判断, 均清空数据
                    }
                }
            }
            // Only the shown week starts the loading view; neighbour weeks load without it.
            if (weekNum == dateNum) {
                startLoadingAnim();
            }

            if (busyTimeParamsBean != null) {
                // The week offset and page index go along with the request so onBusyTimeListResult
                // can tell which page the answer belongs to.
                mPresenter.onGetBusyTimeList(this, this, isShow, dateNum, pos, "", pageParam.getScheduleParamsBean().getStartTime() + "", busyTimeParamsBean);
            }
        }
    }

    private SimpleDateFormat selectZoneDateFormat;
    /**
     * Start of the first selected day, set by getSelectCourse and returned inside the
     * ScheduleTimeBean.
     */
    private long firstCourseTime;
    private int currentWeekOfYear;

    public CourseZoneBean getParamRequest(int weekNum) {
        // Example: weekNum -1 moves both firstDayTime and lastDayTime back by 604,800,000 ms;
        // weekNum 0 returns the starting week unchanged.
        long finalStart = firstDayTime + weekMill * weekNum;
        long finalEnd = lastDayTime + weekMill * weekNum;
        //获取当前所在周
        int weekOfYear = StringUtil.getWeekOfYear(new Date(finalStart));
        CourseZoneBean courseZoneBean = new CourseZoneBean(new ScheduleParamsBean(finalStart, finalEnd, schoolId),
                busyTimeParamsBean, ROWCOUNT, weekList);
        courseZoneBean.setWeekOfYear(weekOfYear);
        return courseZoneBean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBusyTimeListResult(boolean isShow, Integer weekNum, int position, ScheduleListBean resultBean) {
        // A non-success code only shows a tip and leaves weekList without the key, so the week is
        // requested again the next time it is needed.
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                // Success is cached even when data is null, which marks the week as fetched and
                // empty.
                weekList.put(weekNum, resultBean.getData());
                ScheduleByRandomSelectTimeFragment fragment = mAdapter.getItem(position);
                // Draws only if the answer's offset from the shown week equals its page's offset
                // from the shown page. Example: with week 6 shown on page 1 after a wrap, a late
                // answer for week 6 on page 4 gives 0 against 3, so it is only cached.
                if (resultBean.getData() != null && weekNum - this.weekNum == position - mCurrentPagePosition) {
                    fragment.refreshDataToUI((this.weekNum == weekNum), getParamRequest(weekNum), resultBean.getData(), scrollX, scrollY);
                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onSaveAdjust(ResultBean saveResultBean) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectCourse(TreeMap<Long, TreeMap<Integer, ArrayList<double[]>>> allWeekSelectZone) {
        clearSelectZone();
        Iterator<Map.Entry<Long, TreeMap<Integer, ArrayList<double[]>>>> entryIterator = allWeekSelectZone.entrySet().iterator();
        zoneSize = 0;
        boolean isLoop = false;
        Integer dayKey = 0;
        while (entryIterator.hasNext()) {
            Map.Entry<Long, TreeMap<Integer, ArrayList<double[]>>> entry = entryIterator.next();
            Long currentWeekStartMill = entry.getKey();
            TreeMap<Integer, ArrayList<double[]>> weekSelectZoneMap = entry.getValue();
            Iterator<Map.Entry<Integer, ArrayList<double[]>>> daySelectZoneMapIterator = weekSelectZoneMap.entrySet().iterator();
            while (daySelectZoneMapIterator.hasNext()) {
                Map.Entry<Integer, ArrayList<double[]>> daySelectZoneMap = daySelectZoneMapIterator.next();
                Integer column = daySelectZoneMap.getKey();
                // Only the first column of the first entry sets firstCourseTime. Example: column 2
                // gives that entry's week start + 172,800,000. The L suffix
                // keeps the day length in long.
                if (!isLoop) {
                    dayKey = column;
                    firstCourseTime = currentWeekStartMill + dayKey * (24 * 3600 * 1000L);
                }
                isLoop = true;
                ArrayList<double[]> dayZoneList = daySelectZoneMap.getValue();
                // zoneSize counts time ranges, not days: two ranges on one day add 2.
                zoneSize = zoneSize + dayZoneList.size();
                for (int i = 0; i < dayZoneList.size(); i++) {
                    double[] currentDayZone = dayZoneList.get(i);
                    // The label date uses the entry's own week start, like firstCourseTime.
                    long currentDayMill = currentWeekStartMill + column * (24 * 3600 * 1000L);
                    String dayOfWeek = selectZoneDateFormat.format(new Date(currentDayMill));
                    selectZoneStrings.add(ObranorUtil.handleTime(currentDayZone, dayOfWeek));
                }
                selectZone.put(column, dayZoneList);
            }
            if (weekSelectZone == null) {
                weekSelectZone = new TreeMap<>();
            }
            weekSelectZone.put(currentWeekStartMill, weekSelectZoneMap);
            busyTimeParamsBean.setWeekSelectZone(weekSelectZone);
        }
        // The label list was refilled in place and is passed to the adapter again. The counter,
        // the shown page's selected size and the finish button then follow the new total.
        mBottomGridAdapter.updateList(selectZoneStrings);
        mIsCheckTimeNum.setText("（" + zoneSize + "/" + busyTimeParamsBean.getLessonCount() + "）");
        fragmentList.get(mCurrentPagePosition).setSelectSize(zoneSize);
        setBtnFinishEnable();
        // Reaching the lesson count opens the sheet so the finished selection is shown.
        if (zoneSize == busyTimeParamsBean.getLessonCount()) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showExpand(ShowScheduleBottomSheetEvent event) {
        // Any ShowScheduleBottomSheetEvent opens the sheet, whatever its current state.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    // 清空已选的时间段
    private void clearSelectZone() {
        if (selectZoneStrings != null && selectZoneStrings.size() != 0)
            selectZoneStrings.clear();
        if (selectZone != null)
            selectZone.clear();
    }

    /**
     * 设置底部完成按钮是否可点
     */
    private void setBtnFinishEnable() {
        // The button is styled as enabled only when zoneSize equals the lesson count exactly;
        // fewer or more ranges both disable it.
        if (zoneSize == busyTimeParamsBean.getLessonCount()) {
            mBtnFinish.setEnabled(true);
            mBtnFinish.setTextColor(getResources().getColor(R.color.white));
            mBtnFinish.setBackgroundResource(R.drawable.main_btn_background);
        } else {
            mBtnFinish.setTextColor(getResources().getColor(R.color.font_black_gray));
            mBtnFinish.setBackgroundResource(R.drawable.clickable_false_round_bg);
            mBtnFinish.setEnabled(false);
        }
    }

    public void setScrollXY(int scrollX, int scrollY) {
        // Stored so that later refreshDataToUI calls draw pages at this scroll position. The
        // adjacent pages are also moved right away so a swipe shows them aligned.
        this.scrollX = scrollX;
        this.scrollY = scrollY;

        //同步相邻页面的滚动位置
        ScheduleByRandomSelectTimeFragment fragmentNext = mAdapter.getItem((mCurrentPagePosition + 1) % mAdapter.getCount());
        if (fragmentNext != null) {
            fragmentNext.setScrollSY(scrollX, scrollY);
        }
        ScheduleByRandomSelectTimeFragment fragmentPri = mAdapter.getItem((mCurrentPagePosition - 1) % mAdapter.getCount());
        if (fragmentPri != null) {
            fragmentPri.setScrollSY(scrollX, scrollY);
        }
    }

    public void setDayOfWeek(int dayOfWeek) {
        // The field is only stored here and read back by getDayOfWeek; no other code in this class
        // reads it.
        this.dayOfWeek = dayOfWeek;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

}
