/*
 * Binds the add-student screen's views to the activity's fields and sends their clicks to a single
 * handler. bind looks up each view by resource id in the source, casts it to the field's type and
 * stores it on the target. For clickable ids it also attaches a debouncing listener that passes
 * the clicked view to target.onViewClicked, which then branches on the view's id. unbind clears
 * the same sixteen fields. bind must run after the layout is set, because findRequiredView fails
 * for any id it cannot find.
 */
package com.obranor.teach.android.ui.student;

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
 * Generic over T so the binding also accepts subclasses of AddStudentActivity; it writes the
 * activity's package-visible fields directly, which is why it sits in the same package.
 */
public class AddStudentActivity$$ViewBinder<T extends AddStudentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description text names both the field and the method, so a failed lookup reports what
    // needed the view; the same local view variable is reused for every lookup that follows.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title gets only a field and no listener, because its description names no method.
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    // Each text field and its surrounding container both forward to onViewClicked, which handles
    // the pair as one case.
    view = finder.findRequiredView(source, R.id.username_or_age_txt, "field 'mUsernameTxt' and method 'onViewClicked'");
    target.mUsernameTxt = finder.castView(view, R.id.username_or_age_txt, "field 'mUsernameTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sex_txt, "field 'mSexTxt' and method 'onViewClicked'");
    target.mSexTxt = finder.castView(view, R.id.sex_txt, "field 'mSexTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.birthday_txt, "field 'mBirthdayTxt' and method 'onViewClicked'");
    target.mBirthdayTxt = finder.castView(view, R.id.birthday_txt, "field 'mBirthdayTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.parent_info_txt, "field 'mParentInfoTxt' and method 'onViewClicked'");
    target.mParentInfoTxt = finder.castView(view, R.id.parent_info_txt, "field 'mParentInfoTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button goes through the same debounced handler, which disables it during a request.
    view = finder.findRequiredView(source, R.id.add_stu_btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = finder.castView(view, R.id.add_stu_btn_save, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_stu_code_desc, "field 'mCodeDesc' and method 'onViewClicked'");
    target.mCodeDesc = finder.castView(view, R.id.add_stu_code_desc, "field 'mCodeDesc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The class container is stored but gets no click listener; the activity only hides it.
    view = finder.findRequiredView(source, R.id.class_container, "field 'mClassContainer'");
    target.mClassContainer = finder.castView(view, R.id.class_container, "field 'mClassContainer'");
    view = finder.findRequiredView(source, R.id.parent_container, "field 'mParentContainer' and method 'onViewClicked'");
    target.mParentContainer = finder.castView(view, R.id.parent_container, "field 'mParentContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.username_or_age_container, "field 'mUserNameContainer' and method 'onViewClicked'");
    target.mUserNameContainer = finder.castView(view, R.id.username_or_age_container, "field 'mUserNameContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sex_container, "field 'mSexContainer' and method 'onViewClicked'");
    target.mSexContainer = finder.castView(view, R.id.sex_container, "field 'mSexContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.birthday_container, "field 'mBirthdayContainer' and method 'onViewClicked'");
    target.mBirthdayContainer = finder.castView(view, R.id.birthday_container, "field 'mBirthdayContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The upload container, description and default image are bound as fields only; taps on the
    // photo area are handled by the add_crop_container binding below.
    view = finder.findRequiredView(source, R.id.add_upload_img_container, "field 'mUploadContainer'");
    target.mUploadContainer = finder.castView(view, R.id.add_upload_img_container, "field 'mUploadContainer'");
    view = finder.findRequiredView(source, R.id.add_upload_desc, "field 'mUploadDesc'");
    target.mUploadDesc = finder.castView(view, R.id.add_upload_desc, "field 'mUploadDesc'");
    view = finder.findRequiredView(source, R.id.add_default_img, "field 'mDefaultImg'");
    target.mDefaultImg = finder.castView(view, R.id.add_default_img, "field 'mDefaultImg'");
    // add_crop_container is bound only for its click, with no field holding it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.add_crop_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are set to null; the click listeners attached in bind remain on
    // the views.
    target.mBtnBack = null;
    target.mTitle = null;
    target.mUsernameTxt = null;
    target.mSexTxt = null;
    target.mBirthdayTxt = null;
    target.mParentInfoTxt = null;
    target.mBtnSave = null;
    target.mCodeDesc = null;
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
