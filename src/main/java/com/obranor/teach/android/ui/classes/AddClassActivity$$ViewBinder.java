/*
 * Binds AddClassActivity's views to its fields and sends their clicks to its one onViewClicked
 * handler. bind looks up each view id in the given source and casts it into the matching target
 * field. For clickable views it also attaches a debouncing listener that forwards the clicked
 * view. unbind nulls the same thirteen fields. Fields are assigned directly from this class, so
 * the target's bound fields must stay non-private and in this package.
 */
package com.obranor.teach.android.ui.classes;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

/**
 * Generic over the activity type, so subclasses of AddClassActivity can be bound with the same
 * code.
 */
public class AddClassActivity$$ViewBinder<T extends com.obranor.teach.android.ui.classes.AddClassActivity> implements ButterKnife.ViewBinder<T> {
	@Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view's listener is attached before the next
    // lookup overwrites the variable.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id listed here must exist in the inflated layout or bind throws while the activity
    // sets up.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap reaches onViewClicked
    // once; the anonymous class reads target, which is why that parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked switch on its id, since every clickable view
        // shares that single method.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.add_class_name_txt, "field 'mClassNameTxt' and method 'onViewClicked'");
    target.mClassNameTxt = finder.castView(view, R.id.add_class_name_txt, "field 'mClassNameTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_class_price_txt, "field 'mPriceTxt' and method 'onViewClicked'");
    target.mPriceTxt = finder.castView(view, R.id.add_class_price_txt, "field 'mPriceTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_class_course_txt, "field 'mCourseTxt' and method 'onViewClicked'");
    target.mCourseTxt = finder.castView(view, R.id.add_class_course_txt, "field 'mCourseTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_class_teaching_way_txt, "field 'mTeachingWayTxt' and method 'onViewClicked'");
    target.mTeachingWayTxt = finder.castView(view, R.id.add_class_teaching_way_txt, "field 'mTeachingWayTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_class_enrolling_num_txt, "field 'mEnrollingNumTxt' and method 'onViewClicked'");
    target.mEnrollingNumTxt = finder.castView(view, R.id.add_class_enrolling_num_txt, "field 'mEnrollingNumTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_class_enrolling_num_container, "field 'mEnrollingNumContainer' and method 'onViewClicked'");
    target.mEnrollingNumContainer = finder.castView(view, R.id.add_class_enrolling_num_container, "field 'mEnrollingNumContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_class_btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = finder.castView(view, R.id.add_class_btn_save, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_class_teaching_way_container, "field 'mTeachingWayContainer' and method 'onViewClicked'");
    target.mTeachingWayContainer = finder.castView(view, R.id.add_class_teaching_way_container, "field 'mTeachingWayContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_class_course_container, "field 'mCourseContainer' and method 'onViewClicked'");
    target.mCourseContainer = finder.castView(view, R.id.add_class_course_container, "field 'mCourseContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two arrow icons are bound as fields only, with no listener; the activity hides them in
    // edit mode.
    view = finder.findRequiredView(source, R.id.icon_class_teaching_way_next, "field 'mTeachingWayIv'");
    target.mTeachingWayIv = finder.castView(view, R.id.icon_class_teaching_way_next, "field 'mTeachingWayIv'");
    view = finder.findRequiredView(source, R.id.icon_class_course_next, "field 'mClassCourseIv'");
    target.mClassCourseIv = finder.castView(view, R.id.icon_class_course_next, "field 'mClassCourseIv'");
    // These two rows get no field; they are looked up only to wire their clicks.
    view = finder.findRequiredView(source, R.id.add_class_name_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_class_price_container, "method 'onViewClicked'");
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
    target.mClassNameTxt = null;
    target.mPriceTxt = null;
    target.mCourseTxt = null;
    target.mTeachingWayTxt = null;
    target.mEnrollingNumTxt = null;
    target.mEnrollingNumContainer = null;
    target.mBtnSave = null;
    target.mTeachingWayContainer = null;
    target.mCourseContainer = null;
    target.mTeachingWayIv = null;
    target.mClassCourseIv = null;
  }
}
