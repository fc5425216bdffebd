/*
 * Connects CourseDetailActivity's view fields to the inflated layout and wires its back button.
 * bind looks up each required view by id in the given source, casts it to the field's type and
 * stores it on the target, so it must run after the layout is set and before any field is used.
 * unbind clears the same seven fields so the target stops holding the views.
 */
package com.obranor.teach.android.ui.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class CourseDetailActivity$$ViewBinder<T extends CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field and method, and ButterKnife puts it in the error it
    // raises when this id is missing from the layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // The debouncing listener filters rapid repeat taps, so taps in quick succession do not each
    // call onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.add_course_type_txt, "field 'mTypeTxt'");
    target.mTypeTxt = finder.castView(view, R.id.add_course_type_txt, "field 'mTypeTxt'");
    view = finder.findRequiredView(source, R.id.add_course_name_txt, "field 'mNameTxt'");
    target.mNameTxt = finder.castView(view, R.id.add_course_name_txt, "field 'mNameTxt'");
    view = finder.findRequiredView(source, R.id.add_course_time_length_txt, "field 'mTimeLengthTxt'");
    target.mTimeLengthTxt = finder.castView(view, R.id.add_course_time_length_txt, "field 'mTimeLengthTxt'");
    view = finder.findRequiredView(source, R.id.add_course_num_txt, "field 'mNumTxt'");
    target.mNumTxt = finder.castView(view, R.id.add_course_num_txt, "field 'mNumTxt'");
    view = finder.findRequiredView(source, R.id.add_course_description_txt, "field 'mDescriptionTxt'");
    target.mDescriptionTxt = finder.castView(view, R.id.add_course_description_txt, "field 'mDescriptionTxt'");
  }

  @Override
  public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitle = null;
    target.mTypeTxt = null;
    target.mNameTxt = null;
    target.mTimeLengthTxt = null;
    target.mNumTxt = null;
    target.mDescriptionTxt = null;
  }
}
