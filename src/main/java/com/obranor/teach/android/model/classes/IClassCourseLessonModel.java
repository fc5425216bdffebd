/*
 * Requests the lessons of a class through OkgoUtils.downloadJson and passes the reply, parsed as a
 * ClassLessonListBean, to a ClassCourseLessonCallBack.
 */
package com.obranor.teach.android.model.classes;

import com.obranor.teach.android.bean.ClassLessonListBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IClassCourseLessonModel {
    /**
     * The map holds the request parameters and goes straight to OkgoUtils.downloadJson with url,
     * tag and cacheKey. This model adds no parameters of its own.
     */
    void onGetLessonListByClassId(String url, Object tag, String cacheKey, Map<String,String> map,ClassCourseLessonCallBack callBack);

    interface ClassCourseLessonCallBack{
        void onLessonListResult(ClassLessonListBean lessonListBean);
    }

    class Model implements IClassCourseLessonModel{

        @Override
        public void onGetLessonListByClassId(String url, Object tag, String cacheKey, Map<String, String> map, final ClassCourseLessonCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Null or empty replies are skipped and produce no onLessonListResult call.
                    if (json != null && !"".equals(json)) {
                        ClassLessonListBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ClassLessonListBean.class);
                        callBack.onLessonListResult(resultBean);
                    }
                }
            });
        }
    }
}
