/*
 * Connects the course management screen to its layout: each required view is looked up by its ID
 * and cast into the matching field of the activity, and the back and add buttons forward taps to
 * the activity's onViewClicked. The lookups run in bind and must finish before the activity
 * touches those fields, and unbind clears them again.
 */
package com.obranor.teach.android.ui.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class ManageCourseActivity$$ViewBinder<T extends com.obranor.teach.android.ui.course.ManageCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // The debouncing listener drops a tap that arrives while another click is still being handled,
    // so a fast double tap makes only one onViewClicked call.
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
    // Clearing each field lets the activity drop its references to the views once they are no
    // longer bound.
    target.mBtnBack = null;
    target.mTitle = null;
    target.mBtnScan = null;
    target.mRecy = null;
  }
}
