/*
 * Builds request parameters for the three schedule actions and passes each reply on to the view.
 * Every method starts from the map returned by OkgoUtils.initMap and adds its own fields. It then
 * hands the map and a fixed endpoint to the model, and an anonymous callback relays the parsed
 * bean to IScheduleCourseView. The view and the model are set once in the constructor and shared
 * by all calls.
 */
package com.obranor.teach.android.moudle.schedule.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.BusyTimeParamsBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.ScheduleListBean;
import com.obranor.teach.android.moudle.schedule.model.IScheduleCourseModel;
import com.obranor.teach.android.moudle.schedule.presenter.IScheduleCoursePresenter;
import com.obranor.teach.android.moudle.schedule.view.IScheduleCourseView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

public class ScheduleCoursePresenterImpl implements IScheduleCoursePresenter {
    /**
     * Receives every result; callbacks call it without a null check, so it must not be null.
     */
    private IScheduleCourseView iScheduleCourseView;
    private IScheduleCourseModel iScheduleCourseModel;

    public ScheduleCoursePresenterImpl(IScheduleCourseView iScheduleCourseView) {
        this.iScheduleCourseView = iScheduleCourseView;
        // Created here, not injected, so every presenter uses the network-backed Model.
        this.iScheduleCourseModel = new IScheduleCourseModel.Model();
    }

    @Override
    public void saveScheduleByWeekRequest(final Context context, Object tag, String cacheTag, final String teacherId, final String classroomId, final String classId, final String startTime, final String week) {

        // put replaces any entry initMap already stored under the same key, so these request
        // fields take precedence.
        TreeMap<String, String> paramMap = OkgoUtils.initMap(context);
        paramMap.put("teacherId", teacherId);
        paramMap.put("classroomId", classroomId);
        paramMap.put("classId", classId);
        paramMap.put("startTime", startTime);
        paramMap.put("week", week);
        iScheduleCourseModel.onSaveScheduleByWeek("https://api.school-app.example/api/schedule/add", tag, cacheTag, paramMap, new IScheduleCourseModel.IScheduleCallBack() {
            @Override
            public void onSaveByWeekResult(ResultBean scheduleCourseByWeekBean) {
                iScheduleCourseView.onSaveByWeekResult(scheduleCourseByWeekBean);
            }

            // Left empty because the by-week model method reports only through onSaveByWeekResult.
            @Override
            public void onSaveByRandomResult(ResultBean scheduleCourseByRandomBean) {

            }
        });
    }

    @Override
    public void saveScheduleByRandomRequest(final Context context, Object tag, String cacheTag, final String teacherId, final String classroomId, final String classId, final String startTimes) {
        TreeMap<String, String> paramMap = OkgoUtils.initMap(context);
        paramMap.put("teacherId", teacherId);
        paramMap.put("classroomId", classroomId);
        paramMap.put("classId", classId);
        paramMap.put("startTimes", startTimes);
        iScheduleCourseModel.onSaveScheduleByRandom("https://api.school-app.example/api/schedule/arbitrarily", tag, cacheTag, paramMap, new IScheduleCourseModel.IScheduleCallBack() {
            // Left empty because the random save in Model reports only through
            // onSaveByRandomResult.
            @Override
            public void onSaveByWeekResult(ResultBean scheduleCourseByWeekBean) {

            }

            @Override
            public void onSaveByRandomResult(ResultBean scheduleCourseByRandomBean) {
                iScheduleCourseView.onSaveByRandomResult(scheduleCourseByRandomBean);
            }
        });
    }

    @Override
    public void onGetBusyTimeList(Context context, Object tag, final boolean isShow, final Integer position1, final int position2, String cacheTag, String startTime, BusyTimeParamsBean busyTimeParamsBean) {
        TreeMap<String, String> paramMap = OkgoUtils.initMap(context);
        // startTime is sent as minStartTime and the bean's default weekly count as timesPerWeek;
        // appending an empty string turns each bean value into text, so 3 becomes "3".
        paramMap.put("minStartTime", startTime);
        paramMap.put("timesPerWeek", busyTimeParamsBean.getDefaultPerWeek() + "");
        paramMap.put("teacherId", busyTimeParamsBean.getTeacherId() + "");
        paramMap.put("classroomId", busyTimeParamsBean.getClassroomId() + "");
        paramMap.put("classId", busyTimeParamsBean.getClassId() + "");
        iScheduleCourseModel.getBusyTimeList("https://api.school-app.example/api/schedule/busytime/list", tag, cacheTag, paramMap, new IScheduleCourseModel.IScheduleBusyTimeCallBack() {

            @Override
            public void onBusyTimeResult(ScheduleListBean scheduleListBean) {
                iScheduleCourseView.onGetBusyTimeListResult(isShow, position1, position2, scheduleListBean);
            }
        });
    }
}
