/*
 * Sends six login-related requests through OkgoUtils.downloadJson and routes each parsed reply to
 * a different method of the single ILoginCallBack. The verification-code request yields a
 * ResultBean. The five login requests each yield a LoginSucessBean, so the callback method that
 * fires, not the bean type, tells the caller which request answered. Every handler returns early
 * on a null or empty body without calling back. Model holds no state, so the same callback object
 * may be passed to several requests.
 */
package com.obranor.teach.android.model.account;

import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

/**
 * Describe：登陆页面model接口
 */

public interface ILoginModel {

    void sendVerifyCode(String url, Object tag, String cacheKey, Map<String,String> paramsMap,ILoginCallBack callBack);
    void loginBySmsCode(String url, Object tag, String cacheKey, Map<String,String> paramsMap,ILoginCallBack callBack);
    void loginByEmailCode(String url, Object tag, String cacheKey, Map<String,String> paramsMap,ILoginCallBack loginCallBack);
    void loginByThird(String url, Object tag, String cacheKey, Map<String,String> paramsMap,ILoginCallBack loginCallBack);
    void sendLoginRequestByPhone(String url, Object tag, String cacheKey, Map<String,String> paramsMap,ILoginCallBack loginCallBack);
    void sendLoginRequestByEmail(String url, Object tag, String cacheKey, Map<String,String> paramsMap,ILoginCallBack loginCallBack);

    /**
     * Callers must implement all six methods, and each Model method calls exactly one:
     * sendVerifyCode to onVerifyCodeResult, loginBySmsCode to onPhoneLoginBySmsResult,
     * loginByEmailCode to onEmailLoginByCodeResult, loginByThird to onThirdLoginResult,
     * sendLoginRequestByPhone to onPhoneLoginResult, and sendLoginRequestByEmail to
     * onEmailLoginResult.
     */
    interface ILoginCallBack{
        void onThirdLoginResult(LoginSucessBean loginSucessBean);
        void onVerifyCodeResult(ResultBean resultBean);
        void onPhoneLoginResult(LoginSucessBean resultBean);
        void onPhoneLoginBySmsResult(LoginSucessBean resultBean);
        void onEmailLoginResult(LoginSucessBean resultBean);
        void onEmailLoginByCodeResult(LoginSucessBean resultBean);
    }


    /**
     * Each call builds its own NetCallBack that closes over the caller's callback, so concurrent
     * requests don't share state here.
     */
    class Model implements ILoginModel{

        @Override
        public void sendVerifyCode(String url, Object tag, String cacheKey, Map<String,String> paramsMap,final ILoginCallBack callBack) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // A missing or empty reply ends here, so onVerifyCodeResult never fires for
                    // it.
                    if (json==null||"".equals(json)){
                        return;
                    }

                    ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);

                    callBack.onVerifyCodeResult(resultBean);

                }
            });

        }

        @Override
        public void loginByEmailCode(String url, Object tag, String cacheKey, Map<String,String> paramsMap,final ILoginCallBack loginCallBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {

                    if (json==null||"".equals(json)){
                        return;
                    }

                    // The email-code login lands in onEmailLoginByCodeResult, not
                    // onEmailLoginResult, which belongs to sendLoginRequestByEmail; swapping them
                    // would misroute results.
                    LoginSucessBean loginSucessBean = GsonUtil.getGsonInstance().fromJson(json, LoginSucessBean.class);

                    loginCallBack.onEmailLoginByCodeResult(loginSucessBean);


                }
            });
        }

        @Override
        public void loginBySmsCode(String url, Object tag, String cacheKey, Map<String,String> paramsMap,final ILoginCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {

                    if (json==null||"".equals(json)){
                        return;
                    }

                    LoginSucessBean loginSucessBean = GsonUtil.getGsonInstance().fromJson(json, LoginSucessBean.class);

                    // The SMS-code login reports to onPhoneLoginBySmsResult, which is distinct
                    // from onPhoneLoginResult used by sendLoginRequestByPhone.
                    callBack.onPhoneLoginBySmsResult(loginSucessBean);


                }
            });
        }

        @Override
        public void loginByThird(String url, Object tag, String cacheKey, Map<String,String> paramsMap,final ILoginCallBack loginCallBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // The tests run in the opposite order from the methods above, but
                    // "".equals(null) is false and the null test then catches it, so behaviour is
                    // the same.
                    if ("".equals(json)||json==null){
                        return;
                    }

                    LoginSucessBean loginSucessBean = GsonUtil.getGsonInstance().fromJson(json, LoginSucessBean.class);

                    loginCallBack.onThirdLoginResult(loginSucessBean);


                }
            });
        }

        @Override
        public void sendLoginRequestByPhone(String url, Object tag, String cacheKey, Map<String,String> paramsMap,final ILoginCallBack loginCallBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if ("".equals(json)||json==null){
                        return;
                    }
                    // Malformed JSON throws out of fromJson, and onPhoneLoginResult is not called.
                    LoginSucessBean loginSucessBean = GsonUtil.getGsonInstance().fromJson(json, LoginSucessBean.class);

                    loginCallBack.onPhoneLoginResult(loginSucessBean);

                }
            });
        }

        @Override
        public void sendLoginRequestByEmail(String url, Object tag, String cacheKey, Map<String,String> paramsMap,final ILoginCallBack loginCallBack) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if ("".equals(json)||json==null){
                        return;
                    }
                    LoginSucessBean loginSucessBean = GsonUtil.getGsonInstance().fromJson(json, LoginSucessBean.class);

                    loginCallBack.onEmailLoginResult(loginSucessBean);
                }
            });

        }
    }
}
