/*
 * Carries a selection of time zones in two forms, a TreeMap from Integer keys to lists of double
 * arrays and a list of strings, plus a first-course time as a long, as one Serializable object.
 */
package com.obranor.teach.android.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ScheduleTimeBean implements Serializable {
    private List<String> selectZoneStrings;
    private TreeMap<Integer, ArrayList<double[]>> selectZone;

    public long getFirstCourseTime() {
        return firstCourseTime;
    }

    public void setFirstCourseTime(long firstCourseTime) {
        this.firstCourseTime = firstCourseTime;
    }

    private long firstCourseTime;

    /**
     * All three are stored as passed, with no copy, so the TreeMap, its lists and the string list
     * stay shared with the caller. The TreeMap yields its keys in ascending order when iterated.
     */
    public ScheduleTimeBean(TreeMap<Integer, ArrayList<double[]>> selectZone, List<String> selectZoneStrings, long firstCourseTime) {
        this.selectZone = selectZone;
        this.selectZoneStrings = selectZoneStrings;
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
