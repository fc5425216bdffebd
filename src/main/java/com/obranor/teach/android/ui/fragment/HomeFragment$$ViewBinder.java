/*
 * Binds the home screen's views and click handlers for HomeFragment at runtime and releases them
 * again. bind looks up each view id in the supplied source, casts it where the field has a
 * narrower type, and writes it into the fragment's fields. It then attaches debounced click
 * listeners to four containers, and each of them forwards to the fragment's single onViewClicked
 * method. unbind clears the same fields. Views are only valid between a bind call and the
 * following unbind.
 */
package com.obranor.teach.android.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

/**
 * The type bound T lets one binder serve HomeFragment and any subclass, and gives it direct access
 * to the package-private fields it fills.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is written to its field or given
        // its listener straight after it is found.
        View view;
        // findRequiredView throws if the layout lacks this id, so a missing view stops binding at
        // once instead of leaving a null field. The quoted text names the field in that error
        // message. castView then converts the view to the field's declared type.
        view = (View) finder.findRequiredView(source, R.id.home_today_getS_txt, "field 'mTodayGetS_txt'");
        target.mTodayGetS_txt = finder.castView(view, R.id.home_today_getS_txt, "field 'mTodayGetS_txt'");

        view = (View) finder.findRequiredView(source, R.id.home_today_class_txt, "field 'mTodayClass_txt'");
        target.mTodayClass_txt = finder.castView(view, R.id.home_today_class_txt, "field 'mTodayClass_txt'");

        view = (View) finder.findRequiredView(source, R.id.home_today_goto_class_stu_txt, "field 'mTodayGoToClass_txt'");
        target.mTodayGoToClass_txt = finder.castView(view, R.id.home_today_goto_class_stu_txt, "field 'mTodayGoToClass_txt'");

        view = (View) finder.findRequiredView(source, R.id.frag_home_today_have_course_container, "field 'mHaveCourseContainer'");
        target.mHaveCourseContainer = finder.castView(view, R.id.frag_home_today_have_course_container, "field 'mHaveCourseContainer'");

        view = (View) finder.findRequiredView(source, R.id.frag_home_next_course_time, "field 'mNextCourseTime'");
        target.mNextCourseTime = finder.castView(view, R.id.frag_home_next_course_time, "field 'mNextCourseTime'");

        view = (View) finder.findRequiredView(source, R.id.frag_home_next_course_classname, "field 'mNextCourseClassName'");
        target.mNextCourseClassName = finder.castView(view, R.id.frag_home_next_course_classname, "field 'mNextCourseClassName'");

        view = (View) finder.findRequiredView(source, R.id.frag_home_next_course_teachername, "field 'mNextCourseTeahcerName'");
        target.mNextCourseTeahcerName = finder.castView(view, R.id.frag_home_next_course_teachername, "field 'mNextCourseTeahcerName'");

        view = (View) finder.findRequiredView(source, R.id.frag_home_next_course_classroom_name, "field 'mNextCourseClassRoomName'");
        target.mNextCourseClassRoomName = finder.castView(view, R.id.frag_home_next_course_classroom_name, "field 'mNextCourseClassRoomName'");


        view = (View) finder.findRequiredView(source, R.id.frag_home_today_course_empty, "field 'mCourseEmptyTips'");
        target.mCourseEmptyTips = finder.castView(view, R.id.frag_home_today_course_empty, "field 'mCourseEmptyTips'");

        view = (View) finder.findRequiredView(source, R.id.frag_home_next_course_desc, "field 'mNextCourseTimeStatus'");
        target.mNextCourseTimeStatus = finder.castView(view, R.id.frag_home_next_course_desc, "field 'mNextCourseTimeStatus'");

        view = (View) finder.findRequiredView(source, R.id.frag_home_next_course_today_time, "field 'mTodayTime'");
        target.mTodayTime = finder.castView(view, R.id.frag_home_next_course_today_time, "field 'mTodayTime'");

        view = (View) finder.findRequiredView(source, R.id.frag_home_gridview, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.frag_home_gridview, "field 'mGridView'");

        // The disconnect and top-content fields are declared as plain View, so the found view is
        // stored without a cast.
        view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'mDisConnNetView'");
        target.mDisConnNetView = view;

        view = (View) finder.findRequiredView(source, R.id.frag_home_center_content_container, "field 'mTopView'");
        target.mTopView = view;

        // The four click bindings below differ only in view id. All of them call onViewClicked,
        // which tells them apart by switching on the clicked view's id.
        view = (View) finder.findRequiredView(source, R.id.frag_home_today_havelesson_stu_container, "method 'onViewClicked'");
        // The debouncing listener swallows a rapid repeat tap, so a double tap does not open the
        // same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.frag_home_today_add_container, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.frag_home_today_lesson_container, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.refresh_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }


    @Override
    public void unbind(T target) {
        target.mTodayGetS_txt = null;
        target.mTodayClass_txt = null;
        target.mTodayGoToClass_txt = null;
        target.mHaveCourseContainer = null;
        target.mNextCourseTime = null;
        target.mNextCourseClassName = null;
        target.mNextCourseTeahcerName = null;
        target.mNextCourseClassRoomName = null;
        target.mCourseEmptyTips = null;
        target.mNextCourseTimeStatus = null;
        target.mTodayTime = null;
        target.mGridView = null;
        target.mDisConnNetView = null;
        target.mTopView = null;
    }
}
