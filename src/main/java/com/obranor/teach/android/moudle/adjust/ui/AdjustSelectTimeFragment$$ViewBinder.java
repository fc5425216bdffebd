/*
 * Connects the fragment's view fields to the views in its layout. bind finds each of the thirteen
 * fields by resource id in the given source, casts the view to the field's type and assigns it.
 * unbind sets the same fields back to null, and the fragment's own null checks on these views
 * cover calls made while they are unbound.
 */
package com.obranor.teach.android.moudle.adjust.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.obranor.teach.android.R;
import com.obranor.teach.android.widget.LineGridView;

public class AdjustSelectTimeFragment$$ViewBinder<T extends AdjustSelectTimeFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field description when the id is absent from source,
     * and castView fails the same way when the view found is not of the field's type. A layout
     * change that drops or retypes one of these ids therefore fails here, not later as a null
     * access in the fragment.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.weekPanel_1, "field 'weekPanel_1'");
        target.weekPanel_1 = (RelativeLayout) finder.castView(view, R.id.weekPanel_1, "field 'weekPanel_1'");
        view = (View) finder.findRequiredView(source, R.id.weekPanel_2, "field 'weekPanel_2'");
        target.weekPanel_2 = (RelativeLayout) finder.castView(view, R.id.weekPanel_2, "field 'weekPanel_2'");
        view = (View) finder.findRequiredView(source, R.id.weekPanel_3, "field 'weekPanel_3'");
        target.weekPanel_3 = (RelativeLayout) finder.castView(view, R.id.weekPanel_3, "field 'weekPanel_3'");
        view = (View) finder.findRequiredView(source, R.id.weekPanel_4, "field 'weekPanel_4'");
        target.weekPanel_4 = (RelativeLayout) finder.castView(view, R.id.weekPanel_4, "field 'weekPanel_4'");
        view = (View) finder.findRequiredView(source, R.id.weekPanel_5, "field 'weekPanel_5'");
        target.weekPanel_5 = (RelativeLayout) finder.castView(view, R.id.weekPanel_5, "field 'weekPanel_5'");
        view = (View) finder.findRequiredView(source, R.id.weekPanel_6, "field 'weekPanel_6'");
        target.weekPanel_6 = (RelativeLayout) finder.castView(view, R.id.weekPanel_6, "field 'weekPanel_6'");
        view = (View) finder.findRequiredView(source, R.id.weekPanel_7, "field 'weekPanel_7'");
        target.weekPanel_7 = (RelativeLayout) finder.castView(view, R.id.weekPanel_7, "field 'weekPanel_7'");
        // The divider field is declared as a plain View, so the view found is assigned without a
        // cast.
        view = (View) finder.findRequiredView(source, R.id.divline, "field 'mDivLineView'");
        target.mDivLineView = view;
        view = (View) finder.findRequiredView(source, R.id.course_full_container, "field 'mCourseFullContainer'");
        target.mCourseFullContainer = (LinearLayout) finder.castView(view, R.id.course_full_container, "field 'mCourseFullContainer'");
        view = (View) finder.findRequiredView(source, R.id.data_scrollview, "field 'mDataScrollView'");
        target.mDataScrollView = (ScrollView) finder.castView(view, R.id.data_scrollview, "field 'mDataScrollView'");
        view = (View) finder.findRequiredView(source, R.id.frag_course_form_gridview, "field 'lineGridView'");
        target.lineGridView = (LineGridView) finder.castView(view, R.id.frag_course_form_gridview, "field 'lineGridView'");
        view = (View) finder.findRequiredView(source, R.id.frag_course_form_time, "field 'timeGridView'");
        target.timeGridView = (LineGridView) finder.castView(view, R.id.frag_course_form_time, "field 'timeGridView'");
        view = (View) finder.findRequiredView(source, R.id.frag_course_form_date, "field 'dateGridView'");
        target.dateGridView = (LineGridView) finder.castView(view, R.id.frag_course_form_date, "field 'dateGridView'");
    }

    /**
     * Clears every field that bind set, so the fragment keeps no references into a destroyed
     * layout; clearView and refreshDataToUI then skip the null views.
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
    }
}
