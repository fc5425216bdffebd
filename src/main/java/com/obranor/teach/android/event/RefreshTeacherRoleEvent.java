package com.obranor.teach.android.event;

/**
 * Posted from a teacher invitation message: the role list is reloaded and checked for the
 * inviting school.
 */
public class RefreshTeacherRoleEvent {

    private String teacherId;
    private String schoolName;
    private String schoolId;
    /**
     * Kept as passed; the subscriber does not read it. The message link always passes true.
     */
    private boolean isRefresh;

    public RefreshTeacherRoleEvent(String teacherId, String schoolName, String schoolId, boolean isRefresh) {
        this.teacherId = teacherId;
        this.schoolName = schoolName;
        this.schoolId = schoolId;
        this.isRefresh = isRefresh;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolId() {
        return schoolId;
    }
}
