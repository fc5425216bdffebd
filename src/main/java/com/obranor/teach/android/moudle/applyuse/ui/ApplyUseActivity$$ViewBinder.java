/*
 * Fills the activity's pager, title and back-button fields from views found by id, and clears them
 * again on unbind. bind must run before the activity reads these fields, and after unbind they are
 * null.
 */
package com.obranor.teach.android.moudle.applyuse.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

/**
 * Binds the pager, title and back button. Back clicks go to onViewClicked, and findRequiredView
 * throws if an id is missing from the layout.
 */
public class ApplyUseActivity$$ViewBinder<T extends com.obranor.teach.android.moudle.applyuse.ui.ApplyUseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.apply_use_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.apply_use_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    // The description string names both the field and the click method, so the error that a
    // missing view raises says what needed it.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtn_back' and method 'onViewClicked'");
    target.mBtn_back = finder.castView(view, R.id.master_btn_back, "field 'mBtn_back'");
    // Only the back button gets a listener; it forwards the clicked view, so onViewClicked can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the activity from keeping the view tree referenced after unbind.
    target.mViewPager = null;
    target.mTitle = null;
    target.mBtn_back = null;
  }
}
