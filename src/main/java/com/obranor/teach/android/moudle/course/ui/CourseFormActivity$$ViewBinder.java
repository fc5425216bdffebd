/*
 * Binds the course form screen's views to CourseFormActivity's fields and sends clicks on its back
 * and list buttons to onViewClicked. ButterKnife calls bind with a Finder that looks each id up in
 * the given source. Later, unbind clears the same fields so the activity stops holding the views.
 * Both methods touch the same fifteen fields, so a field added to one needs a matching line in the
 * other.
 */
package com.obranor.teach.android.moudle.course.ui;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.obranor.teach.android.R;
import com.obranor.teach.android.widget.CustomGridView;

/**
 * Generic in T so one binder serves CourseFormActivity and its subclasses. The fields are written
 * directly on target, so they cannot be private in the activity.
 */
public class CourseFormActivity$$ViewBinder<T extends CourseFormActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Every lookup is required, so a layout missing any
        // of these ids makes findRequiredView throw with the quoted field description instead of
        // leaving a null field.
        View view;
        view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
        // The debouncing listener ignores further clicks until the first one has been handled, so
        // a quick double tap calls onViewClicked once. The clicked view is passed on so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.master_btn_img, "field 'mBtnImg' and method 'onViewClicked'");
        target.mBtnImg = finder.castView(view, R.id.master_btn_img, "field 'mBtnImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.class_form_viewpager, "field 'classFormViewpager'");
        target.classFormViewpager = finder.castView(view, R.id.class_form_viewpager, "field 'classFormViewpager'");
        // Fields typed as a plain View take the found view as it is, with no castView type check.
        view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
        target.mEmptyView = view;
        view = finder.findRequiredView(source, R.id.content_text, "field 'mContentTextView'");
        target.mContentTextView = finder.castView(view, R.id.content_text, "field 'mContentTextView'");
        view = finder.findRequiredView(source, R.id.refresh_btn, "field 'mRefreshBtn'");
        target.mRefreshBtn = finder.castView(view, R.id.refresh_btn, "field 'mRefreshBtn'");
        view = finder.findRequiredView(source, R.id.course_data_content_view, "field 'mCourseDataContentView'");
        target.mCourseDataContentView = view;
        view = finder.findRequiredView(source, R.id.loading_image, "field 'mLoadingImage'");
        target.mLoadingImage = finder.castView(view, R.id.loading_image, "field 'mLoadingImage'");
        view = finder.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
        target.mLoadingView = view;
        view = finder.findRequiredView(source, R.id.class_form_bottom_sheet, "field 'nestedScrollView'");
        target.nestedScrollView = finder.castView(view, R.id.class_form_bottom_sheet, "field 'nestedScrollView'");
        view = finder.findRequiredView(source, R.id.course_form_bottom_gridview, "field 'mBottomGridView'");
        target.mBottomGridView = finder.castView(view, R.id.course_form_bottom_gridview, "field 'mBottomGridView'");
        view = finder.findRequiredView(source, R.id.class_form_content_container, "field 'mContentContaienr'");
        target.mContentContaienr = finder.castView(view, R.id.class_form_content_container, "field 'mContentContaienr'");
        view = finder.findRequiredView(source, R.id.class_form_content_child_container, "field 'mContentChildContainer'");
        target.mContentChildContainer = finder.castView(view, R.id.class_form_content_child_container, "field 'mContentChildContainer'");
        view = finder.findRequiredView(source, R.id.translant_view, "field 'mTransView'");
        target.mTransView = view;
    }

    @Override
    public void unbind(T target) {
        target.mBtnBack = null;
        target.mTitle = null;
        target.mBtnImg = null;
        target.classFormViewpager = null;
        target.mEmptyView = null;
        target.mContentTextView = null;
        target.mRefreshBtn = null;
        target.mCourseDataContentView = null;
        target.mLoadingImage = null;
        target.mLoadingView = null;
        target.nestedScrollView = null;
        target.mBottomGridView = null;
        target.mContentContaienr = null;
        target.mContentChildContainer = null;
        target.mTransView = null;
    }
}
