/*
 * Wires the About Us screen's views to its fields and click handler. bind looks up each required
 * view in the source, casts it into the matching target field, and attaches a debouncing listener
 * that forwards clicks to onViewClicked. Six views send their clicks to that one method, which
 * tells them apart by id. unbind clears only the five fields and leaves the listeners on the
 * views. bind must run before any bound field is read.
 */
package com.obranor.teach.android.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class AboutUsActivity$$ViewBinder<T extends com.obranor.teach.android.ui.account.AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout. The description names the field and
    // method, so the error shows which binding broke.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mMasterBtnBack' and method 'onViewClicked'");
    target.mMasterBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mMasterBtnBack'");
    // A DebouncingOnClickListener ignores a click that follows right after one it has just passed
    // on, so a quick double tap calls onViewClicked only once.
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
    view = finder.findRequiredView(source, R.id.app_version_tv, "field 'mAppVersionTv'");
    target.mAppVersionTv = finder.castView(view, R.id.app_version_tv, "field 'mAppVersionTv'");
    view = finder.findRequiredView(source, R.id.app_copyright_tv, "field 'mAppCopyrightTv'");
    target.mAppCopyrightTv = finder.castView(view, R.id.app_copyright_tv, "field 'mAppCopyrightTv'");
    view = finder.findRequiredView(source, R.id.channel_txt, "field 'mChannelTextView'");
    target.mChannelTextView = finder.castView(view, R.id.channel_txt, "field 'mChannelTextView'");
    // Views bound only for clicks get no field on the target. The local view variable is reused
    // for each lookup.
    view = finder.findRequiredView(source, R.id.app_logo, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_add_score_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.app_use_agreement_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_update_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's references to the view hierarchy. The listeners set in
    // bind still hold the target through their closures.
    target.mMasterBtnBack = null;
    target.mMasterTitle = null;
    target.mAppVersionTv = null;
    target.mAppCopyrightTv = null;
    target.mChannelTextView = null;
  }
}
