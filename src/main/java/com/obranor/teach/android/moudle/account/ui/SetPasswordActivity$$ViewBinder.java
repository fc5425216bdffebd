/*
 * Binds SetPasswordActivity's title, two password fields, back button and save button to their
 * views in the layout, and sends clicks on the back and save buttons to the activity's
 * onViewClicked. bind looks up each view by id and stores it in the target's field, and unbind
 * clears those fields later.
 */
package com.obranor.teach.android.moudle.account.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so a layout
    // without one of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.set_pwd_txt, "field 'mPwdTxt'");
    target.mPwdTxt = finder.castView(view, R.id.set_pwd_txt, "field 'mPwdTxt'");
    view = finder.findRequiredView(source, R.id.set_pwd_confirm_again_txt, "field 'mConfirmAgainTxt'");
    target.mConfirmAgainTxt = finder.castView(view, R.id.set_pwd_confirm_again_txt, "field 'mConfirmAgainTxt'");
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBackOff' and method 'onViewClicked'");
    target.mBackOff = finder.castView(view, R.id.master_btn_back, "field 'mBackOff'");
    // The listener goes on the same view object that was just cast into mBackOff;
    // DebouncingOnClickListener is ButterKnife's guard against rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_pwd_btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = finder.castView(view, R.id.set_pwd_btn_save, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.mTitle = null;
    target.mPwdTxt = null;
    target.mConfirmAgainTxt = null;
    target.mBackOff = null;
    target.mBtnSave = null;
  }
}
