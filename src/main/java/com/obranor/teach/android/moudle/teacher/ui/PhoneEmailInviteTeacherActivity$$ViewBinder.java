/*
 * Binds the phone-or-email invite screen's views to the activity's fields and sends their clicks
 * to onViewClicked. bind stores five views in fields. It gives the back button, the join button
 * and the QQ and WeChat icons debouncing click listeners, and each passes the clicked view to
 * target.onViewClicked. unbind clears the five fields.
 */
package com.obranor.teach.android.moudle.teacher.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class PhoneEmailInviteTeacherActivity$$ViewBinder<T extends PhoneEmailInviteTeacherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView or castView fails with a message naming the field and method when the id is
    // missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'masterBtnBack' and method 'onViewClicked'");
    target.masterBtnBack = finder.castView(view, R.id.master_btn_back, "field 'masterBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'masterTitle'");
    target.masterTitle = finder.castView(view, R.id.master_title, "field 'masterTitle'");
    // The phone input and the school label are stored in fields but get no listener.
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
    // The QQ and WeChat icons get a listener but no field, so unbind has nothing to clear for
    // them.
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

  @Override
  public void unbind(T target) {
    target.masterBtnBack = null;
    target.masterTitle = null;
    target.mImportPhone = null;
    target.mSchoolName = null;
    target.mBtnJoin = null;
  }
}
