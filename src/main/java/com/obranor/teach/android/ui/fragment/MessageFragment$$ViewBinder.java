package com.obranor.teach.android.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.obranor.teach.android.R;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;

/**
 * Binds the swipe layout and the list by id, with no click handlers. findRequiredView throws if
 * either id is absent. unbind clears both fields so the old views are not reached afterwards.
 */
public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
