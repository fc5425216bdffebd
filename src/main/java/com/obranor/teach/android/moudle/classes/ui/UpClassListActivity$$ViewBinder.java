/*
 * Binds the activity's back button, title, list and swipe layout to their views in the source
 * found by the finder, and hooks a click handler on the back button that forwards to
 * onViewClicked. unbind nulls the same four fields, so the activity keeps no view references after
 * unbinding.
 */
package com.obranor.teach.android.moudle.classes.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;

public class UpClassListActivity$$ViewBinder<T extends UpClassListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method in the error raised when no view with this
    // id exists in the source.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'masterBtnBack' and method 'onViewClicked'");
    target.masterBtnBack = finder.castView(view, R.id.master_btn_back, "field 'masterBtnBack'");
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'masterTitle'");
    target.masterTitle = finder.castView(view, R.id.master_title, "field 'masterTitle'");
    view = finder.findRequiredView(source, R.id.layout_manager_recy, "field 'mRecy'");
    target.mRecy = finder.castView(view, R.id.layout_manager_recy, "field 'mRecy'");
    view = finder.findRequiredView(source, R.id.layout_manager_swipe, "field 'mSwipe'");
    target.mSwipe = finder.castView(view, R.id.layout_manager_swipe, "field 'mSwipe'");
  }

  @Override
  public void unbind(T target) {
    target.masterBtnBack = null;
    target.masterTitle = null;
    target.mRecy = null;
    target.mSwipe = null;
  }
}
