/*
 * Wires the views of UpdateCourseActivity's layout into its fields and sends their clicks to
 * onViewClicked. bind looks up each id in source through the Finder, casts the view to the field's
 * type where a field exists, and attaches a DebouncingOnClickListener to every id listed for the
 * click method. The string passed with each lookup names the field, the method, or both, tied to
 * that id. Every lookup is required, so bind must run once the layout is in place; unbind later
 * nulls the same fields and leaves the listeners on the views.
 */
package com.obranor.teach.android.moudle.course.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;
import com.obranor.teach.android.widget.SwitchButton;

/**
 * T is bounded by UpdateCourseActivity and the binder sits in the same package, so it can write
 * the activity's package-private fields and call onViewClicked directly.
 */
public class UpdateCourseActivity$$ViewBinder<T extends com.obranor.teach.android.moudle.course.ui.UpdateCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for every lookup; each listener forwards the view it is called with
    // as p0, so reassigning view afterwards does not change what it passes on.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // ButterKnife's debouncing listener drops further clicks until the reset it posts on the main
    // thread has run, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is bound as a field only; it gets no click handling.
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    // Both the name field and its container forward to onViewClicked, which treats the two ids the
    // same way.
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
    // The save button's id is add_course_btn_save while the field it fills is mUpdateBtn;
    // onViewClicked matches on the id.
    view = finder.findRequiredView(source, R.id.add_course_btn_save, "field 'mUpdateBtn' and method 'onViewClicked'");
    target.mUpdateBtn = finder.castView(view, R.id.add_course_btn_save, "field 'mUpdateBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // From here to the student count container, views are only stored in fields; none of them gets
    // a listener.
    view = finder.findRequiredView(source, R.id.add_course_switch_btn, "field 'mSwitchBtn'");
    target.mSwitchBtn = finder.castView(view, R.id.add_course_switch_btn, "field 'mSwitchBtn'");
    view = finder.findRequiredView(source, R.id.add_audition_container, "field 'mAddAuditionContainer'");
    // mAddAuditionContainer is declared as a plain View, so the found view is assigned without
    // castView.
    target.mAddAuditionContainer = view;
    view = finder.findRequiredView(source, R.id.add_audition_school_msg_txt, "field 'mSchoolMsgTxt'");
    target.mSchoolMsgTxt = finder.castView(view, R.id.add_audition_school_msg_txt, "field 'mSchoolMsgTxt'");
    view = finder.findRequiredView(source, R.id.add_audition_school_msg_container, "field 'mSchoolMsgContainer'");
    target.mSchoolMsgContainer = finder.castView(view, R.id.add_audition_school_msg_container, "field 'mSchoolMsgContainer'");
    view = finder.findRequiredView(source, R.id.add_audition_fee_txt, "field 'mFeeText'");
    target.mFeeText = finder.castView(view, R.id.add_audition_fee_txt, "field 'mFeeText'");
    view = finder.findRequiredView(source, R.id.add_audition_fee_container, "field 'mFeeContainer'");
    target.mFeeContainer = finder.castView(view, R.id.add_audition_fee_container, "field 'mFeeContainer'");
    view = finder.findRequiredView(source, R.id.add_audition_student_count_txt, "field 'mStudentCountTxt'");
    target.mStudentCountTxt = finder.castView(view, R.id.add_audition_student_count_txt, "field 'mStudentCountTxt'");
    view = finder.findRequiredView(source, R.id.add_audition_student_count_container, "field 'mStudentCountContainer'");
    target.mStudentCountContainer = finder.castView(view, R.id.add_audition_student_count_container, "field 'mStudentCountContainer'");
    // The type and description rows get a listener but no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.add_course_type_txt, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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

  @Override
  public void unbind(T target) {
    // Nulls exactly the fifteen fields bind assigned, leaving the click listeners attached to the
    // views.
    target.mBtnBack = null;
    target.mTitle = null;
    target.mNameTxt = null;
    target.mTimeLengthTxt = null;
    target.mUpdateBtn = null;
    target.mCourseTimeContainer = null;
    target.mCourseNameContainer = null;
    target.mSwitchBtn = null;
    target.mAddAuditionContainer = null;
    target.mSchoolMsgTxt = null;
    target.mSchoolMsgContainer = null;
    target.mFeeText = null;
    target.mFeeContainer = null;
    target.mStudentCountTxt = null;
    target.mStudentCountContainer = null;
  }
}
