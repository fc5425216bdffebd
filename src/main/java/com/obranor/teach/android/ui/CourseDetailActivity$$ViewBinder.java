/*
 * Connects CourseDetailActivity's view fields to the views in its layout and releases them again.
 * bind looks up each required view by id in source, casts it to the field's type and stores it on
 * target. Only the back button also gets a click handler. unbind clears the same seven fields, so
 * bind must come before unbind.
 */
package com.obranor.teach.android.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class CourseDetailActivity$$ViewBinder<T extends CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error built from the quoted text, naming the field and the
    // method, if no view with this id exists. So the layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = (ImageView) finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.add_course_type_txt, "field 'mTypeTxt'");
    target.mTypeTxt = (TextView) finder.castView(view, R.id.add_course_type_txt, "field 'mTypeTxt'");
    view = finder.findRequiredView(source, R.id.add_course_name_txt, "field 'mNameTxt'");
    target.mNameTxt = (TextView) finder.castView(view, R.id.add_course_name_txt, "field 'mNameTxt'");
    view = finder.findRequiredView(source, R.id.add_course_time_length_txt, "field 'mTimeLengthTxt'");
    target.mTimeLengthTxt = (TextView) finder.castView(view, R.id.add_course_time_length_txt, "field 'mTimeLengthTxt'");
    view = finder.findRequiredView(source, R.id.add_course_num_txt, "field 'mNumTxt'");
    target.mNumTxt = (TextView) finder.castView(view, R.id.add_course_num_txt, "field 'mNumTxt'");
    view = finder.findRequiredView(source, R.id.add_course_description_txt, "field 'mDescriptionTxt'");
    target.mDescriptionTxt = (TextView) finder.castView(view, R.id.add_course_description_txt, "field 'mDescriptionTxt'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the activity stop holding its views once unbinding is done.
    target.mBtnBack = null;
    target.mTitle = null;
    target.mTypeTxt = null;
    target.mNameTxt = null;
    target.mTimeLengthTxt = null;
    target.mNumTxt = null;
    target.mDescriptionTxt = null;
  }
}
