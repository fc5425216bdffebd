/*
 * Fetches a course's details through OkgoUtils.downloadJson, parses the JSON into a
 * CourseDetailBean with the shared Gson instance and hands it to ICourseDetailCallBack. The nested
 * Model is the implementation.
 */
package com.obranor.teach.android.moudle.course.model;

import com.obranor.teach.android.bean.CourseDetailBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

public interface ICourseDetailModel {
    class Model implements ICourseDetailModel{

        @Override
        public void getCourseDetail(String url, Object tag, String cacheKey, Map<String, String> param, final ICourseDetailCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, param, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // When StringUtil.isEmpty reports the response empty, onCourseDetail is never
                    // called.
                    if (!StringUtil.isEmpty(json)) {
                        CourseDetailBean courseDetailBean = GsonUtil.getGsonInstance().fromJson(json, CourseDetailBean.class);
                        callBack.onCourseDetail(courseDetailBean);
                    }
                }
            });
        }
    }

    void getCourseDetail(String url, Object tag, String cacheKey, Map<String, String> param, ICourseDetailCallBack callBack);

    interface ICourseDetailCallBack{
        /**
         * The parameter carries a CourseDetailBean despite its name.
         */
        void onCourseDetail(CourseDetailBean resultBean);
    }
}
