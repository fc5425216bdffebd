/*
 * Connects a payment view to IPayModel.Model. Each request builds a sorted parameter map from
 * OkgoUtils.initMap, adds the order number and pay type, and calls the model with a fixed
 * endpoint. The anonymous callbacks forward only the result matching their request to the view and
 * leave the other two methods empty. The view is held for the presenter's lifetime and is called
 * whenever a network reply arrives.
 */
package com.obranor.teach.android.moudle.pay.presenter;

import android.content.Context;

import com.obranor.teach.android.bean.OrderResultBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.pay.bean.PayInfoBean;
import com.obranor.teach.android.moudle.pay.model.IPayModel;
import com.obranor.teach.android.moudle.pay.view.IPayView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

public class PayPresenterImpl implements IPayPresenter {
    private IPayModel iPayModel;
    private IPayView iPayView;

    /**
     * Each presenter creates its own model instance.
     */
    public PayPresenterImpl(IPayView iPayView) {
        this.iPayView = iPayView;
        iPayModel = new IPayModel.Model();
    }

    @Override
    public void getOrderPayInfo(Context context, Object tag, String cacheKey,String orderNo, final String payType) {
        // A TreeMap keeps keys in sorted order, so the added orderNo and payType entries take
        // their place among the initial ones by key name.
        TreeMap<String, String> map=OkgoUtils.initMap(context);
        map.put("orderNo", orderNo);
        map.put("payType", payType);
        iPayModel.getOrderPayInfo("https://api.teach-service.example/api/payment/param", tag, cacheKey, map, new IPayModel.IPayCallBack() {
            @Override
            public void onGenerateOrderResult(OrderResultBean orderResultBean) {

            }

            @Override
            public void onOrderPayInfoResult(PayInfoBean payInfoBean) {
                iPayView.onOrderPayInfoResult(payType,payInfoBean);
            }

            @Override
            public void onSendOrderPayCompleteResult(ResultBean resultBean) {

            }
        });
    }

    @Override
    public void sendOrderPayComplete(Context context, Object tag, String cacheKey, String orderNo, String tradeNo,String payType, String resultCode) {
        TreeMap<String, String> map=OkgoUtils.initMap(context);
        map.put("orderNo", orderNo);
        map.put("payType", payType);
        iPayModel.sendOrderPayComplete("https://api.teach-service.example/api/payment/complete", tag, cacheKey, map, new IPayModel.IPayCallBack() {
            @Override
            public void onGenerateOrderResult(OrderResultBean orderResultBean) {

            }

            @Override
            public void onOrderPayInfoResult(PayInfoBean payInfoBean) {


            }

            @Override
            public void onSendOrderPayCompleteResult(ResultBean resultBean) {
                // Only a non-empty reply reaches this point; otherwise the view is never told the
                // completion was sent.
                iPayView.onSendOrderPayCompleteResult(resultBean);
            }
        });
    }
}
