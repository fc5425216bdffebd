/*
 * Binds NoSchoolActivity's title, avatar and name views into its fields, and sends clicks on the
 * settings, apply-use and join-school views to its onViewClicked method through a debouncing
 * listener that ignores repeat clicks in quick succession. Every lookup is required, so the layout
 * must hold all six ids before bind runs. The three clickable views get a listener but are not
 * stored in any field, which is why unbind has only three fields to clear.
 */
package com.obranor.teach.android.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class NoSchoolActivity$$ViewBinder<T extends NoSchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.activity_no_school_header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.activity_no_school_header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.activity_no_school_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.activity_no_school_name, "field 'mName'");
    // Looked up only to attach the listener. The reference is then replaced by the next lookup.
    view = finder.findRequiredView(source, R.id.activity_no_school_setting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_no_school_btn_apply_use, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_no_school_btn_join_school, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mHeader = null;
    target.mName = null;
  }
}
