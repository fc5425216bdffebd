package com.obranor.teach.android.bean;

import java.io.Serializable;

/**
 * A user's profile. It is part of the stored login data, of TeacherBean and of messages, so it is
 * Serializable.
 */
public class UserProfileBean implements Serializable {

    private int id;
    private String name;
    private String phone;
    private String email;
    /**
     * 1 male, 2 female, 0 not set.
     */
    private int gender;
    /**
     * 1 to 5, the position in the degree list plus one; 0 not set.
     */
    private int degree;
    /**
     * Callers pass it through URLDecoder before showing it.
     */
    private String graduationSchool;
    private String identityCard;
    private boolean realName;
    private AvatarBean avatar;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getGender() {
        return gender;
    }

    public int getDegree() {
        return degree;
    }

    public String getGraduationSchool() {
        return graduationSchool;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public boolean isRealName() {
        return realName;
    }

    public AvatarBean getAvatar() {
        return avatar;
    }

    public void setAvatar(AvatarBean avatar) {
        this.avatar = avatar;
    }
}
