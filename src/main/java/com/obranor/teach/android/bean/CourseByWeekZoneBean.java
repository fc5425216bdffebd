/*
 * Bundles one week's scheduling view: a ScheduleParamsBean, a BusyTimeParamsBean, a row count and
 * a TreeMap of ScheduleListBean.DataBean entries keyed by Long, plus an optional weekOfYear. It
 * matches CourseZoneBean except that its map keys are Long rather than Integer and it does not
 * implement Serializable. All references are stored and returned as is, so callers share the same
 * map and beans.
 */
package com.obranor.teach.android.bean;

import java.util.TreeMap;

public class CourseByWeekZoneBean {
    /**
     * Boxed Integer so it can be absent: the four-argument constructor leaves it null, and
     * unboxing that null into an int throws NullPointerException.
     */
    private Integer weekOfYear;
    private ScheduleParamsBean scheduleParamsBean;
    private BusyTimeParamsBean busyTimeParamsBean;
    /**
     * TreeMap iterates entries in ascending Long key order; for example, keys put in as 3, 1, 2
     * come back as 1, 2, 3.
     */
    private TreeMap<Long, ScheduleListBean.DataBean> scheduleWeekList;
    private int rowCount;

    public CourseByWeekZoneBean(ScheduleParamsBean scheduleParamsBean, BusyTimeParamsBean busyTimeParamsBean, int rowCount, TreeMap<Long, ScheduleListBean.DataBean> scheduleWeekList) {
        this.scheduleParamsBean = scheduleParamsBean;
        this.busyTimeParamsBean = busyTimeParamsBean;
        this.scheduleWeekList = scheduleWeekList;
        this.rowCount = rowCount;
    }

    public CourseByWeekZoneBean(Integer weekOfYear, ScheduleParamsBean scheduleParamsBean, BusyTimeParamsBean busyTimeParamsBean, int rowCount, TreeMap<Long, ScheduleListBean.DataBean> scheduleWeekList) {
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

    public TreeMap<Long, ScheduleListBean.DataBean> getScheduleWeekList() {
        return scheduleWeekList;
    }

    public BusyTimeParamsBean getBusyTimeParamsBean() {
        return busyTimeParamsBean;
    }

    public void setBusyTimeParamsBean(BusyTimeParamsBean busyTimeParamsBean) {
        this.busyTimeParamsBean = busyTimeParamsBean;
    }

    public void setScheduleWeekList(TreeMap<Long, ScheduleListBean.DataBean> scheduleWeekList) {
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
