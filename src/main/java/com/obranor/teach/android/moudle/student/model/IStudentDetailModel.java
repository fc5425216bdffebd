/*
 * Loads a student's detail record, parent list, class list and a lesson count, and sends delete
 * requests. All of these go through OkgoUtils.downloadJson, with each JSON reply parsed by the
 * shared Gson instance. Every request reports to one IStudentDetailCallBack, each through its own
 * method, so a listener can issue several requests and tell the replies apart by which method is
 * called. Null or empty replies are dropped with no callback. The Model keeps no state between
 * calls, so the requests carry no required order.
 */
package com.obranor.teach.android.moudle.student.model;

import com.obranor.teach.android.bean.ClassBean;
import com.obranor.teach.android.bean.ClassFormCountBean;
import com.obranor.teach.android.bean.ParentListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.StudentDetailBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IStudentDetailModel {
    /**
     * A caller using only some requests must still implement all five methods, as the interface
     * declares no defaults.
     */
    interface IStudentDetailCallBack {
        void onGetStudentDetail(StudentDetailBean studentDetailBean);

        void onDelete(ResultBean resultBean);

        void onClassList(ClassBean classBean);

        void onParentList(ParentListBean parentListBean);

        void onGetLessCount(ClassFormCountBean classFormCountBean);
    }

    void onGetStudentDetail(String url, Object tag, String cacheKey, Map<String, String> paramsMap, IStudentDetailCallBack callBack);

    void onDeleteStudent(String url, Object tag, String cacheKey, Map<String, String> paramsMap, IStudentDetailCallBack callBack);

    void onGetClassList(String url, Object tag, String cacheKey, Map<String, String> paramsMap, IStudentDetailCallBack callBack);

    void onGetParentList(String url, Object tag, String cacheKey, Map<String, String> paramsMap, IStudentDetailCallBack callBack);

    void onGetLessonCount(String url, Object tag, String cacheKey, Map<String, String> paramsMap, IStudentDetailCallBack callBack);

    class Model implements IStudentDetailModel {

        @Override
        public void onGetParentList(String url, Object tag, String cacheKey, Map<String, String> paramsMap, final IStudentDetailCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Null or empty text skips onParentList. Malformed text is not caught, so its
                    // parse failure leaves onJsonResult.
                    if (json != null && !"".equals(json)) {
                        ParentListBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ParentListBean.class);
                        callBack.onParentList(resultBean);
                    }
                }
            });
        }

        @Override
        public void onDeleteStudent(String url, Object tag, String cacheKey, Map<String, String> paramsMap, final IStudentDetailCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if (json != null && !"".equals(json)) {
                        // The delete reply is read as the generic ResultBean; the outcome fields
                        // are left for onDelete to interpret.
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callBack.onDelete(resultBean);
                    }
                }
            });
        }

        @Override
        public void onGetClassList(String url, Object tag, String cacheKey, Map<String, String> paramsMap, final IStudentDetailCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if (json != null && !"".equals(json)) {
                        // Uses the same ClassBean type as the class list in IStudentClassModel,
                        // delivered here through onClassList.
                        ClassBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ClassBean.class);
                        callBack.onClassList(resultBean);
                    }
                }
            });
        }

        @Override
        public void onGetLessonCount(String url, Object tag, String cacheKey, Map<String, String> paramsMap, final IStudentDetailCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // The request method is onGetLessonCount, but it reports through
                    // onGetLessCount, with the reply parsed as ClassFormCountBean.
                    if (json != null && !"".equals(json)) {
                        ClassFormCountBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ClassFormCountBean.class);
                        callBack.onGetLessCount(resultBean);
                    }
                }
            });
        }

        @Override
        public void onGetStudentDetail(String url, Object tag, String cacheKey, Map<String, String> paramsMap, final IStudentDetailCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if (json != null && !"".equals(json)) {
                        // The record is parsed as StudentDetailBean, the same type that
                        // IAddStudentModel's update path delivers.
                        StudentDetailBean resultBean = GsonUtil.getGsonInstance().fromJson(json, StudentDetailBean.class);
                        callBack.onGetStudentDetail(resultBean);
                    }
                }
            });
        }
    }
}
