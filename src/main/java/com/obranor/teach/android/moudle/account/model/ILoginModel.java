/*
 * Sends login-related requests through OkgoUtils.downloadJson, all reporting to one
 * ILoginCallBack. The verification-code request parses its reply into a ResultBean. Each of the
 * five login variants (email code, SMS code, third party, phone and email) parses into a
 * LoginSucessBean. Each request calls only its own callback method, and a null or empty reply
 * calls none. Because one interface carries all six results, a caller must implement every method
 * even when it uses a single login flow.
 */
package com.obranor.teach.android.moudle.account.model;

import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

/**
 * 登录获取验证码及获取登录信息
 */
public interface ILoginModel {

    public void sendVerifyCode(String url, Object tag, String cacheKey, Map<String, String> paramMap, final ILoginCallBack callBack);

    public void loginByEmailCode(String url, Object tag, String cacheKey, Map<String, String> paramMap, final ILoginCallBack loginCallBack);

    public void loginBySmsCode(String url, Object tag, String cacheKey, Map<String, String> paramMap, final ILoginCallBack callBack);

    public void loginByThird(String url, Object tag, String cacheKey, Map<String, String> paramMap, final ILoginCallBack loginCallBack);

    public void sendLoginRequestByPhone(String url, Object tag, String cacheKey, Map<String, String> paramMap, final ILoginCallBack loginCallBack);

    public void sendLoginRequestByEmail(String url, Object tag, String cacheKey, Map<String, String> paramMap, final ILoginCallBack loginCallBack);

    /**
     * Keeps no fields, so one instance can serve every login request.
     */
    public class Model implements ILoginModel {

        @Override
        public void sendVerifyCode(String url, Object tag, String cacheKey, Map<String, String> paramMap, final ILoginCallBack callBack) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {

                    // Null is tested first, then the empty string; a reply failing either check
                    // ends the callback silently.
                    if (json != null && !"".equals(json)) {
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);

                        callBack.onVerifyCodeResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void loginByEmailCode(String url, Object tag, String cacheKey, Map<String, String> paramMap, final ILoginCallBack loginCallBack) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {

                    if (json != null && !"".equals(json)) {
                        // Email code login yields the same LoginSucessBean type as the other login
                        // variants, so callers read every login result the same way.
                        LoginSucessBean loginSucessBean = GsonUtil.getGsonInstance().fromJson(json, LoginSucessBean.class);

                        loginCallBack.onEmailLoginByCodeResult(loginSucessBean);
                    }
                }
            });
        }

        @Override
        public void loginBySmsCode(String url, Object tag, String cacheKey, Map<String, String> paramMap, final ILoginCallBack callBack) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {

                    if (json != null && !"".equals(json)) {
                        LoginSucessBean loginSucessBean = GsonUtil.getGsonInstance().fromJson(json, LoginSucessBean.class);

                        callBack.onPhoneLoginBySmsResult(loginSucessBean);
                    }
                }
            });
        }

        @Override
        public void loginByThird(String url, Object tag, String cacheKey, Map<String, String> paramMap, final ILoginCallBack loginCallBack) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {

                    // The operands are reversed compared with the methods above, but
                    // "".equals(null) is false and json != null then rejects null, so the result
                    // is the same.
                    if (!"".equals(json) && json != null) {
                        LoginSucessBean loginSucessBean = GsonUtil.getGsonInstance().fromJson(json, LoginSucessBean.class);

                        loginCallBack.onThirdLoginResult(loginSucessBean);
                    }
                }
            });
        }

        @Override
        public void sendLoginRequestByPhone(String url, Object tag, String cacheKey, Map<String, String> paramMap, final ILoginCallBack loginCallBack) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {

                @Override
                public void onJsonResult(String json) {

                    // Same reversed guard as the third-party login; a null reply still makes no
                    // callback.
                    if (!"".equals(json) && json != null) {
                        LoginSucessBean loginSucessBean = GsonUtil.getGsonInstance().fromJson(json, LoginSucessBean.class);

                        loginCallBack.onPhoneLoginResult(loginSucessBean);
                    }

                }
            });

        }

        @Override
        public void sendLoginRequestByEmail(String url, Object tag, String cacheKey, Map<String, String> paramMap, final ILoginCallBack loginCallBack) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {

                    if (!"".equals(json) && json != null) {
                        LoginSucessBean loginSucessBean = GsonUtil.getGsonInstance().fromJson(json, LoginSucessBean.class);

                        loginCallBack.onEmailLoginResult(loginSucessBean);
                    }
                }
            });
        }
    }

    //登录请求返回信息回调
    public interface ILoginCallBack {

        /**
         * Only one of these six methods fires per request, chosen by which Model method sent it.
         */
        public void onVerifyCodeResult(ResultBean resultBean);

        public void onEmailLoginByCodeResult(LoginSucessBean loginSucessBean);

        public void onPhoneLoginBySmsResult(LoginSucessBean loginSucessBean);

        public void onThirdLoginResult(LoginSucessBean loginSucessBean);

        /**
         * Reached from sendLoginRequestByPhone, separate from onPhoneLoginBySmsResult, which
         * loginBySmsCode triggers.
         */
        public void onPhoneLoginResult(LoginSucessBean loginSucessBean);

        public void onEmailLoginResult(LoginSucessBean loginSucessBean);
    }
}
