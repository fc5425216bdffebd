package com.obranor.teach.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The school's courses. The whole list can be handed to another screen in an Intent.
 */
public class CourseListBean implements Serializable {
    private int resultCode;
    private List<CourseBaseBean> data;

    public int getResultCode() {
        return resultCode;
    }

    public List<CourseBaseBean> getData() {
        return data;
    }
}
