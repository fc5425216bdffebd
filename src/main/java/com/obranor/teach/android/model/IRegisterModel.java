/*
 * Offers two registration requests: sending a verify code and submitting the registration. Each
 * forwards the caller's key, tag, url and params unchanged to OkgoUtils.downloadJson and parses
 * the reply as a ResultBean. Both report on one shared IRegisterCallBack, with a separate method
 * for each request, so one listener can tell the replies apart by which method fires.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IRegisterModel {
    void sendRegisterRequest(String key, Object tag, String url, Map<String, String> params, IRegisterCallBack iRegisterCallBack);

    void sendVerifyCode(String key, Object tag, String url, Map<String, String> params, IRegisterCallBack iRegisterCallBack);

    class Model implements IRegisterModel {

        @Override
        public void sendVerifyCode(String key, Object tag, String url, Map<String, String> params, final IRegisterCallBack iRegisterCallBack) {
            OkgoUtils.downloadJson(key, tag, url, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // No emptiness check is made here, so whatever text downloadJson delivers goes
                    // straight to the parser, and the parsed result goes to onSendVerifyResult.
                    ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                    iRegisterCallBack.onSendVerifyResult(resultBean);
                }
            });
        }

        @Override
        public void sendRegisterRequest(String key, Object tag, String url, Map<String, String> params, final IRegisterCallBack iRegisterCallBack) {
            OkgoUtils.downloadJson(key, tag, url, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                    iRegisterCallBack.onRegisterResult(resultBean);
                }
            });
        }
    }

    /**
     * A listener must implement both methods even if it issues only one of the two requests.
     */
    public interface IRegisterCallBack {
        void onRegisterResult(ResultBean resultBean);

        void onSendVerifyResult(ResultBean resultBean);
    }
}
