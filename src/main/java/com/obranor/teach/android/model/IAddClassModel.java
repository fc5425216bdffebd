/*
 * Sends add-class and update-class requests through OkgoUtils.downloadJson, parsing the add reply
 * into a ResultBean and the update reply into a ClassResultDetailBean with the shared Gson
 * instance. Both requests report to one IAddClassCallBack, which routes each reply to a separate
 * method.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.ClassResultDetailBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IAddClassModel {

    void onAddRequest(String url, Object tag, String cacheKey, Map<String, String> paramMap, IAddClassCallBack callBack);

    void onUpdateRequest(String url, Object tag, String cacheKey, Map<String, String> paramMap, IAddClassCallBack callBack);

    /**
     * Both requests share this listener: an add only ever reaches onAddResult and an update only
     * onUpdateResult, yet implementers must provide both.
     */
    interface IAddClassCallBack{
        void onAddResult(ResultBean resultBean);
        void onUpdateResult(ClassResultDetailBean resultBean);
    }

    class Model implements IAddClassModel{

        @Override
        public void onAddRequest(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IAddClassCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // A null or zero-length reply skips parsing and the callback; a reply made
                    // only of spaces still goes to Gson.
                    if(json != null && !"".equals(json)){
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callBack.onAddResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void onUpdateRequest(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IAddClassCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Parse failures from Gson escape onJsonResult, so onUpdateResult is then
                    // skipped.
                    if(json != null && !"".equals(json)){
                        ClassResultDetailBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ClassResultDetailBean.class);
                        callBack.onUpdateResult(resultBean);
                    }
                }
            });
        }
    }
}
