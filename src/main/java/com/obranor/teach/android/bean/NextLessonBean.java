/*
 * Describes one upcoming lesson for display. It holds the teacher, class, classroom and lesson
 * ids, names, fee, teaching mode, capacity, current student count, start and end times, an avatar
 * URL and two optional flags. Every field has a plain getter and setter, and avatarUrl can also be
 * reached under a second name through getIconUrl and setIconUrl. Boxed types mark values that may
 * be missing: lessonNum, audition and complete start null and stay null unless set.
 */
package com.obranor.teach.android.bean;

import java.io.Serializable;

public class NextLessonBean implements Serializable {


    private int teacherId;
    private int classId;
    private int classroomId;
    /**
     * Integer rather than int, so an unset value stays null; unboxing it with int n =
     * getLessonNum() throws NullPointerException.
     */
    private Integer lessonNum;
    /**
     * A double, so sums of fees can pick up binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double fee;
    private int teachMode;
    private String className;
    private int lessonId;                //课程id
    /**
     * Nothing ties studentCount to this maximum; both setters accept any int.
     */
    private int maxStudentCount;
    private long lesssonStartTime;  //下次课开课时间
    private long lessonEndTime; //下次课结束时间
    private String teacherName;
    private String classroomName;
    private int studentCount;
    /**
     * Boolean.TRUE.equals(getAudition()) reads a null flag as false without unboxing it.
     */
    private Boolean audition;
    /**
     * The same null rule as audition applies.
     */
    private Boolean complete;
    private String avatarUrl;

    public Boolean getAudition() {
        return audition;
    }

    public void setAudition(Boolean audition) {
        this.audition = audition;
    }

    public Boolean getComplete() {
        return complete;
    }

    public void setComplete(Boolean complete) {
        this.complete = complete;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getMaxStudentCount() {
        return maxStudentCount;
    }

    public void setMaxStudentCount(int maxStudentCount) {
        this.maxStudentCount = maxStudentCount;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getClassroomId() {
        return classroomId;
    }

    public void setClassroomId(int classroomId) {
        this.classroomId = classroomId;
    }

    public Integer getLessonNum() {
        return lessonNum;
    }

    public void setLessonNum(Integer lessonNum) {
        this.lessonNum = lessonNum;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    /**
     * Stored as a raw int, with no named constants in this class.
     */
    public int getTeachMode() {
        return teachMode;
    }

    public void setTeachMode(int teachMode) {
        this.teachMode = teachMode;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public long getLesssonStartTime() {
        return lesssonStartTime;
    }

    public void setLesssonStartTime(long lesssonStartTime) {
        this.lesssonStartTime = lesssonStartTime;
    }

    public long getLessonEndTime() {
        return lessonEndTime;
    }

    public void setLessonEndTime(long lessonEndTime) {
        this.lessonEndTime = lessonEndTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getClassroomName() {
        return classroomName;
    }

    public void setClassroomName(String classroomName) {
        this.classroomName = classroomName;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    /**
     * Alias for getAvatarUrl: both read the same field, so setIconUrl and setAvatarUrl overwrite
     * each other.
     */
    public String getIconUrl() {
        return avatarUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.avatarUrl = iconUrl;
    }
}
