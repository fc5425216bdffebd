/*
 * Binds the join-school activity's views to its fields and wires their clicks, then clears those
 * fields on unbind. bind looks up each view by id from source. It stores eight of them in the
 * target's fields and gives ten of them a DebouncingOnClickListener. Every listener forwards to
 * the target's single onViewClicked, which decides what to do by view id. The ids match the @Bind
 * and @OnClick annotations on the activity, so a layout or annotation change has to be mirrored
 * here.
 */
package com.obranor.teach.android.moudle.school.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class JoinSchoolActivity$$ViewBinder<T extends JoinSchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field or method in that error. A missing view fails at bind time, not later with a null
    // field.
    view = finder.findRequiredView(source, R.id.master_title, "field 'mMasterTitle'");
    target.mMasterTitle = finder.castView(view, R.id.master_title, "field 'mMasterTitle'");
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // The same view reference is reused after the cast, so the listener goes on the back button
    // just stored in mBtnBack. ButterKnife's debouncing drops a repeat click until its re-enable
    // runnable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.school_name_tv, "field 'mSchoolNameTv'");
    target.mSchoolNameTv = finder.castView(view, R.id.school_name_tv, "field 'mSchoolNameTv'");
    view = finder.findRequiredView(source, R.id.school_address_tv, "field 'mSchoolAddressTv'");
    target.mSchoolAddressTv = finder.castView(view, R.id.school_address_tv, "field 'mSchoolAddressTv'");
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'mUserNameTv' and method 'onViewClicked'");
    target.mUserNameTv = finder.castView(view, R.id.user_name_tv, "field 'mUserNameTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.degree_txt, "field 'mDegreeTxt' and method 'onViewClicked'");
    target.mDegreeTxt = finder.castView(view, R.id.degree_txt, "field 'mDegreeTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.graduate_school_txt, "field 'mGraduateSchoolTxt' and method 'onViewClicked'");
    target.mGraduateSchoolTxt = finder.castView(view, R.id.graduate_school_txt, "field 'mGraduateSchoolTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_button, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = finder.castView(view, R.id.confirm_button, "field 'mBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These containers and text views have only a click binding and no field, so the view is
    // looked up just to attach the listener.
    view = finder.findRequiredView(source, R.id.user_name_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.teacher_info_idcard_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.teacher_info_degree_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.teacher_info_graduate_school, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.idcard_txt, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the eight field references are nulled. The click listeners stay on the views, and any
   * later use of the fields in the activity must tolerate null.
   */
  @Override
  public void unbind(T target) {
    target.mMasterTitle = null;
    target.mBtnBack = null;
    target.mSchoolNameTv = null;
    target.mSchoolAddressTv = null;
    target.mUserNameTv = null;
    target.mDegreeTxt = null;
    target.mGraduateSchoolTxt = null;
    target.mBtnConfirm = null;
  }
}
