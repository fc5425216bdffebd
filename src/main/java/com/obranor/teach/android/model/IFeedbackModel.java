/*
 * Sends feedback through OkgoUtils.downloadJson and passes the reply, parsed as a ResultBean, to
 * IFeedbackCallback.onRequestFeedBackResult.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IFeedbackModel {
    void onRequestFeedBack(String url, Object tag, String cacheKey, Map<String, String> params, IFeedbackCallback callback);

    interface IFeedbackCallback {
        void onRequestFeedBackResult(ResultBean resultBean);
    }

    class Model implements IFeedbackModel{
        @Override
        public void onRequestFeedBack(String url, Object tag, String cacheKey, Map<String, String> params, final IFeedbackCallback callback) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if (json != null&&!"".equals(json)){
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callback.onRequestFeedBackResult(resultBean);
                    }
                }
            });
        }
    }
}
