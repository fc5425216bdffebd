/*
 * Binds the invite-way screen's views to the activity's fields and sends their clicks to one
 * handler. bind looks up six views by resource id from the source and stores each in the matching
 * field. It gives the back button and the four invite-way containers a debouncing click listener,
 * and each listener passes the clicked view to target.onViewClicked. unbind clears the same six
 * fields, so the fields can be used only between bind and unbind.
 */
package com.obranor.teach.android.moudle.teacher.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class InviteWayListActivity$$ViewBinder<T extends InviteWayListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step uses the same pattern: the view is found, then cast to the field's type, then stored
   * in the field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field and method when the id is not in the
    // layout. castView does the same when the view's type does not fit the field.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // A DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is stored in a field only and gets no click listener.
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.invite_way_wechat_container, "field 'mWechatContainer' and method 'onViewClicked'");
    target.mWechatContainer = finder.castView(view, R.id.invite_way_wechat_container, "field 'mWechatContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_way_contacts_container, "field 'mContactsContainer' and method 'onViewClicked'");
    target.mContactsContainer = finder.castView(view, R.id.invite_way_contacts_container, "field 'mContactsContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_way_qq_container, "field 'mWayQqContainer' and method 'onViewClicked'");
    target.mWayQqContainer = finder.castView(view, R.id.invite_way_qq_container, "field 'mWayQqContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_way_phone_or_email_container, "field 'mPhoneOrEmailContainer' and method 'onViewClicked'");
    target.mPhoneOrEmailContainer = finder.castView(view, R.id.invite_way_phone_or_email_container, "field 'mPhoneOrEmailContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Drops the six view references. The listeners set in bind stay on the views.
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
