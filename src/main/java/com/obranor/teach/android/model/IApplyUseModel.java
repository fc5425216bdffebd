/*
 * Runs three requests through OkgoUtils.downloadJson: sending a verification code, logging in by
 * SMS, and applying for a trial. Replies are parsed with the shared Gson instance; the
 * verification reply becomes a ResultBean, while the SMS login and trial replies both become a
 * LoginSucessBean. The first two requests share IApplyCallBack, and the trial uses its own
 * IApplyTryOutCallBack.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.LoginSucessBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IApplyUseModel {

    void sendVerifyCode(String url, Object tag, String cacheKey, Map<String, String> paramMap, IApplyCallBack callBack);

    void loginBySms(String url, Object tag, String cacheKey, Map<String, String> paramMap, IApplyCallBack callBack);

    void applyTryOut(String url, Object tag, String cacheKey, Map<String, String> paramMap, IApplyTryOutCallBack callBack);

    /**
     * sendVerifyCode triggers only onSendVerify and loginBySms only onLoginBySms, so a single
     * implementer handles both requests through this interface.
     */
    interface IApplyCallBack{
        void onLoginBySms(LoginSucessBean loginSucessBean);
        void onSendVerify(ResultBean resultBean);
    }

    /**
     * Kept separate from IApplyCallBack, so a trial application needs to implement only
     * onApplyTryOut.
     */
    interface IApplyTryOutCallBack{
        void onApplyTryOut(LoginSucessBean loginSucessBean);
    }

    class Model implements IApplyUseModel{

        @Override
        public void sendVerifyCode(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IApplyCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // A null or zero-length reply produces no onSendVerify call.
                    if (json != null && !"".equals(json)) {
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callBack.onSendVerify(resultBean);
                    }
                }
            });
        }

        @Override
        public void loginBySms(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IApplyCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if (json != null && !"".equals(json)) {
                        LoginSucessBean loginSucessBean = GsonUtil.getGsonInstance().fromJson(json, LoginSucessBean.class);
                        callBack.onLoginBySms(loginSucessBean);
                    }
                }
            });
        }

        @Override
        public void applyTryOut(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IApplyTryOutCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // The trial reply is read as a LoginSucessBean, the same shape as an SMS login
                    // reply; empty replies are dropped before parsing.
                    if (json != null && !"".equals(json)) {
                        LoginSucessBean loginSucessBean = GsonUtil.getGsonInstance().fromJson(json, LoginSucessBean.class);
                        callBack.onApplyTryOut(loginSucessBean);
                    }
                }
            });
        }
    }
}
