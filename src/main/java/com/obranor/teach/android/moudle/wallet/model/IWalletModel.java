/*
 * Wallet data layer with one implementation covering five requests: binding a bank card, loading
 * wallet details, listing wallet transactions, creating a recharge order and withdrawing. Each
 * method sends the given url, tag, cacheKey and parameters through OkgoUtils.downloadJson, parses
 * the JSON that comes back with Gson into the bean type for that request, and reports it through
 * one method of the caller's IWalletCallBack. A callback object must implement all five methods,
 * but each request invokes only the one that matches it.
 */
package com.obranor.teach.android.moudle.wallet.model;

import com.obranor.teach.android.bean.OrderResultBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.WalletDetailBean;
import com.obranor.teach.android.bean.WalletDetailLogBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

/**
 * Callers pass one callback instance with each request, and only the method matching that request
 * is ever called on it.
 */
public interface IWalletModel {
    /**
     * 钱包的一些回调
     */
    interface IWalletCallBack {
        /**
         * 绑定银行卡
         *
         * @param resultBean
         */
        void onBindBankCard(ResultBean resultBean);

        /**
         * 钱包详情回调
         *
         * @param resultBean
         */
        void onWalletDetail(WalletDetailBean resultBean);

        /**
         * 钱包流水消费详情
         *
         * @param resultBean
         */
        void onWalletLogList(WalletDetailLogBean resultBean);

        /**
         * 充值订单
         * @param orderResultBean
         */
        void onRechargeOrder(OrderResultBean orderResultBean);

        /**
         * 提现
         * @param resultBean
         */
        void onWithDrawal(ResultBean resultBean);
    }

    /**
     * 绑定银行卡
     *
     * @param url
     * @param tag
     * @param cacheKey
     * @param paramMap
     * @param callBack
     */
    void bindBankCard(String url, Object tag, String cacheKey, Map<String, String> paramMap, IWalletCallBack callBack);

    /**
     * 钱包详情
     *
     * @param url
     * @param tag
     * @param cacheKey
     * @param paramMap
     * @param callBack
     */
    void getWalletDetail(String url, Object tag, String cacheKey, Map<String, String> paramMap, IWalletCallBack callBack);

    /**
     * 钱包流水列表
     *
     * @param url
     * @param tag
     * @param cacheKey
     * @param paramMap
     * @param callBack
     */
    void getWalletLogList(String url, Object tag, String cacheKey, Map<String, String> paramMap, IWalletCallBack callBack);

    /**
     * 钱包充值订单
     *
     * @param url
     * @param tag
     * @param cacheKey
     * @param paramMap
     * @param callBack
     */
    void getRechargeOrder(String url, Object tag, String cacheKey, Map<String, String> paramMap, IWalletCallBack callBack);

    /**
     * 提现
     *
     * @param url
     * @param tag
     * @param cacheKey
     * @param paramMap
     * @param callBack
     */
    void withDrawal(String url, Object tag, String cacheKey, Map<String, String> paramMap, IWalletCallBack callBack);

    /**
     * Keeps no fields, so one instance can serve any number of requests; the five methods differ
     * only in the bean class they parse into and the callback method they invoke.
     */
    class Model implements IWalletModel {

        @Override
        public void bindBankCard(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IWalletCallBack callBack) {
            // The arguments reach OkgoUtils unchanged; the response arrives as a JSON string in
            // onJsonResult, and callBack is declared final so the anonymous class can capture it.
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // When StringUtil.isEmpty reports the response empty, callBack is not invoked
                    // at all, so the caller gets no result for this request.
                    if (!StringUtil.isEmpty(json)) {
                        // Gson maps JSON fields onto ResultBean by name, and fields absent from
                        // the JSON keep their defaults; parse exceptions are not caught here.
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callBack.onBindBankCard(resultBean);
                    }
                }
            });
        }

        @Override
        public void getWalletDetail(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IWalletCallBack callBack) {
            // Same flow as bindBankCard, but the response is parsed into WalletDetailBean.
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // An empty response again means onWalletDetail is never called.
                    if (!StringUtil.isEmpty(json)) {
                        WalletDetailBean resultBean = GsonUtil.getGsonInstance().fromJson(json, WalletDetailBean.class);
                        callBack.onWalletDetail(resultBean);
                    }
                }
            });
        }

        @Override
        public void getWalletLogList(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IWalletCallBack callBack) {
            // Same flow, with the transaction list parsed into WalletDetailLogBean.
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // An empty response skips onWalletLogList, so the caller is not told that this
                    // page came back empty.
                    if (!StringUtil.isEmpty(json)) {
                        WalletDetailLogBean resultBean = GsonUtil.getGsonInstance().fromJson(json, WalletDetailLogBean.class);
                        callBack.onWalletLogList(resultBean);
                    }
                }
            });
        }

        @Override
        public void getRechargeOrder(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IWalletCallBack callBack) {
            // Same flow, with the recharge order parsed into OrderResultBean.
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // An empty response means onRechargeOrder is never called.
                    if (!StringUtil.isEmpty(json)) {
                        OrderResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, OrderResultBean.class);
                        callBack.onRechargeOrder(resultBean);
                    }
                }
            });
        }

        @Override
        public void withDrawal(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IWalletCallBack callBack) {
            // Parses into ResultBean just like bindBankCard; only the callback method,
            // onWithDrawal, tells the two results apart.
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // An empty response means onWithDrawal is never called.
                    if (!StringUtil.isEmpty(json)) {
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callBack.onWithDrawal(resultBean);
                    }
                }
            });
        }
    }
}
