/*
 * Connects the invite screen's views to its fields and click handler. bind looks up each required
 * view in the source by id, casts it into the matching field, and hangs a debouncing listener on
 * the clickable ones. Every listener forwards to the single onViewClicked method. unbind clears
 * the fields once the screen is done with them.
 */
package com.obranor.teach.android.ui.teacher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class PhoneEmailInviteTeacherActivity$$ViewBinder<T extends PhoneEmailInviteTeacherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and its message includes this
    // description string, so the text names both the field and the method.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'masterBtnBack' and method 'onViewClicked'");
    target.masterBtnBack = finder.castView(view, R.id.master_btn_back, "field 'masterBtnBack'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still being handled, and only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'masterTitle'");
    target.masterTitle = finder.castView(view, R.id.master_title, "field 'masterTitle'");
    view = finder.findRequiredView(source, R.id.invate_teacher_import_phone, "field 'mImportPhone'");
    target.mImportPhone = finder.castView(view, R.id.invate_teacher_import_phone, "field 'mImportPhone'");
    view = finder.findRequiredView(source, R.id.invate_teacher_school, "field 'mSchoolName'");
    target.mSchoolName = finder.castView(view, R.id.invate_teacher_school, "field 'mSchoolName'");
    view = finder.findRequiredView(source, R.id.invate_teacher_btn_join, "field 'mBtnJoin' and method 'onViewClicked'");
    target.mBtnJoin = finder.castView(view, R.id.invate_teacher_btn_join, "field 'mBtnJoin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The QQ and WeChat icons get a click listener but no field, because the target declares no
    // member for them.
    view = finder.findRequiredView(source, R.id.icon_qq, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_wechat, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the five fields are set to null; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.masterBtnBack = null;
    target.masterTitle = null;
    target.mImportPhone = null;
    target.mSchoolName = null;
    target.mBtnJoin = null;
  }
}
