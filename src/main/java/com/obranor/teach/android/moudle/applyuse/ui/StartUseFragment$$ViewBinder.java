package com.obranor.teach.android.moudle.applyuse.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

/**
 * Binds the school name of StartUseFragment; the start button goes to onViewClicked.
 */
public class StartUseFragment$$ViewBinder<T extends StartUseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.start_use_school_name, "field 'mSchoolName'");
    target.mSchoolName = finder.castView(view, R.id.start_use_school_name, "field 'mSchoolName'");
    view = finder.findRequiredView(source, R.id.start_use_btn_start, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mSchoolName = null;
  }
}
