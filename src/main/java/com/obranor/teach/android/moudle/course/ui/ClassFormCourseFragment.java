/*
 * Shows one week of a course timetable. The screen has a header row of weekday labels, a column of
 * hourly labels from 08:00 to 21:00, a 98-cell background grid, and seven day panels on which each
 * schedule entry is drawn as a positioned TextView. onAttach takes the host activity and the
 * screen width. initData builds the grids and the panel list. refreshDataToUI copies the request
 * bounds, recomputes sizes and hour rows in initSameUI, rewrites the header and redraws every day
 * panel. Tapping an entry opens a bottom dialog listing its lessons, and scroll changes are passed
 * to the activity and can be restored with setScrollSY.
 */
package com.obranor.teach.android.moudle.course.ui;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.App;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.base.BaseFragment;
import com.obranor.teach.android.bean.CourseZoneBean;
import com.obranor.teach.android.bean.ScheduleListBean;
import com.obranor.teach.android.dialog.CourseFormDialog;
import com.obranor.teach.android.moudle.course.adapter.CourseDateFormGridAdapter;
import com.obranor.teach.android.moudle.course.adapter.CourseFormGridAdapter;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.widget.LineGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程表视图中单周的Fragment
 */
public class ClassFormCourseFragment extends BaseFragment {

    @Bind(R.id.frag_course_form_date)
    LineGridView dateGridView;

    private Handler handler = new Handler();
    @Bind(R.id.course_full_container)
    LinearLayout mCourseFullContainer;
    @Bind(R.id.data_scrollview)
    ScrollView mDataScrollView;
    @Bind(R.id.divline)
    View mDivLineView;
    @Bind(R.id.weekPanel_1)
    RelativeLayout weekPanel_1;
    @Bind(R.id.weekPanel_2)
    RelativeLayout weekPanel_2;
    @Bind(R.id.weekPanel_3)
    RelativeLayout weekPanel_3;
    @Bind(R.id.weekPanel_4)
    RelativeLayout weekPanel_4;
    @Bind(R.id.weekPanel_5)
    RelativeLayout weekPanel_5;
    @Bind(R.id.weekPanel_6)
    RelativeLayout weekPanel_6;
    @Bind(R.id.weekPanel_7)
    RelativeLayout weekPanel_7;
    /**
     * Day panels in Monday-to-Sunday order, so index 0 is weekPanel_1 and index 6 is weekPanel_7.
     */
    private List<RelativeLayout> mWeekOfDayPanels;


    @Bind(R.id.frag_course_form_gridview)
    LineGridView lineGridView;

    @Bind(R.id.frag_course_form_time)
    LineGridView timeGridView;

    private CourseFormActivity courseFormActivity;

    /**
     * Instant, in milliseconds, of the first header column (周一); each later column adds DAY_MILL
     * to it.
     */
    private long startTime;
    private long endTime;
    /**
     * Maps a day index (0 is Monday, 6 is Sunday) to the [startHour, endHour] pairs drawn that
     * day, or to null when the day has no entries.
     */
    private Map<Integer, ArrayList<double[]>> busyMap;
    /**
     * Number of hour rows after 8; initSameUI turns it into the rowCount + 1 hours held in
     * timeIndexList.
     */
    private int rowCount;
    private Map<Integer, ArrayList<double[]>> selectUnAbleZone;
    private int displayHeight;
    private int weekOfYear;
    private String[] weekends = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private SimpleDateFormat dateForm = new SimpleDateFormat("MM月dd日");
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM/dd");
    private float gridFontSize = 8f;
    private float rawY;
    /**
     * Cells are square: itemWidth is the screen width divided by the 8 columns (the time column
     * plus 7 days), and itemHeight equals it.
     */
    private int itemHeight;
    private int itemWidth;
    /**
     * Pixel size of 1dp, used as the divider width and as the spacing added per hour row.
     */
    private int marginLine;
    private String schoolId;
    private CourseFormGridAdapter courseFormGridAdapter;
    private CourseDateFormGridAdapter courseDateFormGridAdapter;
    /**
     * Maps a row index to its hour, so index 0 is hour 8.
     */
    private List<Integer> timeIndexList;
    /**
     * 86,400,000 milliseconds in one day.
     */
    private static final long DAY_MILL = 24 * 60 * 60 * 1000;
    private CourseFormDialog courseFormDialog;
    private CourseFormGridAdapter courseTimeFormGridAdapter;
    private int measuredWidth;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a CourseFormActivity, otherwise this cast throws ClassCastException.
        courseFormActivity = (CourseFormActivity) context;
        measuredWidth = courseFormActivity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Must run before initSameUI, because the week number and the hour rows are derived from
     * startTime and rowCount.
     */
    public void setRequest(CourseZoneBean event) {
        this.startTime = event.getScheduleParamsBean().getStartTime();
        this.endTime = event.getScheduleParamsBean().getEndTime();
        this.schoolId = event.getScheduleParamsBean().getSchoolId();
        this.rowCount = event.getRowCount();
    }


    /**
     * Each panel is null-checked because the bound fields are null before binding and after
     * unbind.
     */
    public void clearView() {
        if (weekPanel_1 != null) {
            weekPanel_1.removeAllViews();
        }
        if (weekPanel_2 != null) {
            weekPanel_2.removeAllViews();
        }
        if (weekPanel_3 != null) {
            weekPanel_3.removeAllViews();
        }
        if (weekPanel_4 != null) {
            weekPanel_4.removeAllViews();
        }
        if (weekPanel_5 != null) {
            weekPanel_5.removeAllViews();
        }
        if (weekPanel_6 != null) {
            weekPanel_6.removeAllViews();
        }
        if (weekPanel_7 != null) {
            weekPanel_7.removeAllViews();
        }
    }


    /**
     * currentPage only decides whether the activity's loading animation is stopped at the end.
     */
    public void refreshDataToUI(boolean currentPage, CourseZoneBean event, ScheduleListBean.DataBean data, int scrollX, int scrollY) {

        setRequest(event);

        //滚动条定位的个XY
        if (mDataScrollView != null) {
            mDataScrollView.scrollTo(scrollX, scrollY);
        }

        if (courseFormActivity != null) {
            // Recomputed here because setRequest may have changed startTime and rowCount.
            initSameUI();
            if (courseDateFormGridAdapter != null) {
                // Header labels: the first cell is the week number followed by 周, and the next
                // seven are weekday plus MM/dd. For example, i = 3 gives 周三 with the date of
                // startTime + 2 × DAY_MILL.
                ArrayList<String> dates = new ArrayList<>();
                dates.add(weekOfYear + "周");
                for (int i = 1; i < 8; i++) {
                    dates.add(weekends[i - 1] + "\n" + getDay2(dateFormat2, startTime + (DAY_MILL * (i - 1))));
                }

                courseDateFormGridAdapter.setData(dates);
                courseDateFormGridAdapter.setWeekOfYear(weekOfYear, startTime);
            }

            // Drawing is skipped while the fragment is not added, since building the entry views
            // uses mActivity.
            if (isAdded()) {
                initWeekPanel(data);
            }

            if (courseFormActivity != null && currentPage) {
                courseFormActivity.stopLoadingAnim();
            }
        }
    }


    @Override
    protected int getlayoutId() {
        return R.layout.frag_course_form2;
    }

    @Override
    protected void initEventAndData() {
        initData();
    }

    @Override
    protected void lazyLoadData() {

    }

    private void initData() {
        // Runs first so that itemWidth, itemHeight and marginLine are set before the adapters and
        // layout params below use them.
        initSameUI();


        initLineGridView();

        // Creates busyMap; until this runs, initDayOfWeekPanel skips recording into it.
        initPanelList();
        // View.OnScrollChangeListener exists only from API 23, so on older devices the activity is
        // not told about scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mDataScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    courseFormActivity.setScrollXY(scrollX, scrollY);
                }
            });
        }


    }

    //线性网格控件
    private void initLineGridView() {

        // The first header cell is left empty above the time column. Each day label uses getDay,
        // so it shows the day of the month without a leading zero.
        ArrayList<String> dates = new ArrayList<>();
        dates.add("");
        for (int i = 1; i < 8; i++) {
            dates.add(weekends[i - 1] + "\n" + getDay(dateForm, startTime + (DAY_MILL * (i - 1))));
        }

        courseDateFormGridAdapter = new CourseDateFormGridAdapter(mActivity, dates, itemWidth, false, weekOfYear, false, startTime);
        dateGridView.setAdapter(courseDateFormGridAdapter);
        // The header row is one cell tall (itemWidth).
        dateGridView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemWidth));


        ArrayList<String> times = new ArrayList<>();

        // Builds fourteen labels, 08:00 through 21:00; only 8 and 9 need the leading zero.
        for (int i = 8; i < 22; i++) {
            if (i == 8 || i == 9) {
                times.add("0" + i + ":00");
            } else {
                times.add(i + ":00");
            }
        }

        courseTimeFormGridAdapter = new CourseFormGridAdapter(mActivity, times, itemWidth, itemHeight, true);
        timeGridView.setAdapter(courseTimeFormGridAdapter);
        // The height of 14 × itemWidth matches the fourteen labels, and the width is narrowed by
        // the divider.
        timeGridView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth - marginLine, itemWidth * 14));

        ArrayList<String> strings = new ArrayList<>();
        // 98 = 7 days × 14 hours of empty background cells.
        for (int i = 0; i < 98; i++) {
            strings.add("");
        }

        courseFormGridAdapter = new CourseFormGridAdapter(mActivity, strings, itemWidth, itemHeight, false, weekOfYear, true);
        lineGridView.setAdapter(courseFormGridAdapter);

        //实时记录触摸点的Y值
        lineGridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rawY = event.getRawY();

                return false;
            }
        });
    }


    private void initSameUI() {
        displayHeight = App.getInstance().getDisplayHeight();
        weekOfYear = StringUtil.getWeekOfYear(new Date(startTime));

        // Example: a 1080-pixel-wide screen gives 135-pixel cells.
        itemWidth = measuredWidth / 8;
        itemHeight = itemWidth;

        marginLine = courseFormActivity.getResources().getDimensionPixelSize(R.dimen.DIMEN_1dp);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(marginLine, LinearLayout.LayoutParams.MATCH_PARENT);
        if (mDivLineView != null) {
            mDivLineView.setLayoutParams(llp);
        }

        if (mCourseFullContainer != null) {
            ViewGroup.LayoutParams layoutParams = mCourseFullContainer.getLayoutParams();
            // -1 is MATCH_PARENT, so the container fills its parent in both directions.
            layoutParams.height = -1;
            layoutParams.width = -1;
            mCourseFullContainer.setLayoutParams(layoutParams);
        }
        timeIndexList = new ArrayList<>();
        // The bound is inclusive, so rowCount 13 yields the fourteen hours 8 through 21.
        for (int i = 0; i <= rowCount; i++) {
            timeIndexList.add(8 + i);
        }
    }

    private void initPanelList() {
        mWeekOfDayPanels = new ArrayList<>();
        selectUnAbleZone = new HashMap<>();
        busyMap = new HashMap();

        //0-6
        mWeekOfDayPanels.add(weekPanel_1);
        mWeekOfDayPanels.add(weekPanel_2);
        mWeekOfDayPanels.add(weekPanel_3);
        mWeekOfDayPanels.add(weekPanel_4);
        mWeekOfDayPanels.add(weekPanel_5);
        mWeekOfDayPanels.add(weekPanel_6);
        mWeekOfDayPanels.add(weekPanel_7);
    }

    /**
     * Takes the text after 月, removes 日 and parses it, so day 07 becomes 7. The format must
     * contain 月 and leave only digits after that, or the parse throws.
     */
    public int getDay(SimpleDateFormat dateFormat, long time) {
        return Integer.parseInt(dateFormat.format(new Date(time)).split("月")[1].replace("日", ""));
    }

    public String getDay2(SimpleDateFormat dateFormat, long time) {
        return dateFormat.format(new Date(time));
    }

    /**
     * Converts a y offset in pixels to an hour; with itemHeight 135, y 270 gives 10.0.
     */
    public double getTime(double yCoord) {
        return (yCoord / itemHeight) + 8.0;
    }


    /**
     * The getters are read in this order: _$1 through _$6 fill Monday to Saturday, and _$0 fills
     * Sunday at index 6.
     */
    private void initWeekPanel(ScheduleListBean.DataBean data) {

        //周一
        initDayOfWeekPanel(weekPanel_1, data.get_$1(), 0);
        //周二
        initDayOfWeekPanel(weekPanel_2, data.get_$2(), 1);
        //周三
        initDayOfWeekPanel(weekPanel_3, data.get_$3(), 2);
        //周四
        initDayOfWeekPanel(weekPanel_4, data.get_$4(), 3);
        //周五
        initDayOfWeekPanel(weekPanel_5, data.get_$5(), 4);
        //周六
        initDayOfWeekPanel(weekPanel_6, data.get_$6(), 5);
        //周日
        initDayOfWeekPanel(weekPanel_7, data.get_$0(), 6);

        // Only when the shown week number equals the current one, the value from
        // StringUtil.getWeekOfDate is reduced by one and passed to the activity.
        if (StringUtil.getWeekOfYear(new Date()) == weekOfYear) {
            int dayOfWeek = StringUtil.getWeekOfDate(new Date());
            dayOfWeek--;
            if (courseFormActivity != null) {
                courseFormActivity.setDayOfWeek(dayOfWeek);
            }
        }
    }

    private void initDayOfWeekPanel(RelativeLayout relativeLayout, ScheduleListBean.DataBean.ScheduleBean scheduleBean, int currentDay) {

        if (relativeLayout != null) {
            relativeLayout.removeAllViews();
        }

        // scheduleBean must be non-null, since its values are read before any check.
        List<ScheduleListBean.DataBean.ScheduleBean.ValuesBean> valuesBeanList = scheduleBean.getValues();

        // A missing panel or an empty day records null in busyMap and draws nothing.
        if (relativeLayout == null || valuesBeanList == null || valuesBeanList.size() < 1) {
            if (busyMap != null) busyMap.put(currentDay, null);
            return;
        }
        ArrayList<double[]> dayZone = new ArrayList<>();
        for (int i = 0; i < valuesBeanList.size(); i++) {
            final ScheduleListBean.DataBean.ScheduleBean.ValuesBean valuesBean = valuesBeanList.get(i);
            int start = valuesBean.getStart();
            int end = valuesBean.getEnd();

            //毫秒换算成小时，精确到2位小数
            double startTimeDouble = Math.round(start / 3600.0 / 1000.0 * 100.0) / 100.0;
            double endTimeDouble = Math.round(end / 3600.0 / 1000.0 * 100.0) / 100.0;

            double[] doubles = new double[]{startTimeDouble, endTimeDouble};
            dayZone.add(i, doubles);

            // Splits each time into a whole hour and a fraction; 9.33 becomes 9 and 0.33.
            int startTimeInt = (int) startTimeDouble;
            int endTimeInt = (int) endTimeDouble;
            double startTimeDecimalIndex = Math.round((startTimeDouble - startTimeInt) * 100.0) / 100.0;
            double endTimeDecimalIndex = Math.round((endTimeDouble - endTimeInt) * 100.0) / 100.0;
            int startIndex = 0, endIndex = 0;
            // Finds the row of each whole hour. An hour not in timeIndexList leaves its index at
            // 0.
            for (int j = 0; j < timeIndexList.size(); j++) {

                if (startTimeInt == (timeIndexList.get(j))) {
                    startIndex = j;
                }
                if (endTimeInt == (timeIndexList.get(j))) {
                    endIndex = j;
                }
            }
            double finalStartIndex = startIndex + startTimeDecimalIndex;
            double finalEndIndex = endIndex + endTimeDecimalIndex;
            double indexSpan = finalEndIndex - finalStartIndex;
            //计算上偏移量
            int marginTop = (int) (itemHeight * startTimeDecimalIndex);
            int bottomGap = (int) ((1 - endTimeDecimalIndex) * itemHeight);


            TextView tv = new TextView(mActivity);
            //计算出条目的高度
            int tvheight = (int) ((endTimeDouble - startTimeDouble) * (itemHeight + marginLine));

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemWidth, tvheight);
            // The top position counts whole hours from 8 plus the in-row offset, so 9.33 gives 1 ×
            // 138 + 44 = 182 pixels.
            lp.setMargins(0, (startTimeInt - 8) * (itemHeight + marginLine) + marginTop, marginLine / 2, 0);

            tv.setLayoutParams(lp);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(12f);
            tv.setTextColor(mActivity.getResources().getColor(R.color.white));
            // The block's text is the number of lessons in the entry.
            tv.setText("" + valuesBean.getLessonList().size());

            tv.setBackgroundResource(R.drawable.grid_bg_no_round);

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Creating the dialog is deferred to a later message on the calling thread's
                    // looper, not done inside the click callback.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);

                            int width = wm.getDefaultDisplay().getWidth();
                            int height = wm.getDefaultDisplay().getHeight();

                            // The dialog takes two thirds of the display height, for example 1280
                            // on a 1920-pixel-tall display.
                            int dialogHeight = height * 2 / 3;
                            courseFormDialog = new CourseFormDialog(mActivity, new BaseBottomDialog.OnClickBottomItemListener() {
                                @Override
                                public void onClickItem(int position) {

                                }
                            }, valuesBean.getLessonList(), dialogHeight);
                            courseFormDialog.show();
                            // Width and height are applied after show, widening the dialog to the
                            // full display width at the height computed above.
                            WindowManager.LayoutParams params = courseFormDialog.getWindow().getAttributes();
                            params.width = ((CourseFormActivity) mActivity).getWindowManager().getDefaultDisplay().getWidth();
                            params.height = dialogHeight;
                            courseFormDialog.getWindow().setAttributes(params);
                        }
                    });
                }
            });

            relativeLayout.addView(tv);
        }
        // Records the day's hour ranges once every entry has been placed.
        if (busyMap != null) {
            busyMap.put(currentDay, dayZone);
        }
    }


    /**
     * Restores a scroll position; it does nothing while the scroll view is not bound.
     */
    public void setScrollSY(int scrollX, int scrollY) {
        if (mDataScrollView != null) {
            mDataScrollView.scrollTo(scrollX, scrollY);
        }

    }
}
