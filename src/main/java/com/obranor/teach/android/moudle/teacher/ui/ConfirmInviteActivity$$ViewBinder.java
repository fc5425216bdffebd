package com.obranor.teach.android.moudle.teacher.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

/**
 * Binds the views of ConfirmInviteActivity; the back and confirm buttons go to onViewClicked.
 */
public class ConfirmInviteActivity$$ViewBinder<T extends ConfirmInviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.confirm_invite_avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.confirm_invite_avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.confirm_invite_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.confirm_invite_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.confirm_invite_account, "field 'mAccount'");
    target.mAccount = finder.castView(view, R.id.confirm_invite_account, "field 'mAccount'");
    view = finder.findRequiredView(source, R.id.confirm_invite_school, "field 'mSchoolName'");
    target.mSchoolName = finder.castView(view, R.id.confirm_invite_school, "field 'mSchoolName'");
    view = finder.findRequiredView(source, R.id.confirm_invite_btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = finder.castView(view, R.id.confirm_invite_btn_confirm, "field 'mBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    target.mAvatar = null;
    target.mName = null;
    target.mAccount = null;
    target.mSchoolName = null;
    target.mBtnConfirm = null;
  }
}
