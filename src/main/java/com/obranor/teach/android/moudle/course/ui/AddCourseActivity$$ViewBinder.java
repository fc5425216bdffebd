/*
 * Connects the views of AddCourseActivity's layout to its fields and sends their clicks to its
 * single onViewClicked handler, following ButterKnife's ViewBinder contract. bind looks up each id
 * in source through the finder, casts the view to the field's declared type, and attaches a
 * DebouncingOnClickListener wherever a click handler is declared. unbind later clears the same
 * fields. bind needs the layout to be in place already, because every lookup is required and a
 * missing id makes it fail.
 */
package com.obranor.teach.android.moudle.course.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

/**
 * T may be AddCourseActivity or a subclass of it. The binder writes the activity's fields
 * directly, so those fields must not be private.
 */
public class AddCourseActivity$$ViewBinder<T extends AddCourseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, usually the activity itself. Each quoted description
   * is used only in the error raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null. The description names both the field and
    // the method because this view feeds both.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on a row or on the
    // save button is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked. The activity tells the sources apart by
        // switching on the view id.
        target.onViewClicked(p0);
      }
    });
    // The title has no click handler, so it only gets a field assignment and no listener.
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
    view = finder.findRequiredView(source, R.id.add_course_btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = finder.castView(view, R.id.add_course_btn_save, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each row's container and its text view both get a listener, so a tap anywhere in the row
    // reaches the same case in the handler.
    view = finder.findRequiredView(source, R.id.add_course_time_length_container, "field 'mCourseTimeContainer' and method 'onViewClicked'");
    target.mCourseTimeContainer = finder.castView(view, R.id.add_course_time_length_container, "field 'mCourseTimeContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_course_name_container, "field 'mCourseNameContainer' and method 'onViewClicked'");
    target.mCourseNameContainer = finder.castView(view, R.id.add_course_name_container, "field 'mCourseNameContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_course_switch_btn, "field 'mSwitchBtn'");
    target.mSwitchBtn = finder.castView(view, R.id.add_course_switch_btn, "field 'mSwitchBtn'");
    view = finder.findRequiredView(source, R.id.add_audition_container, "field 'mAddAuditionContainer'");
    // No castView call is needed here because the field is declared as a plain View.
    target.mAddAuditionContainer = view;
    view = finder.findRequiredView(source, R.id.add_audition_school_msg_txt, "field 'mSchoolMsgTxt' and method 'onViewClicked'");
    target.mSchoolMsgTxt = finder.castView(view, R.id.add_audition_school_msg_txt, "field 'mSchoolMsgTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_audition_school_msg_container, "field 'mSchoolMsgContainer' and method 'onViewClicked'");
    target.mSchoolMsgContainer = finder.castView(view, R.id.add_audition_school_msg_container, "field 'mSchoolMsgContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_audition_desc_txt, "field 'mIntroText' and method 'onViewClicked'");
    target.mIntroText = finder.castView(view, R.id.add_audition_desc_txt, "field 'mIntroText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_audition_desc_container, "field 'mIntroContainer' and method 'onViewClicked'");
    target.mIntroContainer = finder.castView(view, R.id.add_audition_desc_container, "field 'mIntroContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_audition_fee_txt, "field 'mFeeText' and method 'onViewClicked'");
    target.mFeeText = finder.castView(view, R.id.add_audition_fee_txt, "field 'mFeeText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_audition_fee_container, "field 'mFeeContainer' and method 'onViewClicked'");
    target.mFeeContainer = finder.castView(view, R.id.add_audition_fee_container, "field 'mFeeContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_audition_student_count_txt, "field 'mStudentCountTxt' and method 'onViewClicked'");
    target.mStudentCountTxt = finder.castView(view, R.id.add_audition_student_count_txt, "field 'mStudentCountTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_audition_student_count_container, "field 'mStudentCountContainer' and method 'onViewClicked'");
    target.mStudentCountContainer = finder.castView(view, R.id.add_audition_student_count_container, "field 'mStudentCountContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next three ids have a method binding but no field. They are still required, so the
    // layout must contain them or bind fails.
    view = finder.findRequiredView(source, R.id.add_course_type_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_course_description_txt, "method 'onViewClicked'");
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
   * unbind only nulls the fields. The click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitle = null;
    target.mTypeTxt = null;
    target.mNameTxt = null;
    target.mTimeLengthTxt = null;
    target.mBtnSave = null;
    target.mCourseTimeContainer = null;
    target.mCourseNameContainer = null;
    target.mSwitchBtn = null;
    target.mAddAuditionContainer = null;
    target.mSchoolMsgTxt = null;
    target.mSchoolMsgContainer = null;
    target.mIntroText = null;
    target.mIntroContainer = null;
    target.mFeeText = null;
    target.mFeeContainer = null;
    target.mStudentCountTxt = null;
    target.mStudentCountContainer = null;
  }
}
