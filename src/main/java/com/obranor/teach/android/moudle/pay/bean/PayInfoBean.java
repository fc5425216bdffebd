package com.obranor.teach.android.moudle.pay.bean;

/**
 * Reply to the pay info request. data is the text handed to the payment SDK: the Alipay order
 * string, or the WeChat parameters as JSON text.
 */
public class PayInfoBean {

    private int resultCode;
    private String data;

    public int getResultCode() {
        return resultCode;
    }

    public String getData() {
        return data;
    }
}
