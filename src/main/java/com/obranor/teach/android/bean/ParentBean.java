package com.obranor.teach.android.bean;

import java.io.Serializable;

/**
 * A parent of a student. Lists of it go through Intents, and a whole list is sent to the server
 * as JSON, so the field names are the JSON keys.
 */
public class ParentBean implements Serializable {

    private int id;
    private String name;
    /**
     * Relationship to the student, "1" to "8"; null when none was chosen.
     */
    private String type;
    private String zone;
    private String phone;
    private PhoneNumberBean phoneNumber;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public PhoneNumberBean getPhoneNumber() {
        return phoneNumber;
    }

    public static class PhoneNumberBean implements Serializable {
        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
