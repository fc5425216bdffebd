/*
 * Looks up each required view of a ClassManagerActivity by resource id and stores it, cast, in the
 * matching field of the activity. The back and add buttons are also wired to the activity's
 * onViewClicked. unbind later drops the field references.
 */
package com.obranor.teach.android.moudle.classes.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;

public class ClassManagerActivity$$ViewBinder<T extends com.obranor.teach.android.moudle.classes.ui.ClassManagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id only labels the field or method in the error raised
   * when a required view is missing from the source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // A debouncing listener collapses rapid repeated taps into one onViewClicked call.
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
    // The add button shares the back button's handler, and onViewClicked tells the two apart by
    // view id.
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
   * Only the five field references are cleared here; the click listeners stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitle = null;
    target.mBtnAdd = null;
    target.mRecy = null;
    target.mSwipe = null;
  }
}
