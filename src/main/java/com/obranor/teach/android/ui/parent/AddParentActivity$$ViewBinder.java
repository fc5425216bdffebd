/*
 * Connects the add-parent screen's views to AddParentActivity's fields and click handler. bind
 * looks up each required view in the source by id, casts it to the field's type and stores it on
 * the target. It also routes clicks from nine views into onViewClicked, each through its own
 * debounced listener. unbind clears the six view fields again; the three container views are bound
 * for clicks only, so there is nothing to clear for them.
 */
package com.obranor.teach.android.ui.parent;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class AddParentActivity$$ViewBinder<T extends AddParentActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The description strings passed to findRequiredView and castView only name the field or
     * method being bound, so a missing id or a wrong view type reports which binding failed.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The name text box is clickable itself, so a tap on the box and a tap on its container
        // both reach the same branch of onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.add_parent_name_txt, "field 'mName_txt' and method 'onViewClicked'");
        target.mName_txt = (EditText) finder.castView(view, R.id.add_parent_name_txt, "field 'mName_txt'");
        // DebouncingOnClickListener drops a click that follows closely on another, so a double tap
        // calls onViewClicked once; p0 is the clicked view, whose id onViewClicked switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.add_parent_phone_txt, "field 'mPhone_txt' and method 'onViewClicked'");
        target.mPhone_txt = (EditText) finder.castView(view, R.id.add_parent_phone_txt, "field 'mPhone_txt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.add_parent_relationship_txt, "field 'mRelationShipTxt' and method 'onViewClicked'");
        target.mRelationShipTxt = (EditText) finder.castView(view, R.id.add_parent_relationship_txt, "field 'mRelationShipTxt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = (ImageView) finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title is bound as a field only and gets no listener, since its id is not among the
        // clicked ones.
        view = (View) finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.master_title, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.add_parent_btn_save, "field 'mBtnSave' and method 'onViewClicked'");
        target.mBtnSave = (TextView) finder.castView(view, R.id.add_parent_btn_save, "field 'mBtnSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three containers are looked up only to attach the shared click handler; no field
        // receives them.
        view = (View) finder.findRequiredView(source, R.id.add_parent_relationship_contaioner, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.add_parent_name_container, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.add_parent_phone_container, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the six fields are nulled here; the listeners set in bind are not removed and still
     * reference target through the views.
     */
    @Override public void unbind(T target) {
        target.mName_txt = null;
        target.mPhone_txt = null;
        target.mRelationShipTxt = null;
        target.mBtnBack = null;
        target.mTitle = null;
        target.mBtnSave = null;
    }
}
