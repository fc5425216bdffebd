package com.obranor.teach.android.bean;

/**
 * One weekly lesson start, sent to the server as an item of the JSON "week" list. dayOfWeek runs
 * from 0 (Sunday) to 6 (Saturday); hour and minute give the start time of day.
 */
public class ScheduleDayOfWeekBean {

    private int dayOfWeek;
    private int minute;
    private int hour;

    public ScheduleDayOfWeekBean(int dayOfWeek, int minute, int hour) {
        this.dayOfWeek = dayOfWeek;
        this.minute = minute;
        this.hour = hour;
    }
}
