/*
 * Binds six views of the retrieve-password layout into the target activity's fields through the
 * supplied finder, casting each view to its declared widget type. The back, next and send-verify
 * views also get click listeners, and all three forward to the target's onViewClicked, which tells
 * them apart by view id. unbind clears the same six fields.
 */
package com.obranor.teach.android.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class RetrievePwdActivity$$ViewBinder<T extends RetrievePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each view is assigned to its field before the next
    // lookup overwrites the local.
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field and method for that error message.
    view = (View) finder.findRequiredView(source, R.id.master_btn_back, "field 'mBackOff' and method 'onViewClicked'");
    target.mBackOff = (ImageView) finder.castView(view, R.id.master_btn_back, "field 'mBackOff'");
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs, so a double
    // tap on back cannot call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.retrieve_verify_code_txt, "field 'mVerifyCodeTxt'");
    target.mVerifyCodeTxt = (EditText) finder.castView(view, R.id.retrieve_verify_code_txt, "field 'mVerifyCodeTxt'");
    view = (View) finder.findRequiredView(source, R.id.retrieve_btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = (TextView) finder.castView(view, R.id.retrieve_btn_next, "field 'mBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.retrieve_phone_txt, "field 'mPhoneTxt'");
    target.mPhoneTxt = (EditText) finder.castView(view, R.id.retrieve_phone_txt, "field 'mPhoneTxt'");
    view = (View) finder.findRequiredView(source, R.id.retrieve_btn_send_verify, "field 'mBtnSendVerify' and method 'onViewClicked'");
    target.mBtnSendVerify = (TextView) finder.castView(view, R.id.retrieve_btn_send_verify, "field 'mBtnSendVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are nulled, and the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mBackOff = null;
    target.mTitle = null;
    target.mVerifyCodeTxt = null;
    target.mBtnNext = null;
    target.mPhoneTxt = null;
    target.mBtnSendVerify = null;
  }
}
