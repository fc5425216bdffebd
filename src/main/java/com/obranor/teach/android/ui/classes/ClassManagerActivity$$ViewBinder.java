/*
 * Connects the class-management screen's views to its fields and click handling. bind looks up
 * five views by id, casts each to its field type and stores it on the target activity. The back
 * and add buttons also get debounced click listeners that forward to the target's onViewClicked.
 * unbind sets the same five fields back to null.
 */
package com.obranor.teach.android.ui.classes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;

public class ClassManagerActivity$$ViewBinder<T extends ClassManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // The listener only forwards the clicked view. onViewClicked tells the two buttons apart by
    // id, so the back and add buttons can share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.master_btn_img, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = finder.castView(view, R.id.master_btn_img, "field 'mBtnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_manager_recy_margin, "field 'mRecy'");
    target.mRecy = finder.castView(view, R.id.layout_manager_recy_margin, "field 'mRecy'");
    view = finder.findRequiredView(source, R.id.layout_manager_swipe_margin, "field 'mSwipe'");
    target.mSwipe = finder.castView(view, R.id.layout_manager_swipe_margin, "field 'mSwipe'");
  }

  /**
   * After this runs, the activity must treat its view fields as possibly null; dismissLoading
   * checks mSwipe for this reason.
   */
  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitle = null;
    target.mBtnAdd = null;
    target.mRecy = null;
    target.mSwipe = null;
  }
}
