package com.obranor.teach.android.bean;

/**
 * A student read from the phone book. Lists of it are sent to the server as JSON and come back
 * the same way, so the field names are the JSON keys.
 */
public class StudentContactsBean {

    private String studentName;
    private String parentName;
    /**
     * One number, or several separated by commas.
     */
    private String phone;
    private String zone;

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }
}
