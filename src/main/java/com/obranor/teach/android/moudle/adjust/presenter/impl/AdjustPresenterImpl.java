/*
 * Presenter for lesson rescheduling that builds request parameters, calls the adjust model, and
 * forwards each parsed result to the IAdjustView it was constructed with. Each parameter map
 * starts from OkgoUtils.initMap(context), then the method adds its own fields before handing the
 * map to the model.
 */
package com.obranor.teach.android.moudle.adjust.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.BusyTimeParamsBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.ScheduleListBean;
import com.obranor.teach.android.moudle.adjust.model.IAdjustModel;
import com.obranor.teach.android.moudle.adjust.presenter.IAdjustPresenter;
import com.obranor.teach.android.moudle.adjust.view.IAdjustView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

public class AdjustPresenterImpl implements IAdjustPresenter {

    private IAdjustView iAdjustView;
    private IAdjustModel iAdjustModel;

    public AdjustPresenterImpl(IAdjustView iView) {
        this.iAdjustView = iView;
        // The model is created here rather than passed in, so each presenter owns its own Model,
        // which has no fields.
        this.iAdjustModel = new IAdjustModel.Model();
    }

    @Override
    public void onGetBusyTimeList(Context context, Object tag, final boolean isShow, final Integer weekNum,
                                  final int position, String cacheKey, String date, BusyTimeParamsBean busyTimeParamsBean) {
        TreeMap<String, String> paramMap = OkgoUtils.initMap(context);
        paramMap.put("minStartTime", date);
        // Concatenating with "" turns each getter value into its string form, e.g. 12 becomes
        // "12".
        paramMap.put("lessonId", "" + busyTimeParamsBean.getLessonId());
        paramMap.put("teacherId", "" + busyTimeParamsBean.getTeacherId());
        paramMap.put("classroomId", "" + busyTimeParamsBean.getClassroomId());
        paramMap.put("classId", "" + busyTimeParamsBean.getClassId());

        iAdjustModel.getBusyTimeList("https://api.teach-service.example/api/lesson/busytime/list", tag, cacheKey, paramMap, new IAdjustModel.IAdjustBusyTimeCallBack() {
            @Override
            public void onBusyTimeListResult(ScheduleListBean scheduleListBean) {
                // isShow, weekNum and position are not sent to the server; they are captured by
                // the callback and echoed back unchanged with the schedule list.
                iAdjustView.onBusyTimeListResult(isShow, weekNum, position, scheduleListBean);
            }
        });
    }

    @Override
    public void saveAdjust(Context context, Object tag, String cacheKey, String teacherId, String
            lessonId, String classroomId, String startTime, String endTime) {
        TreeMap<String, String> paramMap = OkgoUtils.initMap(context);
        // Values are put as given; unlike the busy-time request, no string conversion is applied.
        paramMap.put("teacherId", teacherId);
        paramMap.put("classroomId", classroomId);
        paramMap.put("lessonId", lessonId);
        paramMap.put("startTime", startTime);
        paramMap.put("endTime", endTime);
        // The view receives the ResultBean only when the model got a non-empty response.
        iAdjustModel.saveAdjustRequest("https://api.teach-service.example/api/schedule/lesson", tag, cacheKey, paramMap, new IAdjustModel.IAdjustSaveCallBack() {
            @Override
            public void onSaveAdjust(ResultBean resultBean) {
                iAdjustView.onSaveAdjust(resultBean);
            }
        });
    }
}
