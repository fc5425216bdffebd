/*
 * Sends two requests through OkgoUtils.downloadJson: one sends a verification code and one checks
 * it. Both replies parse as ResultBean and go to one IRetrieveCallBack, to onSendResult and
 * onCheckCodeResult respectively. Neither handler tests the body, and Gson returns null for such
 * input, so a null or empty body reaches the callback as a null bean.
 */
package com.obranor.teach.android.model.account;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

/**
 * Describe：重置密码的Model层接口
 */

public interface IRetrieveModel {

    void sendVerifyCode(String url, Object tag, String cacheKey, Map<String,String> paramsMap,IRetrieveCallBack callBack);
    void checkVerifyCode(String url, Object tag, String cacheKey, Map<String,String> paramsMap,IRetrieveCallBack callBack);


    /**
     * A single callback serves both requests, so implementers must handle onSendResult and
     * onCheckCodeResult even if only one request is made.
     */
    interface IRetrieveCallBack{

        void onSendResult(ResultBean resultBean);
        void onCheckCodeResult(ResultBean resultBean);

    }

    class Model implements IRetrieveModel{

        @Override
        public void sendVerifyCode(String url, Object tag, String cacheKey, Map<String,String> paramsMap,final IRetrieveCallBack callBack) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    ResultBean resultBean  = GsonUtil.getGsonInstance().fromJson(json,ResultBean.class);

                    callBack.onSendResult(resultBean);
                }
            });

        }

        @Override
        public void checkVerifyCode(String url, Object tag, String cacheKey, Map<String,String> paramsMap,final IRetrieveCallBack callBack) {

            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Malformed JSON throws here, and onCheckCodeResult is not reached.
                    ResultBean resultBean  = GsonUtil.getGsonInstance().fromJson(json,ResultBean.class);

                    callBack.onCheckCodeResult(resultBean);
                }
            });

        }
    }
}
