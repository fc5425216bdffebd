/*
 * Logs out by sending the request through OkgoUtils.downloadJson and reporting the reply, parsed
 * into a ResultBean, to ILogoutCallBack.onLogoutResult.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface ILogoutModel {
    void logout(String url, Object tag, String cacheKey, Map<String, String> params, ILogoutCallBack logoutCallBack);

    interface ILogoutCallBack {
        void onLogoutResult(ResultBean resultBean);

    }

    class Model implements ILogoutModel {
        @Override
        public void logout(String url, Object tag, String cacheKey, Map<String, String> params, final ILogoutCallBack logoutCallBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // A null or empty reply produces no callback. onLogoutResult is the only
                    // completion signal, and it is absent in that case.
                    if (!"".equals(json) && json != null) {
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        logoutCallBack.onLogoutResult(resultBean);
                    }
                }
            });
        }
    }
}
