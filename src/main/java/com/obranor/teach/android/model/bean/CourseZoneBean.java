/*
 * Bundles schedule parameters, busy-time parameters, a row count, an optional week-of-year number
 * and a TreeMap of ScheduleListBean.DataBean entries keyed by Integer, so the set can be passed
 * around as one Serializable object. The two constructors differ only in whether the week is
 * supplied.
 */
package com.obranor.teach.android.model.bean;

import java.io.Serializable;
import java.util.TreeMap;

public class CourseZoneBean implements Serializable {
    private ScheduleParamsBean scheduleParamsBean;
    private BusyTimeParamsBean busyTimeParamsBean;
    /**
     * A TreeMap yields its entries in ascending key order, so iterating it walks keys from
     * smallest to largest. The constructors store the map reference as given, so later changes by
     * the caller show up here too.
     */
    private TreeMap<Integer, ScheduleListBean.DataBean> scheduleWeekList;
    private  int rowCount;
    /**
     * An Integer rather than an int, so it stays null when the four-argument constructor is used;
     * readers can then tell a missing week from week 0 by checking for null before unboxing.
     */
    private Integer weekOfYear;
    /**
     * Leaves weekOfYear null; use the other constructor or setWeekOfYear when a week is known.
     */
    public  CourseZoneBean (ScheduleParamsBean scheduleParamsBean, BusyTimeParamsBean busyTimeParamsBean, int rowCount, TreeMap<Integer, ScheduleListBean.DataBean> scheduleWeekList){
        this.scheduleParamsBean=scheduleParamsBean;
        this.busyTimeParamsBean=busyTimeParamsBean;
        this.scheduleWeekList=scheduleWeekList;
        this.rowCount=rowCount;
    }
    public  CourseZoneBean (Integer weekOfYear, ScheduleParamsBean scheduleParamsBean, BusyTimeParamsBean busyTimeParamsBean, int rowCount, TreeMap<Integer, ScheduleListBean.DataBean> scheduleWeekList){
        this.weekOfYear=weekOfYear;
        this.scheduleParamsBean=scheduleParamsBean;
        this.busyTimeParamsBean=busyTimeParamsBean;
        this.scheduleWeekList=scheduleWeekList;
        this.rowCount=rowCount;
    }

    public void setWeekOfYear(Integer weekOfYear) {
        this.weekOfYear = weekOfYear;
    }

    public Integer getWeekOfYear() {
        return weekOfYear;
    }

    public TreeMap<Integer, ScheduleListBean.DataBean> getScheduleWeekList() {
        return scheduleWeekList;
    }

    public BusyTimeParamsBean getBusyTimeParamsBean() {
        return busyTimeParamsBean;
    }

    public void setBusyTimeParamsBean(BusyTimeParamsBean busyTimeParamsBean) {
        this.busyTimeParamsBean = busyTimeParamsBean;
    }

    public void setScheduleWeekList(TreeMap<Integer, ScheduleListBean.DataBean> scheduleWeekList) {
        this.scheduleWeekList = scheduleWeekList;
    }

    public ScheduleParamsBean getScheduleParamsBean() {
        return scheduleParamsBean;
    }

    public void setScheduleParamsBean(ScheduleParamsBean scheduleParamsBean) {
        this.scheduleParamsBean = scheduleParamsBean;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }
}
