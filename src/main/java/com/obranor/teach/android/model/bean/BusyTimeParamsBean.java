/*
 * Carries five integers, the teacher, classroom and class ids plus times per week and times for
 * the course, as one Serializable object, such as the one CourseZoneBean holds.
 */
package com.obranor.teach.android.model.bean;

import java.io.Serializable;

public class BusyTimeParamsBean implements Serializable {
    private  int teacherId;
    private  int classroomId;
    private  int classId;
    private int timesPerWeek;
    private int timesForCourse;

    /**
     * All five parameters are int, so swapping timesPerWeek and timesForCourse, or any two ids,
     * still compiles but stores the values in the wrong fields; keep the argument order exactly as
     * declared.
     */
    public BusyTimeParamsBean(int teacherId, int classroomId, int classId, int timesPerWeek,int timesForCourse) {
        this.teacherId = teacherId;
        this.classroomId = classroomId;
        this.classId = classId;
        this.timesPerWeek = timesPerWeek;
        this.timesForCourse=timesForCourse;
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

    public int getTimesPerWeek() {
        return timesPerWeek;
    }

    public void setTimesPerWeek(int timesPerWeek) {
        this.timesPerWeek = timesPerWeek;
    }
}
