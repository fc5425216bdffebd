/*
 * Shows a timetable one week per page in a ViewPager of five fragments that is reused endlessly,
 * loads each week's busy-time data through the presenter, and returns the chosen time slot as the
 * activity result. onCreate reads the intent extras, then after the first layout pass and a 300 ms
 * delay builds the week bounds, the fragments and the adapter. Each swipe moves weekNum by one and
 * folds the page index back into 1..3; once the pager is idle, the visible week and its neighbours
 * are drawn from the weekList cache or requested. Results land in onBusyTimeListResult, which
 * fills the cache, and an AdjustSelectTimeEvent turns the picked column and zone into dates and
 * finishes with RESULT_OK.
 */
package com.obranor.teach.android.moudle.adjust.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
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
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.BusyTimeParamsBean;
import com.obranor.teach.android.bean.CourseZoneBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.ScheduleListBean;
import com.obranor.teach.android.bean.ScheduleParamsBean;
import com.obranor.teach.android.event.AdjustSelectTimeEvent;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.moudle.adjust.adapter.AdjustSelectTimePageAdapter;
import com.obranor.teach.android.moudle.adjust.logic.AdjustLogic;
import com.obranor.teach.android.moudle.adjust.presenter.impl.AdjustPresenterImpl;
import com.obranor.teach.android.moudle.adjust.view.IAdjustView;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdjustSelectTimeActivity extends BaseActivity implements
        IAdjustView {
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.master_btn_img)
    ImageButton mBtnImg;
    @Bind(R.id.class_form_viewpager)
    ViewPager classFormViewpager;
    /**
     * Week offset of the visible page: 0 is the week containing today, -1 the week before, and so
     * on; it also keys weekList.
     */
    private int weekNum = 0;//相对于第一次请求日期，当前周拿到的周数
    private long weekMill = 7 * 24 * 3600 * 1000l;
    private BusyTimeParamsBean busyTimeParamsBean;//忙碌时间参数
    private boolean isTeacherLogin;//是否是老师登录
    private List<String> dayOfWeekList;
    private long firstDayTime;//当前周的起始时间
    private long lastDayTime;//当前周的终止时间
    private boolean mIsChanged = false;
    /**
     * Pager index of the visible page; onPageSelected keeps it within
     * FIRST_ITEM_INDEX..POINT_LENGTH so that a page always exists on either side of it.
     */
    private int mCurrentPagePosition = FIRST_ITEM_INDEX;
    private AdjustSelectTimePageAdapter mAdapter;
    private long currentMinute;//当前滑动到的时间(每一周的起点时间)，临时变量
    private long firstCourseTime;
    private static final String[] WEEKENDS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final long DAY_MILL = 86400000;//一天的时间
    @Bind(R.id.empty_view)
    View mEmptyView;
    @Bind(R.id.content_text)
    TextView mContentTextView;
    @Bind(R.id.refresh_btn)
    TextView mRefreshBtn;
    @Bind(R.id.course_data_content_view)
    View mCourseDataContentView;
    /**
     * A key that maps to null records a successful response with no data, and
     * requestOrUpdateDataToUI then clears that page instead of requesting it again.
     */
    private TreeMap<Integer, ScheduleListBean.DataBean> weekList = new TreeMap<>();//保存的已经请求ok的周数据
    @Bind(R.id.loading_image)
    ProgressWheel mLoadingImage;
    @Bind(R.id.loading_view)
    View mLoadingView;
    private ProgressHelper mProgressHelper;//进度效果
    private boolean isLoading = false;//是否正在显示加载效果
    @Bind(R.id.class_form_content_container)
    LinearLayout mContentContaienr;//周课程内容容器
    /**
     * Last scroll offsets reported by a fragment, kept so that pages refreshed later open at the
     * same scroll position.
     */
    private int scrollX;
    private int scrollY;
    @Bind(R.id.class_form_content_child_container)
    RelativeLayout mContentChildContainer;
    private List<Integer> minList;
    private SimpleDateFormat dateFormat;
    private long startDateMin;
    private String schoolId;
    private int marginLine;
    private List<AdjustSelectTimeFragment> fragmentList;
    private int dayOfWeek;
    /**
     * FIRST_ITEM_INDEX and POINT_LENGTH are the lowest and highest pager index the visible page
     * may rest on; pages 0 and 4 are only passed through during a swipe.
     */
    private static final int FIRST_ITEM_INDEX = 1;
    private static final int ROWCOUNT = 13;
    private int zoneSize;
    private static final int POINT_LENGTH = 3;
    private int currentWeekOfYear;
    private AdjustPresenterImpl mPresneter;

    /**
     * EventBus is registered before init so that a DisconnectEvent raised by the first requests
     * reaches dealDisconnet; onDestroy unregisters it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_form);
        EventBus.getDefault().register(this);
        mProgressHelper = new ProgressHelper(this);
        mProgressHelper.setProgressWheel(mLoadingImage);
        mPresneter = new AdjustPresenterImpl(this);
        initParams();
        init();
    }

    private void initParams() {
        busyTimeParamsBean = (BusyTimeParamsBean) getIntent().getSerializableExtra("busyTimeBean");
        isTeacherLogin = getIntent().getBooleanExtra("isTeacherLogin", false);

    }

    /**
     * The work is posted to the decor view so that it runs after the first layout, then delayed
     * another 300 ms. The three steps must run in this order: the fragments need the week bounds
     * and schoolId, and the adapter needs fragmentList.
     */
    private void init() {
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
                }, 300);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        stopLoadingAnim();//停止进度条
        //数据加载失败
        mCourseDataContentView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mContentTextView.setText(getString(R.string.course_loading_failed_text));
        mRefreshBtn.setVisibility(View.VISIBLE);
        mRefreshBtn.setText(getString(R.string.reload_course_text));
        mRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新去加载
                startLoadingAnim();
                mCourseDataContentView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                mRefreshBtn.setVisibility(View.GONE);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        requestOrUpdateDataToUI(true, weekNum, classFormViewpager.getCurrentItem());
                        requestOrUpdateDataToUI(true, weekNum - 1, classFormViewpager.getCurrentItem() - 1);
                        requestOrUpdateDataToUI(true, weekNum + 1, classFormViewpager.getCurrentItem() + 1);
                    }
                });

            }
        });
    }

    /**
     * The isLoading flag keeps repeated calls from running the body again while the loading view
     * is up; the settings button is hidden for as long as it shows.
     */
    public void startLoadingAnim() {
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

    /**
     * Restores the settings button and hides the loading view; the mLoadingImage check skips the
     * body when the views are not bound.
     */
    public void stopLoadingAnim() {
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

    /**
     * 负责对ViewPager的适配器的初始化
     */
    private void initPageAdapter() {
        // The adapter holds the five fragments built by initFragmentList; the pager starts on
        // index 1 without animation, and that page holds week offset 0.
        mAdapter = new AdjustSelectTimePageAdapter(
                getSupportFragmentManager(), fragmentList);
        if (classFormViewpager != null) {
            classFormViewpager.setAdapter(mAdapter);
            // An offscreen limit of 3 keeps all five pages alive around an index in 1..3, so the
            // neighbours filled by initHeadTail are not destroyed.
            classFormViewpager.setOffscreenPageLimit(3);
            classFormViewpager.setCurrentItem(mCurrentPagePosition, false);
            classFormViewpager
                    .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            // Work runs only once the swipe has settled and onPageSelected has set
                            // mIsChanged, so a drag that returns to the same page does nothing.
                            if (state == ViewPager.SCROLL_STATE_IDLE) {
                                if (mIsChanged) {
                                    mIsChanged = false;
                                    initHeadTail(mCurrentPagePosition, weekNum);
                                    //请求滚动切换到的最新的一页数据
                                    requestOrUpdateDataToUI(true, weekNum, mCurrentPagePosition);
                                    AdjustSelectTimeFragment fragment = mAdapter.getItem(mCurrentPagePosition);
                                    CourseZoneBean request = getParamRequest(weekNum);
                                    fragment.setRequest(request);
                                    // currentMinute becomes the start of the week now shown; for
                                    // example weekNum 2 gives firstDayTime plus 1,209,600,000 ms.
                                    // getSelectTimeZone counts day columns from this value.
                                    currentMinute = firstDayTime + weekMill * weekNum;
                                    currentWeekOfYear = StringUtil.getWeekOfYear(new Date(currentMinute));
                                    // When the swipe ended on index 0 or 4, this jumps back to the
                                    // folded index 3 or 1 without animation; its neighbours were
                                    // already refilled by initHeadTail.
                                    classFormViewpager.setCurrentItem(mCurrentPagePosition, false);
                                    //滚到下一页时，清空所有选择的区域
                                    fragment.clearSelectZone();
                                    //清空记录当前的选择的区域
                                    if (busyTimeParamsBean != null) {
                                        zoneSize = 0;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onPageScrolled(int position,
                                                   float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int pPosition) {//当前选择要滚动到的页面回调
                            // weekNum is updated from the index before it is folded. Example:
                            // resting on 3 and swiping to 4 gives weekNum+1, and the page index
                            // becomes 1; from 1 to 0 gives weekNum-1, and the index becomes 3.
                            mIsChanged = true;
                            if (mCurrentPagePosition < pPosition)
                                weekNum++;
                            else if (mCurrentPagePosition > pPosition)
                                weekNum--;

                            if (pPosition > POINT_LENGTH)
                                mCurrentPagePosition = FIRST_ITEM_INDEX;
                            else if (pPosition < FIRST_ITEM_INDEX)
                                mCurrentPagePosition = POINT_LENGTH;
                            else mCurrentPagePosition = pPosition;
                        }
                    });
        }
    }

    /**
     * 初始化UI数据
     */
    private void initUIData() {
        //有忙碌时间参数时，隐藏修改按钮，修改标题
        if (busyTimeParamsBean != null) {
            if (mTitle != null)
                mTitle.setText(getString(R.string.select_up_class_time));
            if (mBtnImg != null)
                mBtnImg.setVisibility(View.GONE);
        }
        if (mBtnBack != null)
            mBtnBack.setVisibility(View.VISIBLE);
        // Day names in Monday to Sunday order, matching the column order used by WEEKENDS.
        dayOfWeekList = new ArrayList<>();
        dayOfWeekList.add(getString(R.string.monday));
        dayOfWeekList.add(getString(R.string.tuesday));
        dayOfWeekList.add(getString(R.string.wednesday));
        dayOfWeekList.add(getString(R.string.thursday));
        dayOfWeekList.add(getString(R.string.friday));
        dayOfWeekList.add(getString(R.string.saturday));
        dayOfWeekList.add(getString(R.string.sunday));

        // Minute marks 0, 5, …, 55 in twelve steps of five minutes, passed to
        // AdjustLogic.dealTimeZone when a selection is turned into times.
        minList = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            minList.add(5 * i);
        }
        marginLine = getResources().getDimensionPixelSize(R.dimen.DIMEN_1dp);
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        // The school id is the first comma-separated field of the stored school info; when that
        // info is null or empty, schoolId stays null and goes into every request as null.
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            String[] split = schoolInfo.split(",");
            schoolId = split[0];
        }
        // Each bound is formatted to its day and parsed back with a fixed time, giving 00:00:00 on
        // the first day and 23:59:59 on the last day of the week. If parsing fails, both stay 0
        // and every later week range is counted from 0.
        Date firstDayOfWeek = StringUtil.getFirstDayOfWeek(new Date());
        dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String firstDate = dateFormat.format(firstDayOfWeek);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date lastDayOfWeek = StringUtil.getLastDayOfWeek(new Date());
        String lastDate = dateFormat.format(lastDayOfWeek);
        try {
            firstDayTime = format.parse(firstDate + " 00:00:00").getTime();
            lastDayTime = format.parse(lastDate + " 23:59:59").getTime();
            currentMinute = firstDayTime;
            currentWeekOfYear = StringUtil.getWeekOfYear(new Date(firstDayTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化5个周页面，并请求当前周及前后一周的课程数据
     */
    private void initFragmentList() {
        // Pages 0 to 4 start on week offsets -1, 0, +1, +2 and +3, so index 1 (FIRST_ITEM_INDEX)
        // opens on the current week.
        fragmentList = new ArrayList<>();
        /*First week*/
        AdjustSelectTimeFragment fragment1 = new AdjustSelectTimeFragment();
        CourseZoneBean request1 = new CourseZoneBean(new ScheduleParamsBean(firstDayTime - weekMill, lastDayTime - weekMill, schoolId), busyTimeParamsBean, ROWCOUNT, weekList);
        fragment1.setRequest(request1);
        /*Second week*/
        AdjustSelectTimeFragment fragment2 = new AdjustSelectTimeFragment();
        CourseZoneBean request2 = new CourseZoneBean(new ScheduleParamsBean(firstDayTime, lastDayTime, schoolId), busyTimeParamsBean, ROWCOUNT, weekList);
        fragment2.setRequest(request2);
        /*Third week*/
        AdjustSelectTimeFragment fragment3 = new AdjustSelectTimeFragment();
        CourseZoneBean request3 = new CourseZoneBean(new ScheduleParamsBean(firstDayTime + weekMill, lastDayTime + weekMill, schoolId), busyTimeParamsBean, ROWCOUNT, weekList);
        fragment3.setRequest(request3);

        /*Fourth week*/
        AdjustSelectTimeFragment fragment4 = new AdjustSelectTimeFragment();
        CourseZoneBean request4 = new CourseZoneBean(new ScheduleParamsBean(firstDayTime + 2 * weekMill, lastDayTime + 2 * weekMill, schoolId), busyTimeParamsBean, ROWCOUNT, weekList);
        fragment4.setRequest(request4);

        /*Fifth week*/
        AdjustSelectTimeFragment fragment5 = new AdjustSelectTimeFragment();
        CourseZoneBean request5 = new CourseZoneBean(new ScheduleParamsBean(firstDayTime + 3 * weekMill, lastDayTime + 3 * weekMill, schoolId), busyTimeParamsBean, ROWCOUNT, weekList);
        fragment5.setRequest(request5);

        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        fragmentList.add(fragment4);
        fragmentList.add(fragment5);
        // The requests are posted rather than run now because initPageAdapter only assigns
        // mAdapter after this method returns, and the cache-hit branch of requestOrUpdateDataToUI
        // uses mAdapter without a null check.
        handler.post(new Runnable() {
            @Override
            public void run() {
                requestOrUpdateDataToUI(true, weekNum, FIRST_ITEM_INDEX);//初始化当前周
                requestOrUpdateDataToUI(true, weekNum - 1, FIRST_ITEM_INDEX - 1);//初始化上一周
                requestOrUpdateDataToUI(true, weekNum + 1, FIRST_ITEM_INDEX + 1);//初始化下一周
            }
        });


    }

    @OnClick({R.id.master_btn_back})
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, and it closes the screen without setting
        // a result.
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
        }
    }

    /**
     * 更新当前页左右两侧页面的数据
     */
    private void initHeadTail(int position, int dateNum) {
        // 取得当前选择的页下的左右页数
        int leftPos = position - 1;
        // The indexes wrap at both ends, so index 0 gets the last page as its left neighbour and
        // index 4 gets page 0 as its right neighbour. Both neighbours are loaded without the
        // loading effect.
        int rightPos = position + 1;
        if (leftPos == -1) {
            leftPos = fragmentList.size() - 1;
        }
        if (rightPos == fragmentList.size()) {
            rightPos = 0;
        }
        // 更新左右页的内容

        requestOrUpdateDataToUI(false, dateNum - 1, leftPos);
        requestOrUpdateDataToUI(false, dateNum + 1, rightPos);

    }

    /**
     * 请求或更新数据
     *
     * @param isShow  显示loading效果
     * @param dateNum 相对当前周的周数
     */
    private void requestOrUpdateDataToUI(boolean isShow, Integer dateNum, int pos) {
        // Data already in the cache is drawn straight into the page at pos, and only the visible
        // week is told it is current. On a miss, the page is cleared first so that it does not
        // show another week's courses.
        CourseZoneBean pageParam = getParamRequest(dateNum);
        //判断Map中是否包含该周的数据信息
        if (weekList.containsKey(dateNum)) {
            AdjustSelectTimeFragment fragment = mAdapter.getItem(pos);
            if (weekList.get(dateNum) != null)
                fragment.refreshDataToUI(weekNum == dateNum, pageParam, weekList.get(dateNum), scrollX, scrollY);
            else
                fragment.clearView();
        } else {
            //先清空
            if (mAdapter != null && mAdapter.getCount() > pos) {
                AdjustSelectTimeFragment fragment = mAdapter.getItem(pos);
                if (fragment != null)
                    fragment.clearView();
            }
            // The loading view is shown only when the missing week is the visible one; neighbour
            // misses load silently.
            if (weekNum == dateNum)
                startLoadingAnim();
            // A request is sent only when busy-time parameters were passed in; otherwise the page
            // just stays cleared.
            if (busyTimeParamsBean != null) {
                mPresneter.onGetBusyTimeList(this, this, isShow, dateNum, pos, "",
                        "" + pageParam.getScheduleParamsBean().getStartTime(), busyTimeParamsBean);
            }
        }
    }

    /**
     * 根据传入参数去获取对应的课程数据请求实体类
     *
     * @param weekNum
     */
    public CourseZoneBean getParamRequest(int weekNum) {
        // The week range is shifted by whole weeks from the current week; for example weekNum -1
        // gives firstDayTime minus 604,800,000 ms up to lastDayTime minus the same amount.
        long finalStart = firstDayTime + weekMill * (weekNum);
        long finalEnd = lastDayTime + weekMill * (weekNum);
        int weekOfYear = StringUtil.getWeekOfYear(new Date(finalStart));
        CourseZoneBean request = new CourseZoneBean(new ScheduleParamsBean(finalStart, finalEnd, schoolId), busyTimeParamsBean, ROWCOUNT, weekList);
        request.setWeekOfYear(weekOfYear);
        return request;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取选择的课程区域
     *
     * @param selectCourse
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectCourse(TreeMap<Integer, ArrayList<Map<double[], TextView>>> selectCourse) {

    }

    /**
     * 设置滚动左右的滚动距离
     *
     * @param scrollX
     * @param scrollY
     */
    public void setScrollXY(int scrollX, int scrollY) {
        this.scrollX = scrollX;
        this.scrollY = scrollY;
        // With five pages, the neighbours of index 3 are 4 and 2. mCurrentPagePosition is at least
        // 1, so the left index never goes negative.
        int count = mAdapter.getCount();
        //1.获取下一周的界面，进行滚动
        //2.获取前一周的界面，进行滚动
        AdjustSelectTimeFragment fragmentNext = mAdapter.getItem((mCurrentPagePosition + 1) % count);
        if (fragmentNext != null)
            fragmentNext.setScrollSY(scrollX, scrollY);
        AdjustSelectTimeFragment fragmentPrev = mAdapter.getItem((mCurrentPagePosition - 1) % count);
        if (fragmentPrev != null)
            fragmentPrev.setScrollSY(scrollX, scrollY);
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    @Override
    public void onBusyTimeListResult(boolean isShow, Integer weekNum, int position, ScheduleListBean scheduleListBean) {
        // The weekNum parameter is the offset that was requested and hides the field, which is
        // reached through this.weekNum.
        switch (scheduleListBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                // The result is cached even when its data is null, so that week is never requested
                // again and its page is cleared from then on.
                weekList.put(weekNum, scheduleListBean.getData());
                AdjustSelectTimeFragment fragment = mAdapter.getItem(position);
                // The page is redrawn only when it still shows the requested week. Example: week 3
                // asked for at index 2 while week 2 sat at index 1 gives 1 == 1; if a swipe has
                // since made week 3 visible at index 1, 0 != 1 and the result is only cached.
                if (scheduleListBean.getData() != null && weekNum - this.weekNum == position - mCurrentPagePosition)
                    fragment.refreshDataToUI(this.weekNum == weekNum, getParamRequest(weekNum), scheduleListBean.getData(), scrollX, scrollY);
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(scheduleListBean.getResultCode()));
                break;

        }

    }

    @Override
    public void onSaveAdjust(ResultBean resultBean) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectTimeZone(AdjustSelectTimeEvent event) {
        // Columns count from Monday at 0 and must lie in 0..6 because they index WEEKENDS. Column
        // 2, for example, gives the Wednesday that is 172,800,000 ms after currentMinute.
        int column = event.getColumn();
        long daysMill = column * DAY_MILL;
        String currentDateString = dateFormat.format(new Date(currentMinute + daysMill));
        double[] selectTimeZone = event.getSelectTimeZone();
        // finalTimeZone[0] and [1] are appended to the day as start and end times and must match
        // the HH:mm pattern; if either fails to parse, the exception is only printed and the
        // screen stays open.
        String[] finalTimeZone = AdjustLogic.dealTimeZone(selectTimeZone, minList);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        try {
            long startTimeMill = dateFormat.parse(currentDateString + " " + finalTimeZone[0]).getTime();
            long endTimeMill = dateFormat.parse(currentDateString + " " + finalTimeZone[1]).getTime();
            String currentDayOfWeek = WEEKENDS[column];
            Intent intent = new Intent();
            intent.putExtra("selectTimeZone", finalTimeZone);
            intent.putExtra("dayOfWeek", currentDayOfWeek);
            intent.putExtra("currentDay", currentDateString);
            intent.putExtra("startTimeMill", startTimeMill);
            intent.putExtra("endTimeMill", endTimeMill);
            // The caller receives the zone strings, weekday name, formatted date and the start and
            // end instants in milliseconds.
            setResult(RESULT_OK, intent);
            finish();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

}
