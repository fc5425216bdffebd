/*
 * Connects AboutUsActivity to its layout through ButterKnife: bind looks up each view by id,
 * stores five of them in the activity's fields and routes six click sources to onViewClicked. Each
 * lookup uses findRequiredView, so a layout that lacks any of these ids fails at bind time, with
 * the description string naming the field or method affected. unbind clears only the five stored
 * fields. The click listeners stay on the views, which are released together with the layout.
 */
package com.obranor.teach.android.moudle.account.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back button is both stored and clickable, so its description string names both the
        // field and the method.
        view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mMasterBtnBack' and method 'onViewClicked'");
        target.mMasterBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mMasterBtnBack'");
        // DebouncingOnClickListener drops repeated taps that arrive before the first one has been
        // handled. Because of this, fast taps on the logo may add fewer than one each to the
        // activity's counter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.master_title, "field 'mMasterTitle'");
        target.mMasterTitle = finder.castView(view, R.id.master_title, "field 'mMasterTitle'");
        view = finder.findRequiredView(source, R.id.app_version_tv, "field 'mAppVersionTv'");
        target.mAppVersionTv = finder.castView(view, R.id.app_version_tv, "field 'mAppVersionTv'");
        view = finder.findRequiredView(source, R.id.app_copyright_tv, "field 'mAppCopyrightTv'");
        target.mAppCopyrightTv = finder.castView(view, R.id.app_copyright_tv, "field 'mAppCopyrightTv'");
        view = finder.findRequiredView(source, R.id.channel_txt, "field 'mChannelTextView'");
        target.mChannelTextView = finder.castView(view, R.id.channel_txt, "field 'mChannelTextView'");
        // The logo and the four rows that follow are never stored in fields. They are looked up
        // only to attach a listener, and all of them call the same onViewClicked, which tells them
        // apart by view id.
        view = finder.findRequiredView(source, R.id.app_logo, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.go_add_score_view, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.feedback_view, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.app_use_agreement_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.check_update_view, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only views kept in fields are cleared here. The listeners still refer to the target until
     * the views themselves are released.
     */
    @Override
    public void unbind(T target) {
        target.mMasterBtnBack = null;
        target.mMasterTitle = null;
        target.mAppVersionTv = null;
        target.mAppCopyrightTv = null;
        target.mChannelTextView = null;
    }
}
