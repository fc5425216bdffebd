/*
 * Wires AboutUsActivity's views and clicks at bind time: bind looks up each view by id through the
 * Finder, casts and stores the five the activity keeps as fields, and gives six views a debouncing
 * click listener that forwards to the target's single onViewClicked. unbind clears only those five
 * fields. Every lookup is required, so bind must run once the activity's layout is in place.
 */
package com.obranor.teach.android.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class AboutUsActivity$$ViewBinder<T extends com.obranor.teach.android.ui.AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent; the description
    // string names the field and method so the failure points at what needed the view.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mMasterBtnBack' and method 'onViewClicked'");
    target.mMasterBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mMasterBtnBack'");
    // The same view both fills the field and gets the listener, which makes the back button the
    // only view bound both ways.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mMasterTitle'");
    target.mMasterTitle = finder.castView(view, R.id.master_title, "field 'mMasterTitle'");
    view = finder.findRequiredView(source, R.id.app_version_tv, "field 'mAppVersionTv'");
    target.mAppVersionTv = finder.castView(view, R.id.app_version_tv, "field 'mAppVersionTv'");
    view = finder.findRequiredView(source, R.id.app_copyright_tv, "field 'mAppCopyrightTv'");
    target.mAppCopyrightTv = finder.castView(view, R.id.app_copyright_tv, "field 'mAppCopyrightTv'");
    view = finder.findRequiredView(source, R.id.channel_txt, "field 'mChannelTextView'");
    target.mChannelTextView = finder.castView(view, R.id.channel_txt, "field 'mChannelTextView'");
    // From here on views get only listeners, and the view variable is reused, so each listener
    // must be attached before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.app_logo, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_add_score_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.app_use_agreement_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_update_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views; the click listeners set in
    // bind are not removed here.
    target.mMasterBtnBack = null;
    target.mMasterTitle = null;
    target.mAppVersionTv = null;
    target.mAppCopyrightTv = null;
    target.mChannelTextView = null;
  }
}
