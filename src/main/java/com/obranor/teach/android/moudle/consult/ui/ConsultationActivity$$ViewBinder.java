/*
 * Binds the consultation activity's views. bind looks up each required view in the source by
 * resource id, casts it to the field's declared type and stores it on the target. It also gives
 * the back button, send button and service phone view debouncing click listeners, all of which
 * forward to the target's one onViewClicked. unbind nulls the same nine fields. bind has to run
 * after the layout is inflated, because findRequiredView throws when an id is not found.
 */
package com.obranor.teach.android.moudle.consult.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class ConsultationActivity$$ViewBinder<T extends com.obranor.teach.android.moudle.consult.ui.ConsultationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup, so each click listener has to be attached before
    // the next findRequiredView overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.master_title, "field 'masterTitle'");
    target.masterTitle = finder.castView(view, R.id.master_title, "field 'masterTitle'");
    // The description names both the field and the method, so a missing view's error names
    // everything that depends on it.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'masterBack' and method 'onViewClicked'");
    target.masterBack = finder.castView(view, R.id.master_btn_back, "field 'masterBack'");
    // A debouncing listener ignores repeat clicks until the main thread has handled the first, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.train_comment_list, "field 'mTrainCommentList'");
    target.mTrainCommentList = finder.castView(view, R.id.train_comment_list, "field 'mTrainCommentList'");
    view = finder.findRequiredView(source, R.id.comment_et, "field 'mCommentEt'");
    target.mCommentEt = finder.castView(view, R.id.comment_et, "field 'mCommentEt'");
    view = finder.findRequiredView(source, R.id.send_comment_btn, "field 'mSendCommentBtn' and method 'onViewClicked'");
    target.mSendCommentBtn = finder.castView(view, R.id.send_comment_btn, "field 'mSendCommentBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_loading, "field 'mLoadingDataProgress'");
    // The field is declared as a plain View, so the found view is stored without castView.
    target.mLoadingDataProgress = view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'mContentView'");
    target.mContentView = finder.castView(view, R.id.content_view, "field 'mContentView'");
    view = finder.findRequiredView(source, R.id.loading_ticket_view, "field 'loadingTicketView'");
    target.loadingTicketView = finder.castView(view, R.id.loading_ticket_view, "field 'loadingTicketView'");
    view = finder.findRequiredView(source, R.id.service_phone_view, "field 'mServicePhoneView' and method 'onViewClicked'");
    target.mServicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind set, releasing the view references. The click listeners
   * stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.masterTitle = null;
    target.masterBack = null;
    target.mTrainCommentList = null;
    target.mCommentEt = null;
    target.mSendCommentBtn = null;
    target.mLoadingDataProgress = null;
    target.mContentView = null;
    target.loadingTicketView = null;
    target.mServicePhoneView = null;
  }
}
