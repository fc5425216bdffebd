/*
 * Shows one week of a course timetable as seven day columns over hourly rows from 8:00 to 22:00.
 * When busy-time parameters are given, it also lets the user pick course time slots on that grid.
 * Times are fractional hours (9.5 is 9:30) kept in two-element double arrays. setRequest or
 * refreshDataToUI supply the week and its parameters, initWeekPanel draws existing lessons into
 * the day panels and records them in busyMap, and a grid tap goes through getTime and
 * initClickGrid to a slot that initGrid draws as a block. initWindowDialog then prunes hour and
 * minute lists against busy and confirmed zones for a time picker, and savePanelView commits the
 * chosen zone to selectZoneViewMap and selectUnAbleZone and posts the selection map on EventBus.
 * The same double[] instance is the identity key tying a zone to its TextView across these maps,
 * and initData must run before refreshDataToUI because it creates the maps and lists that drawing
 * uses.
 */
package com.obranor.teach.android.ui.course;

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
import com.obranor.teach.android.adapter.CourseDateFormGridAdapter;
import com.obranor.teach.android.adapter.CourseFormGridAdapter;
import com.obranor.teach.android.app.App;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.base.BaseFragment;
import com.obranor.teach.android.bean.BusyTimeParamsBean;
import com.obranor.teach.android.bean.CourseZoneBean;
import com.obranor.teach.android.bean.ScheduleListBean;
import com.obranor.teach.android.dialog.BaseTimePicker;
import com.obranor.teach.android.dialog.BottomMenuDialog;
import com.obranor.teach.android.dialog.CourseFormDialog;
import com.obranor.teach.android.dialog.CustomTimePickerDialog;
import com.obranor.teach.android.event.ShowCourseFormDialogEvent;
import com.obranor.teach.android.utils.FormatUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.ToastUtil;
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

public class ClassFormCourseFragment extends BaseFragment {

    /**
     * The seven day columns, Monday to Sunday, into which lesson and selection blocks are added;
     * their order in mWeekOfDayPanels defines column numbers 0 to 6.
     */
    @Bind({R.id.weekPanel_1})
    RelativeLayout weekPanel_1;

    @Bind({R.id.weekPanel_2})
    RelativeLayout weekPanel_2;

    @Bind({R.id.weekPanel_3})
    RelativeLayout weekPanel_3;

    @Bind({R.id.weekPanel_4})
    RelativeLayout weekPanel_4;

    @Bind({R.id.weekPanel_5})
    RelativeLayout weekPanel_5;

    @Bind({R.id.weekPanel_6})
    RelativeLayout weekPanel_6;

    @Bind({R.id.weekPanel_7})
    RelativeLayout weekPanel_7;

    /**
     * Header backgrounds of the seven days; the one for today is coloured in initWeekPanel when
     * the shown week is the current one.
     */
    @Bind({R.id.week_view_1})
    View weekView_1;

    @Bind({R.id.week_view_2})
    View weekView_2;

    @Bind({R.id.week_view_3})
    View weekView_3;

    @Bind({R.id.week_view_4})
    View weekView_4;

    @Bind({R.id.week_view_5})
    View weekView_5;

    @Bind({R.id.week_view_6})
    View weekView_6;

    @Bind({R.id.week_view_7})
    View weekView_7;

    @Bind({R.id.divline})
    View mDivLineView;//分割线
    @Bind({R.id.course_form_month_day})
    TextView mMonthDay;
    @Bind({R.id.course_form_week_txt})
    TextView mWeekTxt;

    @Bind({R.id.course_full_container})
    LinearLayout mCourseFullContainer;
    @Bind({R.id.course_form_week_of_date_container})
    RelativeLayout mWeekOfDateContainer;
    @Bind({R.id.data_scrollview})
    ScrollView mDataScrollView;
    /**
     * 还有7个数据panel
     */
    private List<RelativeLayout> mWeekOfDayPanels;
    /**
     * Same seven header views as an array indexed by column, built in initData.
     */
    private View[] mWeekViews;
    @Bind(R.id.frag_course_form_gridview)
    LineGridView lineGridView;
    @Bind(R.id.frag_course_form_time)
    LineGridView timeGridView;
    private CourseFormGridAdapter courseFormGridAdapter;
    private CourseFormGridAdapter courseTimeFormGridAdapter;

    /**
     * Epoch milliseconds of the week's first and last day; startTime plus n times DAY_MILL gives
     * the date of column n.
     */
    private long startTime, endTime;
    private String schoolId;
    /**
     * Number of hour rows after 8:00; initSameUI turns it into timeIndexList.
     */
    private int rowCount;
    private TreeMap<Integer, ScheduleListBean.DataBean> scheduleWeekList;
    /**
     * A non-null value switches the fragment to selection mode, where taps draw new blocks and
     * lessons appear as gray placeholders; with null the grid only shows lessons.
     */
    private BusyTimeParamsBean busyTimeParamsBean;
    private int displayHeight;
    private List<TextView> scheduleTexts;
    private String[] weekends = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private SimpleDateFormat dateForm = new SimpleDateFormat("MM月dd日");
    @Bind(R.id.frag_course_form_date)
    LineGridView dateGridView;
    private int itemWidth;//一个格子的宽度
    private int itemHeight;//一个格子的高度
    private CourseDateFormGridAdapter courseDateFormGridAdapter;
    private CustomTimePickerDialog customTimePickerDialog;
    /**
     * Copy of the full 8 to 22 time table taken before pruning, searched by findHourAndMinIndex
     * for minute positions.
     */
    private ArrayList<Integer> hourList;
    private ArrayList<ArrayList<Integer>> minuteList;

    /**
     * Values are [start, end] arrays in fractional hours, keyed by column 0 to 6, added by
     * savePanelView and removed by deleteBlueGrid.
     */
    private Map<Integer, ArrayList<double[]>> selectUnAbleZone;//选中的不可在选择的区域

    /**
     * Per column, a list of one-entry maps from a confirmed zone to its block; being a TreeMap, it
     * iterates in column order, and the whole map is what gets posted on EventBus.
     */
    private TreeMap<Integer, ArrayList<Map<double[], TextView>>> selectZoneViewMap;
    /**
     * The pending preview block per column, replaced on each initGrid and cleared when a picker
     * button is pressed.
     */
    private Map<Integer, Map<double[], TextView>> selectZoneTemp;
    private Map<Integer, Map<double[], TextView>> editZoneTemp;//每次只能编辑一个区域
    /**
     * Filled per column from the schedule in initDayOfWeekPanel; a column with no lessons maps to
     * null.
     */
    private Map<Integer, ArrayList<double[]>> busyMap;//占用区域的记录
    /**
     * Text size of selection blocks, set in initSameUI from the course length.
     */
    private float gridFontSize = 8;
    /**
     * Milliseconds per hour, and 60 for turning hours into minutes.
     */
    private static final int HOUR_MILL = 3600000;
    private static final int MILL_OF_HOUR = 60;
    /**
     * Milliseconds per day, used to step from startTime to each column's date.
     */
    private static final long DAY_MILL = 86400000;
    private Handler handler = new Handler();
    private CourseFormDialog courseFormDialog;
    private CourseFormActivity courseFormActivity;
    private int measuredWidth;
    private BottomMenuDialog menuDialog;
    private int weekOfYear;
    /**
     * Hours left after pruning, and their remaining minutes, handed to the time picker.
     */
    private ArrayList<Integer> finalHourList;
    private Map<Integer, ArrayList<Integer>> finalMinuteList;
    /**
     * One dp in pixels: the divider width and the gap added per hour when positioning blocks.
     */
    private int marginLine;
    /**
     * Times of the current and last accepted grid tap, used to drop taps within one second.
     */
    private long nowTime = 0;
    private long lastTime = 0;
    /**
     * Raw screen Y of the latest touch on the grid, read by the item click handler.
     */
    private float rawY;
    /**
     * Hours 8 to 8 + rowCount, whose positions give each lesson's row.
     */
    private List<Integer> timeIndexList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast ties this fragment to CourseFormActivity, and any other host throws
        // ClassCastException here.
        this.courseFormActivity = (CourseFormActivity) context;
        // Full screen width in pixels; initSameUI divides it by 8, so a width of 1080 gives
        // 135-pixel cells.
        measuredWidth = courseFormActivity.getResources().getDisplayMetrics().widthPixels;
    }


    /**
     * 获取请求的数据
     */
    public void setRequest(CourseZoneBean courseZoneBean) {
        // Only stores the values; nothing is redrawn until initSameUI and initWeekPanel run, as
        // refreshDataToUI does right after this call.
        this.startTime = courseZoneBean.getScheduleParamsBean().getStartTime();
        this.endTime = courseZoneBean.getScheduleParamsBean().getEndTime();
        this.schoolId = courseZoneBean.getScheduleParamsBean().getSchoolId();
        this.rowCount = courseZoneBean.getRowCount();
        this.scheduleWeekList = courseZoneBean.getScheduleWeekList();
        this.busyTimeParamsBean = courseZoneBean.getBusyTimeParamsBean();
    }

    /**
     * 清空该页面的选择View
     */
    public void clearView() {
        // The null checks cover calls before the views are bound or after unbind; only the drawn
        // blocks go, and the selection maps keep their entries.
        if (weekPanel_1 != null)
            weekPanel_1.removeAllViews();
        if (weekPanel_2 != null)
            weekPanel_2.removeAllViews();
        if (weekPanel_3 != null)
            weekPanel_3.removeAllViews();
        if (weekPanel_4 != null)
            weekPanel_4.removeAllViews();
        if (weekPanel_5 != null)
            weekPanel_5.removeAllViews();
        if (weekPanel_6 != null)
            weekPanel_6.removeAllViews();
        if (weekPanel_7 != null)
            weekPanel_7.removeAllViews();
    }

    /**
     * 清除数据
     */
    public void clearSelectZone() {
        // Only the confirmed-selection map is emptied; selectUnAbleZone, busyMap and the blocks on
        // the panels are left as they are.
        if (selectZoneViewMap != null) {
            selectZoneViewMap.clear();
        }
    }

    /**
     * 开学时间变化了
     *
     * @param thisDayOfWeekMinute
     */
    public void showChangeToast(long thisDayOfWeekMinute) {
        // The value is read as epoch milliseconds and shown as a full date after the
        // start_time_is_change text.
        SimpleDateFormat currentStartFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String formatString = currentStartFormat.format(new Date(thisDayOfWeekMinute));
        ToastUtil.shortShow(getString(R.string.start_time_is_change) + "\n" + formatString + " 周一");

    }

    /**
     * 刷新数据到界面
     */
    public void refreshDataToUI(boolean isCurrent, CourseZoneBean courseZoneBean, ScheduleListBean.DataBean oldScheduleWeekList, int sX, int sY) {
        // The request values must be set first, because initSameUI and the date labels read
        // startTime, endTime and busyTimeParamsBean.
        setRequest(courseZoneBean);
        // The given offset is applied before the content is rebuilt.
        if (mDataScrollView != null)
            mDataScrollView.scrollTo(sX, sY);
        // A null activity means onAttach has not run; then nothing is redrawn and the loading
        // animation is not stopped.
        if (courseFormActivity != null) {
            initSameUI();
            if (courseDateFormGridAdapter != null) {
                // The leading empty string fills the corner cell above the time column. The next
                // seven entries are the weekday name plus the day of month, taking startTime as
                // Monday and stepping one DAY_MILL per day, so a week starting on the 3rd reads 3
                // through 9.
                ArrayList<String> dates = new ArrayList<>();
                dates.add("");
                for (int i = 1; i < 8; i++) {
                    dates.add(weekends[i - 1] + "\n" + getDay(dateForm, (startTime + DAY_MILL * (i - 1))));
                }
                courseDateFormGridAdapter.setData(dates);
                courseDateFormGridAdapter.setWeekOfYear(weekOfYear);
            }
            // oldScheduleWeekList must be non-null, since initWeekPanel reads each day from it
            // directly, and the maps and panel list from initPanelList must already exist.
            initWeekPanel(oldScheduleWeekList);
            // Only the page flagged as current stops the activity's loading animation.
            if (courseFormActivity != null && isCurrent)
                courseFormActivity.stopLoadingAnim();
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

    private void initData() {
        // Order matters here. initSameUI sets itemWidth, itemHeight, marginLine and weekOfYear,
        // which initLineGridView sizes its grids with. initPanelList creates the maps and panel
        // list that later taps and drawing rely on.
        mWeekViews = new View[]{weekView_1, weekView_2, weekView_3, weekView_4, weekView_5, weekView_6, weekView_7};
        initSameUI();
        initLineGridView();
        initPanelList();
        // View.setOnScrollChangeListener exists only from API 23, so on older devices no scroll
        // position is reported to the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mDataScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    courseFormActivity.setScrollXY(scrollX, scrollY);
                }
            });
        }
    }


    private void initLineGridView() {
        // Same header labels as in refreshDataToUI; the header row is a single cell, itemWidth
        // pixels high.
        ArrayList<String> dates = new ArrayList<>();
        dates.add("");
        for (int i = 1; i < 8; i++) {
            dates.add(weekends[i - 1] + "\n" + getDay(dateForm, (startTime + DAY_MILL * (i - 1))));
        }
        courseDateFormGridAdapter = new CourseDateFormGridAdapter(mActivity, dates, itemWidth, false, weekOfYear, false);
        dateGridView.setAdapter(courseDateFormGridAdapter);
        dateGridView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemWidth));
        ArrayList<String> times = new ArrayList<>();
        // Fourteen labels, 8:00 to 21:00, one per hour row. The column is itemWidth times 14 tall
        // to match the square cells and is narrowed by one divider width.
        for (int i = 8; i < 22; i++) {
            times.add(i + ":00");
        }
        courseTimeFormGridAdapter = new CourseFormGridAdapter(mActivity, times, itemWidth, itemHeight, true);
        timeGridView.setAdapter(courseTimeFormGridAdapter);
        timeGridView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth - marginLine, itemWidth * 14));
        ArrayList<String> strings = new ArrayList<>();
        // 98 empty cells form the tappable grid, 7 day columns by 14 hour rows, so position % 7
        // gives the column.
        for (int i = 0; i < 98; i++) {
            strings.add("");
        }
        courseFormGridAdapter = new CourseFormGridAdapter(mActivity, strings, itemWidth, itemHeight, false, weekOfYear, true);
        lineGridView.setAdapter(courseFormGridAdapter);
        lineGridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the GridView still process the touch and fire its item
                // click, which then reads this Y.
                rawY = event.getRawY();
                return false;
            }
        });
        lineGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without busy-time parameters the grid is view-only and taps are ignored.
                if (busyTimeParamsBean == null) {
                    return;
                }
                //连续点击判断是否在一秒内
                nowTime = System.currentTimeMillis();
                // Taps within 1000 ms of the last accepted one are dropped; lastTime only moves
                // forward when a tap is accepted.
                if (nowTime - lastTime < 1000) {
                    return;
                } else {
                    lastTime = nowTime;
                }
                int columnNum = position % 7;//获取第几列
                int[] position1 = new int[2];
                lineGridView.getLocationOnScreen(position1);
                // Y offset inside the grid, which getTime turns into a fractional hour: 202.5
                // pixels with 135-pixel cells gives 8 + 1.5 = 9.5, that is 9:30.
                double y = rawY - position1[1];
                double time = getTime(y);//计算第几排
                // Null means the free gap around the tap is shorter than one course, so nothing is
                // drawn.
                double[] drawGridZones = initClickGrid(columnNum, time);//获取时间区域
                if (drawGridZones == null) {
                    return;
                }
                if (selectZoneViewMap == null || selectZoneViewMap.size() == 0) {//第一次点击绘制蓝色区域
                    TextView tv = initGrid(columnNum, drawGridZones);//绘制蓝色区域
                    initWindowDialog(columnNum, drawGridZones, tv, false);//绘制并显示对话框
                } else {
                    // Counts confirmed zones over all days. When the count equals timesPerWeek,
                    // the dialog event is posted instead of drawing another block.
                    int selectSize = 0;//已经选中的时间段
                    for (Map.Entry<Integer, ArrayList<Map<double[], TextView>>> entry : selectZoneViewMap.entrySet()) {
                        ArrayList<Map<double[], TextView>> forTimes = entry.getValue();
                        int size = forTimes.size();
                        selectSize += size;
                    }
                    int timesPerWeek = busyTimeParamsBean.getTimesPerWeek();
                    if (selectSize == timesPerWeek || drawGridZones == null) {//当选择的时间段达到设置的次数时弹出提示框
                        EventBus.getDefault().post(new ShowCourseFormDialogEvent());
                    } else {
                        TextView tv = initGrid(columnNum, drawGridZones);//绘制蓝色区域
                        initWindowDialog(columnNum, drawGridZones, tv, false);//绘制并显示对话框
                    }
                }
            }
        });
    }


    /**
     * 公共部分初始化
     */
    private void initSameUI() {
        displayHeight = App.getInstance().getDisplayHeight();
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年");
        String year = yearFormat.format(new Date(startTime));
        // Both the year and the week number come from startTime, and weekOfYear is also passed to
        // the grid adapters.
        weekOfYear = StringUtil.getWeekOfYear(new Date(startTime));
        mWeekTxt.setText(year + "第" + weekOfYear + "周");
        String startDate = dateForm.format(new Date(startTime));
        String endDate = dateForm.format(new Date(endTime));
        mMonthDay.setText(startDate + " - " + endDate);
        // Eight equal columns across the screen width, the time column plus seven days; cells are
        // square, so itemHeight equals itemWidth.
        itemWidth = measuredWidth / 8;
        itemHeight = itemWidth;
        // Converts 1dp to pixels for the divider and the per-hour gap.
        marginLine = this.courseFormActivity.getResources().getDimensionPixelSize(R.dimen.DIMEN_1dp);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(marginLine, LinearLayout.LayoutParams.MATCH_PARENT);
        mDivLineView.setLayoutParams(llp);
        ViewGroup.LayoutParams layoutParams = mCourseFullContainer.getLayoutParams();
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mCourseFullContainer.setLayoutParams(layoutParams);
        // Holds hours 8 to 8 + rowCount inclusive and is rebuilt on every call, so a new rowCount
        // takes effect.
        timeIndexList = new ArrayList<>();
        for (int i = 0; i <= rowCount; i++) {
            timeIndexList.add(i + 8);
        }
        if (busyTimeParamsBean != null) {
            // Converts the course length from milliseconds to minutes, so 1800000 / 3600000 * 60 =
            // 30. Thirty-minute courses get 8sp block text and any other length gets 10sp; without
            // parameters the previous size stays.
            double timesForCourse = busyTimeParamsBean.getTimesForCourse();
            double min = timesForCourse / HOUR_MILL;
            min *= MILL_OF_HOUR;
            if ((int) min == 30) {
                gridFontSize = 8;
            } else {
                gridFontSize = 10;
            }
        }
    }

    /**
     * 初始化对象
     */
    private void initPanelList() {
        // Every call replaces all selection and busy maps, dropping any zones picked so far. Panel
        // list index equals column number, 0 for Monday to 6 for Sunday.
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
     * 时间戳转标准时间
     */
    public int getDay(SimpleDateFormat dateForm, long l) {
        // Takes the day digits after 月 and drops 日, so a day written 05 becomes 5. It throws if
        // the text lacks 月 or the rest is not a number.
        String format = dateForm.format(new Date(l));
        String s = format.split("月")[1];
        String replace = s.replace("日", "");
        int day = Integer.parseInt(replace);
        return day;
    }

    /**
     * 弹出滚轮对话框
     */
    private void initWindowDialog(int column, double[] timesDouble, TextView tv, boolean isEdit) {
        ArrayList<double[]> finalUnSelectZone;
        // A fresh full table from 8:00 to 22:00 is needed each time, because the pruning below
        // removes hours and minutes from it in place.
        TreeMap<Integer, ArrayList<Integer>> tempMap = initTimeData();//初始化
        Iterator<Map.Entry<Integer, ArrayList<Integer>>> iterator = tempMap.entrySet().iterator();
        // minuteList holds the same ArrayList objects as tempMap, so minute removals show in both,
        // while hours removed from tempMap remain in hourList.
        refreshHourAndMinList(tempMap, iterator);//重新创建引用
        // Returns a new list, so sorting it below does not reorder busyMap or selectUnAbleZone.
        finalUnSelectZone = getFinalUnSelectZone(column);
        if (finalUnSelectZone.size() != 0) {//当前天具有占用区域
            // Exchange sort by start hour; findToRemove compares neighbouring zones and needs them
            // in ascending order.
            for (int i = 0; i < finalUnSelectZone.size() - 1; i++) {
                for (int j = i + 1; j < finalUnSelectZone.size(); j++) {
                    double[] preTime = finalUnSelectZone.get(i);
                    double[] nextTime = finalUnSelectZone.get(j);
                    if (preTime[0] > nextTime[0]) {
                        finalUnSelectZone.set(i, nextTime);
                        finalUnSelectZone.set(j, preTime);
                    }
                }
            }
            handleUnAbleZone(tempMap, finalUnSelectZone);
            // finalHourList and finalMinuteList, filled by the handler just called, become the
            // picker's choices.
            initTimeDialog(timesDouble, finalHourList, finalMinuteList, column, isEdit);
        } else {//当天未占用时间初始化
            handleNoBusyZone(tempMap);
            initTimeDialog(timesDouble, finalHourList, finalMinuteList, column, isEdit);
        }
    }

    /**
     * 获取不可选时间段的区域,包括在每一个区域时间设置完毕之后选中的不可选区域
     */
    @NonNull
    private ArrayList<double[]> getFinalUnSelectZone(int column) {
        // Lessons from the schedule come first, then zones already confirmed on this day. The
        // result is never null and is empty when the day is free.
        ArrayList<double[]> dayBusyZone = busyMap.get(column);
        ArrayList<double[]> selectUnAbleList = selectUnAbleZone.get(column);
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
     * 空的时间处理
     */
    private void handleNoBusyZone(TreeMap<Integer, ArrayList<Integer>> tempMap) {
        // Only the end of the day is cut: starts later than 22:00 minus one course are removed.
        // For a 45-minute course the window 21.25 to 22 leaves 21:00 to 21:15 in hour 21 and drops
        // hour 22.
        double timesForCourse = busyTimeParamsBean.getTimesForCourse();
        double weekTimeDouble = getWeekTimeDouble();
        double endBusy = 22, startBusy = endBusy - weekTimeDouble;
        findIndexAndRemove(startBusy, endBusy, tempMap, false, null);//设置区域
        // TreeMap keys come out ascending, so the picker lists hours in time order, each with its
        // remaining minutes.
        finalHourList = new ArrayList();
        for (Map.Entry<Integer, ArrayList<Integer>> tempEntry : tempMap.entrySet()) {//重新赋值
            Integer key = tempEntry.getKey();
            finalHourList.add(key);
        }
        finalMinuteList = new HashMap<>();
        for (int r = 0; r < finalHourList.size(); r++) {//重新赋值
            finalMinuteList.put(finalHourList.get(r), tempMap.get(finalHourList.get(r)));
        }
    }

    /**
     * Opens the picker with the pruned lists, the course length, the zone already drawn and its
     * column. Item 0 discards the preview and, when editing, restores the edited zone, item 1
     * commits the preview, and every wheel change replaces the preview block.
     */
    private void initTimeDialog(double[] timesDouble, ArrayList<Integer> hList, Map<Integer, ArrayList<Integer>> mList, int column, boolean isEdit) {
        customTimePickerDialog = new CustomTimePickerDialog(mActivity, new BaseTimePicker.OnClickBtnListener() {
            @Override
            public void onClickItem(int item, int startHour, int startMin, int endHour, int endMin, int finalColumn) {
                switch (item) {
                    case 0:
                        deletePanelView(finalColumn);
                        // 从缓存里拿数据
                        if (isEdit) {//重新编辑
                            // initGrid redraws each cached zone from its original array, and
                            // savePanelView puts it back into selectZoneViewMap and
                            // selectUnAbleZone and empties editZoneTemp.
                            Map<double[], TextView> textViewMap = editZoneTemp.get(finalColumn);
                            for (Map.Entry<double[], TextView> next : textViewMap.entrySet()) {
                                double[] courseDate = next.getKey();
                                next.setValue(initGrid(finalColumn, courseDate));
                            }
                            savePanelView(finalColumn, editZoneTemp);
                        }
                        if (selectZoneTemp != null) {
                            selectZoneTemp.clear();
                        }
                        break;
                    case 1:
                        // Committing drops the edit cache, since deleteBlueGrid already took the
                        // edited zone out and the preview saved next replaces it.
                        if (isEdit && editZoneTemp != null)//防止出现空指针异常
                            editZoneTemp.clear();
                        //保存绘制的蓝色区域
                        savePanelView(finalColumn, selectZoneTemp);
                        break;
                }
            }
        }, new BaseTimePicker.OnTimeItemSelectListener() {
            @Override
            public void onSelectItem(int startHour, int startMin, int endHour, int endMin, int finalColumn) {
                deletePanelView(finalColumn);//删除已绘制的蓝色区域
                // Picker values become fractional hours, so 9:15 to 10:00 gives {9.25, 10.0};
                // initGrid also records the new block in selectZoneTemp, where the next change or
                // button finds it.
                double startMinPercent = startMin / 60.0d;
                double endMinPercent = endMin / 60.0d;
                double[] zones = new double[2];
                zones[0] = (startHour + startMinPercent);
                zones[1] = endHour + endMinPercent;
                initGrid(finalColumn, zones);
            }
        }, hList, mList, busyTimeParamsBean.getTimesForCourse(), timesDouble, column);
        customTimePickerDialog.setCanceledOnTouchOutside(true);
        customTimePickerDialog.show();
    }

    /**
     * @param finalColumn 确定时保存该时间段Map
     */
    private void savePanelView(int finalColumn, Map<Integer, Map<double[], TextView>> zoneTemp) {
        // zoneTemp must hold an entry for this column; its one-entry map is appended to the day's
        // list in selectZoneViewMap.
        Map<double[], TextView> viewHashMap = zoneTemp.get(finalColumn);
        //将View保存
        ArrayList<Map<double[], TextView>> daySelectZones = selectZoneViewMap.get(finalColumn);
        if (daySelectZones != null) {
            daySelectZones.add(viewHashMap);
            selectZoneViewMap.put(finalColumn, daySelectZones);
        } else {
            ArrayList<Map<double[], TextView>> dayZones = new ArrayList();
            dayZones.add(viewHashMap);
            selectZoneViewMap.put(finalColumn, dayZones);
        }
        // The zone array is read from the first entry, so zoneTemp is expected to hold only the
        // one pending zone, and an empty map throws here.
        double[] selectZone = zoneTemp.entrySet().iterator().next().getValue().entrySet().iterator().next().getKey();
        //将选中的区域设置成不可选中的
        ArrayList<double[]> unAbleList = selectUnAbleZone.get(finalColumn);
        if (unAbleList != null) {
            unAbleList.add(selectZone);
            selectUnAbleZone.put(finalColumn, unAbleList);
        } else {
            ArrayList<double[]> zoneList = new ArrayList();
            zoneList.add(selectZone);
            selectUnAbleZone.put(finalColumn, zoneList);
        }
        // Clearing the pending map keeps the saved block from being removed by the next
        // deletePanelView.
        zoneTemp.clear();
        // Subscribers receive the live TreeMap of all confirmed zones, keyed by column.
        EventBus.getDefault().post(selectZoneViewMap);
    }

    private void deletePanelView(int finalColumn) {
        // Only the pending preview views of this column leave the panel; the selectZoneTemp entry
        // stays until it is replaced or cleared.
        RelativeLayout relativeLayout = mWeekOfDayPanels.get(finalColumn);
        Map<double[], TextView> textViewMap = selectZoneTemp.get(finalColumn);
        if (textViewMap != null && textViewMap.entrySet() != null)
            for (Iterator<Map.Entry<double[], TextView>> it = textViewMap.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<double[], TextView> item = it.next();
                TextView tv = item.getValue();
                relativeLayout.removeView(tv);
            }
    }

    /**
     * 处理不可选择的时间段，转化为数据模型后，处理并删除不合理的数据
     */
    private void handleUnAbleZone(TreeMap<Integer, ArrayList<Integer>> tempMap, ArrayList<double[]> forCourseUnAble) {
        for (int i = 0; i < forCourseUnAble.size(); i++) {
            double[] singleBusyZone = forCourseUnAble.get(i);
            double addTime = getWeekTimeDouble();
            double startBusy, endBusy;
            // For each unavailable zone, the removed window starts one course length before the
            // zone. With zone {10, 11} and a 45-minute course, 9:15 stays, 9:20 to 9:55 and all of
            // hour 10 go, and 11:00 is open again.
            startBusy = 8;
            double startTemp = singleBusyZone[0] - addTime;
            boolean deleteAble = false;//是否要删除跨区域的第一节课
            // A window starting before 8:00 is clamped to 8. If the zone also ends after the 8
            // o'clock hour, isDeleteFirst removes hour 8 entirely: zone {8.5, 9.5} with a one-hour
            // course leaves 9:30 as the earliest start.
            if (startTemp >= 8) {
                startBusy = singleBusyZone[0] - addTime;
            } else {
                int busyHeadTime = (int) singleBusyZone[1];
                if (busyHeadTime > 8) {
                    deleteAble = true;
                }
            }
            endBusy = singleBusyZone[1];
            findIndexAndRemove(startBusy, endBusy, tempMap, deleteAble, forCourseUnAble);
            // The end-of-day cut from handleNoBusyZone is applied again. The final lists are
            // rebuilt on every pass, so the last pass holds the result of all removals.
            double endLast = 22, startLastTime = endLast - busyTimeParamsBean.getTimesForCourse() / (double) HOUR_MILL;
            findIndexAndRemove(startLastTime, endLast, tempMap, false, forCourseUnAble);
            finalHourList = new ArrayList();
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
     * Course length in hours, so 2700000 / 60000 / 60 = 0.75; 0 when no parameters are set.
     */
    private double getWeekTimeDouble() {
        double addTime = 0;
        if (busyTimeParamsBean != null) {
            int timesForCourse = busyTimeParamsBean.getTimesForCourse();
            addTime = timesForCourse / 60000.0 / 60.0;
        }
        return addTime;
    }

    /**
     * @param startBusy
     * @param endBusy
     * @param tempMap
     * @param isDeleteFirst
     * @param forCourseUnAble 转化为选中数据的索引模型
     */
    public void findIndexAndRemove(double startBusy, double endBusy, TreeMap<Integer, ArrayList<Integer>> tempMap, boolean isDeleteFirst, ArrayList<double[]> forCourseUnAble) {
        int[] indexs = new int[4];
        // Each bound is split into an hour and a minute fraction rounded to two decimals. The
        // fraction becomes a 5-minute step rounded up: 9.33 gives hour 9, 60 * 0.33 = 19.8, step
        // 4, minute 20. A fraction above 0.9 moves the hour up by one.
        indexs[0] = (int) startBusy;
        indexs[1] = (int) endBusy;
        double startMin = Math.round((startBusy - indexs[0]) * 100) / 100.0;
        double endMin = Math.round((endBusy - indexs[1]) * 100) / 100.0d;
        if (startMin > 0.9) {
            indexs[0] += 1;
        }
        int startFinalMinNum;
        if ((60 * startMin) % 5 != 0) {
            startFinalMinNum = (int) ((60 * startMin)) / 5 + 1;
        } else {
            startFinalMinNum = (int) (60 * startMin) / 5;
        }
        if (endMin > 0.9) {
            indexs[1] += 1;
        }
        int endFinalMinNum;
        if ((60 * endMin) % 5 != 0) {
            endFinalMinNum = (int) (60 * endMin) / 5 + 1;
        } else {
            endFinalMinNum = (int) (60 * endMin) / 5;
        }
        // Hour and step become positions in each hour's minute list, which findToRemove uses to
        // cut the span.
        int[] hourAndMinIndex = findHourAndMinIndex(indexs[0], indexs[1], startFinalMinNum, endFinalMinNum);
        indexs[2] = hourAndMinIndex[0];
        indexs[3] = hourAndMinIndex[1];
        findToRemove(tempMap, indexs[0], indexs[1], indexs[2], indexs[3], isDeleteFirst, forCourseUnAble);
    }

    /**
     * 重新创建引用并且添加值
     */
    private void refreshHourAndMinList(TreeMap<Integer, ArrayList<Integer>> tempMap, Iterator<Map.Entry<Integer, ArrayList<Integer>>> iterator) {
        // Both lists are replaced rather than cleared, and hours follow the iterator, which is
        // ascending for a TreeMap.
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
     * 查找小时和分钟的对应index索引
     *
     * @param startHour
     * @param endHour
     * @param startFinalMinNum
     * @param endFinalMinNum
     * @return
     */
    public int[] findHourAndMinIndex(int startHour, int endHour, int startFinalMinNum, int endFinalMinNum) {
        // Searches the unpruned hourList and minuteList for minute step*5 in startHour and in
        // endHour; a position not found stays 0. For example, hour 21 with step 3 finds minute 15
        // at position 3.
        int index[] = {0, 0};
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
     * 删除被占用的时间
     *
     * @param tempMap
     * @param startHour
     * @param endHour
     * @param startMinIndex
     * @param endMinIndex
     * @param isDeleteFirst
     * @param forCourseUnAble
     */
    private void findToRemove(TreeMap<Integer, ArrayList<Integer>> tempMap, int startHour, int endHour, int startMinIndex, int endMinIndex, boolean isDeleteFirst, ArrayList<double[]> forCourseUnAble) {
        // When the span crosses hours, whole hours strictly between start and end go. The start
        // hour loses every minute after startMinIndex and the end hour every minute before
        // endMinIndex, so both boundary positions stay selectable.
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
                // Removing from the back keeps lower indices valid while the list shrinks.
                for (int q = startHourMins.size() - 1; q >= startMinIndex; q--) {
                    if (q != startMinIndex && startHourMins.get(q) != null) {
                        startHourMins.remove(q);
                    }
                }
            }
            for (int e = endMinIndex; e >= 0; e--) {
                if (e != endMinIndex) {
                    if (endHourMins != null && endHourMins.size() != 0 && endHourMins.get(e) != null) {
                        endHourMins.remove(e);
                    }
                }
            }
            if (isDeleteFirst && tempMap.get(startHour) != null) {
                tempMap.remove(startHour);
            }
            // Hour 22, which holds only :00, is dropped whenever a span ends there.
            if (endHour == 22 && tempMap.get(endHour) != null) {
                tempMap.remove(endHour);
            }
        } else {
            // Within one hour, positions from startMinIndex up to but not including endMinIndex
            // are removed, back to front.
            ArrayList<Integer> minList = tempMap.get(startHour);
            for (int i = endMinIndex - 1; i >= startMinIndex; i--) {
                if (minList != null && minList.size() != 0 && minList.get(i) != null)
                    minList.remove(i);
            }
            if (isDeleteFirst && tempMap.get(startHour) != null)
                tempMap.remove(startHour);
        }
        // With two or more sorted zones, a gap shorter than one course removes the whole hour in
        // which the earlier zone ends. With a one-hour course and zones {9, 10} and {10.5, 12},
        // 10.5 - 1 = 9.5 < 10, so hour 10 goes.
        if (forCourseUnAble != null && forCourseUnAble.size() > 1) {
            double timeForCourse = busyTimeParamsBean.getTimesForCourse() / (double) HOUR_MILL;
            for (int i = 0; i < forCourseUnAble.size() - 1; i++) {
                double[] preTimes = forCourseUnAble.get(i);
                double[] nextTimes = forCourseUnAble.get(i + 1);
                double nextFirstTime = nextTimes[0];
                double v = nextFirstTime - timeForCourse;
                double preLastTime = preTimes[1];
                if (v < preLastTime) {
                    int deleteHour = (int) preLastTime;
                    if (tempMap.get(deleteHour) != null) {
                        tempMap.remove(deleteHour);
                    }
                }
            }
        }
    }

    /**
     * 绘制蓝色选中区域,为参数坐标,可以使用双精度时间坐标和数据模型坐标
     */
    private TextView initGrid(int column, double[] timesDouble) {
        // Draws a block for {start, end} on the column's panel and records it in selectZoneTemp as
        // the pending preview; a null zone returns null and draws nothing.
        TextView gridView;

        if (timesDouble == null) {
            return null;
        }
        double startTime = timesDouble[0];
        double endTime = timesDouble[1];
        RelativeLayout dayPanel = mWeekOfDayPanels.get(column);
        double height = endTime - startTime;
        // Offset from 8:00 in cell heights, plus one divider per full hour passed. With 135-pixel
        // cells and 3-pixel dividers, 9.5 gives 202 + 3 = 205 pixels, and a 0.75-hour zone is 101
        // pixels tall.
        int marginTop = (int) ((startTime - 8) * itemHeight) + (int) (startTime - 8) * marginLine;
        int tvHeight = (int) (itemHeight * height);//tv的高度
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemWidth, tvHeight);
        lp.setMargins(marginLine, marginTop, marginLine, 0);
        TextView tv = new TextView(mActivity);
        tv.setLayoutParams(lp);
        tv.setBackgroundResource(R.drawable.grid_bg_no_round);
        tv.setTextSize(gridFontSize);
        tv.setLineSpacing(0, .6f);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(mActivity.getResources().getColor(R.color.white));
        int startHour = (int) startTime;
        // Minutes are rounded back from the fraction, so 9.25 shows as hour 9, minute 15.
        int startMin = (int) Math.round((startTime - startHour) * 60);
        int endHour = (int) endTime;
        int endMin = (int) Math.round((endTime - endHour) * 60);
        String startHourString = FormatUtil.getTimeString(startHour);
        String startMinString = FormatUtil.getTimeString(startMin);
        String endHourString = FormatUtil.getTimeString(endHour);
        String endMinString = FormatUtil.getTimeString(endMin);
        tv.setText(startHourString + ":" + startMinString + "\n" + "～" + "\n" + endHourString + ":" + endMinString);
        gridView = tv;
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item 1 deletes the block and publishes the updated selections. Item 2 caches the
                // zone in editZoneTemp, removes it from the selection data while its view stays,
                // makes it the pending preview and reopens the picker in edit mode, so the first
                // wheel change removes the old view. The listener keeps the original array that
                // deleteBlueGrid matches by reference.
                menuDialog = new BottomMenuDialog(mActivity, getString(R.string.delete), getString(R.string.edit), getString(R.string.cancel), new BaseBottomDialog.OnClickBottomItemListener() {
                    @Override
                    public void onClickItem(int item) {
                        switch (item) {
                            case 1:
                                deleteBlueGrid(column, timesDouble, true);//删除该蓝色区域
                                EventBus.getDefault().post(selectZoneViewMap);
                                break;
                            case 2:
                                Map<double[], TextView> tempHashMap = new HashMap<>();
                                tempHashMap.put(timesDouble, gridView);
                                editZoneTemp.put(column, tempHashMap);//点击编辑时保存点击缓存
                                deleteBlueGrid(column, timesDouble, false);//删除该蓝色区域
                                saveTempMap(timesDouble, gridView, column);//点击编辑时保存缓存
                                initWindowDialog(column, timesDouble, gridView, true);//重新绘制并显示对话框
                                break;
                        }
                        menuDialog.dismiss();
                    }
                });
                menuDialog.show();
            }
        });
        dayPanel.addView(tv);
        // Each new block replaces the column's pending entry in selectZoneTemp.
        saveTempMap(timesDouble, tv, column);
        return tv;
    }

    private void saveTempMap(double[] timesDouble, TextView tv, int column) {
        // A new one-entry map per call, so the column's previous pending zone leaves
        // selectZoneTemp while its view stays on the panel.
        Map<double[], TextView> tempHashMap = new HashMap<>();
        tempHashMap.put(timesDouble, tv);
        selectZoneTemp.put(column, tempHashMap);
    }

    private void deleteBlueGrid(int column, double[] timesDouble, boolean isDelete) {
        // Zones are matched by reference, not by value, so only the exact array stored by
        // savePanelView matches. Both selectUnAbleZone and selectZoneViewMap must already hold
        // entries for the column.
        ArrayList<double[]> currentDayZone = selectUnAbleZone.get(column);
        for (int i = 0; i < currentDayZone.size(); i++) {
            if (timesDouble == currentDayZone.get(i)) {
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
                // With isDelete false, as when editing, the view stays on the panel for the picker
                // preview to replace.
                if (isDelete) {
                    relativeLayout.removeView(tv);
                }
                selectZoneList.remove(i);
            }
        }
        // A column with no selections left is removed, so the TreeMap lists only days that have
        // zones.
        if (selectZoneList.size() == 0) {
            selectZoneViewMap.remove(column);
        }
    }

    /**
     * 根据点击的纵坐标计算时间
     */
    public double getTime(double yCoord) {
        // Dividing the pixel offset by cell height and adding 8 gives the fractional hour, so 270
        // with 135-pixel cells gives 10.0.
        double fg = yCoord / itemHeight + 8;
        return fg;
    }

    /**
     * @return 得到正常点击区域
     */
    private double[] initClickGrid(int columnNum, double yCoord) {
        // Narrows [8, 22] to the gap around the tap: the closest zone ending above the tap sets
        // start, and the closest one starting below it sets end.
        ArrayList<double[]> unableSelectZones = getFinalUnSelectZone(columnNum);
        double end, start;
        end = 22;
        start = 8;
        double timesForCourse, courseLength;
        if (unableSelectZones != null) {
            for (int i = 0; i < unableSelectZones.size(); i++) {
                double[] indexs = unableSelectZones.get(i);
                double startTimeDoubleIndex = indexs[0];
                double endTimeDoubleIndex = indexs[1];
                double endTemp = yCoord - endTimeDoubleIndex;
                if (endTemp > 0 && endTemp < yCoord - start) {
                    start = endTimeDoubleIndex;
                }
                double startTemp = startTimeDoubleIndex - yCoord;
                if (startTemp > 0 && startTemp < end - yCoord) {
                    end = startTimeDoubleIndex;
                }
            }
        }
        timesForCourse = busyTimeParamsBean.getTimesForCourse();
        courseLength = timesForCourse / HOUR_MILL;//毫秒的时间转为小时的表示
        double[] ds = null;
        // A slot is returned only when the gap fits one course. Its top is the tapped hour, or the
        // gap start when the tap is in the same hour as the gap start, or it is pushed up to end
        // at the gap end. With a one-hour course and zones {9, 10.5} and {12, 13}, a tap at 11.6
        // gives {11, 12} and a tap at 10.7 gives {10.5, 11.5}.
        if (end - start >= courseLength) {
            double finalTop;
            if (yCoord + courseLength > end) {
                finalTop = end - courseLength;
            } else if ((int) yCoord == (int) start) {
                finalTop = start;
            } else {
                finalTop = (int) yCoord;
            }
            ds = new double[2];
            ds[0] = finalTop;
            ds[1] = (finalTop + courseLength);
        }
        return ds;
    }

    @Override
    protected void lazyLoadData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化Panel
     */
    private void initWeekPanel(ScheduleListBean.DataBean data) {
        // Columns run Monday to Sunday: get_$1 to get_$6 fill columns 0 to 5, and get_$0 fills
        // column 6.
        initDayOfWeekPanel(weekPanel_1, data.get_$1(), 0);
        initDayOfWeekPanel(weekPanel_2, data.get_$2(), 1);
        initDayOfWeekPanel(weekPanel_3, data.get_$3(), 2);
        initDayOfWeekPanel(weekPanel_4, data.get_$4(), 3);
        initDayOfWeekPanel(weekPanel_5, data.get_$5(), 4);
        initDayOfWeekPanel(weekPanel_6, data.get_$6(), 5);
        initDayOfWeekPanel(weekPanel_7, data.get_$0(), 6);
        //清除背景色
        if (courseFormActivity != null)
            mWeekViews[courseFormActivity.getDayOfWeek()].setBackgroundColor(getResources().getColor(R.color.float_transparent));
        // The activity's stored column is cleared above before today's is set. When today's week
        // number equals the shown week, getWeekOfDate minus one indexes mWeekViews directly, so it
        // must return 1 to 7.
        if (StringUtil.getWeekOfYear(new Date()) == weekOfYear) {
            int dayOfWeek = StringUtil.getWeekOfDate(new Date());
            dayOfWeek -= 1;
            //选中当前天高亮
            if (courseFormActivity != null)
                courseFormActivity.setDayOfWeek(dayOfWeek);
            mWeekViews[dayOfWeek].setBackgroundColor(getResources().getColor(R.color.form_grid_color2));
        }
    }

    /**
     * Redraws one day column from its lessons and records their spans in busyMap under currentDay.
     * With no lessons the entry is set to null, which getFinalUnSelectZone treats as a free day,
     * and scheduleBean must be non-null.
     */
    private void initDayOfWeekPanel(RelativeLayout relativeLayout, ScheduleListBean.DataBean.ScheduleBean scheduleBean, int currentDay) {
        if (relativeLayout != null)
            relativeLayout.removeAllViews();
        List<ScheduleListBean.DataBean.ScheduleBean.ValuesBean> valuesBeanList = scheduleBean.getValues();
        if (relativeLayout == null || valuesBeanList == null || valuesBeanList.size() < 1) {
            busyMap.put(currentDay, null);
            return;
        }
        ArrayList<double[]> dayZone = new ArrayList<>();
        for (int i = 0; i < valuesBeanList.size(); i++) {
            final ScheduleListBean.DataBean.ScheduleBean.ValuesBean valuesBean = valuesBeanList.get(i);
            int start = valuesBean.getStart();
            int end = valuesBean.getEnd();
            // Start and end are read as milliseconds and turned into hours with two decimals, so
            // 34200000 gives 9.5.
            double startTimeDouble = Math.round(start / 3600d / 1000d * 100) / 100d;
            double endTimeDouble = Math.round(end / 3600d / 1000d * 100) / 100d;
            double[] doubles = new double[2];
            doubles[0] = startTimeDouble;
            doubles[1] = endTimeDouble;
            dayZone.add(i, doubles);
            int startTimeInt = (int) startTimeDouble;
            int endTimeInt = (int) endTimeDouble;
            double startTimeDecimalIndex = Math.round((startTimeDouble - startTimeInt) * 100) / 100d;
            double endTimeDecimalIndex = Math.round((endTimeDouble - endTimeInt) * 100) / 100d;
            int startIndex = 0;
            int endIndex = 0;
            for (int j = 0; j < timeIndexList.size(); j++) {
                int currentTime = timeIndexList.get(j);
                if (startTimeInt == currentTime)
                    startIndex = j;
                if (endTimeInt == currentTime)
                    endIndex = j;
            }
            double finalStartIndex = (startIndex + startTimeDecimalIndex);
            double finalEndIndex = (endIndex + endTimeDecimalIndex);
            double d = finalEndIndex - finalStartIndex;
            int marginTop = (int) (itemHeight * startTimeDecimalIndex);
            int i1 = (int) ((1 - endTimeDecimalIndex) * itemHeight);
            TextView tv = new TextView(mActivity);
            int tvheight = (int) ((endTimeDouble - startTimeDouble) * itemHeight);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemWidth, tvheight);
            // Top is whole hours past 8 in cell-plus-divider heights, plus the fraction of a cell.
            // With 135-pixel cells and 3-pixel dividers, 9.5 to 11 sits at 138 + 67 = 205 and is
            // 202 pixels tall, matching initGrid's placement.
            lp.setMargins(0, (startTimeInt - 8) * (itemHeight + marginLine) + marginTop, marginLine / 2, 0);
            tv.setLayoutParams(lp);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(12);
            // In selection mode lessons are gray placeholders, and the empty listener makes them
            // clickable, so they take taps without any action. Otherwise each block shows its
            // lesson count and opens the lesson list dialog.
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
                tv.setText(valuesBean.getLessonList().size() + "");
                tv.setBackgroundResource(R.drawable.grid_bg_no_round);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is shown first, then its window is resized to full width and
                        // half the screen height.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                final WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
                                wm.getDefaultDisplay().getWidth();
                                int height = wm.getDefaultDisplay().getHeight() / 2;
                                courseFormDialog = new CourseFormDialog(mActivity, new BaseBottomDialog.OnClickBottomItemListener() {
                                    @Override
                                    public void onClickItem(int item) {
                                    }
                                }, valuesBean.getLessonList(), height);
                                courseFormDialog.show();
                                WindowManager.LayoutParams params = courseFormDialog.getWindow().getAttributes();
                                params.width = ((CourseFormActivity) mActivity).getWindowManager().getDefaultDisplay().getWidth();
                                params.height = height;
                                courseFormDialog.getWindow().setAttributes(params);
                            }
                        });
                    }
                });
            }
            relativeLayout.addView(tv);
        }
        if (busyMap != null) {
            // Stored only after every lesson is drawn; the spans keep the schedule's order and are
            // sorted later in initWindowDialog.
            busyMap.put(currentDay, dayZone);
        }
    }


    /**
     * Hours 8 to 21 each offer twelve minutes, 0 to 55 in steps of 5, and 22 offers only :00. A
     * new table is built per call because the picker pruning edits it in place.
     */
    private static TreeMap<Integer, ArrayList<Integer>> initTimeData() {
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
     * Applies the offset only once the scroll view is bound; before that the call does nothing.
     */
    public void setScrollSY(int scrollX, int scrollY) {
        if (mDataScrollView != null) {
            mDataScrollView.scrollTo(scrollX, scrollY);
        }

    }
}
