/*
 * Holds one consultation message: an id, the text content, the sender's profile name, id and
 * avatar, a long creation time and an int send value. The constructors cover three cases: empty,
 * without send, and with send. Any field a constructor omits keeps its default, null for the
 * strings and 0 for the numbers, until a setter fills it.
 */
package com.obranor.teach.android.bean;

import java.io.Serializable;

public class ConsultationBean implements Serializable {

    /**
     * This is a String, not an int, so callers must compare it with equals rather than ==.
     */
    public static final String TRAGER_TYPE = "7";
    private int id;
    private String content;
    private String userProfileName;
    private int userProfileId;
    private String userProfileAvatar;
    private long createTime;
    private int send;

    /**
     * Leaves every field at its default, so a bean built here has null content and id 0 until
     * setters run.
     */
    public ConsultationBean() {
    }

    /**
     * Same as the seven-argument form but leaves send at 0.
     */
    public ConsultationBean(int id, String content, String userProfileName, int userProfileId, String userProfileAvatar,
                            long createTime) {
        this.id = id;
        this.content = content;
        this.userProfileName = userProfileName;
        this.userProfileId = userProfileId;
        this.userProfileAvatar = userProfileAvatar;
        this.createTime = createTime;
    }

    public ConsultationBean(int id, String content, String userProfileName, int userProfileId, String userProfileAvatar,
                            long createTime, int send) {
        this.id = id;
        this.content = content;
        this.userProfileName = userProfileName;
        this.userProfileId = userProfileId;
        this.userProfileAvatar = userProfileAvatar;
        this.createTime = createTime;
        this.send = send;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserProfileName() {
        return userProfileName;
    }

    public void setUserProfileName(String userProfileName) {
        this.userProfileName = userProfileName;
    }

    public int getUserProfileId() {
        return userProfileId;
    }

    public void setUserProfileId(int userProfileId) {
        this.userProfileId = userProfileId;
    }

    public String getUserProfileAvatar() {
        return userProfileAvatar;
    }

    public void setUserProfileAvatar(String userProfileAvatar) {
        this.userProfileAvatar = userProfileAvatar;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * No unit or range check is applied; the long is stored exactly as passed.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getSend() {
        return send;
    }

    public void setSend(int send) {
        this.send = send;
    }


}
