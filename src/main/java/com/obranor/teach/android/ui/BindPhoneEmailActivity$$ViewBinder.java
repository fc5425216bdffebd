/*
 * Connects BindPhoneEmailActivity's view fields to the views in a layout and sends clicks on three
 * of them to its onViewClicked. bind looks up each view by resource id through the finder, which
 * fails with the given description if the view is absent. It casts the view into the matching
 * field and wraps the back, bind and send-code views in a click listener. unbind clears the same
 * six fields so the activity stops holding the views.
 */
package com.obranor.teach.android.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class BindPhoneEmailActivity$$ViewBinder<T extends BindPhoneEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing view is reported
    // against both bindings.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mMasterBtnBack' and method 'onViewClicked'");
    target.mMasterBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mMasterBtnBack'");
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a double
    // tap calls onViewClicked once. Each listener passes the clicked view so the activity can
    // switch on its id.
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
    target.mMasterBtnBack = null;
    target.mMasterTitle = null;
    target.mPhoneOrEmailTxt = null;
    target.mRetrieveVerifyCodeTxt = null;
    target.mBindPhoneOrEmailBtn = null;
    target.mSendVerifyBtn = null;
  }
}
