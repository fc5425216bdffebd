/*
 * Connects the views of the add-student layout to AddStudentActivity's fields and sends their
 * clicks to its one click handler. bind looks up sixteen views by resource id in the given source,
 * casts fifteen of them to their field types and stores them on the target. For eleven views it
 * also attaches a debouncing listener that passes the clicked view to target.onViewClicked, which
 * tells the views apart by id. unbind sets the fifteen fields back to null, so it belongs after
 * bind and the fields must not be read once it has run.
 */
package com.obranor.teach.android.moudle.student.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;

/**
 * Writes the activity's fields directly, which works because those fields are package-visible and
 * this class is in the same package; T is bounded to AddStudentActivity so the field and handler
 * references resolve.
 */
public class AddStudentActivity$$ViewBinder<T extends AddStudentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = (ImageView) finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
        // DebouncingOnClickListener suppresses a repeat click that arrives before the previous one
        // has been handled, so a quick double tap does not run back or save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.master_title, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.username_or_age_txt, "field 'mUsernameTxt' and method 'onViewClicked'");
        target.mUsernameTxt = (EditText) finder.castView(view, R.id.username_or_age_txt, "field 'mUsernameTxt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.sex_txt, "field 'mSexTxt' and method 'onViewClicked'");
        target.mSexTxt = (EditText) finder.castView(view, R.id.sex_txt, "field 'mSexTxt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.birthday_txt, "field 'mBirthdayTxt' and method 'onViewClicked'");
        target.mBirthdayTxt = (EditText) finder.castView(view, R.id.birthday_txt, "field 'mBirthdayTxt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.parent_info_txt, "field 'mParentInfoTxt' and method 'onViewClicked'");
        target.mParentInfoTxt = (EditText) finder.castView(view, R.id.parent_info_txt, "field 'mParentInfoTxt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.add_stu_btn_save, "field 'mBtnSave' and method 'onViewClicked'");
        target.mBtnSave = (TextView) finder.castView(view, R.id.add_stu_btn_save, "field 'mBtnSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // class_container gets a field but no listener; the activity hides it in initUI.
        view = (View) finder.findRequiredView(source, R.id.class_container, "field 'mClassContainer'");
        target.mClassContainer = (RelativeLayout) finder.castView(view, R.id.class_container, "field 'mClassContainer'");
        view = (View) finder.findRequiredView(source, R.id.parent_container, "field 'mParentContainer' and method 'onViewClicked'");
        target.mParentContainer = (RelativeLayout) finder.castView(view, R.id.parent_container, "field 'mParentContainer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.username_or_age_container, "field 'mUserNameContainer' and method 'onViewClicked'");
        target.mUserNameContainer = (RelativeLayout) finder.castView(view, R.id.username_or_age_container, "field 'mUserNameContainer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.sex_container, "field 'mSexContainer' and method 'onViewClicked'");
        target.mSexContainer = (RelativeLayout) finder.castView(view, R.id.sex_container, "field 'mSexContainer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.birthday_container, "field 'mBirthdayContainer' and method 'onViewClicked'");
        target.mBirthdayContainer = (RelativeLayout) finder.castView(view, R.id.birthday_container, "field 'mBirthdayContainer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The upload area, its hint text and the avatar image are bound for display only and get
        // no listener; image picking starts from add_crop_container below.
        view = (View) finder.findRequiredView(source, R.id.add_upload_img_container, "field 'mUploadContainer'");
        target.mUploadContainer = (RelativeLayout) finder.castView(view, R.id.add_upload_img_container, "field 'mUploadContainer'");
        view = (View) finder.findRequiredView(source, R.id.add_upload_desc, "field 'mUploadDesc'");
        target.mUploadDesc = (TextView) finder.castView(view, R.id.add_upload_desc, "field 'mUploadDesc'");
        view = (View) finder.findRequiredView(source, R.id.add_default_img, "field 'mDefaultImg'");
        target.mDefaultImg = (SimpleDraweeView) finder.castView(view, R.id.add_default_img, "field 'mDefaultImg'");
        // add_crop_container gets a listener but no field, which is why unbind has no line for it.
        view = (View) finder.findRequiredView(source, R.id.add_crop_container, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mBtnBack = null;
        target.mTitle = null;
        target.mUsernameTxt = null;
        target.mSexTxt = null;
        target.mBirthdayTxt = null;
        target.mParentInfoTxt = null;
        target.mBtnSave = null;
        target.mClassContainer = null;
        target.mParentContainer = null;
        target.mUserNameContainer = null;
        target.mSexContainer = null;
        target.mBirthdayContainer = null;
        target.mUploadContainer = null;
        target.mUploadDesc = null;
        target.mDefaultImg = null;
    }
}
