package com.obranor.teach.android.bean;

import java.io.Serializable;

/**
 * A school. It is part of TeacherRoleBean and of messages, which go into Intents and the stored
 * role list, so it is Serializable.
 */
public class SchoolBean implements Serializable {

    private int id;
    private String name;
    private AddressBean address;
    private ImageBean logo;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public AddressBean getAddress() {
        return address;
    }

    public ImageBean getLogo() {
        return logo;
    }

    public void setLogo(ImageBean logo) {
        this.logo = logo;
    }
}
