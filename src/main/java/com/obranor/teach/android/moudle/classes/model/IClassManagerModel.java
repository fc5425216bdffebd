/*
 * Loads class lists three ways (by school, by teacher and for today) and reports them through one
 * ClassManagerCallBack. Each Model method forwards its tag, obj, URL and parameter map to
 * OkgoUtils.downloadJson. It then parses a non-empty reply into a ClassListBean with the shared
 * Gson instance and calls the callback method that matches the request. All three results share
 * the ClassListBean type, so the callback method that fires is what tells the caller which list
 * arrived.
 */
package com.obranor.teach.android.moudle.classes.model;

import com.obranor.teach.android.bean.ClassListBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IClassManagerModel {
    /**
     * Implementors must provide all three methods even when they issue only one of the requests.
     */
    interface ClassManagerCallBack {
        void onClassListBySchoolResult(ClassListBean resultBean);

        void onClassListByTeahcerResult(ClassListBean resultBean);

        void onClassListTodayResult(ClassListBean resultBean);

    }

    void onGetClassListBySchool(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                                ClassManagerCallBack callBack);

    void onGetClassListByTeacher(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                                 ClassManagerCallBack callBack);

    void onClassListToday(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                          ClassManagerCallBack callBack);

    class Model implements IClassManagerModel {

        @Override
        public void onGetClassListBySchool(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                                           final ClassManagerCallBack callBack) {
            OkgoUtils.downloadJson(tag, obj, mUrl, mDataMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String result) {
                    // Null or empty text returns early, so no list callback runs for that request.
                    if (result == null || "".equals(result)) {
                        return;
                    }
                    ClassListBean resultBean = GsonUtil.getGsonInstance().fromJson(result, ClassListBean.class);

                    callBack.onClassListBySchoolResult(resultBean);

                }
            });
        }

        @Override
        public void onGetClassListByTeacher(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                                            final ClassManagerCallBack callBack) {
            OkgoUtils.downloadJson(tag, obj, mUrl, mDataMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String result) {
                    if (result == null || "".equals(result)) {
                        return;
                    }
                    // Same parse as the school list; only the callback method differs, which lets
                    // one implementor route results per request.
                    ClassListBean resultBean = GsonUtil.getGsonInstance().fromJson(result, ClassListBean.class);
                    callBack.onClassListByTeahcerResult(resultBean);

                }
            });
        }

        @Override
        public void onClassListToday(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                                     final ClassManagerCallBack callBack) {
            OkgoUtils.downloadJson(tag, obj, mUrl, mDataMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String result) {
                    if (result == null || "".equals(result)) {
                        return;
                    }
                    // Today's list follows the same parse-and-deliver path and ends in
                    // onClassListTodayResult.
                    ClassListBean resultBean = GsonUtil.getGsonInstance().fromJson(result, ClassListBean.class);
                    callBack.onClassListTodayResult(resultBean);

                }
            });
        }

    }
}
