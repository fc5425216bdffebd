/*
 * Requests week schedule tables for five subjects (the whole school, a student, a teacher, a
 * classroom or a class) and routes each result to its own view callback. Every method seeds a map
 * from OkgoUtils.initMap and puts startTime under anyTimeOfWeek. It then adds the id that selects
 * the subject and calls the same model method with that subject's endpoint and the caller's
 * cacheKey. isShow, pos and dayNum are not sent; the callback captures them and passes them back
 * to the view with the result.
 */
package com.obranor.teach.android.moudle.course.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ScheduleListBean;
import com.obranor.teach.android.moudle.course.model.ICourseFormModel;
import com.obranor.teach.android.moudle.course.presenter.ICourseFormPresenter;
import com.obranor.teach.android.moudle.course.view.ICourseFormView;
import com.obranor.teach.android.utils.JudgeRole;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;

import java.util.TreeMap;

public class CourseFormPresenterImpl implements ICourseFormPresenter {
    /**
     * The view receives all five kinds of schedule result.
     */
    private ICourseFormView iCourseFormView;
    private ICourseFormModel iCourseFormModel;

    public CourseFormPresenterImpl(ICourseFormView iClassFormView) {
        this.iCourseFormView = iClassFormView;
        // The model is created once per presenter and used by every request it makes.
        iCourseFormModel = new ICourseFormModel.Model();
    }

    @Override
    public void onGetScheduleList(Context context, Object tag, final boolean isShow, final Integer pos, final int dayNum, String cacheKey, String startTime, String endTime) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        // startTime is sent under the anyTimeOfWeek key; the other four schedule methods do the
        // same.
        treeMap.put("anyTimeOfWeek", startTime);
        // The school id comes from saved preferences, not from the arguments: "12,North" sends
        // "12". When nothing is saved, schoolId is sent as the empty string.
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        String schoolId = "";
        // school info is stored as "id,..."
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            schoolId = schoolInfo.split(",")[0];
        }
        treeMap.put("schoolId", schoolId);
        iCourseFormModel.getScheduleList("http://api.school-app.example/api/schedule/table/school", tag, cacheKey, treeMap,
                new ICourseFormModel.ICourseFormCallBack() {
            @Override
            public void onScheduleResult(ScheduleListBean courseFormListBean) {
                iCourseFormView.onGetScheduleListResult(isShow, pos, dayNum, courseFormListBean);
            }

            // Left empty: this presenter passes no busy-time result to the view.
            @Override
            public void onBusyTimeResult(ScheduleListBean busyTimeListBean) {

            }
        });
    }

    @Override
    public void onGetStudentScheduleList(Context context, Object tag, final boolean isShow, final Integer pos, final int dayNum, String cacheKey, String startTime, String endTime, int student) {
        TreeMap paramMap = OkgoUtils.initMap(context);
        paramMap.put("anyTimeOfWeek", startTime);
        // The student id becomes text by appending an empty string, so 7 becomes "7".
        paramMap.put("studentId", student + "");
        // When JudgeRole reports a teacher, the id from JudgeRole.getTeacherId is added as well.
        // Otherwise only studentId selects the table.
        if (JudgeRole.isTeacher()){
            paramMap.put("teacherId", JudgeRole.getTeacherId());
        }
        iCourseFormModel.getScheduleList("http://api.school-app.example/api/schedule/table/student", tag, cacheKey, paramMap,
                new ICourseFormModel.ICourseFormCallBack() {
            @Override
            public void onScheduleResult(ScheduleListBean courseFormListBean) {
                iCourseFormView.onGetStudentScheduleResult(isShow, pos, dayNum, courseFormListBean);
            }

            @Override
            public void onBusyTimeResult(ScheduleListBean busyTimeListBean) {

            }
        });
    }

    @Override
    public void onGetTeacherScheduleList(Context context, Object tag, final boolean isShow, final Integer pos, final int dayNum, String cacheKey, String startTime, String endTime, int teacher) {
        TreeMap paramMap = OkgoUtils.initMap(context);
        paramMap.put("anyTimeOfWeek", startTime);
        paramMap.put("teacherId", teacher + "");
        iCourseFormModel.getScheduleList("http://api.school-app.example/api/schedule/table/teacher", tag, cacheKey, paramMap,
                new ICourseFormModel.ICourseFormCallBack() {
            @Override
            public void onScheduleResult(ScheduleListBean courseFormListBean) {
                iCourseFormView.onGetTeacherScheduleResult(isShow, pos, dayNum, courseFormListBean);
            }

            @Override
            public void onBusyTimeResult(ScheduleListBean busyTimeListBean) {

            }
        });
    }

    @Override
    public void onGetClassRoomScheduleList(Context context, Object tag, final boolean isShow, final Integer pos, final int dayNum, String cacheKey, String startTime, String endTime, int classroom) {
        TreeMap paramMap = OkgoUtils.initMap(context);
        paramMap.put("anyTimeOfWeek", startTime);
        paramMap.put("classroomId", classroom + "");
        iCourseFormModel.getScheduleList("http://api.school-app.example/api/schedule/table/classroom", tag, cacheKey, paramMap,
                new ICourseFormModel.ICourseFormCallBack() {
            @Override
            public void onScheduleResult(ScheduleListBean courseFormListBean) {
                iCourseFormView.onGetClassRoomScheduleResult(isShow, pos, dayNum, courseFormListBean);
            }

            @Override
            public void onBusyTimeResult(ScheduleListBean busyTimeListBean) {

            }
        });
    }

    @Override
    public void onGetClassScheduleList(Context context, Object tag, final boolean isShow, final Integer pos, final int dayNum, String cacheKey, String startTime, String endTime, int aClass) {
        TreeMap paramMap = OkgoUtils.initMap(context);
        paramMap.put("anyTimeOfWeek", startTime);
        paramMap.put("classId", aClass + "");
        iCourseFormModel.getScheduleList("http://api.school-app.example/api/schedule/table/class", tag, cacheKey, paramMap,
                new ICourseFormModel.ICourseFormCallBack() {
            @Override
            public void onScheduleResult(ScheduleListBean courseFormListBean) {
                iCourseFormView.onGetClassScheduleResult(isShow, pos, dayNum, courseFormListBean);
            }

            @Override
            public void onBusyTimeResult(ScheduleListBean busyTimeListBean) {

            }
        });
    }


}
