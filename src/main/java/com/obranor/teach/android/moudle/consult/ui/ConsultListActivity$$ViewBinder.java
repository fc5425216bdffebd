/*
 * Binds ConsultListActivity's four view fields to their layout views with ButterKnife and wires
 * the back button's click to the activity. bind looks each id up in the given source and casts it
 * to the field's type; unbind clears the same fields.
 */
package com.obranor.teach.android.moudle.consult.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;

public class ConsultListActivity$$ViewBinder<T extends ConsultListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when an id is missing from the
   * layout, so every id listed here must exist in it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = finder.castView(view, R.id.master_btn_back, "field 'mBack'");
    // The debouncing listener drops a click arriving before the previous one has been handled, so
    // one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_manager_recy_margin, "field 'mRecy'");
    target.mRecy = finder.castView(view, R.id.layout_manager_recy_margin, "field 'mRecy'");
    view = finder.findRequiredView(source, R.id.layout_manager_swipe_margin, "field 'mSwipe'");
    target.mSwipe = finder.castView(view, R.id.layout_manager_swipe_margin, "field 'mSwipe'");
  }

  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.mRecy = null;
    target.mSwipe = null;
  }
}
