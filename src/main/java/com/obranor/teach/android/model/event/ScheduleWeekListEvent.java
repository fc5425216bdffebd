/*
 * Serializable pair of a ScheduleListBean.DataBean reference and an int currentWeek. Both are set
 * by the constructor, and each can be replaced by its own setter.
 */
package com.obranor.teach.android.model.event;

import com.obranor.teach.android.model.bean.ScheduleListBean;

import java.io.Serializable;

public class ScheduleWeekListEvent implements Serializable {
    /**
     * Stored by reference with no copy or null check, so the getter returns the same object the
     * caller supplied.
     */
    private ScheduleListBean.DataBean scheduleWeekBean;
    private int currentWeek;

    public ScheduleWeekListEvent(ScheduleListBean.DataBean scheduleWeekBean, int currentWeek) {
        this.scheduleWeekBean = scheduleWeekBean;
        this.currentWeek = currentWeek;
    }

    public ScheduleListBean.DataBean getScheduleWeekBean() {
        return scheduleWeekBean;
    }

    public void setScheduleWeekBean(ScheduleListBean.DataBean scheduleWeekBean) {
        this.scheduleWeekBean = scheduleWeekBean;
    }

    public int getCurrentWeek() {
        return currentWeek;
    }

    public void setCurrentWeek(int currentWeek) {
        this.currentWeek = currentWeek;
    }
}
