/*
 * Handles a verify-code exchange: sendVerifyCode asks for a code and checkVerifyCode submits one
 * for checking. Each forwards its arguments to OkgoUtils.downloadJson, parses the reply as a
 * ResultBean and reports it on IRetrieveCallBack, through onSendResult or onCheckCodeResult
 * respectively. Nothing here enforces that the check follows the send; the caller must keep that
 * order.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IRetrieveModel {
    void sendVerifyCode(String key, Object tag, String url, Map<String, String> params, IRetrieveCallBack callBack);

    void checkVerifyCode(String key, Object tag, String url, Map<String, String> params, IRetrieveCallBack callBack);

    class Model implements IRetrieveModel {

        @Override
        public void sendVerifyCode(String key, Object tag, String url, Map<String, String> params, final IRetrieveCallBack callBack) {
            OkgoUtils.downloadJson(key, tag, url, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // The reply is parsed without an emptiness check, so onSendResult fires for
                    // every response delivered to this callback.
                    ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                    callBack.onSendResult(resultBean);
                }
            });
        }

        @Override
        public void checkVerifyCode(String key, Object tag, String url, Map<String, String> params, final IRetrieveCallBack callBack) {
            OkgoUtils.downloadJson(key, tag, url, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                    callBack.onCheckCodeResult(resultBean);
                }
            });
        }
    }

    /**
     * One listener serves both steps, and the method that fires identifies which request answered.
     */
    public interface IRetrieveCallBack {
        void onSendResult(ResultBean resultBean);

        void onCheckCodeResult(ResultBean resultBean);
    }
}
