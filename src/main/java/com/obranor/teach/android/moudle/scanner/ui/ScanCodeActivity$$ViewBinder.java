/*
 * Looks up each bound view of the scan screen by id, casts it into the matching activity field,
 * and wires the close button to the activity's click handler. unbind then nulls the same six
 * fields. findRequiredView reports the quoted field description when an id is absent from the
 * inflated layout.
 */
package com.obranor.teach.android.moudle.scanner.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class ScanCodeActivity$$ViewBinder<T extends com.obranor.teach.android.moudle.scanner.ui.ScanCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scan_code_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.scan_code_title, "field 'mTitle'");
    // One lookup serves both the close-button field and its click listener, so the description
    // names both.
    view = finder.findRequiredView(source, R.id.scan_code_btn_close, "field 'mBtnClose' and method 'onViewClicked'");
    target.mBtnClose = finder.castView(view, R.id.scan_code_btn_close, "field 'mBtnClose'");
    // The debouncing listener ignores rapid repeated taps, so finish is not triggered twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scan_code_attend_recy, "field 'mAttendRecy'");
    target.mAttendRecy = finder.castView(view, R.id.scan_code_attend_recy, "field 'mAttendRecy'");
    view = finder.findRequiredView(source, R.id.scan_code_attend_num, "field 'mAdmissionNum'");
    target.mAdmissionNum = finder.castView(view, R.id.scan_code_attend_num, "field 'mAdmissionNum'");
    view = finder.findRequiredView(source, R.id.scan_code_empty_container, "field 'mEmptyContainer'");
    target.mEmptyContainer = finder.castView(view, R.id.scan_code_empty_container, "field 'mEmptyContainer'");
    view = finder.findRequiredView(source, R.id.scan_code_result, "field 'mScanReuslt'");
    target.mScanReuslt = finder.castView(view, R.id.scan_code_result, "field 'mScanReuslt'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field after unbind leaves the activity holding no references to views of a
    // destroyed layout.
    target.mTitle = null;
    target.mBtnClose = null;
    target.mAttendRecy = null;
    target.mAdmissionNum = null;
    target.mEmptyContainer = null;
    target.mScanReuslt = null;
  }
}
