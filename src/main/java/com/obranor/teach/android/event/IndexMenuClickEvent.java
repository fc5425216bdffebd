/*
 * Holds one integer schedule type, set by the constructor and exposed through a getter and setter.
 */
package com.obranor.teach.android.event;

public class IndexMenuClickEvent {
    private int scheduleType;

    public IndexMenuClickEvent(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }
}
