/*
 * Sends a teacher invitation through OkgoUtils.downloadJson and reports the reply, parsed into a
 * ResultBean by the shared Gson instance, to IInviteResult.onInviteResult.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IInviteTeacherModel {

    void onInvite(String url, Object tag, String cacheKey, Map<String, String> params, IInviteResult callBack);

    interface IInviteResult {
        void onInviteResult(ResultBean resultBean);
    }

    class Model implements IInviteTeacherModel {

        @Override
        public void onInvite(String url, Object tag, String cacheKey, Map<String, String> params, final IInviteResult callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Only a non-null, non-empty reply reaches the parser and the callback;
                    // otherwise onInviteResult is never called for this request.
                    if (json != null && !"".equals(json)) {
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callBack.onInviteResult(resultBean);
                    }
                }
            });
        }
    }
}
