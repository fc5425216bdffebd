/*
 * Binds the audition list activity's view fields and its back-button click through the ButterKnife
 * finder. bind looks up each required view by id and casts it into the matching target field. The
 * back button also gets a debouncing listener that calls onViewClicked. unbind sets the same four
 * fields back to null, so the target must not touch them after that.
 */
package com.obranor.teach.android.moudle.audition.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;

public class AuditionListActivity$$ViewBinder<T extends AuditionListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports the quoted field description if the id is missing, so the
        // inflated layout must contain each of these ids.
        view = finder.findRequiredView(source, R.id.master_btn_back, "field 'masterBtnBack' and method 'onViewClicked'");
        target.masterBtnBack = finder.castView(view, R.id.master_btn_back, "field 'masterBtnBack'");
        // DebouncingOnClickListener forwards to doClick, which passes the clicked view on to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.master_title, "field 'masterTitle'");
        target.masterTitle = finder.castView(view, R.id.master_title, "field 'masterTitle'");
        view = finder.findRequiredView(source, R.id.layout_manager_recy, "field 'mRecy'");
        target.mRecy = finder.castView(view, R.id.layout_manager_recy, "field 'mRecy'");
        view = finder.findRequiredView(source, R.id.layout_manager_swipe, "field 'mSwipe'");
        target.mSwipe = finder.castView(view, R.id.layout_manager_swipe, "field 'mSwipe'");
    }

    @Override
    public void unbind(T target) {
        target.masterBtnBack = null;
        target.masterTitle = null;
        target.mRecy = null;
        target.mSwipe = null;
    }
}
