/*
 * Binds InviteSuccessActivity's back button, title and name views by resource id. It routes both
 * the back and the success button to onViewClicked through debounced listeners, and unbind clears
 * the three fields.
 */
package com.obranor.teach.android.moudle.teacher.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class InviteSuccessActivity$$ViewBinder<T extends InviteSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing or wrongly typed view throws with this description, which names both the field and
    // the method.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.invite_success_name, "field 'mSuccessName'");
    target.mSuccessName = finder.castView(view, R.id.invite_success_name, "field 'mSuccessName'");
    // The success button has no field and is bound only for its click, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.invite_btn_success, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitle = null;
    target.mSuccessName = null;
  }
}
