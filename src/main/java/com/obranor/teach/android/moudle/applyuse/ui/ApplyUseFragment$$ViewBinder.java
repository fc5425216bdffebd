/*
 * Binds the four views of ApplyUseFragment's layout to its fields by view id when the fragment's
 * view is created. Both buttons get debounced click listeners that call the fragment's single
 * onViewClicked handler. unbind clears the fields again. Each lookup fails with the quoted field
 * description if its id is absent from the source view.
 */
package com.obranor.teach.android.moudle.applyuse.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class ApplyUseFragment$$ViewBinder<T extends ApplyUseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.retrieve_phone_txt, "field 'mPhoneTxt'");
    target.mPhoneTxt = finder.castView(view, R.id.retrieve_phone_txt, "field 'mPhoneTxt'");
    view = finder.findRequiredView(source, R.id.retrieve_btn_send_verify, "field 'mBtnSendVerify' and method 'onViewClicked'");
    target.mBtnSendVerify = finder.castView(view, R.id.retrieve_btn_send_verify, "field 'mBtnSendVerify'");
    // The listener is attached to the same view just cast into mBtnSendVerify, so the view passed
    // to doClick carries that button's id for the switch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.retrieve_verify_code_txt, "field 'mVerifyCodeTxt'");
    target.mVerifyCodeTxt = finder.castView(view, R.id.retrieve_verify_code_txt, "field 'mVerifyCodeTxt'");
    view = finder.findRequiredView(source, R.id.retrieve_btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = finder.castView(view, R.id.retrieve_btn_next, "field 'mBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing these references means any fragment code that runs after unbind sees null views.
    target.mPhoneTxt = null;
    target.mBtnSendVerify = null;
    target.mVerifyCodeTxt = null;
    target.mBtnNext = null;
  }
}
