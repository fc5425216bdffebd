package com.obranor.teach.android.bean;

/**
 * Reply of a class update: the class as saved.
 */
public class ClassResultDetailBean {
    private int resultCode;
    private ClassDetailBean data;

    public int getResultCode() {
        return resultCode;
    }

    public ClassDetailBean getData() {
        return data;
    }
}
