/*
 * Runs the account top-up screen: the user types an amount, and confirm validates it and asks the
 * wallet presenter for a recharge order. A successful order opens a PayDialog for choosing WeChat
 * or Alipay, and that channel's pay info is fetched through the pay presenter and handed to WXPay
 * or AliPay. Alipay results arrive as a message on mHandler and WeChat results as a
 * RefreshBuyPagerEvent. Both then call sendOrderPayComplete with the held orderBean and payinfo. A
 * successful report posts UpdateMyWalletEvent and closes the screen.
 */
package com.obranor.teach.android.moudle.wallet.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.OrderBean;
import com.obranor.teach.android.bean.OrderResultBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.WalletDetailBean;
import com.obranor.teach.android.bean.WalletDetailLogBean;
import com.obranor.teach.android.dialog.PayDialog;
import com.obranor.teach.android.event.RefreshBuyPagerEvent;
import com.obranor.teach.android.event.UpdateMyWalletEvent;
import com.obranor.teach.android.moudle.pay.AliPay;
import com.obranor.teach.android.moudle.pay.AliPayResult;
import com.obranor.teach.android.moudle.pay.WXPay;
import com.obranor.teach.android.moudle.pay.bean.PayInfoBean;
import com.obranor.teach.android.moudle.pay.bean.PayResult;
import com.obranor.teach.android.moudle.pay.presenter.PayPresenterImpl;
import com.obranor.teach.android.moudle.pay.view.IPayView;
import com.obranor.teach.android.moudle.wallet.presenter.impl.WalletPresenterImpl;
import com.obranor.teach.android.moudle.wallet.view.IWalletView;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.CustomTextWatcher;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity implements IPayView, IWalletView, PayDialog.IOnPayTypeClickResult {
    @Bind(R.id.master_btn_back)
    ImageView masterBtnBack;
    @Bind(R.id.master_title)
    TextView masterTitle;
    @Bind(R.id.recharge_money)
    EditText rechargeMoney;
    @Bind(R.id.recharge_btn_confirm)
    TextView rechargeBtnConfirm;
    private AliPay aliPay;
    private WXPay wxPay;
    private PayPresenterImpl iPayPresenter;
    private WalletPresenterImpl walletPresenter;
    /**
     * Last order from onGetRechargeOrder. It is reused on confirm when its amount equals the new
     * one, and its order number goes into every pay and completion request.
     */
    private OrderBean orderBean;
    /**
     * Amount as a numeric string, set only in onViewClicked when the input contains the currency
     * unit.
     */
    private String finalMoney;
    /**
     * Checked before confirm proceeds; onGetRechargeOrder sets it to false after storing an order.
     */
    private boolean hasOrder = false;
    private PayDialog payDialog;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Pay info from the last successful onOrderPayInfoResult, echoed in the completion report;
     * refreshPager also takes the WeChat prepay id from it.
     */
    private String payinfo;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    //9000代表支付成功
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showLoading();
                        if (resultInfo != null) {
                            // The result string is parsed as JSON. The report goes out only if it
                            // holds alipay_trade_app_pay_response with a trade number and an order
                            // is held, with type "2", the Alipay code used in onSelectPayClick.
                            PayResult payResultInfo = GsonUtil.getGsonInstance().fromJson(resultInfo, PayResult.class);
                            if (payResultInfo != null && payResultInfo.getAlipay_trade_app_pay_response() != null && payResultInfo.getAlipay_trade_app_pay_response().getTrade_no() != null) {
                                if (orderBean != null)
                                    iPayPresenter.sendOrderPayComplete(RechargeActivity.this, RechargeActivity.this, "", orderBean.getOrderNo(), payResultInfo.getAlipay_trade_app_pay_response().getTrade_no(), "2", payinfo);
                            }
                        }
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        ToastUtil.shortShow("支付取消");
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        masterBtnBack.setVisibility(View.VISIBLE);
        masterTitle.setText(getString(R.string.account_recharge));
        aliPay = new AliPay();
        wxPay = new WXPay(this);
        iPayPresenter = new PayPresenterImpl(this);
        walletPresenter = new WalletPresenterImpl(this);
        initBtnListener();
        EditTextUtil.dynaFormatPriceEditText(rechargeMoney);
        SystemUtil.showKeyBoard(this, rechargeMoney);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initBtnListener() {
        // A one-entry map from the amount field's id to a filled flag, starting false, is handed
        // with the confirm button to CustomTextWatcher; the button starts unclickable.
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(rechargeMoney.getId(), false);
        rechargeBtnConfirm.setClickable(false);
        rechargeMoney.addTextChangedListener(new CustomTextWatcher(this, rechargeMoney.getId(), mEditTextIsFillMap, rechargeBtnConfirm));
    }

    private void requestGenerateOrder() {
        showLoading();
        // The amount is parsed and turned back into text, so "10" is sent as "10.0"; loading is
        // dismissed later in onGetRechargeOrder or getPayinfoOrEnroll.
        walletPresenter.getRechargeOrder(this, this, "", (Double.parseDouble(finalMoney)) + "");
    }

    @OnClick({R.id.master_btn_back, R.id.recharge_btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.recharge_btn_confirm:
                if (EditTextUtil.judgeIsEmpty(rechargeMoney, getString(R.string.import_money_error)))
                    return;
                String money = rechargeMoney.getText().toString();
                // The amount is parsed and range-checked only when the text contains the currency
                // unit; text that is the unit alone counts as 0.
                if (money.contains(getString(R.string.rmb_unit))) {
                    if (money.equals(getString(R.string.rmb_unit))) {
                        finalMoney = "0";
                    } else {
                        finalMoney = EditTextUtil.dealPrice(money);
                    }
                    // Anything under 0.1 is refused: "0.05", or a bare unit read as "0", shows the
                    // minimum-amount toast and stops before any order request.
                    if (Double.parseDouble(finalMoney) < 0.1) {
                        ToastUtil.shortShow(getString(R.string.recharge_more_than_one_yuan));
                        return;
                    }
                }
                if (!hasOrder) {
                    // A new order is requested unless the held order's amount matches by
                    // Double.equals. Entering 20 after an order for 20.0 reuses that order and
                    // goes straight to the pay dialog, while 25 creates a new order.
                    if (orderBean == null || !Double.valueOf(Double.parseDouble(finalMoney)).equals(orderBean.getAmount())) {
                        requestGenerateOrder();
                    } else {
                        getPayinfoOrEnroll(orderBean.getAmount(), orderBean.getOrderNo());
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (payDialog == null || !payDialog.isShowing()) {
            finish();
        }
    }

    @Override
    public void onSelectPayClick(int type) {
        switch (type) {
            case PayDialog.PAY_TYPE_WECHAT:
                // WeChat pay is attempted only when the WeChat client is installed, otherwise a
                // toast is shown; either way the dialog is dismissed.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    if (orderBean != null && orderBean.getOrderNo() != null) {
                        showLoading();
                        // Type "1" is the code this class uses for WeChat in both the pay-info
                        // request and the completion report.
                        iPayPresenter.getOrderPayInfo(this, this, "", orderBean.getOrderNo(), "1");
                    }
                } else {
                    ToastUtil.shortShow(getString(R.string.wechat_empty_text));
                }
                payDialog.dismiss();
                break;
            case PayDialog.PAY_TYPE_ALI:
                if (orderBean != null && orderBean.getOrderNo() != null) {
                    showLoading();
                    iPayPresenter.getOrderPayInfo(this, this, "", orderBean.getOrderNo(), "2");
                }
                payDialog.dismiss();
                break;
        }
    }


    /**
     * Shows the pay dialog only for a positive price; a null, zero or negative price does nothing.
     * The dialog is created on first use and kept, with this activity as its click callback.
     */
    private void getPayinfoOrEnroll(Double price, String orderNo) {
        if (price != null && price > 0) {
            dismissLoading();
            if (payDialog == null) {
                payDialog = new PayDialog(this, this);
            }
            payDialog.show();
        }
    }

    @Override
    public void onOrderPayInfoResult(String payType, PayInfoBean resultBean) {
        dismissLoading();
        if (resultBean != null) {
            if (resultBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {
                // Stored before paying so the Alipay handler and refreshPager can include it in
                // the completion report.
                payinfo = resultBean.getData();
                // Only "2" goes to Alipay, with mHandler receiving the result; every other type
                // goes to WeChat.
                if (payType.equals("2")) {
                    aliPay.pay(mHandler, this, resultBean.getData());
                } else {
                    wxPay.callWxPay(payinfo);
                }
            } else if (resultBean.getResultCode() == Constants.REQUEST_DATA_ORDER_OVERTIME_CODE) {
                // An expired order is replaced: a fresh order is requested for finalMoney, and its
                // success reopens the pay dialog through onGetRechargeOrder.
                requestGenerateOrder();
            } else {
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
            }
        }
    }

    @Override
    public void onSendOrderPayCompleteResult(ResultBean resultBean) {
        dismissLoading();
        if (resultBean != null) {
            if (resultBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {
                // 刷新账户
                EventBus.getDefault().post(new UpdateMyWalletEvent());
                finish();

            } else {
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
            }
        }
    }

    @Override
    public void onBindBankCardResult(ResultBean resultBean) {

    }

    @Override
    public void onGetWalletDetail(WalletDetailBean resultBean) {
    }

    @Override
    public void onGetWalletLogList(WalletDetailLogBean resultBean) {

    }

    @Override
    public void onGetRechargeOrder(OrderResultBean orderResultBean) {
        // On success the order is stored and hasOrder cleared before the pay dialog is shown; a
        // null order only dismisses loading.
        switch (orderResultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                orderBean = orderResultBean.getData();
                if (orderBean != null) {
                    hasOrder = false;
                    getPayinfoOrEnroll(orderBean.getAmount(), orderBean.getOrderNo());
                } else {
                    dismissLoading();
                }
                break;
            // Result code 2 gets a fixed order-failure toast; any other code gets a tip looked up
            // from it.
            case 2:
                dismissLoading();
                ToastUtil.shortShow("生成订单失败!");
                break;
            default:
                dismissLoading();
                ToastUtil.shortShow(TipsUtil.getTipsString(orderResultBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onWithDrawal(ResultBean orderResultBean) {
    }

    /**
     * Delivered on the main thread and used as the WeChat completion signal. Loading is shown
     * first, and the report is sent only if payinfo yields a non-empty prepay id and an order is
     * held.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPager(RefreshBuyPagerEvent event) {
        showLoading();
        if (payinfo != null && !wxPay.getPrepayId(payinfo).equals("")) {
            if (orderBean != null)
                iPayPresenter.sendOrderPayComplete(this, this, "", orderBean.getOrderNo(), wxPay.getPrepayId(payinfo), "1", payinfo);
        }
    }

}
