/*
 * Loads schedule data for the course form through OkgoUtils.downloadJson. getScheduleList and
 * getBusyTimeList differ only in which callback method receives the result, and both parse the
 * response into a ScheduleListBean with the shared Gson instance. A caller that issues both
 * requests with one ICourseFormCallBack tells the answers apart by the method invoked, not by the
 * bean type.
 */
package com.obranor.teach.android.moudle.course.model;

import com.obranor.teach.android.bean.ScheduleListBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface ICourseFormModel {

    class Model implements ICourseFormModel{

        @Override
        public void getScheduleList(String url, Object tag, String cacheKey, Map<String, String> param, final ICourseFormCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, param, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Null or empty responses end here with no callback.
                    if (json != null && !"".equals(json)) {
                        ScheduleListBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ScheduleListBean.class);
                        callBack.onScheduleResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void getBusyTimeList(String url, Object tag, String cacheKey, Map<String, String> param, final ICourseFormCallBack callBack) {
            // The url decides which list comes back; the parsing and the null or empty check match
            // getScheduleList.
            OkgoUtils.downloadJson(url, tag, cacheKey, param, new OkgoUtils.NetCallBack() {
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

    void getScheduleList(String url, Object tag, String cacheKey, Map<String, String> param, ICourseFormCallBack callBack);

    void getBusyTimeList(String url, Object tag, String cacheKey, Map<String, String> param, ICourseFormCallBack callBack);

    interface ICourseFormCallBack{
        void onScheduleResult(ScheduleListBean scheduleListBean);

        void onBusyTimeResult(ScheduleListBean scheduleListBean);
    }
}
