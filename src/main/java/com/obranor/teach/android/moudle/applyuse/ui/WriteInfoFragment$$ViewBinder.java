/*
 * Wires WriteInfoFragment's form views to its fields and its click handler, and clears those
 * fields again. bind looks up twelve views by id in the source and casts each into the matching
 * target field. Eleven of them, which are every view except the scroll view, get a listener that
 * forwards clicks to target.onViewClicked. unbind is meant to run after bind, when the target's
 * views are released; it nulls the same twelve fields.
 */
package com.obranor.teach.android.moudle.applyuse.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class WriteInfoFragment$$ViewBinder<T extends WriteInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup pairs an id with a description string; findRequiredView uses that string in the
   * exception it throws when the id is missing from the source, so a layout without any of these
   * ids fails here rather than later with a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The scroll view is bound for its field only; onViewClicked is never wired to it.
    view = finder.findRequiredView(source, R.id.write_scrollview, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.write_scrollview, "field 'mScrollView'");
    // The description names both the field and the method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.write_inf_real_name_txt, "field 'mRealNameTxt' and method 'onViewClicked'");
    target.mRealNameTxt = finder.castView(view, R.id.write_inf_real_name_txt, "field 'mRealNameTxt'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap calls onViewClicked once; the tapped view is passed through so
    // the switch in onViewClicked can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.write_inf_id_card_txt, "field 'mIdCardTxt' and method 'onViewClicked'");
    target.mIdCardTxt = finder.castView(view, R.id.write_inf_id_card_txt, "field 'mIdCardTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.write_inf_school_name_txt, "field 'mSchoolNameTxt' and method 'onViewClicked'");
    target.mSchoolNameTxt = finder.castView(view, R.id.write_inf_school_name_txt, "field 'mSchoolNameTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.write_inf_school_type_txt, "field 'mSchoolTypeTxt' and method 'onViewClicked'");
    target.mSchoolTypeTxt = finder.castView(view, R.id.write_inf_school_type_txt, "field 'mSchoolTypeTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.write_inf_school_address_txt, "field 'mSchoolAddressTxt' and method 'onViewClicked'");
    target.mSchoolAddressTxt = finder.castView(view, R.id.write_inf_school_address_txt, "field 'mSchoolAddressTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The commit button uses the same shared handler; onViewClicked tells it apart from the form
    // rows only by its id.
    view = finder.findRequiredView(source, R.id.write_info_btn_commit, "field 'writeInfoBtnCommit' and method 'onViewClicked'");
    target.writeInfoBtnCommit = finder.castView(view, R.id.write_info_btn_commit, "field 'writeInfoBtnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five container rows are bound after the text fields, and each row routes to the same
    // onViewClicked as its field, so tapping the row or the field inside it has the same effect.
    view = finder.findRequiredView(source, R.id.write_inf_real_name_container, "field 'mNameContainer' and method 'onViewClicked'");
    target.mNameContainer = finder.castView(view, R.id.write_inf_real_name_container, "field 'mNameContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.write_inf_id_card_container, "field 'mIdCardContainer' and method 'onViewClicked'");
    target.mIdCardContainer = finder.castView(view, R.id.write_inf_id_card_container, "field 'mIdCardContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.write_inf_school_name_container, "field 'mSchoolNameContainer' and method 'onViewClicked'");
    target.mSchoolNameContainer = finder.castView(view, R.id.write_inf_school_name_container, "field 'mSchoolNameContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id spelled "caontainer" must match the layout and the @OnClick list in the fragment
    // exactly, or the lookup fails.
    view = finder.findRequiredView(source, R.id.write_inf_school_type_caontainer, "field 'mSchoolTypeContainer' and method 'onViewClicked'");
    target.mSchoolTypeContainer = finder.castView(view, R.id.write_inf_school_type_caontainer, "field 'mSchoolTypeContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.write_inf_school_address_container, "field 'mSchoolAddressContainer' and method 'onViewClicked'");
    target.mSchoolAddressContainer = finder.castView(view, R.id.write_inf_school_address_container, "field 'mSchoolAddressContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.mScrollView = null;
    target.mRealNameTxt = null;
    target.mIdCardTxt = null;
    target.mSchoolNameTxt = null;
    target.mSchoolTypeTxt = null;
    target.mSchoolAddressTxt = null;
    target.writeInfoBtnCommit = null;
    target.mNameContainer = null;
    target.mIdCardContainer = null;
    target.mSchoolNameContainer = null;
    target.mSchoolTypeContainer = null;
    target.mSchoolAddressContainer = null;
  }
}
