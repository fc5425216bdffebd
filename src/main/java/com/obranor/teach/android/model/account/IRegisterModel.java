/*
 * Sends the verification-code request and the registration request through OkgoUtils.downloadJson,
 * and reports both through one IRegisterCallBack, each to its own method. Both replies parse as
 * ResultBean. Unlike most models in this package, neither handler tests the body first. Gson
 * returns null for a null or empty string, so the callback can then receive null.
 */
package com.obranor.teach.android.model.account;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

/**
 * Describe：注册的Model层接口
 */

public interface IRegisterModel {

    void sendVerifyCode(String url, Object tag, String cacheKey, Map<String,String> paramsMap, IRegisterCallBack iRegisterCallBack);

    void sendRegisterRequest(String url, Object tag, String cacheKey, Map<String,String> paramsMap, IRegisterCallBack iRegisterCallBack);

    /**
     * Implementers handle both methods: sendVerifyCode calls only onSendVerifyResult, and
     * sendRegisterRequest calls only onRegisterResult.
     */
    interface IRegisterCallBack{
        void onSendVerifyResult(ResultBean resultBean);

        void onRegisterResult(ResultBean resultBean);
    }

    class Model implements IRegisterModel{

        @Override
        public void sendVerifyCode(String url, Object tag, String cacheKey, Map<String,String> paramsMap,final IRegisterCallBack iRegisterCallBack) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // A null or empty body gives a null ResultBean here, which is still passed to
                    // onSendVerifyResult.
                    ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json,ResultBean.class);
                    iRegisterCallBack.onSendVerifyResult(resultBean);
                }
            });

        }

        @Override
        public void sendRegisterRequest(String url, Object tag, String cacheKey, Map<String,String> paramsMap,final IRegisterCallBack iRegisterCallBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // The same applies here: an empty body reaches onRegisterResult as null, and
                    // malformed JSON throws before the callback.
                    ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json,ResultBean.class);
                    iRegisterCallBack.onRegisterResult(resultBean);
                }
            });
        }

    }
}
