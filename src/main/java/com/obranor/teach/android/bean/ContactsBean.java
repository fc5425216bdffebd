package com.obranor.teach.android.bean;

/**
 * A phone contact read from the device. phone may hold several numbers joined by commas.
 */
public class ContactsBean {
    private String zone;
    private String phone;
    private String name;

    public ContactsBean(String zone, String phone, String name) {
        this.zone = zone;
        this.phone = phone;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
