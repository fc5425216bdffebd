/*
 * Connects CourseManagerActivity's six view fields to its layout and routes three of them to a
 * single click handler. Each view is found by id in source and cast to its field type. The back,
 * manage and add buttons each get a listener that passes the clicked view to onViewClicked, which
 * tells them apart by id. unbind clears all six fields.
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

public class CourseManagerActivity$$ViewBinder<T extends CourseManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text goes into the error raised when no view with this id exists, naming both the
    // field and the method bound to it.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = (ImageView) finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // Passing p0 lets onViewClicked switch on view.getId(). The debouncing wrapper ignores a click
    // that arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.master_btn_img, "field 'mBtnScan'");
    target.mBtnScan = (ImageButton) finder.castView(view, R.id.master_btn_img, "field 'mBtnScan'");
    view = finder.findRequiredView(source, R.id.layout_recy, "field 'mRecy'");
    target.mRecy = (RecyclerView) finder.castView(view, R.id.layout_recy, "field 'mRecy'");
    view = finder.findRequiredView(source, R.id.master_btn_update, "field 'mMasterBtnUpdate' and method 'onViewClicked'");
    target.mMasterBtnUpdate = (TextView) finder.castView(view, R.id.master_btn_update, "field 'mMasterBtnUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_course_btn, "field 'mAddNewCourseBtn' and method 'onViewClicked'");
    target.mAddNewCourseBtn = (TextView) finder.castView(view, R.id.add_course_btn, "field 'mAddNewCourseBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the references stops the activity from holding views after unbinding.
    target.mBtnBack = null;
    target.mTitle = null;
    target.mBtnScan = null;
    target.mRecy = null;
    target.mMasterBtnUpdate = null;
    target.mAddNewCourseBtn = null;
  }
}
