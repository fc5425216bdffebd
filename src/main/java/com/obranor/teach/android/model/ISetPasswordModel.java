/*
 * Sends a password-update request through OkgoUtils.downloadJson and returns the parsed ResultBean
 * through ISetPasswordCallBack.onResult.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface ISetPasswordModel {
    void onSendUpdateRequest(String key, Object tag, String pwd, Map<String, String> params, ISetPasswordCallBack callBack);

    public interface ISetPasswordCallBack {
        void onResult(ResultBean resultBean);
    }

    class Model implements ISetPasswordModel {

        @Override
        public void onSendUpdateRequest(String key, Object tag, String pwd, Map<String, String> params, final ISetPasswordCallBack callBack) {
            // pwd is forwarded as the third argument of downloadJson, the slot the other models
            // here fill with a request url.
            OkgoUtils.downloadJson(key, tag, pwd, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // There is no emptiness check, so every delivered reply is parsed and reported
                    // to onResult.
                    ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                    callBack.onResult(resultBean);
                }
            });
        }
    }
}
