/*
 * Turns wallet actions from the screen into requests. Each method builds a TreeMap of parameters
 * starting from OkgoUtils.initMap(context), adds its own fields, and calls the matching
 * IWalletModel method with a fixed endpoint URL. The model reports back through an anonymous
 * IWalletCallBack. Its one relevant method forwards the parsed bean to the matching IWalletView
 * method, while the other four stay empty because the model never calls them for that request.
 */
package com.obranor.teach.android.moudle.wallet.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.OrderResultBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.WalletDetailBean;
import com.obranor.teach.android.bean.WalletDetailLogBean;
import com.obranor.teach.android.moudle.wallet.model.IWalletModel;
import com.obranor.teach.android.moudle.wallet.presenter.IWalletPresenter;
import com.obranor.teach.android.moudle.wallet.view.IWalletView;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.TreeMap;

public class WalletPresenterImpl implements IWalletPresenter{

    /**
     * Created by the constructor rather than passed in, so each presenter uses its own
     * IWalletModel.Model.
     */
    private IWalletModel iWalletModel;
    /**
     * Set once in the constructor and is where every forwarded result goes.
     */
    private IWalletView iWalletView;

    public WalletPresenterImpl(IWalletView iWalletView) {
        this.iWalletView = iWalletView;
        iWalletModel = new IWalletModel.Model();
    }

    @Override
    public void bindBankCard(Context context, Object tag, String cacheKey, String name, String idno, String cardNo, String phone) {
        // TreeMap keeps keys sorted; the four bank-card fields are added on top of the entries
        // initMap supplied, replacing any entry with the same key.
        TreeMap<String, String> paramMap = OkgoUtils.initMap(context);
        paramMap.put("name", name);
        paramMap.put("idNo", idno);
        paramMap.put("cardNo", cardNo);
        paramMap.put("phone", phone);
        // Only onBindBankCard is wired to the view, because the model calls nothing else for this
        // request.
        iWalletModel.bindBankCard("https://api.school-app.example/api/wallet/bankcard/bind", tag, cacheKey, paramMap, new IWalletModel.IWalletCallBack() {
            @Override
            public void onBindBankCard(ResultBean resultBean) {
                iWalletView.onBindBankCardResult(resultBean);
            }

            @Override
            public void onWalletDetail(WalletDetailBean resultBean) {

            }

            @Override
            public void onWalletLogList(WalletDetailLogBean resultBean) {

            }

            @Override
            public void onRechargeOrder(OrderResultBean orderResultBean) {

            }

            @Override
            public void onWithDrawal(ResultBean resultBean) {

            }
        });
    }

    @Override
    public void getWalletDetail(Context context, Object tag, String cacheKey) {
        TreeMap<String, String> paramMap = OkgoUtils.initMap(context);
        // The detail request sends only the parameters initMap supplied.
        iWalletModel.getWalletDetail("https://api.school-app.example/api/wallet/detail", tag, cacheKey, paramMap, new IWalletModel.IWalletCallBack() {

            @Override
            public void onBindBankCard(ResultBean resultBean) {

            }

            @Override
            public void onWalletDetail(WalletDetailBean resultBean) {
                iWalletView.onGetWalletDetail(resultBean);
            }

            @Override
            public void onWalletLogList(WalletDetailLogBean resultBean) {

            }

            @Override
            public void onRechargeOrder(OrderResultBean orderResultBean) {

            }

            @Override
            public void onWithDrawal(ResultBean resultBean) {

            }
        });
    }

    @Override
    public void getWalletLogList(Context context, Object tag, String cacheKey, String pageNum, String pageSize, String type, String status) {
        TreeMap<String, String> paramMap = OkgoUtils.initMap(context);
        // page and size are always put, whatever their value.
        paramMap.put("page", pageNum);
        paramMap.put("size", pageSize);
        // type and status are optional filters: a value StringUtil.isEmpty treats as empty is left
        // out of the map, so that filter is not sent; for example, type "2" with an empty status
        // sends type=2 and no status key.
        if (!StringUtil.isEmpty(type)) {
            paramMap.put("type", type);
        }
        if (!StringUtil.isEmpty(status)) {
            paramMap.put("status", status);
        }
        iWalletModel.getWalletLogList("https://api.school-app.example/api/wallet/log/list", tag, cacheKey, paramMap, new IWalletModel.IWalletCallBack() {
            @Override
            public void onBindBankCard(ResultBean resultBean) {

            }

            @Override
            public void onWalletDetail(WalletDetailBean resultBean) {

            }

            @Override
            public void onWalletLogList(WalletDetailLogBean resultBean) {
                // The view receives the whole parsed page bean; tracking which page comes next is
                // left to the caller.
                iWalletView.onGetWalletLogList(resultBean);
            }

            @Override
            public void onRechargeOrder(OrderResultBean orderResultBean) {

            }

            @Override
            public void onWithDrawal(ResultBean resultBean) {

            }
        });
    }

    @Override
    public void getRechargeOrder(Context context, Object tag, String cacheKey, String amount) {
        TreeMap<String, String> paramMap = OkgoUtils.initMap(context);
        // The amount string is sent exactly as given; no parsing or range check happens here.
        paramMap.put("amount", amount);
        iWalletModel.getRechargeOrder("https://api.school-app.example/api/wallet/recharge/order", tag, cacheKey, paramMap, new IWalletModel.IWalletCallBack() {
            @Override
            public void onBindBankCard(ResultBean resultBean) {

            }

            @Override
            public void onWalletDetail(WalletDetailBean resultBean) {

            }

            @Override
            public void onWalletLogList(WalletDetailLogBean resultBean) {

            }

            @Override
            public void onRechargeOrder(OrderResultBean orderResultBean) {
                // The order bean goes to the view unchanged; whatever the screen does with it next
                // happens outside this presenter.
                iWalletView.onGetRechargeOrder(orderResultBean);
            }

            @Override
            public void onWithDrawal(ResultBean resultBean) {

            }
        });
    }

    @Override
    public void withDrawal(Context context, Object tag, String cacheKey, String amount) {
        TreeMap<String, String> paramMap = OkgoUtils.initMap(context);
        // Same single amount parameter as a recharge, but sent to the withdrawal endpoint.
        paramMap.put("amount", amount);
        iWalletModel.withDrawal("https://api.school-app.example/api/wallet/withdraw", tag, cacheKey, paramMap, new IWalletModel.IWalletCallBack() {
            @Override
            public void onBindBankCard(ResultBean resultBean) {

            }

            @Override
            public void onWalletDetail(WalletDetailBean resultBean) {

            }

            @Override
            public void onWalletLogList(WalletDetailLogBean resultBean) {

            }

            @Override
            public void onRechargeOrder(OrderResultBean orderResultBean) {

            }

            @Override
            public void onWithDrawal(ResultBean resultBean) {
                // Forwards the withdrawal result as delivered; an empty response never reaches
                // this point, since the model skips the callback.
                iWalletView.onWithDrawal(resultBean);
            }
        });
    }
}
