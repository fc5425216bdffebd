/*
 * Declares class-list fetching, by school or by teacher, and the wiring of list paging onto a
 * RecyclerView.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.obranor.teach.android.adapter.ClassManagerAdapter;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;

public interface IClassManagerPresenter {

    void getClassListBySchool(Context mContext, Object obj, String pageId, String pageSize, String schoolId);

    void getClassListByTeacher(Context mContext, Object obj, String pageId, String pageSize, String schoolId, int teacherId);

    /**
     * Unlike the fetch calls, which pass paging as Strings, this takes page, pageSize and
     * teacherId as ints, along with the swipe layout and adapter.
     */
    void initRecyclerViewScrollEvent(Context context, RecyclerView recyclerView, int page, int pageSize, int teacherId, CustomSwipeRefreshLayout swipeRefreshLayout, ClassManagerAdapter classManagerAdapter);
}
