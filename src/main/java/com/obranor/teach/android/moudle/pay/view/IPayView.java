/*
 * Callbacks through which a payment screen receives order payment info and the payment-completion
 * result.
 */
package com.obranor.teach.android.moudle.pay.view;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.pay.bean.PayInfoBean;

public interface IPayView {
    void onOrderPayInfoResult(String app,PayInfoBean bean);
    void onSendOrderPayCompleteResult(ResultBean bean);
}
