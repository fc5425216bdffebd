/*
 * Binds LessonDetailActivity to its layout. bind looks up each view by resource id in the given
 * source and stores most of them in the activity's fields. Clicks on the back button and on four
 * row containers all go to the activity's single onViewClicked handler, which tells them apart by
 * view id. unbind later drops the stored field references for the same target.
 */
package com.obranor.teach.android.ui.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

/**
 * The type parameter is bounded to LessonDetailActivity so that bind can write the target's
 * package-private view fields directly from this same package.
 */
public class LessonDetailActivity$$ViewBinder<T extends LessonDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding when the id is absent from the source, and the quoted text
    // names the field and method in that error. castView then turns the found view into the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mMasterBtnBack' and method 'onViewClicked'");
    target.mMasterBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mMasterBtnBack'");
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mMasterTitle'");
    target.mMasterTitle = finder.castView(view, R.id.master_title, "field 'mMasterTitle'");
    view = finder.findRequiredView(source, R.id.class_nickname_tv, "field 'mClassNicknameTv'");
    target.mClassNicknameTv = finder.castView(view, R.id.class_nickname_tv, "field 'mClassNicknameTv'");
    view = finder.findRequiredView(source, R.id.course_nickname_tv, "field 'mCourseNicknameTv'");
    target.mCourseNicknameTv = finder.castView(view, R.id.course_nickname_tv, "field 'mCourseNicknameTv'");
    view = finder.findRequiredView(source, R.id.teacher_nickname_tv, "field 'mTeacherNicknameTv'");
    target.mTeacherNicknameTv = finder.castView(view, R.id.teacher_nickname_tv, "field 'mTeacherNicknameTv'");
    view = finder.findRequiredView(source, R.id.students_nickname_tv, "field 'mStudentsNicknameTv'");
    target.mStudentsNicknameTv = finder.castView(view, R.id.students_nickname_tv, "field 'mStudentsNicknameTv'");
    view = finder.findRequiredView(source, R.id.time_nickname_tv, "field 'mTimeNicknameTv'");
    target.mTimeNicknameTv = finder.castView(view, R.id.time_nickname_tv, "field 'mTimeNicknameTv'");
    view = finder.findRequiredView(source, R.id.classroom_nickname_tv, "field 'mClassroomNicknameTv'");
    target.mClassroomNicknameTv = finder.castView(view, R.id.classroom_nickname_tv, "field 'mClassroomNicknameTv'");
    view = finder.findRequiredView(source, R.id.status_nickname_tv, "field 'mStatusNicknameTv'");
    target.mStatusNicknameTv = finder.castView(view, R.id.status_nickname_tv, "field 'mStatusNicknameTv'");
    view = finder.findRequiredView(source, R.id.content_view, "field 'mContentView'");
    // mContentView is declared as a plain View, so it is stored without castView.
    target.mContentView = view;
    view = finder.findRequiredView(source, R.id.content_text, "field 'mNodataText'");
    target.mNodataText = finder.castView(view, R.id.content_text, "field 'mNodataText'");
    // The teacher row is stored, so the activity can hide it, and it is also made clickable.
    view = finder.findRequiredView(source, R.id.teacher_name_view, "field 'mTeacherNameContainer' and method 'onViewClicked'");
    target.mTeacherNameContainer = finder.castView(view, R.id.teacher_name_view, "field 'mTeacherNameContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The class, course and students rows only get a click listener; no field holds them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.class_name_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.course_name_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.students_name_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields set in bind are nulled here; the click listeners stay on the views.
    target.mMasterBtnBack = null;
    target.mMasterTitle = null;
    target.mClassNicknameTv = null;
    target.mCourseNicknameTv = null;
    target.mTeacherNicknameTv = null;
    target.mStudentsNicknameTv = null;
    target.mTimeNicknameTv = null;
    target.mClassroomNicknameTv = null;
    target.mStatusNicknameTv = null;
    target.mContentView = null;
    target.mNodataText = null;
    target.mTeacherNameContainer = null;
  }
}
