package com.obranor.teach.android.bean;

import java.util.List;

/**
 * A plain list of classes, e.g. the classes a student is in.
 */
public class ClassBean {
    private int resultCode;
    private String resultText;
    private List<ClassBaseBean> data;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultText() {
        return resultText;
    }

    public List<ClassBaseBean> getData() {
        return data;
    }
}
