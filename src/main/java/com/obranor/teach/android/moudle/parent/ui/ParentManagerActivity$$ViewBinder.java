/*
 * Binds ParentManagerActivity's back button, title, add button and list into fields. Only the back
 * and add buttons get a debounced listener, and it forwards to onViewClicked. unbind clears the
 * same four fields.
 */
package com.obranor.teach.android.moudle.parent.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class ParentManagerActivity$$ViewBinder<T extends ParentManagerActivity> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.master_btn_img, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = finder.castView(view, R.id.master_btn_img, "field 'mBtnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list gets no listener here; ParentManagerActivity sets its adapter and layout manager in
    // onCreate.
    view = finder.findRequiredView(source, R.id.layout_recy, "field 'mRecy'");
    target.mRecy = finder.castView(view, R.id.layout_recy, "field 'mRecy'");
  }

  /**
   * Only the fields are nulled; the listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitle = null;
    target.mBtnAdd = null;
    target.mRecy = null;
  }
}
