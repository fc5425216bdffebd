/*
 * Shows the wallet balance and leads to the detail log, recharge, withdrawal or card-binding
 * screens. onCreate asks WalletPresenterImpl for the wallet detail, and the reply arrives in
 * onGetWalletDetail, which keeps the returned wallet in walletBean and prints the balance. The
 * withdrawal tile reads walletBean to choose between withdrawing and binding a card first.
 * UpdateMyWalletEvent, posted by BindBankCardActivity after a successful bind, triggers a refetch;
 * EventBus registration spans onCreate to onDestroy.
 */
package com.obranor.teach.android.moudle.wallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.OrderResultBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.WalletDetailBean;
import com.obranor.teach.android.bean.WalletDetailLogBean;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.UpdateMyWalletEvent;
import com.obranor.teach.android.moudle.wallet.presenter.impl.WalletPresenterImpl;
import com.obranor.teach.android.moudle.wallet.view.IWalletView;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletActivity extends BaseActivity implements IWalletView{
    @Bind(R.id.master_btn_back) ImageView masterBtnBack;
    @Bind(R.id.master_title) TextView masterTitle;
    @Bind(R.id.master_btn_img) ImageButton mBtnDetail;
    @Bind(R.id.wallet_balance_txt)
    TextView walletBalanceTxt;

    /**
     * Null until a successful detail reply arrives; onViewClicked treats null the same as no bound
     * card.
     */
    private WalletDetailBean.WalletBean walletBean;
    private WalletPresenterImpl mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        EventBus.getDefault().register(this);
        masterBtnBack.setVisibility(View.VISIBLE);
        // The header's image button is reused here as the entry to the detail log.
        mBtnDetail.setVisibility(View.VISIBLE);
        mBtnDetail.setImageResource(R.mipmap.icon_detailed);
        masterTitle.setText(getString(R.string.my_wallet));
        mPresenter = new WalletPresenterImpl(this);
        // The request is sent even when offline; the check below then dismisses this loading and
        // shows a toast.
        showLoading();
        mPresenter.getWalletDetail(this, this, "");
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBindBankCardResult(ResultBean resultBean) {

    }

    @Override
    public void onGetWalletDetail(WalletDetailBean resultBean) {
        dismissLoading();
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                // A success reply with null data still overwrites walletBean with null, so the
                // shown balance keeps its old text but withdrawal then opens the bind screen.
                walletBean = resultBean.getData();
                if (walletBean != null) {
                    String moneyFormat = ObranorUtil.getMoneyFormat(walletBean.getBalance());
                    // The text is the rmb_unit string, one space, then the formatted balance.
                    walletBalanceTxt.setText(getString(R.string.rmb_unit) + " " + moneyFormat);
                }
                break;
            // Code 2 is ignored silently: no toast, and walletBean and the shown balance stay as
            // they were.
            case 2:
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onGetWalletLogList(WalletDetailLogBean resultBean) {

    }

    @Override
    public void onGetRechargeOrder(OrderResultBean orderResultBean) {

    }

    @Override
    public void onWithDrawal(ResultBean orderResultBean) {

    }

    /**
     * Refetches without showing the loading indicator; the reply goes through onGetWalletDetail
     * like the first load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMsg(UpdateMyWalletEvent event) {
        // 重新拉取我的钱包数据
        mPresenter.getWalletDetail(this, this, "");
    }

    /**
     * Same as onCreate's offline check: only dismisses loading and shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        disconnect();
    }

    private void disconnect() {
        dismissLoading();
        ToastUtil.shortShow(getString(R.string.dis_conn_text));
    }

    /**
     * master_title is listed here but has no case below, so its clicks do nothing.
     */
    @OnClick({R.id.master_btn_back, R.id.master_btn_img, R.id.master_title, R.id.recharge_container,
            R.id.withdrawal_container})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_img:
                startActivity(new Intent(this, WalletDetailLogActivity.class));
                break;
            case R.id.recharge_container:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.withdrawal_container:
                // Before the first successful detail reply walletBean is null, so a tap here opens
                // BindBankCardActivity even if a card is bound.
                if (walletBean != null && !StringUtil.isEmpty(walletBean.getBankCardNo())) {
                    Intent intent = new Intent(this, WithDrawalActivity.class);
                    // putExtra needs walletBean to be Serializable or Parcelable, and the key
                    // "walletBean" must match what the receiving screen reads.
                    intent.putExtra("walletBean", walletBean);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, BindBankCardActivity.class));
                }
                break;
            default:
                break;
        }
    }
}
