/*
 * Handles teacher management. It fetches the teacher list and the list used for adjusting
 * teachers, and approves or rejects a teacher's request to join. Each method sends its parameters
 * through OkgoUtils.downloadJson. Once a non-empty JSON reply comes back, the method parses it
 * with the shared Gson instance and calls the matching method on the ITeacherManagerCallBack
 * passed in. Both list requests parse into TeacherListBean and both decisions into ResultBean, so
 * only the callback method chosen tells them apart.
 */
package com.obranor.teach.android.moudle.teacher.model;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherListBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface ITeacherManagerModel {
    void onRequestTeacherList(String url, Object tag, String cache, Map<String, String> paramMap,ITeacherManagerCallBack callBack);

    void onAllowTeacherJoin(String url, Object tag, String cache, Map<String, String> paramMap,ITeacherManagerCallBack callBack);

    void onRejectTeacherJoin(String url, Object tag, String cache, Map<String, String> paramMap,ITeacherManagerCallBack callBack);

    void onRequestAdjustTeacherList(String url, Object tag, String cache, Map<String, String> paramMap,ITeacherManagerCallBack callBack);

    class Model implements ITeacherManagerModel {

        @Override
        public void onRequestTeacherList(String url, Object tag, String cache, Map<String, String> paramMap, final  ITeacherManagerCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cache, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // A null or empty reply is dropped and onTeacherList is not called, so the
                    // listener gets no signal for this request.
                    if ((json != null) && (!"".equals(json))) {
                        TeacherListBean resultBean= GsonUtil.getGsonInstance().fromJson(json,TeacherListBean.class);
                        callBack.onTeacherList(resultBean);
                    }
                }
            });
        }

        /**
         * Approval and rejection differ only in which callback method they invoke, and the reply
         * from url decides what the ResultBean reports.
         */
        @Override
        public void onAllowTeacherJoin(String url, Object tag, String cache, Map<String, String> paramMap, final ITeacherManagerCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cache, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if ((json != null) && (!"".equals(json))) {
                        ResultBean resultBean=GsonUtil.getGsonInstance().fromJson(json,ResultBean.class);
                        callBack.onAllowTeacherJoin(resultBean);
                    }
                }
            });
        }

        @Override
        public void onRejectTeacherJoin(String url, Object tag, String cache, Map<String, String> paramMap, final ITeacherManagerCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cache, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if ((json != null) && (!"".equals(json))) {
                        ResultBean resultBean=GsonUtil.getGsonInstance().fromJson(json,ResultBean.class);
                        callBack.onRejectTeacherJoin(resultBean);
                    }
                }
            });
        }

        /**
         * Parses into the same TeacherListBean as onRequestTeacherList but reports through
         * onAdjustTeacherList, letting one listener keep the two lists apart.
         */
        @Override
        public void onRequestAdjustTeacherList(String url, Object tag, String cache, Map<String, String> paramMap, final ITeacherManagerCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cache, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if ((json != null) && (!"".equals(json))) {
                        TeacherListBean resultBean= GsonUtil.getGsonInstance().fromJson(json,TeacherListBean.class);
                        callBack.onAdjustTeacherList(resultBean);
                    }
                }
            });
        }
    }

    /**
     * One listener receives all four results. Each method matches one request in Model and is
     * called only after that request returns non-empty JSON.
     */
    interface ITeacherManagerCallBack {
        void onTeacherList(TeacherListBean resultBean);
        void onAllowTeacherJoin(ResultBean resultBean);
        void onRejectTeacherJoin(ResultBean resultBean);
        void onAdjustTeacherList(TeacherListBean resultBean);
    }
}
