/*
 * Callbacks through which the wallet presenter returns results to a screen, one per wallet
 * request; an implementer may leave unused ones empty.
 */
package com.obranor.teach.android.moudle.wallet.view;

import com.obranor.teach.android.bean.OrderResultBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.WalletDetailBean;
import com.obranor.teach.android.bean.WalletDetailLogBean;

public interface IWalletView {
    void onGetWalletDetail(WalletDetailBean resultBean);
    void onGetRechargeOrder(OrderResultBean orderResultBean);
    void onBindBankCardResult(ResultBean resultBean);
    void onGetWalletLogList(WalletDetailLogBean resultBean);
    void onWithDrawal(ResultBean orderResultBean);
}
