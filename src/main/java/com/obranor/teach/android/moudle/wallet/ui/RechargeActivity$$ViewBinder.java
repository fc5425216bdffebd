/*
 * Connects RechargeActivity to its layout. bind finds each required view by id in source and casts
 * it into the matching target field. It gives the back and confirm buttons debounced click
 * listeners that both call target.onViewClicked. The quoted field and method names are only passed
 * as labels to the lookup and cast calls. unbind clears the same four fields.
 */
package com.obranor.teach.android.moudle.wallet.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'masterBtnBack' and method 'onViewClicked'");
    target.masterBtnBack = finder.castView(view, R.id.master_btn_back, "field 'masterBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'masterTitle'");
    target.masterTitle = finder.castView(view, R.id.master_title, "field 'masterTitle'");
    view = finder.findRequiredView(source, R.id.recharge_money, "field 'rechargeMoney'");
    target.rechargeMoney = finder.castView(view, R.id.recharge_money, "field 'rechargeMoney'");
    view = finder.findRequiredView(source, R.id.recharge_btn_confirm, "field 'rechargeBtnConfirm' and method 'onViewClicked'");
    target.rechargeBtnConfirm = finder.castView(view, R.id.recharge_btn_confirm, "field 'rechargeBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the four view references set in bind; the click listeners attached to the views stay
   * in place.
   */
  @Override public void unbind(T target) {
    target.masterBtnBack = null;
    target.masterTitle = null;
    target.rechargeMoney = null;
    target.rechargeBtnConfirm = null;
  }
}
