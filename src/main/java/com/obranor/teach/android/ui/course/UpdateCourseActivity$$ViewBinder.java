/*
 * Connects an UpdateCourseActivity to the views of its inflated layout and routes their clicks.
 * bind looks up each required view by id in source through the finder, casts it into the matching
 * target field, and attaches a debouncing listener that forwards the click to
 * target.onViewClicked. The five container views get only the listener. unbind clears the eight
 * view fields, so the target's fields hold views only between bind and unbind.
 */
package com.obranor.teach.android.ui.course;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class UpdateCourseActivity$$ViewBinder<T extends UpdateCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener reads the tapped view from its
    // parameter, so reassigning this variable does not affect listeners already attached.
    View view;
    // findRequiredView fails with this description when the id is absent from source, so the
    // layout must contain every id bound here; the text names both the field and the click method
    // the view serves.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // DebouncingOnClickListener ignores further taps until the main thread has handled the current
    // one, then passes the tapped view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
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
    // castView casts to the declared field type, here a TextView, so the view under this id must
    // be a TextView or a subclass of it.
    view = finder.findRequiredView(source, R.id.add_course_btn_save, "field 'mUpdateBtn' and method 'onViewClicked'");
    target.mUpdateBtn = finder.castView(view, R.id.add_course_btn_save, "field 'mUpdateBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Containers have no field; only a listener is set, so tapping a row's container or its text
    // field both reach onViewClicked, which handles the two ids in one case.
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
   * Only the fields are nulled; the click listeners set in bind stay on the views and keep their
   * reference to target.
   */
  @Override
  public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitle = null;
    target.mTypeTxt = null;
    target.mNameTxt = null;
    target.mTimeLengthTxt = null;
    target.mNumTxt = null;
    target.mDescriptionTxt = null;
    target.mUpdateBtn = null;
  }
}
