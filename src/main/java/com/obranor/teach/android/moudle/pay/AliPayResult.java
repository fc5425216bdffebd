package com.obranor.teach.android.moudle.pay;

import java.util.Map;

/**
 * The result map of an Alipay payment. resultStatus "9000" means paid; result is the JSON text of
 * the trade response (parsed as pay.bean.PayResult).
 */
public class AliPayResult {

    private String resultStatus;
    private String result;

    public AliPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
