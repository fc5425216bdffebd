/*
 * Declares five week-schedule requests: for the whole school, a student, a teacher, a classroom
 * and a class.
 */
package com.obranor.teach.android.moudle.course.presenter;

import android.content.Context;

public interface ICourseFormPresenter {
    /**
     * In the implementation, isShow, pos and dayNum are handed back with the result. The trailing
     * int in the other four methods is the id of the chosen student, teacher, classroom or class.
     */
    void onGetScheduleList(Context context, Object tag, boolean isShow, Integer pos, int dayNum, String cacheKey, String startTime, String endTime);

    void onGetStudentScheduleList(Context context, Object tag, boolean isShow, Integer pos, int dayNum, String cacheKey, String startTime, String endTime, int student);

    void onGetTeacherScheduleList(Context context, Object tag, boolean isShow, Integer pos, int dayNum, String cacheKey, String startTime, String endTime, int student);

    void onGetClassRoomScheduleList(Context context, Object tag, boolean isShow, Integer pos, int dayNum, String cacheKey, String startTime, String endTime, int student);

    void onGetClassScheduleList(Context context, Object tag, boolean isShow, Integer pos, int dayNum, String cacheKey, String startTime, String endTime, int student);
}
