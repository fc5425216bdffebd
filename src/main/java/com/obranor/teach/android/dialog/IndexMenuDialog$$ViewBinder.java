/*
 * Connects an IndexMenuDialog's layout to its fields and its click handler. bind looks up eight
 * required views by resource id, casts each one into the matching field of the target, and gives
 * every one a debouncing click listener that forwards to the target's single onViewClicked method.
 * unbind clears the same eight fields, so after it runs the target holds no view references. bind
 * must run after the dialog's content view is set, because each lookup fails when its id is
 * absent; IndexMenuDialog calls bind from onCreate and unbind from dismiss.
 */
package com.obranor.teach.android.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

/**
 * The type parameter gives the binder direct access to the dialog's package-private fields and its
 * public click method.
 */
public class IndexMenuDialog$$ViewBinder<T extends IndexMenuDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the source's view hierarchy, and the quoted text
    // names the field and method so that error says which binding broke.
    view = (View) finder.findRequiredView(source, R.id.schedule_tips_add_class_container, "field 'mAddClassContainer' and method 'onViewClicked'");
    // castView reports a wrong view type with the same kind of named message instead of a bare
    // ClassCastException.
    target.mAddClassContainer = (RelativeLayout) finder.castView(view, R.id.schedule_tips_add_class_container, "field 'mAddClassContainer'");
    // The debouncing listener drops a click that lands before the previous one has been handled,
    // so a fast double tap cannot start two activities or post two events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.schedule_tips_add_course_container, "field 'mAddCourseContainer' and method 'onViewClicked'");
    target.mAddCourseContainer = (RelativeLayout) finder.castView(view, R.id.schedule_tips_add_course_container, "field 'mAddCourseContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.schedule_tips_add_student_container, "field 'mAddStudentContainer' and method 'onViewClicked'");
    target.mAddStudentContainer = (RelativeLayout) finder.castView(view, R.id.schedule_tips_add_student_container, "field 'mAddStudentContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.schedule_tips_schedule_byweek_container, "field 'mScheduleByweekContainer' and method 'onViewClicked'");
    target.mScheduleByweekContainer = (RelativeLayout) finder.castView(view, R.id.schedule_tips_schedule_byweek_container, "field 'mScheduleByweekContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.schedule_tips_schedule_random_container, "field 'mScheduleRandomContainer' and method 'onViewClicked'");
    target.mScheduleRandomContainer = (RelativeLayout) finder.castView(view, R.id.schedule_tips_schedule_random_container, "field 'mScheduleRandomContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.schedule_tips_add_classroom_container, "field 'mAddClassroomContainer' and method 'onViewClicked'");
    target.mAddClassroomContainer = (RelativeLayout) finder.castView(view, R.id.schedule_tips_add_classroom_container, "field 'mAddClassroomContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.schedule_tips_scanner_container, "field 'mScannerContainer' and method 'onViewClicked'");
    target.mScannerContainer = (RelativeLayout) finder.castView(view, R.id.schedule_tips_scanner_container, "field 'mScannerContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon is wired to the same handler; onViewClicked has no case for it and only
    // dismisses.
    view = (View) finder.findRequiredView(source, R.id.tips_btn_close, "field 'tipsBtnClose' and method 'onViewClicked'");
    target.tipsBtnClose = (ImageView) finder.castView(view, R.id.tips_btn_close, "field 'tipsBtnClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fields in the same order as bind; the click listeners set in bind are left on the
   * views.
   */
  @Override public void unbind(T target) {
    target.mAddClassContainer = null;
    target.mAddCourseContainer = null;
    target.mAddStudentContainer = null;
    target.mScheduleByweekContainer = null;
    target.mScheduleRandomContainer = null;
    target.mAddClassroomContainer = null;
    target.mScannerContainer = null;
    target.tipsBtnClose = null;
  }
}
