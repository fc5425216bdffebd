package com.obranor.teach.android.event;

/**
 * Asks the lesson screen to open the leave dialog for one student.
 */
public class ShowAskForLeaveEvent {

    private String studentId;
    private String stuName;

    public ShowAskForLeaveEvent(String studentId, String stuName) {
        this.studentId = studentId;
        this.stuName = stuName;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStuName() {
        return stuName;
    }
}
