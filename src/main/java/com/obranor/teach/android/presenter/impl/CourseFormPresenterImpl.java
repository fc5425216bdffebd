/*
 * Requests weekly timetables, either for the whole school or for one student, teacher, classroom
 * or class, plus a busy-time list. Every method builds a map from OkgoUtils.initMap and sends it
 * to its endpoint through the ICourseFormModel made in the constructor. The resulting
 * ScheduleListBean goes to a matching view method. The isShow, weekNum and position arguments are
 * never sent; each callback hands them back to the view unchanged. Timetable requests implement
 * only onScheduleResult, while the busy-time request implements only onBusyTimeResult.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.ICourseFormModel;
import com.obranor.teach.android.model.bean.BusyTimeParamsBean;
import com.obranor.teach.android.model.bean.ScheduleListBean;
import com.obranor.teach.android.presenter.ICourseFormPresenter;
import com.obranor.teach.android.utils.JudgeRole;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.view.ICourseFormView;

import java.util.TreeMap;

public class CourseFormPresenterImpl implements ICourseFormPresenter {
    private ICourseFormView iCourseFormView;
    private ICourseFormModel iCourseFormModel;
    public CourseFormPresenterImpl(ICourseFormView iClassFormView){
        this.iCourseFormView=iClassFormView;
        iCourseFormModel=new ICourseFormModel.Model();
    }

    /**
     * The week is picked by startTime, sent as anyTimeOfWeek, and the school comes from the stored
     * school info.
     */
    @Override
    public void onGetScheduleList( Context context, Object tag, boolean isShow, Integer weekNum, int position, String cacheKey, String startTime, String endTime) {
        TreeMap treeMap=OkgoUtils.initMap(context);
        treeMap.put("anyTimeOfWeek",startTime);
        String schoolInfo= SharedPreferenceUtil.getSchoolInfo();
        String schoolId="";
        // schoolId is the text before the first comma of the school info, so "12,x" gives "12".
        // Null or empty info sends an empty value.
        if (schoolInfo!=null&&!"".equals(schoolInfo)){
            schoolId=schoolInfo.split(",")[0];
        }
        treeMap.put("schoolId",schoolId);
        iCourseFormModel.getScheduleList("http://api.school.example/api/schedule/table/school", tag, cacheKey,treeMap, new ICourseFormModel.ICourseFormCallBack() {
            @Override
            public void onScheduleResult(ScheduleListBean resultBean) {
                // isShow, weekNum and position are the values captured at call time, so each
                // result carries the arguments of the request that produced it.
                iCourseFormView.onGetScheduleListResult(isShow,weekNum,position,resultBean);
            }

            @Override
            public void onBusyTimeResult(ScheduleListBean resultBean) {

            }
        });
    }

    @Override
    public void onGetBusyTimeList(Context context, Object tag,boolean isShow,Integer weekNum,int position,String cacheKey, String startTime, BusyTimeParamsBean busyTimeParamsBean) {
        TreeMap paramMap=OkgoUtils.initMap(context);
        paramMap.put("minStartTime",startTime);
        paramMap.put("timesPerWeek",busyTimeParamsBean.getTimesPerWeek()+"");
        paramMap.put("teacherId",busyTimeParamsBean.getTeacherId()+"");
        paramMap.put("classroomId", busyTimeParamsBean.getClassroomId()+"");
        paramMap.put("classId", busyTimeParamsBean.getClassId()+"");
        iCourseFormModel.getBusyTimeList("http://api.school.example/api/schedule/busytime/list", tag, cacheKey,paramMap, new ICourseFormModel.ICourseFormCallBack() {
            @Override
            public void onScheduleResult(ScheduleListBean resultBean) {

            }

            @Override
            public void onBusyTimeResult(ScheduleListBean resultBean) {
                iCourseFormView.onGetBusyTimeListResult(isShow,weekNum,position,resultBean);
            }
        });
    }

    @Override
    public void onGetStudentScheduleList(Context context, Object tag, boolean isShow, Integer weekNum, int position, String cacheKey, String startTime, String endTime, int studentId) {
        TreeMap paramMap=OkgoUtils.initMap(context);
        paramMap.put("anyTimeOfWeek",startTime);
        paramMap.put("studentId",studentId+"");
        // teacherId is added only when JudgeRole.isTeacher() is true, and it comes from JudgeRole
        // rather than from a parameter.
        if (JudgeRole.isTeacher()){
            paramMap.put("teacherId",JudgeRole.getTeacherId());
        }
        // Uses the same model method and callback shape as the school timetable; only the URL and
        // the parameters differ.
        iCourseFormModel.getScheduleList("http://api.school.example/api/schedule/table/student", tag, cacheKey,paramMap, new ICourseFormModel.ICourseFormCallBack() {
            @Override
            public void onScheduleResult(ScheduleListBean resultBean) {
                    iCourseFormView.onGetStudentScheduleResult(isShow,weekNum,position,resultBean);
            }

            @Override
            public void onBusyTimeResult(ScheduleListBean resultBean) {

            }
        });
    }

    @Override
    public void onGetTeacherScheduleList(Context context, Object tag, boolean isShow, Integer weekNum, int position, String cacheKey, String startTime, String endTime, int teacherId) {
        TreeMap paramMap=OkgoUtils.initMap(context);
        paramMap.put("anyTimeOfWeek",startTime);
        paramMap.put("teacherId",teacherId+"");
        iCourseFormModel.getScheduleList("http://api.school.example/api/schedule/table/teacher", tag, cacheKey,paramMap, new ICourseFormModel.ICourseFormCallBack() {
            @Override
            public void onScheduleResult(ScheduleListBean resultBean) {
                iCourseFormView.onGetTeacherScheduleResult(isShow,weekNum,position,resultBean);
            }

            @Override
            public void onBusyTimeResult(ScheduleListBean resultBean) {

            }
        });
    }

    @Override
    public void onGetClassRoomScheduleList(Context context, Object tag, boolean isShow, Integer weekNum, int position, String cacheKey, String startTime, String endTime, int classroomId) {
        TreeMap paramMap=OkgoUtils.initMap(context);
        paramMap.put("anyTimeOfWeek",startTime);
        paramMap.put("classroomId",classroomId+"");
        iCourseFormModel.getScheduleList("http://api.school.example/api/schedule/table/classroom", tag, cacheKey,paramMap, new ICourseFormModel.ICourseFormCallBack() {
            @Override
            public void onScheduleResult(ScheduleListBean resultBean) {
                iCourseFormView.onGetClassRoomScheduleResult(isShow,weekNum,position,resultBean);
            }

            @Override
            public void onBusyTimeResult(ScheduleListBean resultBean) {

            }
        });
    }

    @Override
    public void onGetClassScheduleList(Context context, Object tag, boolean isShow, Integer weekNum, int position, String cacheKey, String startTime, String endTime, int classId) {
        TreeMap paramMap=OkgoUtils.initMap(context);
        paramMap.put("anyTimeOfWeek",startTime);
        paramMap.put("classId",classId+"");
        iCourseFormModel.getScheduleList("http://api.school.example/api/schedule/table/class", tag, cacheKey,paramMap, new ICourseFormModel.ICourseFormCallBack() {
            @Override
            public void onScheduleResult(ScheduleListBean resultBean) {
                iCourseFormView.onGetClassScheduleResult(isShow,weekNum,position,resultBean);
            }

            @Override
            public void onBusyTimeResult(ScheduleListBean resultBean) {

            }
        });
    }
}
