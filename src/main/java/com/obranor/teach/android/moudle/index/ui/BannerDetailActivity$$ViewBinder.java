/*
 * Connects BannerDetailActivity's views to its fields and its back button to its click handler.
 * bind looks up each view by id in source and casts it to the field's type. unbind clears the two
 * view fields so the activity no longer holds them.
 */
package com.obranor.teach.android.moudle.index.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;
import com.obranor.teach.android.widget.X5WebView;

public class BannerDetailActivity$$ViewBinder<T extends com.obranor.teach.android.moudle.index.ui.BannerDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_title, "field 'masterTitle'");
    target.masterTitle = finder.<TextView>castView(view, R.id.master_title, "field 'masterTitle'");
    view = finder.findRequiredView(source, R.id.banner_detail_webview, "field 'mWebview'");
    target.mWebview = finder.<X5WebView>castView(view, R.id.banner_detail_webview, "field 'mWebview'");
    // The back button is looked up as a required view too, so a layout without it makes
    // findRequiredView throw instead of leaving the click unbound.
    view = finder.findRequiredView(source, R.id.master_btn_back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so one quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.masterTitle = null;
    target.mWebview = null;
  }
}
