/*
 * Draws a weekly timetable with seven day columns and hours from 08:00 to 22:00. Existing courses
 * appear as gray blocks, and the user taps free space to place blue blocks one course long, then
 * adjusts them in a time-picker dialog. refreshDataToUI calls setRequest, then initSameUI for
 * sizes, then initWeekPanel, which fills busyMap, then checkAndFullBlueGrid to redraw stored
 * selections. A tap goes through initClickGrid to find a free window, initGrid to draw a pending
 * block in selectZoneTemp, and initWindowDialog, which removes blocked start times from a
 * five-minute table. Confirming calls savePanelView, which moves the block into selectZoneViewMap
 * and selectUnAbleZone and posts that map on EventBus. All per-day maps are keyed by column 0
 * (Monday) to 6 (Sunday). Zones are double[]{startHour, endHour} in fractional hours and are
 * matched by identity. initPanelList must create the maps before any drawing.
 */
package com.obranor.teach.android.moudle.schedule.ui;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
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
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.App;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.base.BaseFragment;
import com.obranor.teach.android.bean.BusyTimeParamsBean;
import com.obranor.teach.android.bean.CourseByWeekZoneBean;
import com.obranor.teach.android.bean.ScheduleListBean;
import com.obranor.teach.android.dialog.BaseTimePicker;
import com.obranor.teach.android.dialog.BottomMenuDialog;
import com.obranor.teach.android.dialog.CustomTimePickerDialog;
import com.obranor.teach.android.event.ShowScheduleBottomSheetEvent;
import com.obranor.teach.android.event.ShowSelectDateDialogEvent;
import com.obranor.teach.android.event.ShowSelectUpClassCountEvent;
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
 * Times inside this class are fractional hours of the day, e.g. 9.5 means 09:30, and block
 * positions are derived from the 8:00 origin of the grid.
 */
public class ScheduleByWeekSelectTimeFragment extends BaseFragment {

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
    TextView mStartWeekTxt; //当前课表开始周
    @Bind(R.id.frag_schedule_upclass_count)
    TextView mUpClassCount; //上课节数textview，编辑后自动更新
    @Bind(R.id.frag_schedule_upclass_count_desc)
    TextView mUpClassCountDesc; //textview说明
    @Bind(R.id.frag_schedule_upclass_count_container)
    RelativeLayout mUpClassContainer; //选择上课节数container

    /**
     * Epoch milliseconds of the first displayed day. Day labels add 86400000 per column to it, and
     * it is the key into the stored per-week selections.
     */
    private long startTime;
    private long endTime;
    private int weekOfYear;
    private String schoolId;
    /**
     * Number of hour rows below 8:00; timeIndexList holds 8 through 8 + rowCount.
     */
    private int rowCount;     //小时
    private BusyTimeParamsBean busyTimeParamsBean; //选择课表参数bean
    private List<RelativeLayout> mWeekOfDayPanels; //一周七天的panel
    private List<TextView> scheduleTexts;//一周七天选中日期时间text

    //一周七天各时间段的占用列表
    private Map<Integer, ArrayList<double[]>> busyMap; //全部被占用区域集合
    /**
     * Holds only confirmed blue blocks. getFinalUnSelectZone merges it with busyMap, so saved
     * selections block new taps just like courses do.
     */
    private Map<Integer, ArrayList<double[]>> selectUnAbleZone; //全部不可选区域集合 （blueGrid + busyGrid））

    /**
     * saveTempMap replaces a column's entry with a fresh single-entry map, so each day holds at
     * most one pending block.
     */
    private Map<Integer, Map<double[], TextView>> selectZoneTemp; //临时存储当天点击选中时间段
    /**
     * A TreeMap, so listeners receiving it over EventBus see days in column order. Each list entry
     * is a one-entry map from zone to its view.
     */
    private TreeMap<Integer, ArrayList<Map<double[], TextView>>> selectZoneViewMap; //各个点击添加选中时间段View临时集合（key = 星期， map = 时间段和时间段对应的view）
    /**
     * Keeps the block being edited so that cancelling the dialog can redraw and re-save it.
     */
    private Map<Integer, Map<double[], TextView>> editZoneTemp; //点击编辑后，临时存储已选中项，根据选择结果处理

    private List<Integer> timeIndexList; //时间轴小时数集合 （8点开始）
    /**
     * Built from the full 8–22 table, but each minute list is the same object stored in the
     * dialog's table. Removals there therefore change what findHourAndMinIndex sees later.
     */
    private ArrayList<Integer> hourList;
    private ArrayList<ArrayList<Integer>> minuteList;
    /**
     * The remaining hours and minutes after removals; these are what the time-picker dialog
     * offers.
     */
    private ArrayList<Integer> finalHourList;
    private Map<Integer, ArrayList<Integer>> finalMinuteList;

    private CustomTimePickerDialog customTimePickerDialog;//点击diolog
    private CourseFormGridAdapter courseTimeFormGridAdapter;
    private CourseDateFormGridAdapter courseDateFormGridAdapter;
    private CourseFormGridAdapter courseFormGridAdapter;
    private BottomMenuDialog menuDialog;

    //一周七天 和 滚动条左侧时间的加载（课程表 + 蓝框）
    private String[] weekends = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Cells are square. itemWidth is one eighth of the screen width (a time column plus seven
     * days), and marginLine is the 1dp gap between cells.
     */
    private int itemWidth, itemHeight, marginLine; // 单个格子宽度,格子高度,灰线间距
    private SimpleDateFormat dateForm = new SimpleDateFormat("MM月dd日");
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM/dd");
    private SimpleDateFormat dateFormat3 = new SimpleDateFormat("yyyy年MM月dd日");
    private int displayHeight;
    private float gridFontSize = 8;
    /**
     * Recorded by the touch listener because onItemClick reports only a cell position, not where
     * inside the cell the tap landed.
     */
    private float rawY; //最近一次触摸的屏幕Y坐标

    private Handler handler = new Handler();
    /**
     * Together with lastTime, this throttles grid taps to one per second.
     */
    private long nowTime = 0;
    private long lastTime = 0;
    private ScheduleByWeekSelectTimeActivity mActivity; //所在activity
    private int measuredWidth;

    /**
     * The host must be ScheduleByWeekSelectTimeActivity, otherwise the cast throws. The screen
     * width is captured here because initSameUI derives every cell size from it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (ScheduleByWeekSelectTimeActivity) context;
        measuredWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
    }

    //外部调用，内部设置初始化数据
    public void setRequest(CourseByWeekZoneBean request) {
        // Only stores the parameters; nothing is redrawn until refreshDataToUI or initSameUI runs.
        startTime = request.getScheduleParamsBean().getStartTime();
        endTime = request.getScheduleParamsBean().getEndTime();
        schoolId = request.getScheduleParamsBean().getSchoolId();
        rowCount = request.getRowCount();
        busyTimeParamsBean = request.getBusyTimeParamsBean();
    }

    //外部调用，清除课表界面
    public void clearView() {

        // Removes both gray and blue blocks from the panels but leaves busyMap and the selection
        // maps untouched. The null checks allow calls before the views are bound or after unbind.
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
     * Forgets confirmed selections, but leaves their views on the panels, the pending
     * selectZoneTemp and busyMap unchanged.
     */
    public void clearSelectZone() {
        if (selectZoneViewMap != null) {
            selectZoneViewMap.clear();
        }
        if (selectUnAbleZone != null) {
            selectUnAbleZone.clear();
        }
    }

    //外部调用，填充课表界面数据，设置滚动条位置
    public void refreshDataToUI(boolean scrollTop, CourseByWeekZoneBean request, ScheduleListBean.DataBean data, int scrollX, int scrollY) {
        // setRequest must come first so that initSameUI sees the new startTime, week number and
        // row count.
        setRequest(request);
        if (mDataScrollView != null) {
            mDataScrollView.scrollTo(scrollX, scrollY);
        }

        if (mActivity != null) {
            initSameUI();

            // The header's first cell shows the week number as "N周". Column i shows the weekday
            // name and the MM/dd date of startTime plus i−1 days.
            if (courseDateFormGridAdapter != null) {
                ArrayList<String> dates = new ArrayList<>();
                dates.add(weekOfYear + "周");
                for (int i = 1; i < 8; i++) {
                    String date = weekends[i - 1] + "\n" + getDay2(dateFormat2, startTime + 86400000L * (i - 1));
                    dates.add(date);
                }
                courseDateFormGridAdapter.setData(dates);
                courseDateFormGridAdapter.setWeekOfYear(weekOfYear, startTime);
            }

            // Gray blocks are drawn before blue ones because initDayOfWeekPanel clears each panel
            // with removeAllViews. Restored selections would otherwise be wiped.
            if (isAdded()) {
                initWeekPanel(data);
                checkAndFullBlueGrid();
            }

            // The loading animation is stopped only for a refresh requested with scrollTop.
            if (mActivity != null && scrollTop) {
                mActivity.stopLoadingAnim();
            }

        }

    }

    @Override
    protected int getlayoutId() {
        return R.layout.frag_schedule_select_time;
    }

    /**
     * Runs once per view creation through BaseFragment and builds the maps and grid adapters that
     * refreshDataToUI later fills.
     */
    @Override
    protected void initEventAndData() {
        initData();
    }

    @Override
    protected void lazyLoadData() {
    }

    /**
     * initSameUI must precede initLineGridView because the adapters are created with itemWidth and
     * itemHeight computed there.
     */
    private void initData() {
        initSameUI();
        initPanelList();
        initLineGridView();
    }

    /**
     * 初始化课表数据（监听日期）
     *
     * @param data
     */
    private void initWeekPanel(ScheduleListBean.DataBean data) {
        // Columns 0–5 take the data's days 1–6, and column 6 takes day 0. When the displayed week
        // is the current week, today's weekday, reduced by one, is passed to the activity.
        initDayOfWeekPanel(weekPanel_1, data.get_$1(), 0);
        initDayOfWeekPanel(weekPanel_2, data.get_$2(), 1);
        initDayOfWeekPanel(weekPanel_3, data.get_$3(), 2);
        initDayOfWeekPanel(weekPanel_4, data.get_$4(), 3);
        initDayOfWeekPanel(weekPanel_5, data.get_$5(), 4);
        initDayOfWeekPanel(weekPanel_6, data.get_$6(), 5);
        initDayOfWeekPanel(weekPanel_7, data.get_$0(), 6); //星期天

        //设置当前处于第几周几
        int currentWeek = StringUtil.getWeekOfYear(new Date());
        if (currentWeek == weekOfYear) {
            int dayOfWeek = StringUtil.getWeekOfDate(new Date());
            dayOfWeek--;
            if (mActivity != null) mActivity.setDayOfWeek(dayOfWeek);
        }

    }

    /**
     * 在当天的panel中画出已有课程的占用区域，并记录到busyMap
     *
     * @param relativeLayout 当天的panel
     * @param scheduleBean   当天的课程数据
     * @param currentDay     星期下标（0 = 周一）
     */
    private void initDayOfWeekPanel(RelativeLayout relativeLayout, ScheduleListBean.DataBean.ScheduleBean scheduleBean, int currentDay) {
        // Clearing first makes a redraw replace the day's blocks instead of stacking them. It also
        // removes any blue blocks on that panel.
        if (relativeLayout != null) {
            relativeLayout.removeAllViews();
        }
        List<ScheduleListBean.DataBean.ScheduleBean.ValuesBean> valuesBeanList = scheduleBean.getValues();
        if (relativeLayout != null && valuesBeanList != null && valuesBeanList.size() >= 1) {
            ArrayList<double[]> dayZone = new ArrayList<>();
            for (int i = 0; i < valuesBeanList.size(); i++) {
                ScheduleListBean.DataBean.ScheduleBean.ValuesBean valuesBean = valuesBeanList.get(i);
                // Offsets from the start of the day in milliseconds. For example, 34200000 ms
                // divided by 3600000 gives 9.5 hours, rounded to two decimals.
                int start = valuesBean.getStart(); // 毫秒
                int end = valuesBean.getEnd();
                // 转化为小时（保留两位小数）
                double startTimeDouble = Math.round(start / 3600.0 / 1000.0 * 100.0) / 100.0;
                double endTimeDouble = Math.round(end / 3600.0 / 1000.0 * 100.0) / 100.0;
                double[] doubles = {startTimeDouble, endTimeDouble};
                dayZone.add(i, doubles);

                // Splits 9.5 into hour 9 and fraction 0.5. The fraction positions the block inside
                // its hour row.
                int startTimeInt = (int) startTimeDouble;
                int endTimeInt = (int) endTimeDouble;
                double startTimeDecimalIndex = Math.round((startTimeDouble - startTimeInt) * 100.0) / 100.0;
                double endTimeDecimalIndex = Math.round((endTimeDouble - endTimeInt) * 100.0) / 100.0;

                // 寻找开始结束小时在时间轴中的下标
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
                double zoneLength = finalEndIndex - finalStartIndex;
                // The top offset within the starting row. For example, with itemHeight 135 and
                // fraction 0.5 it is 67 px.
                int marginTop = (int) (itemHeight * startTimeDecimalIndex);
                int marginBottom = (int) ((1.0 - endTimeDecimalIndex) * itemHeight);

                TextView tv = new TextView(mActivity);
                // The height scales with the duration across row pitches. A block from 9.5 to 11.0
                // is 1.5 × (135 + marginLine) px tall.
                int tvheight = (int) ((endTimeDouble - startTimeDouble) * (itemHeight + marginLine));
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemWidth, tvheight);
                // Whole hours since 8:00 times the row pitch, plus the in-row offset. For 9.5 that
                // is 1 × (135 + marginLine) + 67.
                lp.setMargins(0, (startTimeInt - 8) * (itemHeight + marginLine) + marginTop, marginLine / 2, 0);
                tv.setLayoutParams(lp);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(12);
                // The gray style and label are applied only when selection parameters exist;
                // otherwise the block is a bare TextView.
                if (busyTimeParamsBean != null) {
                    tv.setBackgroundResource(R.drawable.gray_noround_bg);
                    tv.setText(mActivity.getResources().getString(R.string.have_course));
                    tv.setTextColor(mActivity.getResources().getColor(R.color.white));
                    // 拦截点击，已有课程的区域不可选择
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
                relativeLayout.addView(tv);
            }
            // busyMap is null until initPanelList runs, in which case blocks are drawn but not
            // recorded as busy.
            if (busyMap != null) {
                busyMap.put(currentDay, dayZone);
            }
        } else if (busyMap != null) {
            busyMap.put(currentDay, null);
        }
    }

    /**
     * Looks up the stored selections for this week by startTime, then for each day and zone draws
     * the block and saves it immediately. Saving must follow each initGrid because selectZoneTemp
     * holds only one pending zone per column, and savePanelView reads and clears it.
     */
    private void checkAndFullBlueGrid() {
        if (busyTimeParamsBean != null) {
            TreeMap<Long, TreeMap<Integer, ArrayList<double[]>>> weekSelectZone = busyTimeParamsBean.getWeekSelectZone();
            if (weekSelectZone != null && weekSelectZone.size() != 0) {
                TreeMap<Integer, ArrayList<double[]>> currentSelectZone = weekSelectZone.get(startTime);
                if (currentSelectZone != null && currentSelectZone.size() != 0) {
                    Iterator<Map.Entry<Integer, ArrayList<double[]>>> iterator = currentSelectZone.entrySet().iterator();
                    //遍历出key和key对应的list
                    while (iterator.hasNext()) {
                        Map.Entry<Integer, ArrayList<double[]>> entry = iterator.next();
                        Integer column = entry.getKey();
                        ArrayList<double[]> zoneList = entry.getValue();
                        //循环画出storeZoneList中的已选中所有区域（可以进行重复的创建）
                        for (int i = 0; i < zoneList.size(); i++) {
                            initGrid(column, zoneList.get(i));
                            savePanelView(column, selectZoneTemp); // 创建完成+temp——》保存数据并 ->销毁temp
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化表格
     */
    private void initLineGridView() {

        //日期行状态值更新
        ArrayList<String> dates = new ArrayList<>();
        // The empty first cell sits above the time column. Each day label is the weekday name over
        // its day of month, e.g. "周一\n13".
        dates.add("");
        for (int i = 1; i < 8; i++) {
            String date = weekends[i - 1] + "\n" + getDay(dateForm, startTime + 86400000L * (i - 1));
            dates.add(date);
        }

        courseDateFormGridAdapter = new CourseDateFormGridAdapter(mActivity, dates, itemWidth, false, weekOfYear, false, startTime);
        dateGridView.setAdapter(courseDateFormGridAdapter);
        // The header row is one cell tall, with the same height as the cell width.
        dateGridView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemWidth));

        //时间列状态值更新
        ArrayList<String> times = new ArrayList<>();
        // Fourteen labels from 08:00 to 21:00. Hours 8 and 9 get a leading zero, and the column
        // height is 14 cells to match.
        for (int i = 8; i < 22; i++) {
            if (i == 8 || i == 9) {
                times.add("0" + i + ":" + "00");
            } else {
                times.add(i + ":" + "00");
            }
        }
        courseTimeFormGridAdapter = new CourseFormGridAdapter(mActivity, times, itemWidth, itemHeight, true);
        timeGridView.setAdapter(courseTimeFormGridAdapter);
        timeGridView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth - marginLine, itemWidth * 14));

        //中间时间区域状态值更新
        ArrayList<String> strings = new ArrayList<>();
        // 98 empty cells make 14 hour rows of 7 days, so a position's column is position % 7.
        for (int i = 0; i < 98; i++) {
            strings.add("");
        }
        courseFormGridAdapter = new CourseFormGridAdapter(mActivity, strings, itemWidth, itemHeight, false, weekOfYear, true);
        lineGridView.setAdapter(courseFormGridAdapter);

        //监听底部area的上下滑动,记录Y轴位置
        lineGridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rawY = event.getRawY();
                return false;//继续处理点击事件
            }
        });

        // 根据所点击position值，定位横纵坐标
        lineGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps do nothing unless selection parameters were supplied.
                if (null != busyTimeParamsBean) {
                    nowTime = System.currentTimeMillis();
                    if (nowTime - lastTime < 1000) return;
                    lastTime = nowTime;
                    double[] drawGridZones;
                    int columnNum = position % 7; //列index（星期）
                    int[] location = new int[2];  //为了 获得列表相对于屏幕的位置
                    lineGridView.getLocationOnScreen(location);
                    // Converts the tap to an hour value. For example, with itemHeight 135, a tap
                    // 300 px below the grid top gives 300/135 + 8 ≈ 10.22.
                    double yCoord = getTime(rawY - location[1]);
                    // 得到存在不能选部分的 和 可以选择的（剩余）部分 —— Map<存在一直占用或者已选中的>
                    drawGridZones = initClickGrid(columnNum, yCoord);
                    if (drawGridZones == null) return;
                    // Counts confirmed blocks across all days. When the count equals the weekly
                    // default, e.g. 3 of 3, no new block is drawn and the bottom sheet is
                    // requested instead.
                    if (selectZoneViewMap != null && selectZoneViewMap.size() != 0) {
                        int selectSize = 0;
                        Iterator<Map.Entry<Integer, ArrayList<Map<double[], TextView>>>> iterator = selectZoneViewMap.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<Integer, ArrayList<Map<double[], TextView>>> entry = iterator.next();
                            ArrayList<Map<double[], TextView>> value = entry.getValue();
                            selectSize += value.size();
                        }
                        if (selectSize != busyTimeParamsBean.getDefaultPerWeek() && drawGridZones != null) {
                            TextView tv = initGrid(columnNum, drawGridZones);
                            // 显示定位时间dialog
                            initWindowDialog(columnNum, drawGridZones, tv, false);
                        } else {
                            EventBus.getDefault().post(new ShowScheduleBottomSheetEvent());
                        }
                    } else {
                        // With nothing confirmed yet, there is no quota to check, so the block is
                        // drawn and the dialog is opened.
                        TextView tv = initGrid(columnNum, drawGridZones);
                        // 显示定位时间dialog
                        initWindowDialog(columnNum, drawGridZones, tv, false);
                    }

                }
            }
        });
    }

    /**
     * 初始化课表公共UI参数
     */
    private void initSameUI() {
        // Recomputes all sizes and labels from the current request. It is safe to repeat, but it
        // replaces timeIndexList each time.
        displayHeight = App.getInstance().getDisplayHeight();
        mUpClassContainer.setVisibility(View.VISIBLE);//更新ui
        weekOfYear = StringUtil.getWeekOfYear(new Date(startTime)); //第几周

        //进行周一到周日的时间显式
        String startDate = dateFormat3.format(new Date(startTime));
        String endDate = dateFormat3.format(new Date(endTime));

        String viewStartDate = dateForm.format(new Date(startTime));
        String viewEndDate = dateForm.format(new Date(endTime));

        mStartWeekTxt.setText(viewStartDate + "～" + viewEndDate); //更新课表开始周文字显示
        Log.i("yipe", "initSameUI: " + startDate + " 结束: " + endDate);

        // For example, a 1080 px wide screen gives 135 px square cells.
        itemWidth = measuredWidth / 8;
        itemHeight = itemWidth;
        marginLine = mActivity.getResources().getDimensionPixelSize(R.dimen.DIMEN_1dp);

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(marginLine, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mDivLineView != null)
            mDivLineView.setLayoutParams(llp);

        if (mCourseFullContainer != null) {
            ViewGroup.LayoutParams layoutParams = mCourseFullContainer.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mCourseFullContainer.setLayoutParams(layoutParams);
        }

        // 左侧时间轴的基准时间8点
        timeIndexList = new ArrayList<>();
        // The loop is inclusive, so rowCount 14 yields hours 8 through 22, which are 15 entries.
        for (int i = 0; i <= rowCount; i++) {
            timeIndexList.add(i + 8);
        }

        //设置每周节数
        if (busyTimeParamsBean != null) {
            mUpClassCount.setText(busyTimeParamsBean.getDefaultPerWeek() + "节");
            // Converts the course length to minutes. 1800000 ms gives 30, which selects the
            // smaller font so the three-line time label fits the shorter block; any other length
            // gets size 10.
            int minute = (int) (busyTimeParamsBean.getTimesForCourse() / (60 * 60 * 1000.00) * 60);
            if (minute == 30) {
                gridFontSize = 8;
            } else {
                gridFontSize = 10;
            }
        }
    }

    /**
     * 课表UI初始化
     */
    private void initPanelList() {
        // Recreates every map, so calling this again discards all selections. The panel list order
        // must match the column indices 0–6 used as keys elsewhere.
        mWeekOfDayPanels = new ArrayList<>();
        scheduleTexts = new ArrayList<>();
        //load基本数据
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

    //日期转换成int型（ 13日 -》 13）
    public int getDay(SimpleDateFormat dateFormat, long time) {
        String date = dateFormat.format(new Date(time));
        return Integer.parseInt(date.split("月")[1].replace("日", ""));
    }

    public String getDay2(SimpleDateFormat dateFormat, long time) {
        return dateFormat.format(new Date(time));
    }

    /**
     * 弹出时间选择
     *
     * @param timesDouble
     */
    private void initWindowDialog(int columnNum, double[] timesDouble, TextView tv, boolean isEdit) {
        //显示可选（时间轴中 剩余）时间段弹出框
        TreeMap<Integer, ArrayList<Integer>> tempMap = initTimeData();
        // Each dialog starts from a fresh 8–22 table, so no removal carries over between dialogs.
        // hourList and minuteList are rebuilt from it so that index lookups see its lists.
        Iterator<Map.Entry<Integer, ArrayList<Integer>>> iterator = tempMap.entrySet().iterator();
        refreshHourAndMinList(tempMap, iterator);

        // 最终（去除占用区域）得到的区域 （先存在已选中的 和 busy活动区域）
        ArrayList<double[]> unableSelectZones = getFinalUnSelectZone(columnNum);

        // 如果unable选择的集合大小为0，直接进行计算
        if (unableSelectZones.size() != 0) {
            //根据start time小时的大小,生成有序数组，拷贝给finalList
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
            //首先 busy集合（按照start时间大小，生成一个list集合），开始时间在前移除更多
            handleUnAbleZone(tempMap, unableSelectZones);
            initTimeDialog(timesDouble, finalHourList, finalMinuteList, columnNum, isEdit);
        } else {
            //所有时间段都不被占用
            handleNoBusyZone(tempMap);
            initTimeDialog(timesDouble, finalHourList, finalMinuteList, columnNum, isEdit);
        }

    }

    /**
     * Never returns null. The result is a new list, with busy zones before saved ones, holding the
     * same arrays as the maps, so reordering it leaves the maps unchanged.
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
     * busytime集合为空的情况 (无阻塞情况)
     *
     * @param tempMap
     */
    private void handleNoBusyZone(TreeMap<Integer, ArrayList<Integer>> tempMap) {
        //删除一节课的时间
        busyTimeParamsBean.getTimesForCourse(); // 毫秒
        // Removes start times whose course would run past 22:00. For a 0.75 h course, the range
        // 21.25 to 22 leaves hour 21 with minutes 0, 5, 10 and 15 and drops hour 22.
        double weekTimeDouble = getWeekTimeDouble(); // 一节课耗费时间
        double endBusy = 22;
        double startBusy = endBusy - weekTimeDouble;
        findIndexAndRemove(startBusy, endBusy, tempMap, false, null);
        //生成最终可选小时和分钟list
        finalHourList = new ArrayList<>();
        // Keys come from a TreeMap, so the offered hours are ascending. Each minute list is the
        // same object held in tempMap.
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
     * 出现时间选择界面（点击位置删除此时间所占用的耗时）
     *
     * @param timesDouble
     * @param hList       可选小时
     * @param mList       小时对应的可选分钟
     */
    private void initTimeDialog(double[] timesDouble, ArrayList<Integer> hList, Map<Integer, ArrayList<Integer>> mList, int column, boolean isEdit) {
        // The dialog reports the column it was opened for. Cancel (0) removes the pending block,
        // and in edit mode redraws and re-saves the original zone. Confirm (1) saves the pending
        // block.
        customTimePickerDialog = new CustomTimePickerDialog(mActivity, new BaseTimePicker.OnClickBtnListener() {
            @Override
            public void onClickItem(int item, int startHour, int startMin, int endHour, int endMin, int column) {
                switch (item) {
                    case 0: //放弃选择
                        deletePanelView(column);
                        if (selectZoneTemp != null)
                            selectZoneTemp.clear();

                        if (isEdit) {
                            Map<double[], TextView> textViewMap = editZoneTemp.get(column);
                            for (Map.Entry<double[], TextView> next : textViewMap.entrySet()) {
                                double[] zoneDoubles = next.getKey();
                                //恢复编辑grid
                                initGrid(column, zoneDoubles);
                            }
                            savePanelView(column, selectZoneTemp);
                            editZoneTemp.clear();
                        }
                        break;
                    case 1: //确定选择
                        if (isEdit && editZoneTemp != null) {
                            editZoneTemp.clear();
                        }

                        // 保存新增，更改，不可选区域，选中view的信息 , 并销毁不再使用的temp信息
                        savePanelView(column, selectZoneTemp);
                        break;
                }
            }
        }, new BaseTimePicker.OnTimeItemSelectListener() {
            @Override
            public void onSelectItem(int startHour, int startMin, int endHour, int endMin, int column) {
                // Every picker change replaces the pending block. For example, 10:15 to 11:00
                // becomes {10.25, 11.0}.
                deletePanelView(column);
                // dialog已经确保时间段的合法性
                // 转化为double
                double startMinPercent = startMin / 60.00;
                double endMinPercent = endMin / 60.00;
                double[] zones = {startHour + startMinPercent, endHour + endMinPercent};
                initGrid(column, zones);
            }
        }, hList, mList, busyTimeParamsBean.getTimesForCourse(), timesDouble, column);
        customTimePickerDialog.setCanceledOnTouchOutside(true);// 设置点击dialog之外的区域diaog自动消失
        customTimePickerDialog.show();
    }

    /**
     * 保存panel当前天已选择信息 传入对应的id ， 以及要保存当前天的id 选择temp
     *
     * @param column
     * @param zoneTemp
     */
    private void savePanelView(int column, Map<Integer, Map<double[], TextView>> zoneTemp) {
        //1 保存当天已选择的所有已选区域
        Map<double[], TextView> viewHashMap = zoneTemp.get(column);//当前天选择view
        ArrayList<Map<double[], TextView>> daySelectZones = selectZoneViewMap.get(column);

        if (daySelectZones != null) {
            daySelectZones.add(viewHashMap);
            selectZoneViewMap.put(column, daySelectZones);
        } else {
            ArrayList<Map<double[], TextView>> dayZones = new ArrayList<>();
            dayZones.add(viewHashMap);
            selectZoneViewMap.put(column, dayZones);
        }
        // The zone is read from the temp map's first entry; with one pending column this is the
        // block being saved.
        double[] selectZone = zoneTemp.entrySet().iterator().next().getValue().entrySet().iterator().next().getKey();
        //2 保存不可选择
        ArrayList<double[]> unAbleList = selectUnAbleZone.get(column);
        if (unAbleList != null) {
            unAbleList.add(selectZone);
            selectUnAbleZone.put(column, unAbleList);
        } else {
            ArrayList<double[]> zoneList = new ArrayList<>();
            zoneList.add(selectZone);
            selectUnAbleZone.put(column, zoneList);
        }
        //3 销毁temp
        zoneTemp.clear();
        // The live map itself is posted, so subscribers see later changes made to it.
        EventBus.getDefault().post(selectZoneViewMap);
    }

    /**
     * 清空temp list信息
     *
     * @param column
     */
    private void deletePanelView(int column) {
        // Removes only the pending block's views from the panel. Clearing or replacing
        // selectZoneTemp is left to callers.
        RelativeLayout relativeLayout = mWeekOfDayPanels.get(column);
        Map<double[], TextView> textViewMap = selectZoneTemp.get(column);
        if (textViewMap != null && textViewMap.entrySet() != null) {
            for (Map.Entry<double[], TextView> next : textViewMap.entrySet()) {
                TextView tv = next.getValue();
                //清除temp ui集合
                relativeLayout.removeView(tv);
            }
        }
    }

    /**
     * 处理busytime为非空集合的情况
     *
     * @param tempMap
     * @param maps
     */
    private void handleUnAbleZone(TreeMap<Integer, ArrayList<Integer>> tempMap, ArrayList<double[]> maps) {
        // A course may not start between zoneStart − courseLength and zoneEnd. With a 0.75 h
        // course and a busy zone from 10.0 to 11.0, hour 10 goes entirely, hour 9 keeps 0–15 and
        // hour 11 keeps all minutes.
        for (int i = 0; i < maps.size(); i++) {
            //1 更改占用起始时间
            double singleBusyZone[] = maps.get(i); // 单个占用时间段
            double addTime = getWeekTimeDouble(); // 一节课耗费时间
            double startBusy = 8;
            double endBusy = singleBusyZone[1];

            boolean deleteAble = false;
            // When the blocked range would begin before 8:00, it is clamped to 8 and hour 8 is
            // dropped. For a zone from 8.5 to 9.5 with a 0.75 h course, the earliest offered start
            // becomes 9:30.
            if (singleBusyZone[0] - addTime < 8) {
                //可删除
                if ((int) endBusy > 8) {
                    deleteAble = true;
                }
            } else {
                startBusy = singleBusyZone[0] - addTime;
            }
            findIndexAndRemove(startBusy, endBusy, tempMap, deleteAble, maps);
            //处理最后一个无用的22点
            int timesForCourse = busyTimeParamsBean.getTimesForCourse(); // 毫秒
            double lastTime = 22;
            double startLastTime = lastTime - timesForCourse / (60 * 60 * 1000.00);
            findIndexAndRemove(startLastTime, lastTime, tempMap, false, maps);
            //生成最终可选小时和分钟list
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
     * 获得一节课时长
     *
     * @return
     */
    private double getWeekTimeDouble() {
        // Converts the course length from milliseconds to hours, e.g. 2700000 gives 0.75. It
        // yields 0 without parameters, which would make later checks treat courses as zero-length.
        double addTime = 0;
        if (busyTimeParamsBean != null) {
            int timesForCourse = busyTimeParamsBean.getTimesForCourse();
            addTime = timesForCourse / 60000.0 / 60.0;
        }
        return addTime;
    }

    /**
     * 寻找小时对应的下标 并将busy部分删除
     *
     * @param startBusy
     * @param endBusy
     * @param tempMap
     */
    public void findIndexAndRemove(double startBusy, double endBusy, TreeMap<Integer, ArrayList<Integer>> tempMap, boolean isDeleteFirst, ArrayList<double[]> maps) {
        int[] indexs = new int[4];//精确到分钟的可选择区域
        int startHourNum = (int) startBusy;
        int endHourNum = (int) endBusy;

        indexs[0] = startHourNum;
        indexs[1] = endHourNum;

        startBusy = Math.round((startBusy - indexs[0]) * 100) / 100.0;
        endBusy = Math.round((endBusy - indexs[1]) * 100) / 100.0;

        //重整start分，每五分钟一下，尾部分零头计算后+1
        if (startBusy > 0.90) {
            indexs[0] = indexs[0] + 1; // 自动进一
        }
        int startFinalMinNum;
        if (startBusy * 60 % 5 != 0) {
            startFinalMinNum = (int) (startBusy * 60) / 5 + 1;
        } else {
            startFinalMinNum = (int) (startBusy * 60) / 5;
        }

        if (endBusy > 0.90) {
            indexs[1] = indexs[1] + 1; // 自动进一
        }
        int endFinalMinNum;
        if (endBusy * 60 % 5 != 0) {
            endFinalMinNum = (int) (endBusy * 60) / 5 + 1;
        } else {
            endFinalMinNum = (int) (endBusy * 60) / 5;
        }

        // 寻找小时在List中对应的下标
        int[] hourAndMinIndex = findHourAndMinIndex(indexs[0], indexs[1], startFinalMinNum, endFinalMinNum);
        indexs[2] = hourAndMinIndex[0];
        indexs[3] = hourAndMinIndex[1];
        // 跳转删除方法
        findToRemove(tempMap, indexs[0], indexs[1], indexs[2], indexs[3], isDeleteFirst, maps);
    }

    /**
     * 生成hourList和minuteList ，根据滑动项，便于左右滑动数值
     *
     * @param tempMap
     * @param iterator
     */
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
     * 生成8点到22点的时间数据（每5分钟一项，22点只有0分）
     *
     * @return key = 小时， value = 可选分钟集合
     */
    private static TreeMap<Integer, ArrayList<Integer>> initTimeData() {
        TreeMap<Integer, ArrayList<Integer>> timeMap = new TreeMap<>();
        for (int i = 8; i <= 22; i++) {
            ArrayList<Integer> minutes = new ArrayList<>();
            if (i != 22) {
                for (int m = 0; m < 12; m++) {
                    minutes.add(m * 5);
                }
                timeMap.put(i, minutes);
            } else {
                minutes.add(0);
                timeMap.put(i, minutes);
            }
        }
        return timeMap;
    }

    /**
     * 寻找时间对应在list集合中的下标 （ [12:20, 13:45]）
     *
     * @param startHour
     * @param endHour
     */
    public int[] findHourAndMinIndex(int startHour, int endHour, int startFinalMinNum, int endFinalMinNum) {
        int[] index = new int[2];
        index[0] = 0;
        index[1] = 0;
        int m;
        for (int h = 0; h < hourList.size(); h++) {
            // 寻找开始时间对应的小时数下标 ， 对应使用分钟集合List 获得具体分钟数
            if (startHour == hourList.get(h)) {
                for (m = 0; m < minuteList.get(h).size(); m++) {
                    if (startFinalMinNum * 5 == minuteList.get(h).get(m)) {
                        index[0] = m;
                        break;
                    }
                }
            }
            //寻找结束时间对应的小时数下标 ， 获得具体分钟数
            if (endHour == hourList.get(h)) {
                for (m = 0; m < minuteList.get(h).size(); m++) {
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
     * 删除集合中的可占用空间
     *
     * @param tempMap
     * @param startHour  开始小时数
     * @param endHour    结束小时数
     * @param startMinIndex 开始小时中分钟的顺序
     * @param endMinIndex   结束小时中分钟的顺序
     */
    private void findToRemove(TreeMap<Integer, ArrayList<Integer>> tempMap, int startHour, int endHour, int startMinIndex, int endMinIndex, boolean isDeleteFirst, ArrayList<double[]> maps) {
        // 1 判断影响小时数量，>1 中间小时区域占用，且去掉startHour,endHour
        // 2 删除start，end小时中的占用的条目（start == end 单独处理）
        // 3 删除开始小时本身
        if (startHour == endHour) {
            //单独处理
            ArrayList<Integer> minList = tempMap.get(startHour);
            // Removes positions from startMinIndex up to but not including endMinIndex, going
            // backwards so the lower positions stay valid. On a full hour, positions 2 to 6 remove
            // minutes 10 through 25.
            for (int i = endMinIndex - 1; i >= startMinIndex; i--) {
                if (minList != null && minList.size() != 0 && minList.get(i) != null) {
                    minList.remove(i);
                }
            }
            if (isDeleteFirst && tempMap.get(startHour) != null) {
                tempMap.remove(startHour);
            }
        } else {
            // For a range from 9 to 12, hours 10 and 11 lie wholly inside it and are removed as
            // keys.
            int hourZone = endHour - startHour;
            if (hourZone > 1) {
                // 如果end - start > 1，中间的小时完全不能被选择
                for (int y = 0; y < hourZone - 1; y++) {
                    ArrayList<Integer> dayBusyZones = tempMap.get(startHour + y + 1);
                    if (dayBusyZones != null && dayBusyZones.size() != 0) {
                        tempMap.remove(startHour + y + 1);
                    }
                }
            }
            //分别移除开始小时和结束小时对应的分钟数值（全部和部分段）
            ArrayList<Integer> startHourMins = tempMap.get(startHour);//获取开始时间点（小时点）
            ArrayList<Integer> endHourMins = tempMap.get(endHour);

            // The minute at startMinIndex is kept because a course starting there ends exactly
            // when the busy zone begins.
            if (startHourMins != null && startHourMins.size() != 0) {
                for (int q = startHourMins.size() - 1; q >= startMinIndex; q--) {
                    if (q == startMinIndex) continue;
                    if (startHourMins.get(q) != null) {
                        startHourMins.remove(q);
                    }
                }
            }
            // The minute at endMinIndex is kept because a course may start exactly when the busy
            // zone ends.
            for (int e = endMinIndex; e >= 0; e--) {
                if (e == endMinIndex) continue;
                if (endHourMins != null && endHourMins.size() != 0
                        && endHourMins.get(e) != null) {
                    endHourMins.remove(e);
                }
            }
            // 移除开始小时本身
            if (isDeleteFirst && tempMap.get(startHour) != null) {
                tempMap.remove(startHour);
            }
            //移除22点
            if (endHour == 22 && tempMap.get(endHour) != null) {
                tempMap.remove(endHour);
            }
        }

        //相邻占用区域之间放不下一节课时，删除前一区域结束的小时
        if (maps != null && maps.size() > 1) {
            int timesForCourse = busyTimeParamsBean.getTimesForCourse(); // 毫秒
            double timesForCourseDouble = timesForCourse / (60 * 60 * 1000.00);
            for (int i = 0; i < maps.size() - 1; i++) {
                double[] preTimes = maps.get(i);
                double[] nextTimes = maps.get(i + 1);
                if (nextTimes[0] - timesForCourseDouble < preTimes[1]) {
                    int deleteHour = (int) preTimes[1]; //删除这个小时
                    if (tempMap.get(deleteHour) != null) {
                        tempMap.remove(deleteHour);
                    }
                }
            }
        }


    }

    /**
     * 初始化单个区域的temp范围绘制
     * 在容器中添加画不可选中时间段
     */
    private TextView initGrid(int column, double[] timesDouble) {
        TextView tv = null;
        if (timesDouble == null)
            return null;
        double startTime = timesDouble[0];
        double endTime = timesDouble[1];

        final RelativeLayout dayPanel = mWeekOfDayPanels.get(column);
        //根据当前的开始结束点，画出不可选中的定位
        double height = endTime - startTime;
        //计算相对位置
        int marginTop = (int) ((startTime - 8) * itemHeight) + (int) (startTime - 8) * marginLine;
        int tvHeight;
        // Blocks shorter than two hours shrink the row by half a gap. For example, 0.75 h gives
        // (135 − 1) × 0.75, truncated to 100 px.
        if (height < 2) {
            tvHeight = (int) ((itemHeight - marginLine / 2) * height);
        } else {
            tvHeight = (int) (itemHeight * height + (int) ((height - 1) * marginLine));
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
        // Minutes are rounded from the fraction, so a stored 0.33 becomes 20, not 19.
        int startMin = (int) (Math.round((startTime - startHour) * 60));
        int endHour = (int) endTime;
        int endMin = (int) (Math.round((endTime - endHour) * 60));

        String startHourString = FormatUtil.getTimeString(startHour);
        String startMinString = FormatUtil.getTimeString(startMin);
        String endHourString = FormatUtil.getTimeString(endHour);
        String endMinString = FormatUtil.getTimeString(endMin);

        tv.setText(startHourString + ":" + startMinString + "\n" + "～" + "\n" + endHourString + ":" + endMinString); //时间格式化

        // The anonymous listener needs an effectively final reference, and tv itself is assigned
        // twice.
        TextView tvForClick = tv;
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialog = new BottomMenuDialog(mActivity, getString(R.string.delete), getString(R.string.edit), getString(R.string.cancel), new BaseBottomDialog.OnClickBottomItemListener() {
                    @Override
                    public void onClickItem(int item) {
                        switch (item) {
                            // Delete removes the saved record and the view, then reposts the map
                            // so the side sheet updates.
                            case BottomMenuDialog.ITEM_ONE: //删除
                                deleteBlueGrid(column, timesDouble, true);
                                //sidesheet需要更新selectZone数据
                                EventBus.getDefault().post(selectZoneViewMap);
                                break;
                            // Edit keeps the view on screen, stashes the original zone for cancel,
                            // drops its saved record and makes it pending again, then opens the
                            // dialog in edit mode.
                            case BottomMenuDialog.ITEM_TWO: //编辑
                                //进行暂存需编辑temp的 timeDouble 和TextView
                                Map<double[], TextView> tempHashMap = new HashMap<>();
                                tempHashMap.put(timesDouble, tvForClick);
                                editZoneTemp.put(column, tempHashMap);
                                deleteBlueGrid(column, timesDouble, false);
                                saveTempMap(timesDouble, tvForClick, column);
                                initWindowDialog(column, timesDouble, tvForClick, true);
                                break;
                        }
                        menuDialog.dismiss();
                    }
                });
                menuDialog.show();
            }
        });

        dayPanel.addView(tv);

        //暂存进temp
        saveTempMap(timesDouble, tv, column);
        return tv;
    }

    /**
     * 暂存进temp
     *
     * @param timesDouble
     * @param tv
     */
    private void saveTempMap(double[] timesDouble, TextView tv, int column) {
        // A fresh single-entry map per call means the column's pending entry always holds exactly
        // one zone.
        Map<double[], TextView> tempHashMap = new HashMap<>();
        tempHashMap.put(timesDouble, tv);
        selectZoneTemp.put(column, tempHashMap);
    }

    /**
     * 删除已存储的绘图 selected 和 unable
     *
     * @param column
     * @param timesDouble
     */
    private void deleteBlueGrid(int column, double[] timesDouble, boolean isDelete) {
        // Matching uses ==, so only the same array object that was drawn and saved is found; an
        // array with equal values does not match.
        ArrayList<double[]> currentDayZone = selectUnAbleZone.get(column);
        for (int i = 0; i < currentDayZone.size(); i++) {
            if (timesDouble == currentDayZone.get(i)) {
                currentDayZone.remove(i);
                break;
            }
        }
        //根据view中的位置进行删除
        RelativeLayout relativeLayout = mWeekOfDayPanels.get(column);
        ArrayList<Map<double[], TextView>> selectZoneList = selectZoneViewMap.get(column);
        for (int i = 0; i < selectZoneList.size(); i++) {
            Map<double[], TextView> textViewMap = selectZoneList.get(i);
            Map.Entry<double[], TextView> entry = textViewMap.entrySet().iterator().next();//第一个map进行读取
            if (entry.getKey() == timesDouble) {
                TextView tv = entry.getValue();
                // With isDelete false the view stays on the panel so editing can reuse it; only
                // the record is dropped.
                if (isDelete)
                    relativeLayout.removeView(tv);
                selectZoneList.remove(i);
            }
        }
        // An emptied day is removed from the map so the tap handler's count and subscribers never
        // see an empty list.
        if (selectZoneList.size() == 0) {
            selectZoneViewMap.remove(column);
        }
    }

    /**
     * 事件坐标位置，创建对象需要的时间点
     *
     * @param y
     * @return 当前item的时间点
     */
    public double getTime(double y) {
        // Ignores the gap lines, so taps far down the grid land slightly later than the drawn
        // rows; 300 px at 135 px rows gives about 10.22.
        return (y / itemHeight + 8);
    }

    /**
     * 查询是否能在该位置进行绘制selected
     *
     * @param yCoord y坐标
     * @return 返回对应区域时间段
     */
    private double[] initClickGrid(int columnNum, double yCoord) {
        //currentDayZone 存在占用区域的集合，根据 调整滑动窗口 进行窗口缩减
        ArrayList<double[]> unableSelectZones = getFinalUnSelectZone(columnNum);
        // 最终的开始结束时间点
        double start = 8;
        double end = 22;
        // 滑动窗口（可选时间）
        double endTemp, startTemp, startTimeDoubleIndex, endTimeDoubleIndex;
        if (unableSelectZones != null) {
            for (int i = 0; i < unableSelectZones.size(); i++) {
                double[] indexs = unableSelectZones.get(i);//单个占用时间段
                startTimeDoubleIndex = indexs[0];
                endTimeDoubleIndex = indexs[1];
                //点击位置， 判断时间，离start更近？end更近？修正
                if ((endTemp = yCoord - endTimeDoubleIndex) > 0 && endTemp < (yCoord - start)) {
                    start = endTimeDoubleIndex;// 恢复start（以最新的为准，不断缩小）
                }
                if ((startTemp = startTimeDoubleIndex - yCoord) > 0 && startTemp < (end - yCoord)) {
                    end = startTimeDoubleIndex;// 恢复end（以最新的为准，不断缩小）
                }
            }
        }

        int timesForCourse = busyTimeParamsBean.getTimesForCourse(); // 毫秒
        double courseLength = timesForCourse / (60 * 60 * 1000.00);

        if ((end - start) >= courseLength) {
            //画出对应区域
            double top;

            // Pulls the block up when it would overrun the window end. It snaps to the window
            // start when the tap is in the same hour, e.g. start 9.5 and a tap at 9.8 give 9.5.
            // Otherwise it aligns to the tapped whole hour.
            if ((yCoord + courseLength) > end) {
                top = end - courseLength;
            } else if ((int) yCoord == (int) start) {
                top = start;
            } else { //正常的
                top = (int) yCoord;
            }
            double[] drawGridZones = {top, top + courseLength};//绘制一个区域
            return drawGridZones;
        }
        return null;
    }

    @OnClick({R.id.frag_schedule_upclass_count_container, R.id.frag_schedule_start_week_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_schedule_upclass_count_container:
                EventBus.getDefault().post(new ShowSelectUpClassCountEvent());
                break;
            case R.id.frag_schedule_start_week_container:
                EventBus.getDefault().post(new ShowSelectDateDialogEvent());
                break;
        }
    }

    public void setScrollSY(int scrollX, int scrollY) {
        // Guarded so the call has no effect before the views are bound or after unbind.
        if (mDataScrollView != null) {
            mDataScrollView.scrollTo(scrollX, scrollY);
        }
    }

}
