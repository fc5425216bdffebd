/*
 * Sends add-course and update-course requests through OkgoUtils.downloadJson and parses each
 * response into a ResultBean with the shared Gson instance. The nested Model is the
 * implementation. The outcome reaches the caller only through IAddCourseCallBack: onAddResult for
 * the add call and onUpdateResult for the update call, so one callback object can serve both
 * requests.
 */
package com.obranor.teach.android.moudle.course.model;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IAddCourseModel {

    class Model implements IAddCourseModel{

        @Override
        public void onAddCourse(String url, Object tag, String cacheKey, Map<String, String> param, final IAddCourseCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, param, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // A null or empty response is dropped without calling back, so the caller gets
                    // no notice of it.
                    if (json != null && !"".equals(json)) {
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callBack.onAddResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void onUpdateCourse(String url, Object tag, String cacheKey, Map<String, String> param, final IAddCourseCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, param, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if (json != null && !"".equals(json)) {
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callBack.onUpdateResult(resultBean);
                    }
                }
            });
        }

    }

    void onAddCourse(String url, Object tag, String cacheKey, Map<String, String> param, IAddCourseCallBack callBack);

    void onUpdateCourse(String url, Object tag, String cacheKey, Map<String, String> param, IAddCourseCallBack callBack);

    /**
     * Implementers must handle both methods even when they issue only one kind of request.
     */
    interface IAddCourseCallBack{
        void onAddResult(ResultBean resultBean);

        void onUpdateResult(ResultBean resultBean);
    }
}
