/*
 * Saves a schedule by forwarding the caller's key, tag, url and params to OkgoUtils.downloadJson.
 * The parsed ResultBean is reported through IScheduleCourseCallBack.onSaveResult.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IScheduleCourseModel {
    void onSaveSchedule(String key, Object tag, String url, Map<String, String> params, IScheduleCourseCallBack callBack);

    class Model implements IScheduleCourseModel {

        @Override
        public void onSaveSchedule(String key, Object tag, String url, Map<String, String> params, final IScheduleCourseCallBack callBack) {
            OkgoUtils.downloadJson(key, tag, url, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Null and empty replies are dropped before parsing, so onSaveResult is not
                    // called for them and the caller gets no notice.
                    if (json != null && !"".equals(json)) {
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callBack.onSaveResult(resultBean);
                    }
                }
            });
        }
    }

    /**
     * It is declared without a modifier, but a member interface of an interface is implicitly
     * public and static.
     */
    interface IScheduleCourseCallBack {
        void onSaveResult(ResultBean resultBean);
    }
}
