package com.obranor.teach.android.bean;

/**
 * Reply to the teacher detail request.
 */
public class TeacherDetailBean {

    private int resultCode;
    private TeacherBean data;

    public int getResultCode() {
        return resultCode;
    }

    public TeacherBean getData() {
        return data;
    }
}
