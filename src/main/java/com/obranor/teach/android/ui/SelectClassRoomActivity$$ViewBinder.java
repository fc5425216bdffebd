/*
 * Binds the class-room picker's views. bind finds the back button, title and list by id, casts
 * each into the matching field of the target activity, and sends back-button clicks to
 * onViewClicked. unbind clears the same three fields.
 */
package com.obranor.teach.android.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class SelectClassRoomActivity$$ViewBinder<T extends SelectClassRoomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // The click is wrapped in a DebouncingOnClickListener, and its handler calls onViewClicked,
    // which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_recy, "field 'layoutRecy'");
    target.layoutRecy = finder.castView(view, R.id.layout_recy, "field 'layoutRecy'");
  }

  /**
   * Nulls every field that bind set, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitle = null;
    target.layoutRecy = null;
  }
}
