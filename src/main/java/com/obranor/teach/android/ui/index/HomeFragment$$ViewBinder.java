/*
 * Wires a HomeFragment to its layout from a root view. bind looks up each required view by ID
 * through the Finder, casts it to the field's type and stores it on the target. It then attaches a
 * debouncing click listener to four containers, and every one of them forwards to the target's
 * single onViewClicked. unbind clears only the view fields, while the click listeners stay
 * attached to the views themselves. bind has to run before the fragment reads any of these fields,
 * and once unbind has run they are null again.
 */
package com.obranor.teach.android.ui.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * The description string passed with each lookup names the field or method being bound, so an
     * error for a missing or wrongly typed view points at that member and not just at a bare
     * resource ID.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.home_today_getS_txt, "field 'mTodayGetS_txt'");
        target.mTodayGetS_txt = (TextView) finder.castView(view, R.id.home_today_getS_txt, "field 'mTodayGetS_txt'");
        view = (View) finder.findRequiredView(source, R.id.home_today_class_txt, "field 'mTodayClass_txt'");
        target.mTodayClass_txt = (TextView) finder.castView(view, R.id.home_today_class_txt, "field 'mTodayClass_txt'");
        view = (View) finder.findRequiredView(source, R.id.home_today_goto_class_stu_txt, "field 'mTodayGoToClass_txt'");
        target.mTodayGoToClass_txt = (TextView) finder.castView(view, R.id.home_today_goto_class_stu_txt, "field 'mTodayGoToClass_txt'");
        view = (View) finder.findRequiredView(source, R.id.lessons_swipe, "field 'customSwipeRefreshLayout'");
        target.customSwipeRefreshLayout = (CustomSwipeRefreshLayout) finder.castView(view, R.id.lessons_swipe, "field 'customSwipeRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.frag_home_next_course_today_time, "field 'mTodayTime'");
        target.mTodayTime = (TextView) finder.castView(view, R.id.frag_home_next_course_today_time, "field 'mTodayTime'");
        view = (View) finder.findRequiredView(source, R.id.frag_home_center_content_container, "field 'mTopView'");
        // mTopView and mListTitleView are declared as plain View, so the found view is stored
        // directly without a castView check.
        target.mTopView = view;
        view = (View) finder.findRequiredView(source, R.id.frag_home_recyclerview, "field 'mAllClassRecyclerView'");
        target.mAllClassRecyclerView = (RecyclerView) finder.castView(view, R.id.frag_home_recyclerview, "field 'mAllClassRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.list_title_view, "field 'mListTitleView'");
        target.mListTitleView = view;
        view = (View) finder.findRequiredView(source, R.id.lesson_counts_text, "field 'mLessonCountsTextView'");
        target.mLessonCountsTextView = (TextView) finder.castView(view, R.id.lesson_counts_text, "field 'mLessonCountsTextView'");
        // The four click targets are only looked up, never kept in fields, so unbind has nothing
        // to clear for them.
        view = (View) finder.findRequiredView(source, R.id.frag_home_today_havelesson_stu_container, "method 'onViewClicked'");
        // Each target gets its own DebouncingOnClickListener, which drops repeated clicks that
        // arrive in quick succession, so a fast double tap starts only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                // onViewClicked switches on the view's ID, so handing the clicked view through is
                // what lets one method serve all four containers.
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.frag_home_today_add_container, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.frag_home_today_lesson_container, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.manager_class_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Only the nine view fields are nulled. After this, HomeFragment's result callbacks see a null
     * mTopView or customSwipeRefreshLayout and return early, instead of touching views that have
     * been released.
     */
    @Override public void unbind(T target) {
        target.mTodayGetS_txt = null;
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
