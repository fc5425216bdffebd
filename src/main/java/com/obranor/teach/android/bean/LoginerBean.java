package com.obranor.teach.android.bean;

/**
 * Reply holding the signed-in user's profile.
 */
public class LoginerBean {
    private int resultCode;
    private UserProfileBean data;

    public int getResultCode() {
        return resultCode;
    }

    public UserProfileBean getData() {
        return data;
    }
}
