/*
 * Connects a CourseFormActivity to its inflated layout. bind looks up each view by resource id
 * through the supplied Finder, stores it in the matching package-visible field of the target, and
 * attaches click listeners that all forward to the target's single onViewClicked handler. unbind
 * reverses this by nulling every field that bind filled, so the target no longer holds the view
 * tree. bind must run after the layout is set and before any field is used. Four views get
 * listeners, and one of them has no field.
 */
package com.obranor.teach.android.ui.course;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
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
import com.obranor.teach.android.widget.CustomGridView;

/**
 * Typed on T extends CourseFormActivity, so the same binder can also fill the inherited fields of
 * a subclass.
 */
public class CourseFormActivity$$ViewBinder<T extends CourseFormActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source instead
    // of returning null, so each field below ends up holding a real view or binding stops.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    // castView checks the view against the field's type and reports the same description on a
    // mismatch, for example if master_btn_back were inflated as a TextView rather than an
    // ImageView.
    target.mBtnBack = (ImageView) finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // DebouncingOnClickListener drops further clicks on any debounced view until the current one
    // has been handled, so a quick double tap cannot call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.master_btn_img, "field 'mBtnImg' and method 'onViewClicked'");
    target.mBtnImg = (ImageButton) finder.castView(view, R.id.master_btn_img, "field 'mBtnImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.class_form_viewpager, "field 'classFormViewpager'");
    target.classFormViewpager = (ViewPager) finder.castView(view, R.id.class_form_viewpager, "field 'classFormViewpager'");
    view = finder.findRequiredView(source, R.id.course_form_is_check_time_num, "field 'mIsCheckTimeNum'");
    target.mIsCheckTimeNum = (TextView) finder.castView(view, R.id.course_form_is_check_time_num, "field 'mIsCheckTimeNum'");
    view = finder.findRequiredView(source, R.id.course_form_start_time_date, "field 'mStartTimeDateTxt'");
    target.mStartTimeDateTxt = (TextView) finder.castView(view, R.id.course_form_start_time_date, "field 'mStartTimeDateTxt'");
    view = finder.findRequiredView(source, R.id.course_form_btn_finish_select, "field 'mBtnFinish' and method 'onViewClicked'");
    target.mBtnFinish = (TextView) finder.castView(view, R.id.course_form_btn_finish_select, "field 'mBtnFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    // Assigned without a cast because the field's declared type is plain View.
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.content_text, "field 'mContentTextView'");
    target.mContentTextView = (TextView) finder.castView(view, R.id.content_text, "field 'mContentTextView'");
    view = finder.findRequiredView(source, R.id.refresh_btn, "field 'mRefreshBtn'");
    target.mRefreshBtn = (TextView) finder.castView(view, R.id.refresh_btn, "field 'mRefreshBtn'");
    view = finder.findRequiredView(source, R.id.course_data_content_view, "field 'mCourseDataContentView'");
    target.mCourseDataContentView = view;
    view = finder.findRequiredView(source, R.id.loading_image, "field 'mLoadingImage'");
    target.mLoadingImage = (ProgressWheel) finder.castView(view, R.id.loading_image, "field 'mLoadingImage'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mLoadingView = view;
    view = finder.findRequiredView(source, R.id.class_form_bottom_sheet, "field 'nestedScrollView'");
    target.nestedScrollView = (NestedScrollView) finder.castView(view, R.id.class_form_bottom_sheet, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.course_form_bottom_gridview, "field 'mBottomGridView'");
    target.mBottomGridView = (CustomGridView) finder.castView(view, R.id.course_form_bottom_gridview, "field 'mBottomGridView'");
    view = finder.findRequiredView(source, R.id.class_form_content_container, "field 'mContentContaienr'");
    target.mContentContaienr = (LinearLayout) finder.castView(view, R.id.class_form_content_container, "field 'mContentContaienr'");
    view = finder.findRequiredView(source, R.id.class_form_content_child_container, "field 'mContentChildContainer'");
    target.mContentChildContainer = (RelativeLayout) finder.castView(view, R.id.class_form_content_child_container, "field 'mContentChildContainer'");
    view = finder.findRequiredView(source, R.id.translant_view, "field 'mTransView'");
    target.mTransView = view;
    // Bound only for its click listener; the activity keeps no field for this container, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.class_form_bottom_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitle = null;
    target.mBtnImg = null;
    target.classFormViewpager = null;
    target.mIsCheckTimeNum = null;
    target.mStartTimeDateTxt = null;
    target.mBtnFinish = null;
    target.mEmptyView = null;
    target.mContentTextView = null;
    target.mRefreshBtn = null;
    target.mCourseDataContentView = null;
    target.mLoadingImage = null;
    target.mLoadingView = null;
    target.nestedScrollView = null;
    target.mBottomGridView = null;
    target.mContentContaienr = null;
    target.mContentChildContainer = null;
    target.mTransView = null;
  }
}
