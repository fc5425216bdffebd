package com.obranor.teach.android.moudle.adjust.presenter;

import android.content.Context;

import com.obranor.teach.android.bean.BusyTimeParamsBean;

/**
 * Presenter for lesson adjustment: loads busy times and saves the chosen teacher, classroom,
 * lesson and time.
 */
public interface IAdjustPresenter {

    /**
     * 下载忙时列表
     *
     * @param context
     * @param tag
     * @param isShow
     * @param weekNum
     * @param position
     * @param cacheKey
     * @param date
     */
    void onGetBusyTimeList(Context context, Object tag, boolean isShow, Integer weekNum,
                           int position, String cacheKey, String date, BusyTimeParamsBean busyTimeParamsBean);

    /**
     * 保存调课
     *  @param tag
     * @param cacheKey
     * @param teacherId
     * @param classroomId
     * @param startTime
     * @param endTime
     */
    void saveAdjust(Context context, Object tag, String cacheKey, String teacherId, String lessonId,
                    String classroomId, String startTime, String endTime);
}
