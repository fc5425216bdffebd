/*
 * Wraps four course-management requests: fetching the course list, deleting a course, updating a
 * course and fetching the class list. Each is a call to OkgoUtils.downloadJson with a
 * caller-supplied url, tag, cache key and parameters. The nested Model parses each JSON reply with
 * the shared Gson instance into the bean that request expects (CourseListBean, ResultBean or
 * ClassCourseBean). It reports that bean on the matching ICourseManagerCallBack method, so a
 * screen implementing the callback receives all four kinds of result on one object.
 */
package com.obranor.teach.android.moudle.course.model;

import com.obranor.teach.android.bean.ClassCourseBean;
import com.obranor.teach.android.bean.CourseListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface ICourseManagerModel {

    class Model implements ICourseManagerModel{

        @Override
        public void onGetCourseList(String url, Object tag, String cacheKey, Map<String, String> param, final ICourseManagerCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, param, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // A null or empty reply is dropped in every request here, so no callback
                    // method fires for it.
                    if (json != null && !"".equals(json)) {
                        CourseListBean resultBean = GsonUtil.getGsonInstance().fromJson(json, CourseListBean.class);
                        callBack.onCourseListResult(resultBean);
                    }
                }
            });
        }

        /**
         * Delete and update both yield a ResultBean; only the callback method tells them apart.
         */
        @Override
        public void onDeleteCourse(String url, Object tag, String cacheKey, Map<String, String> param, final ICourseManagerCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, param, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if (json != null && !"".equals(json)) {
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callBack.onDeleteCourseResult(resultBean);
                    }
                }
            });
        }

        /**
         * This update is separate from IAddCourseModel's onUpdateCourse and reports through
         * onUpdateCourseResult instead of onUpdateResult.
         */
        @Override
        public void onUpdateCourse(String url, Object tag, String cacheKey, Map<String, String> param, final ICourseManagerCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, param, new OkgoUtils.NetCallBack() {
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
        public void onGetClassList(String url, Object tag, String cacheKey, Map<String, String> param, final ICourseManagerCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, param, new OkgoUtils.NetCallBack() {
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

    /**
     * The url alone chooses the endpoint; these methods add nothing to param, so callers must
     * supply every request field.
     */
    void onGetCourseList(String url, Object tag, String cacheKey, Map<String, String> param, ICourseManagerCallBack callBack);

    void onDeleteCourse(String url, Object tag, String cacheKey, Map<String, String> param, ICourseManagerCallBack callBack);

    void onUpdateCourse(String url, Object tag, String cacheKey, Map<String, String> param, ICourseManagerCallBack callBack);

    void onGetClassList(String url, Object tag, String cacheKey, Map<String, String> param, ICourseManagerCallBack callBack);


    /**
     * Implementers must provide all four result methods, even on screens that issue only some of
     * these requests.
     */
    interface ICourseManagerCallBack{
        void onCourseListResult(CourseListBean courseListBean);

        void onDeleteCourseResult(ResultBean resultBean);

        void onUpdateCourseResult(ResultBean resultBean);

        void onGetClassListResult(ClassCourseBean classCourseBean);
    }
}
