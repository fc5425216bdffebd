/*
 * Draws a one-week timetable running from 8:00 to 22:00 in seven day columns and lets the user
 * pick time zones of a fixed lesson length. The host activity calls refreshDataToUI with the
 * week's range and server schedule; busy lessons are drawn as gray blocks and kept in busyMap, and
 * picks already saved for the week are redrawn from weekSelectZone. A tap on the grid turns the
 * touch Y into an hour value, fits a lesson-long zone into the free gap around it, draws it and
 * opens a time picker whose hour and minute options exclude busy and already-picked times.
 * Confirming commits the pending zone, rebuilds weekSelectZone and posts it on EventBus.
 */
package com.obranor.teach.android.moudle.schedule.ui;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.obranor.teach.android.dialog.BottomMenuDialog;
import com.obranor.teach.android.dialog.CustomTimePickerDialog;
import com.obranor.teach.android.event.ShowScheduleBottomSheetEvent;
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

/**
 * Times are hours as doubles, so 9.5 means 9:30, and a zone is a two-element array of start and
 * end hour. Arrays compare by identity, so a zone array is only found again in the maps below
 * through the same instance.
 */
public class ScheduleByRandomSelectTimeFragment extends BaseFragment {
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
    @Bind(R.id.divline)
    View mDivLineView;
    @Bind(R.id.course_full_container)
    LinearLayout mCourseFullContainer;
    @Bind(R.id.data_scrollview)
    ScrollView mDataScrollView;
    @Bind(R.id.frag_course_form_gridview)
    LineGridView lineGridView;
    @Bind(R.id.frag_course_form_time)
    LineGridView timeGridView;
    @Bind(R.id.frag_course_form_date)
    LineGridView dateGridView;
    @Bind(R.id.frag_schedule_start_week)
    TextView mStartWeekTxt;
    @Bind(R.id.frag_schedule_upclass_count)
    TextView mUpClassCount;
    @Bind(R.id.frag_schedule_upclass_count_desc)
    TextView mUpClassCountDesc;
    @Bind(R.id.frag_schedule_upclass_count_container)
    RelativeLayout mUpClassContainer;
    private CourseDateFormGridAdapter courseDateFormGridAdapter;

    private List<TextView> scheduleTexts;
    /**
     * Row hours 8 to 8+rowCount, used by initDayOfWeekPanel to turn a whole hour into a row index.
     */
    private List<Integer> timeIndexList;

    private String[] weekends = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private int itemHeight;
    private int itemWidth;
    private int marginLine;
    private int measuredWidth;
    /**
     * Set in onAttach; the cast there means the fragment can only be attached to
     * ScheduleByRandomSelectTimeActivity.
     */
    private ScheduleByRandomSelectTimeActivity ScheduleSelectTimeActivity;
    private CourseFormGridAdapter courseFormGridAdapter;
    private CourseFormGridAdapter courseTimeFormGridAdapter;

    /**
     * Per day column 0 to 6, the server's busy lesson zones; a day without lessons maps to null.
     */
    private Map<Integer, ArrayList<double[]>> busyMap;
    /**
     * Per column, zones the user has committed; merged with busyMap wherever free time is
     * computed.
     */
    private Map<Integer, ArrayList<double[]>> selectUnAbleZone;
    /**
     * Per column, the zone currently drawn but not committed, with its view; saveTempMap replaces
     * the column's entry on each call.
     */
    private Map<Integer, Map<double[], TextView>> selectZoneTemp;
    /**
     * Committed zones per column, each stored as a one-entry map from zone to its view; the
     * TreeMap keeps columns ordered when weekSelectZone is rebuilt.
     */
    private TreeMap<Integer, ArrayList<Map<double[], TextView>>> selectZoneViewMap;
    private List<RelativeLayout> mWeekOfDayPanels;

    private SimpleDateFormat dateForm = new SimpleDateFormat("MM月dd日");
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM/dd");
    private SimpleDateFormat dateFormat3 = new SimpleDateFormat("yyyy年MM月dd日");
    private int displayHeight;
    private long weekEndTime;   //当前的结束时间
    private long weekStartTime;  //当前的开始时间

    private static final int HOUR_MILL = 60 * 60 * 1000;  //1小时毫秒数
    private static final int MILL_OF_HOUR = 60;                 //1小时分钟数
    private static final long DAY_MILL = 24 * 60 * 60 * 1000L;
    private int weekOfYear;
    private String schoolId;
    private CustomTimePickerDialog customTimePickerDialog;

    /**
     * Lookup tables for findHourAndMinIndex; minuteList holds the same list objects as the map it
     * was built from, so minutes removed from that map also vanish here.
     */
    private ArrayList<Integer> hourList;
    private ArrayList<ArrayList<Integer>> minuteList;
    private int rowCount;
    private BusyTimeParamsBean busyTimeParamsBean;
    /**
     * Number of lessons already picked, compared with the lesson count on every accepted tap.
     */
    private int allSelectSize;
    private BottomMenuDialog menuDialog;
    /**
     * Screen Y of the last touch, stored by the touch listener because onItemClick receives no
     * coordinates.
     */
    private float rawY;
    /**
     * Week start in ms, then column, to committed zones; this whole map is what gets posted on
     * EventBus.
     */
    private TreeMap<Long, TreeMap<Integer, ArrayList<double[]>>> weekSelectZone;
    private float gridFontSize = 8f;
    /**
     * Holds the original zone and view while an edit is open, so cancelling can restore them.
     */
    private Map<Integer, Map<double[], TextView>> editZoneTemp;
    /**
     * Picker options after pruning; rewritten by handleUnAbleZone or handleNoBusyZone before each
     * dialog opens.
     */
    private ArrayList<Integer> finalHourList;
    private Map<Integer, ArrayList<Integer>> finalMinuteList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // measuredWidth is the full screen width in pixels, which initSameUI splits into eight
        // equal cells.
        ScheduleSelectTimeActivity = (ScheduleByRandomSelectTimeActivity) context;
        DisplayMetrics dm = ScheduleSelectTimeActivity.getResources().getDisplayMetrics();
        measuredWidth = dm.widthPixels;
    }

    /**
     * Must run before initSameUI, which derives the week number, header dates and row list from
     * these fields.
     */
    public void setRequest(CourseZoneBean courseZoneBean) {
        weekStartTime = courseZoneBean.getScheduleParamsBean().getStartTime();
        weekEndTime = courseZoneBean.getScheduleParamsBean().getEndTime();
        schoolId = courseZoneBean.getScheduleParamsBean().getSchoolId();
        rowCount = courseZoneBean.getRowCount();
        busyTimeParamsBean = courseZoneBean.getBusyTimeParamsBean();

    }

    public void clearView() {
        // Null checks allow this to be called before the views are bound or after they are
        // unbound.
        if (weekPanel_1 != null) weekPanel_1.removeAllViews();
        if (weekPanel_2 != null) weekPanel_2.removeAllViews();
        if (weekPanel_3 != null) weekPanel_3.removeAllViews();
        if (weekPanel_4 != null) weekPanel_4.removeAllViews();
        if (weekPanel_5 != null) weekPanel_5.removeAllViews();
        if (weekPanel_6 != null) weekPanel_6.removeAllViews();
        if (weekPanel_7 != null) weekPanel_7.removeAllViews();
    }

    public void clearSelectZone() {
        if (selectZoneViewMap != null) {
            selectZoneViewMap.clear();
        }

    }

    public void setSelectSize(int selectSize) {
        this.allSelectSize = selectSize;
    }


    /**
     * setRequest runs first because every later step reads the new week start. The header gets a
     * week label plus seven weekday and date labels built from weekStartTime plus whole days.
     * initWeekPanel and checkAndFullBlueGrid are skipped while the fragment is not added, since
     * they need the activity and string resources, and only the current page stops the loading
     * animation.
     */
    public void refreshDataToUI(boolean isCurrent, CourseZoneBean courseZoneBean, ScheduleListBean.DataBean data,
                                int scrollX, int scrollY) {
        setRequest(courseZoneBean);
        if (mDataScrollView != null) {
            mDataScrollView.scrollTo(scrollX, scrollY);
        }
        if (ScheduleSelectTimeActivity != null) {
            initSameUI();
            if (courseDateFormGridAdapter != null) {
                ArrayList<String> dates = new ArrayList<>();
                dates.add(weekOfYear + "周");
                for (int i = 1; i < 8; i++) {
                    dates.add(weekends[i - 1] + "\n" + getDay2(dateFormat2, weekStartTime + DAY_MILL * (i - 1)));
                }
                courseDateFormGridAdapter.setData(dates);
                courseDateFormGridAdapter.setWeekOfYear(weekOfYear, weekStartTime);
            }
            if (isAdded()) {
                initWeekPanel(data);
                checkAndFullBlueGrid();
            }
            if (ScheduleSelectTimeActivity != null && isCurrent) {
                ScheduleSelectTimeActivity.stopLoadingAnim();
            }
        }

    }

    @Override
    protected int getlayoutId() {
        return R.layout.frag_schedule_select_time;
    }

    @Override
    protected void initEventAndData() {
        initData();

    }

    /**
     * Order matters: initSameUI sets the cell sizes that initLineGridView uses, and initPanelList
     * creates the maps the tap handler relies on. The scroll listener needs API 23, so older
     * devices never report scroll positions to the activity.
     */
    private void initData() {
        initSameUI();
        initPanelList();
        initLineGridView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mDataScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                   ScheduleSelectTimeActivity.setScrollXY(scrollX,scrollY);
                }
            });
        }
    }

    /**
     * Builds three grids: a header with a blank corner cell and seven day labels, a left column of
     * 14 hour labels from 08:00 to 21:00, and a body of 98 empty cells (14 rows by 7 days) that
     * only catches taps.
     */
    private void initLineGridView() {
        ArrayList<String> dates = new ArrayList<>();
        dates.add("");
        for (int i = 1; i < 8; i++) {
            dates.add(weekends[i - 1] + "\n" + getDay(dateForm, weekStartTime + DAY_MILL * (i - 1)));
        }
        courseDateFormGridAdapter = new CourseDateFormGridAdapter(mActivity, dates, itemWidth,
                false, weekOfYear, false, weekStartTime);
        dateGridView.setAdapter(courseDateFormGridAdapter);
        dateGridView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemWidth));


        ArrayList<String> times = new ArrayList<>();
        for (int i = 8; i < 22; i++) {
            // Prefixes a 0 to 8 and 9 so every label has two hour digits.
            if (i != 8 && i != 9) {
                times.add(i + ":00");
            } else {
                times.add("0" + i + ":00");
            }
        }
        courseTimeFormGridAdapter = new CourseFormGridAdapter(mActivity, times, itemWidth, itemHeight, true);
        timeGridView.setAdapter(courseTimeFormGridAdapter);

        // The column is 14 rows of itemWidth tall because cells are square.
        timeGridView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth - marginLine, itemWidth * (14)));

        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < 98; i++) {
            strings.add("");
        }

        courseFormGridAdapter = new CourseFormGridAdapter(mActivity, strings, itemWidth, itemHeight, false, weekOfYear, true);
        lineGridView.setAdapter(courseFormGridAdapter);

        lineGridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the event continue to the item click handler after Y is
                // recorded.
                rawY = event.getRawY();
                return false;
            }
        });
        lineGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored until setRequest has supplied busyTimeParamsBean.
                if (busyTimeParamsBean != null) {
                    nowTime = System.currentTimeMillis();
                    //防止短时间内连续点击Item
                    if (nowTime - lastTime >= 1000) {
                        lastTime = nowTime;
                        // Cells are laid out row by row, so position % 7 is the day column; the
                        // hour comes from the Y offset instead, so the position inside a cell
                        // keeps its fraction.
                        int columnNum = position % 7;
                        int[] location = new int[2];
                        lineGridView.getLocationOnScreen(location);
                        // rawY minus the grid's top on screen gives Y inside the grid; 270 px with
                        // itemHeight 135 is 270/135 + 8 = 10.0, meaning 10:00.
                        double timeIndex = getTime(rawY - location[1]);
                        double[] daZones = initClickGrid(columnNum, timeIndex);
                        if (daZones != null) {
                            // Once the picked count equals the lesson count, a tap opens the
                            // bottom sheet instead of adding a zone.
                            if (allSelectSize == busyTimeParamsBean.getLessonCount()) {
                                EventBus.getDefault().post(new ShowScheduleBottomSheetEvent());
                            } else {
                                // The zone is drawn as the pending view first, and the dialog then
                                // lets the user adjust it.
                                TextView tv = initGrid(columnNum, daZones);
                                initWindowDialog(columnNum, daZones, tv, false);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Timestamps for the tap check; a tap within 1000 ms of the last accepted one does nothing.
     */
    private long lastTime = 0;
    private long nowTime = 0;

    private void initSameUI() {
        displayHeight = App.getInstance().getDisplayHeight();
        if (mUpClassContainer != null) {
            mUpClassContainer.setVisibility(View.GONE);
        }
        weekOfYear = StringUtil.getWeekOfYear(new Date(weekStartTime));
        String startDate = dateFormat3.format(new Date(weekStartTime));
        String endDate = dateFormat3.format(new Date(weekEndTime));
        String viewStartDate = dateForm.format(new Date(weekStartTime));
        String viewEndDate = dateForm.format(new Date(weekEndTime));
        if (mStartWeekTxt != null) {
            mStartWeekTxt.setText(viewStartDate + "～" + viewEndDate);
        }
        Log.i("yipe", "initSameUI: " + startDate + " 结束: " + endDate);
        // One eighth of the screen, for the time column plus seven days; 1080 px gives 135, and
        // itemHeight equals it so cells are square.
        itemWidth = measuredWidth / 8;
        itemHeight = itemWidth;
        // marginLine is the 1dp divider width that every vertical offset below adds per row.
        marginLine = ScheduleSelectTimeActivity.getResources().getDimensionPixelSize(R.dimen.DIMEN_1dp);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(marginLine, LinearLayout.LayoutParams.MATCH_PARENT);
        if (mDivLineView != null) {
            mDivLineView.setLayoutParams(llp);
        }
        if (mCourseFullContainer != null) {
            ViewGroup.LayoutParams layoutParams = mCourseFullContainer.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mCourseFullContainer.setLayoutParams(layoutParams);
        }
        timeIndexList = new ArrayList<>();
        // Rows run from 8 to 8+rowCount inclusive.
        for (int i = 0; i <= rowCount; i++) {
            timeIndexList.add(i + 8);
        }
        if(busyTimeParamsBean!=null){
            double timeForCourse = busyTimeParamsBean.getTimesForCourse();
            double courseLength = timeForCourse / HOUR_MILL;
            // Lesson length in minutes: 1800000 ms is 0.5 h, or 30 min, which gets the smaller 8sp
            // text for the shorter block; any other length uses 10sp.
            if ((int) (courseLength * MILL_OF_HOUR) == 30) {
                gridFontSize = 8f;
            } else {
                gridFontSize = 10f;
            }
        }


    }

    /**
     * Column index 0 to 6 maps to weekPanel_1 to weekPanel_7. Only initData calls this, so
     * refreshDataToUI reuses the same maps.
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
     * Redraws the zones saved for this week. Committed state is cleared first because each
     * restored zone passes through initGrid and savePanelView again, which re-adds it to
     * selectZoneViewMap and selectUnAbleZone; isLoad true keeps the week's existing map rather
     * than replacing it.
     */
    private void checkAndFullBlueGrid() {
        if (busyTimeParamsBean != null) {
            weekSelectZone = busyTimeParamsBean.getWeekSelectZone();
            if (selectZoneViewMap != null && selectZoneViewMap.size() != 0) {
                selectZoneViewMap.clear();
            }
            if (selectUnAbleZone != null) {
                selectUnAbleZone.clear();
            }
            if (weekSelectZone != null && weekSelectZone.size() != 0) {

                TreeMap<Integer, ArrayList<double[]>> currentSelectZone = weekSelectZone.get(weekStartTime);
                if (currentSelectZone != null && currentSelectZone.size() != 0) {
                    Iterator<Map.Entry<Integer, ArrayList<double[]>>> iterator = currentSelectZone.entrySet().iterator();

                    while (iterator.hasNext()) {
                        Map.Entry<Integer, ArrayList<double[]>> entry = iterator.next();
                        Integer column = entry.getKey();
                        ArrayList<double[]> zoneList = entry.getValue();
                        if (zoneList != null && zoneList.size() != 0) {
                            for (int i = 0; i < zoneList.size(); i++) {
                                initGrid(column, zoneList.get(i));
                                savePanelView(column, selectZoneTemp, true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Splits the formatted text at the month marker and strips the day marker, so for a date on
     * the 15th it returns 15; this works only with a pattern that contains both markers, like
     * dateForm.
     */
    public int getDay(SimpleDateFormat dateFormat, long time) {
        String[] splitDay = dateFormat.format(new Date(time)).split("月");
        int day = Integer.parseInt(splitDay[1].replace("日", ""));
        return day;
    }

    public String getDay2(SimpleDateFormat dateFormat, long time) {
        return dateFormat.format(new Date(time));

    }

    /**
     * tempMap starts with every 5-minute start from 8:00 to 22:00. refreshHourAndMinList must run
     * before any pruning because findHourAndMinIndex reads the tables it builds. Blocked zones are
     * sorted by start so findToRemove can compare neighbours.
     */
    private void initWindowDialog(int columnNum, double[] doubles, TextView tv, boolean isEdit) {
        TreeMap<Integer, ArrayList<Integer>> tempMap = initTimeData();
        Iterator<Map.Entry<Integer, ArrayList<Integer>>> iterator = tempMap.entrySet().iterator();
        refreshHourAndMinList(tempMap, iterator);
        ArrayList<double[]> unableSelectZones = getFinalUnSelectZone(columnNum);
        if (unableSelectZones.size() != 0) {
            // Exchange sort by start hour, so [12,13],[9,10] becomes [9,10],[12,13].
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
            handleUnAbleZone(tempMap, unableSelectZones);
            initTimeDialog(doubles, finalHourList, finalMinuteList, columnNum, isEdit);
        } else {
            handleNoBusyZone(tempMap);
            initTimeDialog(doubles, finalHourList, finalMinuteList, columnNum, isEdit);
        }

    }

    /**
     * Returns a new list of the column's server busy zones followed by its committed picks; it is
     * never null and is empty for a free day.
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
     * With nothing blocked, only starts too late to finish by 22:00 are removed; for a 1 h lesson
     * findIndexAndRemove(21, 22) trims hour 21 to minute 0 and drops 22, so 21:00 is the latest
     * start.
     */
    private void handleNoBusyZone(TreeMap<Integer, ArrayList<Integer>> tempMap) {
        double timeForCourse = busyTimeParamsBean.getTimesForCourse();
        double weekTimeDouble = getWeekTimeDouble();
        double endBusy = 22.0;
        double startBusy = endBusy - weekTimeDouble;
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
     * The dialog reports changes through two callbacks that receive the column back; doubles is
     * the zone shown first, and the lesson length in ms is passed on to the picker.
     */
    private void initTimeDialog(double[] doubles, ArrayList<Integer> hList, Map<Integer, ArrayList<Integer>> mList,
                                final int column, final boolean isEdit) {
        customTimePickerDialog = new CustomTimePickerDialog(mActivity, new BaseTimePicker.OnClickBtnListener() {
            @Override
            public void onClickItem(int item, int startHour, int startMin, int endHour, int endMin, int column) {
                switch (item) {
                    case 0: //取消
                        // The edit path removes the shown view, redraws the original zone from
                        // editZoneTemp and commits it again; savePanelView empties selectZoneTemp,
                        // so the deletePanelView below then leaves the restored view alone.
                        // Without an edit, cancelling only removes the pending view.
                        if (isEdit) {
                            deletePanelView(column);
                            Map<double[], TextView> doubleTextViewMap = editZoneTemp.get(column);
                            Iterator<Map.Entry<double[], TextView>> iterator = doubleTextViewMap.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<double[], TextView> textViewMap = iterator.next();
                                double[] zoneDoubles = textViewMap.getKey();
                                initGrid(column, zoneDoubles);
                            }
                            savePanelView(column, selectZoneTemp, false);
                            editZoneTemp.clear();
                        }
                        deletePanelView(column);
                        if (selectZoneTemp != null) {
                            selectZoneTemp.clear();
                        }
                        break;
                    case 1:         //确定
                        // In edit mode deleteBlueGrid has already removed the old zone's records,
                        // so only the stash is dropped before the pending zone is committed.
                        if (isEdit) {
                            if (editZoneTemp != null) {
                                editZoneTemp.clear();
                            }
                        }
                        savePanelView(column, selectZoneTemp, false);
                        break;
                }
            }

        }, new BaseTimePicker.OnTimeItemSelectListener() {
            @Override
            public void onSelectItem(int startHour, int startMin, int endHour, int endMin, int column) {
                // Each picker change replaces the pending view; choosing 14:30 to 15:30 draws
                // [14.5, 15.5].
                deletePanelView(column);
                double startMinPercent = (double) startMin / MILL_OF_HOUR;
                double endMinPercent = (double) endMin / MILL_OF_HOUR;
                double[] zones = new double[]{startHour + startMinPercent, endHour + endMinPercent};
                initGrid(column, zones);
            }
        }, hList, mList, busyTimeParamsBean.getTimesForCourse(), doubles, column);
        customTimePickerDialog.setCanceledOnTouchOutside(true);
        customTimePickerDialog.show();
    }


    /**
     * Commits the pending zone: its map joins selectZoneViewMap and its array joins
     * selectUnAbleZone, so later taps and pickers treat it as blocked. zoneTemp must hold an
     * entry, otherwise next() throws NoSuchElementException; the array comes from its first entry
     * in iteration order. Afterwards zoneTemp is emptied and weekSelectZone is rebuilt and posted.
     */
    private void savePanelView(int column, Map<Integer, Map<double[], TextView>> zoneTemp, boolean isLoad) {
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
        double[] selectZone = zoneTemp.entrySet().iterator().next().getValue().entrySet().iterator().next().getKey();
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
        //存储已经选择的格子
        dealCurrentWeekSelectZone(isLoad);

        //将数据发送到activity中处理
        EventBus.getDefault().post(weekSelectZone);
    }

    //保存当前周的课程数据
    private void dealCurrentWeekSelectZone(boolean isLoad) {
        // isLoad false always starts a fresh map for this week, so a column whose last zone was
        // removed disappears; isLoad true reuses the existing map, keeping columns that
        // checkAndFullBlueGrid has not restored yet.
        if (weekSelectZone != null && weekSelectZone.size() != 0) {
            TreeMap<Integer, ArrayList<double[]>> currentWeekSelectZone = weekSelectZone.get(weekStartTime);
            if (currentWeekSelectZone != null && currentWeekSelectZone.size() != 0) {
                if (!isLoad) {
                    currentWeekSelectZone = new TreeMap<>();
                }
            } else {
                currentWeekSelectZone = new TreeMap<>();
            }
            fullDataToCurrentWeekSelectZone(currentWeekSelectZone);
            weekSelectZone.put(weekStartTime, currentWeekSelectZone);
        } else {
            weekSelectZone = new TreeMap<>();
            TreeMap<Integer, ArrayList<double[]>> currentWeekSelectZone = new TreeMap<>();
            fullDataToCurrentWeekSelectZone(currentWeekSelectZone);
            weekSelectZone.put(weekStartTime, currentWeekSelectZone);
        }

    }

    /**
     * Puts one list per committed column holding all of its zone arrays; columns absent from
     * selectZoneViewMap are left unchanged in the target map.
     */
    private void fullDataToCurrentWeekSelectZone(TreeMap<Integer, ArrayList<double[]>> currentWeekSelectZone) {
        if (selectZoneViewMap != null && selectZoneViewMap.size() != 0) {
            Iterator<Map.Entry<Integer, ArrayList<Map<double[], TextView>>>> iterator = selectZoneViewMap.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<Integer, ArrayList<Map<double[], TextView>>> nextEntry = iterator.next();
                ArrayList<Map<double[], TextView>> zoneList = nextEntry.getValue();
                Integer currentColumn = nextEntry.getKey();
                ArrayList<double[]> currentDayZoneList = new ArrayList<>();
                for (int i = 0; i < zoneList.size(); i++) {
                    Map<double[], TextView> textViewMap = zoneList.get(i);
                    Iterator<Map.Entry<double[], TextView>> zoneOfDayIterator = textViewMap.entrySet().iterator();
                    while (zoneOfDayIterator.hasNext()) {
                        double[] key = zoneOfDayIterator.next().getKey();
                        currentDayZoneList.add(key);
                    }
                }
                currentWeekSelectZone.put(currentColumn, currentDayZoneList);
            }
        }
    }

    /**
     * Removes only the column's pending views from its panel; committed views and the
     * selectZoneTemp entry stay.
     */
    private void deletePanelView(int column) {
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
     * A blocked zone rules out starts from one lesson length before it up to its end. With a 1 h
     * lesson and zone [10, 11], startBusy is 9: hour 10 is removed, hour 9 keeps only :00, and
     * 11:00 stays, so 9:00 and 11:00 remain valid. If the zone start minus the lesson length falls
     * before 8 while the zone ends after 8, deleteAble drops the whole 8 o'clock hour.
     */
    private void handleUnAbleZone(TreeMap<Integer, ArrayList<Integer>> tempMap, ArrayList<double[]> maps) {
        for (int i = 0; i < maps.size(); i++) {
            double[] singleBusyZone = maps.get(i);
            double startBusy = 8;
            double endBusy;
            double addTime = getWeekTimeDouble();
            boolean deleteAble = false;
            //取出不可选择的时间
            double startTemp = singleBusyZone[0];
            double diff = startTemp - addTime;
            if (diff >= 8) {
                startBusy = singleBusyZone[0] - addTime;
                deleteAble = false;
            } else {
                endBusy = singleBusyZone[1];
                if ((int) endBusy > 8) {
                    deleteAble = true;
                } else {
                    startBusy = 8;
                    deleteAble = false;
                }
            }
            endBusy = singleBusyZone[1];
            findIndexAndRemove(startBusy, endBusy, tempMap, deleteAble, maps);

            double lastTime = 22.0;
            double timeForCourse = busyTimeParamsBean.getTimesForCourse();
            double busyCourserLen = timeForCourse / HOUR_MILL;
            double startLastTime = lastTime - busyCourserLen;

            // Also trims starts that would run past 22:00; the final lists are rebuilt on every
            // pass, so the dialog gets the state after the last zone.
            findIndexAndRemove(startLastTime, lastTime, tempMap, false, maps);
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
     * Lesson length in hours, so 5400000 ms gives 1.5; returns 0 when no params are set.
     */
    private double getWeekTimeDouble() {
        double addTime = 0;
        if (busyTimeParamsBean != null) {
            int timesForCourse = busyTimeParamsBean.getTimesForCourse();
            addTime = (timesForCourse / 60000.0 / MILL_OF_HOUR);
        }
        return addTime;
    }

    /**
     * Converts both hour values to an hour and a 5-minute slot, then removes that range from
     * tempMap. Fractions are rounded to two decimals and minutes rounded up to a multiple of 5:
     * 9.33 is 19.8 min, giving slot 4 (minute 20), while 10.5 gives slot 6 (minute 30). A fraction
     * above 0.9 moves to the next hour.
     */
    public void findIndexAndRemove(double startBusy, double endBusy, TreeMap<Integer, ArrayList<Integer>> tempMap,
                                   boolean isDeleteFirst, ArrayList<double[]> maps) {
        int[] indexs = new int[4];
        indexs[0] = (int) startBusy;
        indexs[1] = (int) endBusy;
        double startMin = Math.round((startBusy - indexs[0]) * 100) / 100.0;
        double endMin = Math.round((endBusy - indexs[1]) * 100) / 100.0;
        int startFinalMinNum = 0;
        int endFinalMinNum = 0;
        if (startMin > 0.9) {
            indexs[0]++;
        }
        //获取开始时间的分钟数，实际计算是分钟/5
        if ((MILL_OF_HOUR * startMin) % 5 != 0) {
            startFinalMinNum = (int) (MILL_OF_HOUR * startMin) / 5 + 1;
        } else {
            startFinalMinNum = (int) (MILL_OF_HOUR * startMin) / 5;
        }

        if (endMin > 0.9) {
            indexs[1]++;

        }
        //获取结束时间的分钟数，实际计算是分钟/5
        if ((MILL_OF_HOUR * endMin) % 5 != 0) {
            endFinalMinNum = (int) (MILL_OF_HOUR * endMin) / 5 + 1;
        } else {
            endFinalMinNum = (int) (MILL_OF_HOUR * endMin) / 5;
        }

        int[] hourAndMinIndex = findHourAndMinIndex(indexs[0], indexs[1], startFinalMinNum, endFinalMinNum);
        indexs[2] = hourAndMinIndex[0];
        indexs[3] = hourAndMinIndex[1];
        findToRemove(tempMap, indexs[0], indexs[1], indexs[2], indexs[3], isDeleteFirst, maps);
    }

    private void refreshHourAndMinList(TreeMap<Integer, ArrayList<Integer>> tempMap, Iterator<Map.Entry<Integer, ArrayList<Integer>>> iterator) {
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
     * Returns the positions of the start and end minutes within their hours' lists, with 0 for
     * either one that is not found.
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
     * 从可选的时间中移除指定区间的时间
     */
    private void findToRemove(TreeMap<Integer, ArrayList<Integer>> tempMap, int startHour,
                              int endHour, int startMinIndex, int endMinIndex, boolean isDeleteFirst, ArrayList<double[]> maps) {

        // Across hours, every hour strictly between is dropped, the start hour keeps its minutes
        // up to startMinIndex, and the end hour keeps its minutes from endMinIndex on; start 9 at
        // index 0 and end 11 at index 0 leave 9:00, remove hour 10 and keep all of 11.
        if (startHour != endHour) {
            ArrayList<Integer> startHourMins = tempMap.get(startHour);
            ArrayList<Integer> endHourMins = tempMap.get(endHour);
            int hourZone = endHour - startHour;
            if (hourZone > 1) {
                for (int y = 0; y < hourZone - 1; y++) {

                    ArrayList<Integer> dayBusyZones = tempMap.get(startHour + y + 1);

                    if (dayBusyZones != null && dayBusyZones.size() != 0) {
                        tempMap.remove(startHour + y + 1);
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

            for (int e = endMinIndex ; e >= 0; e--) {
                if (e != endMinIndex && (endHourMins != null && endHourMins.size() != 0) && endHourMins.get(e) != null) {
                    endHourMins.remove(e);
                }
            }

            if (isDeleteFirst) {
                //删除的是和不可用时间相交的时间
                if (tempMap.get(startHour) != null)
                    tempMap.remove(startHour);
            }
            // Hour 22 offers only :00 and is dropped whenever it ends a range.
            if (endHour == 22) {
                if (tempMap.get(endHour) != null)
                    tempMap.remove(endHour);
            }

        } else {
            // Within one hour, positions from startMinIndex up to but not including endMinIndex
            // are removed, from the top down so lower indices stay valid.
            ArrayList<Integer> minList = tempMap.get(startHour);
            for (int i = endMinIndex -1; i >= startMinIndex; i--) {
                if (minList != null && minList.size() != 0 && minList.get(i) != null) {
                    minList.remove(i);
                }
            }
            if (isDeleteFirst) {
                if (tempMap.get(startHour) != null)
                    tempMap.remove(startHour);
            }
        }
        // For sorted neighbouring zones, a gap shorter than a lesson removes the hour where the
        // earlier zone ends; with a 1 h lesson, [9,10] and [10.5,11.5] give 10.5 - 1 = 9.5 < 10,
        // so hour 10 goes.
        if (maps != null && maps.size() > 1) {
            double timeForCourse = busyTimeParamsBean.getTimesForCourse();
            double courseLen = timeForCourse / HOUR_MILL;
            for (int i = 0; i < maps.size() - 1; i++) {
                double[] preTimes = maps.get(i);
                double[] nextTimes = maps.get(i + 1);
                double nextStartDouble = nextTimes[0];
                double unSelectTime = nextStartDouble - courseLen;
                if (unSelectTime < preTimes[1]) {
                    int deleteHour = (int) preTimes[1];
                    if (tempMap.get(deleteHour) != null) {
                        tempMap.remove(deleteHour);
                    }
                }

            }

        }

    }

    /**
     * Adds a blue block for one zone to its day panel and makes it the column's pending zone via
     * saveTempMap; a null zone returns null. Top is the hour offset times itemHeight plus one
     * divider per whole hour: with itemHeight 135 and marginLine 3, 10.5 gives 337 + 6 = 343 px.
     */
    private TextView initGrid(final int column, final double[] timesDouble) {
        if (timesDouble == null) {
            return null;
        } else {
            double startTime = timesDouble[0];
            double endTime = timesDouble[1];
            RelativeLayout dayPanel = mWeekOfDayPanels.get(column);
            double heightTime = endTime - startTime;
            int marginTop = (int) ((startTime - 8) * itemHeight) + (int) (startTime - 8) * marginLine;
            int tvHeight;
            // Blocks under two hours lose half a divider per hour, so 1 h is 135 - 1 = 134 px,
            // while 2 h is 270 + 3 = 273 px.
            if (heightTime < 2) {
                tvHeight = (int) (((itemHeight - marginLine / 2)) * heightTime);
            } else {
                tvHeight = (int) ((itemHeight) * heightTime + (int) ((heightTime - 1) * marginLine));
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemWidth, tvHeight);
            lp.setMargins(0, marginTop, 0, marginLine);
            final TextView tv = new TextView(mActivity);

            tv.setLayoutParams(lp);
            tv.setBackgroundResource(R.drawable.grid_bg_no_round);
            tv.setTextSize(gridFontSize);
            tv.setLineSpacing(0, 0.6f);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(mActivity.getResources().getColor(R.color.white));

            int startHour = (int) startTime;
            // Minutes are rounded from the fraction, so 10.5 shows minute 30.
            int startMin = (int) Math.round((startTime - (double) startHour) * MILL_OF_HOUR);
            int endHour = (int) endTime;
            int endMin = (int) Math.round((endTime - (double) endHour) * MILL_OF_HOUR);
            String startHourString = FormatUtil.getTimeString(startHour);
            String startMinString = FormatUtil.getTimeString(startMin);
            String endHourString = FormatUtil.getTimeString(endHour);
            String endMinString = FormatUtil.getTimeString(endMin);

            tv.setText(startHourString + ":" + startMinString + "\n" + "～" + "\n" + endHourString + ":" + endMinString);
            final TextView gridView = tv;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuDialog = new BottomMenuDialog(mActivity,
                            getString(R.string.delete),
                            getString(R.string.edit), getString(R.string.cancel), new BaseBottomDialog.OnClickBottomItemListener() {
                        @Override
                        public void onClickItem(int item) {
                            switch (item) {
                                // Delete removes the view and its records, then rebuilds with
                                // isLoad false so an emptied column also leaves weekSelectZone.
                                case BottomMenuDialog.ITEM_ONE:
                                    deleteBlueGrid(column, timesDouble, true);
                                    //这里要记得重新调用
                                    dealCurrentWeekSelectZone(false);
                                    EventBus.getDefault().post(weekSelectZone);
                                    break;
                                case BottomMenuDialog.ITEM_TWO:
                                    // Edit keeps the view on screen: deleteBlueGrid drops only the
                                    // records, and saveTempMap makes this view the pending one
                                    // that the picker replaces or cancel restores.
                                    Map<double[], TextView> tempHashMap = new HashMap<>();
                                    tempHashMap.put(timesDouble, gridView);
                                    editZoneTemp.put(column, tempHashMap);
                                    deleteBlueGrid(column, timesDouble, false);
                                    saveTempMap(timesDouble, gridView, column);
                                    initWindowDialog(column, timesDouble, gridView, true);
                                    break;
                            }
                            menuDialog.dismiss();
                        }
                    });
                    menuDialog.show();
                }
            });
            dayPanel.addView(tv);
            saveTempMap(timesDouble, tv, column);
            return tv;
        }

    }

    /**
     * Replaces any earlier pending entry for the column, so each column holds at most one.
     */
    private void saveTempMap(double[] timesDouble, TextView tv, int column) {
        Map<double[], TextView> tempHashMap = new HashMap<>();
        tempHashMap.put(timesDouble, tv);
        selectZoneTemp.put(column, tempHashMap);
    }

    /**
     * Matches by array identity, so timesDouble must be the instance stored when the zone was
     * committed, and the column needs entries in both selectUnAbleZone and selectZoneViewMap. The
     * view is removed only when isDelete is true.
     */
    private void deleteBlueGrid(int column, double[] timesDouble, boolean isDelete) {
        ArrayList<double[]> currentDayZone = selectUnAbleZone.get(column);
        for (int i = 0; i < currentDayZone.size(); i++) {
            double[] doubles = currentDayZone.get(i);
            if (timesDouble == doubles) {
                currentDayZone.remove(i);
                break;
            }
        }
        RelativeLayout relativeLayout = mWeekOfDayPanels.get(column);
        ArrayList<Map<double[], TextView>> selectZoneList = selectZoneViewMap.get(column);
        for (int i = 0; i < selectZoneList.size(); i++) {
            Map<double[], TextView> textViewMap = selectZoneList.get(i);
            Map.Entry<double[], TextView> entry = textViewMap.entrySet().iterator().next();
            if (entry.getKey() == timesDouble) {
                TextView tv = entry.getValue();
                if (isDelete) {
                    relativeLayout.removeView(tv);
                }
                selectZoneList.remove(i);
            }
        }
        if (selectZoneList.size() == 0) {
            selectZoneViewMap.remove(column);
        }
    }


    public double getTime(double yCoord) {
        return (yCoord / itemHeight) + 8;
    }


    /**
     * Narrows [8, 22] to the free gap around the tap: a zone ending before the tap becomes start
     * when nearer than the current start, and one starting after it becomes end likewise. The
     * lesson goes at the tap's whole hour or the gap start, or is moved up to finish at the gap
     * end. With zones [9,10] and [12,13] and a 1 h lesson, a tap at 10.7 gives [10,11] and one at
     * 11.5 gives [11,12]; null if the gap is shorter than a lesson.
     */
    private double[] initClickGrid(int columnNum, double yCoord) {
        ArrayList<double[]> unableSelectZones = getFinalUnSelectZone(columnNum);

        double start = 8.0;
        double end = 22.0;
        if (unableSelectZones != null) {
            for (int i = 0; i < unableSelectZones.size(); i++) {
                double[] indexs = unableSelectZones.get(i);

                double end_time = indexs[1];
                double start_time = indexs[0];
                //终点
                double end_calcul = ((yCoord - end_time));
                if (end_calcul > 0) {
                    double end_tar = yCoord - start;
                    if (end_calcul < end_tar) {
                        start = end_time;
                    }
                }
                //起点
                double start_calcual = ((start_time - yCoord));
                if (start_calcual > 0) {
                    double start_tar = end - yCoord;
                    if (start_calcual < start_tar) {
                        end = start_time;
                    }
                }
            }
        }
        double timeForCourse = busyTimeParamsBean.getTimesForCourse();
        double courseLength = timeForCourse / HOUR_MILL;
        if (end - start >= courseLength) {
            double top;
            if (yCoord + courseLength > end) {
                top = end - courseLength;

            } else if ((int) yCoord == (int) start) {
                top = start;
            } else {
                top = (int) yCoord;
            }
            return new double[]{(top), (top + courseLength)};
        }
        return null;
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * get_$1 to get_$6 fill columns 0 to 5 and get_$0 fills column 6.
     */
    private void initWeekPanel(ScheduleListBean.DataBean data) {
        initDayOfWeekPanel(weekPanel_1, data.get_$1(), 0);
        initDayOfWeekPanel(weekPanel_2, data.get_$2(), 1);
        initDayOfWeekPanel(weekPanel_3, data.get_$3(), 2);
        initDayOfWeekPanel(weekPanel_4, data.get_$4(), 3);
        initDayOfWeekPanel(weekPanel_5, data.get_$5(), 4);
        initDayOfWeekPanel(weekPanel_6, data.get_$6(), 5);
        initDayOfWeekPanel(weekPanel_7, data.get_$0(), 6);
        // For the current week the activity gets StringUtil.getWeekOfDate minus one as the day
        // index.
        if (StringUtil.getWeekOfYear(new Date()) == weekOfYear) {
            int dayOfWeek = StringUtil.getWeekOfDate(new Date());
            dayOfWeek--;
            if (ScheduleSelectTimeActivity != null) ScheduleSelectTimeActivity.setDayOfWeek(dayOfWeek);

        }
    }

    /**
     * Draws the server's busy lessons for one day and records them in busyMap, so taps and pickers
     * keep clear of them.
     */
    private void initDayOfWeekPanel(RelativeLayout relativeLayout, ScheduleListBean.DataBean.ScheduleBean scheduleBean,
                                    int currentDay) {
        if (relativeLayout != null)
            relativeLayout.removeAllViews();
        List<ScheduleListBean.DataBean.ScheduleBean.ValuesBean> valuesBeanList = scheduleBean.getValues();
        if (relativeLayout != null && valuesBeanList != null && valuesBeanList.size() >= 1) {
            ArrayList<double[]> dayZone = new ArrayList<>();
            for (int i = 0; i < valuesBeanList.size(); i++) {
                ScheduleListBean.DataBean.ScheduleBean.ValuesBean valuesBean = valuesBeanList.get(i);
                int start = valuesBean.getStart();
                int end = valuesBean.getEnd();
                // Start and end are ms since midnight, turned into hours rounded to two decimals,
                // so 34200000 ms gives 9.5.
                double startTimeDouble = Math.round((start / 3600.0 / 1000) * 100) / 100.0;
                double endTimeDouble = Math.round((end / 3600.0 / 1000) * 100) / 100.0;
                double[] doubles = new double[]{startTimeDouble, endTimeDouble};
                dayZone.add(i, doubles);
                int startTimeInt = (int) startTimeDouble;
                int endTimeInt = (int) endTimeDouble;
                double startTimeDecimalIndex = Math.round((startTimeDouble - startTimeInt) * 100) / 100.0;
                double endTimeDecimalIndex = Math.round((endTimeDouble - endTimeInt) * 100) / 100.0;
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
                double v = finalEndIndex - finalStartIndex;
                int marginTop = (int) (itemHeight * startTimeDecimalIndex);
                int bottomGap = (int) ((1 - endTimeDecimalIndex) * itemHeight);
                TextView tv = new TextView(mActivity);
                int tvheight = (int) ((endTimeDouble - startTimeDouble) * (itemHeight + marginLine));
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemWidth, tvheight);
                // Top is whole rows of itemHeight plus divider, then the cell fraction: 9.5 with
                // 135 and 3 gives 138 + 67 = 205 px.
                lp.setMargins(0, (startTimeInt - 8) * (itemHeight + marginLine) + marginTop, marginLine / 2, 0);
                tv.setLayoutParams(lp);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(12f);
                // The gray block and label appear only in selection mode; the empty listener makes
                // the block clickable so it takes its own taps.
                if (busyTimeParamsBean != null) {
                    tv.setBackgroundResource(R.drawable.gray_noround_bg);
                    tv.setText(mActivity.getResources().getString(R.string.have_course));
                    tv.setTextColor(mActivity.getResources().getColor(R.color.white));
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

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
     * Hours 8 to 21 get the twelve starts 0 to 55 in steps of 5, and 22 gets only 0, so it can
     * serve only as an end.
     */
    private static TreeMap<Integer, ArrayList<Integer>> initTimeData() {
        TreeMap<Integer, ArrayList<Integer>> timeMap = new TreeMap<>();
        for (int i = 8; i <= 22; i++) {
            ArrayList<Integer> minuteList = new ArrayList<>();
            if (i != 22) {
                for (int m = 0; m < MILL_OF_HOUR / 5; m++) {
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

    public void setScrollSY(int scrollX, int scrollY) {
        // Ignored until the scroll view is bound.
        if(mDataScrollView!=null){
            mDataScrollView.scrollTo(scrollX,scrollY);
        }
    }

}
