package com.obranor.teach.android.moudle.wallet.presenter;

import android.content.Context;

/**
 * Wallet actions for a screen; results come back through IWalletView. Amounts and paging values
 * are plain strings, so any format or range checks belong to the caller.
 */
public interface IWalletPresenter {
    /**
     * 绑定银行卡
     *
     * @param context
     * @param tag
     * @param cacheKey
     * @param name
     * @param idno
     * @param cardNo
     * @param phone
     */
    void bindBankCard(Context context, Object tag, String cacheKey, String name, String idno, String cardNo, String phone);

    /**
     * 钱包详情
     *
     * @param context
     * @param tag
     * @param cacheKey
     */
    void getWalletDetail(Context context, Object tag, String cacheKey);

    /**
     * 钱包流水详情
     *
     * @param context
     * @param tag
     * @param cacheKey
     * @param pageNum
     * @param pageSize
     * @param type
     * @param status
     */
    void getWalletLogList(Context context, Object tag, String cacheKey, String pageNum, String pageSize, String type, String status);

    /**
     * 钱包充值订单
     *
     * @param context
     * @param tag
     * @param cacheKey
     * @param amount
     */
    void getRechargeOrder(Context context, Object tag, String cacheKey, String amount);

    /**
     * 提现
     *
     * @param context
     * @param tag
     * @param cacheKey
     * @param amount
     */
    void withDrawal(Context context, Object tag, String cacheKey, String amount);
}
