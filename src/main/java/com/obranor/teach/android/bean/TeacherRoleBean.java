package com.obranor.teach.android.bean;

import java.io.Serializable;

/**
 * A role of the signed-in user in one school. It goes into Intents and the stored role list, so
 * it is Serializable.
 */
public class TeacherRoleBean implements Serializable {

    private int roleId;
    /**
     * 3 teacher, 4 principal.
     */
    private int roleType;
    /**
     * Same values as TeacherBean's status: 1 to activate, 2 working, 4 waiting for approval.
     */
    private int teacherStatus;
    private int teacherId;
    private SchoolBean school;

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public int getTeacherStatus() {
        return teacherStatus;
    }

    public void setTeacherStatus(int teacherStatus) {
        this.teacherStatus = teacherStatus;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public SchoolBean getSchool() {
        return school;
    }

    public void setSchool(SchoolBean school) {
        this.school = school;
    }
}
