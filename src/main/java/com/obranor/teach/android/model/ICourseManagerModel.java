/*
 * Wraps four course-management requests in one Model: list courses, delete, update and list
 * classes. Each request goes to OkgoUtils.downloadJson, and the JSON reply is converted with the
 * shared Gson instance. Every request reports through its own method of ICourseManagerCallBack, so
 * one callback object receives every result and must implement all four methods even if it issues
 * only one request. Delete and update both parse a ResultBean, while the listing calls parse
 * CourseListBean and ClassCourseBean. No method returns a value or reports failure; results arrive
 * only through the callback.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.ClassCourseBean;
import com.obranor.teach.android.model.bean.CourseListBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface ICourseManagerModel {
    void onGetCourseList(String url, Object tag, String cacheKey, Map<String, String> params, ICourseManagerCallBack callBack);

    void onDeleteCourse(String url, Object tag, String cacheKey, Map<String, String> params, ICourseManagerCallBack callBack);

    void onUpdateCourse(String url, Object tag, String cacheKey, Map<String, String> params, ICourseManagerCallBack callBack);

    void onGetClassList(String url, Object tag, String cacheKey, Map<String, String> params, ICourseManagerCallBack callBack);

    /**
     * One listener serves all four requests. Delete and update both deliver a ResultBean, so only
     * the method name tells them apart.
     */
    interface ICourseManagerCallBack {
        void onCourseListResult(CourseListBean courseListBean);

        void onDeleteCourseResult(ResultBean resultBean);

        void onUpdateCourseResult(ResultBean resultBean);

        void onGetClassListResult(ClassCourseBean classCourseBean);

    }

    class Model implements ICourseManagerModel {
        @Override
        public void onGetCourseList(String url, Object tag, String cacheKey, Map<String, String> params,final ICourseManagerCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Null and "" are both filtered before parsing, so the callback never sees an
                    // empty body. A malformed body makes fromJson throw before the callback line
                    // runs.
                    if (json != null && !"".equals(json)) {
                        CourseListBean resultBean = GsonUtil.getGsonInstance().fromJson(json, CourseListBean.class);
                        callBack.onCourseListResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void onDeleteCourse(String url, Object tag, String cacheKey, Map<String, String> params, final ICourseManagerCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Same guard as the list request: no callback fires for an empty body, so a
                    // caller waiting on a delete gets no signal in that case.
                    if (json != null && !"".equals(json)) {
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callBack.onDeleteCourseResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void onUpdateCourse(String url, Object tag, String cacheKey, Map<String, String> params, final ICourseManagerCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if (json != null && !"".equals(json)) {
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callBack.onUpdateCourseResult(resultBean);
                    }
                }
            });
        }


        @Override
        public void onGetClassList(String url, Object tag, String cacheKey, Map<String, String> params, final ICourseManagerCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if (json != null && !"".equals(json)) {
                        ClassCourseBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ClassCourseBean.class);
                        callBack.onGetClassListResult(resultBean);
                    }
                }
            });
        }
    }
}
