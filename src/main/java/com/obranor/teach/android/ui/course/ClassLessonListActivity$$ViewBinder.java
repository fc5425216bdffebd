/*
 * Connects the class lesson list screen's views to its activity. bind finds seven views by id in
 * the source and stores them in the activity's fields. Only the back button gets a debouncing
 * click listener, and it calls the no-argument onViewClicked. unbind nulls the same seven fields.
 */
package com.obranor.teach.android.ui.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;

public class ClassLessonListActivity$$ViewBinder<T extends ClassLessonListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with its description if an id is absent, so the layout set in onCreate
   * must contain all seven ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because the handler takes no argument.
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
   * Clearing these drops the activity's hold on its views; the back button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mTitle = null;
    target.mClassIcon = null;
    target.mClassNameTv = null;
    target.mCourseTypeTv = null;
    target.mCourseFeeTv = null;
    target.mAllLessonRecycler = null;
  }
}
