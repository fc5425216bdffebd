/*
 * Binds WalletDetailLogActivity's four view fields from source by id: the back button, title, list
 * and swipe-refresh layout, each found as a required view and cast to its field type. Only the
 * back button gets a listener, a debounced click that forwards to target.onViewClicked; unbind
 * clears all four fields.
 */
package com.obranor.teach.android.moudle.wallet.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class WalletDetailLogActivity$$ViewBinder<T extends WalletDetailLogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    // The list and swipe fields come from the layout_manager_*_margin ids, so the layout must
    // provide both.
    view = finder.findRequiredView(source, R.id.layout_manager_recy_margin, "field 'mRecy'");
    target.mRecy = finder.castView(view, R.id.layout_manager_recy_margin, "field 'mRecy'");
    view = finder.findRequiredView(source, R.id.layout_manager_swipe_margin, "field 'mSwipe'");
    target.mSwipe = finder.castView(view, R.id.layout_manager_swipe_margin, "field 'mSwipe'");
  }

  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitle = null;
    target.mRecy = null;
    target.mSwipe = null;
  }
}
