/*
 * Serializable wrapper around one TreeMap from Integer keys to Boolean values, kept in ascending
 * key order.
 */
package com.obranor.teach.android.bean;

import java.io.Serializable;
import java.util.TreeMap;

public class LocalUserIdBean implements Serializable {
    private TreeMap<Integer,Boolean> userPopMap;

    /**
     * Returns the live map; get on an absent key returns null.
     */
    public TreeMap<Integer, Boolean> getUserPopMap() {
        return userPopMap;
    }

    public void setUserPopMap(TreeMap<Integer, Boolean> userPopMap) {
        this.userPopMap = userPopMap;
    }

    public LocalUserIdBean(TreeMap<Integer, Boolean> userPopMap) {
        this.userPopMap = userPopMap;
    }

}
