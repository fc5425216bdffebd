/*
 * Binds FeedBackActivity's back button, title, feedback text field and submit view into the
 * target's fields. The back and submit views get debouncing click listeners that call
 * target.onViewClicked, which chooses the action by view id, and unbind sets all four fields back
 * to null.
 */
package com.obranor.teach.android.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mMasterBtnBack' and method 'onViewClicked'");
		target.mMasterBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mMasterBtnBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.master_title, "field 'mMasterTitle'");
		target.mMasterTitle = finder.castView(view, R.id.master_title, "field 'mMasterTitle'");
		view = finder.findRequiredView(source, R.id.feedback_content_et, "field 'mFeedbackContentEt'");
		target.mFeedbackContentEt = finder.castView(view, R.id.feedback_content_et, "field 'mFeedbackContentEt'");
		// The view with id master_btn_update lands in the field mMasterSubtitle; FeedBackActivity
		// shows or hides this same view as text is typed and treats its click as submit.
		view = finder.findRequiredView(source, R.id.master_btn_update, "field 'mMasterSubtitle' and method 'onViewClicked'");
		target.mMasterSubtitle = finder.castView(view, R.id.master_btn_update, "field 'mMasterSubtitle'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.mMasterBtnBack = null;
		target.mMasterTitle = null;
		target.mFeedbackContentEt = null;
		target.mMasterSubtitle = null;
	}
}
