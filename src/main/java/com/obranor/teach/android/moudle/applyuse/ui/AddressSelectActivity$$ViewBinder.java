/*
 * Wires AddressSelectActivity's views to its fields and click handler, acting as ButterKnife's
 * ViewBinder. bind looks up each view by id and casts it to the field's type. For the back button,
 * the address field, its container and the confirm button, it also attaches a listener that calls
 * onViewClicked. unbind clears every field bound here, so the activity no longer points at the
 * views.
 */
package com.obranor.teach.android.moudle.applyuse.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class AddressSelectActivity$$ViewBinder<T extends com.obranor.teach.android.moudle.applyuse.ui.AddressSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this field and method when the id is absent from
    // the layout, instead of leaving the field null.
    view = (View) finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = (ImageView) finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // DebouncingOnClickListener drops clicks that arrive before the re-enable task it posts to the
    // main thread has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is only bound and gets no listener.
    view = (View) finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.address_select_set_address_txt, "field 'mSelectSetAddressTxt' and method 'onViewClicked'");
    target.mSelectSetAddressTxt = (EditText) finder.castView(view, R.id.address_select_set_address_txt, "field 'mSelectSetAddressTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.address_select_container, "field 'mSelectContainer' and method 'onViewClicked'");
    target.mSelectContainer = (RelativeLayout) finder.castView(view, R.id.address_select_container, "field 'mSelectContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The detail field gets no click listener; the activity only reads it on confirm.
    view = (View) finder.findRequiredView(source, R.id.address_select_detail_txt, "field 'mSelectDetailTxt'");
    target.mSelectDetailTxt = (EditText) finder.castView(view, R.id.address_select_detail_txt, "field 'mSelectDetailTxt'");
    view = (View) finder.findRequiredView(source, R.id.address_select_btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = (TextView) finder.castView(view, R.id.address_select_btn_confirm, "field 'mBtnConfirm'");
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
    target.mSelectSetAddressTxt = null;
    target.mSelectContainer = null;
    target.mSelectDetailTxt = null;
    target.mBtnConfirm = null;
  }
}
