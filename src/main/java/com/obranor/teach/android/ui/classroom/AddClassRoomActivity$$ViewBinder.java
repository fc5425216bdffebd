/*
 * Binds the six fields of the add/edit classroom form and attaches one debounced click handler to
 * the back button, the save button and three row containers. Every listener calls the same
 * onViewClicked(View), which tells the sources apart by view id. The three containers are bound
 * only for clicks, so unbind clears just the six fields. findRequiredView fails when any id is
 * missing from the layout.
 */
package com.obranor.teach.android.ui.classroom;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class AddClassRoomActivity$$ViewBinder<T extends com.obranor.teach.android.ui.classroom.AddClassRoomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button is both stored as a field and given the shared click handler.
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
    view = finder.findRequiredView(source, R.id.add_classroom_name_txt, "field 'mNameTxt'");
    target.mNameTxt = finder.castView(view, R.id.add_classroom_name_txt, "field 'mNameTxt'");
    view = finder.findRequiredView(source, R.id.add_classroom_max_count_txt, "field 'mMaxCountTxt'");
    target.mMaxCountTxt = finder.castView(view, R.id.add_classroom_max_count_txt, "field 'mMaxCountTxt'");
    view = finder.findRequiredView(source, R.id.add_classroom_remark_txt, "field 'mRemarkTxt'");
    target.mRemarkTxt = finder.castView(view, R.id.add_classroom_remark_txt, "field 'mRemarkTxt'");
    // Save gets its own field so the activity can change its clickable state while a request runs.
    view = finder.findRequiredView(source, R.id.add_classroom_btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = finder.castView(view, R.id.add_classroom_btn_save, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container rows get only a listener; tapping one moves focus to the edit text inside it.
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

  /**
   * Only views kept in fields are cleared; the listener-only containers were never stored.
   */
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
