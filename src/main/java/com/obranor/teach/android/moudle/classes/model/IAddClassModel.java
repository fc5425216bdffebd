/*
 * Declares the add-class and update-class network calls and their shared result callback, with
 * Model as the implementation. Each Model method hands the request to OkgoUtils.downloadJson. When
 * JSON text comes back, it parses that text with the shared Gson instance into the bean for that
 * call and passes it to the matching callback method. One callback object serves both calls, so
 * its implementor receives add results as ResultBean and update results as ClassResultDetailBean.
 */
package com.obranor.teach.android.moudle.classes.model;

import com.obranor.teach.android.bean.ClassResultDetailBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IAddClassModel {

    interface IAddClassCallBack {
        void onAddResult(ResultBean resultBean);

        void onUpdateResult(ClassResultDetailBean resultBean);

    }

    void onAddRequest(String tag, Object obj, String mUrl, Map<String, String> mDataMap, IAddClassCallBack callBack);

    void onUpdateRequest(String tag, Object obj, String mUrl, Map<String, String> mDataMap, IAddClassCallBack callBack);

    class Model implements IAddClassModel {

        @Override
        public void onAddRequest(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                                 final IAddClassCallBack callBack) {
            OkgoUtils.downloadJson(tag, obj, mUrl, mDataMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String result) {
                    // A null or empty response returns without calling the callback, so the caller
                    // gets no signal in that case.
                    if (result == null || "".equals(result)) {
                        return;
                    }
                    ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(result, ResultBean.class);
                    callBack.onAddResult(resultBean);
                }
            });
        }

        @Override
        public void onUpdateRequest(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                                    final IAddClassCallBack callBack) {
            OkgoUtils.downloadJson(tag, obj, mUrl, mDataMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String result) {
                    if (result == null || "".equals(result)) {
                        return;
                    }
                    // Update responses are parsed into ClassResultDetailBean rather than the plain
                    // ResultBean used for adds.
                    ClassResultDetailBean resultBean = GsonUtil.getGsonInstance().fromJson(result, ClassResultDetailBean.class);

                    callBack.onUpdateResult(resultBean);

                }
            });
        }

    }
}
