/*
 * Binds the three views of the class-choice screen to the activity's fields and sends taps on the
 * back button to onViewClicked. The other two views are bound without listeners, and unbind clears
 * the same three fields. findRequiredView fails when an id is absent, so the layout must define
 * all three.
 */
package com.obranor.teach.android.ui.classes;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class JoinableClassActivity$$ViewBinder<T extends com.obranor.teach.android.ui.classes.JoinableClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'masterBtnBack' and method 'onViewClicked'");
    target.masterBtnBack = finder.castView(view, R.id.master_btn_back, "field 'masterBtnBack'");
    // Taps go through a debouncing listener, so a burst of taps on back calls finish through one
    // handled click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'masterTitle'");
    target.masterTitle = finder.castView(view, R.id.master_title, "field 'masterTitle'");
    view = finder.findRequiredView(source, R.id.layout_recy, "field 'mRecy'");
    target.mRecy = finder.castView(view, R.id.layout_recy, "field 'mRecy'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views after the layout is
    // released.
    target.masterBtnBack = null;
    target.masterTitle = null;
    target.mRecy = null;
  }
}
