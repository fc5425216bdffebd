/*
 * Receives schedule results from the presenter; the busy-time result also carries back the isShow
 * flag and the two position values the presenter was given.
 */
package com.obranor.teach.android.moudle.schedule.view;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.ScheduleListBean;

public interface IScheduleCourseView {
    void onSaveByWeekResult(ResultBean scheduleCourseByWeekBean);

    void onSaveByRandomResult(ResultBean scheduleCourseByRandomBean);

    void onGetBusyTimeListResult(boolean isShow, Integer id, int position, ScheduleListBean scheduleListBean);
}
