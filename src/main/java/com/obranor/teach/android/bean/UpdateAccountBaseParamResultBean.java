package com.obranor.teach.android.bean;

/**
 * Reply to a profile update: the updated profile.
 */
public class UpdateAccountBaseParamResultBean {

    private int resultCode;
    private UserProfileBean data;

    public int getResultCode() {
        return resultCode;
    }

    public UserProfileBean getData() {
        return data;
    }
}
