/*
 * Connects the join-school layout to the fields and click handler of a JoinSchoolActivity through
 * ButterKnife. bind looks up each required view by resource id in source and casts it into the
 * matching field of target. Each clickable view gets a DebouncingOnClickListener that forwards the
 * click to target.onViewClicked, which tells the views apart by id. unbind clears the same fields.
 * bind needs the layout in place first, because findRequiredView fails on a missing id, and the
 * description string names the field or method so that the failure says which binding broke.
 */
package com.obranor.teach.android.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class JoinSchoolActivity$$ViewBinder<T extends com.obranor.teach.android.ui.JoinSchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener attaches to the view
    // returned by the findRequiredView just above it.
    View view;
    view = finder.findRequiredView(source, R.id.master_title, "field 'mMasterTitle'");
    target.mMasterTitle = finder.castView(view, R.id.master_title, "field 'mMasterTitle'");
    // The back button is both a field and a click target, so the same view is cast into mBtnBack
    // and also given a listener.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // A debouncing listener ignores a second click that arrives before the first has been handled,
    // so a double tap does not start two delayed actions in onViewClicked.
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
    view = finder.findRequiredView(source, R.id.idcard_txt, "field 'mIdcardTxt' and method 'onViewClicked'");
    target.mIdcardTxt = finder.castView(view, R.id.idcard_txt, "field 'mIdcardTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView casts to the declared field type, which is EditText for mDegreeTxt and TextView for
    // the other text fields.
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
    // The four container views from here on have no field, so only their clicks are wired; they
    // reach the same onViewClicked case as the text view they surround.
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
  }

  @Override
  public void unbind(T target) {
    // Only the nine field references are cleared here, and the listeners set in bind stay on the
    // views.
    target.mMasterTitle = null;
    target.mBtnBack = null;
    target.mSchoolNameTv = null;
    target.mSchoolAddressTv = null;
    target.mUserNameTv = null;
    target.mIdcardTxt = null;
    target.mDegreeTxt = null;
    target.mGraduateSchoolTxt = null;
    target.mBtnConfirm = null;
  }
}
