/*
 * Binds the activity's view fields to the views of its inflated layout and sends clicks on five of
 * them to the activity's single onViewClicked handler. bind looks up each required view by id
 * through the ButterKnife Finder, casts it to the field's declared type and stores it on the
 * target, and unbind later clears those same fields. bind has to run after the layout is set on
 * the source, because every lookup is required and fails when an id is absent.
 */
package com.obranor.teach.android.moudle.adjust.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

/**
 * Typed to AdjustCourseActivity or a subclass, so it can assign the activity's package-visible
 * fields directly from the same package.
 */
public class AdjustCourseActivity$$ViewBinder<T extends AdjustCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached right after its lookup,
    // before the variable is overwritten, so it lands on the intended view.
    View view;
    // findRequiredView fails when the id is missing from the layout. The description string names
    // the field and the method, so the error message says what needed the view.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mMasterBtnBack' and method 'onViewClicked'");
    target.mMasterBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mMasterBtnBack'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread. A quick double tap on back or save therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The label, icon and container views that follow get no listener, except the rows whose
    // description also names the click method.
    view = finder.findRequiredView(source, R.id.master_title, "field 'mMasterTitle'");
    target.mMasterTitle = finder.castView(view, R.id.master_title, "field 'mMasterTitle'");
    view = finder.findRequiredView(source, R.id.class_name_tv, "field 'mClassNameTv'");
    target.mClassNameTv = finder.castView(view, R.id.class_name_tv, "field 'mClassNameTv'");
    view = finder.findRequiredView(source, R.id.icon_class_name_next_icon, "field 'mClassNameNextIcon'");
    target.mClassNameNextIcon = finder.castView(view, R.id.icon_class_name_next_icon, "field 'mClassNameNextIcon'");
    view = finder.findRequiredView(source, R.id.class_name_view, "field 'mClassContainer'");
    target.mClassContainer = finder.castView(view, R.id.class_name_view, "field 'mClassContainer'");
    view = finder.findRequiredView(source, R.id.teacher_name_tv, "field 'mTeacherNameTv'");
    target.mTeacherNameTv = finder.castView(view, R.id.teacher_name_tv, "field 'mTeacherNameTv'");
    view = finder.findRequiredView(source, R.id.icon_students_name_next_icon, "field 'mStudentNameNextIcon'");
    target.mStudentNameNextIcon = finder.castView(view, R.id.icon_students_name_next_icon, "field 'mStudentNameNextIcon'");
    view = finder.findRequiredView(source, R.id.students_name_view, "field 'mStudentContainer'");
    target.mStudentContainer = finder.castView(view, R.id.students_name_view, "field 'mStudentContainer'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.icon_time_next_icon, "field 'mTimeNextIcon'");
    target.mTimeNextIcon = finder.castView(view, R.id.icon_time_next_icon, "field 'mTimeNextIcon'");
    // Time, classroom, teacher, save and back all share one handler, which tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.time_name_view, "field 'mTimeContainer' and method 'onViewClicked'");
    target.mTimeContainer = finder.castView(view, R.id.time_name_view, "field 'mTimeContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.classroom_name_tv, "field 'mClassroomNameTv'");
    target.mClassroomNameTv = finder.castView(view, R.id.classroom_name_tv, "field 'mClassroomNameTv'");
    view = finder.findRequiredView(source, R.id.icon_classroom_name_next_icon, "field 'mClassroomNameNextIcon'");
    target.mClassroomNameNextIcon = finder.castView(view, R.id.icon_classroom_name_next_icon, "field 'mClassroomNameNextIcon'");
    view = finder.findRequiredView(source, R.id.classroom_name_view, "field 'mClassroomNameContainer' and method 'onViewClicked'");
    target.mClassroomNameContainer = finder.castView(view, R.id.classroom_name_view, "field 'mClassroomNameContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // content_view is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.content_view, "field 'mContentView'");
    target.mContentView = view;
    view = finder.findRequiredView(source, R.id.content_text, "field 'mNodataText'");
    target.mNodataText = finder.castView(view, R.id.content_text, "field 'mNodataText'");
    view = finder.findRequiredView(source, R.id.teacher_name_view, "field 'mTeacherNameContainer' and method 'onViewClicked'");
    target.mTeacherNameContainer = finder.castView(view, R.id.teacher_name_view, "field 'mTeacherNameContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lesson_detail_btn_adjust, "field 'mBtnAdjust' and method 'onViewClicked'");
    target.mBtnAdjust = finder.castView(view, R.id.lesson_detail_btn_adjust, "field 'mBtnAdjust'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are nulled. The click listeners set in bind stay attached to their
    // views.
    target.mMasterBtnBack = null;
    target.mMasterTitle = null;
    target.mClassNameTv = null;
    target.mClassNameNextIcon = null;
    target.mClassContainer = null;
    target.mTeacherNameTv = null;
    target.mStudentNameNextIcon = null;
    target.mStudentContainer = null;
    target.mTimeTv = null;
    target.mTimeNextIcon = null;
    target.mTimeContainer = null;
    target.mClassroomNameTv = null;
    target.mClassroomNameNextIcon = null;
    target.mClassroomNameContainer = null;
    target.mContentView = null;
    target.mNodataText = null;
    target.mTeacherNameContainer = null;
    target.mBtnAdjust = null;
  }
}
