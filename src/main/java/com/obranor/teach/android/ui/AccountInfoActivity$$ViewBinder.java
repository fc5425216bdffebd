/*
 * Connects AccountInfoActivity's layout to its view fields and to its one click handler. bind
 * looks up each id in source as a required view, casts it to the field's declared type and assigns
 * it on the target. It also gives each tappable row a debouncing click listener that passes the
 * tapped view to target.onViewClicked. Some ids are bound only as fields, some only as click
 * targets, and a few as both. unbind sets the same view fields back to null.
 */
package com.obranor.teach.android.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;

/**
 * The bound T extends AccountInfoActivity lets this binder fill subclasses too. The fields it
 * writes are assigned directly, so they cannot be private on the activity.
 */
public class AccountInfoActivity$$ViewBinder<T extends AccountInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error that names this description when the id is absent
        // from source, so every id used here must exist in the inflated layout. A failed lookup
        // stops bind partway and leaves the later fields unset.
        View view = (View) finder.findRequiredView(source, R.id.master_btn_back, "field 'mMasterBtnBack' and method 'onViewClicked'");
        // castView reports a wrong view type using the field description, rather than throwing a
        // bare ClassCastException.
        target.mMasterBtnBack = (ImageView) finder.castView(view, R.id.master_btn_back, "field 'mMasterBtnBack'");
        // The listener captures the final target instead of the binder storing it. Its debouncing
        // base drops rapid repeat taps before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passing the tapped view lets onViewClicked switch on its id, which is how one
                // handler serves every row.
                target.onViewClicked(clickedView);
            }
        });
        // From here to the degree text the lookups are field-only: each view is found and cast,
        // with no listener attached.
        View view2 = (View) finder.findRequiredView(source, R.id.master_title, "field 'mMasterTitle'");
        target.mMasterTitle = (TextView) finder.castView(view2, R.id.master_title, "field 'mMasterTitle'");
        View view3 = (View) finder.findRequiredView(source, R.id.user_portrait_iv, "field 'mUserPortraitIv'");
        target.mUserPortraitIv = (SimpleDraweeView) finder.castView(view3, R.id.user_portrait_iv, "field 'mUserPortraitIv'");
        View view4 = (View) finder.findRequiredView(source, R.id.user_name_tv, "field 'mUserNameTv'");
        target.mUserNameTv = (TextView) finder.castView(view4, R.id.user_name_tv, "field 'mUserNameTv'");
        View view5 = (View) finder.findRequiredView(source, R.id.user_sex_tv, "field 'mUserSexTv'");
        target.mUserSexTv = (TextView) finder.castView(view5, R.id.user_sex_tv, "field 'mUserSexTv'");
        View view6 = (View) finder.findRequiredView(source, R.id.user_idcard_tv, "field 'mUserIdcardTv'");
        target.mUserIdcardTv = (TextView) finder.castView(view6, R.id.user_idcard_tv, "field 'mUserIdcardTv'");
        View view7 = (View) finder.findRequiredView(source, R.id.user_phone_tv, "field 'mUserPhoneTv'");
        target.mUserPhoneTv = (TextView) finder.castView(view7, R.id.user_phone_tv, "field 'mUserPhoneTv'");
        View view8 = (View) finder.findRequiredView(source, R.id.user_email_tv, "field 'mUserEmailTv'");
        target.mUserEmailTv = (TextView) finder.castView(view8, R.id.user_email_tv, "field 'mUserEmailTv'");
        View view9 = (View) finder.findRequiredView(source, R.id.user_wechat_tv, "field 'mUserWechatTv'");
        target.mUserWechatTv = (TextView) finder.castView(view9, R.id.user_wechat_tv, "field 'mUserWechatTv'");
        View view10 = (View) finder.findRequiredView(source, R.id.user_qq_tv, "field 'mUserQqTv'");
        target.mUserQqTv = (TextView) finder.castView(view10, R.id.user_qq_tv, "field 'mUserQqTv'");
        View view11 = (View) finder.findRequiredView(source, R.id.user_school_tv, "field 'mUserSchoolTv'");
        target.mUserSchoolTv = (TextView) finder.castView(view11, R.id.user_school_tv, "field 'mUserSchoolTv'");
        View view12 = (View) finder.findRequiredView(source, R.id.user_degree_tv, "field 'mUserDegreeTv'");
        target.mUserDegreeTv = (TextView) finder.castView(view12, R.id.user_degree_tv, "field 'mUserDegreeTv'");
        // The sex row is both a field and a click target, so a single lookup serves the cast and
        // the listener.
        View view13 = (View) finder.findRequiredView(source, R.id.user_sex_view, "field 'mSexContainer' and method 'onViewClicked'");
        target.mSexContainer = (RelativeLayout) finder.castView(view13, R.id.user_sex_view, "field 'mSexContainer'");
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The field is typed as a plain View, so the found view is assigned without a castView
        // step.
        target.mAccountInfoView = (View) finder.findRequiredView(source, R.id.user_info_view, "field 'mAccountInfoView'");
        // The phone and email rows are kept as fields as well as click targets because the
        // activity changes their background depending on whether a value is bound.
        View view14 = (View) finder.findRequiredView(source, R.id.user_phone_view, "field 'mUserPhoneView' and method 'onViewClicked'");
        target.mUserPhoneView = (RelativeLayout) finder.castView(view14, R.id.user_phone_view, "field 'mUserPhoneView'");
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view15 = (View) finder.findRequiredView(source, R.id.user_email_view, "field 'mUserEmailView' and method 'onViewClicked'");
        target.mUserEmailView = (RelativeLayout) finder.castView(view15, R.id.user_email_view, "field 'mUserEmailView'");
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These are the arrow icons beside the phone and email rows, whose image the activity
        // swaps. After them, the remaining rows are looked up only to attach a listener and store
        // no field, but a missing id still fails binding.
        View view16 = (View) finder.findRequiredView(source, R.id.icon_phone_next, "field 'mPhoneNextView'");
        target.mPhoneNextView = (ImageView) finder.castView(view16, R.id.icon_phone_next, "field 'mPhoneNextView'");
        View view17 = (View) finder.findRequiredView(source, R.id.icon_email_next, "field 'mEmailNextView'");
        target.mEmailNextView = (ImageView) finder.castView(view17, R.id.icon_email_next, "field 'mEmailNextView'");
        ((View) finder.findRequiredView(source, R.id.user_portrait_view, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        ((View) finder.findRequiredView(source, R.id.user_name_view, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        ((View) finder.findRequiredView(source, R.id.user_idcard_view, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        ((View) finder.findRequiredView(source, R.id.user_wechat_view, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        ((View) finder.findRequiredView(source, R.id.user_qq_view, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        ((View) finder.findRequiredView(source, R.id.user_school_view, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        ((View) finder.findRequiredView(source, R.id.user_degree_view, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind nulls exactly the fields that bind assigned, so the activity drops its view
        // references. The click listeners stay attached to the views themselves.
        target.mMasterBtnBack = null;
        target.mMasterTitle = null;
        target.mUserPortraitIv = null;
        target.mUserNameTv = null;
        target.mUserSexTv = null;
        target.mUserIdcardTv = null;
        target.mUserPhoneTv = null;
        target.mUserEmailTv = null;
        target.mUserWechatTv = null;
        target.mUserQqTv = null;
        target.mUserSchoolTv = null;
        target.mUserDegreeTv = null;
        target.mSexContainer = null;
        target.mAccountInfoView = null;
        target.mUserPhoneView = null;
        target.mUserEmailView = null;
        target.mPhoneNextView = null;
        target.mEmailNextView = null;
    }
}
