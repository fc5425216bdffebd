/*
 * Bundles a scheduling view: a ScheduleParamsBean, a BusyTimeParamsBean, a row count and a TreeMap
 * of ScheduleListBean.DataBean entries keyed by Integer, plus an optional weekOfYear. It
 * implements Serializable, but serializing it succeeds only if the referenced bean types are
 * serializable as well, and this class does not enforce that. Getters return the stored
 * references, so edits made through them change this bean's state.
 */
package com.obranor.teach.android.bean;

import java.io.Serializable;
import java.util.TreeMap;

public class CourseZoneBean implements Serializable {
    /**
     * Null when built with the four-argument constructor, so check it before unboxing; assigning
     * null to an int throws NullPointerException.
     */
    private Integer weekOfYear;
    private ScheduleParamsBean scheduleParamsBean;
    private BusyTimeParamsBean busyTimeParamsBean;
    /**
     * Entries iterate in ascending Integer key order, whatever order they were put in.
     */
    private TreeMap<Integer, ScheduleListBean.DataBean> scheduleWeekList;
    private int rowCount;

    /**
     * Differs from the five-argument constructor only in not setting weekOfYear.
     */
    public CourseZoneBean(ScheduleParamsBean scheduleParamsBean, BusyTimeParamsBean busyTimeParamsBean, int rowCount, TreeMap<Integer, ScheduleListBean.DataBean> scheduleWeekList) {
        this.scheduleParamsBean = scheduleParamsBean;
        this.busyTimeParamsBean = busyTimeParamsBean;
        this.scheduleWeekList = scheduleWeekList;
        this.rowCount = rowCount;
    }

    public CourseZoneBean(Integer weekOfYear, ScheduleParamsBean scheduleParamsBean, BusyTimeParamsBean busyTimeParamsBean, int rowCount, TreeMap<Integer, ScheduleListBean.DataBean> scheduleWeekList) {
        this.weekOfYear = weekOfYear;
        this.scheduleParamsBean = scheduleParamsBean;
        this.busyTimeParamsBean = busyTimeParamsBean;
        this.scheduleWeekList = scheduleWeekList;
        this.rowCount = rowCount;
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
