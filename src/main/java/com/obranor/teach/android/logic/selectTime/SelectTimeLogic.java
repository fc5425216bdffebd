/*
 * Holds the shared state for a weekly select-time grid, grouped by kind. It keeps the hosting
 * activity and its input parameters, and per-weekday hour and minute lists. It keeps the zones
 * drawn in each day column, keyed by weekday index, along with grid measurements, date formatters,
 * and the dialogs and adapters used while a time is picked.
 */
package com.obranor.teach.android.logic.selectTime;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obranor.teach.android.bean.BusyTimeParamsBean;
import com.obranor.teach.android.dialog.BottomMenuDialog;
import com.obranor.teach.android.dialog.CustomTimePickerDialog;
import com.obranor.teach.android.moudle.course.adapter.CourseDateFormGridAdapter;
import com.obranor.teach.android.moudle.course.adapter.CourseFormGridAdapter;
import com.obranor.teach.android.moudle.schedule.ui.ScheduleByWeekSelectTimeActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SelectTimeLogic {

    /**
     * Screen this state belongs to.
     */
    private ScheduleByWeekSelectTimeActivity mActivity;

    //传入的参数
    private BusyTimeParamsBean busyTimeParamsBean;

    //每天的上课最早时间
    private ArrayList<Integer> hourList;
    //每天的上课最晚时间
    private ArrayList<Integer> finalHourList;
    //每天的开始时间分钟数集合
    private Map<Integer, ArrayList<Integer>> finalMinuteList;

    //每一小时的分钟数集合
    private ArrayList<ArrayList<Integer>> minuteList;

    //可选择的不可编辑的区域--->半径、X、Y坐标----星期几为索引----记录时间
    private Map<Integer, ArrayList<double[]>> selectUnAbleZone;

    //返回星期几和zoneMap的集合，用于使用key判断将自由时间添加部分重叠
    private Map<Integer, Map<double[], TextView>> selectZoneTemp;
    /**
     * Same weekday-to-zone shape as selectZoneTemp. The inner keys are double arrays, and arrays
     * compare by identity, so a lookup finds an entry only with the very same array object, not
     * with another array holding equal values.
     */
    private Map<Integer, Map<double[], TextView>> editZoneTemp;

    //判断时间重叠以
    private TreeMap<Integer, ArrayList<Map<double[], TextView>>> selectZoneViewMap;

    //存放可选择时间配置的文本框，如果没有，置空
    private List<TextView> scheduleTexts;

    private int rowCount;
    /**
     * Grid text size, starting at 8 until it is changed.
     */
    private float gridFontSize = 8;

    //记录时间对应的在页面显示的索引
    private List<Integer> timeIndexList;
    //每一行的高度和短边的长度
    private int itemHeight, itemWidth;
    //设备的高度
    private int displayHeight;
    //所有格子的宽带
    private int measuredWidth;
    //每小时增加的距离
    private int marginLine;
    //本列的起始时间、结束时间
    private long startTime, endTime;
    /**
     * Month and day, each two digits with zero padding, followed by the Chinese month and day
     * characters.
     */
    private SimpleDateFormat dateForm = new SimpleDateFormat("MM月dd日");
    /**
     * Two-digit month and day separated by a slash, for short column labels.
     */
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM/dd");
    /**
     * Adds a four-digit year in front of the month and day pattern above.
     */
    private SimpleDateFormat dateFormat3 = new SimpleDateFormat("yyyy年MM月dd日");
    //周一到周日，角标从0开始
    private String[] weekends = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    //判断第几周
    private int weekOfYear;

    //判断是否可以修改
    private long nowTime = 0l, lastTime = 0l;
    /**
     * Dialog for choosing a time, held here so one instance can be reused.
     */
    private CustomTimePickerDialog customTimePickerDialog;
    private BottomMenuDialog menuDialog;
    private float rawY;

    /**
     * Day-column layouts kept as a list, alongside the seven single panel fields below.
     */
    private List<RelativeLayout> mWeekOfDayPanels;
    private RelativeLayout weekPanel_1;
    private RelativeLayout weekPanel_2;
    private RelativeLayout weekPanel_3;
    private RelativeLayout weekPanel_4;
    private RelativeLayout weekPanel_5;
    private RelativeLayout weekPanel_6;
    private RelativeLayout weekPanel_7;

    //放点击可选择时间的点击事件处理
    private Map<Integer, ArrayList<double[]>> busyMap;

    private String schoolId;
    private CourseFormGridAdapter courseFormGridAdapter, courseTimeFormGridAdapter;
    private CourseDateFormGridAdapter courseDateFormGridAdapter;

}
