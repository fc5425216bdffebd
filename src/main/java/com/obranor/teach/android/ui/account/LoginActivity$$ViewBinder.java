/*
 * Connects LoginActivity's view fields and click handling to its inflated layout. bind looks up
 * each required view by id in source, casts it into the matching target field, and sends clicks on
 * the login, register and forgot-password buttons to target.onViewClicked through debouncing
 * listeners. unbind clears the same six fields, and bind needs the layout already present in
 * source.
 */
package com.obranor.teach.android.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id looked up here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.login_user_txt, "field 'mUserTxt'");
    target.mUserTxt = finder.castView(view, R.id.login_user_txt, "field 'mUserTxt'");
    view = finder.findRequiredView(source, R.id.login_password_txt, "field 'mPasswordTxt'");
    target.mPasswordTxt = finder.castView(view, R.id.login_password_txt, "field 'mPasswordTxt'");
    view = finder.findRequiredView(source, R.id.login_btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = finder.castView(view, R.id.login_btn_login, "field 'mBtnLogin'");
    // The listener goes on the same view that was cast into mBtnLogin, and debouncing drops rapid
    // repeat clicks before they reach onViewClicked.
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
   * Only the six fields are nulled; the click listeners attached in bind stay on the views.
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
