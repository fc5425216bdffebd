/*
 * Declares and implements the network side of scheduling. Each method sends its parameter map
 * through OkgoUtils.downloadJson, parses the JSON reply with the shared Gson instance and hands
 * the bean to a callback. Both save requests share one callback type, which has a method for each
 * kind of save, while busy-time lookups have their own callback type. A reply that is null or
 * empty reaches no callback at all, so callers get no signal for it.
 */
package com.obranor.teach.android.moudle.schedule.model;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.ScheduleListBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IScheduleCourseModel {
    void onSaveScheduleByWeek(String url, Object tag, String cacheTag, Map<String, String> paramMap, IScheduleCallBack callBack);

    void onSaveScheduleByRandom(String url, Object tag, String cacheTag, Map<String, String> paramMap, IScheduleCallBack callBack);

    void getBusyTimeList(String url, Object tag, String cacheTag, Map<String, String> paramMap, IScheduleBusyTimeCallBack callBack);

    /**
     * Each save method of Model calls only its matching method here, so an implementer used for
     * one kind of save may leave the other empty.
     */
    interface IScheduleCallBack {
        void onSaveByWeekResult(ResultBean scheduleCourseByWeekBean);

        void onSaveByRandomResult(ResultBean scheduleCourseByRandomBean);
    }

    interface IScheduleBusyTimeCallBack {
        void onBusyTimeResult(ScheduleListBean scheduleListBean);
    }

    /**
     * Holds no state; each call stands alone, and results come back through the callback passed
     * in, not through a return value.
     */
    class Model implements IScheduleCourseModel {

        @Override
        public void onSaveScheduleByWeek(String url, Object tag, String cacheTag, Map<String, String> paramMap, final IScheduleCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheTag, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String jsonData) {
                    // Null or empty replies stop here, so onSaveByWeekResult is not called for
                    // them.
                    if (jsonData != null && !"".equals(jsonData)) {
                        ResultBean scheduleCourseByWeekBean = GsonUtil.getGsonInstance().fromJson(jsonData, ResultBean.class);
                        callBack.onSaveByWeekResult(scheduleCourseByWeekBean);
                    }
                }
            });
        }

        @Override
        public void onSaveScheduleByRandom(String url, Object tag, String cacheTag, Map<String, String> paramMap, final IScheduleCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheTag, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String jsonData) {
                    if (jsonData != null && !"".equals(jsonData)) {
                        ResultBean scheduleCourseByRandomBean = GsonUtil.getGsonInstance().fromJson(jsonData, ResultBean.class);
                        callBack.onSaveByRandomResult(scheduleCourseByRandomBean);
                    }
                }
            });
        }

        @Override
        public void getBusyTimeList(String url, Object tag, String cacheTag, Map<String, String> paramMap, final IScheduleBusyTimeCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheTag, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String jsonData) {
                    if (jsonData != null && !"".equals(jsonData)) {
                        // The busy-time reply is parsed as ScheduleListBean, not as ResultBean
                        // like the two saves.
                        ScheduleListBean scheduleListBean = GsonUtil.getGsonInstance().fromJson(jsonData, ScheduleListBean.class);
                        callBack.onBusyTimeResult(scheduleListBean);
                    }
                }
            });
        }
    }
}
