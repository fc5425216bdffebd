/*
 * Looks up each required view of the course-selection screen by ID and casts it into the matching
 * field of the target activity. For the back, add-icon, manage and add-course views it also
 * attaches a debouncing listener that forwards the click to the target's onViewClicked. unbind
 * then nulls the same six fields, so the activity no longer holds those views.
 */
package com.obranor.teach.android.moudle.course.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class SelectCourseActivity$$ViewBinder<T extends SelectCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description when the ID is missing from source, so
    // each of these six views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // The listener captures the final target, so the click reaches the activity that was bound.
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is only looked up and cast; it gets no click listener.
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
    view = finder.findRequiredView(source, R.id.master_btn_update, "field 'mMasterBtnUpdate' and method 'onViewClicked'");
    target.mMasterBtnUpdate = finder.castView(view, R.id.master_btn_update, "field 'mMasterBtnUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_course_btn, "field 'mAddNewCourseBtn' and method 'onViewClicked'");
    target.mAddNewCourseBtn = finder.castView(view, R.id.add_course_btn, "field 'mAddNewCourseBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind set; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitle = null;
    target.mBtnScan = null;
    target.mRecy = null;
    target.mMasterBtnUpdate = null;
    target.mAddNewCourseBtn = null;
  }
}
