/*
 * Connects AddClassRoomActivity's annotated fields and click handler to the inflated layout. bind
 * looks up each id in source through the finder, then casts and stores the six field views. It
 * attaches debouncing click listeners to five views: the back button, the save button and the
 * three input containers. All five call the same onViewClicked, which switches on the view id.
 * unbind clears the six fields so the activity stops holding the views, while the listeners stay
 * attached to the views.
 */
package com.obranor.teach.android.moudle.classroom.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class AddClassRoomActivity$$ViewBinder<T extends AddClassRoomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string if the id is missing from the layout, so
    // every listed id must exist; the string names the field and method that depend on it.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // The listener closes over target, so clicks reach the activity instance that was passed to
    // bind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.add_classroom_name_txt, "field 'mNameTxt'");
    target.mNameTxt = finder.castView(view, R.id.add_classroom_name_txt, "field 'mNameTxt'");
    view = finder.findRequiredView(source, R.id.add_classroom_max_count_txt, "field 'mMaxCountTxt'");
    target.mMaxCountTxt = finder.castView(view, R.id.add_classroom_max_count_txt, "field 'mMaxCountTxt'");
    view = finder.findRequiredView(source, R.id.add_classroom_remark_txt, "field 'mRemarkTxt'");
    target.mRemarkTxt = finder.castView(view, R.id.add_classroom_remark_txt, "field 'mRemarkTxt'");
    view = finder.findRequiredView(source, R.id.add_classroom_btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = finder.castView(view, R.id.add_classroom_btn_save, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The containers have no field; they are looked up only so they can receive the click
    // listener.
    view = finder.findRequiredView(source, R.id.add_classroom_name_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_classroom_max_count_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_classroom_remark_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitle = null;
    target.mNameTxt = null;
    target.mMaxCountTxt = null;
    target.mRemarkTxt = null;
    target.mBtnSave = null;
  }
}
