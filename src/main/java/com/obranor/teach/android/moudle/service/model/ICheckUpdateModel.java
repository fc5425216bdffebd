/*
 * Declares a version-check request and its default Model, which downloads JSON and passes it to a
 * callback parsed as a NewVersionBean.
 */
package com.obranor.teach.android.moudle.service.model;

import com.obranor.teach.android.bean.NewVersionBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface ICheckUpdateModel {

    interface ICheckUpdateCallBack{

        void onCheckUpdateResult(NewVersionBean resultBean);
    }

    void onCheckUpdate(String url, Object tag, String cacheKey, Map<String, String> paramsMap, ICheckUpdateCallBack callBack);

    class Model implements ICheckUpdateModel{

        @Override
        public void onCheckUpdate(String url, Object tag, String cacheKey, Map<String, String> paramsMap, ICheckUpdateCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Null or empty JSON skips parsing and never invokes the callback, so the
                    // caller gets no result at all rather than a null bean.
                    if (json != null && !"".equals(json)){
                        NewVersionBean resultBean = GsonUtil.getGsonInstance().fromJson(json, NewVersionBean.class);
                        callBack.onCheckUpdateResult(resultBean);
                    }
                }
            });
        }
    }
}
