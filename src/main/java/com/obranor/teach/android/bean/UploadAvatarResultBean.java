package com.obranor.teach.android.bean;

/**
 * Reply to an avatar update: the new avatar.
 */
public class UploadAvatarResultBean {

    private int resultCode;
    private AvatarBean data;

    public int getResultCode() {
        return resultCode;
    }

    public AvatarBean getData() {
        return data;
    }
}
