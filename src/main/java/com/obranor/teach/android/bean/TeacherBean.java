/*
 * Models a teacher record: id, linked UserProfileBean, join time, status and type, with status
 * codes defined as the constants 0 to 5.
 */
package com.obranor.teach.android.bean;

import java.io.Serializable;

public class TeacherBean implements Serializable {
    /**
     * Status is an int with no initializer, so a bean whose status was never set reads as
     * STATUS_NOT_JOIN.
     */
    public static final int STATUS_NOT_JOIN = 0;
    public static final int STATUS_NOT_ACTIVE = 1;
    public static final int STATUS_WORKING = 2;
    public static final int STATUS_LEAVE = 3;
    public static final int STATUS_WAIT_ALLOW = 4;
    public static final int STATUS_REJECTED = 5;

    private int id;
    private UserProfileBean userProfile;
    private long joinTime;
    private int status;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UserProfileBean getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfileBean userProfile) {
        this.userProfile = userProfile;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public int getStatus() {
        return status;
    }

    /**
     * No range check: any int is stored, including values outside the six STATUS constants.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * type has no named constants in this class.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
