/*
 * Wires the settings screen: it looks up the back button, title and current-school label into
 * activity fields and attaches a debouncing listener to each clickable view, all forwarding to the
 * activity's onViewClicked. Six views get listeners but only three views are stored in fields, so
 * the edit-profile, edit-password, about, logout and school-selection rows exist here only as
 * click targets. unbind nulls the three stored fields and leaves the listeners in place.
 */
package com.obranor.teach.android.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the settings layout must contain all eight ids or binding fails
   * with the quoted description.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mMasterBtnBack' and method 'onViewClicked'");
    target.mMasterBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mMasterBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mMasterTitle'");
    target.mMasterTitle = finder.castView(view, R.id.master_title, "field 'mMasterTitle'");
    view = finder.findRequiredView(source, R.id.current_school, "field 'mCurrentSchool'");
    target.mCurrentSchool = finder.castView(view, R.id.current_school, "field 'mCurrentSchool'");
    // This view and the four looked up after it get no field; only their listener keeps a link to
    // the target, and the handler tells them apart by id.
    view = finder.findRequiredView(source, R.id.edit_userinfo_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_password_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logout_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_current_school_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the three fields are cleared; the listeners captured the target and stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mMasterBtnBack = null;
    target.mMasterTitle = null;
    target.mCurrentSchool = null;
  }
}
