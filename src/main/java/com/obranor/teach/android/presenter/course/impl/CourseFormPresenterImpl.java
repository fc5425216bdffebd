/*
 * Runs the timetable and busy-time queries for the course form and returns each result to the
 * view. Every method starts from OkgoUtils.initMap and sends the map to the model created in the
 * constructor with an anonymous ICourseFormCallBack. Only the callback method matching that
 * request forwards to the view. isRepeat, conflictTime and position are never put in the map. The
 * callbacks capture them and hand them back unchanged, with the ScheduleListBean, to the view
 * method for that query.
 */
package com.obranor.teach.android.presenter.course.impl;

import android.content.Context;

import com.obranor.teach.android.bean.BusyTimeParamsBean;
import com.obranor.teach.android.bean.ScheduleListBean;
import com.obranor.teach.android.model.course.ICourseFormModel;
import com.obranor.teach.android.presenter.course.ICourseFormPresenter;
import com.obranor.teach.android.utils.JudgeRole;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.view.course.ICourseFormView;

import java.util.TreeMap;

public class CourseFormPresenterImpl implements ICourseFormPresenter {
    private ICourseFormView iCourseFormView;
    private ICourseFormModel iCourseFormModel;

    public CourseFormPresenterImpl(ICourseFormView iClassFormView) {
        this.iCourseFormView = iClassFormView;
        iCourseFormModel = new ICourseFormModel.Model();
    }

    @Override
    public void onGetScheduleList(Context context, Object tag, boolean isRepeat, Integer conflictTime, int position, String cacheKey, String startTime, String endTime) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        // startTime is sent under anyTimeOfWeek, the key every timetable query in this class uses.
        treeMap.put("anyTimeOfWeek", startTime);

        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        String schoolId = "";
        // The school id is the part of the saved school info before the first comma, or "" when
        // nothing is saved.
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            schoolId = schoolInfo.split(",")[0];
        }
        treeMap.put("schoolId", schoolId);

        iCourseFormModel.getScheduleList("http://api.teach.example/api/schedule/table/school", tag, cacheKey, treeMap, new ICourseFormModel.ICourseFormCallBack() {
            @Override
            public void onScheduleResult(ScheduleListBean resultBean) {
                // This runs later, when the model delivers the result. The three captured values
                // are those of this call, not of any later call made while the request was
                // pending.
                iCourseFormView.onGetScheduleListResult(isRepeat, conflictTime, position, resultBean);
            }

            @Override
            public void onBusyTimeResult(ScheduleListBean resultBean) { }
        });
    }

    /**
     * busyTimeParamsBean must be non-null because its getters are called directly.
     */
    @Override
    public void onGetBusyTimeList(Context context, Object tag, boolean isRepeat, Integer conflictTime, int position, String busyTime, String startTime, BusyTimeParamsBean busyTimeParamsBean) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        // Here startTime is sent as minStartTime, not as anyTimeOfWeek.
        treeMap.put("minStartTime", startTime);
        // Each bean value is turned into text with + "", so a times-per-week of 2 is sent as "2".
        treeMap.put("timesPerWeek", busyTimeParamsBean.getTimesPerWeek() + "");
        treeMap.put("teacherId", busyTimeParamsBean.getTeacherId() + "");
        treeMap.put("classroomId", busyTimeParamsBean.getClassroomId() + "");
        treeMap.put("classId", busyTimeParamsBean.getClassId() + "");

        // This uses getBusyTimeList, so the view is notified only from onBusyTimeResult below.
        iCourseFormModel.getBusyTimeList("http://api.teach.example/api/schedule/busytime/list", tag, busyTime, treeMap, new ICourseFormModel.ICourseFormCallBack() {
            @Override
            public void onScheduleResult(ScheduleListBean resultBean) { }

            @Override
            public void onBusyTimeResult(ScheduleListBean resultBean) {
                iCourseFormView.onGetBusyTimeListResult(isRepeat, conflictTime, position, resultBean);
            }
        });
    }

    /**
     * 根据不同的角色，判断获取对应的数据
     */
    @Override
    public void onGetStudentScheduleList(Context context, Object tag, boolean isRepeat, Integer conflictTime, int position, String cacheKey, String startTime, String endTime, int studentId) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("anyTimeOfWeek", startTime);
        // studentId is an int, so + "" gives its decimal text; for example, 45 becomes "45".
        treeMap.put("studentId", studentId + "");

        // When JudgeRole.isTeacher() is true, the teacher id from JudgeRole is added, so the
        // student timetable query also carries teacherId. Otherwise only the student id is sent.
        if (JudgeRole.isTeacher()) {
            treeMap.put("teacherId", JudgeRole.getTeacherId());
        }

        // All five timetable queries use the same model method, getScheduleList; only the URL, the
        // id key and the view callback differ.
        iCourseFormModel.getScheduleList("http://api.teach.example/api/schedule/table/student", tag, cacheKey, treeMap, new ICourseFormModel.ICourseFormCallBack() {
            @Override
            public void onScheduleResult(ScheduleListBean resultBean) {
                iCourseFormView.onGetStudentScheduleResult(isRepeat, conflictTime, position, resultBean);
            }

            @Override
            public void onBusyTimeResult(ScheduleListBean resultBean) { }
        });
    }

    @Override
    public void onGetTeacherScheduleList(Context context, Object tag, boolean isRepeat, Integer conflictTime, int position, String cacheKey, String startTime, String endTime, int teacherId) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("anyTimeOfWeek", startTime);
        // Unlike the student query, teacherId here is the argument, not the id from JudgeRole.
        treeMap.put("teacherId", teacherId + "");

        iCourseFormModel.getScheduleList("http://api.teach.example/api/schedule/table/teacher", tag, cacheKey, treeMap, new ICourseFormModel.ICourseFormCallBack() {
            @Override
            public void onScheduleResult(ScheduleListBean resultBean) {
                iCourseFormView.onGetTeacherScheduleResult(isRepeat, conflictTime, position, resultBean);
            }

            @Override
            public void onBusyTimeResult(ScheduleListBean resultBean) { }
        });
    }

    @Override
    public void onGetClassRoomScheduleList(Context context, Object tag, boolean isRepeat, Integer conflictTime, int position, String cacheKey, String startTime, String endTime, int classRoomId) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("anyTimeOfWeek", startTime);
        // The key is classroomId, the same spelling the busy-time query uses.
        treeMap.put("classroomId", classRoomId + "");

        iCourseFormModel.getScheduleList("http://api.teach.example/api/schedule/table/classroom", tag, cacheKey, treeMap, new ICourseFormModel.ICourseFormCallBack() {
            @Override
            public void onScheduleResult(ScheduleListBean resultBean) {
                iCourseFormView.onGetClassRoomScheduleResult(isRepeat, conflictTime, position, resultBean);
            }

            @Override
            public void onBusyTimeResult(ScheduleListBean resultBean) { }
        });
    }

    @Override
    public void onGetClassScheduleList(Context context, Object tag, boolean isRepeat, Integer conflictTime, int position, String cacheKey, String startTime, String endTime, int classId) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("anyTimeOfWeek", startTime);
        // classId is sent as decimal text, and the result goes to onGetClassScheduleResult.
        treeMap.put("classId", classId + "");

        iCourseFormModel.getScheduleList("http://api.teach.example/api/schedule/table/class", tag, cacheKey, treeMap, new ICourseFormModel.ICourseFormCallBack() {
            @Override
            public void onScheduleResult(ScheduleListBean resultBean) {
                iCourseFormView.onGetClassScheduleResult(isRepeat, conflictTime, position, resultBean);
            }

            @Override
            public void onBusyTimeResult(ScheduleListBean resultBean) { }
        });
    }
}
