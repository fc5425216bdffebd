/*
 * Binds the update-course screen's views and clicks through ButterKnife. bind looks up each
 * required view in the source by resource id and casts eight of them into the matching fields of
 * the target activity. It attaches a debouncing click listener to twelve views, and every listener
 * hands the clicked view to target.onViewClicked, which tells them apart by id. unbind later sets
 * the same eight fields back to null, so the activity may use them only between the two calls.
 */
package com.obranor.teach.android.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

/**
 * T is bounded by UpdateCourseActivity so the binder can assign that activity's package-visible
 * view fields and call its onViewClicked directly.
 */
public class UpdateCourseActivity$$ViewBinder<T extends com.obranor.teach.android.ui.UpdateCourseActivity>
  implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each castView and setOnClickListener must come
    // right after its own findRequiredView, before the next lookup overwrites it.
    View view;
    // The descriptive string names the field and the method bound to this id; ButterKnife uses it
    // in the error it raises when the layout lacks the view.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // The debouncing listener keeps a fast double tap from reaching onViewClicked twice, which
    // could otherwise, for example, start two type pickers or send two update requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Every listener forwards the same view it received, so the single handler on the
          // activity must switch on view.getId() to learn which control was tapped.
          target.onViewClicked(p0);
        }
      });
    // The title view is only stored in a field; it gets no click listener.
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    // Text fields get a listener as well as a field, so tapping the field itself behaves like
    // tapping its surrounding container.
    view = finder.findRequiredView(source, R.id.add_course_type_txt, "field 'mTypeTxt' and method 'onViewClicked'");
    target.mTypeTxt = finder.castView(view, R.id.add_course_type_txt, "field 'mTypeTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_course_name_txt, "field 'mNameTxt' and method 'onViewClicked'");
    target.mNameTxt = finder.castView(view, R.id.add_course_name_txt, "field 'mNameTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_course_time_length_txt, "field 'mTimeLengthTxt' and method \'onViewClicked\'");
    target.mTimeLengthTxt = finder.castView(view, R.id.add_course_time_length_txt, "field 'mTimeLengthTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_course_num_txt, "field 'mNumTxt' and method 'onViewClicked'");
    target.mNumTxt = finder.castView(view, R.id.add_course_num_txt, "field 'mNumTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_course_description_txt, "field 'mDescriptionTxt' and method 'onViewClicked'");
    target.mDescriptionTxt = finder.castView(view, R.id.add_course_description_txt, "field 'mDescriptionTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The save button is stored as mUpdateBtn so the activity can restyle it and pass it to its
    // text watchers.
    view = finder.findRequiredView(source, R.id.add_course_btn_save, "field 'mUpdateBtn' and method 'onViewClicked'");
    target.mUpdateBtn = finder.castView(view, R.id.add_course_btn_save, "field 'mUpdateBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Container views are looked up only to attach a listener and are never stored, yet they are
    // still required, so the layout must contain each of them.
    view = finder.findRequiredView(source, R.id.add_course_type_container, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_course_name_container, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_course_time_length_container, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_course_num_container, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_course_description_container, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // unbind clears only the field references; the click listeners set in bind stay attached to
    // the views.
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
