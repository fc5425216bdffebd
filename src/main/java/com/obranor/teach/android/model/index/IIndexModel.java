/*
 * Loads the data for the index screen: today's summary by school or by teacher, the next lessons
 * for a school, and a teacher id. Each method hands its arguments unchanged to
 * OkgoUtils.downloadJson, decodes the JSON reply with the shared Gson instance and calls one
 * matching method on the IIndexCallBack. Both summary requests decode to CourseLessonBean, so the
 * callback method, not the data type, tells a school summary from a teacher one. The model keeps
 * no fields and enforces no order between requests.
 */
package com.obranor.teach.android.model.index;

import com.obranor.teach.android.bean.CourseLessonBean;
import com.obranor.teach.android.bean.NextLessonListBean;
import com.obranor.teach.android.bean.TeacherIdBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IIndexModel {
    /**
     * One listener serves all four requests, and each result arrives in its own method rather than
     * as a return value.
     */
    interface IIndexCallBack {
        void todaySummaryBySchoolResult(CourseLessonBean courseLessonBean);
        void nextLessonListResult(NextLessonListBean nextLessonListBean);
        void todaySummaryByTeacherResult(CourseLessonBean courseLessonBean);
        void teacherIdResult(TeacherIdBean teacherIdBean);
    }
    void getTodaySummaryBySchoolId(String url, Object tag, String cacheKey, Map<String,String> params, final IIndexCallBack callBack);
    void getNextLessonListBySchoolId(String url, Object tag, String cacheKey, Map<String,String> params, final IIndexCallBack callBack);
    void getTodaySummaryByTeacherId(String url, Object tag, String cacheKey, Map<String,String> params, final IIndexCallBack callBack);
    void getTeacherId(String url, Object tag, String cacheKey, Map<String,String> params, final IIndexCallBack callBack);

    class Model implements IIndexModel {
        @Override
        public void getTodaySummaryBySchoolId(String url, Object tag, String cacheKey, Map<String, String> params, final IIndexCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // A null or empty reply is ignored, so todaySummaryBySchoolResult is not
                    // called for it.
                    if(json!=null&&!"".equals(json)){
                        CourseLessonBean todaySummaryBean = GsonUtil.getGsonInstance().fromJson(json, CourseLessonBean.class);
                        callBack.todaySummaryBySchoolResult(todaySummaryBean);
                    }
                }
            });
        }

        @Override
        public void getNextLessonListBySchoolId(String url, Object tag, String cacheKey, Map<String, String> params,final IIndexCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if(json!=null&&!"".equals(json)){
                        // Next-lesson replies are parsed as NextLessonListBean and sent to
                        // nextLessonListResult, and an empty reply gets no callback.
                        NextLessonListBean todaySummaryBean = GsonUtil.getGsonInstance().fromJson(json, NextLessonListBean.class);
                        callBack.nextLessonListResult(todaySummaryBean);
                    }
                }
            });
        }

        @Override
        public void getTodaySummaryByTeacherId(String url, Object tag, String cacheKey, Map<String, String> params, final IIndexCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if(json!=null&&!"".equals(json)){
                        // This reply is parsed the same way as the school summary, into
                        // CourseLessonBean. It is reported through todaySummaryByTeacherResult so
                        // the listener can keep the two summaries apart.
                        CourseLessonBean todaySummaryBean = GsonUtil.getGsonInstance().fromJson(json, CourseLessonBean.class);
                        callBack.todaySummaryByTeacherResult(todaySummaryBean);
                    }
                }
            });
        }

        @Override
        public void getTeacherId(String url, Object tag, String cacheKey, Map<String, String> params, final IIndexCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // The teacher-id reply is decoded into TeacherIdBean, and a null or empty
                    // reply leaves teacherIdResult uncalled. Malformed JSON makes Gson throw out
                    // of onJsonResult.
                    if(json!=null&&!"".equals(json)){
                        TeacherIdBean teacherIdBean = GsonUtil.getGsonInstance().fromJson(json, TeacherIdBean.class);
                        callBack.teacherIdResult(teacherIdBean);
                    }
                }
            });
        }
    }
}
