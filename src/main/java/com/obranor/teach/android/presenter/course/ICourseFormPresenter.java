/*
 * Declares the schedule queries behind the course form: the school timetable, busy times, and the
 * timetable of one student, teacher, classroom or class. Every method takes isRepeat, conflictTime
 * and position. CourseFormPresenterImpl does not send these values and hands them back to the view
 * with the result.
 */
package com.obranor.teach.android.presenter.course;

import android.content.Context;

import com.obranor.teach.android.bean.BusyTimeParamsBean;

public interface ICourseFormPresenter {
    void onGetScheduleList(Context context, Object tag, boolean isRepeat, Integer conflictTime, int position, String cacheKey, String startTime, String endTime);

    /**
     * In the implementation, busyTime is passed where the other methods pass the cache key.
     */
    void onGetBusyTimeList(Context context, Object tag, boolean isRepeat, Integer conflictTime, int position, String busyTime, String startTime, BusyTimeParamsBean busyTimeParamsBean);

    void onGetStudentScheduleList(Context context, Object tag, boolean isRepeat, Integer conflictTime, int position, String cacheKey, String startTime, String endTime, int studentId);

    void onGetTeacherScheduleList(Context context, Object tag, boolean isRepeat, Integer conflictTime, int position, String cacheKey, String startTime, String endTime, int teacherId);

    void onGetClassRoomScheduleList(Context context, Object tag, boolean isRepeat, Integer conflictTime, int position, String cacheKey, String startTime, String endTime, int classRoomId);

    void onGetClassScheduleList(Context context, Object tag, boolean isRepeat, Integer conflictTime, int position, String cacheKey, String startTime, String endTime, int classId);
}
