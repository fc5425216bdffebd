package com.obranor.teach.android.moudle.scanner.bean;

/**
 * The check-in data carried by a scanned code: which student checks in to which lesson.
 */
public class ScanCheckInBean {

    private int lessonId;
    private int studentId;

    public int getLessonId() {
        return lessonId;
    }

    public int getStudentId() {
        return studentId;
    }
}
