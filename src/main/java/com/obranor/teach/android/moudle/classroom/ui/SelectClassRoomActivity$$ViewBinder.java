/*
 * Connects SelectClassRoomActivity's back button, title and list fields to views found by id in
 * source, and forwards back-button clicks to the activity. unbind nulls the same three fields. A
 * missing id makes bind fail.
 */
package com.obranor.teach.android.moudle.classroom.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class SelectClassRoomActivity$$ViewBinder<T extends SelectClassRoomActivity>
    implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // This activity's handler takes no argument, so the clicked view is dropped.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_recy, "field 'layoutRecy'");
    target.layoutRecy = finder.castView(view, R.id.layout_recy, "field 'layoutRecy'");
  }

  @Override public void unbind(T target) {
    target.mBtnBack = null;

    target.mTitle = null;

    target.layoutRecy = null;
  }
}
