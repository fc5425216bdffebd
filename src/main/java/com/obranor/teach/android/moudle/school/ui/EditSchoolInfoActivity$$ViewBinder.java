/*
 * Binds the edit activity's views: bind looks up four required views by id in the source, casts
 * each into the matching target field, and gives the back and save buttons debouncing click
 * listeners that both call the target's onViewClicked, which tells them apart by id. unbind clears
 * those fields, so the target must not touch them afterwards.
 */
package com.obranor.teach.android.moudle.school.ui;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class EditSchoolInfoActivity$$ViewBinder<T extends EditSchoolInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and method for the error reported when the id is missing
    // from the layout.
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
    view = finder.findRequiredView(source, R.id.master_btn_update, "field 'mMasterBtnUpdate' and method 'onViewClicked'");
    target.mMasterBtnUpdate = finder.castView(view, R.id.master_btn_update, "field 'mMasterBtnUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_text, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.edit_text, "field 'mEditText'");
  }

  @Override
  public void unbind(T target) {
    // Nulling releases the view references held by the target.
    target.mMasterBtnBack = null;
    target.mMasterTitle = null;
    target.mMasterBtnUpdate = null;
    target.mEditText = null;
  }
}
