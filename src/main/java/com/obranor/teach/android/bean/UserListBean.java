/*
 * Serializable holder for one HashMap from String keys to String values.
 */
package com.obranor.teach.android.bean;

import java.io.Serializable;
import java.util.HashMap;

public class UserListBean implements Serializable {

    /**
     * Unlike the TreeMap in LocalUserIdBean, a HashMap gives no iteration order, and it allows a
     * null key and null values.
     */
    private HashMap<String, String> popUserList;

    public HashMap<String, String> getPopUserList() {
        return popUserList;
    }

    public void setPopUserList(HashMap<String, String> popUserList) {
        this.popUserList = popUserList;
    }

    public UserListBean(HashMap<String, String> popUserList) {
        this.popUserList = popUserList;
    }
}
