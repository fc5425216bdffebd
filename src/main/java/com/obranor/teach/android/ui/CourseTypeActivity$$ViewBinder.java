/*
 * Connects CourseTypeActivity's back button, title and list view to its layout. bind finds and
 * casts each view by id and sends only the back button's click to onViewClicked with the clicked
 * view; unbind clears all three fields.
 */
package com.obranor.teach.android.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class CourseTypeActivity$$ViewBinder<T extends CourseTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If no view with this id exists, an error is raised whose message is the quoted description.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = (ImageView) finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_recy, "field 'mRecy'");
    target.mRecy = (RecyclerView) finder.castView(view, R.id.layout_recy, "field 'mRecy'");
  }

  @Override
  public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitle = null;
    target.mRecy = null;
  }
}
