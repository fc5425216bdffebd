/*
 * Connects CourseDetailActivity's view fields to the views in its layout, and wires the clickable
 * views to the activity's single click handler. bind looks up each view by resource id through the
 * supplied Finder, casts it to the field's declared type and stores it on the target. For five ids
 * (back button, menu icon, school row, description row and action button) it also attaches a
 * listener that forwards to onViewClicked. unbind clears the same twenty-two fields, so bind has
 * to run once the layout's views exist.
 */
package com.obranor.teach.android.moudle.course.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class CourseDetailActivity$$ViewBinder<T extends com.obranor.teach.android.moudle.course.ui.CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails here with an
   * exception whose message carries the quoted field description, rather than leaving a null field
   * for later code to hit.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    // castView checks the found view against the field type (ImageView here); a layout that puts
    // another widget class under this id throws instead of assigning.
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap gives one call. All five listeners pass the clicked view, and
    // onViewClicked tells them apart by view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title gets no listener; only ids whose description mentions method 'onViewClicked' get
    // one.
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.master_btn_img, "field 'mBtnMenu' and method 'onViewClicked'");
    target.mBtnMenu = finder.castView(view, R.id.master_btn_img, "field 'mBtnMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.course_detail_name_txt, "field 'mNameTxt'");
    target.mNameTxt = finder.castView(view, R.id.course_detail_name_txt, "field 'mNameTxt'");
    view = finder.findRequiredView(source, R.id.course_detail_name_container, "field 'mNameContainer'");
    target.mNameContainer = finder.castView(view, R.id.course_detail_name_container, "field 'mNameContainer'");
    view = finder.findRequiredView(source, R.id.course_detail_time_length_txt, "field 'mTimeLengthTxt'");
    target.mTimeLengthTxt = finder.castView(view, R.id.course_detail_time_length_txt, "field 'mTimeLengthTxt'");
    view = finder.findRequiredView(source, R.id.course_detail_time_length_container, "field 'mTimeLengthContainer'");
    target.mTimeLengthContainer = finder.castView(view, R.id.course_detail_time_length_container, "field 'mTimeLengthContainer'");
    view = finder.findRequiredView(source, R.id.course_detail_fee_txt, "field 'mFeeTxt'");
    target.mFeeTxt = finder.castView(view, R.id.course_detail_fee_txt, "field 'mFeeTxt'");
    view = finder.findRequiredView(source, R.id.course_detail_fee_container, "field 'mFeeContainer'");
    target.mFeeContainer = finder.castView(view, R.id.course_detail_fee_container, "field 'mFeeContainer'");
    view = finder.findRequiredView(source, R.id.course_detail_enrolling_count_txt, "field 'mEnrollingCountTxt'");
    target.mEnrollingCountTxt = finder.castView(view, R.id.course_detail_enrolling_count_txt, "field 'mEnrollingCountTxt'");
    view = finder.findRequiredView(source, R.id.course_detail_enrolling_count_container, "field 'mEnrollingCountContainer'");
    target.mEnrollingCountContainer = finder.castView(view, R.id.course_detail_enrolling_count_container, "field 'mEnrollingCountContainer'");
    view = finder.findRequiredView(source, R.id.course_detail_school_msg_txt, "field 'mSchoolMsgTxt'");
    target.mSchoolMsgTxt = finder.castView(view, R.id.course_detail_school_msg_txt, "field 'mSchoolMsgTxt'");
    // The whole school row container is the click target, not just its text, so a tap anywhere in
    // the row reaches onViewClicked.
    view = finder.findRequiredView(source, R.id.course_detail_school_msg_container, "field 'mSchoolMsgContainer' and method 'onViewClicked'");
    target.mSchoolMsgContainer = finder.castView(view, R.id.course_detail_school_msg_container, "field 'mSchoolMsgContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.course_detail_description_txt, "field 'mDescriptionTxt'");
    target.mDescriptionTxt = finder.castView(view, R.id.course_detail_description_txt, "field 'mDescriptionTxt'");
    // Like the school row, the description row container is clickable as a whole.
    view = finder.findRequiredView(source, R.id.course_detail_description_container, "field 'mDescriptionContainer' and method 'onViewClicked'");
    target.mDescriptionContainer = finder.castView(view, R.id.course_detail_description_container, "field 'mDescriptionContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.course_detail_audition_container, "field 'mAuditionContainer'");
    target.mAuditionContainer = finder.castView(view, R.id.course_detail_audition_container, "field 'mAuditionContainer'");
    // The action button's click is routed the same way; what it opens depends on flags the
    // activity sets in fillData.
    view = finder.findRequiredView(source, R.id.course_detail_btn_action, "field 'mBtnAction' and method 'onViewClicked'");
    target.mBtnAction = finder.castView(view, R.id.course_detail_btn_action, "field 'mBtnAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.course_detail_no_pass, "field 'mNoPassContainer'");
    target.mNoPassContainer = finder.castView(view, R.id.course_detail_no_pass, "field 'mNoPassContainer'");
    // Unlike the course_detail_ ids, these two have generic names; they back the empty-state view
    // shown when the detail request returns code 70.
    view = finder.findRequiredView(source, R.id.content_text, "field 'mEmptyText'");
    target.mEmptyText = finder.castView(view, R.id.content_text, "field 'mEmptyText'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.course_detail_content_view, "field 'mContentView'");
    target.mContentView = finder.castView(view, R.id.course_detail_content_view, "field 'mContentView'");
    view = finder.findRequiredView(source, R.id.course_detail_audition_option, "field 'mAuditionOption'");
    target.mAuditionOption = finder.castView(view, R.id.course_detail_audition_option, "field 'mAuditionOption'");
  }

  /**
   * Nulls each field assigned in bind, in the same order; the click listeners set in bind are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitle = null;
    target.mBtnMenu = null;
    target.mNameTxt = null;
    target.mNameContainer = null;
    target.mTimeLengthTxt = null;
    target.mTimeLengthContainer = null;
    target.mFeeTxt = null;
    target.mFeeContainer = null;
    target.mEnrollingCountTxt = null;
    target.mEnrollingCountContainer = null;
    target.mSchoolMsgTxt = null;
    target.mSchoolMsgContainer = null;
    target.mDescriptionTxt = null;
    target.mDescriptionContainer = null;
    target.mAuditionContainer = null;
    target.mBtnAction = null;
    target.mNoPassContainer = null;
    target.mEmptyText = null;
    target.mEmptyView = null;
    target.mContentView = null;
    target.mAuditionOption = null;
  }
}
