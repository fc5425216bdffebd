/*
 * Attaches StudentClassActivity's back button, title, top-right image button and RecyclerView to
 * its fields, and routes clicks on the two buttons to target.onViewClicked, which branches on view
 * id. unbind clears all four fields but leaves the click listeners on the views.
 */
package com.obranor.teach.android.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class StudentClassActivity$$ViewBinder<T extends StudentClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, naming the field and method from
    // this text.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.master_btn_img, "field 'mBtnScan' and method 'onViewClicked'");
    target.mBtnScan = finder.castView(view, R.id.master_btn_img, "field 'mBtnScan'");
    // The debouncing listener drops rapid repeat clicks, so one tap opens the joinable-class
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_recy, "field 'mRecy'");
    target.mRecy = finder.castView(view, R.id.layout_recy, "field 'mRecy'");
  }

  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitle = null;
    target.mBtnScan = null;
    target.mRecy = null;
  }
}
