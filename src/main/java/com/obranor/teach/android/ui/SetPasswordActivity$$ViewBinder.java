/*
 * Binds the set-password screen. bind finds the title, the two password fields, the back button
 * and the save button by id, and casts each into the target's field. It points both buttons at the
 * single onViewClicked(View), which tells them apart by the clicked view's id. unbind nulls all
 * five fields.
 */
package com.obranor.teach.android.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.set_pwd_txt, "field 'mPwdTxt'");
    target.mPwdTxt = finder.castView(view, R.id.set_pwd_txt, "field 'mPwdTxt'");
    view = finder.findRequiredView(source, R.id.set_pwd_confirm_again_txt, "field 'mConfirmAgainTxt'");
    target.mConfirmAgainTxt = finder.castView(view, R.id.set_pwd_confirm_again_txt, "field 'mConfirmAgainTxt'");
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBackOff' and method 'onViewClicked'");
    target.mBackOff = finder.castView(view, R.id.master_btn_back, "field 'mBackOff'");
    // Each listener passes the clicked view through, so onViewClicked can switch on its id. The
    // call is wrapped in a DebouncingOnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same handler as the back button; the save case in onViewClicked runs the field checks before
    // sending anything.
    view = finder.findRequiredView(source, R.id.set_pwd_btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = finder.castView(view, R.id.set_pwd_btn_save, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mPwdTxt = null;
    target.mConfirmAgainTxt = null;
    target.mBackOff = null;
    target.mBtnSave = null;
  }
}
