/*
 * Binds a ClassLessonListActivity's views to its fields: bind looks up each required view by id in
 * the source, casts it into the matching target field and gives the back button a debounced click
 * listener that calls onViewClicked, while unbind sets all seven fields back to null. bind needs
 * the target's layout to be in place, since every lookup here is required.
 */
package com.obranor.teach.android.moudle.course.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class ClassLessonListActivity$$ViewBinder<T extends ClassLessonListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // string only names the field and method in that error message.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // DebouncingOnClickListener drops clicks that come too soon after the previous one, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.class_icon, "field 'mClassIcon'");
    target.mClassIcon = finder.castView(view, R.id.class_icon, "field 'mClassIcon'");
    view = finder.findRequiredView(source, R.id.class_name_tv, "field 'mClassNameTv'");
    target.mClassNameTv = finder.castView(view, R.id.class_name_tv, "field 'mClassNameTv'");
    view = finder.findRequiredView(source, R.id.course_type_tv, "field 'mCourseTypeTv'");
    target.mCourseTypeTv = finder.castView(view, R.id.course_type_tv, "field 'mCourseTypeTv'");
    view = finder.findRequiredView(source, R.id.course_fee_tv, "field 'mCourseFeeTv'");
    target.mCourseFeeTv = finder.castView(view, R.id.course_fee_tv, "field 'mCourseFeeTv'");
    view = finder.findRequiredView(source, R.id.all_lesson_recycler, "field 'mAllLessonRecycler'");
    target.mAllLessonRecycler = finder.castView(view, R.id.all_lesson_recycler, "field 'mAllLessonRecycler'");
  }

  /**
   * Only the fields are cleared here; the click listener set in bind stays on the back button
   * view.
   */
  @Override
  public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitle = null;
    target.mClassIcon = null;
    target.mClassNameTv = null;
    target.mCourseTypeTv = null;
    target.mCourseFeeTv = null;
    target.mAllLessonRecycler = null;
  }
}
