/*
 * Submits feedback through OkgoUtils.downloadJson and reports the reply to IFeedbackCallback,
 * after parsing it into a ResultBean with GsonUtil's Gson instance. Despite its name,
 * onRequestFeedBack sends the request, while the callback's onRequestFeedBackResult receives the
 * outcome.
 */
package com.obranor.teach.android.model.account;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

/**
 * Describe：意见反馈的model接口
 */

public interface IFeedbackModel {

    void onRequestFeedBack(String url, Object tag, String cacheKey, Map<String,String> paramsMap,IFeedbackCallback callback);

    interface IFeedbackCallback{
         void onRequestFeedBackResult(ResultBean resultBean);
    }


    class Model implements IFeedbackModel{

        @Override
        public void onRequestFeedBack(String url, Object tag, String cacheKey, Map<String,String> paramsMap, final IFeedbackCallback callback) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {

                    // A null or empty reply returns early, so onRequestFeedBackResult is never
                    // called for it.
                    if (json==null||"".equals(json)){
                        return;
                    }
                    ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);

                    callback.onRequestFeedBackResult(resultBean);
                }
            });

        }
    }
}
