/*
 * Connects DealTeacherApplyActivity to its inflated layout. bind looks up each view by resource id
 * and casts it into the matching activity field. It attaches debounced click listeners that all
 * route to the activity's single onClick, and unbind clears the fields again. bind must run after
 * the layout exists, because every lookup is required and fails with the quoted description if an
 * id is missing or the view has the wrong type.
 */
package com.obranor.teach.android.moudle.teacher.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class DealTeacherApplyActivity$$ViewBinder<T extends DealTeacherApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing back button is reported
    // against both bindings.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click's handling has
    // been released, so a quick double tap cannot start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.teacher_avatar, "field 'mTeacherAvatar'");
    target.mTeacherAvatar = finder.castView(view, R.id.teacher_avatar, "field 'mTeacherAvatar'");
    view = finder.findRequiredView(source, R.id.teacher_name, "field 'mTeacherName'");
    target.mTeacherName = finder.castView(view, R.id.teacher_name, "field 'mTeacherName'");
    view = finder.findRequiredView(source, R.id.teacher_phone, "field 'mTeacherPhone'");
    target.mTeacherPhone = finder.castView(view, R.id.teacher_phone, "field 'mTeacherPhone'");
    view = finder.findRequiredView(source, R.id.message_date, "field 'mMessageDate'");
    target.mMessageDate = finder.castView(view, R.id.message_date, "field 'mMessageDate'");
    view = finder.findRequiredView(source, R.id.join_state_text, "field 'mJoinStateText'");
    target.mJoinStateText = finder.castView(view, R.id.join_state_text, "field 'mJoinStateText'");
    view = finder.findRequiredView(source, R.id.control_view, "field 'mControlView'");
    target.mControlView = finder.castView(view, R.id.control_view, "field 'mControlView'");
    view = finder.findRequiredView(source, R.id.after_control_state, "field 'mAfterStateTextView'");
    target.mAfterStateTextView = finder.castView(view, R.id.after_control_state, "field 'mAfterStateTextView'");
    // The reject and allow buttons are bound only for their clicks and have no field, so unbind
    // has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.reject_join_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.allow_join_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each bound field so the activity no longer holds its views; the listeners set in bind
   * stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitle = null;
    target.mTeacherAvatar = null;
    target.mTeacherName = null;
    target.mTeacherPhone = null;
    target.mMessageDate = null;
    target.mJoinStateText = null;
    target.mControlView = null;
    target.mAfterStateTextView = null;
  }
}
