/*
 * Binds MeFragment's profile views into its fields and routes clicks on the portrait and on four
 * container views to the fragment's single onViewClicked handler. bind looks each view up by id in
 * the source and casts it to the field's type before assigning it, and unbind clears the same
 * seven fields when the view is gone. Every lookup uses findRequiredView, so binding stops with an
 * error at the first id missing from the layout.
 */
package com.obranor.teach.android.moudle.account.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method so that a missing-view error says
    // what needed it; the portrait is the only view that is both stored and clickable.
    view = finder.findRequiredView(source, R.id.user_portrait_iv, "field 'mUserPortraitIv' and method 'onViewClicked'");
    target.mUserPortraitIv = finder.castView(view, R.id.user_portrait_iv, "field 'mUserPortraitIv'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so quick double taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'mUserNameTv'");
    target.mUserNameTv = finder.castView(view, R.id.user_name_tv, "field 'mUserNameTv'");
    view = finder.findRequiredView(source, R.id.user_institution_tv, "field 'mUserInstitutionTv'");
    target.mUserInstitutionTv = finder.castView(view, R.id.user_institution_tv, "field 'mUserInstitutionTv'");
    view = finder.findRequiredView(source, R.id.user_portrait_binded_icon, "field 'mBindedIcon'");
    target.mBindedIcon = finder.castView(view, R.id.user_portrait_binded_icon, "field 'mBindedIcon'");
    view = finder.findRequiredView(source, R.id.user_flag, "field 'mUserFlag'");
    target.mUserFlag = finder.castView(view, R.id.user_flag, "field 'mUserFlag'");
    view = finder.findRequiredView(source, R.id.account_number_tv, "field 'mAccountNumberTv'");
    target.mAccountNumberTv = finder.castView(view, R.id.account_number_tv, "field 'mAccountNumberTv'");
    view = finder.findRequiredView(source, R.id.icon_institution_next, "field 'mSchoolNextIcon'");
    target.mSchoolNextIcon = finder.castView(view, R.id.icon_institution_next, "field 'mSchoolNextIcon'");
    // These container views get only a click listener and no field, which is why unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.userinfo_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.institution_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wallet_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners stay on the views and keep a
   * reference to target.
   */
  @Override public void unbind(T target) {
    target.mUserPortraitIv = null;
    target.mUserNameTv = null;
    target.mUserInstitutionTv = null;
    target.mBindedIcon = null;
    target.mUserFlag = null;
    target.mAccountNumberTv = null;
    target.mSchoolNextIcon = null;
  }
}
