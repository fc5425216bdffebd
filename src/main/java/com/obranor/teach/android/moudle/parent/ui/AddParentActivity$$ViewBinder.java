/*
 * Wires AddParentActivity's views to its fields and to its one click handler. bind looks up each
 * required id in the source and stores six views in the activity's fields. It then attaches a
 * listener to nine views that forwards every tap to onViewClicked. The four container views get a
 * listener but no field. unbind clears exactly the six fields that bind set.
 */
package com.obranor.teach.android.moudle.parent.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class AddParentActivity$$ViewBinder<T extends AddParentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup message names the field and method involved, so a layout that lacks an id fails
   * here with that description rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_parent_name_txt, "field 'mName_txt' and method 'onViewClicked'");
    target.mName_txt = finder.castView(view, R.id.add_parent_name_txt, "field 'mName_txt'");
    // The debouncing listener filters out rapid repeated taps, so a quick double tap does not
    // enter onViewClicked twice, where a second entry could start the same activity or save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_parent_phone_txt, "field 'mPhone_txt' and method 'onViewClicked'");
    target.mPhone_txt = finder.castView(view, R.id.add_parent_phone_txt, "field 'mPhone_txt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_parent_relationship_txt, "field 'mRelationShipTxt' and method 'onViewClicked'");
    target.mRelationShipTxt = finder.castView(view, R.id.add_parent_relationship_txt, "field 'mRelationShipTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is only stored in a field; it gets no listener, and onViewClicked has no case for
    // it.
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.add_parent_btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = finder.castView(view, R.id.add_parent_btn_save, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Containers are bound for clicks only: onViewClicked treats each one like the text field it
    // wraps, except the auto icon container, which starts the contacts flow.
    view = finder.findRequiredView(source, R.id.add_parent_relationship_contaioner, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_parent_name_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_parent_phone_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_parent_phone_auto_icon_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mName_txt = null;
    target.mPhone_txt = null;
    target.mRelationShipTxt = null;
    target.mBtnBack = null;
    target.mTitle = null;
    target.mBtnSave = null;
  }
}
