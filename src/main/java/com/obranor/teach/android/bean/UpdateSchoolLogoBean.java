package com.obranor.teach.android.bean;

/**
 * Reply to a school logo update: the new logo.
 */
public class UpdateSchoolLogoBean {

    private int resultCode;
    private ImageBean data;

    public int getResultCode() {
        return resultCode;
    }

    public ImageBean getData() {
        return data;
    }
}
