/*
 * Connects the activity's views to its fields and routes clicks on four views to the activity's
 * single onViewClicked handler. bind looks up each view in the source by resource id, casts it to
 * the field's type and stores it. Any click listener is attached to that same view right after the
 * lookup. unbind later sets all sixteen bound fields back to null, so the activity must not touch
 * them after unbinding.
 */
package com.obranor.teach.android.moudle.classes.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;

/**
 * The type parameter lets a subclass of UpClassDetailActivity reuse this binder, because only the
 * fields and onViewClicked declared on the activity are touched.
 */
public class UpClassDetailActivity$$ViewBinder<T extends UpClassDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // findRequiredView call replaces the view it refers to.
    View view;
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mMasterBtnBack' and method 'onViewClicked'");
    target.mMasterBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mMasterBtnBack'");
    // The debouncing listener lets only one click through at a time, so rapid double taps do not
    // open the adjust screen or a dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it, and every clickable view
        // shares one handler that switches on the view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mMasterTitle'");
    target.mMasterTitle = finder.castView(view, R.id.master_title, "field 'mMasterTitle'");
    view = finder.findRequiredView(source, R.id.master_btn_update, "field 'mBtnAdjust' and method 'onViewClicked'");
    target.mBtnAdjust = finder.castView(view, R.id.master_btn_update, "field 'mBtnAdjust'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.up_class_detail_course_name, "field 'mClassNameTv' and method 'onViewClicked'");
    target.mClassNameTv = finder.castView(view, R.id.up_class_detail_course_name, "field 'mClassNameTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.up_class_detail_teacher_name, "field 'mTeacherNameTv'");
    target.mTeacherNameTv = finder.castView(view, R.id.up_class_detail_teacher_name, "field 'mTeacherNameTv'");
    view = finder.findRequiredView(source, R.id.up_class_detail_course_time, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.up_class_detail_course_time, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.up_class_detail_classroom_name, "field 'mClassroomNameTv'");
    target.mClassroomNameTv = finder.castView(view, R.id.up_class_detail_classroom_name, "field 'mClassroomNameTv'");
    view = finder.findRequiredView(source, R.id.content_text, "field 'mNodataText'");
    target.mNodataText = finder.castView(view, R.id.content_text, "field 'mNodataText'");
    view = finder.findRequiredView(source, R.id.up_class_detail_swipe, "field 'mSwipe'");
    target.mSwipe = finder.castView(view, R.id.up_class_detail_swipe, "field 'mSwipe'");
    view = finder.findRequiredView(source, R.id.up_class_detail_recy, "field 'mRecy'");
    target.mRecy = finder.castView(view, R.id.up_class_detail_recy, "field 'mRecy'");
    view = finder.findRequiredView(source, R.id.empty_container, "field 'mEmptyContainer'");
    target.mEmptyContainer = finder.castView(view, R.id.empty_container, "field 'mEmptyContainer'");
    view = finder.findRequiredView(source, R.id.image, "field 'noNetWrokImg'");
    target.noNetWrokImg = finder.castView(view, R.id.image, "field 'noNetWrokImg'");
    view = finder.findRequiredView(source, R.id.up_class_detail_student_count_desc, "field 'mUpClassCountDesc'");
    target.mUpClassCountDesc = finder.castView(view, R.id.up_class_detail_student_count_desc, "field 'mUpClassCountDesc'");
    view = finder.findRequiredView(source, R.id.up_class_detail_student_list_desc_container, "field 'mUpClassStudentListDescContainer'");
    target.mUpClassStudentListDescContainer = finder.castView(view, R.id.up_class_detail_student_list_desc_container, "field 'mUpClassStudentListDescContainer'");
    view = finder.findRequiredView(source, R.id.empty_list_view, "field 'mUpClassStudentListEmptyContainer'");
    target.mUpClassStudentListEmptyContainer = finder.castView(view, R.id.empty_list_view, "field 'mUpClassStudentListEmptyContainer'");
    view = finder.findRequiredView(source, R.id.content_view, "field 'mContentView'");
    target.mContentView = finder.castView(view, R.id.content_view, "field 'mContentView'");
    // This view gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.up_class_detail_multi_check_in, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mMasterBtnBack = null;
    target.mMasterTitle = null;
    target.mBtnAdjust = null;
    target.mClassNameTv = null;
    target.mTeacherNameTv = null;
    target.mTimeTv = null;
    target.mClassroomNameTv = null;
    target.mNodataText = null;
    target.mSwipe = null;
    target.mRecy = null;
    target.mEmptyContainer = null;
    target.noNetWrokImg = null;
    target.mUpClassCountDesc = null;
    target.mUpClassStudentListDescContainer = null;
    target.mUpClassStudentListEmptyContainer = null;
    target.mContentView = null;
  }
}
