/*
 * Connects the activity's header, save button, list and swipe layout to its fields, and sends
 * back-button and save-button clicks to its onViewClicked method. unbind sets every field it
 * filled back to null.
 */
package com.obranor.teach.android.moudle.student.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class NoJoinSingleClassStudentActivity$$ViewBinder<T extends NoJoinSingleClassStudentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so a renamed id shows up as soon as the screen is bound.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'masterBtnBack' and method 'onViewClicked'");
    target.masterBtnBack = finder.castView(view, R.id.master_btn_back, "field 'masterBtnBack'");
    // DebouncingOnClickListener drops a repeat click that arrives in quick succession, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'masterTitle'");
    target.masterTitle = finder.castView(view, R.id.master_title, "field 'masterTitle'");
    view = finder.findRequiredView(source, R.id.master_btn_update, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = finder.castView(view, R.id.master_btn_update, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_manager_recy, "field 'mRecy'");
    target.mRecy = finder.castView(view, R.id.layout_manager_recy, "field 'mRecy'");
    view = finder.findRequiredView(source, R.id.layout_manager_swipe, "field 'mSwipe'");
    target.mSwipe = finder.castView(view, R.id.layout_manager_swipe, "field 'mSwipe'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity holds no references to these views, and any later use of the
    // fields sees null.
    target.masterBtnBack = null;
    target.masterTitle = null;
    target.mBtnSave = null;
    target.mRecy = null;
    target.mSwipe = null;
  }
}
