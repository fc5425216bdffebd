/*
 * Wires the views of the bind-phone-or-email screen into the target activity. bind looks up each
 * required view by id and casts it into the matching field. It attaches debounced click listeners
 * to the back, bind and send-code buttons, and all three forward to the one onViewClicked method.
 * unbind nulls the same six fields.
 */
package com.obranor.teach.android.moudle.account.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class BindPhoneEmailActivity$$ViewBinder<T extends com.obranor.teach.android.moudle.account.ui.BindPhoneEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field and method description if the layout lacks this
    // id. The same view is then cast into the field and given a listener.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mMasterBtnBack' and method 'onViewClicked'");
    target.mMasterBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mMasterBtnBack'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mMasterTitle'");
    target.mMasterTitle = finder.castView(view, R.id.master_title, "field 'mMasterTitle'");
    view = finder.findRequiredView(source, R.id.phone_or_email_txt, "field 'mPhoneOrEmailTxt'");
    target.mPhoneOrEmailTxt = finder.castView(view, R.id.phone_or_email_txt, "field 'mPhoneOrEmailTxt'");
    view = finder.findRequiredView(source, R.id.retrieve_verify_code_txt, "field 'mRetrieveVerifyCodeTxt'");
    target.mRetrieveVerifyCodeTxt = finder.castView(view, R.id.retrieve_verify_code_txt, "field 'mRetrieveVerifyCodeTxt'");
    view = finder.findRequiredView(source, R.id.bind_phone_or_email_btn, "field 'mBindPhoneOrEmailBtn' and method 'onViewClicked'");
    target.mBindPhoneOrEmailBtn = finder.castView(view, R.id.bind_phone_or_email_btn, "field 'mBindPhoneOrEmailBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.retrieve_btn_send_verify, "field 'mSendVerifyBtn' and method 'onViewClicked'");
    target.mSendVerifyBtn = finder.castView(view, R.id.retrieve_btn_send_verify, "field 'mSendVerifyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order; the click listeners set in bind are not
    // removed here.
    target.mMasterBtnBack = null;
    target.mMasterTitle = null;
    target.mPhoneOrEmailTxt = null;
    target.mRetrieveVerifyCodeTxt = null;
    target.mBindPhoneOrEmailBtn = null;
    target.mSendVerifyBtn = null;
  }
}
