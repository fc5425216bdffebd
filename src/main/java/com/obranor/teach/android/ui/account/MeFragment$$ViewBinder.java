/*
 * Connects MeFragment to its layout. bind casts six required views into the fragment's fields and
 * attaches debounced click listeners that call onViewClicked for the portrait and for the
 * userinfo, institution and settings rows. The three rows are looked up only to get their
 * listeners and are kept in no field, so unbind nulls just the six fields.
 */
package com.obranor.teach.android.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The portrait is both a field and a click source, so its description names both; a missing id
    // fails with that text.
    view = finder.findRequiredView(source, R.id.user_portrait_iv, "field 'mUserPortraitIv' and method 'onViewClicked'");
    target.mUserPortraitIv = finder.castView(view, R.id.user_portrait_iv, "field 'mUserPortraitIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'mUserNameTv'");
    target.mUserNameTv = finder.castView(view, R.id.user_name_tv, "field 'mUserNameTv'");
    view = finder.findRequiredView(source, R.id.user_institution_tv, "field 'mUserInstitutionTv'");
    target.mUserInstitutionTv = finder.castView(view, R.id.user_institution_tv, "field 'mUserInstitutionTv'");
    view = finder.findRequiredView(source, R.id.user_portrait_binded_icon, "field 'mBindedIcon'");
    target.mBindedIcon = finder.castView(view, R.id.user_portrait_binded_icon, "field 'mBindedIcon'");
    view = finder.findRequiredView(source, R.id.account_number_tv, "field 'mAccountNumberTv'");
    target.mAccountNumberTv = finder.castView(view, R.id.account_number_tv, "field 'mAccountNumberTv'");
    view = finder.findRequiredView(source, R.id.icon_institution_next, "field 'mSchoolNextIcon'");
    target.mSchoolNextIcon = finder.castView(view, R.id.icon_institution_next, "field 'mSchoolNextIcon'");
    // Rows bound only for clicks; onViewClicked tells them apart by view id.
    view = finder.findRequiredView(source, R.id.userinfo_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.institution_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the six fields that bind set, and leaves the click listeners attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mUserPortraitIv = null;
    target.mUserNameTv = null;
    target.mUserInstitutionTv = null;
    target.mBindedIcon = null;
    target.mAccountNumberTv = null;
    target.mSchoolNextIcon = null;
  }
}
