/*
 * Binds the ManagerFragment grid. bind finds the required GridView by id in source, casts it into
 * mGridView, and throws if the layout lacks it; unbind clears the field so the fragment releases
 * the view.
 */
package com.obranor.teach.android.moudle.manager;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.obranor.teach.android.R;

public class ManagerFragment$$ViewBinder<T extends com.obranor.teach.android.moudle.manager.ManagerFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_home_gridview, "field 'mGridView'");
    target.mGridView = finder.<GridView>castView(view, R.id.frag_home_gridview, "field 'mGridView'");
  }

  @Override
  public void unbind(T target) {
    target.mGridView = null;
  }
}
