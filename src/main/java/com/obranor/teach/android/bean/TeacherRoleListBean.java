package com.obranor.teach.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to the role list request. It is stored as a whole by SharedPreferenceUtil, so it is
 * Serializable.
 */
public class TeacherRoleListBean implements Serializable {

    private int resultCode;
    private List<TeacherRoleBean> data;

    public int getResultCode() {
        return resultCode;
    }

    public List<TeacherRoleBean> getData() {
        return data;
    }

    public void setData(List<TeacherRoleBean> data) {
        this.data = data;
    }
}
