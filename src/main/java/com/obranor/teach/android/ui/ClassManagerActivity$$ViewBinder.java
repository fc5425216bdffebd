/*
 * Binds the class-list screen's views to its activity. bind finds each required view by id in the
 * source, casts it into the matching field and, for the back and add buttons, installs a click
 * listener that forwards to onViewClicked. unbind sets the same five fields back to null, so the
 * fields are only valid between bind and unbind.
 */
package com.obranor.teach.android.ui;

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
    // findRequiredView fails if the id is absent, and the description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // The listener must be attached before the local view variable is reassigned to the title view
    // on the next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops rapid repeat taps, so only the first of a burst reaches
      // onViewClicked.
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
   * Nulling the fields drops the activity's references to the views, so any later use of them,
   * such as in dismissLoading, has to check for null.
   */
  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitle = null;
    target.mBtnAdd = null;
    target.mRecy = null;
    target.mSwipe = null;
  }
}
