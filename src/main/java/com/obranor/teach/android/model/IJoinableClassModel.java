/*
 * Requests class lists in two variants, sendClassListRequest and getScheduleClassList, and both
 * parse the reply into ClassBean. Each Model method forwards its arguments to
 * OkgoUtils.downloadJson and reports the parsed bean on its own IJoinableCallBack method. A
 * listener that issues both requests can tell the results apart only by which method fires.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.ClassBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IJoinableClassModel {

    void sendClassListRequest(String url, Object tag, String cacheKey, Map<String, String> params, IJoinableCallBack callBack);
    void getScheduleClassList(String url, Object tag, String cacheKey, Map<String, String> params, IJoinableCallBack callBack);

    interface IJoinableCallBack{
        void onGetClassList(ClassBean classBean);
        void onGetScheduleClassList(ClassBean classBean);
    }


    class Model implements IJoinableClassModel{
        @Override
        public void sendClassListRequest(String url, Object tag, String cacheKey, Map<String, String> params, final IJoinableCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // equals is called on the literal, so it returns false for a null json instead
                    // of throwing. The following null check then rejects null, and only a
                    // non-empty reply is parsed.
                    if (!"".equals(json) && json != null) {
                        ClassBean classBean = GsonUtil.getGsonInstance().fromJson(json, ClassBean.class);
                        callBack.onGetClassList(classBean);
                    }
                }
            });
        }

        @Override
        public void getScheduleClassList(String url, Object tag, String cacheKey, Map<String, String> params, final IJoinableCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Same guard and bean type as the general list; only the callback method
                    // differs.
                    if (!"".equals(json) && json != null) {
                        ClassBean classBean = GsonUtil.getGsonInstance().fromJson(json, ClassBean.class);
                        callBack.onGetScheduleClassList(classBean);
                    }
                }
            });
        }
    }
}
