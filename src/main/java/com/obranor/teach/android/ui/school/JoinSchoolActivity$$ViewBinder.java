/*
 * Wires the join-school screen's views to its activity: bind looks up each view by resource id in
 * the given source and casts it to the field's declared type, then stores it on the target. Every
 * clickable view gets its own DebouncingOnClickListener that forwards to the single
 * target.onViewClicked method, which tells the views apart by id. unbind later clears the view
 * fields that bind set.
 */
package com.obranor.teach.android.ui.school;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class JoinSchoolActivity$$ViewBinder<T extends JoinSchoolActivity> implements ButterKnife.ViewBinder<T> {

    public JoinSchoolActivity$$ViewBinder() {
    }

    /**
     * Each findRequiredView call passes a description of the field or method that needs the view,
     * which ButterKnife uses in its error message when the id is absent from the layout. castView
     * then checks the found view against the field's type, such as EditText for the degree field.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.master_title, "field \'mMasterTitle\'");
        target.mMasterTitle = (TextView)finder.castView(view, R.id.master_title, "field \'mMasterTitle\'");
        // The back button is both stored in a field and given a click listener, so its description
        // names both the field and the method.
        View clickableView = (View)finder.findRequiredView(source, R.id.master_btn_back, "field \'mBtnBack\' and method \'onViewClicked\'");
        target.mBtnBack = (ImageView)finder.castView(clickableView, R.id.master_btn_back, "field \'mBtnBack\'");
        // DebouncingOnClickListener is ButterKnife's listener that filters rapid repeat clicks
        // before calling doClick, so a fast double tap does not open an editor or send a join
        // request twice.
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.school_name_tv, "field \'mSchoolNameTv\'");
        target.mSchoolNameTv = (TextView)finder.castView(view, R.id.school_name_tv, "field \'mSchoolNameTv\'");
        view = (View)finder.findRequiredView(source, R.id.school_address_tv, "field \'mSchoolAddressTv\'");
        target.mSchoolAddressTv = (TextView)finder.castView(view, R.id.school_address_tv, "field \'mSchoolAddressTv\'");
        clickableView = (View)finder.findRequiredView(source, R.id.user_name_tv, "field \'mUserNameTv\' and method \'onViewClicked\'");
        target.mUserNameTv = (TextView)finder.castView(clickableView, R.id.user_name_tv, "field \'mUserNameTv\'");
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        clickableView = (View)finder.findRequiredView(source, R.id.degree_txt, "field \'mDegreeTxt\' and method \'onViewClicked\'");
        target.mDegreeTxt = (EditText)finder.castView(clickableView, R.id.degree_txt, "field \'mDegreeTxt\'");
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        clickableView = (View)finder.findRequiredView(source, R.id.graduate_school_txt, "field \'mGraduateSchoolTxt\' and method \'onViewClicked\'");
        target.mGraduateSchoolTxt = (TextView)finder.castView(clickableView, R.id.graduate_school_txt, "field \'mGraduateSchoolTxt\'");
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        clickableView = (View)finder.findRequiredView(source, R.id.confirm_button, "field \'mBtnConfirm\' and method \'onViewClicked\'");
        target.mBtnConfirm = (TextView)finder.castView(clickableView, R.id.confirm_button, "field \'mBtnConfirm\'");
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.icon_name_next, "field \'mNameNextIcon\'");
        target.mNameNextIcon = (ImageView)finder.castView(view, R.id.icon_name_next, "field \'mNameNextIcon\'");
        // These remaining ids have listeners but no field: they are container rows and an id-card
        // text whose clicks all go to onViewClicked, where the switch on view id picks the action.
        view = (View)finder.findRequiredView(source, R.id.user_name_view, "method \'onViewClicked\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.teacher_info_idcard_container, "method \'onViewClicked\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.teacher_info_degree_container, "method \'onViewClicked\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.teacher_info_graduate_school, "method \'onViewClicked\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.idcard_txt, "method \'onViewClicked\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the nine view fields are set to null here. The click listeners stay attached to the
     * views, which still hold a reference to the target through the anonymous classes.
     */
    public void unbind(T target) {
        target.mMasterTitle = null;
        target.mBtnBack = null;
        target.mSchoolNameTv = null;
        target.mSchoolAddressTv = null;
        target.mUserNameTv = null;
        target.mDegreeTxt = null;
        target.mGraduateSchoolTxt = null;
        target.mBtnConfirm = null;
        target.mNameNextIcon = null;
    }
}
