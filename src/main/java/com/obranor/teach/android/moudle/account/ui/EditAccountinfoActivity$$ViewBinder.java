/*
 * Binds the edit-account screen's views to an EditAccountinfoActivity with ButterKnife: the back
 * button, the title, the save/update button and the edit field. Clicks on both buttons go to the
 * activity's onViewClicked, and unbind clears the four fields.
 */
package com.obranor.teach.android.moudle.account.ui;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class EditAccountinfoActivity$$ViewBinder<T extends EditAccountinfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each view is found by id and cast to its field type; a missing id fails binding with an
    // error naming the quoted field.
    View view;
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mMasterBtnBack' and method 'onViewClicked'");
    target.mMasterBtnBack = (ImageView) finder.castView(view, R.id.master_btn_back, "field 'mMasterBtnBack'");
    // The debounced click on back and on update lands in the same onViewClicked, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mMasterTitle'");
    target.mMasterTitle = (TextView) finder.castView(view, R.id.master_title, "field 'mMasterTitle'");
    view = finder.findRequiredView(source, R.id.master_btn_update, "field 'mMasterBtnUpdate' and method 'onViewClicked'");
    target.mMasterBtnUpdate = (TextView) finder.castView(view, R.id.master_btn_update, "field 'mMasterBtnUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_text, "field 'mEditText'");
    target.mEditText = (AppCompatEditText) finder.castView(view, R.id.edit_text, "field 'mEditText'");
  }

  @Override
  public void unbind(T target) {
    target.mMasterBtnBack = null;
    target.mMasterTitle = null;
    target.mMasterBtnUpdate = null;
    target.mEditText = null;
  }
}
