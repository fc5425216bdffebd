/*
 * Issues three requests: today's summary by school, today's summary by teacher, and a teacher id.
 * Each Model method forwards its arguments to OkgoUtils.downloadJson, parses a non-empty reply
 * with the shared Gson instance, and delivers it on the matching IIndexCallBack method. The two
 * summary requests parse the same TodaySummaryBean and differ only in which callback method fires.
 * Nothing here orders the calls; any sequencing between them is left to the caller.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.TeacherIdBean;
import com.obranor.teach.android.model.bean.TodaySummaryBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IIndexModel {
    void getTodaySummaryBySchoolId(String url, Object tag, String cacheKey, Map<String, String> params, IIndexCallBack callBack);

    void getTodaySummaryByTeacherId(String url, Object tag, String cacheKey, Map<String, String> params, IIndexCallBack callBack);

    void getTeacherId(String url, Object tag, String cacheKey, Map<String, String> params, IIndexCallBack callBack);

    /**
     * One listener receives all three results, so an implementation must supply every method even
     * if it makes only one request.
     */
    interface IIndexCallBack {
        void todaySummaryBySchoolResult(TodaySummaryBean todaySummaryBean);

        void todaySummaryByTeacherResult(TodaySummaryBean todaySummaryBean);

        void teacherIdResult(TeacherIdBean teacherIdBean);
    }

    class Model implements IIndexModel {

        @Override
        public void getTodaySummaryBySchoolId(String url, Object tag, String cacheKey, Map<String, String> params, final IIndexCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Null or empty replies are dropped here, so a listener waiting for the school
                    // summary receives nothing in that case.
                    if (json != null && !"".equals(json)) {
                        TodaySummaryBean todaySummaryBean = GsonUtil.getGsonInstance().fromJson(json, TodaySummaryBean.class);
                        callBack.todaySummaryBySchoolResult(todaySummaryBean);
                    }
                }
            });
        }


        @Override
        public void getTodaySummaryByTeacherId(String url, Object tag, String cacheKey, Map<String, String> params, final IIndexCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if (json != null && !"".equals(json)) {
                        TodaySummaryBean todaySummaryBean = GsonUtil.getGsonInstance().fromJson(json, TodaySummaryBean.class);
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
                    if (json != null && !"".equals(json)) {
                        TeacherIdBean teacherIdBean = GsonUtil.getGsonInstance().fromJson(json, TeacherIdBean.class);
                        callBack.teacherIdResult(teacherIdBean);
                    }
                }
            });
        }
    }
}
