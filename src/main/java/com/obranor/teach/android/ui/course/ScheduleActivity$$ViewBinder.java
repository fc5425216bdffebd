/*
 * Binds the schedule screen's views to the activity's fields. bind looks up seven views by id
 * through the finder, casts six of them to their field types, and wires the back and menu buttons
 * to the activity's onViewClicked through debounced click listeners. unbind clears the same seven
 * fields. bind has to run after the layout is set, because every lookup is required.
 */
package com.obranor.teach.android.ui.course;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.obranor.teach.android.R;

public class ScheduleActivity$$ViewBinder<T extends ScheduleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field and method, so a failed required lookup can report which
        // binding had no view.
        view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mMasterBtnBack' and method 'onViewClicked'");
        target.mMasterBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mMasterBtnBack'");
        // DebouncingOnClickListener drops further clicks until its debounce resets, so quick
        // repeated taps on the back or menu button reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.master_title, "field 'mMasterTitle'");
        target.mMasterTitle = finder.castView(view, R.id.master_title, "field 'mMasterTitle'");
        view = finder.findRequiredView(source, R.id.master_btn_img, "field 'mMasterMenu' and method 'onViewClicked'");
        target.mMasterMenu = finder.castView(view, R.id.master_btn_img, "field 'mMasterMenu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.class_form_viewpager, "field 'classFormViewpager'");
        target.classFormViewpager = finder.castView(view, R.id.class_form_viewpager, "field 'classFormViewpager'");
        view = finder.findRequiredView(source, R.id.loading_image, "field 'mLoadingImage'");
        target.mLoadingImage = finder.castView(view, R.id.loading_image, "field 'mLoadingImage'");
        view = finder.findRequiredView(source, R.id.course_form_start_time_date, "field 'mStartTimeDateTxt'");
        target.mStartTimeDateTxt = finder.castView(view, R.id.course_form_start_time_date, "field 'mStartTimeDateTxt'");
        view = finder.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
        // The loading overlay is stored as a plain View, so it needs no cast.
        target.mLoadingView = view;
    }

    @Override
    public void unbind(T target) {
        target.mMasterBtnBack = null;
        target.mMasterTitle = null;
        target.mMasterMenu = null;
        target.classFormViewpager = null;
        target.mLoadingImage = null;
        target.mStartTimeDateTxt = null;
        target.mLoadingView = null;
    }
}
