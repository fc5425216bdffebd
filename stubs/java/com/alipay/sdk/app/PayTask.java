/*
 * Stand-in for the Alipay SDK's PayTask, which no registry serves. Paying is the Alipay service's
 * part, which can't be had here: every payment answers unpaid, as a user who left the cashier
 * ("6001", cancelled), with no trade result.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
