/*
 * Shows one week as seven day columns from 08:00 to 22:00, draws each day's lessons as blocks, and
 * lets the user tap a free spot to pick a period of the course length. Times are hours of the day
 * in doubles, so 9.5 is 09:30. refreshDataToUI loads a CourseZoneBean and redraws the panels,
 * which fills busyMap. A tap becomes hours, initClickGrid fits a slot between blocked intervals,
 * initGrid draws it, and initWindowDialog prunes an hour and minute table for the picker. Picker
 * button 1 saves the slot and posts an AdjustSelectTimeEvent; initPanelList creates the maps
 * involved, so initEventAndData must run first.
 */
package com.obranor.teach.android.moudle.adjust.ui;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.App;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.base.BaseFragment;
import com.obranor.teach.android.bean.BusyTimeParamsBean;
import com.obranor.teach.android.bean.CourseZoneBean;
import com.obranor.teach.android.bean.ScheduleListBean;
import com.obranor.teach.android.dialog.BaseTimePicker;
import com.obranor.teach.android.dialog.CourseFormDialog;
import com.obranor.teach.android.dialog.CustomTimePickerDialog;
import com.obranor.teach.android.event.AdjustSelectTimeEvent;
import com.obranor.teach.android.moudle.course.adapter.CourseDateFormGridAdapter;
import com.obranor.teach.android.moudle.course.adapter.CourseFormGridAdapter;
import com.obranor.teach.android.utils.FormatUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.widget.LineGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class AdjustSelectTimeFragment extends BaseFragment {

    /**
     * Milliseconds in a day, added to startTime to reach the date of each later column.
     */
    private static final long DAY_MILL = 24 * 3600000L;
    /**
     * Host activity cast in onAttach; used for resources, scroll position, the loading animation
     * and the current-day column.
     */
    private AdjustSelectTimeActivity AdjustSelectTimeActivity;

    /**
     * Millisecond time of the first column's day, the one labelled 周一 in the header.
     */
    private long startTime;

    /**
     * Day panels in column order, so a column number from 0 to 6 indexes straight into this list.
     */
    private List<RelativeLayout> mWeekOfDayPanels;

    private CourseDateFormGridAdapter courseDateFormGridAdapter;
    /**
     * Week number of startTime; initWeekPanel compares it with the current week to pick today's
     * column.
     */
    private int weekOfYear;
    private CourseFormGridAdapter courseTimeFormGridAdapter;
    private CourseFormGridAdapter courseFormGridAdapter;

    /**
     * Header labels Monday to Sunday, in the same order as mWeekOfDayPanels.
     */
    private String[] weekends = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Full 08:00 to 22:00 hour table rebuilt for each picker; findHourAndMinIndex searches it.
     */
    private ArrayList<Integer> hourList;
    /**
     * Minute options per entry of hourList, at the same index; these are the same list objects
     * held in the picker's TreeMap.
     */
    private ArrayList<ArrayList<Integer>> minuteList;
    /**
     * Left column of hour labels, 08:00 to 21:00.
     */
    @Bind(R.id.frag_course_form_time)
    LineGridView timeGridView;
    /**
     * Header row: a corner cell, then one cell per day.
     */
    @Bind(R.id.frag_course_form_date)
    LineGridView dateGridView;
    /**
     * Body grid of 14 rows by 7 columns; its item clicks start a slot selection.
     */
    @Bind(R.id.frag_course_form_gridview)
    LineGridView lineGridView;
    private String schoolId;
    @Bind(R.id.divline)
    View mDivLineView;
    @Bind(R.id.course_full_container)
    LinearLayout mCourseFullContainer;
    @Bind(R.id.data_scrollview)
    ScrollView mDataScrollView;
    private long endTime;
    /**
     * Number of hour rows; initSameUI fills timeIndexList with hours 8 to 8 + rowCount.
     */
    private int rowCount;
    private TreeMap<Integer, ScheduleListBean.DataBean> scheduleWeekList;
    private BusyTimeParamsBean busyTimeParamsBean;

    /**
     * Screen width in pixels, split into eight equal columns by initSameUI.
     */
    private int measuredWidth;
    private SimpleDateFormat dateForm = new SimpleDateFormat("MM月dd日");
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM/dd");
    private int itemWidth;
    private int itemHeight;
    /**
     * One dp in pixels, used as the gap between cells when placing blocks.
     */
    private int marginLine;
    private List<TextView> scheduleTexts;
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
     * 从8点开始的小时刻度
     */
    private List<Integer> timeIndexList;
    /**
     * key为周几
     */
    private Map<Integer, ArrayList<double[]>> busyMap;
    /**
     * 用户自己手动选择的不可选时段:key为周几
     */
    private Map<Integer, ArrayList<double[]>> selectUnAbleZone;
    /**
     * 周几->选课后的View集合
     */
    private TreeMap<Integer, ArrayList<Map<double[], TextView>>> selectZoneViewMap;
    private CustomTimePickerDialog customTimePickerDialog;
    private final static int HOUR_MILL = 3600000;
    /**
     * Last raw screen Y of a touch on the body grid, recorded before the item click fires, because
     * the click position only identifies a cell.
     */
    private float rawY;
    /**
     * Minutes per hour, used to turn fractional hours into minutes.
     */
    private final static int MILL_OF_HOUR = 60;
    /**
     * 遍历当前显示出来窗口时间小时
     */
    private ArrayList<Integer> finalHourList;
    /**
     * 遍历当前显示出来窗口时间分钟
     */
    private Map<Integer, ArrayList<Integer>> finalMinuteList;
    /**
     * Per column, the single slot drawn but not yet confirmed; saveTempMap replaces the entry on
     * every draw.
     */
    private Map<Integer, Map<double[], TextView>> selectZoneTemp;
    /**
     * Per column, slots redrawn and saved back when picker button 0 is pressed in edit mode;
     * cleared when button 1 is pressed.
     */
    private Map<Integer, Map<double[], TextView>> editZoneTemp;
    private int displayHeight;
    private CourseFormDialog courseFormDialog;
    /**
     * Text size of drawn slots: 8 for a 30 minute course, otherwise 10, set in initSameUI.
     */
    private float gridFontSize = 8f;
    /**
     * nowTime and lastTime throttle grid taps: a tap less than 1000 ms after the last accepted one
     * is ignored.
     */
    private long nowTime = 0;
    private long lastTime = 0;

    /**
     * The context must be an AdjustSelectTimeActivity or the cast throws; the screen width read
     * here feeds every size computed in initSameUI.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.AdjustSelectTimeActivity = (AdjustSelectTimeActivity) context;
        measuredWidth = AdjustSelectTimeActivity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Copies the week range, school id, row count, schedule and busy-time parameters from the
     * bean; nothing is redrawn until initSameUI or initWeekPanel runs.
     */
    public void setRequest(CourseZoneBean courseZoneBean) {
        startTime = courseZoneBean.getScheduleParamsBean().getStartTime();
        endTime = courseZoneBean.getScheduleParamsBean().getEndTime();
        schoolId = courseZoneBean.getScheduleParamsBean().getSchoolId();
        rowCount = courseZoneBean.getRowCount();
        scheduleWeekList = courseZoneBean.getScheduleWeekList();
        busyTimeParamsBean = courseZoneBean.getBusyTimeParamsBean();
    }

    /**
     * 每次切换周清除之前该周所有的视图
     */
    public void clearView() {
        // Removes every child view from each day panel; a panel is skipped while it is null.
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
     * Forgets all confirmed slots, so later taps no longer avoid them; their views stay on the
     * panels until clearView or initWeekPanel removes them.
     */
    public void clearSelectZone() {
        if (selectZoneViewMap != null) {
            selectZoneViewMap.clear();
        }
        if (selectUnAbleZone != null) {
            selectUnAbleZone.clear();
        }
    }

    /**
     * setRequest runs first so that initSameUI sees the new startTime, rowCount and course length.
     * The header becomes "N周" followed by seven cells "周X\nMM/dd", where cell i shows the date
     * startTime + (i - 1) days; cell 3, for example, is 周三 two days after startTime. Panels are
     * rebuilt only while the fragment is added, because initDayOfWeekPanel needs mActivity
     * resources, and only the current page stops the loading animation.
     */
    public void refreshDataToUI(boolean isCurrent, CourseZoneBean courseZoneBean, ScheduleListBean.DataBean data, int scrollX, int scrollY) {
        setRequest(courseZoneBean);
        if (mDataScrollView != null) {
            mDataScrollView.scrollTo(scrollX, scrollY);
        }
        if (AdjustSelectTimeActivity == null) {
            return;
        }
        initSameUI();
        if (courseDateFormGridAdapter != null) {
            ArrayList<String> dateStrings = new ArrayList<>();
            weekOfYear = StringUtil.getWeekOfYear(new Date(startTime));
            dateStrings.add(weekOfYear + "周");
            for (int i = 1; i < 8; i++) {
                dateStrings.add(weekends[i - 1] + "\n" + getDay2(dateFormat2, startTime + ((i - 1) * DAY_MILL)));
            }

            courseDateFormGridAdapter.setData(dateStrings);
            courseDateFormGridAdapter.setWeekOfYear(weekOfYear, startTime);
        }
        if (isAdded()) {
            initWeekPanel(data);
        }
        if (AdjustSelectTimeActivity != null && isCurrent) {
            AdjustSelectTimeActivity.stopLoadingAnim();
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

    /**
     * initSameUI must run before initLineGridView, since it computes itemWidth, itemHeight and
     * marginLine for the grids; initPanelList then creates the selection maps. The scroll listener
     * needs API 23, so below that the activity is not told the scroll position.
     */
    private void initData() {
        initSameUI();
        initLineGridView();
        initPanelList();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mDataScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    AdjustSelectTimeActivity.setScrollXY(scrollX, scrollY);
                }
            });
        }

    }

    /**
     * Builds three grids. The header has a blank corner and seven cells "周X\n" plus the day of
     * month from getDay. The time column has 14 labels from 08:00 to 21:00, with 8 and 9 zero
     * padded, and is given a height of 14 cells. The body has 98 empty cells, 14 rows of 7 days.
     */
    private void initLineGridView() {
        ArrayList<String> dateStrings = new ArrayList<>();
        dateStrings.add("");
        for (int i = 1; i < 8; i++) {
            dateStrings.add(weekends[i - 1] + "\n" + getDay(dateForm, startTime + ((i - 1) * DAY_MILL)));
        }
        courseDateFormGridAdapter = new CourseDateFormGridAdapter(mActivity, dateStrings, itemWidth, false, weekOfYear, false, startTime);
        dateGridView.setAdapter(courseDateFormGridAdapter);
        dateGridView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemWidth));
        ArrayList<String> strings1 = new ArrayList<>();
        for (int i = 8; i < 22; i++) {
            if (i == 8 || i == 9) {
                strings1.add("0" + i + ":00");
            } else {
                strings1.add(i + ":00");
            }
        }
        courseTimeFormGridAdapter = new CourseFormGridAdapter(mActivity, strings1, itemWidth, itemHeight, true);
        timeGridView.setAdapter(courseTimeFormGridAdapter);
        timeGridView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth - marginLine, itemWidth * 14));
        ArrayList<String> strings2 = new ArrayList<>();
        for (int i = 0; i < 98; i++) {
            strings2.add("");
        }
        courseFormGridAdapter = new CourseFormGridAdapter(mActivity, strings2, itemWidth, itemHeight, false, weekOfYear, true);
        lineGridView.setAdapter(courseFormGridAdapter);
        // Returns false so that the grid still handles the touch and fires the item click that
        // reads rawY.
        lineGridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AdjustSelectTimeFragment.this.rawY = event.getRawY();
                return false;
            }
        });
        lineGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored when no course length is known, and also within a second of the
                // last accepted tap.
                if (busyTimeParamsBean != null) {
                    nowTime = System.currentTimeMillis();
                    if (nowTime - lastTime < 1000) {
                        return;
                    }
                    lastTime = nowTime;
                    // The column is the cell position mod 7. The Y inside the grid is the raw Y
                    // minus the grid's top on screen, converted to hours by getTime; with
                    // itemHeight 135 a Y of 270 gives 10.0.
                    int columnNum = position % 7;
                    int[] location = new int[2];
                    lineGridView.getLocationOnScreen(location);
                    // If no slot fits, initClickGrid returns null; initGrid then returns null and
                    // the picker still opens with a null slot.
                    double[] drawGridZones = initClickGrid(columnNum, getTime(rawY - location[1]));
                    TextView tv = initGrid(columnNum, drawGridZones);
                    initWindowDialog(columnNum, drawGridZones, tv, false);
                }
            }
        });
    }

    /**
     * 初始化选择好的区域到gridview上面去
     */
    private TextView initGrid(int column, double[] timesDouble) {
        // Places the slot block by hours past 08:00. For start 9.5, itemHeight 135 and marginLine
        // 3, the top margin is (int)(1.5 × 135) + 1 × 3 = 205. Slots under two hours use
        // (itemHeight - marginLine / 2) × hours, so 1.5 h gives 134 × 1.5 = 201; longer slots use
        // itemHeight × h + (h - 1) × marginLine, so 2 h gives 273. The label shows the start and
        // end as hh:mm, with minutes rounded, so 9.5 shows 09:30.
        TextView tv;
        if (timesDouble == null) {
            return null;
        }
        double startTime = timesDouble[0];
        double endTime = timesDouble[1];
        RelativeLayout dayPanel = mWeekOfDayPanels.get(column);
        double height = endTime - startTime;
        int marginTop = (int) ((startTime - 8) * itemHeight) + ((int) (startTime - 8) * marginLine);
        int tvHeight;
        if (height < 2) {
            tvHeight = (int) ((itemHeight - marginLine / 2) * height);
        } else {
            tvHeight = (int) ((itemHeight) * height + (int) ((height - 1) * marginLine));
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemWidth, tvHeight);
        lp.setMargins(0, marginTop, 0, marginLine);
        tv = new TextView(mActivity);
        tv.setLayoutParams(lp);
        tv.setBackgroundResource(R.drawable.grid_bg_no_round);
        tv.setTextSize(gridFontSize);
        tv.setLineSpacing(0, 0.6f);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(mActivity.getResources().getColor(R.color.white));
        int startHour = (int) startTime;
        int startMin = (int) Math.round((startTime - startHour) * MILL_OF_HOUR);
        int endHour = (int) endTime;
        int endMin = (int) Math.round((endTime - endHour) * MILL_OF_HOUR);
        String startHourString = FormatUtil.getTimeString(startHour);
        String startMinString = FormatUtil.getTimeString(startMin);
        String endHourString = FormatUtil.getTimeString(endHour);
        String endMinString = FormatUtil.getTimeString(endMin);
        tv.setText(new StringBuilder().append(startHourString).append(":").append(startMinString).append("\n").append("～").append("\n").append(endHourString).append(":").append(endMinString).toString());
        // The view becomes this column's temporary slot; the previous temporary view is not
        // removed here, which is left to deletePanelView.
        dayPanel.addView(tv);
        saveTempMap(timesDouble, tv, column);
        return tv;
    }

    /**
     * 保存临时选择的时段视图
     */
    private void saveTempMap(double[] timesDouble, TextView tv, int column) {
        // A double[] key matches only the same array object, because arrays use identity equality
        // and hashing, so later lookups iterate the map instead of searching for a value.
        HashMap<double[], TextView> tempHashMap = new HashMap<>();
        tempHashMap.put(timesDouble, tv);
        selectZoneTemp.put(column, tempHashMap);
    }

    /**
     * 点击后弹出时间选择器窗口
     */
    private void initWindowDialog(int columnNum, double[] doubles, TextView tv, boolean isEdit) {
        // Starts from a full 08:00 to 22:00 table in every call, so each picker reflects only the
        // current busy and selected intervals.
        TreeMap<Integer, ArrayList<Integer>> tempMap = initTimeData();
        Iterator<Map.Entry<Integer, ArrayList<Integer>>> iterator = tempMap.entrySet().iterator();
        //初始化数据
        refreshHourAndMinList(tempMap, iterator);
        //找出该周次的不可选时间
        ArrayList<double[]> unableSelectZones = getFinalUnSelectZone(columnNum);
        // The swap loop orders the intervals by start hour; handleUnAbleZone and the overlap check
        // in findToRemove compare neighbouring entries and need this order.
        if (unableSelectZones.size() != 0) {
            //排序时间戳的顺序
            for (int i = 0; i < unableSelectZones.size() - 1; i++) {
                for (int j = i + 1; j < unableSelectZones.size(); j++) {
                    double[] preTime = unableSelectZones.get(i);
                    double[] nextTime = unableSelectZones.get(j);
                    if (preTime[0] > nextTime[0]) {
                        unableSelectZones.set(i, nextTime);
                        unableSelectZones.set(j, preTime);
                    }
                }
            }
            //处理不可选区间段
            handleUnAbleZone(tempMap, unableSelectZones);
            initTimeDialog(doubles, finalHourList, finalMinuteList, columnNum, isEdit);
        } else {
            //显示所有时间
            handleNoBusyZone(tempMap);
            initTimeDialog(doubles, finalHourList, finalMinuteList, columnNum, isEdit);
        }
    }

    /**
     * 根据选择完毕的不可选区间初始化数据
     *
     * @param tempMap    头部数据
     * @param iterator   map迭代器
     */
    private void refreshHourAndMinList(TreeMap<Integer, ArrayList<Integer>> tempMap, Iterator<Map.Entry<Integer, ArrayList<Integer>>> iterator) {
        // hourList takes the TreeMap keys in ascending order, 8 to 22. minuteList holds the same
        // lists as tempMap, not copies, so minutes that findToRemove removes from tempMap also
        // disappear here.
        hourList = new ArrayList<>();
        minuteList = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry<Integer, ArrayList<Integer>> next = iterator.next();
            Integer key = next.getKey();
            hourList.add(key);
        }
        for (int i = 0; i < hourList.size(); i++) {
            minuteList.add(tempMap.get(hourList.get(i)));
        }
    }

    /**
     * 初始化时间
     *
     * @return 时间TreeMap
     */
    private static TreeMap<Integer, ArrayList<Integer>> initTimeData() {
        // Hours 8 to 21 get twelve 5-minute options, 0 to 55. Hour 22 gets only 0, so 22:00 is the
        // latest time offered.
        TreeMap<Integer, ArrayList<Integer>> timeMap = new TreeMap<>();
        for (int i = 8; i <= 22; i++) {
            ArrayList<Integer> minuteList = new ArrayList<>();
            if (i != 22) {
                for (int m = 0; m < 12; m++) {
                    minuteList.add(m * 5);
                }
                timeMap.put(i, minuteList);
            } else {
                minuteList.add(0);
                timeMap.put(i, minuteList);
            }
        }
        return timeMap;
    }

    /**
     * 不为空的情况
     */
    private void handleUnAbleZone(TreeMap<Integer, ArrayList<Integer>> tempMap, ArrayList<double[]> maps) {
        // For each sorted interval, removal begins one course length before the interval's start,
        // so a course cannot run into it. With a 1 h course and busy 10.0 to 11.5, times 9.0 to
        // 11.5 are removed. If that start falls before 08:00, removal starts at 8, and hour 8 is
        // dropped entirely when the interval ends after hour 8.
        for (int i = 0; i < maps.size(); i++) {
            double[] singleBusyZone = maps.get(i);
            double addTime = getWeekTimeDouble();
            int endBusyInt;
            double startBusy = 8;
            double endBusy;
            double startTemp = singleBusyZone[0] - addTime;
            boolean deleteAble;
            if (startTemp >= 8.0) {
                deleteAble = false;
                startBusy = singleBusyZone[0] - addTime;
            } else {
                endBusyInt = (int) singleBusyZone[1];
                if (endBusyInt > 8) {
                    deleteAble = true;
                } else {
                    deleteAble = false;
                }
            }
            endBusy = singleBusyZone[1];
            findIndexAndRemove(startBusy, endBusy, tempMap, deleteAble, maps);
            // Also removes start times from one course length before 22:00, so every course ends
            // by 22:00.
            double lastTime = 22;
            double startLastTime = lastTime - busyTimeParamsBean.getTimesForCourse() / (1000.0 * 3600);
            findIndexAndRemove(startLastTime, lastTime, tempMap, false, maps);
            // The hour and minute results are rebuilt after every interval, so the picker sees the
            // state after the last one; the minute lists are the tempMap lists themselves.
            finalHourList = new ArrayList<>();
            for (Map.Entry<Integer, ArrayList<Integer>> tempEntry : tempMap.entrySet()) {
                Integer key = tempEntry.getKey();
                finalHourList.add(key);
            }
            finalMinuteList = new HashMap<>();
            for (int r = 0; r < finalHourList.size(); r++) {
                finalMinuteList.put(finalHourList.get(r), tempMap.get(finalHourList.get(r)));
            }
        }
    }

    /**
     * 为空的情况
     */
    private void handleNoBusyZone(TreeMap<Integer, ArrayList<Integer>> tempMap) {
        // With nothing blocked, only the last course length before 22:00 is removed; for a 0.5 h
        // course that is 21.5 to 22.
        int valuesBeanEnd;
        double endBusy;
        double startBusy;
        busyTimeParamsBean.getTimesForCourse();
        double weekTimeDouble = getWeekTimeDouble();
        valuesBeanEnd = 22;
        endBusy = valuesBeanEnd;
        startBusy = endBusy - weekTimeDouble;
        findIndexAndRemove(startBusy, endBusy, tempMap, false, null);
        finalHourList = new ArrayList<>();
        for (Map.Entry<Integer, ArrayList<Integer>> tempEntry : tempMap.entrySet()) {
            Integer key = tempEntry.getKey();
            finalHourList.add(key);
        }
        finalMinuteList = new HashMap<>();
        for (int r = 0; r < finalHourList.size(); r++) {
            finalMinuteList.put(finalHourList.get(r), tempMap.get(finalHourList.get(r)));
        }
    }

    /**
     * 查找minuteList的Index并且去掉此不可选视图
     *
     * @param startBusy 开始时间（小时）
     * @param endBusy   结束时间（小时）
     * @param tempMap   时间数据
     */
    public void findIndexAndRemove(double startBusy, double endBusy, TreeMap<Integer, ArrayList<Integer>> tempMap, boolean isDeleteFirst, ArrayList<double[]> maps) {
        // Splits each bound into an hour and a fraction rounded to two decimals, with a fraction
        // above 0.9 moving the hour up by one. The fraction is turned into minutes and rounded up
        // to a 5-minute step: 0.33 gives 19.8 minutes, 19 / 5 + 1 = 4, so 20 minutes; 0.5 gives
        // exactly 30, so step 6. findHourAndMinIndex turns these steps into list positions for
        // findToRemove.
        int[] indexs = new int[4];
        indexs[0] = (int) startBusy;
        indexs[1] = (int) endBusy;
        double startMin = Math.round(((startBusy - indexs[0]) * 100)) / 100.0;
        double endMin = Math.round(((endBusy - indexs[1]) * 100)) / 100.0;
        if (startMin > 0.9) {
            indexs[0] += 1;
        }
        int startFinalMinNum;
        if (MILL_OF_HOUR * startMin % 5 != 0) {
            startFinalMinNum = ((int) (MILL_OF_HOUR * startMin)) / 5 + 1;
        } else {
            startFinalMinNum = ((int) (MILL_OF_HOUR * startMin)) / 5;
        }
        if (endMin > 0.9) {
            indexs[1] += 1;
        }
        int endFinalMinNum;
        if (MILL_OF_HOUR * endMin % 5 != 0) {
            endFinalMinNum = ((int) (MILL_OF_HOUR * endMin)) / 5 + 1;
        } else {
            endFinalMinNum = ((int) (MILL_OF_HOUR * endMin)) / 5;
        }
        int[] hourAndMinIndex = findHourAndMinIndex(indexs[0], indexs[1], startFinalMinNum, endFinalMinNum);
        indexs[2] = hourAndMinIndex[0];
        indexs[3] = hourAndMinIndex[1];
        findToRemove(tempMap, indexs[0], indexs[1], indexs[2], indexs[3], isDeleteFirst, maps);
    }

    /**
     * When the bounds fall in different hours, every hour strictly between them is dropped. The
     * start hour keeps minutes up to startMinIndex and the end hour keeps those from endMinIndex
     * on. Keeping both boundary entries leaves a start exactly one course length before the
     * interval, or exactly at its end, selectable. The start hour goes too when isDeleteFirst is
     * set, and hour 22 goes whenever it is the end hour.
     */
    private void findToRemove(TreeMap<Integer, ArrayList<Integer>> tempMap, int valuesBeanStart, int valuesBeanEnd, int startMinIndex, int endMinIndex, boolean isDeleteFirst, ArrayList<double[]> maps) {
        if (valuesBeanStart != valuesBeanEnd) {
            ArrayList<Integer> startHourMins = tempMap.get(valuesBeanStart);
            ArrayList<Integer> endHourMins = tempMap.get(valuesBeanEnd);
            int hourZone = valuesBeanEnd - valuesBeanStart;
            if (hourZone > 1) {
                for (int y = 0; y < hourZone - 1; y++) {
                    ArrayList<Integer> dayBusyZones = tempMap.get(valuesBeanStart + y + 1);
                    if (dayBusyZones != null && dayBusyZones.size() != 0) {
                        tempMap.remove(valuesBeanStart + y + 1);
                    }
                }
            }
            if (startHourMins != null && startHourMins.size() != 0) {
                for (int q = startHourMins.size() - 1; q >= startMinIndex; q--) {
                    if (q != startMinIndex && startHourMins.get(q) != null) {
                        startHourMins.remove(q);
                    }
                }
            }
            for (int e = endMinIndex; e >= 0; e--) {
                if (e != endMinIndex && endHourMins != null && endHourMins.size() != 0 && endHourMins.get(e) != null) {
                    endHourMins.remove(e);
                }
            }
            if (isDeleteFirst) {
                if (tempMap.get(valuesBeanStart) != null) {
                    tempMap.remove(valuesBeanStart);
                }
            }
            if (valuesBeanEnd == 22) {
                if (tempMap.get(valuesBeanEnd) != null) {
                    tempMap.remove(valuesBeanEnd);
                }
            }
        } else {
            // When both bounds are in the same hour, the positions from startMinIndex up to but
            // not including endMinIndex are removed, working backwards so that earlier indices
            // stay valid.
            ArrayList<Integer> minList = tempMap.get(valuesBeanStart);
            for (int i = endMinIndex - 1; i >= startMinIndex; i--) {
                if (minList != null && minList.size() != 0) {
                    if (minList.get(i) != null) {
                        minList.remove(i);
                    }
                }
            }
            if (isDeleteFirst) {
                if (tempMap.get(valuesBeanStart) != null) {
                    tempMap.remove(valuesBeanStart);
                }
            }
        }
        // For each pair of neighbouring sorted intervals, if the gap after the first is shorter
        // than the course, the hour in which the first ends is removed. With a 1 h course and
        // intervals 10 to 11 and 11.5 to 12.5, 11.5 - 1 < 11, so hour 11 goes. This check runs on
        // every call, including the call for the 22:00 tail.
        if (maps != null && maps.size() > 1) {
            double timeForCourse = busyTimeParamsBean.getTimesForCourse() / (1000.0 * 3600);
            for (int i = 0; i < maps.size() - 1; i++) {
                double[] preTimes = maps.get(i);
                double[] nextTimes = maps.get(i + 1);
                if (nextTimes[0] - timeForCourse < preTimes[1]) {
                    int deleteHour = (int) preTimes[1];
                    if (tempMap.get(deleteHour) != null) {
                        tempMap.remove(deleteHour);
                    }
                }
            }
        }
    }

    /**
     * Returns the positions of startFinalMinNum × 5 and endFinalMinNum × 5 in the minute lists of
     * the two hours; a minute not found gives position 0. For hour 10 and step 4 it looks for 20,
     * which sits at position 4 in an unpruned list.
     */
    public int[] findHourAndMinIndex(int startHour, int endHour, int startFinalMinNum, int endFinalMinNum) {
        int[] index = new int[]{0, 0};
        for (int h = 0; h < hourList.size(); h++) {
            if (startHour == hourList.get(h)) {
                for (int m = 0; m < minuteList.get(h).size(); m++) {
                    if (startFinalMinNum * 5 == minuteList.get(h).get(m)) {
                        index[0] = m;
                        break;
                    }
                }
            }
            if (endHour == hourList.get(h)) {
                for (int m = 0; m < minuteList.get(h).size(); m++) {
                    if (endFinalMinNum * 5 == minuteList.get(h).get(m)) {
                        index[1] = m;
                        break;
                    }
                }
            }
        }
        return index;
    }

    /**
     * The picker gets the pruned hour and minute lists and the course length. Button 0 first, in
     * edit mode, redraws and saves back the slots in editZoneTemp; it then removes the temporary
     * view and clears every temporary slot. Button 1 saves the temporary slot as confirmed. Each
     * time a new time is chosen, the old temporary view is replaced; 10:15 to 11:15 becomes
     * [10.25, 11.25].
     */
    private void initTimeDialog(double[] doubles, ArrayList<Integer> hList, Map<Integer, ArrayList<Integer>> mList, int column, boolean isEdit) {
        customTimePickerDialog = new CustomTimePickerDialog(mActivity, new BaseTimePicker.OnClickBtnListener() {
            @Override
            public void onClickItem(int item, int startHour, int startMin, int endHour, int endMin, int column) {
                switch (item) {
                    case 0:
                        if (isEdit) {
                            Map<double[], TextView> textViewMap = editZoneTemp.get(column);
                            for (Map.Entry<double[], TextView> next : textViewMap.entrySet()) {
                                double[] zoneDoubles = next.getKey();
                                initGrid(column, zoneDoubles);
                            }
                            savePanelView(column, editZoneTemp);
                        }
                        deletePanelView(column);
                        if (selectZoneTemp != null) {
                            selectZoneTemp.clear();
                        }
                        break;
                    case 1:
                        if (isEdit && editZoneTemp != null) {
                            editZoneTemp.clear();
                        }
                        savePanelView(column, selectZoneTemp);
                        break;
                }

            }
        }, new BaseTimePicker.OnTimeItemSelectListener() {
            @Override
            public void onSelectItem(int startHour, int startMin, int endHour, int endMin, int column) {
                deletePanelView(column);
                double startMinPercent = startMin / 60.0;
                double endMinPercent = endMin / 60.0;
                double[] zones = new double[]{startHour + startMinPercent, endHour + endMinPercent};
                initGrid(column, zones);
            }
        }, hList, mList, busyTimeParamsBean.getTimesForCourse(), doubles, column);
        customTimePickerDialog.setCanceledOnTouchOutside(true);
        customTimePickerDialog.show();
    }

    /**
     * 课程时长（h）
     */
    private double getWeekTimeDouble() {
        // Converts the course length from milliseconds to hours, so 5400000 gives 1.5; without
        // parameters it gives 0.
        double addTime = 0;
        if (busyTimeParamsBean != null) {
            int timesForCourse = busyTimeParamsBean.getTimesForCourse();
            addTime = timesForCourse / 60000.0 / 60.0;
        }
        return addTime;
    }

    /**
     * Appends the column's slot map to the column's list in selectZoneViewMap. The slot added to
     * selectUnAbleZone, which later taps and pickers avoid, is the first entry zoneTemp yields, so
     * zoneTemp must not be empty. zoneTemp is then cleared for all columns.
     */
    private void savePanelView(int column, Map<Integer, Map<double[], TextView>> zoneTemp) {
        Map<double[], TextView> viewHashMap = zoneTemp.get(column);
        ArrayList<Map<double[], TextView>> daySelectZones = selectZoneViewMap.get(column);
        if (daySelectZones != null) {
            daySelectZones.add(viewHashMap);
            selectZoneViewMap.put(column, daySelectZones);
        } else {
            ArrayList<Map<double[], TextView>> dayZones = new ArrayList<>();
            dayZones.add(viewHashMap);
            selectZoneViewMap.put(column, dayZones);
        }
        Map.Entry<Integer, Map<double[], TextView>> textViewEntry = zoneTemp.entrySet().iterator().next();
        Map<double[], TextView> location = textViewEntry.getValue();
        Map.Entry<double[], TextView> locationEntry = location.entrySet().iterator().next();
        double[] selectZone = locationEntry.getKey();
        //将选择好的区间加入总的unAble区间
        ArrayList<double[]> unAbleList = selectUnAbleZone.get(column);
        if (unAbleList != null) {
            unAbleList.add(selectZone);
            selectUnAbleZone.put(column, unAbleList);
        } else {
            ArrayList<double[]> zoneList = new ArrayList<>();
            zoneList.add(selectZone);
            selectUnAbleZone.put(column, zoneList);
        }
        zoneTemp.clear();
        // selectZoneViewMap is a TreeMap, so the loop ends on the highest column. The event
        // carries that column's first saved slot and is posted only if that slot map has a key.
        Iterator<Map.Entry<Integer, ArrayList<Map<double[], TextView>>>> entryIterator = selectZoneViewMap.entrySet().iterator();
        AdjustSelectTimeEvent adjustSelectTimeEvent = null;
        while (entryIterator.hasNext()) {
            Map.Entry<Integer, ArrayList<Map<double[], TextView>>> entry = entryIterator.next();
            Integer currentColumn = entry.getKey();
            Map<double[], TextView> textViewMap = entry.getValue().get(0);
            Iterator<double[]> keyIterator = textViewMap.keySet().iterator();
            if (keyIterator.hasNext()) {
                double[] gridZones = keyIterator.next();
                adjustSelectTimeEvent = new AdjustSelectTimeEvent(gridZones, currentColumn);
            }
        }
        if (adjustSelectTimeEvent != null) {
            EventBus.getDefault().post(adjustSelectTimeEvent);
        }
    }

    /**
     * 删除临时视图以让重绘
     */
    private void deletePanelView(int column) {
        // Removes from the column's panel the view of its temporary slot; the map entry itself
        // stays until it is cleared or replaced.
        RelativeLayout relativeLayout = mWeekOfDayPanels.get(column);
        Map<double[], TextView> textViewMap = selectZoneTemp.get(column);
        if (textViewMap != null && textViewMap.entrySet() != null) {
            for (Map.Entry<double[], TextView> next : textViewMap.entrySet()) {
                TextView tv = next.getValue();
                relativeLayout.removeView(tv);
            }
        }
    }

    /**
     * Creates the selection and busy maps. Calling it again would discard every selection, so it
     * runs once, after the panels are bound. Panel order maps column 0 to weekPanel_1 through
     * column 6 to weekPanel_7.
     */
    private void initPanelList() {
        mWeekOfDayPanels = new ArrayList<>();
        scheduleTexts = new ArrayList<>();
        selectUnAbleZone = new HashMap<>();
        selectZoneViewMap = new TreeMap<>();
        busyMap = new HashMap<>();
        selectZoneTemp = new HashMap<>();
        editZoneTemp = new HashMap<>();
        mWeekOfDayPanels.add(weekPanel_1);
        mWeekOfDayPanels.add(weekPanel_2);
        mWeekOfDayPanels.add(weekPanel_3);
        mWeekOfDayPanels.add(weekPanel_4);
        mWeekOfDayPanels.add(weekPanel_5);
        mWeekOfDayPanels.add(weekPanel_6);
        mWeekOfDayPanels.add(weekPanel_7);
    }


    /**
     * gridview 和popup 公共代码
     */
    private void initSameUI() {
        // Cells are square, one eighth of the screen width, so 1080 px gives 135. This runs both
        // at setup and on each refresh, so sizes and timeIndexList follow the latest width and
        // rowCount.
        displayHeight = App.getInstance().getDisplayHeight();
        weekOfYear = StringUtil.getWeekOfYear(new Date(startTime));
        itemWidth = measuredWidth / 8;
        itemHeight = itemWidth;
        marginLine = AdjustSelectTimeActivity.getResources().getDimensionPixelSize(R.dimen.DIMEN_1dp);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(marginLine, LinearLayout.LayoutParams.MATCH_PARENT);
        if (mDivLineView != null) {
            mDivLineView.setLayoutParams(llp);
        }
        if (mCourseFullContainer != null) {
            ViewGroup.LayoutParams layoutParams = mCourseFullContainer.getLayoutParams();
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            mCourseFullContainer.setLayoutParams(layoutParams);
        }
        timeIndexList = new ArrayList<>();
        for (int i = 0; i <= rowCount; i++) {
            timeIndexList.add(i + 8);
        }
        // The text size depends on the course length in minutes: 1800000 ms is 0.5 h, or 30
        // minutes, which gives 8; any other length gives 10.
        if (busyTimeParamsBean != null) {
            double weekTimeDouble = busyTimeParamsBean.getTimesForCourse() / (1000.0 * 3600);
            int weekTimePos = (int) (weekTimeDouble * MILL_OF_HOUR);
            if (weekTimePos == 30) {
                gridFontSize = 8f;
            } else {
                gridFontSize = 10f;
            }
        }
    }

    /**
     * Formats as "MM月dd日", takes the part after 月 and strips 日, returning the day of month as a
     * number; a day field of 07 yields 7.
     */
    public int getDay(SimpleDateFormat dateFormat, long time) {
        String[] split = dateFormat.format(new Date(time)).split("月");
        return Integer.parseInt(split[1].replace("日", ""));
    }

    /**
     * Returns the date as "MM/dd" text, used in the refreshed header.
     */
    public String getDay2(SimpleDateFormat dateFormat, long time) {
        return dateFormat.format(new Date(time));
    }


    /**
     * Joins the day's schedule intervals from busyMap with the user's confirmed ones, schedule
     * first. The result is never null and is unsorted.
     */
    @NonNull
    private ArrayList<double[]> getFinalUnSelectZone(int columnNum) {
        ArrayList<double[]> dayBusyZone = busyMap.get(columnNum);
        ArrayList<double[]> selectUnAbleList = selectUnAbleZone.get(columnNum);
        ArrayList<double[]> unableSelectZones = new ArrayList<>();
        if (dayBusyZone != null && dayBusyZone.size() != 0) {
            unableSelectZones.addAll(dayBusyZone);
        }
        if (selectUnAbleList != null && selectUnAbleList.size() != 0) {
            unableSelectZones.addAll(selectUnAbleList);
        }
        return unableSelectZones;
    }

    /**
     * Converts a pixel offset from the grid top into hours, with one itemHeight per hour starting
     * at 8; 405 px at 135 per hour gives 11.0.
     */
    public double getTime(double yCoord) {
        return yCoord / itemHeight + 8;
    }

    /**
     * 初始化点击后要显示的时间框
     */
    private double[] initClickGrid(int columnNum, double yCoord) {
        // The start bound becomes the latest interval end before the tap and the end bound the
        // earliest interval start after it, defaulting to 8 and 22. An interval that contains the
        // tap moves neither bound.
        ArrayList<double[]> unableSelectZones = getFinalUnSelectZone(columnNum);
        double start = 8;
        double end = 22;
        double startTimeDoubleIndex;
        double endTimeDoubleIndex;
        if (unableSelectZones != null) {
            double endTemp;
            double startTemp;
            for (int i = 0; i < unableSelectZones.size(); i++) {
                double[] indexs = unableSelectZones.get(i);
                startTimeDoubleIndex = indexs[0];
                endTimeDoubleIndex = indexs[1];
                endTemp = yCoord - endTimeDoubleIndex;
                if (endTemp > 0) {
                    if (endTemp < (yCoord - start)) {
                        start = endTimeDoubleIndex;
                    }
                }
                startTemp = startTimeDoubleIndex - yCoord;
                if (startTemp > 0) {
                    if (startTemp < end - yCoord) {
                        end = startTimeDoubleIndex;
                    }
                }
            }
        }
        double timesForCourse = busyTimeParamsBean.getTimesForCourse();
        double courseLength = timesForCourse / (1000.0 * 3600);
        // If the free gap is shorter than the course, no slot is offered.
        if (end - start < courseLength) {
            return null;
        }
        // A slot that would overrun the end bound is shifted back to end there. Otherwise the
        // start snaps down to the whole hour, or to the start bound when the tap is in the same
        // hour as that bound. With a 1 h course, busy until 10.5 and a tap at 10.7, the slot is
        // [10.5, 11.5]; a tap at 12.4 gives [12, 13].
        if (yCoord + courseLength > end) {
            yCoord = end - courseLength;
        } else {
            if (((int) yCoord) == ((int) start)) {
                yCoord = start;
            } else {
                yCoord = (int) yCoord;
            }
        }
        double[] timeDouble = new double[2];
        timeDouble[0] = yCoord;
        timeDouble[1] = yCoord + courseLength;
        return timeDouble;
    }


    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 刷新一周更新此周每周一到每周七对应panel里面的数据
     */
    private void initWeekPanel(ScheduleListBean.DataBean scheduleBean) {
        //清除上周的view
        initDayOfWeekPanel(weekPanel_1, scheduleBean.get_$1(), 0);
        // Column 6 takes get_$0 while columns 0 to 5 take get_$1 to get_$6, so that day comes
        // last, matching the 周日 header.
        initDayOfWeekPanel(weekPanel_2, scheduleBean.get_$2(), 1);
        initDayOfWeekPanel(weekPanel_3, scheduleBean.get_$3(), 2);
        initDayOfWeekPanel(weekPanel_4, scheduleBean.get_$4(), 3);
        initDayOfWeekPanel(weekPanel_5, scheduleBean.get_$5(), 4);
        initDayOfWeekPanel(weekPanel_6, scheduleBean.get_$6(), 5);
        initDayOfWeekPanel(weekPanel_7, scheduleBean.get_$0(), 6);
        //跳转到当前周次显示正确的周几
        if (StringUtil.getWeekOfYear(new Date()) == weekOfYear) {
            // Runs only when the shown week is the current week; the day number from StringUtil
            // minus one is passed to the activity as the column.
            int dayOfWeek = StringUtil.getWeekOfDate(new Date());
            dayOfWeek = dayOfWeek - 1;
            if (AdjustSelectTimeActivity != null) {
                AdjustSelectTimeActivity.setDayOfWeek(dayOfWeek);
            }
        }
    }

    /**
     * Clears the panel, then draws one block per schedule value. Its millisecond start and end are
     * turned into hours rounded to two decimals, so 34200000 gives 9.5. Each [start, end] pair
     * goes into busyMap for the column, so taps and pickers avoid it; a day without values gets a
     * null entry.
     */
    private void initDayOfWeekPanel(RelativeLayout relativeLayout, ScheduleListBean.DataBean.ScheduleBean scheduleBean, int currentDay) {
        if (relativeLayout != null) {
            relativeLayout.removeAllViews();
        }
        List<ScheduleListBean.DataBean.ScheduleBean.ValuesBean> valuesBeanList = scheduleBean.getValues();
        if (relativeLayout != null && valuesBeanList != null && valuesBeanList.size() >= 1) {
            //记录每周的弹框的小时索引用以时间二次选择布局填充
            ArrayList<double[]> dayZone = new ArrayList<>();
            for (int i = 0; i < valuesBeanList.size(); i++) {
                ScheduleListBean.DataBean.ScheduleBean.ValuesBean valuesBean = valuesBeanList.get(i);
                int start = valuesBean.getStart();
                int end = valuesBean.getEnd();
                double startTimeDouble = Math.round(((double) start / 3600 / 1000) * 100) / 100.0;
                double endTimeDouble = Math.round(((double) end / 3600 / 1000) * 100) / 100.0;
                double[] doubles = new double[]{startTimeDouble, endTimeDouble};
                dayZone.add(i, doubles);
                int startTimeInt = (int) startTimeDouble;
                int endTimeInt = (int) endTimeDouble;
                double startTimeDecimalIndex = Math.round(((startTimeDouble - startTimeInt) * 100)) / 100.0;
                double endTimeDecimalIndex = Math.round(((endTimeDouble - endTimeInt) * 100)) / 100.0;
                int startIndex = 0;
                int endIndex = 0;
                for (int j = 0; j < timeIndexList.size(); j++) {
                    if (startTimeInt == timeIndexList.get(j)) {
                        startIndex = j;
                    }
                    if (endTimeInt == timeIndexList.get(j)) {
                        endIndex = j;
                    }
                }
                double finalStartIndex = startIndex + startTimeDecimalIndex;
                double finalEndIndex = endIndex + endTimeDecimalIndex;
                double indexSpan = finalEndIndex - finalStartIndex;
                // The top is (hour - 8) × (itemHeight + marginLine) plus the fraction ×
                // itemHeight, and the height is the duration × (itemHeight + marginLine). For 9.5
                // to 11 with 135 and 3, the top is 138 + 67 = 205 and the height 207.
                int marginTop = (int) (itemHeight * startTimeDecimalIndex);
                int bottomOffset = (int) (((1 - endTimeDecimalIndex) * itemHeight));
                TextView tv = new TextView(mActivity);
                int tvheight = (int) ((endTimeDouble - startTimeDouble) * (itemHeight + marginLine));
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemWidth, tvheight);
                lp.setMargins(0, (startTimeInt - 8) * (itemHeight + marginLine) + marginTop, marginLine / 2, 0);
                tv.setLayoutParams(lp);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(12);
                // With busy-time parameters the block is a gray "have course" marker with an empty
                // click handler. Otherwise it shows the lesson count and opens the lesson list.
                if (busyTimeParamsBean != null) {
                    tv.setBackgroundResource(R.drawable.gray_noround_bg);
                    tv.setText(mActivity.getResources().getString(R.string.have_course));
                    tv.setTextColor(mActivity.getResources().getColor(R.color.white));
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else {
                    tv.setTextColor(mActivity.getResources().getColor(R.color.white));
                    tv.setText(valuesBeanList.get(i).getLessonList().size() + "");
                    tv.setBackgroundResource(R.drawable.grid_bg_no_round);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Posting on a Handler opens the dialog after the click has returned.
                            // The dialog is then sized to the full display width and half its
                            // height.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    WindowManager manager2 = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
                                    manager2.getDefaultDisplay().getWidth();
                                    int height2 = manager2.getDefaultDisplay().getHeight() / 2;
                                    courseFormDialog = new CourseFormDialog(mActivity, new BaseBottomDialog.OnClickBottomItemListener() {
                                        @Override
                                        public void onClickItem(int item) {

                                        }
                                    }, valuesBean.getLessonList(), height2);
                                    courseFormDialog.show();
                                    WindowManager.LayoutParams attributes = courseFormDialog.getWindow().getAttributes();
                                    attributes.width = ((AdjustSelectTimeActivity) mActivity).getWindowManager().getDefaultDisplay().getWidth();
                                    attributes.height = height2;
                                    courseFormDialog.getWindow().setAttributes(attributes);
                                }
                            });
                        }
                    });
                }
                relativeLayout.addView(tv);
            }
            if (busyMap != null) {
                busyMap.put(currentDay, dayZone);
            }
        } else if (busyMap != null) {
            busyMap.put(currentDay, null);
        }
    }

    /**
     * Scrolls the data view to the given position, and does nothing while the view is unbound.
     */
    public void  setScrollSY(int scrollX,int scrollY){
        if (mDataScrollView != null) {
            mDataScrollView.scrollTo(scrollX, scrollY);
        }
    }

}
