/*
 * Wraps four class and lesson requests. Each one calls OkgoUtils.downloadJson and parses the JSON
 * reply with the shared Gson instance into a bean type chosen for that request. Finding and
 * deleting a class both report to the same IClassDetailCallBack, through onFindResult and
 * onDeleteResult. Lesson detail and lesson deletion each take their own single-method callback, so
 * a caller implements only the listener for the lesson work it starts. No state is kept between
 * calls, and each request carries its own callback.
 */
package com.obranor.teach.android.model.classes;

import com.obranor.teach.android.bean.LessonDetailBean;
import com.obranor.teach.android.bean.MessageToClassDetailBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

public interface IClassDetailModel {
    /**
     * Implementers must supply both methods, even when they start only one of the two class
     * requests.
     */
    interface IClassDetailCallBack {
        void onFindResult(MessageToClassDetailBean courseDetailBean);

        void onDeleteResult(ResultBean resultBean);

    }

    interface IDeleteLessonCallBack {
        void onDeleteLessonResult(ResultBean resultBean);
    }

    interface ILessonCallBack {
        void onFindLessonDetailResult(LessonDetailBean resultBean);
    }
    void onFindClassDetail(String url, Object tag, String cacheKey, Map<String, String> map, IClassDetailCallBack callBack);

    void onDeleteClass(String url, Object tag, String cacheKey, Map<String, String> map, IClassDetailCallBack callBack);

    void onFindLessonDetail(String url, Object tag, String cacheKey, Map<String, String> map, ILessonCallBack callBack);

    void onDeleteLesson(String url, Object tag, String cacheKey, Map<String, String> map, IDeleteLessonCallBack callBack);

    class Model implements IClassDetailModel {

        @Override
        public void onDeleteClass(String url, Object tag, String cacheKey, Map<String, String> map, final IClassDetailCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Delete-class filters empty replies with an inline null and empty check,
                    // while the other three methods here use StringUtil.isEmpty.
                    if (json != null && !"".equals(json)) {
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callBack.onDeleteResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void onFindClassDetail(String url, Object tag, String cacheKey, Map<String, String> map, final IClassDetailCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // When StringUtil.isEmpty reports the reply as empty, onFindResult is not
                    // called, and the caller gets no result for this request.
                    if (!StringUtil.isEmpty(json)) {
                        MessageToClassDetailBean courseDetailBean = GsonUtil.getGsonInstance().fromJson(json, MessageToClassDetailBean.class);
                        callBack.onFindResult(courseDetailBean);
                    }
                }
            });
        }

        @Override
        public void onFindLessonDetail(String url, Object tag, String cacheKey, Map<String, String> map, final ILessonCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if (!StringUtil.isEmpty(json)) {
                        // Lesson detail is parsed into LessonDetailBean and goes to
                        // ILessonCallBack, not to the class callback.
                        LessonDetailBean resultBean = GsonUtil.getGsonInstance().fromJson(json, LessonDetailBean.class);
                        callBack.onFindLessonDetailResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void onDeleteLesson(String url, Object tag, String cacheKey, Map<String, String> map, final IDeleteLessonCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if (!StringUtil.isEmpty(json)) {
                        // Lesson deletion parses the same ResultBean type that delete-class uses.
                        // It reports through onDeleteLessonResult, so the two deletions arrive on
                        // different listeners.
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callBack.onDeleteLessonResult(resultBean);
                    }
                }
            });
        }
    }
}
