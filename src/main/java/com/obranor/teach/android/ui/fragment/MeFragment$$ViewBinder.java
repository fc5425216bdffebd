package com.obranor.teach.android.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;

/**
 * Binds this fragment's views by id. The portrait and the three row views all send clicks to
 * onViewClicked, which chooses by view id.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.user_portrait_iv, "field 'mUserPortraitIv' and method 'onViewClicked'");
    target.mUserPortraitIv = finder.castView(view, R.id.user_portrait_iv, "field 'mUserPortraitIv'");
    // The debouncing listener drops a click that arrives before the previous one has been reset,
    // so a quick double tap opens one screen, not two.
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
    // These rows are bound only for clicks and no field holds them, so unbind has nothing to clear
    // for them.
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
  }

  @Override
  public void unbind(T target) {
    // Only the bound fields are cleared. The click listeners stay on the views.
    target.mUserPortraitIv = null;
    target.mUserNameTv = null;
    target.mUserInstitutionTv = null;
  }
}
