/*
 * Binds the invite-success screen's back button, title and name text to InviteSuccessActivity's
 * fields. Clicks on the back button and the confirm button both go through a debouncing listener
 * to onViewClicked. unbind nulls the three fields that bind assigned.
 */
package com.obranor.teach.android.ui.teacher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class InviteSuccessActivity$$ViewBinder<T extends InviteSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.invite_success_name, "field 'mSuccessName'");
    target.mSuccessName = finder.castView(view, R.id.invite_success_name, "field 'mSuccessName'");
    // The confirm button gets only a listener; no field holds it, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.invite_btn_success, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitle = null;
    target.mSuccessName = null;
  }
}
