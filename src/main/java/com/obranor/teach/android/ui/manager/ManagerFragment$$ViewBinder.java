/*
 * Connects ManagerFragment to its layout. bind looks up the required grid view by id and stores it
 * in mGridView, and unbind clears that field so the fragment no longer holds the view.
 */
package com.obranor.teach.android.ui.manager;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.obranor.teach.android.R;

public class ManagerFragment$$ViewBinder<T extends ManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_home_gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.frag_home_gridview, "field 'mGridView'");
  }

  @Override
  public void unbind(T target) {
    target.mGridView = null;
  }
}
