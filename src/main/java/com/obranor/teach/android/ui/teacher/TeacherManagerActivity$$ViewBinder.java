/*
 * Connects the teacher list screen's views to its fields. The back button and the top image button
 * both get debouncing listeners that forward to onViewClicked. The title, the RecyclerView and the
 * swipe layout are bound as fields only, and unbind sets all five fields to null.
 */
package com.obranor.teach.android.ui.teacher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class TeacherManagerActivity$$ViewBinder<T extends TeacherManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If any required id is missing from the layout, findRequiredView throws. Its message uses
    // this description, so the failure names the field.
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
    // The shared header's master_btn_img view is bound as mBtnAdd, and the activity handles it as
    // its add button.
    view = finder.findRequiredView(source, R.id.master_btn_img, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = finder.castView(view, R.id.master_btn_img, "field 'mBtnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the swipe layout need no listener here because the activity sets up their
    // callbacks itself.
    view = finder.findRequiredView(source, R.id.layout_manager_recy, "field 'mRecy'");
    target.mRecy = finder.castView(view, R.id.layout_manager_recy, "field 'mRecy'");
    view = finder.findRequiredView(source, R.id.layout_manager_swipe, "field 'mSwipe'");
    target.mSwipe = finder.castView(view, R.id.layout_manager_swipe, "field 'mSwipe'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields is why the activity checks mSwipe for null before using it in callbacks.
    target.mBtnBack = null;
    target.mTitle = null;
    target.mBtnAdd = null;
    target.mRecy = null;
    target.mSwipe = null;
  }
}
