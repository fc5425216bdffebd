/*
 * Contract for the class list screen: three list queries (by school, by teacher, and today's
 * classes), plus wiring a RecyclerView scroll listener that loads further pages.
 */
package com.obranor.teach.android.presenter.classes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.obranor.teach.android.adapter.ClassManagerAdapter;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;

public interface IClassManagerPresenter {
    void getClassListBySchool(Context context, Object tag, String cacheKey, String pageNum, String pageSize);
    /**
     * Takes total and the starting pageNum so the listener can tell when every item is loaded and
     * which page number to request next.
     */
    void initRecyclerViewScrollEvent(Context context, RecyclerView mRecy, int total, int pageNum, int pageSize, CustomSwipeRefreshLayout mProgressBarLayout, ClassManagerAdapter mAdapter);
    void getClassListByTeacher(Context context, Object tag, String cacheKey, String pageNum, String pageSize, int teacherId);
    void getClassListToday(Context context, Object tag, String cacheKey, String roleId, int page, int size);
}
