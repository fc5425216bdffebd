package com.obranor.teach.android.bean;

/**
 * Reply of /api/parent/save: the saved parent in data.
 */
public class AddParentSuccessBean {
    private int resultCode;
    private ParentBean data;

    public int getResultCode() {
        return resultCode;
    }

    public ParentBean getData() {
        return data;
    }
}
