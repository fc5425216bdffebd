/*
 * Binds twelve layout views of WriteInfoFragment to its fields and wires their clicks. bind looks
 * up each view by resource id in the source, casts it to the field's type and stores it on the
 * target. For eleven of those views it also attaches a debouncing listener that forwards the
 * clicked view to target.onViewClicked, so a single fragment method dispatches every click by view
 * id. unbind sets all twelve fields back to null. bind needs the inflated layout, because
 * findRequiredView fails when an id is absent.
 */
package com.obranor.teach.android.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;
import com.obranor.teach.android.widget.RippleRelativeLayout;

public class WriteInfoFragment$$ViewBinder<T extends WriteInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup: each step finds the view, casts a copy for the
        // field, then attaches the listener to the same view.
        View view;
        // The description string names the field and method only for the error raised when this id
        // is missing from the layout.
        view = finder.findRequiredView(source, R.id.write_scrollview, "field 'mScrollView'");
        // castView checks the view against the field's declared type, so a layout that uses
        // another widget for this id fails at bind time rather than at first use.
        target.mScrollView = (ScrollView) finder.castView(view, R.id.write_scrollview, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.write_inf_real_name_txt, "field 'mRealNameTxt' and method 'onViewClicked'");
        target.mRealNameTxt = (EditText) finder.castView(view, R.id.write_inf_real_name_txt, "field 'mRealNameTxt'");
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap reaches onViewClicked once; doClick passes the clicked
        // view, whose id the fragment switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.write_inf_id_card_txt, "field 'mIdCardTxt' and method 'onViewClicked'");
        target.mIdCardTxt = (EditText) finder.castView(view, R.id.write_inf_id_card_txt, "field 'mIdCardTxt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.write_inf_school_name_txt, "field 'mSchoolNameTxt' and method 'onViewClicked'");
        target.mSchoolNameTxt = (EditText) finder.castView(view, R.id.write_inf_school_name_txt, "field 'mSchoolNameTxt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.write_inf_school_type_txt, "field 'mSchoolTypeTxt' and method 'onViewClicked'");
        target.mSchoolTypeTxt = (EditText) finder.castView(view, R.id.write_inf_school_type_txt, "field 'mSchoolTypeTxt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.write_inf_school_address_txt, "field 'mSchoolAddressTxt' and method 'onViewClicked'");
        target.mSchoolAddressTxt = (EditText) finder.castView(view, R.id.write_inf_school_address_txt, "field 'mSchoolAddressTxt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The commit button goes through the same onViewClicked as the fields, where its id
        // selects the submission branch.
        view = finder.findRequiredView(source, R.id.write_info_btn_commit, "field 'writeInfoBtnCommit' and method 'onViewClicked'");
        target.writeInfoBtnCommit = (TextView) finder.castView(view, R.id.write_info_btn_commit, "field 'writeInfoBtnCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each container row gets the same handler as its text field, and the fragment maps both
        // ids to one case, so tapping either the row or the field gives the same behaviour.
        view = finder.findRequiredView(source, R.id.write_inf_real_name_container, "field 'mNameContainer' and method 'onViewClicked'");
        target.mNameContainer = (RippleRelativeLayout) finder.castView(view, R.id.write_inf_real_name_container, "field 'mNameContainer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.write_inf_id_card_container, "field 'mIdCardContainer' and method 'onViewClicked'");
        target.mIdCardContainer = (RippleRelativeLayout) finder.castView(view, R.id.write_inf_id_card_container, "field 'mIdCardContainer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.write_inf_school_name_container, "field 'mSchoolNameContainer' and method 'onViewClicked'");
        target.mSchoolNameContainer = (RippleRelativeLayout) finder.castView(view, R.id.write_inf_school_name_container, "field 'mSchoolNameContainer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The id spelling here must match the layout and the fragment's OnClick id list exactly,
        // or the lookup fails.
        view = finder.findRequiredView(source, R.id.write_inf_school_type_caontainer, "field 'mSchoolTypeContainer' and method 'onViewClicked'");
        target.mSchoolTypeContainer = (RippleRelativeLayout) finder.castView(view, R.id.write_inf_school_type_caontainer, "field 'mSchoolTypeContainer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.write_inf_school_address_container, "field 'mSchoolAddressContainer' and method 'onViewClicked'");
        target.mSchoolAddressContainer = (RippleRelativeLayout) finder.castView(view, R.id.write_inf_school_address_container, "field 'mSchoolAddressContainer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind clears only the field references; the click listeners stay attached to the views
        // themselves.
        target.mScrollView = null;
        target.mRealNameTxt = null;
        target.mIdCardTxt = null;
        target.mSchoolNameTxt = null;
        target.mSchoolTypeTxt = null;
        target.mSchoolAddressTxt = null;
        target.writeInfoBtnCommit = null;
        target.mNameContainer = null;
        target.mIdCardContainer = null;
        target.mSchoolNameContainer = null;
        target.mSchoolTypeContainer = null;
        target.mSchoolAddressContainer = null;
    }
}
