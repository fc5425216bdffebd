/*
 * Binds the views of ClassFormCourseFragment's layout to its fields for ButterKnife. bind looks up
 * each id in the given source through the Finder and stores the result in the matching field of
 * target. unbind sets the same fields back to null. Fields declared as a View subclass go through
 * castView, while the plain View fields are assigned directly.
 */
package com.obranor.teach.android.ui.course;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obranor.teach.android.R;
import com.obranor.teach.android.widget.LineGridView;

public class ClassFormCourseFragment$$ViewBinder<T extends ClassFormCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each found view is stored in its field before the
    // next id is searched.
    View view;
    // findRequiredView fails with an error quoting the description when the id is absent from
    // source, so every id listed here has to exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.weekPanel_1, "field 'weekPanel_1'");
    // castView converts the found view to the field's declared type, RelativeLayout for the seven
    // day panels, and reports a type mismatch using the same description.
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
    // The week views and the divider are plain View fields, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.week_view_1, "field 'weekView_1'");
    target.weekView_1 = view;
    view = finder.findRequiredView(source, R.id.week_view_2, "field 'weekView_2'");
    target.weekView_2 = view;
    view = finder.findRequiredView(source, R.id.week_view_3, "field 'weekView_3'");
    target.weekView_3 = view;
    view = finder.findRequiredView(source, R.id.week_view_4, "field 'weekView_4'");
    target.weekView_4 = view;
    view = finder.findRequiredView(source, R.id.week_view_5, "field 'weekView_5'");
    target.weekView_5 = view;
    view = finder.findRequiredView(source, R.id.week_view_6, "field 'weekView_6'");
    target.weekView_6 = view;
    view = finder.findRequiredView(source, R.id.week_view_7, "field 'weekView_7'");
    target.weekView_7 = view;
    view = finder.findRequiredView(source, R.id.divline, "field 'mDivLineView'");
    target.mDivLineView = view;
    view = finder.findRequiredView(source, R.id.course_form_month_day, "field 'mMonthDay'");
    target.mMonthDay = finder.castView(view, R.id.course_form_month_day, "field 'mMonthDay'");
    view = finder.findRequiredView(source, R.id.course_form_week_txt, "field 'mWeekTxt'");
    target.mWeekTxt = finder.castView(view, R.id.course_form_week_txt, "field 'mWeekTxt'");
    view = finder.findRequiredView(source, R.id.course_full_container, "field 'mCourseFullContainer'");
    target.mCourseFullContainer = finder.castView(view, R.id.course_full_container, "field 'mCourseFullContainer'");
    view = finder.findRequiredView(source, R.id.course_form_week_of_date_container, "field 'mWeekOfDateContainer'");
    target.mWeekOfDateContainer = finder.castView(view, R.id.course_form_week_of_date_container, "field 'mWeekOfDateContainer'");
    view = finder.findRequiredView(source, R.id.data_scrollview, "field 'mDataScrollView'");
    target.mDataScrollView = finder.castView(view, R.id.data_scrollview, "field 'mDataScrollView'");
    // The three grids are declared as LineGridView, so a layout with another widget type at these
    // ids fails in castView.
    view = finder.findRequiredView(source, R.id.frag_course_form_gridview, "field 'lineGridView'");
    target.lineGridView = finder.castView(view, R.id.frag_course_form_gridview, "field 'lineGridView'");
    view = finder.findRequiredView(source, R.id.frag_course_form_time, "field 'timeGridView'");
    target.timeGridView = finder.castView(view, R.id.frag_course_form_time, "field 'timeGridView'");
    view = finder.findRequiredView(source, R.id.frag_course_form_date, "field 'dateGridView'");
    target.dateGridView = finder.castView(view, R.id.frag_course_form_date, "field 'dateGridView'");
  }

  /**
   * Nulls exactly the fields that bind sets, so both lists have to change together when a binding
   * is added or removed.
   */
  @Override
  public void unbind(T target) {
    target.weekPanel_1 = null;
    target.weekPanel_2 = null;
    target.weekPanel_3 = null;
    target.weekPanel_4 = null;
    target.weekPanel_5 = null;
    target.weekPanel_6 = null;
    target.weekPanel_7 = null;
    target.weekView_1 = null;
    target.weekView_2 = null;
    target.weekView_3 = null;
    target.weekView_4 = null;
    target.weekView_5 = null;
    target.weekView_6 = null;
    target.weekView_7 = null;
    target.mDivLineView = null;
    target.mMonthDay = null;
    target.mWeekTxt = null;
    target.mCourseFullContainer = null;
    target.mWeekOfDateContainer = null;
    target.mDataScrollView = null;
    target.lineGridView = null;
    target.timeGridView = null;
    target.dateGridView = null;
  }
}
