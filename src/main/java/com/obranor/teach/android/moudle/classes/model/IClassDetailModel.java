/*
 * Groups the network calls behind a class detail view: deleting a class, loading its detail,
 * loading one lesson's detail, deleting a lesson and fetching audition-class message statistics.
 * Each Model method passes its arguments unchanged to OkgoUtils.downloadJson, parses the returned
 * JSON text with the shared Gson instance into the bean for that call, and reports it through a
 * callback. Class delete and class detail share IClassDetailCallBack, so one implementor must
 * handle both results. The other three calls each have their own single-method callback.
 */
package com.obranor.teach.android.moudle.classes.model;

import com.obranor.teach.android.bean.AuditionClassMsgBean;
import com.obranor.teach.android.bean.LessonDetailBean;
import com.obranor.teach.android.bean.MessageToClassDetailBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

/**
 * 课程详情
 */

public interface IClassDetailModel {
    //--------根据课程ID查询-------
    interface IClassDetailCallBack {
        void onDeleteResult(ResultBean resultBean);

        void onFindResult(MessageToClassDetailBean detailBean);

    }

    /**
     * Callback for the single-lesson lookup, kept apart from the class-level callback.
     */
    interface ILessonCallBack {
        void onFindLessonDetailResult(LessonDetailBean resultBean);

    }

    interface IDeleteLessonCallBack {
        void onDeleteLessonResult(ResultBean resultBean);

    }

    //  获取体验班上课消息统计
    interface IAuditionClassMsgCallBack {
        void onAuditionClassMsg(AuditionClassMsgBean resultBean);

    }

    void onDeleteClass(String tag, Object obj, String mUrl, Map<String, String> mDataMap, IClassDetailCallBack callBack);

    void onFindClassDetail(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                           IClassDetailCallBack callBack);

    void onFindLessonDetail(String tag, Object obj, String mUrl, Map<String, String> mDataMap, ILessonCallBack callBack);


    void onDeleteLesson(String tag, Object obj, String mUrl, Map<String, String> mDataMap, IDeleteLessonCallBack callBack);

    void getAuditionClassMsg(String tag, Object obj, String mUrl, Map<String, String> mDataMap, IAuditionClassMsgCallBack callBack);

    class Model implements IClassDetailModel {

        @Override
        public void onDeleteClass(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                                  final IClassDetailCallBack callBack) {
            OkgoUtils.downloadJson(tag, obj, mUrl, mDataMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String result) {
                    // Null or empty text returns early. Class deletion tests the string directly
                    // here, while the detail, lesson and audition methods use StringUtil.isEmpty.
                    if (result == null || "".equals(result)) {
                        return;
                    }
                    ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(result, ResultBean.class);
                    callBack.onDeleteResult(resultBean);
                }
            });
        }

        @Override
        public void onFindClassDetail(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                                      final IClassDetailCallBack callBack) {
            OkgoUtils.downloadJson(tag, obj, mUrl, mDataMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String result) {
                    // Parsing and the callback run only when StringUtil.isEmpty reports text;
                    // otherwise no callback fires.
                    if (!StringUtil.isEmpty(result)) {
                        // fromJson maps the response onto MessageToClassDetailBean. A malformed
                        // body would throw from this callback before onFindResult is reached.
                        MessageToClassDetailBean courseDetailBean = GsonUtil.getGsonInstance().fromJson(result, MessageToClassDetailBean.class);

                        callBack.onFindResult(courseDetailBean);
                    }
                }
            });
        }

        @Override
        public void onFindLessonDetail(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                                       final ILessonCallBack callBack) {
            OkgoUtils.downloadJson(tag, obj, mUrl, mDataMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String result) {
                    // The lesson detail request reports through its own ILessonCallBack, so it can
                    // be issued without implementing the class callbacks.
                    if (!StringUtil.isEmpty(result)) {
                        LessonDetailBean resultBean = GsonUtil.getGsonInstance().fromJson(result, LessonDetailBean.class);
                        callBack.onFindLessonDetailResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void onDeleteLesson(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                                   final IDeleteLessonCallBack callBack) {
            OkgoUtils.downloadJson(tag, obj, mUrl, mDataMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String result) {
                    // Lesson deletion reuses the ResultBean type that class deletion uses, but
                    // delivers it through IDeleteLessonCallBack instead.
                    if (!StringUtil.isEmpty(result)) {
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(result, ResultBean.class);
                        callBack.onDeleteLessonResult(resultBean);
                    }
                }
            });
        }

        /**
         * 获取体验班上课消息统计；
         */
        @Override
        public void getAuditionClassMsg(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                                        final IAuditionClassMsgCallBack callBack) {
            OkgoUtils.downloadJson(tag, obj, mUrl, mDataMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String result) {
                    // Same guard: only non-empty text is parsed into AuditionClassMsgBean and
                    // handed to onAuditionClassMsg.
                    if (!StringUtil.isEmpty(result)) {
                        AuditionClassMsgBean resultBean = GsonUtil.getGsonInstance().fromJson(result, AuditionClassMsgBean.class);
                        callBack.onAuditionClassMsg(resultBean);
                    }
                }
            });
        }
    }
}
