/*
 * Binds AddressSelectActivity's six view fields to their layout ids and routes clicks on the back
 * button, the address text, the address container and the confirm button to the activity's single
 * onViewClicked. That method then switches on the view id. unbind releases the fields when the
 * activity no longer needs them.
 */
package com.obranor.teach.android.ui.applyuse;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class AddressSelectActivity$$ViewBinder<T extends com.obranor.teach.android.ui.applyuse.AddressSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, reporting the description string, if the id is missing from the
    // layout. Every id bound here must therefore exist in activity_address_select.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the detail field get no click listener, so tapping the detail field only edits
    // its text.
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.address_select_set_address_txt, "field 'mSelectSetAddressTxt' and method 'onViewClicked'");
    target.mSelectSetAddressTxt = finder.castView(view, R.id.address_select_set_address_txt, "field 'mSelectSetAddressTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_select_container, "field 'mSelectContainer' and method 'onViewClicked'");
    target.mSelectContainer = finder.castView(view, R.id.address_select_container, "field 'mSelectContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_select_detail_txt, "field 'mSelectDetailTxt'");
    target.mSelectDetailTxt = finder.castView(view, R.id.address_select_detail_txt, "field 'mSelectDetailTxt'");
    view = finder.findRequiredView(source, R.id.address_select_btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = finder.castView(view, R.id.address_select_btn_confirm, "field 'mBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.mBtnBack = null;
    target.mTitle = null;
    target.mSelectSetAddressTxt = null;
    target.mSelectContainer = null;
    target.mSelectDetailTxt = null;
    target.mBtnConfirm = null;
  }
}
