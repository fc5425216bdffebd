package com.obranor.teach.android.bean;

/**
 * Reply to the unread count request: data is the number of unread messages.
 */
public class MessageUnreadBean {

    private int data;

    public int getData() {
        return data;
    }
}
