/*
 * Connects two fields of MessageFragment to its views. bind finds the swipe-refresh layout and the
 * RecyclerView by resource id in the source, casts each one and assigns it to the target. unbind
 * sets both fields back to null.
 */
package com.obranor.teach.android.moudle.message.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.obranor.teach.android.R;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The description names the field, so a missing id is reported against that field.
        view = finder.findRequiredView(source, R.id.message_list_swipe, "field 'mMessageListSwipeRefresh'");
        target.mMessageListSwipeRefresh = finder.castView(view, R.id.message_list_swipe, "field 'mMessageListSwipeRefresh'");
        view = finder.findRequiredView(source, R.id.message_list_view, "field 'mMessageListView'");
        target.mMessageListView = finder.castView(view, R.id.message_list_view, "field 'mMessageListView'");
    }

    @Override
    public void unbind(T target) {
        target.mMessageListSwipeRefresh = null;
        target.mMessageListView = null;
    }
}
