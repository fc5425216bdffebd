/*
 * Handles four class and lesson requests through OkgoUtils.downloadJson: fetching class detail,
 * fetching lesson detail, deleting a lesson and deleting a class. Each reply is parsed with the
 * shared Gson instance into MessageToClassDetailBean, LessonDetailBean or ResultBean and passed to
 * one of three callback interfaces. Finding and deleting a class share IClassDetailCallBack, while
 * lesson lookup and lesson deletion each have their own.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.LessonDetailBean;
import com.obranor.teach.android.model.bean.MessageToClassDetailBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

public interface IClassDetailModel {

    void onFindClassDetail(String url, Object tag, String cacheKey, Map<String, String> paramMap, IClassDetailCallBack callBack);

    void onFindLessonDetail(String url, Object tag, String cacheKey, Map<String, String> paramMap, ILessonCallBack callBack);

    void onDeleteLesson(String url, Object tag, String cacheKey, Map<String, String> paramMap, IDeleteLessonCallBack callBack);

    void onDeleteClass(String url, Object tag, String cacheKey, Map<String, String> paramMap, IClassDetailCallBack callBack);

    /**
     * onFindClassDetail calls only onFindResult and onDeleteClass calls only onDeleteResult, yet
     * both methods must be implemented.
     */
    interface IClassDetailCallBack{
        void onFindResult(MessageToClassDetailBean resultBean);
        void onDeleteResult(ResultBean resultBean);
    }

    interface ILessonCallBack{
        void onFindLessonDetailResult(LessonDetailBean resultBean);
    }

    /**
     * Kept apart from IClassDetailCallBack, so a lesson deletion reports through
     * onDeleteLessonResult rather than onDeleteResult.
     */
    interface IDeleteLessonCallBack{
        void onDeleteLessonResult(ResultBean resultBean);
    }

    /**
     * The methods appear in a different order from the interface, with delete-class first; the
     * order has no effect since nothing is shared between them.
     */
    class Model implements IClassDetailModel {

        @Override
        public void onDeleteClass(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IClassDetailCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Unlike the other three methods here, this one tests for null and zero length
                    // directly instead of calling StringUtil.isEmpty.
                    if (json != null && !"".equals(json)) {
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callBack.onDeleteResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void onFindClassDetail(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IClassDetailCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Empty replies, as judged by StringUtil.isEmpty, produce no onFindResult
                    // call.
                    if (!StringUtil.isEmpty(json)) {
                        MessageToClassDetailBean courseDetailBean = GsonUtil.getGsonInstance().fromJson(json, MessageToClassDetailBean.class);
                        callBack.onFindResult(courseDetailBean);
                    }
                }
            });
        }

        @Override
        public void onFindLessonDetail(String url, Object tag, String cacheKey, Map<String, String> paramMap, final ILessonCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // A reply Gson cannot parse throws out of onJsonResult before
                    // onFindLessonDetailResult runs.
                    if (!StringUtil.isEmpty(json)) {
                        LessonDetailBean resultBean = GsonUtil.getGsonInstance().fromJson(json, LessonDetailBean.class);
                        callBack.onFindLessonDetailResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void onDeleteLesson(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IDeleteLessonCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Lesson deletion and class deletion both parse into ResultBean, but only this
                    // path calls onDeleteLessonResult.
                    if (!StringUtil.isEmpty(json)) {
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callBack.onDeleteLessonResult(resultBean);
                    }
                }
            });
        }
    }
}
