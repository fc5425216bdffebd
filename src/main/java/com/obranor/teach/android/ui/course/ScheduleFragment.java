/*
 * Draws one week of a timetable as seven day columns over an 8:00–22:00 grid, one itemWidth of
 * height per hour. When a BusyTimeParamsBean is present, it also lets the user tap free time to
 * place course blocks. Requests go through CourseFormPresenterImpl; the result callbacks cache the
 * week in ScheduleActivity, draw blocks per day and record each day's busy spans in mBusyMap. A
 * tap passes through initClickGrid, initGrid and initWindowDialog, which trims a five-minute time
 * table around busy and chosen spans before opening CustomTimePickerDialog. Picker callbacks move
 * the pending block from selectZoneTemp into selectZoneViewMap and selectUnAbleZone, then post
 * selectZoneViewMap on EventBus.
 */
package com.obranor.teach.android.ui.course;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.base.BaseFragment;
import com.obranor.teach.android.bean.BusyTimeParamsBean;
import com.obranor.teach.android.bean.CourseZoneBean;
import com.obranor.teach.android.bean.ScheduleListBean;
import com.obranor.teach.android.dialog.BaseTimePicker;
import com.obranor.teach.android.dialog.BottomMenuDialog;
import com.obranor.teach.android.dialog.CourseFormDialog;
import com.obranor.teach.android.dialog.CustomTimePickerDialog;
import com.obranor.teach.android.presenter.course.impl.CourseFormPresenterImpl;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.course.ICourseFormView;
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

public class ScheduleFragment extends BaseFragment implements ICourseFormView {

    /**
     * Lengths in milliseconds: 86400000 = 24 × 3600000 and 604800000 = 7 × 86400000. HOUR_MILL
     * turns a course length in ms into hours in initClickGrid.
     */
    private static final long DAY_MILL = 86400000L;
    private static final int HOUR_MILL = 3600000;
    private static final int ROWCOUNT = 13;
    private static final long WEEK_MILL = 604800000L;

    /**
     * Built by refreshHourAndMinList from the full time table: hourList[h] is an hour and
     * minuteList[h] holds that hour's five-minute marks. minuteList holds the same ArrayList
     * objects as the table, so removals made by findToRemove are seen by later findHourAndMinIndex
     * lookups.
     */
    private ArrayList<Integer> hourList;
    private ArrayList<ArrayList<Integer>> minuteList;

    /**
     * What is left of the time table after trimming, as ascending hours and their remaining minute
     * marks; these are what the picker offers.
     */
    private ArrayList<Integer> finalHourList;
    private View[] mWeekViews;
    /**
     * 1dp in pixels, drawn between grid cells and added once per whole hour when placing blocks.
     */
    private int marginLine;
    private int measuredWidth;
    /**
     * One eighth of the screen width, so the time column and seven day columns fill the screen. It
     * is also the pixel height of one hour; for example, a screen 1080 px wide gives 135 px per
     * hour.
     */
    private int itemWidth;
    private int itemHeight;
    /**
     * Per column (0 = Monday … 6 = Sunday), the busy spans drawn from server data as {startHour,
     * endHour} decimal hours, such as {9.5, 11.0}. A day without values maps to null.
     */
    private Map<Integer, ArrayList<double[]>> mBusyMap;
    /**
     * Per column, the spans the user has committed. They block new taps and trim the picker just
     * like busy spans do.
     */
    private Map<Integer, ArrayList<double[]>> selectUnAbleZone;
    /**
     * Maps one zone to its block view, per column. double[] keys use identity equality, so lookups
     * and the == tests in deleteBlueGrid match only the very array that was stored. editZoneTemp
     * keeps the original zone of a block under edit so that discarding the edit can redraw it.
     */
    private Map<Integer, Map<double[], TextView>> editZoneTemp;
    /**
     * Holds the block most recently drawn by initGrid for a column that is not yet committed;
     * saveTempMap replaces the column's map each time.
     */
    private Map<Integer, Map<double[], TextView>> selectZoneTemp;
    /**
     * Committed blocks per column, in ascending column order. The sum of its list sizes is checked
     * against getTimesPerWeek, and the whole map is posted on EventBus after each commit or
     * delete.
     */
    private TreeMap<Integer, ArrayList<Map<double[], TextView>>> selectZoneViewMap;
    private Map<Integer, ArrayList<Integer>> finalMinuteList;
    private CourseFormDialog courseFormDialog;
    /**
     * Screen Y of the last touch on lineGridView. onItemClick only gives the cell position, so
     * this value supplies where the finger was within the cell.
     */
    private float rawY;
    private BottomMenuDialog menuDialog;
    private CustomTimePickerDialog customTimePickerDialog;
    /**
     * Hours 8 … 8 + rowCount, rebuilt by updateTitleView; initDayOfWeekPanel looks block hours up
     * in it.
     */
    private List<Integer> timeIndexList;
    private CourseDateFormGridAdapter courseDateFormGridAdapter;
    private CourseFormGridAdapter courseFormGridAdapter;
    private CourseFormGridAdapter courseTimeFormGridAdapter;
    /**
     * Week data last handed over by refreshDataToUI; null when the week had to be requested
     * instead.
     */
    private ScheduleListBean.DataBean dataBean;

    /**
     * 存储视觉效果上的列表左右格子
     */
    private List<RelativeLayout> mWeekOfDayPanels;
    /**
     * 记录当前是一年中的第几周
     */
    private int weekOfYear;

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
    @Bind(R.id.week_view_1)
    View weekView_1;
    @Bind(R.id.week_view_2)
    View weekView_2;
    @Bind(R.id.week_view_3)
    View weekView_3;
    @Bind(R.id.week_view_4)
    View weekView_4;
    @Bind(R.id.week_view_5)
    View weekView_5;
    @Bind(R.id.week_view_6)
    View weekView_6;
    @Bind(R.id.week_view_7)
    View weekView_7;
    @Bind(R.id.course_form_week_txt)
    TextView mWeekNumTextView;
    @Bind(R.id.course_form_month_day)
    TextView mMonthDay;
    @Bind(R.id.course_full_container)
    LinearLayout mCourseFullContainer;
    @Bind(R.id.data_scrollview)
    ScrollView mDataScrollView;
    @Bind(R.id.frag_course_form_time)
    LineGridView timeGridView;
    @Bind(R.id.frag_course_form_date)
    LineGridView dateGridView;
    @Bind(R.id.frag_course_form_gridview)
    LineGridView lineGridView;

    /**
     * Non-null puts the fragment in pick mode; it is set through setRequest.
     */
    private BusyTimeParamsBean busyTimeParamsBean;
    private ScheduleActivity scheduleActivity;
    private int rowCount;
    private long lastDayTime;
    private long firstDayTime;
    private boolean isTeacherLogin;//是否为老师登录
    /**
     * Chooses which request requestData makes when there is no BusyTimeParamsBean, matched against
     * the SCHEDULE_TYPE_ constants. The id fields below hold -1 when their extra is missing.
     */
    private int scheduleType;
    private int classId;
    private int studentId;

    private final int SCHEDULE_TYPE_CLASS = 1;
    private final int SCHEDULE_TYPE_CLASSROOM = 2;
    private final int SCHEDULE_TYPE_STUDENT = 3;
    private final int SCHEDULE_TYPE_TEACHER = 4;
    private final int SCHEDULE_TYPE_SCHOOL = 5;
    private int classroomId;
    private int teacherId;

    /**
     * Column labels, Monday first, matching column indexes 0–6.
     */
    private String[] weekends = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Month-day pattern shared by the title and the date header; getDay relies on its month and
     * day markers.
     */
    private SimpleDateFormat dateForm = new SimpleDateFormat("MM月dd日");
    /**
     * Bound to the looper of the thread that constructs the fragment. LOAD_DATA is posted here so
     * that setUserVisibleHint can cancel it.
     */
    private Handler mHandler = new Handler();
    // 空任务,在安排数据加载前占位
    private Runnable LOAD_DATA = new Runnable() {
        @Override
        public void run() {
        }
    };


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ScheduleActivity, or this cast fails. The same extras are read in
        // setScheduleActivity. Missing ids default to -1, and a scheduleType of -1 matches no case
        // in requestData.
        scheduleActivity = (ScheduleActivity) context;
        isTeacherLogin = scheduleActivity.getIntent().getBooleanExtra("isTeacherLogin", false);
        scheduleType = scheduleActivity.getIntent().getIntExtra("scheduleType", -1);
        studentId = scheduleActivity.getIntent().getIntExtra("studentId", -1);
        classId = scheduleActivity.getIntent().getIntExtra("classId", -1);
        classroomId = scheduleActivity.getIntent().getIntExtra("classroomId", -1);
        teacherId = scheduleActivity.getIntent().getIntExtra("teacherId", -1);
        // Cell sizes need only resources, so they are fixed here, before initEventAndData builds
        // the grids that use them.
        initLayoutParams();

    }

    @Override
    protected int getlayoutId() {
        return R.layout.frag_course_form2;
    }

    @Override
    protected void initEventAndData() {
        mPresneter = new CourseFormPresenterImpl(this);
        // The spinner started here is stopped by the result callbacks or by
        // setUserVisibleHint(false).
        scheduleActivity.startLoadingAnim();
        initViews();
        updateTitleView(scheduleActivity.getStartTime(), scheduleActivity.getEndTime());
        // Assigned before posting so that removeCallbacks(LOAD_DATA) targets this runnable. It
        // requests the activity's current week using the activity's page position and time bounds.
        LOAD_DATA = new Runnable() {
            @Override
            public void run() {
                requestData(scheduleActivity.getBusyTimeParamsBean(), false, scheduleActivity.getWeekNum(), scheduleActivity.getmCurrentPagePosition(), scheduleActivity.getStartTime() + "", scheduleActivity.getEndTime() + "");
            }
        };
        // The 200 ms delay leaves a window in which a page that is swiped away cancels its request
        // before it is sent.
        mHandler.postDelayed(LOAD_DATA, 200);
    }

    @Override
    protected void lazyLoadData() {
        if (dataBean == null) {
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hidden page drops its pending load and stops the shared spinner.
        if (!isVisibleToUser) {
            mHandler.removeCallbacks(LOAD_DATA);
            scheduleActivity.stopLoadingAnim();
        }
    }

    /**
     * rowCount sets how many hours updateTitleView puts in timeIndexList. A non-null
     * BusyTimeParamsBean switches on pick mode: busy-time requests, grey blocks and tap selection.
     * Call this before the load runs.
     */
    public void setRequest(CourseZoneBean courseZoneBean) {
        rowCount = courseZoneBean.getRowCount();
        busyTimeParamsBean = courseZoneBean.getBusyTimeParamsBean();
    }


    private void initLayoutParams() {
        measuredWidth = scheduleActivity.getResources().getDisplayMetrics().widthPixels;
        marginLine = scheduleActivity.getResources().getDimensionPixelSize(R.dimen.DIMEN_1dp);
        // Eight equal columns, with cells 4:3 tall; for example, 1080 px gives itemWidth 135 and
        // itemHeight 180.
        itemWidth = measuredWidth / 8;
        itemHeight = itemWidth * 4 / 3;
    }

    private void initViews() {
        // Runs after view binding; the container is made to fill its parent before the panels and
        // grids are set up.
        ViewGroup.LayoutParams layoutParams = mCourseFullContainer.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mCourseFullContainer.setLayoutParams(layoutParams);
        // Must come before the grid's click handling is installed, because taps read the maps
        // initPanelList creates.
        initPanelList();
        initLineGridView();
        // View.OnScrollChangeListener exists only from API 23, so on older devices the activity is
        // not told about scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            mDataScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    scheduleActivity.setScrollXY(scrollX, scrollY);
                }
            });
    }

    private void initLineGridView() {
        // Labels here count from now: day i (1 to 7) shows startTime + i days, starting tomorrow.
        // refreshDataToUI later relabels the header from the week's start.
        startTime = System.currentTimeMillis();
        ArrayList<String> dates = new ArrayList<>();
        // Blank first header cell that sits over the time column.
        dates.add("");
        for (int i = 1; i < 8; i++) {
            dates.add(weekends[i - 1] + "\n" + getDay(dateForm, startTime + DAY_MILL * i));
        }

        courseDateFormGridAdapter = new CourseDateFormGridAdapter(mActivity, dates, itemWidth, false, weekOfYear, false);
        dateGridView.setAdapter(courseDateFormGridAdapter);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemWidth);
        dateGridView.setLayoutParams(params);

        ArrayList<String> times = new ArrayList<>();
        // Fourteen hour labels, 8:00 to 21:00. The time column is 14 × itemWidth tall, one
        // itemWidth per hour.
        for (int i = 8; i < 22; i++) {
            times.add(i + ":00");
        }
        courseTimeFormGridAdapter = new CourseFormGridAdapter(mActivity, times, itemWidth, itemHeight, true);
        timeGridView.setAdapter(courseTimeFormGridAdapter);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(itemWidth - marginLine, itemWidth * 14);
        timeGridView.setLayoutParams(params1);

        ArrayList<String> strings = new ArrayList<>();
        // 98 = 7 day columns × 14 hour rows of blank cells. The blocks themselves are added to the
        // weekPanel layouts.
        for (int i = 0; i < 98; i++) {
            strings.add("");
        }
        courseFormGridAdapter = new CourseFormGridAdapter(mActivity, strings, itemWidth, itemHeight, false, weekOfYear, true);
        lineGridView.setAdapter(courseFormGridAdapter);
        lineGridView.setOnTouchListener(new View.OnTouchListener() {
            // Returns false so the event still reaches the grid and its item click fires; only the
            // Y position is kept.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rawY = event.getRawY();
                return false;
            }
        });
        lineGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Taps act only in pick mode, and a tap within one second of the last accepted tap
                // is ignored.
                if (busyTimeParamsBean != null) {
                    nowTime = System.currentTimeMillis();
                    if (nowTime - lastTime < 1000) return;
                    lastTime = nowTime;
                    // The grid has seven columns, so position % 7 is the day column, with Monday =
                    // 0.
                    int columnNum = position % 7;

                    int[] location = new int[2];
                    lineGridView.getLocationOnScreen(location);
                    // Finger Y relative to the grid's top edge, which getTime turns into a decimal
                    // hour.
                    double item_y = rawY - location[1];

                    // null means the free gap around the tap is shorter than one course, so the
                    // tap does nothing.
                    double[] rowNum = initClickGrid(columnNum, getTime(item_y));

                    if (rowNum != null) {
                        //handle drawGrid
                        if (selectZoneViewMap == null || selectZoneViewMap.size() == 0) {

                            TextView tv = initGrid(columnNum, rowNum);
                            initWindowDialog(columnNum, rowNum, tv, false);

                        } else {
                            // Counts committed blocks over all columns. Once the count equals
                            // getTimesPerWeek, say 3 of 3, further taps are ignored until a block
                            // is deleted.
                            int selectSize = 0;
                            Iterator<Map.Entry<Integer, ArrayList<Map<double[], TextView>>>> iterator = selectZoneViewMap.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<Integer, ArrayList<Map<double[], TextView>>> entry = iterator.next();
                                ArrayList<Map<double[], TextView>> value = entry.getValue();
                                selectSize += value.size();
                            }
                            if (selectSize == busyTimeParamsBean.getTimesPerWeek()) {
                                return;
                            }
                            if (rowNum != null) {
                                TextView tv = initGrid(columnNum, rowNum);
                                initWindowDialog(columnNum, rowNum, tv, false);
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Each hour row is itemWidth tall and the grid starts at 8:00; for example, itemWidth 135 and
     * y 270 give 2 + 8 = 10.0.
     */
    public double getTime(double yCoord) {
        return yCoord / itemWidth + 8;
    }

    /**
     * 点击图中的列位置 通过rawY点击的位置 算出在屏幕上的行位置 来决定是否可以选择
     *
     * @param column 按照序列顺序  周一为 0 ,周日为6
     */
    private double[] initClickGrid(int column, double clickYIndex) {
        // Starts with the whole day, 8 to 22, and narrows it to the free gap around the tap.
        // endTemp picks the nearest span ending above the tap, and startTemp the nearest span
        // starting below it. A span that contains the tap moves neither bound.
        double startIndex = 8;
        double endIndex = 22;
        ArrayList<double[]> unableSelectZones = getFinalUnSelectZone(column);
        if (unableSelectZones != null) {
            int size = unableSelectZones.size();
            for (int i = 0; i < size; i++) {
                double[] doubles = unableSelectZones.get(i);
                double startTimeDoubleIndex = doubles[0];
                double endTimeDoubleIndex = doubles[1];
                double endTemp = clickYIndex - endTimeDoubleIndex;
                if (endTemp > 0 && endTemp < (clickYIndex - startIndex)) {
                    startIndex = endTimeDoubleIndex;
                }
                double startTemp = startTimeDoubleIndex - clickYIndex;
                if (startTemp > 0 && startTemp < (endIndex - clickYIndex)) {
                    endIndex = startTimeDoubleIndex;
                }
            }
        }
        // Course length arrives in milliseconds; rowCount here is that length in hours, for
        // example 5400000 → 1.5.
        double rowHeight = busyTimeParamsBean.getTimesForCourse();
        double rowCount = rowHeight / HOUR_MILL;
        // The gap is shorter than one course, so nothing fits.
        if (endIndex - startIndex < rowCount) {
            return null;
        }
        // A course that would run past the gap is pushed up to end at endIndex. A tap in the same
        // whole hour as the gap's start begins at that start; otherwise the tap snaps down to its
        // whole hour. With a gap of 9.5–12 and a 1.5 h course: tap 9.8 → {9.5, 11}, tap 10.4 →
        // {10, 11.5}, tap 11.2 → {10.5, 12}.
        double top = clickYIndex + rowCount > endIndex ? endIndex - rowCount
                : (int) clickYIndex == (int) startIndex ? startIndex : (int) clickYIndex;
        return new double[]{top, top + rowCount};
    }

    /**
     * 将星期每天单独分割
     */
    private void initPanelList() {
        // Creates every shared map and the column lists. Binding must already have run, and this
        // must precede any result or tap, since initDayOfWeekPanel and the click path write and
        // read these maps.
        mWeekViews = new View[]{weekView_1, weekView_2, weekView_3, weekView_4, weekView_5, weekView_6, weekView_7};
        mWeekOfDayPanels = new ArrayList<>();
        selectUnAbleZone = new HashMap<>();
        selectZoneViewMap = new TreeMap<>();
        mBusyMap = new HashMap<>();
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

    public void requestData(BusyTimeParamsBean busyTimeParamsBean, boolean isCurrentPage, Integer dateNum, int pagePosition, String startTime, String endTime) {
        scheduleActivity.startLoadingAnim();
        // With a BusyTimeParamsBean, the busy-time list is requested from startTime alone.
        // Otherwise scheduleType picks which schedule to load and which id to send, and a
        // scheduleType outside 1–5 sends nothing.
        if (busyTimeParamsBean != null) {
            mPresneter.onGetBusyTimeList(getContext(), this, isCurrentPage, dateNum, pagePosition, "", startTime + "", busyTimeParamsBean);
        } else {
            switch (scheduleType) {
                case SCHEDULE_TYPE_CLASS:
                    mPresneter.onGetClassScheduleList(getContext(), this, isCurrentPage, dateNum, pagePosition, "", startTime, endTime,classId);
                    break;
                case SCHEDULE_TYPE_CLASSROOM:
                    mPresneter.onGetClassRoomScheduleList(getContext(), this, isCurrentPage, dateNum, pagePosition, "", startTime, endTime,classroomId);
                    break;
                case SCHEDULE_TYPE_STUDENT:
                    mPresneter.onGetStudentScheduleList(getContext(), this, isCurrentPage, dateNum, pagePosition, "", startTime, endTime,studentId);
                    break;
                case SCHEDULE_TYPE_TEACHER:
                    mPresneter.onGetTeacherScheduleList(getContext(), this, isCurrentPage, dateNum, pagePosition, "", startTime, endTime,teacherId);
                    break;
                case SCHEDULE_TYPE_SCHOOL:
                    mPresneter.onGetScheduleList(getContext(), this, isCurrentPage, dateNum, pagePosition, "", startTime, endTime);
                    break;
            }
        }

    }

    /**
     * Week start in ms used for the header labels; initLineGridView sets it to now, and
     * refreshDataToUI sets it to the page's week start.
     */
    private long startTime;
    /**
     * Created in initEventAndData or setScheduleActivity; requestData needs one of them to have
     * run.
     */
    private CourseFormPresenterImpl mPresneter;

    /**
     * Sets up the same state as onAttach for callers that hand the activity over directly, and
     * creates the presenter. Cell sizes are not computed here.
     */
    public void setScheduleActivity(ScheduleActivity scheduleActivity) {
        mPresneter = new CourseFormPresenterImpl(this);
        this.scheduleActivity = scheduleActivity;
        isTeacherLogin = scheduleActivity.getIntent().getBooleanExtra("isTeacherLogin", false);
        scheduleType = scheduleActivity.getIntent().getIntExtra("scheduleType", -1);
        studentId = scheduleActivity.getIntent().getIntExtra("studentId", -1);
        classId = scheduleActivity.getIntent().getIntExtra("classId", -1);
        classroomId = scheduleActivity.getIntent().getIntExtra("classroomId", -1);
        teacherId = scheduleActivity.getIntent().getIntExtra("teacherId", -1);
    }

    @Override
    public void onGetScheduleListResult(boolean isShow, Integer weekNum, int position, ScheduleListBean scheduleListBean) {
        // Plain schedule results go through the shared result-code handling.
        saveDataAndFullView(weekNum, position, scheduleListBean);
    }

    /**
     * The spinner is stopped after the result is handled, whether or not data came back.
     */
    @Override
    public void onGetBusyTimeListResult(boolean isShow, Integer weekNum, int position, ScheduleListBean resultBean) {
        // Only result code 1 is drawn; any other code shows the tip text that TipsUtil maps to it.
        switch (resultBean.getResultCode()) {
            case 1:
                savePrevData(weekNum, resultBean);
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        scheduleActivity.stopLoadingAnim();
    }

    @Override
    public void onGetStudentScheduleResult(boolean isShow, Integer weekNum, int position, ScheduleListBean scheduleListBean) {
        saveDataAndFullView(weekNum, position, scheduleListBean);
        scheduleActivity.stopLoadingAnim();
    }

    @Override
    public void onGetClassScheduleResult(boolean isShow, Integer weekNum, int position, ScheduleListBean scheduleListBean) {
        saveDataAndFullView(weekNum, position, scheduleListBean);
        scheduleActivity.stopLoadingAnim();

    }

    @Override
    public void onGetClassRoomScheduleResult(boolean isShow, Integer weekNum, int position, ScheduleListBean scheduleListBean) {
        saveDataAndFullView(weekNum, position, scheduleListBean);
        scheduleActivity.stopLoadingAnim();

    }

    @Override
    public void onGetTeacherScheduleResult(boolean isShow, Integer weekNum, int position, ScheduleListBean scheduleListBean) {
        saveDataAndFullView(weekNum, position, scheduleListBean);
        scheduleActivity.stopLoadingAnim();
    }

    private void saveDataAndFullView(Integer weekNum, int position, ScheduleListBean scheduleListBean) {
        // Code 1 caches and draws the week. Code 50 shows its tip only when the user is not logged
        // in as a teacher. Every other code always shows its tip, and the spinner is stopped in
        // every case.
        switch (scheduleListBean.getResultCode()) {
            case 1:
                savePrevData(weekNum, scheduleListBean);
                break;
            case 50:
                if (!isTeacherLogin)
                    ToastUtil.shortShow(TipsUtil.getTipsString(scheduleListBean.getResultCode()));
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(scheduleListBean.getResultCode()));
                break;
        }
        scheduleActivity.stopLoadingAnim();
    }

    private void savePrevData(Integer weekNum, ScheduleListBean scheduleListBean) {
        // The week is cached in the activity under weekNum even without data; only non-null data
        // is drawn.
        scheduleActivity.saveWeekData(weekNum, scheduleListBean);
        if (scheduleListBean.getData() != null) {
            initWeekPanel(scheduleListBean.getData());
        }
    }

    public void refreshDataToUI(BusyTimeParamsBean busyTimeParamsBean, Integer dateNun, int position, CourseZoneBean courseZoneBean, ScheduleListBean.DataBean data, int scrollX, int scrollY) {
        // Replaces LOAD_DATA with a runnable bound to this page's arguments and posts it without
        // delay, so it also becomes the runnable that setUserVisibleHint(false) would cancel.
        LOAD_DATA = new Runnable() {
            @Override
            public void run() {
                if (mDataScrollView != null) {
                    // Restores the scroll position that is shared across pages.
                    mDataScrollView.scrollTo(scrollX, scrollY);
                }
                startTime = courseZoneBean.getScheduleParamsBean().getStartTime();
                updateTitleView(startTime, courseZoneBean.getScheduleParamsBean().getEndTime());
                if (courseDateFormGridAdapter != null) {
                    ArrayList<String> dates = new ArrayList<>();
                    dates.add("");
                    for (int i = 1; i < 8; i++) {
                        // Here day i shows startTime + (i − 1) days, so Monday's label is the
                        // week's start date itself.
                        dates.add(weekends[i - 1] + "\n" + getDay(dateForm, startTime + DAY_MILL * (i - 1)));
                    }
                    courseDateFormGridAdapter.setData(dates);
                    courseDateFormGridAdapter.setWeekOfYear(weekOfYear);
                }
                // Cached week data is drawn straight away; without it, the week is requested with
                // the same time bounds.
                dataBean = data;
                if (data != null) {

                    scheduleActivity.startLoadingAnim();
                    initWeekPanel(data);
                } else {
                    requestData(busyTimeParamsBean, false, dateNun, position, startTime + "", courseZoneBean.getScheduleParamsBean().getEndTime() + "");
                }
            }
        };
        mHandler.post(LOAD_DATA);
    }

    private void updateTitleView(long startTime, long endTime) {
        // Besides the title, this sets weekOfYear, which initWeekPanel compares with today's week,
        // and rebuilds timeIndexList.
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年");
        String year = yearFormat.format(new Date(startTime));
        weekOfYear = StringUtil.getWeekOfYear(new Date(startTime));
        // The views may be unbound when this runs, so each is checked.
        if (mWeekNumTextView != null)
            mWeekNumTextView.setText(year + "第" + weekOfYear + "周");
        String startDate = dateForm.format(new Date(startTime));
        String endDate = dateForm.format(new Date(endTime));
        if (mMonthDay != null)
            mMonthDay.setText(startDate + " - " + endDate);
        //根据时间间隔 生成行的数目
        timeIndexList = new ArrayList<>();
        // rowCount + 1 hours starting at 8; for example, rowCount 13 → 8 … 21.
        for (int i = 0; i <= rowCount; i++) {
            timeIndexList.add(i + 8);
        }
    }

    /**
     * Removes all drawn blocks; the busy and selection maps are left as they are.
     */
    public void clearView() {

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


    private void initWeekPanel(ScheduleListBean.DataBean data) {
        // Server day keys 1–6 fill Monday to Saturday, and key 0 fills Sunday in column 6.
        initDayOfWeekPanel(weekPanel_1, data.get_$1(), 0);
        initDayOfWeekPanel(weekPanel_2, data.get_$2(), 1);
        initDayOfWeekPanel(weekPanel_3, data.get_$3(), 2);
        initDayOfWeekPanel(weekPanel_4, data.get_$4(), 3);
        initDayOfWeekPanel(weekPanel_5, data.get_$5(), 4);
        initDayOfWeekPanel(weekPanel_6, data.get_$6(), 5);
        initDayOfWeekPanel(weekPanel_7, data.get_$0(), 6);

        // Clears the highlight on the day the activity last marked before highlighting again.
        if (scheduleActivity != null)
            mWeekViews[scheduleActivity.getDayOfWeek()].setBackgroundColor(getResources().getColor(R.color.float_transparent));

        if (StringUtil.getWeekOfYear(new Date()) == weekOfYear) {//若是当前周,则高亮本周的当前天
            // StringUtil's day value minus one is used directly as the column index and stored in
            // the activity for the next clear.
            int dayOfWeek = StringUtil.getWeekOfDate(new Date());
            dayOfWeek -= 1;
            if (scheduleActivity != null)
                scheduleActivity.setDayOfWeek(dayOfWeek);

            mWeekViews[dayOfWeek].setBackgroundColor(getResources().getColor(R.color.form_grid_color2));
        }

        // Drawing is done, so the spinner stops and the activity clears its previous page view.
        scheduleActivity.stopLoadingAnim();
        scheduleActivity.clearPrevView();

    }

    private void initDayOfWeekPanel(RelativeLayout relativeLayout, ScheduleListBean.DataBean.ScheduleBean scheduleBean, int currentDay) {
        // Each call rebuilds one column from scratch: the old views are removed, then one TextView
        // is added per value.
        if (relativeLayout != null)
            relativeLayout.removeAllViews();

        List<ScheduleListBean.DataBean.ScheduleBean.ValuesBean> valuesBeanList = scheduleBean.getValues();
        // An empty or missing day records null in mBusyMap, which getFinalUnSelectZone treats as
        // no busy time.
        if (relativeLayout == null || valuesBeanList == null || valuesBeanList.size() < 1) {
            mBusyMap.put(currentDay, null);
            return;
        }
        ArrayList<double[]> dayZone = new ArrayList<>();
        for (int i = 0; i < valuesBeanList.size(); i++) {
            ScheduleListBean.DataBean.ScheduleBean.ValuesBean valuesBean = valuesBeanList.get(i);
            int start = valuesBean.getStart();
            int end = valuesBean.getEnd();
            // start and end are read as milliseconds since the start of the day and turned into
            // hours rounded to two decimals, for example 34200000 → 9.5.
            double startTimeDouble = Math.round(start / 3600D / 1000d * 100D) / 100.0;
            double endTimeDouble = Math.round(end / 3600D / 1000d * 100D) / 100.0;
            double[] doubles = new double[]{startTimeDouble, endTimeDouble};
            dayZone.add(i, doubles);
            int startTimeInt = (int) startTimeDouble;
            int endTimeInt = (int) endTimeDouble;
            double startTimeDecimalIndex = Math.round((startTimeDouble - startTimeInt) * 100d) / 100.0;
            double endTimeDecimalIndex = Math.round((endTimeDouble - endTimeInt) * 100d) / 100.0;
            int startIndex = 0, endIndex = 0;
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
            double d = finalEndIndex - finalStartIndex;
            int marginTop = (int) (itemWidth * startTimeDecimalIndex);

            final TextView tv = new TextView(mActivity);
            // The top offset is (whole hours past 8) × (itemWidth + marginLine) plus the fraction
            // × itemWidth, and the height is length × itemWidth. With itemWidth 135 and marginLine
            // 3, {9.5, 11.0} gives top 138 + 67 = 205 and height 202.
            int tvheight = (int) ((endTimeDouble - startTimeDouble) * itemWidth);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemWidth, tvheight);
            lp.setMargins(0, (startTimeInt - 8) * (itemWidth + marginLine) + marginTop, marginLine / 2, 0);
            tv.setLayoutParams(lp);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(12);
            // In pick mode, blocks are grey labels whose click listener does nothing. Otherwise
            // they show the lesson count and open the lesson list on click.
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
                        // Opening is posted to a new Handler on the clicking thread, so the dialog
                        // is built after the click has been dispatched.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
                                Display display = windowManager.getDefaultDisplay();
                                int screenWidth = display.getWidth();
                                // Half the display height is passed to the dialog and also applied
                                // to its window after show(), together with full display width.
                                int screenHeight = display.getHeight() / 2;
                                courseFormDialog = new CourseFormDialog(mActivity, new BaseBottomDialog.OnClickBottomItemListener() {
                                    @Override
                                    public void onClickItem(int position) {

                                    }
                                }, valuesBean.getLessonList(), screenHeight);
                                courseFormDialog.show();
                                Window dialogWindow = courseFormDialog.getWindow();
                                WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                                p.width = ((CourseFormActivity) mActivity).getWindowManager().getDefaultDisplay().getWidth();
                                p.height = screenHeight;
                                courseFormDialog.getWindow().setAttributes(p); // 设置生效
                            }
                        });

                    }
                });
            }
            relativeLayout.addView(tv);
        }
        // The spans are stored in server order; initWindowDialog sorts a copy before trimming.
        if (mBusyMap != null)
            mBusyMap.put(currentDay, dayZone);
    }


    /**
     * Formats the time with dateForm, takes the text after the month marker and drops the day
     * marker, returning the day of month as an int. This works only with a pattern that carries
     * both markers.
     */
    public int getDay(SimpleDateFormat dateForm, long startTime) {
        String date = dateForm.format(new Date(startTime));
        String[] strings = date.split("月");
        String day = strings[1].replace("日", "");
        return Integer.parseInt(day);
    }

    public void setScrollSY(int scrollX, int scrollY) {
        // Null-safe because the activity may call this while the page's views are unbound.
        if (mDataScrollView != null) {
            mDataScrollView.scrollTo(scrollX, scrollY);
        }
    }


    /**
     * Debounce clock for grid taps.
     */
    private long lastTime = 0l;
    private long nowTime = 0l;

    private TextView initGrid(final int column, final double[] timesDouble) {
        TextView tv1 = null;
        // Returns null for a null zone; otherwise draws a block and makes it the column's pending
        // entry.
        if (timesDouble == null) return null;
        final double startTime = timesDouble[0];
        final double endTime = timesDouble[1];
        final RelativeLayout dayPanel = mWeekOfDayPanels.get(column);
        double d = endTime - startTime;
        final int i1 = (int) startTime;
        // Top = (start − 8) × itemWidth plus marginLine per whole hour past 8. For example, {10.5,
        // 12} with itemWidth 135 and marginLine 3 gives 337 + 6 = 343, with height 202.
        int marginTop = (int) ((startTime - 8) * itemWidth) + (int) (startTime - 8) * marginLine;
        int tvHeight = (int) (itemWidth * d);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemWidth, tvHeight);
        lp.setMargins(marginLine, marginTop, marginLine, 0);
        tv1 = new TextView(mActivity);
        tv1.setLayoutParams(lp);
        tv1.setBackgroundResource(R.drawable.grid_bg_no_round);
        tv1.setTextSize(10);
        tv1.setLineSpacing(0.6f, 0.6f);
        tv1.setGravity(Gravity.CENTER);
        tv1.setTextColor(mActivity.getResources().getColor(R.color.white));
        final TextView view1 = tv1;
        // Tapping a block offers delete and edit. Delete drops the block from the committed maps
        // and the panel, then posts the updated map. Edit keeps the original zone in editZoneTemp,
        // unregisters the block without removing its view, makes that view pending again and
        // reopens the picker in edit mode.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialog = new BottomMenuDialog(mActivity,
                        getString(R.string.delete),
                        getString(R.string.edit),
                        getString(R.string.cancel),
                        new BaseBottomDialog.OnClickBottomItemListener() {
                            @Override
                            public void onClickItem(int position) {
                                switch (position) {
                                    case 1:
                                        deleteBlueGrid(column, timesDouble, true);

                                        EventBus.getDefault().post(selectZoneViewMap);
                                        break;
                                    case 2:

                                        HashMap<double[], TextView> tempHashMap = new HashMap<>();
                                        tempHashMap.put(timesDouble, view1);
                                        editZoneTemp.put(column, tempHashMap);
                                        deleteBlueGrid(column, timesDouble, false);
                                        saveTempMap(timesDouble, view1, column);
                                        initWindowDialog(column, timesDouble, view1, true);
                                        break;
                                }
                                menuDialog.dismiss();
                            }
                        });
                menuDialog.show();
            }
        });
        dayPanel.addView(view1);
        // Registering right after addView lets deletePanelView remove this view if the picker
        // replaces or discards it.
        saveTempMap(timesDouble, view1, column);
        return view1;
    }

    @NonNull
    private ArrayList<double[]> getFinalUnSelectZone(int column) {
        ArrayList<double[]> dayBusyZone = mBusyMap.get(column);
        ArrayList<double[]> unableSelectZones = selectUnAbleZone.get(column);
        ArrayList<double[]> selectUnAbleList = new ArrayList<>();
        if (dayBusyZone != null && dayBusyZone.size() != 0) {
            selectUnAbleList.addAll(dayBusyZone);
        }
        if (unableSelectZones != null && unableSelectZones.size() != 0) {
            selectUnAbleList.addAll(unableSelectZones);
        }
        return selectUnAbleList;
    }

    /**
     * 总共的间隔时间 为 8:00 8:05 8:10....21:55 22:00
     *
     * @return 得到时间列表
     */
    private static TreeMap<Integer, ArrayList<Integer>> initTimeData() {
        ArrayList<Integer> minuteList;
        // Fifteen hours, 8 to 22: hours 8–21 hold marks 0, 5 … 55, and 22 holds only 0, for 169
        // marks in all. A fresh table is built per dialog because trimming removes entries from
        // it.
        TreeMap<Integer, ArrayList<Integer>> integerArrayListTreeMap = new TreeMap<>();
        for (int j = 8; j <= 22; j++) {
            minuteList = new ArrayList<>();
            if (j != 22) {
                for (int m = 0; m < 12; m++) {
                    minuteList.add(m * 5);
                }
                integerArrayListTreeMap.put(j, minuteList);
            } else {
                minuteList.add(0);
                integerArrayListTreeMap.put(j, minuteList);
            }
        }
        return integerArrayListTreeMap;
    }

    /**
     * 得到总时间表 根据不可以选择的色块 来减少可以编辑的时间
     *
     * @param column
     * @param times  已经选择的项目 (如果不为空则选中项 )
     */
    private void initWindowDialog(final int column, final double[] times, final TextView tv, final boolean isEdit) {
        // A fresh full table each time. hourList and minuteList are snapshotted from it before
        // trimming and share its minute lists.
        final TreeMap<Integer, ArrayList<Integer>> tempMap = initTimeData();
        Iterator<Map.Entry<Integer, ArrayList<Integer>>> iterator = tempMap.entrySet().iterator();
        //选中的最终时间列表和编辑时间的最终列表
        hourList = new ArrayList<>();
        minuteList = new ArrayList<>();
        refreshHourAndMinList(tempMap, iterator);
        ArrayList<double[]> list = getFinalUnSelectZone(column);
        if (list.size() != 0) {
            int size = list.size();
            // Exchange sort by start hour: after pass i the smallest remaining start sits at i, so
            // starts [12, 9, 10] → [9, 12, 10] → [9, 10, 12]. The trimming code compares
            // neighbours, so the order matters.
            for (int i = 0; i < size - 1; i++) {

                for (int j = i + 1; j < size; j++) {
                    double[] preTime = list.get(i);
                    double[] nextTime = list.get(j);
                    if (preTime[0] > nextTime[0]) {
                        list.set(i, nextTime);
                        list.set(j, preTime);
                    }

                }
            }
            // Both branches leave finalHourList and finalMinuteList set for the picker.
            handleUnAbleZone(tempMap, list);
            initTimeDialog(times, finalHourList, finalMinuteList, column, isEdit);
        } else {
            //若是一天没有色块
            handleNoBusyZone(tempMap);

            initTimeDialog(times, finalHourList, finalMinuteList, column, isEdit);
        }
    }

    private void handleUnAbleZone(TreeMap<Integer, ArrayList<Integer>> tempMap, ArrayList<double[]> maps) {
        for (int i = 0; i < maps.size(); i++) {
            double[] singleBusyZone = maps.get(i);
            // Starts are blocked from one course length before the span so that a course cannot
            // run into it. A span of {12, 13} with a 1.5 h course blocks starts from 10.5 up to
            // 13.
            double addTime = getWeekTimeDouble();
            double startBusy = 8.0;
            boolean deleteAble = false;
            double startTemp = singleBusyZone[0];
            double v1 = startTemp - addTime;
            // If that earlier point falls before 8, trimming starts at 8. When the span also ends
            // after hour 8, hour 8 is removed outright.
            if (v1 >= 8.0) {
                startBusy = singleBusyZone[0] - addTime;
            } else {
                double v = singleBusyZone[1];
                int c = (int) v;
                if (c > 8) {
                    deleteAble = true;
                }
            }
            double endBusy = singleBusyZone[1];

            findIndexAndRemove(startBusy, endBusy, tempMap, deleteAble, maps);


            // Also blocks starts within the last course length before 22, so a course always ends
            // by 22; this runs once for every span.
            double endLastBusy = 22.0;
            double startLastBusy = endLastBusy - busyTimeParamsBean.getTimesForCourse() / 3600000.0;
            findIndexAndRemove(startLastBusy, endLastBusy, tempMap, false, maps);
            // The final lists are rebuilt from the table on every pass, so the last pass leaves
            // the fully trimmed result.
            finalHourList = new ArrayList<>();
            Iterator<Map.Entry<Integer, ArrayList<Integer>>> iterator1 = tempMap.entrySet().iterator();
            while (iterator1.hasNext()) {
                Map.Entry<Integer, ArrayList<Integer>> tempEntry = iterator1.next();
                Integer key = tempEntry.getKey();
                finalHourList.add(key);
            }
            finalMinuteList = new HashMap<>();
            for (int r = 0; r < finalHourList.size(); r++) {
                finalMinuteList.put(finalHourList.get(r), tempMap.get(finalHourList.get(r)));
            }
        }
    }

    public void findIndexAndRemove(double startBusy, double endBusy, TreeMap<Integer, ArrayList<Integer>> tempMap, boolean isDeleteFirst, ArrayList<double[]> maps) {
        int[] indexs = new int[4];
        // Splits both bounds into a whole hour and a two-decimal fraction, and a fraction over 0.9
        // moves to the next hour. Fractions turn into minutes rounded up to the next five-minute
        // mark, for example 0.25 → 15 min → mark 3.
        indexs[0] = (int) startBusy;
        indexs[1] = (int) endBusy;
        double startMin = Math.round((startBusy - indexs[0]) * 100.0) / 100.0;
        double endMin = Math.round((endBusy - indexs[1]) * 100.0) / 100.0;
        if (startMin > 0.9) indexs[0] += 1;
        int startFinalMinNum;
        if ((60 * startMin) % 5 != 0) {
            startFinalMinNum = ((int) (60 * startMin) / 5) + 1;
        } else {
            startFinalMinNum = (int) (60 * startMin) / 5;
        }
        if (endMin > 0.9) indexs[1] += 1;
        int endFinalMinNum;
        if ((60 * endMin) % 5 != 0) {
            endFinalMinNum = ((int) (60 * endMin) / 5) + 1;
        } else {
            endFinalMinNum = (int) (60 * endMin) / 5;
        }
        // Mark numbers become positions in the current minute lists, and findToRemove then cuts
        // the range.
        int[] hourAndMinIndex = findHourAndMinIndex(indexs[0], indexs[1], startFinalMinNum, endFinalMinNum);
        indexs[2] = hourAndMinIndex[0];
        indexs[3] = hourAndMinIndex[1];
        findToRemove(tempMap, indexs[0], indexs[1], indexs[2], indexs[3], isDeleteFirst, maps);

    }

    /**
     * @param tempMap        初始数据表 里面的是 小时 和 分钟 用于显示
     * @param startHour      色块不可选小表的开始点
     * @param endHour        结束点
     * @param startMinIndex  开始点分钟列表
     * @param endMinIndex    结束点分钟列表
     * @param isDeleteFirst  是否可以删除 (要看选择开始的那天小时是否被删完)
     * @param maps           这一天的全部的busy区域 的时间段
     */
    private void findToRemove(TreeMap<Integer, ArrayList<Integer>> tempMap, int startHour, int endHour, int startMinIndex, int endMinIndex, boolean isDeleteFirst, ArrayList<double[]> maps) {
        // Across different hours, the whole hours strictly between are dropped. The start hour
        // keeps its marks up to and including startMinIndex, and the end hour keeps its marks from
        // endMinIndex on.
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
                // Loops run from the top index down, so removing by int index does not shift
                // positions still to be visited; remove(int) removes by position, not by value.
                for (int q = startHourMins.size() - 1; q >= startMinIndex; q--) {
                    if (q == startMinIndex) continue;
                    if (startHourMins.get(q) == null)
                        continue;
                    startHourMins.remove(q);
                }
            }

            for (int e = endMinIndex; e >= 0; e--) {
                if (e == endMinIndex || endHourMins == null || endHourMins.size() == 0 || endHourMins.get(e) == null)
                    continue;
                endHourMins.remove(e);
            }
            // isDeleteFirst drops the start hour entirely, and an end hour of 22 is dropped as a
            // start choice.
            if (isDeleteFirst && tempMap.get(startHour) != null) {
                tempMap.remove(startHour);
            }
            if (endHour == 22) {
                if (tempMap.get(endHour) != null)
                    tempMap.remove(endHour);

            }

        } else {
            // Within one hour, marks from startMinIndex up to endMinIndex − 1 are removed.
            ArrayList<Integer> minList = tempMap.get(startHour);

            for (int i = endMinIndex - 1; i >= startMinIndex; i--) {
                if (minList == null || minList.size() == 0 || minList.get(i) == null)
                    continue;
                minList.remove(i);
            }
            if (isDeleteFirst) {
                if (tempMap.get(startHour) != null)
                    tempMap.remove(startHour);
            }
        }

        // Where the gap between one span's end and the next span's start is shorter than a course,
        // the hour of the earlier end is dropped. For example, {9, 10} and {11, 12} with a 1.5 h
        // course give 11 − 1.5 = 9.5 < 10, so hour 10 goes. maps must be sorted by start.
        if (maps != null && maps.size() > 1) {
            double timeForCourse = busyTimeParamsBean.getTimesForCourse() / 3600000.0;

            for (int i = 0; i < maps.size() - 1; i++) {
                double[] preTimes = maps.get(i);
                double start = maps.get(i + 1)[0];
                if (start - timeForCourse < preTimes[1]) {
                    int deleteHour = (int) preTimes[1];
                    if (tempMap.get(deleteHour) != null) {
                        tempMap.remove(deleteHour);
                    }
                }
            }
        }
    }

    /**
     * @param startHour         起始小时(为色块的不可选择的开始小时)
     * @param endHour           结束小时(为色块的不可选择的结束小时)
     * @param startFinalMinNum  起始小时的标准分钟数(为色块的不可选择的开始小时的标准分钟数)
     * @param endFinalMinNum    结束小时的标准分钟数(为色块的不可选择的结束小时的标准分钟数)
     * @return [0] = 开始小时的标准分钟数在总列表中的下标
     *         [1] = 结束小时的标准分钟数在总列表中的下标
     */
    public int[] findHourAndMinIndex(int startHour, int endHour, int startFinalMinNum, int endFinalMinNum) {
        // Looks up positions in hourList and minuteList, which share the table's minute lists, so
        // earlier removals shift them. A missing hour or mark leaves the position at 0. For
        // example, a bound of 9.95 becomes hour 10 with minute 60, which matches no mark, giving
        // position 0.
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

    private double getWeekTimeDouble() {

        // Course length in hours, for example 2700000 ms → 0.75; 0 when there are no busy-time
        // params.
        double addTime = 0.0;
        if (busyTimeParamsBean != null) {
            int timesForCourse = busyTimeParamsBean.getTimesForCourse();
            addTime = timesForCourse / 60000.0 / 60.0;
        }
        return addTime;
    }

    /**
     * 体现为整天空闲 都是白色
     *
     * @param tempMap
     */
    private void handleNoBusyZone(TreeMap<Integer, ArrayList<Integer>> tempMap) {


        busyTimeParamsBean.getTimesForCourse();
        double weekTimeDouble = getWeekTimeDouble();
        double endNoBusy = 22;
        // Only the last course length before 22 is blocked. With a 1 h course,
        // findIndexAndRemove(21, 22) keeps mark 0 of hour 21 and drops hour 22, so 21:00 is the
        // latest start.
        double startBusy = endNoBusy - weekTimeDouble;
        findIndexAndRemove(startBusy, endNoBusy, tempMap, false, null);

        // The final lists are taken from the trimmed table in ascending hour order.
        finalHourList = new ArrayList<>();
        Iterator<Map.Entry<Integer, ArrayList<Integer>>> iterator1 = tempMap.entrySet().iterator();
        while (iterator1.hasNext()) {
            Map.Entry<Integer, ArrayList<Integer>> tempEntry = iterator1.next();
            Integer key = tempEntry.getKey();
            finalHourList.add(key);
        }
        finalMinuteList = new HashMap<>();
        for (int r = 0; r < finalHourList.size(); r++) {
            finalMinuteList.put(finalHourList.get(r), tempMap.get(finalHourList.get(r)));
        }
    }

    private void refreshHourAndMinList(TreeMap<Integer, ArrayList<Integer>> tempMap, Iterator<Map.Entry<Integer, ArrayList<Integer>>> iterator) {
        // Fills hourList in ascending order from the TreeMap, and minuteList with the same list
        // objects, not copies.
        while (iterator.hasNext()) {
            Map.Entry<Integer, ArrayList<Integer>> next = iterator.next();
            Integer key = next.getKey();

            hourList.add(key);
        }
        for (int i = 0; i < hourList.size(); i++) {
            minuteList.add(tempMap.get(hourList.get(i)));
        }
    }

    private void initTimeDialog(final double[] times, ArrayList<Integer> hour, Map<Integer, ArrayList<Integer>> minute, final int column, final boolean isEdit) {

        customTimePickerDialog = new CustomTimePickerDialog(mActivity, new BaseTimePicker.OnClickBtnListener() {
            @Override
            public void onClickItem(int item, int startHour, int startMin, int endHour, int endMin, int column) {

                // Button 0 removes the pending block and clears the pending map. In edit mode it
                // also redraws the original zone from editZoneTemp, which initGrid makes pending
                // again, and commits it back. Button 1 commits the pending block. The callback's
                // own column parameter is the one used here.
                switch (item) {
                    case 0:
                        deletePanelView(column);
                        if (selectZoneTemp != null)
                            selectZoneTemp.clear();
                        if (isEdit) {
                            Map<double[], TextView> textViewMap = editZoneTemp.get(column);
                            Iterator<Map.Entry<double[], TextView>> iterator = textViewMap.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<double[], TextView> next = iterator.next();
                                double[] zoneDoubles = next.getKey();
                                initGrid(column, zoneDoubles);
                            }
                            savePanelView(column, selectZoneTemp);
                            editZoneTemp.clear();
                        }
                        break;
                    case 1:
                        if (isEdit) {
                            if (editZoneTemp != null)
                                editZoneTemp.clear();
                        }
                        savePanelView(column, selectZoneTemp);
                        break;
                }
            }
        }, new BaseTimePicker.OnTimeItemSelectListener() {
            @Override
            public void onSelectItem(int startHour, int startMin, int endHour, int endMin, int column) {
                // Each wheel change swaps the pending block for one at the picked time, with
                // minutes turned into hour fractions, for example 10:30 → 10.5.
                deletePanelView(column);
                double startMinPercent = startMin / 60D;
                double endMinPercent = endMin / 60D;
                double[] zones = new double[]{startHour + startMinPercent, endHour + endMinPercent};
                initGrid(column, zones);

            }
        }, hour, minute, busyTimeParamsBean.getTimesForCourse(), times, column);

        customTimePickerDialog.setCanceledOnTouchOutside(true);
        customTimePickerDialog.show();
    }


    /**
     * Moves the column's temp entry into selectZoneViewMap and its zone into selectUnAbleZone,
     * then empties zoneTemp and broadcasts the picks. zoneTemp must hold an entry for column. The
     * zone is read from that column's entry.
     */
    private void savePanelView(int column, Map<Integer, Map<double[], TextView>> zoneTemp) {


        Map<double[], TextView> viewHashMap = zoneTemp.get(column);
        //选中的view的存储
        ArrayList<Map<double[], TextView>> collect = selectZoneViewMap.get(column);
        if (collect != null) {
            collect.add(viewHashMap);
            selectZoneViewMap.put(column, collect);
        } else {
            ArrayList<Map<double[], TextView>> newList = new ArrayList<>();
            newList.add(viewHashMap);
            selectZoneViewMap.put(column, newList);
        }
        //所选中的时间的存储
        double[] result = viewHashMap.entrySet().iterator().next().getKey();
        ArrayList<double[]> unAbleList = selectUnAbleZone.get(column);
        if (unAbleList != null) {
            unAbleList.add(result);
            selectUnAbleZone.put(column, unAbleList);
        } else {
            ArrayList<double[]> zoneList = new ArrayList<>();
            zoneList.add(result);
            selectUnAbleZone.put(column, zoneList);
        }

        // Emptied so that a later deletePanelView cannot remove a block that is now committed.
        zoneTemp.clear();


        // Subscribers receive the live map object.
        EventBus.getDefault().post(selectZoneViewMap);

    }

    /**
     * Removes the column's pending block view from its panel and leaves the selectZoneTemp entry
     * for the caller to clear or overwrite.
     */
    private void deletePanelView(int column) {
        RelativeLayout v = mWeekOfDayPanels.get(column);
        Map<double[], TextView> textViewMap = selectZoneTemp.get(column);
        if (textViewMap != null && textViewMap.entrySet() != null) {

            Iterator<Map.Entry<double[], TextView>> iterator1 = textViewMap.entrySet().iterator();
            while (iterator1.hasNext()) {
                Map.Entry<double[], TextView> next1 = iterator1.next();
                TextView tv = next1.getValue();
                v.removeView(tv);
            }
        }
    }

    /**
     * One pending entry per column: the new map replaces any earlier one, whose view stays on the
     * panel.
     */
    private void saveTempMap(double[] timesDouble, TextView tv, int column) {
        HashMap<double[], TextView> tempHashMap = new HashMap<>();
        tempHashMap.put(timesDouble, tv);
        selectZoneTemp.put(column, tempHashMap);
    }

    /**
     * 显示菜单后 若点击弹出菜单 的删除时 把选择的 取消选择
     */
    private void deleteBlueGrid(int column, double[] timesDouble, boolean isDelete) {
        // The column must already have lists in both selectUnAbleZone and selectZoneViewMap, which
        // savePanelView writes together. Zones match by reference, not by value.
        ArrayList<double[]> currentDayZone = selectUnAbleZone.get(column);
        for (int i = 0; i < currentDayZone.size(); i++) {
            double[] zoneBlue = currentDayZone.get(i);
            if (timesDouble == zoneBlue) {
                currentDayZone.remove(i);
                break;
            }
        }

        RelativeLayout relativeLayout = mWeekOfDayPanels.get(column);
        ArrayList<Map<double[], TextView>> selectZoneList = selectZoneViewMap.get(column);
        for (int i = 0; i < selectZoneList.size(); i++) {
            Map<double[], TextView> textViewMap = selectZoneList.get(i);
            Map.Entry<double[], TextView> entry = textViewMap.entrySet().iterator().next();
            double[] key = entry.getKey();
            if (key == timesDouble) {
                TextView tv = entry.getValue();
                // Edit keeps the view on screen so it can become the pending block.
                if (isDelete) {
                    relativeLayout.removeView(tv);
                }
                selectZoneList.remove(i);

            }
        }
        // An emptied column is removed, so once no column holds picks the map is empty and the tap
        // handler takes its first-pick branch again.
        if (selectZoneList.size() == 0) {
            selectZoneViewMap.remove(column);
        }
    }
}
