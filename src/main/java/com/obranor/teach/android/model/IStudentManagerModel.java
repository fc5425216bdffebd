/*
 * Fetches student lists four ways, by school id, by class, by lesson id and by teacher id, each
 * through OkgoUtils.downloadJson. Every reply is parsed into the same StudentBean type. The first
 * two report on one IStudentManagerCallBack through separate methods. The lesson and teacher
 * queries each take their own single-method callback, so a caller listening only for those need
 * not implement the others.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.StudentBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

public interface IStudentManagerModel {
    void getStudentListBySchoolId(String key, Object tag, String url, Map<String, String> paramMap, IStudentManagerCallBack callBack);

    void getClassStuList(String key, Object tag, String url, Map<String, String> params, IStudentManagerCallBack callBack);

    void onGetStudentListByLessonId(String key, Object tag, String url, Map<String, String> params, ILessonCallBack callBack);

    void getStudentListByTeacherId(String key, Object tag, String url, Map<String, String> params, ITeacherCallBack callBack);

    /**
     * Only getStudentListByTeacherId reports here.
     */
    public interface ITeacherCallBack {
        void onGetStudentListByTeacherIdResult(StudentBean studentBean);
    }

    /**
     * Both methods receive a StudentBean, so the method that fires is what shows whether the
     * school-id query or the class query answered.
     */
    public interface IStudentManagerCallBack {
        void onStudentList(StudentBean studentBean);

        void onClassStuList(StudentBean studentBean);
    }

    /**
     * Only onGetStudentListByLessonId reports here.
     */
    public interface ILessonCallBack {
        void onGetStudentListByLessonIdResult(StudentBean studentBean);
    }

    /**
     * Model keeps no fields, and results flow only through the callback passed to each call.
     */
    class Model implements IStudentManagerModel {

        @Override
        public void getStudentListBySchoolId(String key, Object tag, String url, Map<String, String> paramMap, final IStudentManagerCallBack callBack) {
            OkgoUtils.downloadJson(key, tag, url, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // This method and getClassStuList parse every delivered reply with no
                    // emptiness check, unlike the lesson and teacher queries below.
                    StudentBean resultBean = GsonUtil.getGsonInstance().fromJson(json, StudentBean.class);
                    callBack.onStudentList(resultBean);
                }
            });
        }

        @Override
        public void getClassStuList(String key, Object tag, String url, Map<String, String> params, final IStudentManagerCallBack callBack) {
            OkgoUtils.downloadJson(key, tag, url, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    StudentBean resultBean = GsonUtil.getGsonInstance().fromJson(json, StudentBean.class);
                    // The class list goes to onClassStuList, not onStudentList, even though both
                    // carry a StudentBean.
                    callBack.onClassStuList(resultBean);
                }
            });
        }

        @Override
        public void onGetStudentListByLessonId(String key, Object tag, String url, Map<String, String> params, final ILessonCallBack callBack) {
            OkgoUtils.downloadJson(key, tag, url, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // When StringUtil.isEmpty reports the reply empty, both parsing and
                    // onGetStudentListByLessonIdResult are skipped.
                    if (!StringUtil.isEmpty(json)) {
                        StudentBean studentBean = GsonUtil.getGsonInstance().fromJson(json, StudentBean.class);
                        callBack.onGetStudentListByLessonIdResult(studentBean);
                    }
                }
            });
        }

        @Override
        public void getStudentListByTeacherId(String key, Object tag, String url, Map<String, String> params, final ITeacherCallBack callBack) {
            OkgoUtils.downloadJson(key, tag, url, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // This uses the same guard as the lesson query, so an empty reply produces no
                    // teacher-list callback.
                    if (!StringUtil.isEmpty(json)) {
                        StudentBean studentBean = GsonUtil.getGsonInstance().fromJson(json, StudentBean.class);
                        callBack.onGetStudentListByTeacherIdResult(studentBean);
                    }
                }
            });
        }
    }
}
