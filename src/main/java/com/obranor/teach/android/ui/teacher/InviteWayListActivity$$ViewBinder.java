/*
 * Binds the invite-way screen's back button, title and four option containers to
 * InviteWayListActivity's fields. bind looks up each view, casts it into its field and attaches a
 * debouncing listener that calls onViewClicked, so every bound view here is also clickable. unbind
 * nulls the six fields that bind assigned.
 */
package com.obranor.teach.android.ui.teacher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class InviteWayListActivity$$ViewBinder<T extends InviteWayListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, since this view fills mBtnBack and
    // triggers onViewClicked.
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
    // Each option container is kept in a field as well as given a listener, because the activity
    // hides or disables it at runtime.
    view = finder.findRequiredView(source, R.id.invite_way_wechat_container, "field 'mWechatContainer' and method 'onViewClicked'");
    target.mWechatContainer = finder.castView(view, R.id.invite_way_wechat_container, "field 'mWechatContainer'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_way_contacts_container, "field 'mContactsContainer' and method 'onViewClicked'");
    target.mContactsContainer = finder.castView(view, R.id.invite_way_contacts_container, "field 'mContactsContainer'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_way_qq_container, "field 'mWayQqContainer' and method 'onViewClicked'");
    target.mWayQqContainer = finder.castView(view, R.id.invite_way_qq_container, "field 'mWayQqContainer'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_way_phone_or_email_container, "field 'mPhoneOrEmailContainer' and method 'onViewClicked'");
    target.mPhoneOrEmailContainer = finder.castView(view, R.id.invite_way_phone_or_email_container, "field 'mPhoneOrEmailContainer'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the fields; listeners stay on the views until they are discarded.
   */
  @Override
  public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitle = null;
    target.mWechatContainer = null;
    target.mContactsContainer = null;
    target.mWayQqContainer = null;
    target.mPhoneOrEmailContainer = null;
  }
}
