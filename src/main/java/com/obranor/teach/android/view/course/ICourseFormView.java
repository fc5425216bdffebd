/*
 * Declares six schedule-result hooks, for a class, a teacher, a classroom, busy times, a student
 * and a general schedule list, all with one shared signature. Each also receives a hasMore flag,
 * an Integer page number and an int total count ahead of the ScheduleListBean.
 */
package com.obranor.teach.android.view.course;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ScheduleListBean;

public interface ICourseFormView extends BaseView{
    /**
     * newPage is a boxed Integer, so unlike totalCount it can be null, and implementers should
     * check it before unboxing.
     */
    void onGetClassScheduleResult(boolean hasMore, Integer newPage, int totalCount, ScheduleListBean scheduleListBean);
    void onGetTeacherScheduleResult(boolean hasMore, Integer newPage, int totalCount, ScheduleListBean scheduleListBean);
    void onGetClassRoomScheduleResult(boolean hasMore, Integer newPage, int totalCount, ScheduleListBean scheduleListBean);
    void onGetBusyTimeListResult(boolean hasMore, Integer newPage, int totalCount, ScheduleListBean scheduleListBean);
    void onGetStudentScheduleResult(boolean hasMore, Integer newPage, int totalCount, ScheduleListBean scheduleListBean);
    void onGetScheduleListResult(boolean hasMore, Integer newPage, int totalCount, ScheduleListBean scheduleListBean);
}
