/*
 * Declares a teacher-list fetch with an isRefresh flag, and the setup of scroll paging on a
 * RecyclerView.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.obranor.teach.android.adapter.TeacherAdapter;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;

public interface ITeacherManagerPresenter {
    void onGetTeacherList(Context mContext, Object obj, String schoolId, String type, String pageId, String pageSize, boolean isRefresh);

    /**
     * Unlike onGetTeacherList, this takes page and pageSize as ints, together with myViewsCount
     * and an isClearData flag.
     */
    void initRecyclerViewScrollEvent(Context context, RecyclerView recyclerView, String schoolId, int page, int pageSize, int myViewsCount, CustomSwipeRefreshLayout mCustomSwipeRefreshLayout, TeacherAdapter teacherAdapter, boolean isClearData);

}
