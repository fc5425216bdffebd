/*
 * Connects the lesson detail screen's fields to its layout. bind looks up each view by id in
 * source, casts it to the field's declared type and stores it on the target activity. Five views
 * (back button, adjust button, and the class, student and teacher rows) also get a click listener
 * that forwards to target.onViewClicked, which switches on the view id. bind can only run after
 * the layout holding these ids is inflated. unbind clears every field that bind set.
 */
package com.obranor.teach.android.moudle.course.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class LessonDetailActivity$$ViewBinder<T extends LessonDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs in a fixed order, one id at a time. Each findRequiredView fails with its description
     * string when the id is absent, so every id listed here must exist in the layout that source
     * holds.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and onViewClicked because this view gets a stored
        // field and also a click listener below.
        view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mMasterBtnBack' and method 'onViewClicked'");
        target.mMasterBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mMasterBtnBack'");
        // DebouncingOnClickListener ignores clicks that arrive before the previous click's posted
        // reset has run. A fast double tap therefore starts only one screen from onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.master_title, "field 'mMasterTitle'");
        target.mMasterTitle = finder.castView(view, R.id.master_title, "field 'mMasterTitle'");
        // The field mBtnAdjust is bound to master_btn_update. onViewClicked matches on this same
        // id to open the adjust screen.
        view = finder.findRequiredView(source, R.id.master_btn_update, "field 'mBtnAdjust' and method 'onViewClicked'");
        target.mBtnAdjust = finder.castView(view, R.id.master_btn_update, "field 'mBtnAdjust'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.class_name_tv, "field 'mClassNameTv'");
        target.mClassNameTv = finder.castView(view, R.id.class_name_tv, "field 'mClassNameTv'");
        view = finder.findRequiredView(source, R.id.icon_class_name_next_icon, "field 'mClassNameNextIcon'");
        target.mClassNameNextIcon = finder.castView(view, R.id.icon_class_name_next_icon, "field 'mClassNameNextIcon'");
        // The class row container receives the click, not the text or arrow inside it. So the
        // whole row is the touch target.
        view = finder.findRequiredView(source, R.id.class_name_view, "field 'mClassContainer' and method 'onViewClicked'");
        target.mClassContainer = finder.castView(view, R.id.class_name_view, "field 'mClassContainer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.teacher_name_tv, "field 'mTeacherNameTv'");
        target.mTeacherNameTv = finder.castView(view, R.id.teacher_name_tv, "field 'mTeacherNameTv'");
        view = finder.findRequiredView(source, R.id.students_name_tv, "field 'mStudentsNameTv'");
        target.mStudentsNameTv = finder.castView(view, R.id.students_name_tv, "field 'mStudentsNameTv'");
        view = finder.findRequiredView(source, R.id.icon_students_name_next_icon, "field 'mStudentNameNextIcon'");
        target.mStudentNameNextIcon = finder.castView(view, R.id.icon_students_name_next_icon, "field 'mStudentNameNextIcon'");
        view = finder.findRequiredView(source, R.id.students_name_view, "field 'mStudentContainer' and method 'onViewClicked'");
        target.mStudentContainer = finder.castView(view, R.id.students_name_view, "field 'mStudentContainer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.time_tv, "field 'mTimeTv'");
        target.mTimeTv = finder.castView(view, R.id.time_tv, "field 'mTimeTv'");
        view = finder.findRequiredView(source, R.id.icon_time_next_icon, "field 'mTimeNextIcon'");
        target.mTimeNextIcon = finder.castView(view, R.id.icon_time_next_icon, "field 'mTimeNextIcon'");
        // The time row gets no listener, which matches initBaseUI making it non-clickable and
        // hiding its arrow.
        view = finder.findRequiredView(source, R.id.time_name_view, "field 'mTimeContainer'");
        target.mTimeContainer = finder.castView(view, R.id.time_name_view, "field 'mTimeContainer'");
        view = finder.findRequiredView(source, R.id.classroom_name_tv, "field 'mClassroomNameTv'");
        target.mClassroomNameTv = finder.castView(view, R.id.classroom_name_tv, "field 'mClassroomNameTv'");
        view = finder.findRequiredView(source, R.id.icon_classroom_name_next_icon, "field 'mClassroomNameNextIcon'");
        target.mClassroomNameNextIcon = finder.castView(view, R.id.icon_classroom_name_next_icon, "field 'mClassroomNameNextIcon'");
        // The classroom row likewise gets no listener and no clickable arrow.
        view = finder.findRequiredView(source, R.id.classroom_name_view, "field 'mClassroomNameContainer'");
        target.mClassroomNameContainer = finder.castView(view, R.id.classroom_name_view, "field 'mClassroomNameContainer'");
        // mContentView is declared as a plain View, so the found view is stored without castView.
        view = finder.findRequiredView(source, R.id.content_view, "field 'mContentView'");
        target.mContentView = view;
        // The view with id content_text is stored in mNodataText. The activity writes its
        // disconnect and empty-result messages there.
        view = finder.findRequiredView(source, R.id.content_text, "field 'mNodataText'");
        target.mNodataText = finder.castView(view, R.id.content_text, "field 'mNodataText'");
        // The teacher row is bound last but still gets the same forwarding listener as the other
        // clickable rows.
        view = finder.findRequiredView(source, R.id.teacher_name_view, "field 'mTeacherNameContainer' and method 'onViewClicked'");
        target.mTeacherNameContainer = finder.castView(view, R.id.teacher_name_view, "field 'mTeacherNameContainer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
      }

  /**
   * Sets each of the 19 fields that bind assigned back to null. The click listeners set in bind
   * remain on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mMasterBtnBack = null;
    target.mMasterTitle = null;
    target.mBtnAdjust = null;
    target.mClassNameTv = null;
    target.mClassNameNextIcon = null;
    target.mClassContainer = null;
    target.mTeacherNameTv = null;
    target.mStudentsNameTv = null;
    target.mStudentNameNextIcon = null;
    target.mStudentContainer = null;
    target.mTimeTv = null;
    target.mTimeNextIcon = null;
    target.mTimeContainer = null;
    target.mClassroomNameTv = null;
    target.mClassroomNameNextIcon = null;
    target.mClassroomNameContainer = null;
    target.mContentView = null;
    target.mNodataText = null;
    target.mTeacherNameContainer = null;
  }
}
