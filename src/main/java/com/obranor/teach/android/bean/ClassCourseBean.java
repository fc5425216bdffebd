package com.obranor.teach.android.bean;

import java.util.List;

/**
 * The classes that use a course.
 */
public class ClassCourseBean {
    private int resultCode;
    private List<ClassBaseBean> data;

    public int getResultCode() {
        return resultCode;
    }

    public List<ClassBaseBean> getData() {
        return data;
    }
}
