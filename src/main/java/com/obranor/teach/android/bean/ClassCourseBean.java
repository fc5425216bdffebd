package com.obranor.teach.android.bean;

import java.util.List;

/**
 * The classes that use a course.
 */
public class ClassCourseBean {
    private List<ClassBaseBean> data;

    public List<ClassBaseBean> getData() {
        return data;
    }
}
