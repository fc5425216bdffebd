/*
 * Network calls for placing students in classes: two class-list lookups, a single-student join, a
 * multi-student join and leaving a class. Each Model method passes its arguments straight to
 * OkgoUtils.downloadJson, turns the returned JSON text into a bean with the shared Gson instance,
 * and reports it to a callback. The two list lookups share IJoinableCallBack and both yield
 * ClassListBean. Join and leave each get a separate single-method callback that carries a
 * ResultBean.
 */
package com.obranor.teach.android.moudle.classes.model;

import com.obranor.teach.android.bean.ClassListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

/**
 * 学生加入课程
 */

public interface IJoinableClassModel {

    /**
     * Both methods receive a ClassListBean, so which one fires tells the implementor whether the
     * plain or the schedule lookup answered.
     */
    interface IJoinableCallBack {

        void onGetClassList(ClassListBean classBean);

        void onGetScheduleClassList(ClassListBean classBean);

    }

    interface ISingleStudentJoinClassCallBack {
        void onSingleStuJoinClass(ResultBean resultBean);

    }

    /**
     * Kept separate from the single-student callback, so a screen can handle one join mode without
     * implementing the other.
     */
    interface IMulStudentJoinClassCallBack {
        void onMulStuJoinClass(ResultBean resultBean);

    }

    interface ILeaveClassCallBack {
        void onLeaveClass(ResultBean resultBean);

    }

    void sendClassListRequest(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                              IJoinableCallBack callBack);

    void getScheduleClassList(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                              IJoinableCallBack callBack);

    void singleStudentJoinClasses(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                                  ISingleStudentJoinClassCallBack callBack);

    void mulStudentJoinClasses(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                               IMulStudentJoinClassCallBack callBack);

    void leaveClass(String tag, Object obj, String mUrl, Map<String, String> mDataMap, ILeaveClassCallBack callBack);

    class Model implements IJoinableClassModel {

        @Override
        public void sendClassListRequest(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                                         final IJoinableCallBack callBack) {
            OkgoUtils.downloadJson(tag, obj, mUrl, mDataMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String result) {
                    // The empty check runs first, but "".equals(null) is false and does not throw.
                    // A null result therefore still reaches the second test and returns early, and
                    // no callback fires in either case.
                    if ("".equals(result) || result == null) {
                        return;
                    }
                    ClassListBean classBean = GsonUtil.getGsonInstance().fromJson(result, ClassListBean.class);//课程
                    callBack.onGetClassList(classBean);
                }
            });
        }

        @Override
        public void getScheduleClassList(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                                         final IJoinableCallBack callBack) {
            OkgoUtils.downloadJson(tag, obj, mUrl, mDataMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String result) {
                    // Schedule lookups parse the same ClassListBean type and differ only in
                    // delivering to onGetScheduleClassList.
                    if ("".equals(result) || result == null) {
                        return;
                    }
                    ClassListBean classBean = GsonUtil.getGsonInstance().fromJson(result, ClassListBean.class);//课程
                    callBack.onGetScheduleClassList(classBean);
                }
            });
        }

        @Override
        public void singleStudentJoinClasses(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                                             final ISingleStudentJoinClassCallBack callBack) {
            OkgoUtils.downloadJson(tag, obj, mUrl, mDataMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String result) {
                    // Join, multi-join and leave use StringUtil.isEmpty instead of the explicit
                    // null/empty test above. Text it counts as empty produces no callback.
                    if (!StringUtil.isEmpty(result)) {
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(result, ResultBean.class);

                        callBack.onSingleStuJoinClass(resultBean);

                    }
                }
            });
        }

        @Override
        public void mulStudentJoinClasses(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                                          final IMulStudentJoinClassCallBack callBack) {
            OkgoUtils.downloadJson(tag, obj, mUrl, mDataMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String result) {
                    if (!StringUtil.isEmpty(result)) {
                        // The multi-student reply is parsed into the same ResultBean type as a
                        // single join but is delivered through its own callback.
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(result, ResultBean.class);

                        callBack.onMulStuJoinClass(resultBean);

                    }
                }
            });
        }

        @Override
        public void leaveClass(String tag, Object obj, String mUrl, Map<String, String> mDataMap,
                               final ILeaveClassCallBack callBack) {
            OkgoUtils.downloadJson(tag, obj, mUrl, mDataMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String result) {
                    if (!StringUtil.isEmpty(result)) {
                        // Leaving a class also yields a ResultBean. A parse failure on a malformed
                        // body would escape this callback before onLeaveClass runs.
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(result, ResultBean.class);

                        callBack.onLeaveClass(resultBean);

                    }
                }
            });
        }
    }
}
