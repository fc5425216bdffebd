/*
 * Connects ScheduleCourseActivity's view fields and its click handler to the inflated layout. bind
 * runs once per target. For each id it asks the Finder for the view, which ButterKnife requires to
 * exist, casts the view to the field's type and stores it on the target. Seven clickable views get
 * a debouncing listener that forwards to the single onViewClicked method, and that method
 * dispatches on view id. unbind clears the twelve view fields so the target stops referencing the
 * views; the click listeners stay attached to the views.
 */
package com.obranor.teach.android.ui.course;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;
import com.obranor.teach.android.widget.RippleRelativeLayout;

/**
 * The bound on T lets bind assign the fields of ScheduleCourseActivity or a subclass directly, so
 * those fields have to stay non-private and in this package.
 */
public class ScheduleCourseActivity$$ViewBinder<T extends ScheduleCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and each assignment replaces the previous view, so a
    // listener has to be attached before the next lookup.
    View view;
    // The description string names both the field and the method, and ButterKnife uses it in the
    // exception it throws when this id is not in the layout.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = (ImageView) finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // Every listener in this method calls the same onViewClicked, which tells the sources apart by
    // view id, so a new clickable id also needs a case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding only get the lookup and the cast.
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.schedule_course_teacher_txt, "field 'mTeacherTxt'");
    target.mTeacherTxt = (EditText) finder.castView(view, R.id.schedule_course_teacher_txt, "field 'mTeacherTxt'");
    view = finder.findRequiredView(source, R.id.schedule_course_classroom_txt, "field 'mClassroomTxt'");
    target.mClassroomTxt = (EditText) finder.castView(view, R.id.schedule_course_classroom_txt, "field 'mClassroomTxt'");
    view = finder.findRequiredView(source, R.id.schedule_course_class_txt, "field 'mClassTxt'");
    target.mClassTxt = (EditText) finder.castView(view, R.id.schedule_course_class_txt, "field 'mClassTxt'");
    view = finder.findRequiredView(source, R.id.schedule_course_goto_class_count_txt, "field 'mClassCountTxt'");
    target.mClassCountTxt = (EditText) finder.castView(view, R.id.schedule_course_goto_class_count_txt, "field 'mClassCountTxt'");
    view = finder.findRequiredView(source, R.id.schedule_course_time_txt, "field 'mTimeTxt'");
    target.mTimeTxt = (EditText) finder.castView(view, R.id.schedule_course_time_txt, "field 'mTimeTxt'");
    view = finder.findRequiredView(source, R.id.schedule_course_btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = (TextView) finder.castView(view, R.id.schedule_course_btn_save, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_class_name_next, "field 'mClassNextIcon'");
    target.mClassNextIcon = (ImageView) finder.castView(view, R.id.icon_class_name_next, "field 'mClassNextIcon'");
    view = finder.findRequiredView(source, R.id.schedule_course_goto_class_count_container, "field 'mClassCountContainer' and method 'onViewClicked'");
    target.mClassCountContainer = (RippleRelativeLayout) finder.castView(view, R.id.schedule_course_goto_class_count_container, "field 'mClassCountContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.schedule_course_time_container, "field 'mCourseTimeContainer' and method 'onViewClicked'");
    target.mCourseTimeContainer = (RippleRelativeLayout) finder.castView(view, R.id.schedule_course_time_container, "field 'mCourseTimeContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.schedule_course_class_container, "field 'mClassContainer' and method 'onViewClicked'");
    target.mClassContainer = (RippleRelativeLayout) finder.castView(view, R.id.schedule_course_class_container, "field 'mClassContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The teacher and classroom containers are looked up only to attach a listener; no field holds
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

  /**
   * Sets the twelve bound fields to null so the target no longer references the views; any read of
   * those fields afterwards sees null until bind runs again.
   */
  @Override
  public void unbind(T target) {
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
