/*
 * Connects StudentDetailActivity's annotated view fields and its one click handler to the views
 * the Finder looks up in source. bind fetches each id in turn, casts it to the field's type and
 * stores it, and puts a debouncing listener that forwards to onViewClicked on each id that the
 * handler lists. unbind afterwards nulls the same sixteen fields. Every lookup is a required one,
 * so bind must run after the layout holding all these ids is in place.
 */
package com.obranor.teach.android.moudle.student.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class StudentDetailActivity$$ViewBinder<T extends StudentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener below goes on the view just found,
    // so each lookup and its setOnClickListener must stay together in this order.
    View view;
    // The quoted text names what needed the view; it feeds the error raised when a required id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click listener funnels into the same method, which tells the views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.big_image_view, "field 'mBigImageView'");
    target.mBigImageView = finder.castView(view, R.id.big_image_view, "field 'mBigImageView'");
    // The avatar is both stored and clickable; the activity opens the large photo from this click.
    view = finder.findRequiredView(source, R.id.simple_info_user_icon, "field 'mUserIcon' and method 'onViewClicked'");
    target.mUserIcon = finder.castView(view, R.id.simple_info_user_icon, "field 'mUserIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.simple_info_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.simple_info_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.simple_info_user_info, "field 'mUserInfo'");
    target.mUserInfo = finder.castView(view, R.id.simple_info_user_info, "field 'mUserInfo'");
    view = finder.findRequiredView(source, R.id.parent_info_txt, "field 'mParentInfoTxt'");
    target.mParentInfoTxt = finder.castView(view, R.id.parent_info_txt, "field 'mParentInfoTxt'");
    // This button is bound as a field only and gets no click listener here.
    view = finder.findRequiredView(source, R.id.master_btn_update, "field 'mBtnEdit'");
    target.mBtnEdit = finder.castView(view, R.id.master_btn_update, "field 'mBtnEdit'");
    view = finder.findRequiredView(source, R.id.master_btn_img, "field 'mBtnMenu' and method 'onViewClicked'");
    target.mBtnMenu = finder.castView(view, R.id.master_btn_img, "field 'mBtnMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stu_detail_class_txt, "field 'mClassTxt'");
    target.mClassTxt = finder.castView(view, R.id.stu_detail_class_txt, "field 'mClassTxt'");
    view = finder.findRequiredView(source, R.id.stu_detail_class_form_txt, "field 'mClassFormTxt' and method 'onViewClicked'");
    target.mClassFormTxt = finder.castView(view, R.id.stu_detail_class_form_txt, "field 'mClassFormTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stu_detail_class_and_form_container, "field 'mClass_Form_container'");
    target.mClass_Form_container = finder.castView(view, R.id.stu_detail_class_and_form_container, "field 'mClass_Form_container'");
    view = finder.findRequiredView(source, R.id.stu_detail_no_select_class_container, "field 'mNoSelectClass_Container'");
    target.mNoSelectClass_Container = finder.castView(view, R.id.stu_detail_no_select_class_container, "field 'mNoSelectClass_Container'");
    // student_detail_view is stored as a plain View, so no cast step is needed.
    view = finder.findRequiredView(source, R.id.student_detail_view, "field 'mStudentDetailView'");
    target.mStudentDetailView = view;
    view = finder.findRequiredView(source, R.id.content_text, "field 'mContentText'");
    target.mContentText = finder.castView(view, R.id.content_text, "field 'mContentText'");
    view = finder.findRequiredView(source, R.id.teacher_status_txt, "field 'mStudentStatusTxt'");
    target.mStudentStatusTxt = finder.castView(view, R.id.teacher_status_txt, "field 'mStudentStatusTxt'");
    // These last four ids get a listener but no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.stu_detail_btn_select_class, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stu_detail_parent_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stu_detail_class_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stu_detail_class_form_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitle = null;
    target.mBigImageView = null;
    target.mUserIcon = null;
    target.mUserName = null;
    target.mUserInfo = null;
    target.mParentInfoTxt = null;
    target.mBtnEdit = null;
    target.mBtnMenu = null;
    target.mClassTxt = null;
    target.mClassFormTxt = null;
    target.mClass_Form_container = null;
    target.mNoSelectClass_Container = null;
    target.mStudentDetailView = null;
    target.mContentText = null;
    target.mStudentStatusTxt = null;
  }
}
