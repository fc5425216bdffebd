/*
 * Binds the password-change screen's views into an EditPasswordActivity and wires its clicks. bind
 * finds each view in source by id, casts it into the matching target field, and gives the back,
 * save and forgot-password views a listener that forwards the click to target.onViewClicked, which
 * tells them apart by view id. unbind sets the six view fields back to null.
 */
package com.obranor.teach.android.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

/**
 * 类描述：修改密码
 */

public class EditPasswordActivity$$ViewBinder<T extends EditPasswordActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description when the id is missing from source,
		// so every id bound here must exist in the layout.
		view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mMasterBtnBack' and method 'onViewClicked'");
		target.mMasterBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mMasterBtnBack'");
		// The debouncing listener filters out repeated taps that arrive together, so one quick
		// double tap does not run onViewClicked twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.master_title, "field 'mMasterTitle'");
		target.mMasterTitle = finder.castView(view, R.id.master_title, "field 'mMasterTitle'");
		view = finder.findRequiredView(source, R.id.current_password_tv, "field 'mCurrentPasswordTv'");
		target.mCurrentPasswordTv = finder.castView(view, R.id.current_password_tv, "field 'mCurrentPasswordTv'");
		view = finder.findRequiredView(source, R.id.new_password_tv, "field 'mNewPasswordTv'");
		target.mNewPasswordTv = finder.castView(view, R.id.new_password_tv, "field 'mNewPasswordTv'");
		view = finder.findRequiredView(source, R.id.confirm_new_password_tv, "field 'mConfirmNewPasswordTv'");
		target.mConfirmNewPasswordTv = finder.castView(view, R.id.confirm_new_password_tv, "field 'mConfirmNewPasswordTv'");
		view = finder.findRequiredView(source, R.id.save_new_password_btn, "field 'mSaveNewPasswordBtn' and method 'onViewClicked'");
		target.mSaveNewPasswordBtn = finder.castView(view, R.id.save_new_password_btn, "field 'mSaveNewPasswordBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The forgot-password view gets only a listener and no field, so unbind has nothing of it
		// to clear.
		view = finder.findRequiredView(source, R.id.forget_current_pwd_btn, "method 'onViewClicked'");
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
		target.mCurrentPasswordTv = null;
		target.mNewPasswordTv = null;
		target.mConfirmNewPasswordTv = null;
		target.mSaveNewPasswordBtn = null;
	}
}
