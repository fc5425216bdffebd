/*
 * Binds the edit-account screen's back button, title, save button and text field onto its fields.
 * The back and save buttons get listeners that forward to the activity's onViewClicked, and unbind
 * nulls the four fields again.
 */
package com.obranor.teach.android.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class EditAccountinfoActivity$$ViewBinder<T extends EditAccountinfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mMasterBtnBack' and method 'onViewClicked'");
    target.mMasterBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mMasterBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mMasterTitle'");
    target.mMasterTitle = finder.castView(view, R.id.master_title, "field 'mMasterTitle'");
    // The save button shares the back button's handler; onViewClicked separates the two by view
    // id.
    view = finder.findRequiredView(source, R.id.master_btn_update, "field 'mMasterBtnUpdate' and method 'onViewClicked'");
    target.mMasterBtnUpdate = finder.castView(view, R.id.master_btn_update, "field 'mMasterBtnUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Bound as the activity's field type, so the view with this id must be castable to it or the
    // cast fails during bind.
    view = finder.findRequiredView(source, R.id.edit_text, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.edit_text, "field 'mEditText'");
  }

  @Override public void unbind(T target) {
    target.mMasterBtnBack = null;
    target.mMasterTitle = null;
    target.mMasterBtnUpdate = null;
    target.mEditText = null;
  }
}
