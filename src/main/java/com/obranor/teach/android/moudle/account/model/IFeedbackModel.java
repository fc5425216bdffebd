/*
 * Posts feedback through OkgoUtils.downloadJson and, for a non-empty reply, parses it into a
 * ResultBean and hands it to IFeedbackCallback. A null or empty reply is dropped without any
 * callback.
 */
package com.obranor.teach.android.moudle.account.model;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IFeedbackModel {

    public void onRequestFeedBack(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IFeedbackCallback callback);

    public class Model implements IFeedbackModel {

        @Override
        public void onRequestFeedBack(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IFeedbackCallback callback) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {

                    // Null is checked before the empty comparison, but text made only of spaces
                    // still passes the check and goes to Gson.
                    if (json != null && !"".equals(json)) {
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callback.onRequestFeedBackResult(resultBean);
                    }
                }
            });
        }
    }

    public interface IFeedbackCallback {
        public void onRequestFeedBackResult(ResultBean resultBean);
    }
}
