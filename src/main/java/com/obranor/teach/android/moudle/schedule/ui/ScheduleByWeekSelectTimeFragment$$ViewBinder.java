/*
 * Connects the schedule fragment to its inflated layout. bind looks up each required view by
 * resource id, casts it into the matching fragment field and attaches debounced click listeners to
 * two containers, both of which call the fragment's onViewClicked. unbind nulls the same fields.
 * bind must run after the layout exists, because findRequiredView fails with the given description
 * when an id is missing. The fragment's own null checks on these fields cover the time before bind
 * and after unbind.
 */
package com.obranor.teach.android.moudle.schedule.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;
import com.obranor.teach.android.widget.LineGridView;

/**
 * The type parameter lets one binder serve the fragment or any subclass, since every assignment
 * goes through target's package-visible fields.
 */
public class ScheduleByWeekSelectTimeFragment$$ViewBinder<T extends ScheduleByWeekSelectTimeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds views in the order the fields are declared. Each description string appears only in the
   * error raised when that view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // The divider field is declared as a plain View, so the found view is stored directly without
    // a castView check.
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
    view = finder.findRequiredView(source, R.id.frag_schedule_start_week, "field 'mStartWeekTxt'");
    target.mStartWeekTxt = finder.castView(view, R.id.frag_schedule_start_week, "field 'mStartWeekTxt'");
    view = finder.findRequiredView(source, R.id.frag_schedule_upclass_count, "field 'mUpClassCount'");
    target.mUpClassCount = finder.castView(view, R.id.frag_schedule_upclass_count, "field 'mUpClassCount'");
    view = finder.findRequiredView(source, R.id.frag_schedule_upclass_count_desc, "field 'mUpClassCountDesc'");
    target.mUpClassCountDesc = finder.castView(view, R.id.frag_schedule_upclass_count_desc, "field 'mUpClassCountDesc'");
    // This view feeds both a field and a click handler, so its description names both in case the
    // lookup fails.
    view = finder.findRequiredView(source, R.id.frag_schedule_upclass_count_container, "field 'mUpClassContainer' and method 'onViewClicked'");
    target.mUpClassContainer = finder.castView(view, R.id.frag_schedule_upclass_count_container, "field 'mUpClassContainer'");
    // The debouncing listener drops a click that arrives while a previous click is still being
    // handled, so rapid double taps do not post two events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The start-week container has no field; it is looked up only to receive the click listener.
    view = finder.findRequiredView(source, R.id.frag_schedule_start_week_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the view references so the fragment does not keep the layout alive. The click
   * listeners stay on the views, but the views are no longer reachable from these fields.
   */
  @Override public void unbind(T target) {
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
    target.mStartWeekTxt = null;
    target.mUpClassCount = null;
    target.mUpClassCountDesc = null;
    // Only fields are cleared; the start-week container never had a field.
    target.mUpClassContainer = null;
  }
}
