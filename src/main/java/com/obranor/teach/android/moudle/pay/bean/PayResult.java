package com.obranor.teach.android.moudle.pay.bean;

/**
 * The result text of an Alipay app payment, parsed from its JSON.
 */
public class PayResult {

    private AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class AlipayTradeAppPayResponseBean {
        private String trade_no;

        public String getTrade_no() {
            return trade_no;
        }
    }
}
