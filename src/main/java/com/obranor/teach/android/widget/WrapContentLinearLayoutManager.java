package com.obranor.teach.android.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * LinearLayoutManager for lists whose data is replaced while a layout is pending. RecyclerView
 * then throws IndexOutOfBoundsException ("Inconsistency detected") from the layout pass; here that
 * pass is dropped and logged, and the next notify lays the list out again.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("WrapContentLinearLayout", "onLayoutChildren: " + e.getMessage());
        }
    }
}
