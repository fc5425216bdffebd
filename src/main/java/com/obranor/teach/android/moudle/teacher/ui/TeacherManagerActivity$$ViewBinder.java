/*
 * Wires up the views of TeacherManagerActivity for ButterKnife. bind looks up each of eight ids in
 * the given source, casts each view into the matching field of the target, and adds click
 * listeners to three of them. Each click listener passes the clicked view to target.onViewClicked,
 * which tells the views apart by id. unbind nulls the same eight fields, so it pairs with an
 * earlier bind on the same target.
 */
package com.obranor.teach.android.moudle.teacher.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;

public class TeacherManagerActivity$$ViewBinder<T extends TeacherManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
        // DebouncingOnClickListener is used rather than a plain listener, so taps in quick
        // succession collapse into one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.master_btn_img, "field 'mBtnAdd' and method 'onViewClicked'");
        target.mBtnAdd = finder.castView(view, R.id.master_btn_img, "field 'mBtnAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_manager_recy, "field 'mRecy'");
        target.mRecy = finder.castView(view, R.id.layout_manager_recy, "field 'mRecy'");
        view = finder.findRequiredView(source, R.id.layout_manager_swipe, "field 'mSwipe'");
        target.mSwipe = finder.castView(view, R.id.layout_manager_swipe, "field 'mSwipe'");
        view = finder.findRequiredView(source, R.id.search_txt, "field 'mSearchTxt'");
        target.mSearchTxt = finder.castView(view, R.id.search_txt, "field 'mSearchTxt'");
        view = finder.findRequiredView(source, R.id.search_keyword_container, "field 'mSearchKeyWord_container' and method 'onViewClicked'");
        target.mSearchKeyWord_container = finder.castView(view, R.id.search_keyword_container, "field 'mSearchKeyWord_container'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.search_keyword_txt, "field 'mSearchKeyWordTxt'");
        target.mSearchKeyWordTxt = finder.castView(view, R.id.search_keyword_txt, "field 'mSearchKeyWordTxt'");
    }

    /**
     * Only the field references are released here. The listeners set in bind stay on the views,
     * because unbind never touches them.
     */
    @Override
    public void unbind(T target) {
        target.mBtnBack = null;
        target.mTitle = null;
        target.mBtnAdd = null;
        target.mRecy = null;
        target.mSwipe = null;
        target.mSearchTxt = null;
        target.mSearchKeyWord_container = null;
        target.mSearchKeyWordTxt = null;
    }
}
