package com.obranor.teach.android.bean;

/**
 * Reply holding the link that invites a teacher to the school.
 */
public class InviteUrlBean {
    private int resultCode;
    private String data;

    public int getResultCode() {
        return resultCode;
    }

    public String getData() {
        return data;
    }
}
