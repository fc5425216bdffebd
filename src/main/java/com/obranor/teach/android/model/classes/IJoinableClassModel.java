/*
 * Requests a class list through sendClassListRequest and a schedule class list through
 * getScheduleClassList, both via OkgoUtils.downloadJson. Both replies are parsed into ClassBean.
 * The shared IJoinableCallBack separates them by method: onGetClassList for the first request and
 * onGetScheduleClassList for the second.
 */
package com.obranor.teach.android.model.classes;

import com.obranor.teach.android.bean.ClassBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IJoinableClassModel {
    /**
     * Both methods must be implemented. Since both receive a ClassBean, the method that is called
     * is the only thing that tells the two replies apart.
     */
    interface IJoinableCallBack {
        void onGetClassList(ClassBean classBean);

        void onGetScheduleClassList(ClassBean classBean);
    }

    void sendClassListRequest(String url, Object tag, String cacheKey, Map<String, String> map, IJoinableCallBack callBack);

    void getScheduleClassList(String url, Object tag, String cacheKey, Map<String, String> map, IJoinableCallBack callBack);

    class Model implements IJoinableClassModel {
        @Override
        public void sendClassListRequest(String url, Object tag, String cacheKey, Map<String, String> map, final IJoinableCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Calling equals on the literal cannot throw on null, so testing for empty
                    // before the null check is harmless. If either test fails, the callback is
                    // skipped.
                    if (!"".equals(json) && json != null) {
                        ClassBean classBean = GsonUtil.getGsonInstance().fromJson(json, ClassBean.class);
                        callBack.onGetClassList(classBean);
                    }
                }
            });
        }

        @Override
        public void getScheduleClassList(String url, Object tag, String cacheKey, Map<String, String> map, final IJoinableCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // This uses the same filter as sendClassListRequest; only the callback method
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
