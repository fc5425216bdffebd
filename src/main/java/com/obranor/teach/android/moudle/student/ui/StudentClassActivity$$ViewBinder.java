/*
 * Connects the header back button, title, add button and list to the activity's fields. Back and
 * add clicks go to onViewClicked, and unbind sets each of these fields back to null.
 */
package com.obranor.teach.android.moudle.student.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class StudentClassActivity$$ViewBinder<T extends StudentClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id.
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
    // The add button shares onViewClicked with the back button, which tells them apart by view id.
    // The debouncing listener drops a rapid second tap.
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
    // After unbind the activity keeps no view references, so later access to these fields sees
    // null.
    target.mBtnBack = null;
    target.mTitle = null;
    target.mBtnScan = null;
    target.mRecy = null;
  }
}
