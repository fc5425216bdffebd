/*
 * Binds the course-management screen's back button, title, add button and list into the activity's
 * fields, and sends clicks on both buttons to its onViewClicked method. Each lookup is required,
 * so bind must run after the layout holding these ids is set. The debouncing listener ignores
 * repeat clicks that arrive in quick succession.
 */
package com.obranor.teach.android.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class ManageCourseActivity$$ViewBinder<T extends ManageCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.master_btn_img, "field 'mBtnScan' and method 'onViewClicked'");
    target.mBtnScan = finder.castView(view, R.id.master_btn_img, "field 'mBtnScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_recy, "field 'mRecy'");
    target.mRecy = finder.castView(view, R.id.layout_recy, "field 'mRecy'");
  }

  @Override
  public void unbind(T target) {
    // Clears only the four bound fields. The click listeners stay on the views until the views
    // themselves go away.
    target.mBtnBack = null;
    target.mTitle = null;
    target.mBtnScan = null;
    target.mRecy = null;
  }
}
