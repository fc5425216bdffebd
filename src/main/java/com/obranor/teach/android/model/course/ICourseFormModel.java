/*
 * Fetches two kinds of schedule data, the schedule list and the busy-time list, and decodes both
 * replies into the same ScheduleListBean type with the shared Gson instance. The two requests are
 * independent and report through separate methods on one ICourseFormCallBack. A single listener
 * can therefore receive both, telling them apart only by which method fires.
 */
package com.obranor.teach.android.model.course;

import com.obranor.teach.android.bean.ScheduleListBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface ICourseFormModel {
    /**
     * Implementers must handle both methods, since either request may report to the same object.
     */
    interface ICourseFormCallBack {
        void onScheduleResult(ScheduleListBean scheduleListBean);
        void onBusyTimeResult(ScheduleListBean scheduleListBean);
    }

    void getScheduleList(String url, Object tag, String cacheKey, Map<String, String> params, final ICourseFormCallBack callBack);
    void getBusyTimeList(String url, Object tag, String cacheKey, Map<String, String> params, final ICourseFormCallBack callBack);

    class Model implements ICourseFormModel {
        @Override
        public void getScheduleList(String url, Object tag, String cacheKey, Map<String, String> params, final ICourseFormCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // A null or empty reply is dropped without calling back, so the caller gets no
                    // onScheduleResult for it.
                    if (json != null && !"".equals(json)) {
                        ScheduleListBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ScheduleListBean.class);
                        callBack.onScheduleResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void getBusyTimeList(String url, Object tag, String cacheKey, Map<String, String> params, final ICourseFormCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // This guard matches getScheduleList and only the callback method differs,
                    // which is how the caller tells busy times from the schedule.
                    if(json!=null&&!"".equals(json)){
                        ScheduleListBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ScheduleListBean.class);
                        callBack.onBusyTimeResult(resultBean);
                    }
                }
            });
        }
    }
}
