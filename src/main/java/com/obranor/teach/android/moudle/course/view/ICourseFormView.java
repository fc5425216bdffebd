/*
 * Callbacks for schedule lists fetched for the course form, one per source: general, teacher,
 * class, classroom and student. Each delivers the week flag, obtain mode and popup type together
 * with the ScheduleListBean.
 */
package com.obranor.teach.android.moudle.course.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ScheduleListBean;

public interface ICourseFormView extends BaseView {
    void onGetScheduleListResult(boolean isWeek, Integer obtainMode, int popupType, ScheduleListBean listBean);
    void onGetTeacherScheduleResult(boolean isWeek, Integer obtainMode, int popupType, ScheduleListBean listBean);
    void onGetClassScheduleResult(boolean isWeek, Integer obtainMode, int popupType, ScheduleListBean listBean);
    void onGetClassRoomScheduleResult(boolean isWeek, Integer obtainMode, int popupType, ScheduleListBean listBean);
    void onGetStudentScheduleResult(boolean isWeek, Integer obtainMode, int popupType, ScheduleListBean listBean);
}
