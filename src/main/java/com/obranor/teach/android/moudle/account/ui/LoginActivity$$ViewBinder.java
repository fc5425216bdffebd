/*
 * Connects LoginActivity to its layout: bind finds each required view in source by resource id and
 * casts it into the matching field of target. The login, register and forgot-password buttons also
 * get a debouncing click listener that forwards the tapped view to target.onViewClicked. unbind
 * clears the same six fields, so they hold no views after the screen is gone.
 */
package com.obranor.teach.android.moudle.account.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only names the field in the error ButterKnife raises when the id is
    // missing from source, so a required view is never left null here.
    view = finder.findRequiredView(source, R.id.login_user_txt, "field 'mUserTxt'");
    target.mUserTxt = finder.castView(view, R.id.login_user_txt, "field 'mUserTxt'");
    view = finder.findRequiredView(source, R.id.login_password_txt, "field 'mPasswordTxt'");
    target.mPasswordTxt = finder.castView(view, R.id.login_password_txt, "field 'mPasswordTxt'");
    view = finder.findRequiredView(source, R.id.login_btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = finder.castView(view, R.id.login_btn_login, "field 'mBtnLogin'");
    // All three buttons share onViewClicked, which tells them apart by view id; the debouncing
    // wrapper drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = finder.castView(view, R.id.login_btn_register, "field 'mBtnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn_forget_pwd, "field 'mBtnForgetPwd' and method 'onViewClicked'");
    target.mBtnForgetPwd = finder.castView(view, R.id.login_btn_forget_pwd, "field 'mBtnForgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mUserTxt = null;
    target.mPasswordTxt = null;
    target.mBtnLogin = null;
    target.mBtnRegister = null;
    target.mBtnForgetPwd = null;
    target.mTitle = null;
  }
}
