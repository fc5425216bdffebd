/*
 * Sends a verification-code request and a registration request through OkgoUtils.downloadJson,
 * each reporting to its own method on one IRegisterCallBack. Neither checks the reply before
 * parsing. Gson returns null for null or empty input, so such a reply reaches the callback as a
 * null ResultBean rather than being dropped.
 */
package com.obranor.teach.android.moudle.account.model;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

/**
 * 注册接口及发送验证码接口
 */
public interface IRegisterModel {

    public void sendVerifyCode(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IRegisterCallBack iRegisterCallBack);

    public void sendRegisterRequest(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IRegisterCallBack iRegisterCallBack);

    public class Model implements IRegisterModel {

        @Override
        public void sendVerifyCode(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IRegisterCallBack iRegisterCallBack) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Runs for every reply, so onSendVerifyResult must expect a null bean when the
                    // text was null or empty.
                    ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);

                    iRegisterCallBack.onSendVerifyResult(resultBean);
                }
            });
        }

        @Override
        public void sendRegisterRequest(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IRegisterCallBack iRegisterCallBack) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Same unguarded parse as the verification request; onRegisterResult receives
                    // whatever fromJson yields, including null.
                    ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);

                    iRegisterCallBack.onRegisterResult(resultBean);
                }
            });
        }
    }

    public interface IRegisterCallBack {
        public void onSendVerifyResult(ResultBean resultBean);

        public void onRegisterResult(ResultBean resultBean);
    }
}
