/*
 * Fetches student lists for five requests: by school id, by teacher id, for a class, by lesson id,
 * and the getStudentListUnlessClass query. Each goes through OkgoUtils.downloadJson, and every
 * reply is parsed into StudentBean with the shared Gson instance. Results go through four callback
 * interfaces. IStudentManagerCallBack serves both the school and class requests with separate
 * methods, while the lesson, teacher and unless-class requests each have their own single-method
 * listener. The school and class requests parse every reply without checking it first; the other
 * three drop replies that StringUtil.isEmpty counts as empty.
 */
package com.obranor.teach.android.moudle.student.model;

import com.obranor.teach.android.bean.StudentBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

public interface IStudentManagerModel {
    /**
     * Shared by getStudentListBySchoolId and getClassStuList. Because both replies carry
     * StudentBean, onStudentList and onClassStuList are what tell them apart.
     */
    interface IStudentManagerCallBack{
        void onStudentList(StudentBean studentBean);
        void onClassStuList(StudentBean studentBean);
    }
    interface ILessonCallBack{
        void onGetStudentListByLessonIdResult(StudentBean studentBean);
    }
    interface ITeacherCallBack{
        void onGetStudentListByTeacherIdResult(StudentBean studentBean);
    }
    interface IUnlessClassCallBack{
        void onGetStudentListUnlessClassResult(StudentBean studentBean);
    }

    void getStudentListBySchoolId(String url, Object tag, String cacheKey, Map<String, String> map, IStudentManagerCallBack callBack);
    void getStudentListByTeacherId(String url, Object tag, String cacheKey, Map<String, String> map, ITeacherCallBack callBack);
    void getClassStuList(String url, Object tag, String cacheKey, Map<String, String> map, IStudentManagerCallBack callBack);
    void onGetStudentListByLessonId(String url, Object tag, String cacheKey, Map<String, String> map, ILessonCallBack callBack);
    void getStudentListUnlessClass(String url, Object tag, String cacheKey, Map<String, String> map, IUnlessClassCallBack callBack);


    /**
     * Keeps no state; each method wraps the caller's listener in a new NetCallBack.
     */
    class Model implements IStudentManagerModel{
        @Override
        public void getStudentListBySchoolId(String url, Object tag, String cacheKey, Map<String, String> map, final IStudentManagerCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                        // No emptiness check here. Whatever the parser yields for empty text is
                        // passed to onStudentList, and a parse failure propagates out of
                        // onJsonResult.
                        StudentBean resultBean = GsonUtil.getGsonInstance().fromJson(json, StudentBean.class);
                        callBack.onStudentList(resultBean);
                }
            });
        }

        @Override
        public void getClassStuList(String url, Object tag, String cacheKey, Map<String, String> map, final IStudentManagerCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Same unchecked parse as the school request, delivered through onClassStuList
                    // instead.
                    StudentBean resultBean = GsonUtil.getGsonInstance().fromJson(json, StudentBean.class);
                    callBack.onClassStuList(resultBean);
                }
            });
        }

        @Override
        public void onGetStudentListByLessonId(String url, Object tag, String cacheKey, Map<String, String> map, final ILessonCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // This request and the next two skip their callback when StringUtil.isEmpty
                    // reports the reply empty. A malformed non-empty reply is still not caught.
                    if (!StringUtil.isEmpty(json)){
                        StudentBean studentBean = GsonUtil.getGsonInstance().fromJson(json, StudentBean.class);
                        callBack.onGetStudentListByLessonIdResult(studentBean);
                    }
                }
            });
        }

        @Override
        public void getStudentListByTeacherId(String url, Object tag, String cacheKey, Map<String, String> map, final ITeacherCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if (!StringUtil.isEmpty(json)){
                        // The teacher reply is parsed as the same StudentBean, so only the
                        // listener type and method differ from the lesson request.
                        StudentBean studentBean = GsonUtil.getGsonInstance().fromJson(json, StudentBean.class);
                        callBack.onGetStudentListByTeacherIdResult(studentBean);
                    }
                }
            });
        }

        @Override
        public void getStudentListUnlessClass(String url, Object tag, String cacheKey, Map<String, String> map, final IUnlessClassCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if (!StringUtil.isEmpty(json)) {
                        // Parsed as the same StudentBean as every other list here; only the
                        // listener method differs.
                        StudentBean studentBean = GsonUtil.getGsonInstance().fromJson(json, StudentBean.class);
                        callBack.onGetStudentListUnlessClassResult(studentBean);
                    }
                }
            });
        }
    }
}
