/*
 * Groups five student requests: parent list, deletion, class list, lesson count and detail. Every
 * method forwards key, tag, url and paramsMap to OkgoUtils.downloadJson and checks that the reply
 * is neither null nor empty. It then parses the reply into its own bean type and reports it on the
 * matching method of the single IStudentDetailCallBack. All five share that callback, so a
 * listener must implement every method even if it issues only some of the requests. Replies are
 * told apart by which method fires, because nothing here sequences the calls.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.ClassBean;
import com.obranor.teach.android.model.bean.ClassFormCountBean;
import com.obranor.teach.android.model.bean.ParentListBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.model.bean.StudentDetailBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IStudentDetailModel {
    void onGetParentList(String key, Object tag, String url, Map<String, String> paramsMap, IStudentDetailCallBack callBack);

    void onDeleteStudent(String key, Object tag, String url, Map<String, String> paramsMap, IStudentDetailCallBack callBack);

    void onGetClassList(String key, Object tag, String url, Map<String, String> paramsMap, IStudentDetailCallBack callBack);

    void onGetLessonCount(String key, Object tag, String url, Map<String, String> paramsMap, IStudentDetailCallBack callBack);

    void onGetStudentDetail(String key, Object tag, String url, Map<String, String> paramsMap, IStudentDetailCallBack callBack);

    /**
     * There is one method per request: onParentList for onGetParentList, onDelete for
     * onDeleteStudent, onClassList for onGetClassList, onGetLessCount for onGetLessonCount, and
     * onGetStudentDetail for the request of the same name.
     */
    public interface IStudentDetailCallBack {
        void onParentList(ParentListBean parentListBean);

        void onDelete(ResultBean resultBean);

        void onClassList(ClassBean classBean);

        void onGetLessCount(ClassFormCountBean classFormCountBean);

        void onGetStudentDetail(StudentDetailBean studentDetailBean);
    }

    /**
     * Model holds no fields. Each request captures its own callback in an anonymous NetCallBack,
     * so requests made on one instance share no result state.
     */
    class Model implements IStudentDetailModel {

        @Override
        public void onGetParentList(String key, Object tag, String url, Map<String, String> paramsMap, final IStudentDetailCallBack callBack) {
            OkgoUtils.downloadJson(key, tag, url, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Null or empty replies are dropped, so onParentList is not called and the
                    // listener gets no signal.
                    if (json != null && !"".equals(json)) {
                        ParentListBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ParentListBean.class);
                        callBack.onParentList(resultBean);
                    }
                }
            });
        }

        @Override
        public void onDeleteStudent(String key, Object tag, String url, Map<String, String> paramsMap, final IStudentDetailCallBack callBack) {
            OkgoUtils.downloadJson(key, tag, url, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // An empty reply to a delete leaves onDelete uncalled, so the listener is not
                    // told about that outcome.
                    if (json != null && !"".equals(json)) {
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callBack.onDelete(resultBean);
                    }
                }
            });
        }

        @Override
        public void onGetClassList(String key, Object tag, String url, Map<String, String> paramsMap, final IStudentDetailCallBack callBack) {
            OkgoUtils.downloadJson(key, tag, url, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // The reply is parsed as a ClassBean, the same type IStudentClassModel uses
                    // for its class list.
                    if (json != null && !"".equals(json)) {
                        ClassBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ClassBean.class);
                        callBack.onClassList(resultBean);
                    }
                }
            });
        }

        @Override
        public void onGetLessonCount(String key, Object tag, String url, Map<String, String> paramsMap, final IStudentDetailCallBack callBack) {
            OkgoUtils.downloadJson(key, tag, url, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // The lesson count arrives as a ClassFormCountBean through onGetLessCount.
                    // Empty replies skip the call.
                    if (json != null && !"".equals(json)) {
                        ClassFormCountBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ClassFormCountBean.class);
                        callBack.onGetLessCount(resultBean);
                    }
                }
            });
        }

        @Override
        public void onGetStudentDetail(String key, Object tag, String url, Map<String, String> paramsMap, final IStudentDetailCallBack callBack) {
            OkgoUtils.downloadJson(key, tag, url, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // The reply is parsed into a StudentDetailBean only when it is non-empty.
                    // Otherwise onGetStudentDetail never fires for this request.
                    if (json != null && !"".equals(json)) {
                        StudentDetailBean resultBean = GsonUtil.getGsonInstance().fromJson(json, StudentDetailBean.class);
                        callBack.onGetStudentDetail(resultBean);
                    }
                }
            });
        }
    }
}
