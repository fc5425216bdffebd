/*
 * Wires NoSchoolActivity's views by id. It looks up the title, avatar and name views in the
 * source, casts each into the matching field of the target, and gives the settings, apply-use and
 * join-school views a click listener that passes the clicked view to onViewClicked. unbind clears
 * only the three fields.
 */
package com.obranor.teach.android.moudle.school.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;

public class NoSchoolActivity$$ViewBinder<T extends NoSchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source; the description string names
    // the field in that failure.
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.activity_no_school_header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.activity_no_school_header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.activity_no_school_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.activity_no_school_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.activity_no_school_setting, "method 'onViewClicked'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // opens a single screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_no_school_btn_apply_use, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_no_school_btn_join_school, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listeners set in bind stay attached to their
    // views.
    target.mTitle = null;
    target.mHeader = null;
    target.mName = null;
  }
}
