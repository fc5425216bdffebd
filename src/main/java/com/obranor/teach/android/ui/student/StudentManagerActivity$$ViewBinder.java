/*
 * Wires the student-management screen's views into the activity's fields and routes clicks from
 * four of them to the activity's `onViewClicked`. `bind` runs one lookup, cast and assignment per
 * view, and `unbind` clears the same fields afterwards. The list and the swipe-refresh container
 * are only stored and get no click listener.
 */
package com.obranor.teach.android.ui.student;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;

public class StudentManagerActivity$$ViewBinder<T extends StudentManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single `view` variable is reused for each lookup, so each listener must be attached right
    // after its own lookup, before `view` is reassigned.
    View view;
    // The description string is what ButterKnife puts in its error if the id is not found in the
    // layout.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // The debouncing listener drops rapid repeat taps, so a double tap on back or add fires
    // `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle' and method 'onViewClicked'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_btn_img, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = finder.castView(view, R.id.master_btn_img, "field 'mBtnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recycler is bound without a listener because the activity drives it through its adapter
    // and scroll listener.
    view = finder.findRequiredView(source, R.id.layout_manager_recy, "field 'mRecy'");
    target.mRecy = finder.castView(view, R.id.layout_manager_recy, "field 'mRecy'");
    view = finder.findRequiredView(source, R.id.master_spinner, "field 'mSpinnerIcon' and method 'onViewClicked'");
    target.mSpinnerIcon = finder.castView(view, R.id.master_spinner, "field 'mSpinnerIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_manager_swipe, "field 'mSwipe'");
    target.mSwipe = finder.castView(view, R.id.layout_manager_swipe, "field 'mSwipe'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the view references so the activity no longer holds the
    // destroyed layout.
    target.mBtnBack = null;
    target.mTitle = null;
    target.mBtnAdd = null;
    target.mRecy = null;
    target.mSpinnerIcon = null;
    target.mSwipe = null;
  }
}
