package com.obranor.teach.android.ui.message;

import android.view.View;

import com.obranor.teach.android.R;

public class MessageFragment$$ViewBinder<T extends com.obranor.teach.android.ui.message.MessageFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
