package com.obranor.teach.android.bean;

import java.io.Serializable;

/**
 * One class as the server sends it. lessonCount and type may be missing, so they are boxed.
 */
public class ClassBaseBean implements Serializable {
    private int id;
    private String name;
    /**
     * 1 enrolling, 2 full, 3 in progress, 4 finished.
     */
    private int status;
    /**
     * 1 normal, 2 audition.
     */
    private Integer type;
    /**
     * 1 one-to-one, 2 group.
     */
    private int teachMode;
    private Integer lessonCount;
    private int maxStudentCount;
    private double fee;
    private CourseBaseBean course;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public Integer getType() {
        return type;
    }

    public int getTeachMode() {
        return teachMode;
    }

    public Integer getLessonCount() {
        return lessonCount;
    }

    public int getMaxStudentCount() {
        return maxStudentCount;
    }

    public double getFee() {
        return fee;
    }

    public CourseBaseBean getCourse() {
        return course;
    }
}
