/*
 * Wraps the WeChat Open SDK for launching a payment. registerWxPay creates the IWXAPI for the
 * stored context and registers the app id, and callWxPay turns a server JSON reply into a PayReq
 * and sends it. Because callWxPay registers on first use when wxApi is still null, calling
 * registerWxPay beforehand is optional. getPrepayId reads only the prepay id from the same reply
 * shape.
 */
package com.obranor.teach.android.moudle.pay;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付类
 */
public class WXPay {


    private Context context;
    private IWXAPI wxApi;

    public WXPay(Context context) {
        this.context = context;
    }

    public void registerWxPay() {
        wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    public void callWxPay(String resultJson) {
        if (resultJson != null) {
            try {
                JSONObject result = new JSONObject(resultJson);
                // Any reply containing retcode is treated as an error, and its retmsg is logged
                // instead of starting a payment.
                if (result != null && !result.has("retcode")) {
                    PayReq payReq = new PayReq();
                    payReq.appId = "WX_APP_ID_PLACEHOLDER";
                    // Each getString throws JSONException when its key is missing, so an
                    // incomplete success reply reaches the catch and no request is sent.
                    payReq.partnerId = result.getString("partnerid");
                    payReq.prepayId = result.getString("prepayid");
                    payReq.nonceStr = result.getString("noncestr");
                    payReq.timeStamp = result.getString("timestamp");
                    payReq.packageValue = result.getString("package");
                    payReq.sign = result.getString("sign");
                    if (wxApi==null){
                        registerWxPay();
                    }
                    wxApi.sendReq(payReq);
                } else {
                    // If an error reply lacks retmsg, this getString throws as well and the
                    // failure only reaches the stack trace.
                    Log.d("PAY_GET", "返回错误" + result.getString("retmsg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getPrepayId(String resultJson) {
        if (resultJson != null) {
            try {
                JSONObject result = new JSONObject(resultJson);
                if (result != null && !result.has("retcode")) {
                   return result.getString("prepayid");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Returned for null input, an error reply carrying retcode, or JSON that fails to parse or
        // lacks prepayid.
        return "";
    }
}
