/*
 * Binds the four views of JoinableClassActivity's layout to its fields and routes the back
 * button's clicks to onViewClicked, while unbind sets the same four fields back to null. Each
 * lookup uses findRequiredView, so bind has to run after the activity's layout is set, and each
 * description string names the field or method for the finder's error text.
 */
package com.obranor.teach.android.moudle.classes.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class JoinableClassActivity$$ViewBinder<T extends JoinableClassActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.master_btn_back, "field 'masterBtnBack' and method 'onViewClicked'");
        target.masterBtnBack = (ImageView) finder.castView(view, R.id.master_btn_back, "field 'masterBtnBack'");
        // Clicks pass through ButterKnife's debouncing listener, which drops repeat clicks fired
        // in quick succession, before reaching onViewClicked with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.master_btn_update, "field 'btnSave'");
        target.btnSave = (TextView) finder.castView(view, R.id.master_btn_update, "field 'btnSave'");
        view = (View) finder.findRequiredView(source, R.id.master_title, "field 'masterTitle'");
        target.masterTitle = (TextView) finder.castView(view, R.id.master_title, "field 'masterTitle'");
        view = (View) finder.findRequiredView(source, R.id.layout_recy, "field 'mRecy'");
        target.mRecy = (RecyclerView) finder.castView(view, R.id.layout_recy, "field 'mRecy'");
    }

    @Override
    public void unbind(T target) {
        target.masterBtnBack = null;
        target.btnSave = null;
        target.masterTitle = null;
        target.mRecy = null;
    }
}
