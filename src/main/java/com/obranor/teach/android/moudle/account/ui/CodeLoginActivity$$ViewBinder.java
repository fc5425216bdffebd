/*
 * Binds the code-login screen's views to a CodeLoginActivity with ButterKnife: it looks up the
 * phone field, the verification-code field, the send-code button, the login button, the back
 * button and the title. It sends clicks on the three buttons to the activity's onViewClicked.
 * unbind clears every field it set.
 */
package com.obranor.teach.android.moudle.account.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class CodeLoginActivity$$ViewBinder<T extends CodeLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused View variable holds each lookup before it is cast to the field's declared type;
    // the quoted description string names the field, and the method if any, that the view serves.
    View view;
    view = finder.findRequiredView(source, R.id.retrieve_phone_txt, "field 'mPhoneTxt'");
    target.mPhoneTxt = (EditText) finder.castView(view, R.id.retrieve_phone_txt, "field 'mPhoneTxt'");
    // findRequiredView fails with an error naming this description when the layout lacks the id,
    // so a renamed layout id breaks binding at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.retrieve_btn_send_verify, "field 'mBtnSendVerify' and method 'onViewClicked'");
    target.mBtnSendVerify = (TextView) finder.castView(view, R.id.retrieve_btn_send_verify, "field 'mBtnSendVerify'");
    // The debouncing listener drops rapid repeated taps, and all three buttons share one
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.retrieve_verify_code_txt, "field 'mVerifyCodeTxt'");
    target.mVerifyCodeTxt = (EditText) finder.castView(view, R.id.retrieve_verify_code_txt, "field 'mVerifyCodeTxt'");
    view = finder.findRequiredView(source, R.id.retrieve_btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = (TextView) finder.castView(view, R.id.retrieve_btn_next, "field 'mBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'masterBtnBack' and method 'onViewClicked'");
    target.masterBtnBack = (ImageView) finder.castView(view, R.id.master_btn_back, "field 'masterBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'masterTitle'");
    target.masterTitle = (TextView) finder.castView(view, R.id.master_title, "field 'masterTitle'");
  }

  /**
   * Nulls exactly the six fields bind assigned, so the activity holds no view references after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mPhoneTxt = null;
    target.mBtnSendVerify = null;
    target.mVerifyCodeTxt = null;
    target.mBtnNext = null;
    target.masterBtnBack = null;
    target.masterTitle = null;
  }
}
