package com.obranor.teach.android.bean;

import java.util.List;

/**
 * Reply to uploading the phone book: the students found in it.
 */
public class UploadStudentBean {

    private int resultCode;
    private List<StudentContactsBean> data;

    public int getResultCode() {
        return resultCode;
    }

    public List<StudentContactsBean> getData() {
        return data;
    }
}
