/*
 * Connects the views of AdjustSelectTimeActivity's layout to that activity's fields and wires the
 * back button's click handler. bind looks up each id with findRequiredView, casts it to the
 * field's declared type with castView, and assigns it. unbind sets the same twelve fields back to
 * null.
 */
package com.obranor.teach.android.moudle.adjust.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.obranor.teach.android.R;

public class AdjustSelectTimeActivity$$ViewBinder<T extends com.obranor.teach.android.moudle.adjust.ui.AdjustSelectTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error that findRequiredView raises when the id is
    // absent from the layout, so it names both the field and the click method bound to this view.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // DebouncingOnClickListener ignores a further click until the main thread has run its queued
    // re-enable step, so a rapid double tap calls onViewClicked, and therefore finish, once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.master_btn_img, "field 'mBtnImg'");
    target.mBtnImg = finder.castView(view, R.id.master_btn_img, "field 'mBtnImg'");
    view = finder.findRequiredView(source, R.id.class_form_viewpager, "field 'classFormViewpager'");
    target.classFormViewpager = finder.castView(view, R.id.class_form_viewpager, "field 'classFormViewpager'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    // mEmptyView is declared as a plain View, so the found view is assigned without a castView
    // check; the same holds for mCourseDataContentView and mLoadingView.
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.content_text, "field 'mContentTextView'");
    target.mContentTextView = finder.castView(view, R.id.content_text, "field 'mContentTextView'");
    view = finder.findRequiredView(source, R.id.refresh_btn, "field 'mRefreshBtn'");
    target.mRefreshBtn = finder.castView(view, R.id.refresh_btn, "field 'mRefreshBtn'");
    view = finder.findRequiredView(source, R.id.course_data_content_view, "field 'mCourseDataContentView'");
    target.mCourseDataContentView = view;
    view = finder.findRequiredView(source, R.id.loading_image, "field 'mLoadingImage'");
    target.mLoadingImage = finder.castView(view, R.id.loading_image, "field 'mLoadingImage'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mLoadingView = view;
    view = finder.findRequiredView(source, R.id.class_form_content_container, "field 'mContentContaienr'");
    target.mContentContaienr = finder.castView(view, R.id.class_form_content_container, "field 'mContentContaienr'");
    view = finder.findRequiredView(source, R.id.class_form_content_child_container, "field 'mContentChildContainer'");
    target.mContentChildContainer = finder.castView(view, R.id.class_form_content_child_container, "field 'mContentChildContainer'");
  }

  /**
   * Nulling every bound field stops the activity from holding on to its views after unbinding; any
   * later use of these fields throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitle = null;
    target.mBtnImg = null;
    target.classFormViewpager = null;
    target.mEmptyView = null;
    target.mContentTextView = null;
    target.mRefreshBtn = null;
    target.mCourseDataContentView = null;
    target.mLoadingImage = null;
    target.mLoadingView = null;
    target.mContentContaienr = null;
    target.mContentChildContainer = null;
  }
}
