/*
 * Binds RetrievePwdActivity's title bar, phone or email field, verification-code field and two
 * buttons into its fields, and sends clicks on the back, next and send-code buttons to its single
 * onViewClicked. bind finds each view by id, casts it to the field's type and attaches a
 * debouncing click listener where a method is named; unbind nulls the six fields.
 */
package com.obranor.teach.android.moudle.account.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class RetrievePwdActivity$$ViewBinder<T extends RetrievePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding at once if an id is missing, naming the field and method in
    // its message.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBackOff' and method 'onViewClicked'");
    target.mBackOff = finder.castView(view, R.id.master_btn_back, "field 'mBackOff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    // The two EditTexts are stored only; their input is read through the fields, and they get no
    // click handler here.
    view = finder.findRequiredView(source, R.id.retrieve_verify_code_txt, "field 'mVerifyCodeTxt'");
    target.mVerifyCodeTxt = finder.castView(view, R.id.retrieve_verify_code_txt, "field 'mVerifyCodeTxt'");
    view = finder.findRequiredView(source, R.id.retrieve_btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = finder.castView(view, R.id.retrieve_btn_next, "field 'mBtnNext'");
    // The debouncing listener drops a repeat tap that arrives before the previous click has been
    // handled, so one tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.retrieve_phone_txt, "field 'mPhoneTxt'");
    target.mPhoneTxt = finder.castView(view, R.id.retrieve_phone_txt, "field 'mPhoneTxt'");
    view = finder.findRequiredView(source, R.id.retrieve_btn_send_verify, "field 'mBtnSendVerify' and method 'onViewClicked'");
    target.mBtnSendVerify = finder.castView(view, R.id.retrieve_btn_send_verify, "field 'mBtnSendVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Listeners stay attached to the views; only the activity's references are cleared.
   */
  @Override public void unbind(T target) {
    target.mBackOff = null;
    target.mTitle = null;
    target.mVerifyCodeTxt = null;
    target.mBtnNext = null;
    target.mPhoneTxt = null;
    target.mBtnSendVerify = null;
  }
}
