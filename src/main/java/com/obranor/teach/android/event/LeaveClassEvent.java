/*
 * Holds one classIds string, set by the constructor and exposed through a getter and setter; the
 * class is Serializable.
 */
package com.obranor.teach.android.event;

import java.io.Serializable;

public class LeaveClassEvent implements Serializable {

    private String classIds;

    public LeaveClassEvent(String classIds) {
        this.classIds = classIds;
    }

    public String getClassIds() {
        return classIds;
    }

    public void setClassIds(String classIds) {
        this.classIds = classIds;
    }
}
