/*
 * Fetches lists of upcoming lessons either by class or by student, parses both into
 * ClassLessonListBean, and delivers them through one UpClassListCallBack. Each Model method
 * forwards its arguments to OkgoUtils.downloadJson. When StringUtil.isEmpty says the reply has
 * text, it parses the reply with the shared Gson instance and calls the callback method for that
 * lookup.
 */
package com.obranor.teach.android.moudle.classes.model;

import com.obranor.teach.android.bean.ClassLessonListBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

public interface IUpClassModel {

    /**
     * Both methods carry the same bean type, so the method that fires is what distinguishes a
     * by-class result from a by-student one.
     */
    interface UpClassListCallBack {
        void onUpClassListByClass(ClassLessonListBean lessonListBean);

        void onUpClassListByStudent(ClassLessonListBean lessonListBean);

    }

    void getUpClassListByClass(String tag, Object obj, String mUrl, Map<String, String> mDataMap, UpClassListCallBack callBack);

    void getUpClassListByStudent(String tag, Object obj, String mUrl, Map<String, String> mDataMap, UpClassListCallBack callBack);

    class Model implements IUpClassModel {

        @Override
        public void getUpClassListByClass(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                                          final UpClassListCallBack callBack) {
            OkgoUtils.downloadJson(tag, obj, mUrl, mDataMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String result) {
                    if (!StringUtil.isEmpty(result)) {
                        ClassLessonListBean lessonListBean = GsonUtil.getGsonInstance().fromJson(result, ClassLessonListBean.class);
                        callBack.onUpClassListByClass(lessonListBean);

                    }
                }
            });
        }

        @Override
        public void getUpClassListByStudent(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                                            final UpClassListCallBack callBack) {
            OkgoUtils.downloadJson(tag, obj, mUrl, mDataMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String result) {
                    // Empty replies skip both parsing and the callback, so the caller receives
                    // nothing for them.
                    if (!StringUtil.isEmpty(result)) {
                        ClassLessonListBean lessonListBean = GsonUtil.getGsonInstance().fromJson(result, ClassLessonListBean.class);
                        callBack.onUpClassListByStudent(lessonListBean);
                    }
                }
            });
        }
    }
}
