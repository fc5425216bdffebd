/*
 * Connects the teacher detail layout's views to the fields of a TeacherDetailActivity and sends
 * their clicks to its single onViewClicked method. bind looks up each view by id in source through
 * the ButterKnife finder, casts it to the field's declared type and stores it on the target. For
 * each clickable id it also attaches a DebouncingOnClickListener that forwards the clicked view.
 * unbind clears the same fields so the activity stops referring to the views, but it leaves the
 * listeners attached. bind must run after the layout holding these ids is in place, because every
 * lookup is a required one and a missing id stops binding.
 */
package com.obranor.teach.android.moudle.teacher.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.widget.RippleRelativeLayout;

/**
 * Generic in T so it can bind any TeacherDetailActivity subtype. It keeps no state of its own, so
 * one instance can bind and unbind the same or different targets any number of times.
 */
public class TeacherDetailActivity$$ViewBinder<T extends com.obranor.teach.android.moudle.teacher.ui.TeacherDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up in layout order, one id at a time. The description strings passed to the
   * finder only name the field or method and appear in the error raised when a view is absent or
   * has the wrong type. The target's fields must be at least package-visible for the direct
   * assignments below to compile.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one variable is reused for every lookup. Each listener reads the clicked view from its
    // own argument p0, not from this variable, so reassigning it later does not redirect earlier
    // listeners.
    View view;
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.<ImageView>castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // The debouncing listener ignores a click that arrives while an earlier one is still pending.
    // A quick double tap on back, for example, calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_btn_img, "field 'mBtnMenu' and method 'onViewClicked'");
    target.mBtnMenu = finder.<ImageButton>castView(view, R.id.master_btn_img, "field 'mBtnMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.<TextView>castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.simple_info_user_icon, "field 'mUserIcon'");
    target.mUserIcon = finder.<SimpleDraweeView>castView(view, R.id.simple_info_user_icon, "field 'mUserIcon'");
    view = finder.findRequiredView(source, R.id.simple_info_user_name, "field 'mUserName'");
    target.mUserName = finder.<TextView>castView(view, R.id.simple_info_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.simple_info_user_info, "field 'mUserInfoTxt'");
    target.mUserInfoTxt = finder.<TextView>castView(view, R.id.simple_info_user_info, "field 'mUserInfoTxt'");
    view = finder.findRequiredView(source, R.id.graduate_school_icon_next, "field 'mSchoolIconNext'");
    target.mSchoolIconNext = finder.<ImageView>castView(view, R.id.graduate_school_icon_next, "field 'mSchoolIconNext'");
    // The school, degree, type and join-time text fields get a click listener in addition to their
    // row containers, so a tap on either one reaches onViewClicked. The activity makes these
    // EditTexts non-focusable, which lets the tap register as a click rather than only moving
    // focus.
    view = finder.findRequiredView(source, R.id.graduate_school_txt, "field 'mSchoolTxt' and method 'onViewClicked'");
    target.mSchoolTxt = finder.<EditText>castView(view, R.id.graduate_school_txt, "field 'mSchoolTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.teacher_info_graduate_school, "field 'mSchoolContainer' and method 'onViewClicked'");
    target.mSchoolContainer = finder.<RelativeLayout>castView(view, R.id.teacher_info_graduate_school, "field 'mSchoolContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.degree_icon_next, "field 'mDegreeIconNext'");
    target.mDegreeIconNext = finder.<ImageView>castView(view, R.id.degree_icon_next, "field 'mDegreeIconNext'");
    view = finder.findRequiredView(source, R.id.degree_txt, "field 'mDegreeTxt' and method 'onViewClicked'");
    target.mDegreeTxt = finder.<EditText>castView(view, R.id.degree_txt, "field 'mDegreeTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.teacher_info_degree_container, "field 'mDegreeContainer' and method 'onViewClicked'");
    target.mDegreeContainer = finder.<RelativeLayout>castView(view, R.id.teacher_info_degree_container, "field 'mDegreeContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.teacher_type_icon_next, "field 'mTypeIconNext'");
    target.mTypeIconNext = finder.<ImageView>castView(view, R.id.teacher_type_icon_next, "field 'mTypeIconNext'");
    view = finder.findRequiredView(source, R.id.teacher_type_txt, "field 'mTypeTxt' and method 'onViewClicked'");
    target.mTypeTxt = finder.<EditText>castView(view, R.id.teacher_type_txt, "field 'mTypeTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.join_time_icon_next, "field 'mJoinTimeIconNext'");
    target.mJoinTimeIconNext = finder.<ImageView>castView(view, R.id.join_time_icon_next, "field 'mJoinTimeIconNext'");
    view = finder.findRequiredView(source, R.id.join_time_txt, "field 'mJoinTimeTxt' and method 'onViewClicked'");
    target.mJoinTimeTxt = finder.<EditText>castView(view, R.id.join_time_txt, "field 'mJoinTimeTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.teacher_class_form_icon_next, "field 'mClassFormIconNext'");
    target.mClassFormIconNext = finder.<ImageView>castView(view, R.id.teacher_class_form_icon_next, "field 'mClassFormIconNext'");
    view = finder.findRequiredView(source, R.id.teacher_class_form_txt, "field 'mClassFormTxt' and method 'onViewClicked'");
    target.mClassFormTxt = finder.<TextView>castView(view, R.id.teacher_class_form_txt, "field 'mClassFormTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.teacher_detail_class_form_container, "field 'mClassFormContainer' and method 'onViewClicked'");
    target.mClassFormContainer = finder.<RippleRelativeLayout>castView(view, R.id.teacher_detail_class_form_container, "field 'mClassFormContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.teacher_status_icon_next, "field 'mStatusIconNext'");
    target.mStatusIconNext = finder.<ImageView>castView(view, R.id.teacher_status_icon_next, "field 'mStatusIconNext'");
    view = finder.findRequiredView(source, R.id.teacher_status_container, "field 'mStatusContainer' and method 'onViewClicked'");
    target.mStatusContainer = finder.<RippleRelativeLayout>castView(view, R.id.teacher_status_container, "field 'mStatusContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.teacher_status_txt, "field 'mTeacherStatusTx'");
    target.mTeacherStatusTx = finder.<TextView>castView(view, R.id.teacher_status_txt, "field 'mTeacherStatusTx'");
    view = finder.findRequiredView(source, R.id.teacher_detail_btn_invite_again, "field 'mBtnInviteAgain' and method 'onViewClicked'");
    target.mBtnInviteAgain = finder.<TextView>castView(view, R.id.teacher_detail_btn_invite_again, "field 'mBtnInviteAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.teacher_phone_tv, "field 'mTeacherPhoneTv'");
    target.mTeacherPhoneTv = finder.<TextView>castView(view, R.id.teacher_phone_tv, "field 'mTeacherPhoneTv'");
    view = finder.findRequiredView(source, R.id.teacher_email_tv, "field 'mTeacherEmailTv'");
    target.mTeacherEmailTv = finder.<TextView>castView(view, R.id.teacher_email_tv, "field 'mTeacherEmailTv'");
    view = finder.findRequiredView(source, R.id.teacher_info_email_container, "field 'mEmailViewItem' and method 'onViewClicked'");
    // mEmailViewItem, mPhoneViewItem, mTeacherDetailView and mEmptyView are declared as plain
    // View. The found view is therefore stored without a cast.
    target.mEmailViewItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.teacher_info_phone_container, "field 'mPhoneViewItem' and method 'onViewClicked'");
    target.mPhoneViewItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.teacher_detail_view, "field 'mTeacherDetailView'");
    target.mTeacherDetailView = view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.content_text, "field 'mEmptyTextView'");
    target.mEmptyTextView = finder.<TextView>castView(view, R.id.content_text, "field 'mEmptyTextView'");
    // The type and join-time containers have no field, only a click binding. Nothing is stored for
    // them, so unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.teacher_info_type_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.teacher_info_join_time_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order. The click listeners stay on the views
   * and still hold the target through their captured reference, so the target must not be used
   * after this as if it were unbound from its views.
   */
  @Override
  public void unbind(T target) {
    target.mBtnBack = null;
    target.mBtnMenu = null;
    target.mTitle = null;
    target.mUserIcon = null;
    target.mUserName = null;
    target.mUserInfoTxt = null;
    target.mSchoolIconNext = null;
    target.mSchoolTxt = null;
    target.mSchoolContainer = null;
    target.mDegreeIconNext = null;
    target.mDegreeTxt = null;
    target.mDegreeContainer = null;
    target.mTypeIconNext = null;
    target.mTypeTxt = null;
    target.mJoinTimeIconNext = null;
    target.mJoinTimeTxt = null;
    target.mClassFormIconNext = null;
    target.mClassFormTxt = null;
    target.mClassFormContainer = null;
    target.mStatusIconNext = null;
    target.mStatusContainer = null;
    target.mTeacherStatusTx = null;
    target.mBtnInviteAgain = null;
    target.mTeacherPhoneTv = null;
    target.mTeacherEmailTv = null;
    target.mEmailViewItem = null;
    target.mPhoneViewItem = null;
    target.mTeacherDetailView = null;
    target.mEmptyView = null;
    target.mEmptyTextView = null;
  }
}
