package com.obranor.teach.android.bean;

import java.io.Serializable;

/**
 * The time range (epoch milliseconds) and school of one timetable page. It is held in
 * CourseZoneBean, which is Serializable.
 */
public class ScheduleParamsBean implements Serializable {

    private long startTime;
    private long endTime;
    private String schoolId;

    public ScheduleParamsBean(long startTime, long endTime, String schoolId) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.schoolId = schoolId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getSchoolId() {
        return schoolId;
    }
}
