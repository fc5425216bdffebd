/*
 * Binds SelectSchoolActivity's title, list and back-button fields from the source by id. It also
 * gives the back button a debouncing click listener that calls the no-argument onViewClicked,
 * which finishes the screen. unbind nulls the three fields but leaves the listener on the view.
 */
package com.obranor.teach.android.moudle.school.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class SelectSchoolActivity$$ViewBinder<T extends SelectSchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_recy, "field 'mRecy'");
    target.mRecy = finder.castView(view, R.id.layout_recy, "field 'mRecy'");
    // One lookup serves both the field and the click handler, so the failure description names
    // both uses.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mMasterBackBtn' and method 'onViewClicked'");
    target.mMasterBackBtn = finder.castView(view, R.id.master_btn_back, "field 'mMasterBackBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mRecy = null;
    target.mMasterBackBtn = null;
  }
}
