/*
 * Binds the views of HomeFragment's layout to its fields and its click handler, and releases them
 * again. bind looks up each required view by id in the source, casts it to the field's type and
 * stores it on the target. It then attaches one click listener to each of four views, and all of
 * them forward to the target's onViewClicked. unbind clears only the stored view fields and leaves
 * the listeners on the views.
 */
package com.obranor.teach.android.moudle.index.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

/**
 * Typed over HomeFragment and its subclasses; the fragment's package-private fields are written
 * directly.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each description string is what findRequiredView
    // reports when that id is absent from the source.
    View view;
    view = finder.findRequiredView(source, R.id.appbarlayout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.appbarlayout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.collapsing_layout, "field 'mCollapsingView'");
    target.mCollapsingView = finder.castView(view, R.id.collapsing_layout, "field 'mCollapsingView'");
    view = finder.findRequiredView(source, R.id.home_audition_txt, "field 'mEnrollingClassTxt'");
    target.mEnrollingClassTxt = finder.castView(view, R.id.home_audition_txt, "field 'mEnrollingClassTxt'");
    view = finder.findRequiredView(source, R.id.home_today_class_txt, "field 'mTodayClass_txt'");
    target.mTodayClass_txt = finder.castView(view, R.id.home_today_class_txt, "field 'mTodayClass_txt'");
    view = finder.findRequiredView(source, R.id.home_today_goto_class_stu_txt, "field 'mTodayGoToClass_txt'");
    target.mTodayGoToClass_txt = finder.castView(view, R.id.home_today_goto_class_stu_txt, "field 'mTodayGoToClass_txt'");
    view = finder.findRequiredView(source, R.id.lessons_swipe, "field 'customSwipeRefreshLayout'");
    target.customSwipeRefreshLayout = finder.castView(view, R.id.lessons_swipe, "field 'customSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.frag_home_next_course_today_time, "field 'mTodayTime'");
    target.mTodayTime = finder.castView(view, R.id.frag_home_next_course_today_time, "field 'mTodayTime'");
    view = finder.findRequiredView(source, R.id.frag_home_center_content_container, "field 'mTopView'");
    // mTopView and mListTitleView are declared as plain View, so they need no cast.
    target.mTopView = view;
    view = finder.findRequiredView(source, R.id.frag_home_recyclerview, "field 'mAllClassRecyclerView'");
    target.mAllClassRecyclerView = finder.castView(view, R.id.frag_home_recyclerview, "field 'mAllClassRecyclerView'");
    view = finder.findRequiredView(source, R.id.list_title_view, "field 'mListTitleView'");
    target.mListTitleView = view;
    view = finder.findRequiredView(source, R.id.lesson_counts_text, "field 'mLessonCountsTextView'");
    target.mLessonCountsTextView = finder.castView(view, R.id.lesson_counts_text, "field 'mLessonCountsTextView'");
    // These four ids carry a method description instead of a field one, because only a listener
    // comes from them. A missing id still fails here, before any listener is set.
    view = finder.findRequiredView(source, R.id.frag_home_today_havelesson_stu_container, "method 'onViewClicked'");
    // ButterKnife's DebouncingOnClickListener drops a click that comes right after another, so a
    // double tap opens one screen. doClick passes the clicked view on so that onViewClicked can
    // switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.frag_home_enrolling_class_container, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.frag_home_today_lesson_container, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.manager_class_btn, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Every field bound above goes back to null so the fragment holds no views once its view is
    // gone.
    target.mAppBarLayout = null;
    target.mCollapsingView = null;
    target.mEnrollingClassTxt = null;
    target.mTodayClass_txt = null;
    target.mTodayGoToClass_txt = null;
    target.customSwipeRefreshLayout = null;
    target.mTodayTime = null;
    target.mTopView = null;
    target.mAllClassRecyclerView = null;
    target.mListTitleView = null;
    target.mLessonCountsTextView = null;
  }
}
