/*
 * Binds the views of ClassFormCourseFragment's layout into its fields and clears them again. bind
 * looks up each view by resource id under source and assigns it to the matching field of target,
 * and unbind nulls the same thirteen fields. The fields are package-private, so this class in the
 * same package can write them directly.
 */
package com.obranor.teach.android.moudle.course.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.obranor.teach.android.R;

public class ClassFormCourseFragment$$ViewBinder<T extends com.obranor.teach.android.moudle.course.ui.ClassFormCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is stored in a field before the next
    // lookup overwrites it.
    View view;
    // findRequiredView is ButterKnife's lookup for a view that must be present, and the quoted
    // text names the field in the error it raises when the id is absent. castView then converts
    // the view to the field's declared type, here RelativeLayout.
    view = finder.findRequiredView(source, R.id.weekPanel_1, "field 'weekPanel_1'");
    target.weekPanel_1 = finder.castView(view, R.id.weekPanel_1, "field 'weekPanel_1'");
    view = finder.findRequiredView(source, R.id.weekPanel_2, "field 'weekPanel_2'");
    target.weekPanel_2 = finder.castView(view, R.id.weekPanel_2, "field 'weekPanel_2'");
    view = finder.findRequiredView(source, R.id.weekPanel_3, "field 'weekPanel_3'");
    target.weekPanel_3 = finder.castView(view, R.id.weekPanel_3, "field 'weekPanel_3'");
    view = finder.findRequiredView(source, R.id.weekPanel_4, "field 'weekPanel_4'");
    target.weekPanel_4 = finder.castView(view, R.id.weekPanel_4, "field 'weekPanel_4'");
    view = finder.findRequiredView(source, R.id.weekPanel_5, "field 'weekPanel_5'");
    target.weekPanel_5 = finder.castView(view, R.id.weekPanel_5, "field 'weekPanel_5'");
    view = finder.findRequiredView(source, R.id.weekPanel_6, "field 'weekPanel_6'");
    target.weekPanel_6 = finder.castView(view, R.id.weekPanel_6, "field 'weekPanel_6'");
    view = finder.findRequiredView(source, R.id.weekPanel_7, "field 'weekPanel_7'");
    target.weekPanel_7 = finder.castView(view, R.id.weekPanel_7, "field 'weekPanel_7'");
    // mDivLineView is declared as a plain View, so it is assigned without a castView step.
    view = finder.findRequiredView(source, R.id.divline, "field 'mDivLineView'");
    target.mDivLineView = view;
    view = finder.findRequiredView(source, R.id.course_full_container, "field 'mCourseFullContainer'");
    target.mCourseFullContainer = finder.castView(view, R.id.course_full_container, "field 'mCourseFullContainer'");
    view = finder.findRequiredView(source, R.id.data_scrollview, "field 'mDataScrollView'");
    target.mDataScrollView = finder.castView(view, R.id.data_scrollview, "field 'mDataScrollView'");
    view = finder.findRequiredView(source, R.id.frag_course_form_gridview, "field 'lineGridView'");
    target.lineGridView = finder.castView(view, R.id.frag_course_form_gridview, "field 'lineGridView'");
    view = finder.findRequiredView(source, R.id.frag_course_form_time, "field 'timeGridView'");
    target.timeGridView = finder.castView(view, R.id.frag_course_form_time, "field 'timeGridView'");
    view = finder.findRequiredView(source, R.id.frag_course_form_date, "field 'dateGridView'");
    target.dateGridView = finder.castView(view, R.id.frag_course_form_date, "field 'dateGridView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set. After this, the fragment's null checks on these
    // fields skip their view work.
    target.weekPanel_1 = null;
    target.weekPanel_2 = null;
    target.weekPanel_3 = null;
    target.weekPanel_4 = null;
    target.weekPanel_5 = null;
    target.weekPanel_6 = null;
    target.weekPanel_7 = null;
    target.mDivLineView = null;
    target.mCourseFullContainer = null;
    target.mDataScrollView = null;
    target.lineGridView = null;
    target.timeGridView = null;
    target.dateGridView = null;
  }
}
