/*
 * Declares the two payment calls a view layer makes: fetching payment parameters for an order, and
 * reporting a payment as finished.
 */
package com.obranor.teach.android.moudle.pay.presenter;

import android.content.Context;

public interface IPayPresenter {

    /**
     * 获取支付信息
     */
    void getOrderPayInfo(Context context, Object tag, String cacheKey, String orderNo, String PayType);

    /**
     * 获取支付回执
     */
    void sendOrderPayComplete(Context context, Object tag, String cacheKey, String orderNo, String tradeNo, String payType, String resultCode);
}
