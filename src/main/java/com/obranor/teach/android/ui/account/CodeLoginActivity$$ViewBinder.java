/*
 * Binds the code-login screen's views onto its fields and routes their clicks. bind finds each
 * view by resource id in the source and casts it into the matching field of the target activity.
 * The send-code, login and back buttons each get a listener that forwards to the activity's single
 * onViewClicked handler, which tells them apart by view id. unbind clears the same six fields, so
 * the activity keeps no view references after teardown.
 */
package com.obranor.teach.android.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class CodeLoginActivity$$ViewBinder<T extends CodeLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so every id
    // bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.retrieve_phone_txt, "field 'mPhoneTxt'");
    target.mPhoneTxt = finder.castView(view, R.id.retrieve_phone_txt, "field 'mPhoneTxt'");
    view = finder.findRequiredView(source, R.id.retrieve_btn_send_verify, "field 'mBtnSendVerify' and method 'onViewClicked'");
    target.mBtnSendVerify = finder.castView(view, R.id.retrieve_btn_send_verify, "field 'mBtnSendVerify'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has finished
    // handling the previous one, which guards against double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.retrieve_verify_code_txt, "field 'mVerifyCodeTxt'");
    target.mVerifyCodeTxt = finder.castView(view, R.id.retrieve_verify_code_txt, "field 'mVerifyCodeTxt'");
    view = finder.findRequiredView(source, R.id.retrieve_btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = finder.castView(view, R.id.retrieve_btn_next, "field 'mBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'masterBtnBack' and method 'onViewClicked'");
    target.masterBtnBack = finder.castView(view, R.id.master_btn_back, "field 'masterBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'masterTitle'");
    target.masterTitle = finder.castView(view, R.id.master_title, "field 'masterTitle'");
  }

  @Override public void unbind(T target) {
    target.mPhoneTxt = null;
    target.mBtnSendVerify = null;
    target.mVerifyCodeTxt = null;
    target.mBtnNext = null;
    target.masterBtnBack = null;
    target.masterTitle = null;
  }
}
