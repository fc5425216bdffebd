/*
 * Fetches schedule data over HTTP. Each Model method passes its URL, tag, cache key and parameters
 * to OkgoUtils.downloadJson, parses the JSON reply into a ScheduleListBean through the shared
 * GsonUtil instance, and reports it on its own method of ICourseFormCallBack. Both requests parse
 * the same bean type, so the callback method that fires is the only thing that tells a schedule
 * result from a busy-time result.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.ScheduleListBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface ICourseFormModel {
    void getScheduleList(String url, Object tag, String cacheKey, Map<String,String> params, ICourseFormCallBack callBack);
    void getBusyTimeList(String url, Object tag, String cacheKey, Map<String,String> params, ICourseFormCallBack callBack);

    interface ICourseFormCallBack{
        void onScheduleResult(ScheduleListBean resultBean);
        void onBusyTimeResult(ScheduleListBean resultBean);
    }

    class Model implements ICourseFormModel {

        @Override
        public void getScheduleList(String url, Object tag, String cacheKey, Map<String, String> params, final ICourseFormCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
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
                    if (json != null && !"".equals(json)) {
                        ScheduleListBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ScheduleListBean.class);
                        callBack.onBusyTimeResult(resultBean);
                    }
                }
            });
        }
    }
}
