/*
 * Fetches the lessons of a class. The request goes through OkgoUtils.downloadJson, and non-empty
 * JSON is parsed into a ClassLessonListBean and delivered to onLessonListResult.
 */
package com.obranor.teach.android.moudle.classes.model;

import com.obranor.teach.android.bean.ClassLessonListBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IClassCourseLessonModel {

    interface ClassCourseLessonCallBack {
        void onLessonListResult(ClassLessonListBean resultBean);

    }

    /**
     * The class being queried is carried only by mUrl and mDataMap, which the method forwards
     * unchanged.
     */
    void onGetLessonListByClassId(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                                  ClassCourseLessonCallBack callBack);

    class Model implements IClassCourseLessonModel {

        @Override
        public void onGetLessonListByClassId(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                                             final ClassCourseLessonCallBack callBack) {
            OkgoUtils.downloadJson(tag, obj, mUrl, mDataMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String result) {
                    // A null or empty response is dropped and no callback fires.
                    if (result == null || "".equals(result)) {
                        return;
                    }
                    ClassLessonListBean resultBean = GsonUtil.getGsonInstance().fromJson(result, ClassLessonListBean.class);
                    callBack.onLessonListResult(resultBean);

                }
            });
        }
    }
}
