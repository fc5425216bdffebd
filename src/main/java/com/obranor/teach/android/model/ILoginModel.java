/*
 * Performs login by phone or by email. Both Model methods send their arguments through
 * OkgoUtils.downloadJson, parse a non-empty reply into LoginSucessBean with the shared Gson
 * instance, and report on ILoginCallBack. They use onPhoneLoginResult or onEmailLoginResult to
 * mark which request the bean answers.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.LoginSucessBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface ILoginModel {
    void sendLoginRequestByPhone(String url, Object tag, String cacheKey, Map<String, String> params, ILoginCallBack callBack);

    void sendLoginRequestByEmail(String url, Object tag, String cacheKey, Map<String, String> params, ILoginCallBack callBack);

    interface ILoginCallBack {
        void onPhoneLoginResult(LoginSucessBean loginSucessBean);

        void onEmailLoginResult(LoginSucessBean loginSucessBean);
    }

    class Model implements ILoginModel {

        @Override
        public void sendLoginRequestByPhone(String url, Object tag, String cacheKey, Map<String, String> params, final ILoginCallBack loginCallBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Calling equals on the literal keeps a null reply from throwing; null then
                    // fails the second test. So neither a null nor an empty reply produces a login
                    // result.
                    if (!"".equals(json) && json != null) {
                        LoginSucessBean loginSucessBean = GsonUtil.getGsonInstance().fromJson(json, LoginSucessBean.class);
                        loginCallBack.onPhoneLoginResult(loginSucessBean);
                    }
                }
            });
        }

        @Override
        public void sendLoginRequestByEmail(String url, Object tag, String cacheKey, Map<String, String> params, final ILoginCallBack loginCallBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, params, new OkgoUtils.NetCallBack() {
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
}
