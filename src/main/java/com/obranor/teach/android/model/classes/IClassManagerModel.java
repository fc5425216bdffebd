/*
 * Fetches class lists in three ways through OkgoUtils.downloadJson: by school, by teacher, and for
 * today. Each reply is parsed into the same ClassListBean type. The three methods differ only in
 * which method of the shared ClassManagerCallBack receives the result. A caller that starts
 * several of these at once can reuse one listener, since the callback method, not the bean, tells
 * which list arrived.
 */
package com.obranor.teach.android.model.classes;

import com.obranor.teach.android.bean.ClassListBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IClassManagerModel {
    /**
     * Implementations need all three methods, even if only one of the list requests is ever made.
     */
    interface ClassManagerCallBack {
        void onClassListBySchoolResult(ClassListBean classListBean);

        void onClassListByTeahcerResult(ClassListBean classListBean);

        void onClassListTodayResult(ClassListBean classListBean);
    }

    void onGetClassListBySchool(String url, Object tag, String cacheKey, Map<String, String> map, ClassManagerCallBack callBack);

    void onGetClassListByTeacher(String url, Object tag, String cacheKey, Map<String, String> map, ClassManagerCallBack callBack);

    void onClassListToday(String url, Object tag, String cacheKey, Map<String, String> map, ClassManagerCallBack callBack);

    class Model implements IClassManagerModel {

        @Override
        public void onGetClassListBySchool(String url, Object tag, String cacheKey, Map<String, String> map, final ClassManagerCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // A null or empty reply ends the request silently, and no callback method
                    // runs.
                    if (json != null && !"".equals(json)) {
                        ClassListBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ClassListBean.class);
                        callBack.onClassListBySchoolResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void onGetClassListByTeacher(String url, Object tag, String cacheKey, Map<String, String> map, final ClassManagerCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // The parsed list goes to onClassListByTeahcerResult. An implementer
                    // overriding it must use that exact name for @Override to compile.
                    if (json != null && !"".equals(json)) {
                        ClassListBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ClassListBean.class);
                        callBack.onClassListByTeahcerResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void onClassListToday(String url, Object tag, String cacheKey, Map<String, String> map, final ClassManagerCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Today's list is parsed into the same bean type as the other two, so the call
                    // to onClassListTodayResult is the only thing marking it as today's.
                    if (json != null && !"".equals(json)) {
                        ClassListBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ClassListBean.class);
                        callBack.onClassListTodayResult(resultBean);
                    }
                }
            });
        }


    }
}
