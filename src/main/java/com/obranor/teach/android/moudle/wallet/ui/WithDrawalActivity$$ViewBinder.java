/*
 * Connects WithDrawalActivity's view fields to the inflated layout and sends button clicks back to
 * it. bind looks up each required view by id in source through the Finder and casts it into the
 * matching field on target. For the back, withdraw and withdraw-all buttons it also installs a
 * DebouncingOnClickListener that forwards to target.onViewClicked. unbind clears the same seven
 * fields, so bind has to run once the layout exists and before the activity reads any of them.
 */
package com.obranor.teach.android.moudle.wallet.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class WithDrawalActivity$$ViewBinder<T extends WithDrawalActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the field and method that need this view, and
        // findRequiredView uses it when it reports a view that is missing from the layout.
        view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.bank_card, "field 'mBankCard'");
        target.mBankCard = finder.castView(view, R.id.bank_card, "field 'mBankCard'");
        // All three buttons share the same listener type and target method; onViewClicked tells
        // them apart by view id.
        view = finder.findRequiredView(source, R.id.btn_withdrawal, "field 'mBtnWithdrawal' and method 'onViewClicked'");
        target.mBtnWithdrawal = finder.castView(view, R.id.btn_withdrawal, "field 'mBtnWithdrawal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_all_withdrawal, "field 'mBtnAllWithDrawal' and method 'onViewClicked'");
        target.mBtnAllWithDrawal = finder.castView(view, R.id.btn_all_withdrawal, "field 'mBtnAllWithDrawal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.withdrawal_price_edittext, "field 'mWitchDrawalPriceText'");
        target.mWitchDrawalPriceText = finder.castView(view, R.id.withdrawal_price_edittext, "field 'mWitchDrawalPriceText'");
        view = finder.findRequiredView(source, R.id.balance_all_txt, "field 'mAllBalanceTxt'");
        target.mAllBalanceTxt = finder.castView(view, R.id.balance_all_txt, "field 'mAllBalanceTxt'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners set in bind stay attached to the
        // views.
        target.mBtnBack = null;
        target.mTitle = null;
        target.mBankCard = null;
        target.mBtnWithdrawal = null;
        target.mBtnAllWithDrawal = null;
        target.mWitchDrawalPriceText = null;
        target.mAllBalanceTxt = null;
    }
}
