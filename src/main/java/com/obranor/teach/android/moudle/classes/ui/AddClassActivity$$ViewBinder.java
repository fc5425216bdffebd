/*
 * Connects AddClassActivity's fields to the views in its layout and sends clicks from fourteen of
 * them to the activity's one onViewClicked handler. bind looks up each id in source, checks its
 * type against the field and stores it. The title and the three arrow icons are stored without a
 * listener. The layout must already be in source when bind runs, because a missing id fails the
 * lookup. unbind clears all eighteen fields again.
 */
package com.obranor.teach.android.moudle.classes.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

/**
 * T may be AddClassActivity or a subclass of it. The fields it assigns are package-private, so
 * this binder has to live in the activity's package.
 */
public class AddClassActivity$$ViewBinder<T extends AddClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in source. The description string names the field
    // and method for that error, so the field is never left null without a message.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    // castView converts the found view to the field's type, here ImageView. A layout that puts a
    // different widget under this id fails here rather than at first use.
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives too soon after another,
    // so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onViewClicked tells the sources apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    // The text field and its surrounding row both get listeners, so a tap on either reaches the
    // same case in onViewClicked.
    view = finder.findRequiredView(source, R.id.add_class_name_txt, "field 'mClassNameTxt' and method 'onViewClicked'");
    target.mClassNameTxt = finder.castView(view, R.id.add_class_name_txt, "field 'mClassNameTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_class_name_container, "field 'mClassNameContainer' and method 'onViewClicked'");
    target.mClassNameContainer = finder.castView(view, R.id.add_class_name_container, "field 'mClassNameContainer'");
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
    view = finder.findRequiredView(source, R.id.add_class_price_container, "field 'mPriceContainer' and method 'onViewClicked'");
    target.mPriceContainer = finder.castView(view, R.id.add_class_price_container, "field 'mPriceContainer'");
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
    // Taps on the save button also pass through onViewClicked, where validation and the add or
    // edit request start.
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
    // The three arrow icons get no click listener. They are bound only so the activity can hide
    // them when editing an existing class.
    view = finder.findRequiredView(source, R.id.icon_class_teaching_way_next, "field 'mTeachingWayIv'");
    target.mTeachingWayIv = finder.castView(view, R.id.icon_class_teaching_way_next, "field 'mTeachingWayIv'");
    view = finder.findRequiredView(source, R.id.icon_class_course_next, "field 'mClassCourseIv'");
    target.mClassCourseIv = finder.castView(view, R.id.icon_class_course_next, "field 'mClassCourseIv'");
    view = finder.findRequiredView(source, R.id.icon_class_lesson_count_next, "field 'mLessonCountIv'");
    target.mLessonCountIv = finder.castView(view, R.id.icon_class_lesson_count_next, "field 'mLessonCountIv'");
    view = finder.findRequiredView(source, R.id.add_class_lesson_count_txt, "field 'mLessonCountTxt' and method 'onViewClicked'");
    target.mLessonCountTxt = finder.castView(view, R.id.add_class_lesson_count_txt, "field 'mLessonCountTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_class_lesson_count_container, "field 'mLessonCountContainer' and method 'onViewClicked'");
    target.mLessonCountContainer = finder.castView(view, R.id.add_class_lesson_count_container, "field 'mLessonCountContainer'");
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
    target.mClassNameContainer = null;
    target.mPriceTxt = null;
    target.mPriceContainer = null;
    target.mCourseTxt = null;
    target.mTeachingWayTxt = null;
    target.mEnrollingNumTxt = null;
    target.mEnrollingNumContainer = null;
    target.mBtnSave = null;
    target.mTeachingWayContainer = null;
    target.mCourseContainer = null;
    target.mTeachingWayIv = null;
    target.mClassCourseIv = null;
    target.mLessonCountIv = null;
    target.mLessonCountTxt = null;
    target.mLessonCountContainer = null;
  }
}
