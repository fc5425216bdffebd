/*
 * Declares the schedule actions a screen can ask for: saving by week, saving at a list of start
 * times, and fetching busy times; ScheduleCoursePresenterImpl returns their results through the
 * view.
 */
package com.obranor.teach.android.moudle.schedule.presenter;

import android.content.Context;

import com.obranor.teach.android.bean.BusyTimeParamsBean;

public interface IScheduleCoursePresenter {
    void saveScheduleByWeekRequest(Context context, Object tag, String cacheTag, final String teacherId, final String classroomId, final String classId, final String startTime, final String week);

    void saveScheduleByRandomRequest(Context context, Object tag, String cacheTag, final String teacherId, final String classroomId, final String classId, final String startTimes);

    void onGetBusyTimeList(Context context, Object tag, boolean isShow, Integer id, int position, String cacheTag, String startTime, BusyTimeParamsBean busyTimeParamsBean);
}
