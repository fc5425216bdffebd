/*
 * Binds the message screen's title, back button, swipe-refresh layout and message list to the
 * fields of MessageActivity by resource id, and routes back-button clicks to onViewClicked. bind
 * looks each view up in source, so it can only run once the activity's layout is in place; unbind
 * clears the same four fields.
 */
package com.obranor.teach.android.moudle.message.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;

/**
 * The finder's descriptive strings name the target field or method, so an error from a missing
 * view or a wrong view type points to the member that needs it.
 */
public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // 标题
        view = (View) finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.master_title, "field 'mTitle'");

        // 返回按钮
        view = (View) finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = (ImageView) finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still pending, so a double tap on back calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // 下拉刷新
        view = (View) finder.findRequiredView(source, R.id.message_list_swipe, "field 'mMessageListSwipeRefresh'");
        target.mMessageListSwipeRefresh = (CustomSwipeRefreshLayout) finder.castView(view, R.id.message_list_swipe, "field 'mMessageListSwipeRefresh'");

        // 列表
        view = (View) finder.findRequiredView(source, R.id.message_list_view, "field 'mMessageListView'");
        target.mMessageListView = (RecyclerView) finder.castView(view, R.id.message_list_view, "field 'mMessageListView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields stops the activity from holding views after unbinding, and later code
        // can test them for null.
        target.mTitle = null;
        target.mBtnBack = null;
        target.mMessageListSwipeRefresh = null;
        target.mMessageListView = null;
    }
}
