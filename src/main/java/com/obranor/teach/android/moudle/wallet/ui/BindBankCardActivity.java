/*
 * Collects a cardholder's name, bank card number, ID number and phone, checks them locally, and
 * hands them to WalletPresenterImpl to bind the card. The presenter reports back through
 * onBindBankCardResult; the other IWalletView callbacks are empty because this screen makes only
 * the bind request. On success it posts UpdateMyWalletEvent, which MyWalletActivity subscribes to
 * so it refetches the wallet, and then closes. EventBus registration in onCreate is paired with
 * unregistration in onDestroy, and a DisconnectEvent only hides loading and shows a toast.
 */
package com.obranor.teach.android.moudle.wallet.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.UpdateMyWalletEvent;
import com.obranor.teach.android.moudle.wallet.presenter.impl.WalletPresenterImpl;
import com.obranor.teach.android.moudle.wallet.view.IWalletView;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindBankCardActivity extends BaseActivity implements IWalletView {
    @Bind(R.id.master_btn_back) ImageView masterBtnBack;
    @Bind(R.id.master_title) TextView masterTitle;
    @Bind(R.id.bank_card_owner)
    EditText bankCardOwner;
    @Bind(R.id.bank_card_number)
    EditText bankCardNumber;
    @Bind(R.id.idcard)
    EditText idCard;
    @Bind(R.id.bank_card_phone)
    EditText bankCardPhone;
    @Bind(R.id.btn_confirm)
    TextView btnConfirm;

    /**
     * Created in onCreate with this activity as the view it reports results to.
     */
    private WalletPresenterImpl mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields are used right after this call, so they must already be set by the time
        // setContentView returns.
        setContentView(R.layout.activity_bind_blank_card);
        // Needed for dealDisconnet to receive DisconnectEvent; onDestroy undoes it, so the bus
        // does not keep a finished activity.
        EventBus.getDefault().register(this);
        masterBtnBack.setVisibility(View.VISIBLE);
        masterTitle.setText(getString(R.string.bind_bank_card));
        mPresenter = new WalletPresenterImpl(this);
        initBtnListener();
        // When offline at start only a toast is shown; the form stays usable and a later submit
        // still goes to the presenter.
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }
    }

    /**
     * Gives all four text watchers one map from field id to a filled flag, seeded false for every
     * field, together with the confirm button.
     */
    private void initBtnListener() {
        // One map instance is passed to all four watchers, so they read and write the same flags
        // rather than separate copies.
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(bankCardOwner.getId(), false);
        mEditTextIsFillMap.put(bankCardNumber.getId(), false);
        mEditTextIsFillMap.put(idCard.getId(), false);
        mEditTextIsFillMap.put(bankCardPhone.getId(), false);
        // Must run after binding, because the click listener set during binding made the button
        // clickable.
        btnConfirm.setClickable(false);
        bankCardOwner.addTextChangedListener(new CustomTextWatcher(this, bankCardOwner.getId(),
                mEditTextIsFillMap, btnConfirm));
        bankCardNumber.addTextChangedListener(new CustomTextWatcher(this, bankCardNumber.getId(),
                mEditTextIsFillMap, btnConfirm));
        idCard.addTextChangedListener(new CustomTextWatcher(this, idCard.getId(),
                mEditTextIsFillMap, btnConfirm));
        bankCardPhone.addTextChangedListener(new CustomTextWatcher(this, bankCardPhone.getId(),
                mEditTextIsFillMap, btnConfirm));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dismisses the loading shown by the confirm click before acting on the result code.
     */
    @Override
    public void onBindBankCardResult(ResultBean resultBean) {
        dismissLoading();
        switch (resultBean.getResultCode()) {
            // Success notifies the wallet screen through the bus and then closes this one,
            // returning the user to it.
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                ToastUtil.shortShow(getString(R.string.bind_success));
                EventBus.getDefault().post(new UpdateMyWalletEvent());
                finish();
                break;
            // Result code 2 gets a fixed failure message instead of a TipsUtil lookup by code.
            case 2:
                ToastUtil.shortShow(getString(R.string.bind_failed));
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    @Override
    public void onGetWalletDetail(WalletDetailBean resultBean) {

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
     * Runs on the main thread whatever thread posted the event, since it touches the loading view
     * and shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        disconnect();
    }

    /**
     * Shared by onCreate's offline check and the event handler; hides any loading indicator so it
     * does not stay up after the connection drops.
     */
    private void disconnect() {
        dismissLoading();
        ToastUtil.shortShow(getString(R.string.dis_conn_text));
    }

    @OnClick({R.id.master_btn_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.btn_confirm:
                // The && chain stops at the first field judgeIsEmpty reports as empty, so only
                // that field's message is used and the later fields go unchecked.
                if (!EditTextUtil.judgeIsEmpty(bankCardOwner, getString(R.string.name_is_empty))
                        && !EditTextUtil.judgeIsEmpty(bankCardNumber, getString(R.string.bank_card_number_empty))
                        && !EditTextUtil.judgeIsEmpty(idCard, getString(R.string.id_card_empty))
                        && !EditTextUtil.judgeIsEmpty(bankCardPhone, getString(R.string.phone_num_is_empty))) {
                    // Reached only when all four fields pass; the card number format is checked
                    // before the ID length, and each failure returns with its own toast.
                    if (!StringUtil.checkBankCard(bankCardNumber.getText().toString())) {
                        ToastUtil.shortShow(getString(R.string.bank_card_number_format_error));
                        return;
                    }
                    // Only lengths 15 and 18 pass, so a 17-character entry is rejected; the
                    // characters themselves are not checked here.
                    if (idCard.getText().toString().length() != 15 && idCard.getText().toString().length() != 18) {
                        ToastUtil.shortShow(getString(R.string.id_card_format_error));
                        return;
                    }
                    // This loading is dismissed in onBindBankCardResult or in disconnect.
                    showLoading();
                    // Argument order differs from the form: name, then ID number, then card
                    // number, then phone.
                    mPresenter.bindBankCard(this, this,"", bankCardOwner.getText().toString(),
                            idCard.getText().toString(), bankCardNumber.getText().toString(),
                            bankCardPhone.getText().toString());
                }
                break;
            default:
                break;
        }
    }
}
