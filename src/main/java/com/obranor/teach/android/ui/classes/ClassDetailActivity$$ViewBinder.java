/*
 * Connects the class detail screen's layout to its fields and click handling. bind looks up each
 * required view by id and casts it into the matching field on the target. For the clickable views
 * it also installs a debouncing listener, and every one of those listeners forwards to
 * target.onViewClicked, which tells the views apart by id. unbind clears the same fields
 * afterwards, so bind must run before any of them is read.
 */
package com.obranor.teach.android.ui.classes;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

/**
 * Generic over T so that the binder accepts ClassDetailActivity and any of its subclasses. The
 * target fields have no access modifier, so this same-package class can assign them directly.
 */
public class ClassDetailActivity$$ViewBinder<T extends ClassDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and the method. It is only used to report a
        // missing view, so every id looked up here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier click is still
        // being handled, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title only gets a field and no listener, because it is never clicked.
        view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.master_btn_img, "field 'mBtnMenu' and method 'onViewClicked'");
        target.mBtnMenu = finder.castView(view, R.id.master_btn_img, "field 'mBtnMenu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.class_detail_name_txt, "field 'mClassNameTxt'");
        target.mClassNameTxt = finder.castView(view, R.id.class_detail_name_txt, "field 'mClassNameTxt'");
        view = finder.findRequiredView(source, R.id.class_detail_course_txt, "field 'mCourseNameTxt'");
        target.mCourseNameTxt = finder.castView(view, R.id.class_detail_course_txt, "field 'mCourseNameTxt'");
        view = finder.findRequiredView(source, R.id.class_detail_price_txt, "field 'mPriceTxt'");
        target.mPriceTxt = finder.castView(view, R.id.class_detail_price_txt, "field 'mPriceTxt'");
        view = finder.findRequiredView(source, R.id.class_detail_teaching_way_txt, "field 'mTeachingWayTxt'");
        target.mTeachingWayTxt = finder.castView(view, R.id.class_detail_teaching_way_txt, "field 'mTeachingWayTxt'");
        view = finder.findRequiredView(source, R.id.class_detail_stu_txt, "field 'mStuTxt'");
        target.mStuTxt = finder.castView(view, R.id.class_detail_stu_txt, "field 'mStuTxt'");
        view = finder.findRequiredView(source, R.id.class_detail_class_form_txt, "field 'mClassFormTxt'");
        target.mClassFormTxt = finder.castView(view, R.id.class_detail_class_form_txt, "field 'mClassFormTxt'");
        view = finder.findRequiredView(source, R.id.class_detail_status_txt, "field 'mStatusTxt'");
        target.mStatusTxt = finder.castView(view, R.id.class_detail_status_txt, "field 'mStatusTxt'");
        // The action button is both stored and clickable. The activity changes its text and
        // visibility later and reacts to it in onViewClicked.
        view = finder.findRequiredView(source, R.id.class_detail_btn_add_planagain_next, "field 'mBtnAddPlanagainNext' and method 'onViewClicked'");
        target.mBtnAddPlanagainNext = finder.castView(view, R.id.class_detail_btn_add_planagain_next, "field 'mBtnAddPlanagainNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.class_detail_class_form_container, "field 'mClassFormContainer' and method 'onViewClicked'");
        target.mClassFormContainer = finder.castView(view, R.id.class_detail_class_form_container, "field 'mClassFormContainer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The content container is kept as a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.content_view, "field 'mContentView'");
        target.mContentView = view;
        view = finder.findRequiredView(source, R.id.content_text, "field 'mNodataText'");
        target.mNodataText = finder.castView(view, R.id.content_text, "field 'mNodataText'");
        // The course and student containers only receive a listener. No field holds them, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.class_detail_course_container, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.class_detail_stu_container, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls exactly the fields that bind assigned. The click listeners stay attached to their
     * views.
     */
    @Override public void unbind(T target) {
        target.mBtnBack = null;
        target.mTitle = null;
        target.mBtnMenu = null;
        target.mClassNameTxt = null;
        target.mCourseNameTxt = null;
        target.mPriceTxt = null;
        target.mTeachingWayTxt = null;
        target.mStuTxt = null;
        target.mClassFormTxt = null;
        target.mStatusTxt = null;
        target.mBtnAddPlanagainNext = null;
        target.mClassFormContainer = null;
        target.mContentView = null;
        target.mNodataText = null;
    }
}
