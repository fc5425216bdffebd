/*
 * Network layer for lesson rescheduling: each method sends the given params to a URL through
 * OkgoUtils.downloadJson, parses the returned JSON with the shared Gson instance into
 * ScheduleListBean or ResultBean, and passes that bean to the caller's callback. The nested Model
 * class is the implementation shown here and holds no fields, so it keeps no state between calls.
 */
package com.obranor.teach.android.moudle.adjust.model;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.ScheduleListBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

public interface IAdjustModel {
    void getBusyTimeList(String url, Object tag, String cacheKey, TreeMap<String, String> params,
                         IAdjustBusyTimeCallBack iAdjustBusyTimeCallBack);

    /**
     * 保存调课
     *
     * @param url
     * @param tag
     * @param cacheKey
     * @param params
     * @param iAdjustSaveCallBack
     */
    void saveAdjustRequest(String url, Object tag, String cacheKey, TreeMap<String, String> params,
                           IAdjustSaveCallBack iAdjustSaveCallBack);

    interface IAdjustBusyTimeCallBack {
        void onBusyTimeListResult(ScheduleListBean merchantResult);
    }

    /**
     * 保存调课
     */
    interface IAdjustSaveCallBack {
        void onSaveAdjust(ResultBean merchantResult);
    }

    class Model implements IAdjustModel {

        @Override
        public void getBusyTimeList(String url, Object tag, String cacheKey, TreeMap<String, String> params,
                                    final IAdjustBusyTimeCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String result) {

                    // A null or empty response is dropped here, so the callback is never invoked
                    // and the caller gets no result for that request.
                    if (result != null && !"".equals(result)) {
                        // Parsing runs inside the network callback; a body that is not valid JSON
                        // for ScheduleListBean makes Gson throw here before the callback runs.
                        ScheduleListBean merchantResult = GsonUtil.getGsonInstance().fromJson(result, ScheduleListBean.class);
                        callBack.onBusyTimeListResult(merchantResult);
                    }

                }
            });
        }

        @Override
        public void saveAdjustRequest(String url, Object tag, String cacheKey, TreeMap<String, String> params,
                                      final IAdjustSaveCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String result) {

                    // Same null and empty guard as the busy-time request; only non-empty bodies
                    // become a ResultBean.
                    if (result != null && !"".equals(result)) {
                        ResultBean merchantResult = GsonUtil.getGsonInstance().fromJson(result, ResultBean.class);
                        callBack.onSaveAdjust(merchantResult);
                    }

                }
            });
        }
    }
}
