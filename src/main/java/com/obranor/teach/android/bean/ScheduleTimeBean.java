/*
 * Carries a class schedule: per-lesson time zones, their display strings, the first course time,
 * and optionally a per-day zone map with a class count. The three-argument constructor leaves
 * daySelectZone and upClassCount null, while the five-argument one fills every field. Getters hand
 * back the stored collections, so callers that change them change this bean.
 */
package com.obranor.teach.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ScheduleTimeBean implements Serializable {

    /**
     * Outer Long keys and inner Integer keys both iterate in ascending order, and the inner maps
     * have the same type as selectZone.
     */
    private TreeMap<Long, TreeMap<Integer, ArrayList<double[]>>> daySelectZone;//每天具体的每节课时间（固定格式）
    private TreeMap<Integer, ArrayList<double[]>> selectZone;//每节课的具体课时间( 1 / 一  / "/" )
    private List<String> selectZoneStrings;//上课时间
    /**
     * Boxed: the constructor's int is autoboxed into this field. With the three-argument
     * constructor it stays null, so int n = getUpClassCount() would throw NullPointerException.
     */
    private Integer upClassCount;
    private long firstCourseTime;//第一次上课时间


    /**
     * Both constructors set firstCourseTime, and as a primitive long it never reads null.
     */
    public ScheduleTimeBean(TreeMap<Integer, ArrayList<double[]>> selectZone, List<String> selectZoneStrings, long firstCourseTime) {
        this.selectZone = selectZone;
        this.selectZoneStrings = selectZoneStrings;
        this.firstCourseTime = firstCourseTime;
    }

    public ScheduleTimeBean(TreeMap<Long, TreeMap<Integer, ArrayList<double[]>>> daySelectZone, int upClassCount, TreeMap<Integer, ArrayList<double[]>> selectZone, List<String> selectZoneStrings, long firstCourseTime) {
        this.daySelectZone = daySelectZone;
        this.upClassCount = upClassCount;
        this.selectZone = selectZone;
        this.selectZoneStrings = selectZoneStrings;
        this.firstCourseTime = firstCourseTime;
    }

    public Integer getUpClassCount() {
        return upClassCount;
    }

    public void setUpClassCount(Integer upClassCount) {
        this.upClassCount = upClassCount;
    }

    public TreeMap<Long, TreeMap<Integer, ArrayList<double[]>>> getDaySelectZone() {
        return daySelectZone;
    }

    public void setDaySelectZone(TreeMap<Long, TreeMap<Integer, ArrayList<double[]>>> daySelectZone) {
        this.daySelectZone = daySelectZone;
    }

    public long getFirstCourseTime() {
        return firstCourseTime;
    }

    public void setFirstCourseTime(long firstCourseTime) {
        this.firstCourseTime = firstCourseTime;
    }

    public List<String> getSelectZoneStrings() {
        return selectZoneStrings;
    }

    public void setSelectZoneStrings(List<String> selectZoneStrings) {
        this.selectZoneStrings = selectZoneStrings;
    }

    public TreeMap<Integer, ArrayList<double[]>> getSelectZone() {
        return selectZone;
    }

    public void setSelectZone(TreeMap<Integer, ArrayList<double[]>> selectZone) {
        this.selectZone = selectZone;
    }
}
