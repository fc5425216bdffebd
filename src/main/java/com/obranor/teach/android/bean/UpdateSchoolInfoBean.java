package com.obranor.teach.android.bean;

/**
 * Reply to a school update: the school as it is after the change.
 */
public class UpdateSchoolInfoBean {

    private int resultCode;
    private SchoolBean data;

    public int getResultCode() {
        return resultCode;
    }

    public SchoolBean getData() {
        return data;
    }
}
