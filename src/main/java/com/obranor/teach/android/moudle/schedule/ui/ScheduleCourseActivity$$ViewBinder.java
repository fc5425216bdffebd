/*
 * Wires ScheduleCourseActivity's view fields and click handling to its inflated layout. bind looks
 * up each view by id in the source, casts it to the field's type and stores it on the target. Ten
 * of the views also get a click listener that forwards to the target's single onViewClicked
 * handler, which branches on the clicked view's id. unbind sets all fifteen fields back to null so
 * the target keeps no view references. bind must run after the layout has been set, because every
 * lookup is required.
 */
package com.obranor.teach.android.moudle.schedule.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

/**
 * The type bound T lets bind and unbind write the package-private fields of
 * ScheduleCourseActivity, or of a subclass, directly without reflection.
 */
public class ScheduleCourseActivity$$ViewBinder<T extends com.obranor.teach.android.moudle.schedule.ui.ScheduleCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with the quoted field and
    // method description when an id is absent from the source, so a layout missing any of these
    // ids stops binding at that view and leaves later fields unset.
    View view;
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // The debouncing listener ignores further clicks while an earlier one is still pending, so a
    // quick double tap reaches onViewClicked once. The view handed on keeps its id for the switch
    // there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    // Both the text fields and their surrounding containers get listeners, so a tap on either one
    // reaches the same branch in onViewClicked.
    view = finder.findRequiredView(source, R.id.schedule_course_teacher_txt, "field 'mTeacherTxt' and method 'onViewClicked'");
    target.mTeacherTxt = finder.castView(view, R.id.schedule_course_teacher_txt, "field 'mTeacherTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.schedule_course_classroom_txt, "field 'mClassroomTxt' and method 'onViewClicked'");
    target.mClassroomTxt = finder.castView(view, R.id.schedule_course_classroom_txt, "field 'mClassroomTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.schedule_course_class_txt, "field 'mClassTxt' and method 'onViewClicked'");
    target.mClassTxt = finder.castView(view, R.id.schedule_course_class_txt, "field 'mClassTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.schedule_course_time_txt, "field 'mTimeTxt' and method 'onViewClicked'");
    target.mTimeTxt = finder.castView(view, R.id.schedule_course_time_txt, "field 'mTimeTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.schedule_course_btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = finder.castView(view, R.id.schedule_course_btn_save, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The arrow icon, the tips container and the tips text get no listener; only views whose
    // description names onViewClicked receive one.
    view = finder.findRequiredView(source, R.id.icon_class_name_next, "field 'mClassNextIcon'");
    target.mClassNextIcon = finder.castView(view, R.id.icon_class_name_next, "field 'mClassNextIcon'");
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
    view = finder.findRequiredView(source, R.id.schedule_course_teacher_container, "field 'mTeacherContainer' and method 'onViewClicked'");
    target.mTeacherContainer = finder.castView(view, R.id.schedule_course_teacher_container, "field 'mTeacherContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.schedule_course_classroom_container, "field 'mClassRoomContainer' and method 'onViewClicked'");
    target.mClassRoomContainer = finder.castView(view, R.id.schedule_course_classroom_container, "field 'mClassRoomContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.schedule_tips_view, "field 'mTipsView'");
    target.mTipsView = finder.castView(view, R.id.schedule_tips_view, "field 'mTipsView'");
    view = finder.findRequiredView(source, R.id.schedule_tips_desc, "field 'mTipsDesc'");
    target.mTipsDesc = finder.castView(view, R.id.schedule_tips_desc, "field 'mTipsDesc'");
    // mTopGrayBg is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.top_gray_bg, "field 'mTopGrayBg'");
    target.mTopGrayBg = view;
  }

  /**
   * Clears the same fifteen fields that bind set, in the same order. It does not touch the
   * listeners, which stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitle = null;
    target.mTeacherTxt = null;
    target.mClassroomTxt = null;
    target.mClassTxt = null;
    target.mTimeTxt = null;
    target.mBtnSave = null;
    target.mClassNextIcon = null;
    target.mCourseTimeContainer = null;
    target.mClassContainer = null;
    target.mTeacherContainer = null;
    target.mClassRoomContainer = null;
    target.mTipsView = null;
    target.mTipsDesc = null;
    target.mTopGrayBg = null;
  }
}
