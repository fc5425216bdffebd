/*
 * Sends three requests (a verification code, an SMS login and the trial application) through
 * OkgoUtils.downloadJson and parses each reply with GsonUtil's Gson instance. sendVerifyCode and
 * loginBySms share IApplyCallBack, so an implementer must handle both of its methods even when
 * only one request is sent. applyTryOut reports through its own IApplyTryOutCallBack. Every
 * handler returns early on a null or empty body without calling back, and the login and
 * application replies both parse as LoginSucessBean.
 */
package com.obranor.teach.android.model.account;

import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

/**
 * Describe：申请试用的model接口
 */

public interface IApplyUseModel {

    void sendVerifyCode(String url, Object tag, String cacheKey, Map<String,String> paramsMap,IApplyCallBack callBack);
    void loginBySms(String url, Object tag, String cacheKey, Map<String,String> paramsMap,IApplyCallBack callBack);
    void applyTryOut(String url, Object tag, String cacheKey, Map<String,String> paramsMap,IApplyTryOutCallBack callBack);

    /**
     * Shared by sendVerifyCode and loginBySms; each request fires only its matching method:
     * onSendVerify or onLoginBySms.
     */
    interface IApplyCallBack{
        void onSendVerify(ResultBean resultBean);
        void onLoginBySms(LoginSucessBean loginSucessBean);
    }
    interface IApplyTryOutCallBack{
        void onApplyTryOut(LoginSucessBean loginSucessBean);
    }


    class Model implements IApplyUseModel{

        @Override
        public void sendVerifyCode(String url, Object tag, String cacheKey, Map<String,String> paramsMap,final IApplyCallBack callBack) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {

                    // A null or empty body returns without calling back, so the caller gets no
                    // signal at all for that case.
                    if (json==null||"".equals(json)){
                        return;
                    }
                    ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);

                    callBack.onSendVerify(resultBean);

                }
            });


        }

        @Override
        public void loginBySms(String url, Object tag, String cacheKey, Map<String, String> paramsMap,final IApplyCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {

                    if (json==null||"".equals(json)){
                        return;
                    }

                    // Parsed as LoginSucessBean, the same type applyTryOut uses, so both flows
                    // hand the caller a login result.
                    LoginSucessBean loginSucessBean = GsonUtil.getGsonInstance().fromJson(json, LoginSucessBean.class);
                    callBack.onLoginBySms(loginSucessBean);
                }
            });
        }

        @Override
        public void applyTryOut(String url, Object tag, String cacheKey, Map<String,String> paramsMap,final IApplyTryOutCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if (json==null||"".equals(json)){
                        return;
                    }
                    // Malformed JSON throws from fromJson here, and onApplyTryOut is not reached.
                    LoginSucessBean loginSucessBean = GsonUtil.getGsonInstance().fromJson(json, LoginSucessBean.class);
                    callBack.onApplyTryOut(loginSucessBean);
                }
            });
        }
    }
}
