/*
 * Connects the feedback screen's views to its fields. bind finds each id in source, casts the view
 * and stores it. It attaches debouncing listeners to the back button and the submit button, both
 * forwarding to onViewClicked. The submit view has id master_btn_update and is stored in the
 * mMasterSubtitle field. unbind clears the four stored fields.
 */
package com.obranor.teach.android.moudle.account.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class FeedBackActivity$$ViewBinder<T extends com.obranor.teach.android.moudle.account.ui.FeedBackActivity> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.feedback_content_et, "field 'mFeedbackContentEt'");
    target.mFeedbackContentEt = finder.castView(view, R.id.feedback_content_et, "field 'mFeedbackContentEt'");
    view = finder.findRequiredView(source, R.id.master_btn_update, "field 'mMasterSubtitle' and method 'onViewClicked'");
    target.mMasterSubtitle = finder.castView(view, R.id.master_btn_update, "field 'mMasterSubtitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mMasterBtnBack = null;
    target.mMasterTitle = null;
    target.mFeedbackContentEt = null;
    target.mMasterSubtitle = null;
  }
}
