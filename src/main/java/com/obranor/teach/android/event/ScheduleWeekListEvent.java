/*
 * Pairs one ScheduleListBean.DataBean with an integer current week, both set together by the
 * constructor and each exposed through a getter and setter.
 */
package com.obranor.teach.android.event;

import com.obranor.teach.android.bean.ScheduleListBean;

import java.io.Serializable;

public class ScheduleWeekListEvent implements Serializable {
    private ScheduleListBean.DataBean scheduleWeekBean;
    /**
     * Kept apart from the bean, so calling one setter leaves the other value unchanged; set both
     * when the week changes.
     */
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
