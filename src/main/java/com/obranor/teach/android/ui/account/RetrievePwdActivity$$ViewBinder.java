/*
 * Connects RetrievePwdActivity's six view fields to its layout, and sends clicks on the back, next
 * and send-code views to target.onViewClicked. bind finds each view by ID, casts it to the field's
 * type and assigns it; unbind later clears the same six fields, so the activity no longer holds
 * the views.
 */
package com.obranor.teach.android.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class RetrievePwdActivity$$ViewBinder<T extends com.obranor.teach.android.ui.account.RetrievePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mBackOff and mTitle use master_ IDs. Like every ID here, they must exist in the layout, or
    // findRequiredView fails with a message naming the field.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBackOff' and method 'onViewClicked'");
    target.mBackOff = finder.castView(view, R.id.master_btn_back, "field 'mBackOff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.retrieve_verify_code_txt, "field 'mVerifyCodeTxt'");
    target.mVerifyCodeTxt = finder.castView(view, R.id.retrieve_verify_code_txt, "field 'mVerifyCodeTxt'");
    // castView fails, naming the field, if the view found is not of the field's type, which here
    // is TextView.
    view = finder.findRequiredView(source, R.id.retrieve_btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = finder.castView(view, R.id.retrieve_btn_next, "field 'mBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.retrieve_phone_txt, "field 'mPhoneTxt'");
    target.mPhoneTxt = finder.castView(view, R.id.retrieve_phone_txt, "field 'mPhoneTxt'");
    view = finder.findRequiredView(source, R.id.retrieve_btn_send_verify, "field 'mBtnSendVerify' and method 'onViewClicked'");
    target.mBtnSendVerify = finder.castView(view, R.id.retrieve_btn_send_verify, "field 'mBtnSendVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Setting the fields to null drops the activity's references to the views, so any use of them
   * after unbind hits null.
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
