package com.obranor.teach.android.bean;

/**
 * The reply envelope without data: a result code and its text.
 */
public class ResultBean {

    private int resultCode;
    private String resultText;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultText() {
        return resultText;
    }
}
