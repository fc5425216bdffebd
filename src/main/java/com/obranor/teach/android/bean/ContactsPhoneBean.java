package com.obranor.teach.android.bean;

import java.io.Serializable;

/**
 * A phone contact picked as a parent. It goes back to the caller in an Intent.
 */
public class ContactsPhoneBean implements Serializable {
    private String name;
    private String phoneNum;

    public ContactsPhoneBean(String name, String phoneNum) {
        this.name = name;
        this.phoneNum = phoneNum;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
}
