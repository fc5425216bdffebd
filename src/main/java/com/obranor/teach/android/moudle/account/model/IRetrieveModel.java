/*
 * Sends a verification-code request and a code check through OkgoUtils.downloadJson, both parsed
 * into ResultBean and delivered to one IRetrieveCallBack. No emptiness check comes first. A null
 * or empty reply therefore arrives as a null bean, and malformed text makes fromJson throw before
 * the callback.
 */
package com.obranor.teach.android.moudle.account.model;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

/**
 * 发送验证码及校验验证码接口
 */
public interface IRetrieveModel {

    public void sendVerifyCode(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IRetrieveCallBack iRegisterCallBack);

    public void checkVerifyCode(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IRetrieveCallBack iRegisterCallBack);

    public class Model implements IRetrieveModel {

        @Override
        public void sendVerifyCode(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IRetrieveCallBack callBack) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // The callback fires for every reply, so onSendResult must handle a null bean.
                    ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);

                    callBack.onSendResult(resultBean);
                }
            });
        }

        @Override
        public void checkVerifyCode(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IRetrieveCallBack callBack) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // The check result is parsed the same way as the send result, so the two
                    // differ only in which callback method receives them.
                    ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);

                    callBack.onCheckCodeResult(resultBean);
                }
            });

        }
    }

    public interface IRetrieveCallBack {
        public void onSendResult(ResultBean resultBean);

        public void onCheckCodeResult(ResultBean resultBean);
    }
}
