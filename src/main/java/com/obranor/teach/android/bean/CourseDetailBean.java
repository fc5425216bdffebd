package com.obranor.teach.android.bean;

/**
 * One course's detail.
 */
public class CourseDetailBean {
    private int resultCode;
    private CourseBaseBean data;

    public int getResultCode() {
        return resultCode;
    }

    public CourseBaseBean getData() {
        return data;
    }
}
