/*
 * Wraps four course-management requests: listing courses, deleting, updating, and listing classes
 * with their courses. Each method passes its url, tag, cacheKey and params unchanged to
 * OkgoUtils.downloadJson. It then parses the JSON reply with the shared Gson instance and reports
 * through one matching method on the ICourseManagerCallBack passed in. Delete and update both
 * decode to ResultBean, so their results are kept apart only by which callback method is called.
 * The model keeps no fields, so it imposes no order on calls.
 */
package com.obranor.teach.android.model.course;

import com.obranor.teach.android.bean.ClassCourseBean;
import com.obranor.teach.android.bean.CourseListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface ICourseManagerModel {
    /**
     * One listener receives all four kinds of result, and an implementer must provide each method
     * even if it starts only one request.
     */
    interface ICourseManagerCallBack {
        void onCourseListResult(CourseListBean courseListBean);
        void onDeleteCourseResult(ResultBean resultBean);
        void onUpdateCourseResult(ResultBean resultBean);
        void onGetClassListResult(ClassCourseBean classCourseBean);
    }

    void onGetCourseList(String url, Object tag, String cacheKey, Map<String,String> params, final ICourseManagerCallBack callBack);
    void onDeleteCourse(String url, Object tag, String cacheKey, Map<String,String> params, final ICourseManagerCallBack callBack);
    void onUpdateCourse(String url, Object tag, String cacheKey, Map<String,String> params, final ICourseManagerCallBack callBack);
    void onGetClassList(String url, Object tag, String cacheKey, Map<String,String> params, final ICourseManagerCallBack callBack);

    class Model implements ICourseManagerModel {
        @Override
        public void onGetCourseList(String url, Object tag, String cacheKey, Map<String, String> params, final ICourseManagerCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // A null or empty reply is dropped, leaving onCourseListResult uncalled.
                    // Malformed JSON makes Gson throw out of onJsonResult instead.
                    if(json!=null&&!"".equals(json)){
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
                    // This uses the same guard as the list request, but the reply is read as a
                    // generic ResultBean rather than a list type.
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
                    // Update shares the delete parsing path and differs only in calling
                    // onUpdateCourseResult.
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
                    // Class-list replies are parsed as ClassCourseBean, and an empty reply again
                    // produces no callback.
                    if (json != null && !"".equals(json)) {
                        ClassCourseBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ClassCourseBean.class);
                        callBack.onGetClassListResult(resultBean);
                    }
                }
            });
        }
    }
}
