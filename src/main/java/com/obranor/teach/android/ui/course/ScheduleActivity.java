/*
 * Shows a week-by-week schedule in a five-page ViewPager whose pages 1 to 3 act as a loop. Swiping
 * onto a page counts as one week forward or back. Once scrolling stops, the pager jumps to the
 * matching inner page and refreshes that fragment for the new week. weekNum holds the offset from
 * the current week, and firstDayTime and lastDayTime hold this week's bounds; getParamRequest,
 * getStartTime and getEndTime derive the requested week from them. Fragments call back into the
 * activity to store loaded week data in weekList, to share their scroll position with neighbouring
 * pages, and to show or hide the loading overlay.
 */
package com.obranor.teach.android.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.ProgressHelper;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.obranor.teach.android.R;
import com.obranor.teach.android.adapter.SchedulePageAdapter;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.BusyTimeParamsBean;
import com.obranor.teach.android.bean.CourseZoneBean;
import com.obranor.teach.android.bean.ScheduleListBean;
import com.obranor.teach.android.bean.ScheduleParamsBean;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class ScheduleActivity extends BaseActivity {
    /**
     * Page the pager starts on. Pages 1 to POINT_LENGTH are the inner pages of the loop, and pages
     * 0 and 4 are edges that the listener wraps away from.
     */
    private static final int FIRST_ITEM_INDEX = 1;
    /**
     * Last scroll position reported through setScrollXY, which is handed to the fragment refreshed
     * after a page change.
     */
    private int scrollX;
    private int scrollY;
    /**
     * 7 * 24 * 60 * 60 * 1000 is 604,800,000, which fits in an int, so the int product does not
     * overflow before it widens to long.
     */
    private static final long WEEK_MILL = 7 * 24 * 60 * 60 * 1000;
    private static final long DAY_MILL = 24 * 60 * 60 * 1000;
    @Bind(R.id.class_form_viewpager)
    ViewPager classFormViewpager;
    @Bind(R.id.loading_image)
    ProgressWheel mLoadingImage;
    @Bind(R.id.course_form_start_time_date)
    TextView mStartTimeDateTxt;

    /**
     * Set when a page is selected and cleared when the pager goes idle, so the refresh in
     * onPageScrollStateChanged runs once per completed swipe.
     */
    private boolean mIsChanged;
    /**
     * Highest inner page index. Pages above it wrap to 1, and pages below 1 wrap to it.
     */
    private static final int POINT_LENGTH = 3;
    /**
     * Local midnight at the start of the current week and 23:59:59 on its last day, both in epoch
     * ms. Both stay 0 if parsing fails in initTimeData.
     */
    private long firstDayTime;
    private long lastDayTime;
    /**
     * Stays within 1..POINT_LENGTH, because onPageSelected only assigns 1, POINT_LENGTH or a
     * position in that range. This keeps the neighbour indexes in setScrollXY and clearPrevView
     * within the five pages.
     */
    private int mCurrentPagePosition = FIRST_ITEM_INDEX;
    private String startDateMinString;
    private SchedulePageAdapter mAdapter;
    private List<ScheduleFragment> fragmentList;
    @Bind(R.id.loading_view)
    View mLoadingView;

    private BusyTimeParamsBean busyTimeParamsBean;
    @Bind(R.id.master_btn_back)
    ImageView mMasterBtnBack;
    @Bind(R.id.master_title)
    TextView mMasterTitle;

    @Bind(R.id.master_btn_img)
    ImageButton mMasterMenu;
    private String titleName;

    private ProgressHelper mProgressHelper;
    /**
     * Offset in weeks from the current week: 0 is this week and -1 is last week.
     */
    private int weekNum = 0;
    //向后面的fragment跳转，数量+1；向前面数量-1，星期同样+1 -1；
    //所以Fragment的第一个传入的位置参数应该为1
    private TreeMap<Integer, ScheduleListBean.DataBean> weekList = new TreeMap<>();
    private int currentWeekOfYear;
    private SimpleDateFormat dateFormat;
    private int dayOfWeek;
    /**
     * Guards startLoadingAnim, so repeated calls while the overlay is shown do nothing.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_form);
       // Binding must come before the progress helper and title setup below, because both read
       // bound fields.
       ButterKnife.bind(this);
        mProgressHelper = new ProgressHelper(this);
        mProgressHelper.setProgressWheel(mLoadingImage);
        // Both extras are null when the screen is started through openScheduleIntent, which adds
        // none; in that case the title keeps its layout text.
        busyTimeParamsBean = (BusyTimeParamsBean) getIntent().getSerializableExtra("busyTimeBean");
        titleName =getIntent().getStringExtra("name");
        if (titleName!=null){
            mMasterTitle.setText(titleName);
        }
        init();
    }
    public static void openScheduleIntent(Context context) {
        Intent intent = new Intent(context, ScheduleActivity.class);
        context.startActivity(intent);
    }

    private void init() {
        // Time data comes first because getParamRequest, used when a page is refreshed, reads
        // firstDayTime and lastDayTime.
        initTimeData();//初始化时间数据
        initFragmentList();//初始化fragment
        initListener();//初始化监听器
    }

    private void initTimeData() {
        Date firstDayOfWeek = StringUtil.getFirstDayOfWeek(new Date());
        //获取其他需要的时间
        dateFormat = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5");
        String firstDate = dateFormat.format(firstDayOfWeek);
        SimpleDateFormat resultFormat = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5 HH:mm:ss");
        Date lastDayOfWeek = StringUtil.getLastDayOfWeek(new Date());
        String lastDate = dateFormat.format(lastDayOfWeek);
        try {
            // Formatting to a date-only string and parsing it back with a fixed time drops the
            // time of day. This gives local midnight on the first day and the last second of the
            // last day.
            firstDayTime = resultFormat.parse(firstDate + " 00:00:00").getTime();
            lastDayTime = resultFormat.parse(lastDate + " 23:59:59").getTime();
            setStartTimeDate();//设置开始日
            currentWeekOfYear = StringUtil.getWeekOfYear(new Date(firstDayTime));
        } catch (ParseException e) {
            // On failure, both bounds stay 0 and the start-date text is never set.
            e.printStackTrace();
        }
    }

    private void initFragmentList() {
        fragmentList = new ArrayList<>();
        // Five pages: 0 and 4 are edge pages that trigger a wrap, while 1 to 3 are the pages the
        // pager settles on after each jump.
        ScheduleFragment scheduleFragment0 = new ScheduleFragment();
        ScheduleFragment scheduleFragment1 = new ScheduleFragment();
        ScheduleFragment scheduleFragment2 = new ScheduleFragment();
        ScheduleFragment scheduleFragment3 = new ScheduleFragment();
        ScheduleFragment scheduleFragment4 = new ScheduleFragment();
        fragmentList.add(scheduleFragment0);
        fragmentList.add(scheduleFragment1);
        fragmentList.add(scheduleFragment2);
        fragmentList.add(scheduleFragment3);
        fragmentList.add(scheduleFragment4);
        mAdapter = new SchedulePageAdapter(getSupportFragmentManager(), fragmentList);
        classFormViewpager.setAdapter(mAdapter);
        // A limit of 3 on each side keeps all five pages in the retained range from any inner
        // page. For example, from page 1 it covers pages 0 to 4.
        classFormViewpager.setOffscreenPageLimit(3);
        // The page listener is added later in initListener, so this initial jump is not counted as
        // a week change.
        classFormViewpager.setCurrentItem(mCurrentPagePosition, false);
    }

    private void initListener() {
        classFormViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pPosition) {
                mIsChanged = true;
                //更换星期和选中日期的方法

                //加星期数，前面获取具体的某一天，然后加上变化值跳转就可以了
                if (mCurrentPagePosition < pPosition) {
                    weekNum = weekNum + 1;
                } else if (mCurrentPagePosition > pPosition) {
                    weekNum = weekNum - 1;
                }
                // From page 3, a swipe to 4 adds a week and maps to page 1; from page 1, a swipe
                // to 0 subtracts a week and maps to page 3. If the later forced jump reports a
                // selection, that page equals mCurrentPagePosition, so weekNum is left alone.
                if (pPosition > POINT_LENGTH) {
                    mCurrentPagePosition = 1;
                } else if (pPosition < 1) {
                    mCurrentPagePosition = POINT_LENGTH;
                } else {
                    mCurrentPagePosition = pPosition;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The refresh waits until the pager is idle. It then gives the target fragment the
                // week's request parameters, any data already cached in weekList for that week
                // (null if none), and the shared scroll position.
                if (state == ViewPager.SCROLL_STATE_IDLE && mIsChanged) {
                    mIsChanged = false;
                    ScheduleFragment fragment = mAdapter.getItem(mCurrentPagePosition);
                    fragment.refreshDataToUI(busyTimeParamsBean, weekNum, mCurrentPagePosition,
                            getParamRequest(weekNum),weekList.get(weekNum),scrollX,scrollY);
                    //强制让viewpager跳转到那个当前点
                    classFormViewpager.setCurrentItem(mCurrentPagePosition, false);
                }
            }
        });
    }

    /**
     * 开始动画
     */
    public void startLoadingAnim() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The null check on mLoadingImage skips the work when the views are not bound, and
                // isLoading stops repeated calls from redoing it.
                if (null != mLoadingImage && !isLoading) {
                    mMasterMenu.setVisibility(View.GONE);
                    isLoading = true;
                    mLoadingView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 结束动画
     */
    public void stopLoadingAnim() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // There is no isLoading check here, so stopping twice just repeats the same
                // visibility changes.
                if (null != mLoadingImage) {
                    mMasterMenu.setVisibility(View.VISIBLE);
                    isLoading = false;
                    mLoadingView.setVisibility(View.GONE);
                }
            }
        });

    }

    @OnClick({R.id.master_btn_back, R.id.master_btn_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;


        }
    }

    /**
     * 这样一来，所有的请求参数都在这里都被获取了
     * @param weekNum 相对本周的周数偏移
     * @return 请求参数
     */
    public CourseZoneBean getParamRequest(int weekNum) {
        //获取正确的数据返回
        long finalStart = addWeeks(firstDayTime, weekNum);
        // Both ends move by calendar weeks in local time, keeping their time of day. For
        // example, weekNum -2 shifts each end back two calendar weeks.
        long finalEnd = addWeeks(lastDayTime, weekNum);
        //请求有时间的请求bean
        int weekOfYear = StringUtil.getWeekOfYear(new Date(finalStart));
        //这个request的意思是为了将忙时的数据带回来，最后把所有的数据封装到一起
        CourseZoneBean courseZoneBean = new CourseZoneBean(
                new ScheduleParamsBean(finalStart, finalEnd, ObranorUtil.getSchoolId()), busyTimeParamsBean,
                13, weekList);
        // The request also carries the busy-time parameters and the activity's own weekList map.
        // The week of year comes from the shifted start, so weekNum 1 gives next week's number.
        courseZoneBean.setWeekOfYear(weekOfYear);
        return courseZoneBean;
    }

    /**
     * 当scrollView滑动位置变化的时候，传入当前的滑动位置给相邻的Fragment
     *
     * @param scrollX 横向滚动位置
     * @param scrollY 纵向滚动位置
     */
    public void setScrollXY(int scrollX, int scrollY) {
        //接到当前位置的x和y之后，赋值给当前的全局变量scrollX,scrollY
        this.scrollX = scrollX;
        // The stored values are reused when a fragment is refreshed after a page change. Because
        // mCurrentPagePosition is 1..3, the neighbour indexes below stay within 0..4; for example,
        // page 3 syncs pages 4 and 2.
        this.scrollY = scrollY;
        //同步前后的Fragment的滚动位置
        ScheduleFragment fragmentNext = mAdapter.getItem((mCurrentPagePosition + 1) % mAdapter.getCount());
        if (fragmentNext != null){
            fragmentNext.setScrollSY(scrollX,scrollY);
        }
        ScheduleFragment fragmentPrev = mAdapter.getItem((mCurrentPagePosition - 1) % mAdapter.getCount());
        if (fragmentPrev != null){
            fragmentPrev.setScrollSY(scrollX,scrollY);
        }
    }

    //把当前的星期的数据存贮在activity中
    public void saveWeekData(Integer weekNum, ScheduleListBean resultBean) {
        // Keyed by week offset, so saving the same week again replaces the earlier data. This map
        // is passed into every CourseZoneBean and read during the page refresh.
        weekList.put(weekNum, resultBean.getData());
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    /**
     * 设置开始日期文字
     */
    private void setStartTimeDate() {
        // Uses a fixed 7-day millisecond step instead of addWeeks. It is called from initTimeData
        // while weekNum is still 0, so the text shows the current week's first day.
        long startDateMin = firstDayTime + (WEEK_MILL * weekNum);
        formatStartDateString(startDateMin);
    }

    /**
     * 格式化开始日期并显示
     */
    public void formatStartDateString(long formatMin) {
        // Keeps the formatted text in startDateMinString as well as showing it.
        startDateMinString = dateFormat.format(new Date(formatMin)) + "开始";
        mStartTimeDateTxt.setText(startDateMinString);
    }

    public BusyTimeParamsBean getBusyTimeParamsBean() {
        return busyTimeParamsBean;
    }

    public int getWeekNum() {
        return weekNum;
    }

    public int getmCurrentPagePosition() {
        return mCurrentPagePosition;
    }

    public long getStartTime() {
        // Uses the same shift as getParamRequest, so for the current weekNum it matches the start
        // and end sent in the request.
        long finalStart = addWeeks(firstDayTime, weekNum);
        return finalStart;

    }

    public long getEndTime() {
        long finalEnd = addWeeks(lastDayTime, weekNum);
        return finalEnd;
    }

    private static long addWeeks(long time, int weeks) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Calendar.add on WEEK_OF_YEAR moves by calendar weeks in the default time zone. Negative
        // weeks move back, and 0 returns the input unchanged.
        calendar.add(Calendar.WEEK_OF_YEAR, weeks);
        return calendar.getTimeInMillis();
    }

    /**
     * 清空当前页前面第二个位置的页面视图
     */
    public void clearPrevView() {
        // Adding POINT_LENGTH and taking the remainder by the page count gives the page two before
        // the current one: page 1 gives 4, page 2 gives 0, and page 3 gives 1.
        int position = (mCurrentPagePosition + POINT_LENGTH) % mAdapter.getCount();
        if (position < mAdapter.getCount() && position >= 0) {
            ScheduleFragment fragmentNext = mAdapter.getItem(position);
            if (fragmentNext != null) {
                fragmentNext.clearView();
            }
        }
    }
}
