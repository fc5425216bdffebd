/*
 * Binds the apply-handling screen's views to DealTeacherApplyActivity's fields and sends clicks on
 * the back, reject and allow buttons to the activity's single onClick. bind looks up each required
 * view in source, casts it into the matching target field, and attaches a debouncing listener
 * where a click is handled. unbind nulls the same nine fields that bind assigned, so the activity
 * stops referring to the views.
 */
package com.obranor.teach.android.ui.teacher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class DealTeacherApplyActivity$$ViewBinder<T extends DealTeacherApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method the missing view was needed for.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener ignores a click that follows another too closely, so a fast
        // double tap does not run onClick twice.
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
    // The reject and allow buttons are looked up only to attach listeners; no field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.reject_join_btn, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.allow_join_btn, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields set in bind are cleared; the click listeners stay attached to the views
    // themselves.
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
