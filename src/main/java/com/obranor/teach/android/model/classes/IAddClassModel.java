/*
 * Sends add-class and update-class requests through OkgoUtils.downloadJson and turns each JSON
 * reply into a bean for one shared callback. The add path parses a ResultBean and calls
 * onAddResult. The update path parses a ClassResultDetailBean and calls onUpdateResult. One
 * listener can therefore serve both requests and tell them apart by which method runs.
 */
package com.obranor.teach.android.model.classes;

import com.obranor.teach.android.bean.ClassResultDetailBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IAddClassModel {
    interface IAddClassCallBack {
        void onAddResult(ResultBean resultBean);

        void onUpdateResult(ClassResultDetailBean bean);
    }

    void onAddRequest(String url, Object tag, String cacheKey, Map<String, String> map, IAddClassCallBack callBack);

    void onUpdateRequest(String url, Object tag, String cacheKey, Map<String, String> map, IAddClassCallBack callBack);

    class Model implements IAddClassModel {
        @Override
        public void onAddRequest(String url, Object tag, String cacheKey, Map<String, String> map, final IAddClassCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // A null or empty reply is dropped without calling back, so the caller gets no
                    // signal for that request.
                    if (json != null && !"".equals(json)) {
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callBack.onAddResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void onUpdateRequest(String url, Object tag, String cacheKey, Map<String, String> map, final IAddClassCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // This uses the same filter as the add path. A non-empty but malformed body
                    // still reaches Gson, which throws instead of returning a bean.
                    if (json != null && !"".equals(json)) {
                        ClassResultDetailBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ClassResultDetailBean.class);
                        callBack.onUpdateResult(resultBean);
                    }
                }
            });
        }
    }
}
