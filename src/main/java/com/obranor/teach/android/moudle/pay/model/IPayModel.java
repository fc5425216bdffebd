/*
 * Defines the network layer for orders and payments. Each of the three request methods takes a
 * URL, request tag, cache key and parameter map, and reports back through IPayCallBack. The nested
 * Model sends every request through OkgoUtils.downloadJson, parses the returned JSON with the
 * shared Gson instance into OrderResultBean, PayInfoBean or ResultBean, and calls the one callback
 * method matching that request. A caller therefore implements all three callback methods but only
 * hears from the one tied to the call it made. Empty or null responses produce no callback at all,
 * so callers see silence rather than an error.
 */
package com.obranor.teach.android.moudle.pay.model;

import com.obranor.teach.android.bean.OrderResultBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.pay.bean.PayInfoBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IPayModel {
    /**
     * 生成订单
     */
    void generateOrder(String url, Object tag, String cacheKey, Map<String, String> paramMap, IPayCallBack iPayCallBack);

    /**
     * 获取支付信息
     */
    void getOrderPayInfo(String url,  Object tag, String cacheKey, Map<String, String> paramMap, IPayCallBack iPayCallBack);

    /**
     * 获取支付结果回调接口
     */
    void sendOrderPayComplete(String url,  Object tag, String cacheKey, Map<String, String> paramMap, IPayCallBack iPayCallBack);

    /**
     * 回调接口
     */
    interface IPayCallBack {

        /**
         * Each of these methods answers exactly one request method of the model: generateOrder,
         * getOrderPayInfo and sendOrderPayComplete in that order.
         */
        void onGenerateOrderResult(OrderResultBean orderResultBean);

        void onOrderPayInfoResult(PayInfoBean payInfoBean);

        void onSendOrderPayCompleteResult(ResultBean resultBean);
    }

    /**
     *Model层实现
     */
    class Model implements IPayModel {

        @Override
        public void generateOrder(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IPayCallBack iPayCallBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String jsonStringResult) {
                    // Calling equals on the literal avoids a null pointer: for a null reply
                    // "".equals(null) is false, so it passes the first test and is stopped by the
                    // second.
                    if (!"".equals(jsonStringResult) && jsonStringResult != null) {
                        // Gson throws JsonSyntaxException for malformed JSON, and it is not caught
                        // here, so it propagates out of onJsonResult with no callback.
                        OrderResultBean orderResultBean = GsonUtil.getGsonInstance().fromJson(jsonStringResult, OrderResultBean.class);
                        iPayCallBack.onGenerateOrderResult(orderResultBean);
                    }
                }
            });
        }

        @Override
        public void getOrderPayInfo(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IPayCallBack iPayCallBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String jsonStringResult) {
                    if (!"".equals(jsonStringResult) && jsonStringResult != null) {
                        // Same guard and parsing as generateOrder, but the reply is read as
                        // payment parameters.
                        PayInfoBean payInfoBean = GsonUtil.getGsonInstance().fromJson(jsonStringResult, PayInfoBean.class);
                        iPayCallBack.onOrderPayInfoResult(payInfoBean);
                    }
                }
            });
        }

        @Override
        public void sendOrderPayComplete(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IPayCallBack iPayCallBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String jsonStringResult) {
                    if (!"".equals(jsonStringResult) && jsonStringResult != null) {
                        // Same guard and parsing again, with the reply read as a plain ResultBean.
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(jsonStringResult, ResultBean.class);
                        iPayCallBack.onSendOrderPayCompleteResult(resultBean);
                    }
                }
            });
        }
    }
}
