/*
 * Screen for withdrawing wallet balance to a bank card. onCreate reads a WalletBean from the
 * launching Intent to show the card and balance, creates a WalletPresenterImpl with this activity
 * as its IWalletView, and watches the amount field to enable or grey out the withdraw button. A
 * withdraw click checks the amount against zero, the stored balance and a minimum of 100, then
 * asks the presenter to withdraw. The answer returns through onWithDrawal, which on success posts
 * UpdateMyWalletEvent and closes the screen; the other IWalletView callbacks do nothing here.
 */
package com.obranor.teach.android.moudle.wallet.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.obranor.teach.android.event.UpdateMyWalletEvent;
import com.obranor.teach.android.moudle.wallet.presenter.impl.WalletPresenterImpl;
import com.obranor.teach.android.moudle.wallet.view.IWalletView;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WithDrawalActivity extends BaseActivity implements IWalletView {

    /**
     * The bound fields are package-visible so that the binder class in the same package can assign
     * and clear them.
     */
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.bank_card)
    TextView mBankCard;
    @Bind(R.id.btn_withdrawal)
    TextView mBtnWithdrawal;
    @Bind(R.id.btn_all_withdrawal)
    TextView mBtnAllWithDrawal;
    @Bind(R.id.withdrawal_price_edittext)
    EditText mWitchDrawalPriceText;
    @Bind(R.id.balance_all_txt)
    TextView mAllBalanceTxt;

    /**
     * Comes from the "walletBean" Intent extra; when the caller passes none it stays null, and the
     * card text, the balance text and balance are left unset.
     */
    private WalletDetailBean.WalletBean walletBean;
    private WalletPresenterImpl walletPresenter;

    /**
     * Available balance copied from walletBean. It is the upper limit in the withdraw check and
     * the text inserted by withdraw-all. Without walletBean it stays 0.0, so every positive amount
     * then counts as above the balance.
     */
    private double balance;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        mTitle.setText(getString(R.string.withdrawal));
        mBtnBack.setVisibility(View.VISIBLE);
        walletBean = (WalletDetailBean.WalletBean) getIntent().getSerializableExtra("walletBean");
        if (walletBean != null) {
            String finalBankCardTxt;
            String bankCardNo = walletBean.getBankCardNo();
            if (!StringUtil.isEmpty(bankCardNo)) {
                // Only the last four digits are shown, e.g. kind "X" and a number ending in 1234
                // give "X(1234)"; this expects a card number of at least four characters.
                String bankCardLastFour = bankCardNo.substring(bankCardNo.length() - 4);
                finalBankCardTxt = walletBean.getBankCardKind() + "(" + bankCardLastFour + ")";
            } else {
                finalBankCardTxt = walletBean.getBankCardKind();
            }

            mBankCard.setText(finalBankCardTxt);
            balance = walletBean.getBalance();
            String moneyFormat = ObranorUtil.getMoneyFormat(balance);
            // The balance is shown after the currency unit string and a space, formatted by
            // ObranorUtil.
            mAllBalanceTxt.setText(getString(R.string.rmb_unit) + " " + moneyFormat);
        }

        walletPresenter = new WalletPresenterImpl(this);

        // The button state is recomputed after every edit, so it always follows the current text
        // rather than the text at screen start.
        mWitchDrawalPriceText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputMoney = s.toString();
                if (!StringUtil.isEmpty(inputMoney)) {
                    // The text is normalised by EditTextUtil.dealPrice before parsing, so the
                    // enable check uses that form and not the raw input.
                    String finalMoney = EditTextUtil.dealPrice(inputMoney);
                    double dMoney = Double.parseDouble(finalMoney);
                    // Only a strictly positive amount makes the button clickable with the main
                    // style; an amount of 0 keeps it in the grey, unclickable state.
                    if (dMoney > 0) {
                        mBtnWithdrawal.setClickable(true);
                        mBtnWithdrawal.setTextColor(getResources().getColor(R.color.white));
                        mBtnWithdrawal.setBackgroundResource(R.drawable.main_btn_background);
                    } else {
                        mBtnWithdrawal.setClickable(false);
                        mBtnWithdrawal.setTextColor(getResources().getColor(R.color.font_black_gray));
                        mBtnWithdrawal.setBackgroundResource(R.drawable.btn_clickable_false);
                    }
                } else {
                    mBtnWithdrawal.setClickable(false);
                    mBtnWithdrawal.setTextColor(getResources().getColor(R.color.font_black_gray));
                    mBtnWithdrawal.setBackgroundResource(R.drawable.btn_clickable_false);
                }
            }
        });
    }

    @Override
    public void onGetWalletDetail(WalletDetailBean resultBean) {

    }

    @Override
    public void onGetRechargeOrder(OrderResultBean orderResultBean) {

    }

    @Override
    public void onBindBankCardResult(ResultBean resultBean) {

    }

    @Override
    public void onGetWalletLogList(WalletDetailLogBean resultBean) {

    }

    /**
     * The presenter calls this with the withdrawal response; dismissLoading ends the loading state
     * started before the request.
     */
    @Override
    public void onWithDrawal(ResultBean orderResultBean) {
        dismissLoading();
        switch (orderResultBean.getResultCode()) {
            // On success, listeners of UpdateMyWalletEvent are told to refresh before this screen
            // finishes.
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                ToastUtil.shortShow(getString(R.string.withDrawal_success));
                EventBus.getDefault().post(new UpdateMyWalletEvent());
                finish();
                break;
            // Result code 2 has its own failure message; any other code is turned into text by
            // TipsUtil.
            case 2:
                ToastUtil.shortShow(getString(R.string.withDrawal_failed));
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(orderResultBean.getResultCode()));
                break;
        }
    }

    /**
     * One handler serves the three buttons, told apart by view id.
     */
    @OnClick({R.id.master_btn_back, R.id.btn_all_withdrawal, R.id.btn_withdrawal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.btn_all_withdrawal:
                // Inserts the balance as Java prints a double, e.g. 250.5 becomes "250.5" and
                // 100.0 becomes "100.0"; the text watcher then updates the button.
                mWitchDrawalPriceText.setText("" + balance);
                // Moves the cursor to the end so further typing appends to the inserted amount.
                mWitchDrawalPriceText.setSelection(mWitchDrawalPriceText.getText().toString().length());
                break;
            case R.id.btn_withdrawal:
                // judgeIsEmpty gets the message for an empty field; the block runs only when it
                // reports the field as not empty.
                if (!EditTextUtil.judgeIsEmpty(mWitchDrawalPriceText, getString(R.string.import_money_error))) {
                    String withDrawalMoney = mWitchDrawalPriceText.getText().toString();
                    // The raw typed text is parsed here, not the dealPrice form used by the
                    // watcher.
                    double withDrawalMoneyDouble = Double.parseDouble(withDrawalMoney);
                    if (withDrawalMoneyDouble > 0) {

                        // Checks run in order: above balance, then below 100, then the request.
                        // With balance 500, an amount of 600 shows the balance message, 50 shows
                        // the minimum message and 250 sends the request.
                        if (withDrawalMoneyDouble > balance) {
                            ToastUtil.shortShow(getString(R.string.withdrawal_money_greater_than_balance));
                        } else if (withDrawalMoneyDouble < 100) {
                            ToastUtil.shortShow(getString(R.string.withdrawal_money_greater_than_one_hundred));
                        } else {
                            showLoading();
                            // The amount is sent as the text the user typed, not as the parsed
                            // double.
                            walletPresenter.withDrawal(this, this, "", withDrawalMoney + "");
                        }
                    } else {
                        ToastUtil.shortShow(getString(R.string.withdrawal_money_greater_than_zero));
                    }
                }
                break;
        }
    }
}
