/*
 * Connects the add-course screen's views to its activity. bind looks up each view by id in the
 * source and stores eight of them in the activity's fields. It gives every clickable view a
 * debouncing listener that forwards the click to the single onViewClicked(View) handler, which
 * then switches on the view's id. Five container rows get only a listener and no field. unbind
 * clears the eight fields again, but the listeners stay on the views.
 */
package com.obranor.teach.android.ui.course;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class AddCourseActivity$$ViewBinder<T extends AddCourseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is not in source, so the
   * activity's layout must hold all twelve ids. Each lookup is independent, so their order does
   * not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing back button is reported
    // against both bindings.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has re-enabled
    // it after one was handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is only stored and takes no clicks.
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    // The type, name, time-length and count fields are EditTexts, yet their clicks also reach
    // onViewClicked, where the type, time-length and count cases open a chooser.
    view = finder.findRequiredView(source, R.id.add_course_type_txt, "field 'mTypeTxt' and method 'onViewClicked'");
    target.mTypeTxt = finder.castView(view, R.id.add_course_type_txt, "field 'mTypeTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_course_name_txt, "field 'mNameTxt' and method 'onViewClicked'");
    target.mNameTxt = finder.castView(view, R.id.add_course_name_txt, "field 'mNameTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_course_time_length_txt, "field 'mTimeLengthTxt' and method 'onViewClicked'");
    target.mTimeLengthTxt = finder.castView(view, R.id.add_course_time_length_txt, "field 'mTimeLengthTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_course_num_txt, "field 'mNumTxt' and method 'onViewClicked'");
    target.mNumTxt = finder.castView(view, R.id.add_course_num_txt, "field 'mNumTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_course_description_txt, "field 'mDescriptionTxt' and method 'onViewClicked'");
    target.mDescriptionTxt = finder.castView(view, R.id.add_course_description_txt, "field 'mDescriptionTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_course_btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = finder.castView(view, R.id.add_course_btn_save, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on only listeners are attached. A tap anywhere on a container row reaches the same
    // case in onViewClicked as a tap on its text field.
    view = finder.findRequiredView(source, R.id.add_course_type_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_course_name_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_course_time_length_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_course_num_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_course_description_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the eight fields set in bind so the activity no longer holds its views. The click
   * listeners are not removed and still reference target.
   */
  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitle = null;
    target.mTypeTxt = null;
    target.mNameTxt = null;
    target.mTimeLengthTxt = null;
    target.mNumTxt = null;
    target.mDescriptionTxt = null;
    target.mBtnSave = null;
  }
}
