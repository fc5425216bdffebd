package com.obranor.teach.android.bean;

/**
 * Reply of sending a consultation message: the message as stored.
 */
public class ConsultationResultBean {
    private int resultCode;
    private ConsultationBean data;

    public int getResultCode() {
        return resultCode;
    }

    public ConsultationBean getData() {
        return data;
    }
}
