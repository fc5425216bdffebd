/*
 * Looks up each view of the schedule-course screen by id in the given source and casts it into the
 * matching field of the target activity. It also attaches click listeners that all forward to the
 * one onViewClicked handler, which switches on the clicked view's id. bind must run before the
 * activity reads any of these fields. unbind clears the twelve fields that bind set, so the
 * activity no longer holds those views. Each lookup passes a description string naming the field
 * or method that needed the view.
 */
package com.obranor.teach.android.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class ScheduleCourseActivity$$ViewBinder<T extends com.obranor.teach.android.ui.ScheduleCourseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Seven views get a click listener: the back button, the save button and five row containers.
   * Twelve views are also stored in fields.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, so
    // every id looked up here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // DebouncingOnClickListener drops repeat taps that arrive before the previous tap has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the five text fields are only stored; no click listener is attached to them.
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.schedule_course_teacher_txt, "field 'mTeacherTxt'");
    target.mTeacherTxt = finder.castView(view, R.id.schedule_course_teacher_txt, "field 'mTeacherTxt'");
    view = finder.findRequiredView(source, R.id.schedule_course_classroom_txt, "field 'mClassroomTxt'");
    target.mClassroomTxt = finder.castView(view, R.id.schedule_course_classroom_txt, "field 'mClassroomTxt'");
    view = finder.findRequiredView(source, R.id.schedule_course_class_txt, "field 'mClassTxt'");
    target.mClassTxt = finder.castView(view, R.id.schedule_course_class_txt, "field 'mClassTxt'");
    view = finder.findRequiredView(source, R.id.schedule_course_goto_class_count_txt, "field 'mClassCountTxt'");
    target.mClassCountTxt = finder.castView(view, R.id.schedule_course_goto_class_count_txt, "field 'mClassCountTxt'");
    view = finder.findRequiredView(source, R.id.schedule_course_time_txt, "field 'mTimeTxt'");
    target.mTimeTxt = finder.castView(view, R.id.schedule_course_time_txt, "field 'mTimeTxt'");
    view = finder.findRequiredView(source, R.id.schedule_course_btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = finder.castView(view, R.id.schedule_course_btn_save, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The arrow icon is only stored, so that the activity can hide it when the class is fixed.
    view = finder.findRequiredView(source, R.id.icon_class_name_next, "field 'mClassNextIcon'");
    target.mClassNextIcon = finder.castView(view, R.id.icon_class_name_next, "field 'mClassNextIcon'");
    view = finder.findRequiredView(source, R.id.schedule_course_goto_class_count_container, "field 'mClassCountContainer' and method 'onViewClicked'");
    target.mClassCountContainer = finder.castView(view, R.id.schedule_course_goto_class_count_container, "field 'mClassCountContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.schedule_course_time_container, "field 'mCourseTimeContainer' and method 'onViewClicked'");
    target.mCourseTimeContainer = finder.castView(view, R.id.schedule_course_time_container, "field 'mCourseTimeContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.schedule_course_class_container, "field 'mClassContainer' and method 'onViewClicked'");
    target.mClassContainer = finder.castView(view, R.id.schedule_course_class_container, "field 'mClassContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The teacher and classroom containers are looked up only to attach a listener. No field keeps
    // them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.schedule_course_teacher_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.schedule_course_classroom_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the twelve fields that bind assigned. The listeners stay attached to the views
    // themselves.
    target.mBtnBack = null;
    target.mTitle = null;
    target.mTeacherTxt = null;
    target.mClassroomTxt = null;
    target.mClassTxt = null;
    target.mClassCountTxt = null;
    target.mTimeTxt = null;
    target.mBtnSave = null;
    target.mClassNextIcon = null;
    target.mClassCountContainer = null;
    target.mCourseTimeContainer = null;
    target.mClassContainer = null;
  }
}
