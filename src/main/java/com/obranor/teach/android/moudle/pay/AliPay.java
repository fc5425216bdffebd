package com.obranor.teach.android.moudle.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付类
 */
public class AliPay {

    /**
     * The what value of the result message; the paying screen's handler acts on this value only.
     */
    public static final int SDK_PAY_FLAG = 1;

    /**
     * Opens Alipay with the signed order string from the server. The SDK blocks until the user
     * has paid or left, so it runs on its own thread; its result map (resultStatus, result, memo)
     * is then sent to handler as msg.obj, to be read with AliPayResult.
     */
    public void pay(final Handler handler, final Activity activity, final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
