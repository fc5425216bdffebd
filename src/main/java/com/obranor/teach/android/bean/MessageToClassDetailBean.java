package com.obranor.teach.android.bean;

/**
 * Reply to the class detail request: the class with its counts.
 */
public class MessageToClassDetailBean {

    private int resultCode;
    private ClassDetailBean data;

    public int getResultCode() {
        return resultCode;
    }

    public ClassDetailBean getData() {
        return data;
    }
}
