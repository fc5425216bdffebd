/*
 * Connects MessageActivity's title, back button, swipe-refresh layout and message list to their
 * views by id; findRequiredView fails if any of them is missing. The back button also gets a click
 * listener that forwards to onViewClicked. DebouncingOnClickListener drops a click that follows
 * the previous one too closely.
 */
package com.obranor.teach.android.ui.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_list_swipe, "field 'mMessageListSwipeRefresh'");
    target.mMessageListSwipeRefresh = finder.castView(view, R.id.message_list_swipe, "field 'mMessageListSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.message_list_view, "field 'mMessageListView'");
    target.mMessageListView = finder.castView(view, R.id.message_list_view, "field 'mMessageListView'");
  }

  @Override
  public void unbind(T target) {
    // Once unbind has run, the null checks on mMessageListSwipeRefresh in the activity skip work
    // on the released views.
    target.mTitle = null;
    target.mBtnBack = null;
    target.mMessageListSwipeRefresh = null;
    target.mMessageListView = null;
  }
}
