/*
 * Holds a boolean flag, a remark string and a student id string, each set by the constructor and
 * exposed through a getter and setter.
 */
package com.obranor.teach.android.event;

public class CheckInOrLeaveEvent {

    /**
     * Read through isCheckIn and written through setCheckIn, following the boolean accessor naming
     * pattern rather than getIsCheckIn.
     */
    private boolean isCheckIn;
    private String remark;
    private String studentId;

    public CheckInOrLeaveEvent(boolean isCheckIn, String remark, String studentId) {
        this.isCheckIn = isCheckIn;
        this.remark = remark;
        this.studentId = studentId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public boolean isCheckIn() {
        return isCheckIn;
    }

    public void setCheckIn(boolean checkIn) {
        isCheckIn = checkIn;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
