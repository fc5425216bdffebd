package com.obranor.teach.android.bean;

/**
 * Reply to saving imported contacts: data is the number of students imported.
 */
public class SuccessImportBean {

    private int resultCode;
    private String data;

    public int getResultCode() {
        return resultCode;
    }

    public String getData() {
        return data;
    }
}
