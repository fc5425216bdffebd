/*
 * Binds six views of StudentManagerActivity by resource id into its package-visible fields, and
 * sends clicks on the back button, the title and the add button to the activity's single
 * onViewClicked method. bind must run after the activity's layout is set, because each lookup
 * reads that layout, and unbind clears the same six fields so the activity no longer holds the
 * views.
 */
package com.obranor.teach.android.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class StudentManagerActivity$$ViewBinder<T extends com.obranor.teach.android.ui.StudentManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, so the error reported when this required
    // view is absent identifies what could not be bound.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // All three click bindings share onViewClicked, so the activity tells them apart by view id;
    // DebouncingOnClickListener drops clicks that arrive too quickly after a handled one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle' and method 'onViewClicked'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_btn_img, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = finder.castView(view, R.id.master_btn_img, "field 'mBtnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_manager_recy, "field 'mRecy'");
    target.mRecy = finder.castView(view, R.id.layout_manager_recy, "field 'mRecy'");
    view = finder.findRequiredView(source, R.id.master_spinner, "field 'mSpinnerIcon'");
    target.mSpinnerIcon = finder.castView(view, R.id.master_spinner, "field 'mSpinnerIcon'");
    view = finder.findRequiredView(source, R.id.layout_manager_swipe, "field 'mSwipe'");
    target.mSwipe = finder.castView(view, R.id.layout_manager_swipe, "field 'mSwipe'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitle = null;
    target.mBtnAdd = null;
    target.mRecy = null;
    target.mSpinnerIcon = null;
    target.mSwipe = null;
  }
}
