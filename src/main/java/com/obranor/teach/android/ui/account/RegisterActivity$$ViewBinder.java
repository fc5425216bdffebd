/*
 * Connects RegisterActivity's six view fields to the views in its layout, and sends clicks on its
 * three buttons to one handler. bind looks up each view by resource ID, casts it to the field's
 * type and stores it. The three buttons also get a click listener that passes the clicked view to
 * target.onViewClicked, which tells them apart by ID. unbind clears the same six fields that bind
 * set.
 */
package com.obranor.teach.android.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class RegisterActivity$$ViewBinder<T extends com.obranor.teach.android.ui.account.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the ID is missing, so every ID used
    // here must exist in the layout that the source holds.
    view = finder.findRequiredView(source, R.id.register_phone_txt, "field 'mPhoneTxt'");
    // The field is assigned directly from this class, so it cannot be private in RegisterActivity.
    target.mPhoneTxt = finder.castView(view, R.id.register_phone_txt, "field 'mPhoneTxt'");
    view = finder.findRequiredView(source, R.id.register_btn_send_verifyCode, "field 'mBtnSendVerifyCode' and method 'onViewClicked'");
    target.mBtnSendVerifyCode = finder.castView(view, R.id.register_btn_send_verifyCode, "field 'mBtnSendVerifyCode'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap on any bound button makes one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn_return_login, "field 'mBtnReturnLogin' and method 'onViewClicked'");
    target.mBtnReturnLogin = finder.castView(view, R.id.register_btn_return_login, "field 'mBtnReturnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = finder.castView(view, R.id.register_btn_register, "field 'mBtnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_verify_txt, "field 'mVerifyTxt'");
    target.mVerifyTxt = finder.castView(view, R.id.register_verify_txt, "field 'mVerifyTxt'");
    view = finder.findRequiredView(source, R.id.register_password_txt, "field 'mPasswordTxt'");
    target.mPasswordTxt = finder.castView(view, R.id.register_password_txt, "field 'mPasswordTxt'");
  }

  /**
   * After this, every bound field is null, and any use of the views through the activity would
   * fail.
   */
  @Override public void unbind(T target) {
    target.mPhoneTxt = null;
    target.mBtnSendVerifyCode = null;
    target.mBtnReturnLogin = null;
    target.mBtnRegister = null;
    target.mVerifyTxt = null;
    target.mPasswordTxt = null;
  }
}
