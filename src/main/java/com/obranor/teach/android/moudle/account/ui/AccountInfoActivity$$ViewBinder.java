/*
 * Binds AccountInfoActivity's layout views to its fields and wires row clicks to its single click
 * handler. bind looks up each view by id in source and fails with the quoted description if a view
 * is missing or of the wrong type. It assigns the result to the matching package-visible field of
 * target and, for clickable rows, attaches a listener that forwards to onViewClicked. unbind later
 * clears those fields. Field names and ids here must stay in step with the @Bind and @OnClick
 * annotations in the activity.
 */
package com.obranor.teach.android.moudle.account.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;

/**
 * Bounded by AccountInfoActivity so bind and unbind can write the activity's package-private view
 * fields directly, for the activity or any subclass of it.
 */
public class AccountInfoActivity$$ViewBinder<T extends com.obranor.teach.android.moudle.account.ui.AccountInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener setup must follow its own
    // findRequiredView call before the next lookup overwrites view.
    View view;
    // The third argument is only text for the error raised when the id is absent; it names both
    // the field and the click method because this view serves both.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mMasterBtnBack' and method 'onViewClicked'");
    // castView checks the view against ImageView and reports a mismatch with the given description
    // rather than failing later with a bare ClassCastException.
    target.mMasterBtnBack = (ImageView) finder.castView(view, R.id.master_btn_back, "field 'mMasterBtnBack'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a fast double tap on a row runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in bind forwards to the same method, which tells rows apart by
        // view.getId().
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mMasterTitle'");
    target.mMasterTitle = (TextView) finder.castView(view, R.id.master_title, "field 'mMasterTitle'");
    view = finder.findRequiredView(source, R.id.user_portrait_iv, "field 'mUserPortraitIv'");
    target.mUserPortraitIv = (SimpleDraweeView) finder.castView(view, R.id.user_portrait_iv, "field 'mUserPortraitIv'");
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'mUserNameTv'");
    target.mUserNameTv = (TextView) finder.castView(view, R.id.user_name_tv, "field 'mUserNameTv'");
    view = finder.findRequiredView(source, R.id.user_sex_tv, "field 'mUserSexTv'");
    target.mUserSexTv = (TextView) finder.castView(view, R.id.user_sex_tv, "field 'mUserSexTv'");
    view = finder.findRequiredView(source, R.id.user_idcard_tv, "field 'mUserIdcardTv'");
    target.mUserIdcardTv = (TextView) finder.castView(view, R.id.user_idcard_tv, "field 'mUserIdcardTv'");
    // The ID card row is both stored in a field and made clickable, so the activity can restyle it
    // and also react to taps.
    view = finder.findRequiredView(source, R.id.user_idcard_view, "field 'mUserIdCardContainer' and method 'onViewClicked'");
    target.mUserIdCardContainer = (RelativeLayout) finder.castView(view, R.id.user_idcard_view, "field 'mUserIdCardContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_phone_tv, "field 'mUserPhoneTv'");
    target.mUserPhoneTv = (TextView) finder.castView(view, R.id.user_phone_tv, "field 'mUserPhoneTv'");
    view = finder.findRequiredView(source, R.id.user_email_tv, "field 'mUserEmailTv'");
    target.mUserEmailTv = (TextView) finder.castView(view, R.id.user_email_tv, "field 'mUserEmailTv'");
    view = finder.findRequiredView(source, R.id.user_school_tv, "field 'mUserSchoolTv'");
    target.mUserSchoolTv = (TextView) finder.castView(view, R.id.user_school_tv, "field 'mUserSchoolTv'");
    view = finder.findRequiredView(source, R.id.user_degree_tv, "field 'mUserDegreeTv'");
    target.mUserDegreeTv = (TextView) finder.castView(view, R.id.user_degree_tv, "field 'mUserDegreeTv'");
    view = finder.findRequiredView(source, R.id.user_sex_view, "field 'mSexContainer' and method 'onViewClicked'");
    target.mSexContainer = (RelativeLayout) finder.castView(view, R.id.user_sex_view, "field 'mSexContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored as a plain View with no cast, so any view type under this id is accepted.
    view = finder.findRequiredView(source, R.id.user_info_view, "field 'mAccountInfoView'");
    target.mAccountInfoView = view;
    view = finder.findRequiredView(source, R.id.user_phone_view, "field 'mUserPhoneView' and method 'onViewClicked'");
    target.mUserPhoneView = (RelativeLayout) finder.castView(view, R.id.user_phone_view, "field 'mUserPhoneView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_email_view, "field 'mUserEmailView' and method 'onViewClicked'");
    target.mUserEmailView = (RelativeLayout) finder.castView(view, R.id.user_email_view, "field 'mUserEmailView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_phone_next, "field 'mPhoneNextView'");
    target.mPhoneNextView = (ImageView) finder.castView(view, R.id.icon_phone_next, "field 'mPhoneNextView'");
    view = finder.findRequiredView(source, R.id.icon_email_next, "field 'mEmailNextView'");
    target.mEmailNextView = (ImageView) finder.castView(view, R.id.icon_email_next, "field 'mEmailNextView'");
    view = finder.findRequiredView(source, R.id.icon_name_next, "field 'mEditableNameView'");
    target.mEditableNameView = (ImageView) finder.castView(view, R.id.icon_name_next, "field 'mEditableNameView'");
    view = finder.findRequiredView(source, R.id.icon_idcard_next, "field 'mEditableIdNoView'");
    target.mEditableIdNoView = (ImageView) finder.castView(view, R.id.icon_idcard_next, "field 'mEditableIdNoView'");
    // The name row is likewise kept as a plain View; the activity only changes its background and
    // reacts to clicks.
    view = finder.findRequiredView(source, R.id.user_name_view, "field 'mNameView' and method 'onViewClicked'");
    target.mNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, five rows get click forwarding only and have no field, so the activity cannot
    // reach these views except through the clicked View argument.
    view = finder.findRequiredView(source, R.id.user_portrait_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_wechat_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_qq_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_school_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_degree_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets each of the twenty bound fields back to null; the click listeners stay on the views, so
   * only the field references are released.
   */
  @Override
  public void unbind(T target) {
    target.mMasterBtnBack = null;
    target.mMasterTitle = null;
    target.mUserPortraitIv = null;
    target.mUserNameTv = null;
    target.mUserSexTv = null;
    target.mUserIdcardTv = null;
    target.mUserIdCardContainer = null;
    target.mUserPhoneTv = null;
    target.mUserEmailTv = null;
    target.mUserSchoolTv = null;
    target.mUserDegreeTv = null;
    target.mSexContainer = null;
    target.mAccountInfoView = null;
    target.mUserPhoneView = null;
    target.mUserEmailView = null;
    target.mPhoneNextView = null;
    target.mEmailNextView = null;
    target.mEditableNameView = null;
    target.mEditableIdNoView = null;
    target.mNameView = null;
  }
}
