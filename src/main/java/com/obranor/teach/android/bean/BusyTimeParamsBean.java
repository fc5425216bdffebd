/*
 * Carries the inputs of a busy-time lookup for one lesson: teacher, classroom and class ids,
 * lesson and per-course counts, a per-week default and an optional nested zone map. Three
 * constructors fill different subsets of these fields. Any field a constructor skips keeps its
 * Java default, 0 for the ints and null for weekSelectZone, until a setter runs. The class is
 * Serializable, and every field type it declares (int, TreeMap, ArrayList, double[]) is
 * serializable too, so the whole object can be serialized.
 */
package com.obranor.teach.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.TreeMap;

public class BusyTimeParamsBean implements Serializable {
    private int teacherId;
    private int classroomId;
    private int classId;
    private int lessonCount;
    private int timesForCourse;
    private int defaultPerWeek;
    private int lessonId;
    /**
     * Outer keys are Long and inner keys are Integer, and both TreeMaps iterate in ascending key
     * order; each inner value is a list of double arrays.
     */
    private TreeMap<Long, TreeMap<Integer, ArrayList<double[]>>> weekSelectZone;

    public int getDefaultPerWeek() {
        return defaultPerWeek;
    }

    public void setDefaultPerWeek(int defaultPerWeek) {
        this.defaultPerWeek = defaultPerWeek;
    }


    public TreeMap<Long, TreeMap<Integer, ArrayList<double[]>>> getWeekSelectZone() {
        // Returns the stored map itself, not a copy, so changes the caller makes show up in this
        // bean.
        return weekSelectZone;
    }

    public void setWeekSelectZone(TreeMap<Long, TreeMap<Integer, ArrayList<double[]>>> weekSelectZone) {
        this.weekSelectZone = weekSelectZone;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getTimesForCourse() {
        return timesForCourse;
    }

    public void setTimesForCourse(int timesForCourse) {
        this.timesForCourse = timesForCourse;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getClassroomId() {
        return classroomId;
    }

    public void setClassroomId(int classroomId) {
        this.classroomId = classroomId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }



    /**
     * Leaves defaultPerWeek at 0 and weekSelectZone null.
     */
    public BusyTimeParamsBean(int teacherId, int classroomId, int classId, int lessonCount, int timesForCourse, int lessonId, boolean isAdjust) {
        this.teacherId = teacherId;
        this.classroomId = classroomId;
        this.classId = classId;
        this.lessonCount = lessonCount;
        this.timesForCourse = timesForCourse;
        this.lessonId = lessonId;
    }

    /**
     * Watch the argument order: defaultPerWeek comes before timesForCourse, and both are int, so a
     * swapped call still compiles; for example (1, 2, 3, 10, 4, 2, 5) sets defaultPerWeek to 4,
     * timesForCourse to 2 and lessonId to 5.
     */
    public BusyTimeParamsBean(int teacherId, int classroomId, int classId, int lessonCount, int defaultPerWeek, int timesForCourse, int lessonId) {
        this.defaultPerWeek = defaultPerWeek;
        this.teacherId = teacherId;
        this.classroomId = classroomId;
        this.classId = classId;
        this.lessonCount = lessonCount;
        this.timesForCourse = timesForCourse;
        this.lessonId = lessonId;
    }

    /**
     * The daySelectZone argument is stored by reference as weekSelectZone, so getWeekSelectZone
     * later returns that same map.
     */
    public BusyTimeParamsBean(int teacherId, int classroomId, int classId, int lessonCount, int defaultPerWeek, int timesForCourse, TreeMap<Long, TreeMap<Integer, ArrayList<double[]>>> daySelectZone, int lessonId) {
        this.teacherId = teacherId;
        this.classroomId = classroomId;
        this.classId = classId;
        this.lessonCount = lessonCount;
        this.timesForCourse = timesForCourse;
        this.weekSelectZone = daySelectZone;
        this.defaultPerWeek = defaultPerWeek;
        this.lessonId = lessonId;
    }

}
