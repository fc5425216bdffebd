/*
 * Declares the teacher list screen's calls: loading a page of teachers, accepting or refusing a
 * teacher's request to join, and wiring a RecyclerView so that scrolling to its end loads further
 * pages of the same list.
 */
package com.obranor.teach.android.presenter.teacher;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.obranor.teach.android.adapter.TeacherAdapter;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;

public interface ITeacherManagerPresenter {
    void initRecyclerViewScrollEvent(Context context, RecyclerView mRecy, String schoolId, int total, int pageNum, int pageSize, CustomSwipeRefreshLayout mSwipe, TeacherAdapter mAdapter, boolean isSchedule);

    void allowTeacherJoin(Context context, Object object, String cache, String teacherId);

    void rejectTeacherJoin(Context context, Object object, String cache, String teacherId);

    void onGetTeacherList(Context context, Object object, String cache, String schoolId, String pageNum, String pageSize, boolean isSchedule);

}
