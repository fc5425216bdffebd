/*
 * Defines the network step for checking a student in or recording a leave, with Model as its
 * implementation. Model passes the URL, request tag, cache key and parameters to
 * OkgoUtils.downloadJson, parses the JSON into a CheckInBean with the shared Gson instance, and
 * hands the bean to the IScanCallBack.
 */
package com.obranor.teach.android.moudle.checkin.model;

import com.obranor.teach.android.bean.CheckInBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

public interface ICheckInModel {
    void checkInOrLeave(String url, Object tag, String cacheKey, Map<String, String> map, IScanCallBack callBack);

    interface IScanCallBack {
        void onScanResult(CheckInBean resultBean);
    }

    class Model implements ICheckInModel {
        @Override
        public void checkInOrLeave(String url, Object tag, String cacheKey, Map<String, String> map, IScanCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // When StringUtil.isEmpty reports the response empty, the callback is not
                    // invoked, so the caller gets neither a result nor an error.
                    if (!StringUtil.isEmpty(json)) {
                        CheckInBean resultBean = GsonUtil.getGsonInstance().fromJson(json, CheckInBean.class);
                        callBack.onScanResult(resultBean);
                    }
                }
            });
        }
    }
}
