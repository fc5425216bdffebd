package com.obranor.teach.android.bean;

import java.util.List;

/**
 * Reply to the parent list request of a student.
 */
public class ParentListBean {

    private int resultCode;
    private List<ParentBean> data;

    public int getResultCode() {
        return resultCode;
    }

    public List<ParentBean> getData() {
        return data;
    }
}
