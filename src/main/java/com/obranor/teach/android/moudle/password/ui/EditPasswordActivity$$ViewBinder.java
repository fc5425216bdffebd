/*
 * Wires EditPasswordActivity to its layout. bind looks up each view by id in source and stores it
 * in the matching field of target. It also routes clicks on the back, save and forgot-password
 * views to target.onViewClicked. unbind clears the same fields so the activity stops holding the
 * views. bind must run before the activity touches those fields.
 */
package com.obranor.teach.android.moudle.password.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class EditPasswordActivity$$ViewBinder<T extends com.obranor.teach.android.moudle.password.ui.EditPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout.
    // Renaming an id or field therefore means updating these strings too.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mMasterBtnBack' and method 'onViewClicked'");
    target.mMasterBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mMasterBtnBack'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mMasterTitle'");
    target.mMasterTitle = finder.castView(view, R.id.master_title, "field 'mMasterTitle'");
    view = finder.findRequiredView(source, R.id.current_password_tv, "field 'mCurrentPasswordTv'");
    target.mCurrentPasswordTv = finder.castView(view, R.id.current_password_tv, "field 'mCurrentPasswordTv'");
    view = finder.findRequiredView(source, R.id.new_password_tv, "field 'mNewPasswordTv'");
    target.mNewPasswordTv = finder.castView(view, R.id.new_password_tv, "field 'mNewPasswordTv'");
    view = finder.findRequiredView(source, R.id.confirm_new_password_tv, "field 'mConfirmNewPasswordTv'");
    target.mConfirmNewPasswordTv = finder.castView(view, R.id.confirm_new_password_tv, "field 'mConfirmNewPasswordTv'");
    view = finder.findRequiredView(source, R.id.save_new_password_btn, "field 'mSaveNewPasswordBtn' and method 'onViewClicked'");
    target.mSaveNewPasswordBtn = finder.castView(view, R.id.save_new_password_btn, "field 'mSaveNewPasswordBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The forgot-password view gets a listener but no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.forget_current_pwd_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind are not removed here; only the field references are dropped.
    target.mMasterBtnBack = null;
    target.mMasterTitle = null;
    target.mCurrentPasswordTv = null;
    target.mNewPasswordTv = null;
    target.mConfirmNewPasswordTv = null;
    target.mSaveNewPasswordBtn = null;
  }
}
