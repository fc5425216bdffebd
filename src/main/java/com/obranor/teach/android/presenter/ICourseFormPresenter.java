/*
 * Declares six schedule queries that share one parameter prefix: Context, obj, isLoadMore, a boxed
 * Integer pageIndex, an int pageSize and schoolId. They differ only in the filters that follow.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

import com.obranor.teach.android.model.bean.BusyTimeParamsBean;

public interface ICourseFormPresenter {
    void onGetScheduleList(Context mContext, Object obj, boolean isLoadMore, Integer pageIndex, int pageSize, String schoolId, String teacherId, String lessonId);

    /**
     * The busy-time query takes its remaining filters bundled in a BusyTimeParamsBean.
     */
    void onGetBusyTimeList(Context mContext, Object obj, boolean isLoadMore, Integer pageIndex, int pageSize, String schoolId, String lessonId, BusyTimeParamsBean params);

    /**
     * The teacher query filters by a date String plus an int day, while the class, student and
     * classroom queries below take an int week instead.
     */
    void onGetTeacherScheduleList(Context mContext, Object obj, boolean isLoadMore, Integer pageIndex, int pageSize, String schoolId, String teacherId, String date, int day);

    void onGetClassScheduleList(Context mContext, Object obj, boolean isLoadMore, Integer pageIndex, int pageSize, String schoolId, String classId, String lessonId, int week);

    void onGetStudentScheduleList(Context mContext, Object obj, boolean isLoadMore, Integer pageIndex, int pageSize, String schoolId, String studentId, String classId, int week);

    void onGetClassRoomScheduleList(Context mContext, Object obj, boolean isLoadMore, Integer pageIndex, int pageSize, String schoolId, String classId, String roomId, int week);
}
