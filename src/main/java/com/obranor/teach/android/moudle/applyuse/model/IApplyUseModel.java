/*
 * Sends the network requests for applying for a trial and turns their JSON replies into beans.
 * Each method of the nested Model passes its arguments to OkgoUtils.downloadJson, parses a
 * non-empty reply with the shared Gson instance, and hands the bean to the caller's callback. A
 * null or empty reply leads to no callback call at all, so the caller gets no signal in that case.
 */
package com.obranor.teach.android.moudle.applyuse.model;

import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

/**
 * 申请试用逻辑层
 */
public interface IApplyUseModel {

    /**
     * The verify-code and SMS-login calls share this callback, and each of them invokes only one
     * of its two methods, so callers implement the other as a no-op.
     */
    interface IApplyCallBack{
        void onSendVerify(ResultBean loginSucessBean);
        void onLoginBySms(LoginSucessBean loginSucessBean);
    }

    /**
     * This is a separate callback for the trial request, whose reply is parsed as a
     * LoginSucessBean.
     */
    public interface IApplyTryOutCallBack{
        void  onApplyTryOut(LoginSucessBean loginSucessBean);
    }

    void sendVerifyCode(String url, Object tag, String cacheKey, Map<String, String> paramMap, IApplyCallBack iApplyCallBack) ;

    void loginBySms(String url, Object tag, String cacheKey, Map<String, String> paramMap, IApplyCallBack iApplyCallBack);

    void applyTryOut(String url, Object tag, String cacheKey, Map<String, String> paramMap, IApplyTryOutCallBack iApplyTryOutCallBack);

    /**
     * Default implementation with no state; the presenter creates one in its constructor.
     */
    class Model implements IApplyUseModel{

        @Override
        public void sendVerifyCode(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IApplyCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String result) {
                    // Parsing is skipped for null or empty text. A reply that is not valid JSON
                    // for ResultBean would make fromJson throw inside this network callback.
                    if (result != null && !"".equals(result)) {
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(result, ResultBean.class);
                        callBack.onSendVerify(resultBean);
                    }
                }
            });
        }

        @Override
        public void loginBySms(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IApplyCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String result) {
                    if (result != null && !"".equals(result)) {
                        LoginSucessBean entity = GsonUtil.getGsonInstance().fromJson(result, LoginSucessBean.class);
                        callBack.onLoginBySms(entity);
                    }
                }
            });
        }

        @Override
        public void applyTryOut(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IApplyTryOutCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String result) {
                    if (result != null && !"".equals(result)) {
                        LoginSucessBean entity = GsonUtil.getGsonInstance().fromJson(result, LoginSucessBean.class);
                        callBack.onApplyTryOut(entity);
                    }
                }
            });
        }
    }

}
