/*
 * Wires MyWalletActivity's views and clicks once its layout is inflated, sending every click to
 * the activity's one onViewClicked method, which switches on the clicked view's id. Four views
 * become fields, while the withdrawal and recharge containers only get click listeners. The layout
 * must hold all six ids or bind fails, and unbind clears just the four fields.
 */
package com.obranor.teach.android.moudle.wallet.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws with this description when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'masterBtnBack' and method 'onViewClicked'");
    target.masterBtnBack = finder.castView(view, R.id.master_btn_back, "field 'masterBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title gets a listener too, but onViewClicked has no case for its id, so a click there
    // falls to default and does nothing.
    view = finder.findRequiredView(source, R.id.master_title, "field 'masterTitle' and method 'onViewClicked'");
    target.masterTitle = finder.castView(view, R.id.master_title, "field 'masterTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_btn_img, "field 'mBtnDetail' and method 'onViewClicked'");
    target.mBtnDetail = finder.castView(view, R.id.master_btn_img, "field 'mBtnDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wallet_balance_txt, "field 'walletBalanceTxt'");
    target.walletBalanceTxt = finder.castView(view, R.id.wallet_balance_txt, "field 'walletBalanceTxt'");
    // No field is kept for this container; it is looked up only to route its clicks.
    view = finder.findRequiredView(source, R.id.withdrawal_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The two containers keep their listeners, since no field refers to them.
    target.masterBtnBack = null;
    target.masterTitle = null;
    target.mBtnDetail = null;
    target.walletBalanceTxt = null;
  }
}
