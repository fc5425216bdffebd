/*
 * Binds the six annotated views of ParentSearchActivity from a source looked up through
 * ButterKnife's Finder, and clears them again. bind looks up each id, casts the view into the
 * matching field, and gives the back button a click listener that forwards to onViewClicked.
 * unbind nulls the same six fields. bind must run before the activity touches any of these fields,
 * since they stay null until then.
 */
package com.obranor.teach.android.moudle.parent.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obranor.teach.android.R;

public class ParentSearchActivity$$ViewBinder<T extends ParentSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.master_btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = finder.castView(view, R.id.master_btn_back, "field 'mBtnBack'");
    // The debouncing listener drops a repeated click that arrives in quick succession, so a double
    // tap cannot call finish() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.master_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.search_txt, "field 'mSearchTxt'");
    target.mSearchTxt = finder.castView(view, R.id.search_txt, "field 'mSearchTxt'");
    view = finder.findRequiredView(source, R.id.contacts_to_invite_recy, "field 'mRecy'");
    target.mRecy = finder.castView(view, R.id.contacts_to_invite_recy, "field 'mRecy'");
    view = finder.findRequiredView(source, R.id.search_keyword_container, "field 'mSearchKeyWord_container'");
    target.mSearchKeyWord_container = finder.castView(view, R.id.search_keyword_container, "field 'mSearchKeyWord_container'");
    view = finder.findRequiredView(source, R.id.search_keyword_txt, "field 'mSearchKeyWordTxt'");
    target.mSearchKeyWordTxt = finder.castView(view, R.id.search_keyword_txt, "field 'mSearchKeyWordTxt'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field means the activity no longer references these views after
    // unbinding.
    target.mBtnBack = null;
    target.mTitle = null;
    target.mSearchTxt = null;
    target.mRecy = null;
    target.mSearchKeyWord_container = null;
    target.mSearchKeyWordTxt = null;
  }
}
