package com.obranor.teach.android.bean;

import java.io.Serializable;

/**
 * Reply carrying one student. It travels in UpdateStudentDetailEvent, which is Serializable.
 */
public class StudentDetailBean implements Serializable {

    private int resultCode;
    private StudentBean.DataBeanX.DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public StudentBean.DataBeanX.DataBean getData() {
        return data;
    }
}
