/*
 * Binds the parent list screen's back button, title, add button and RecyclerView from the source
 * into ParentManagerActivity's fields. Clicks on the back and add buttons go through debounced
 * listeners into onViewClicked, and unbind nulls the same four fields.
 */
package com.obranor.teach.android.ui.parent;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class ParentManagerActivity$$ViewBinder<T extends ParentManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Back and add share one handler; onViewClicked tells them apart by view id, so the
        // listener passes the clicked view p0 on unchanged.
        view = (View) finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = (ImageView) finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.master_title, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.master_btn_img, "field 'mBtnAdd' and method 'onViewClicked'");
        target.mBtnAdd = (ImageButton) finder.castView(view, R.id.master_btn_img, "field 'mBtnAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The RecyclerView is bound as a field only; the activity sets its adapter and layout
        // manager itself.
        view = (View) finder.findRequiredView(source, R.id.layout_recy, "field 'mRecy'");
        target.mRecy = (RecyclerView) finder.castView(view, R.id.layout_recy, "field 'mRecy'");
    }

    @Override public void unbind(T target) {
        target.mBtnBack = null;
        target.mTitle = null;
        target.mBtnAdd = null;
        target.mRecy = null;
    }
}
