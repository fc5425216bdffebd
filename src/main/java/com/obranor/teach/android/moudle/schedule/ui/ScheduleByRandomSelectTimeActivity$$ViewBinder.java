/*
 * Connects the activity's annotated view fields to the views of its inflated layout, in the form
 * ButterKnife's ViewBinder interface expects. bind looks up each required view by resource ID
 * through the Finder, casts it to the field's type where needed, and stores it on the target. It
 * then attaches debounced click listeners to three views, and every one of them forwards to the
 * target's single onViewClicked. unbind clears the same fields again, so it pairs with an earlier
 * bind on the same target.
 */
package com.obranor.teach.android.moudle.schedule.ui;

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
 * T is bounded by the activity, so both methods can write the activity's package-private view
 * fields directly.
 */
public class ScheduleByRandomSelectTimeActivity$$ViewBinder<T extends ScheduleByRandomSelectTimeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description in its message if the ID is not in
        // the layout, so each view listed here must exist in it. castView likewise names the field
        // when the view is not of the field's declared type.
        view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
        // The debouncing wrapper drops repeat clicks delivered before it re-enables itself, so a
        // quick double tap reaches onViewClicked once; the finish button and bottom container use
        // the same wrapper.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.master_btn_img, "field 'mBtnImg'");
        target.mBtnImg = finder.castView(view, R.id.master_btn_img, "field 'mBtnImg'");
        view = finder.findRequiredView(source, R.id.class_form_viewpager, "field 'classFormViewpager'");
        target.classFormViewpager = finder.castView(view, R.id.class_form_viewpager, "field 'classFormViewpager'");
        view = finder.findRequiredView(source, R.id.course_form_is_check_time_num, "field 'mIsCheckTimeNum'");
        target.mIsCheckTimeNum = finder.castView(view, R.id.course_form_is_check_time_num, "field 'mIsCheckTimeNum'");
        view = finder.findRequiredView(source, R.id.course_form_btn_finish_select, "field 'mBtnFinish' and method 'onViewClicked'");
        target.mBtnFinish = finder.castView(view, R.id.course_form_btn_finish_select, "field 'mBtnFinish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mEmptyView, mCourseDataContentView, mLoadingView and mTransView are declared as plain
        // View, so they are stored without castView.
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
        // This container is looked up only to attach its click listener; no field holds it, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.class_form_bottom_container, "method 'onViewClicked'");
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
        target.mBtnImg = null;
        target.classFormViewpager = null;
        target.mIsCheckTimeNum = null;
        target.mBtnFinish = null;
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
