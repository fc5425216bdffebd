/*
 * Wires BindBankCardActivity's views to its fields once its layout is inflated. Clicks on the back
 * button and the confirm button both go to the activity's single onViewClicked handler, which
 * tells them apart by view id. bind looks up each id in source and fails if one is missing, so the
 * layout must contain all seven ids. unbind clears the same seven fields so the activity no longer
 * holds the views.
 */
package com.obranor.teach.android.moudle.wallet.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class BindBankCardActivity$$ViewBinder<T extends BindBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is absent, and castView fails the
    // same way if the view isn't the field's type.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'masterBtnBack' and method 'onViewClicked'");
    target.masterBtnBack = finder.castView(view, R.id.master_btn_back, "field 'masterBtnBack'");
    // The debouncing wrapper drops a repeat click that arrives before it re-enables, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'masterTitle'");
    target.masterTitle = finder.castView(view, R.id.master_title, "field 'masterTitle'");
    view = finder.findRequiredView(source, R.id.bank_card_owner, "field 'bankCardOwner'");
    target.bankCardOwner = finder.castView(view, R.id.bank_card_owner, "field 'bankCardOwner'");
    view = finder.findRequiredView(source, R.id.bank_card_number, "field 'bankCardNumber'");
    target.bankCardNumber = finder.castView(view, R.id.bank_card_number, "field 'bankCardNumber'");
    view = finder.findRequiredView(source, R.id.idcard, "field 'idCard'");
    target.idCard = finder.castView(view, R.id.idcard, "field 'idCard'");
    view = finder.findRequiredView(source, R.id.bank_card_phone, "field 'bankCardPhone'");
    target.bankCardPhone = finder.castView(view, R.id.bank_card_phone, "field 'bankCardPhone'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // Setting this listener also makes btnConfirm clickable; the activity's initBtnListener runs
    // after binding and sets it back to not clickable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay attached to the views.
    target.masterBtnBack = null;
    target.masterTitle = null;
    target.bankCardOwner = null;
    target.bankCardNumber = null;
    target.idCard = null;
    target.bankCardPhone = null;
    target.btnConfirm = null;
  }
}
