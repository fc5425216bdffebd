/*
 * Binds the views of the AddClassActivity layout to the activity's fields and sends their clicks
 * to its single click handler. bind looks up each view by id in source through the ButterKnife
 * Finder and casts it into the matching field of the target. For clickable views it also attaches
 * a DebouncingOnClickListener that forwards to onViewClicked. unbind later clears the same fields.
 * bind needs the layout already set, since findRequiredView throws when an id is absent and uses
 * the description string in its error message.
 */
package com.obranor.teach.android.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;
import com.obranor.teach.android.widget.RippleRelativeLayout;

/**
 * The type bound T is how bind and unbind reach the package-visible view fields of
 * AddClassActivity.
 */
public class AddClassActivity$$ViewBinder<T extends AddClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so one tap
    // produces at most one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title gets a field but no listener, because the activity only sets its text.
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
    // The enrolling-count container is both a field and a click target: the activity hides and
    // shows it by teaching mode, and a click on it opens the count picker.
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
    // The two arrow icons are bound only as fields, so the activity can hide them when editing an
    // existing class.
    view = finder.findRequiredView(source, R.id.icon_class_teaching_way_next, "field 'mTeachingWayIv'");
    target.mTeachingWayIv = finder.castView(view, R.id.icon_class_teaching_way_next, "field 'mTeachingWayIv'");
    view = finder.findRequiredView(source, R.id.icon_class_course_next, "field 'mClassCourseIv'");
    target.mClassCourseIv = finder.castView(view, R.id.icon_class_course_next, "field 'mClassCourseIv'");
    // The name and price containers get no field, only click forwarding, so unbind has nothing to
    // clear for them.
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
