/*
 * Drives the teacher list screen: paged list loading, approving or refusing join requests, and
 * loading further pages when the list is scrolled to its end. Each request method builds its map
 * from OkgoUtils.initMap, calls the shared model, and forwards to the view only the reply that
 * matches its request. initRecyclerViewScrollEvent reuses onGetTeacherList for later pages. Those
 * pages therefore reach the view through the same onTeacherListResult as the first page, and the
 * callback alone does not tell the view which page it got.
 */
package com.obranor.teach.android.presenter.teacher.impl;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obranor.teach.android.adapter.TeacherAdapter;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherListBean;
import com.obranor.teach.android.model.teacher.ITeacherManagerModel;
import com.obranor.teach.android.presenter.teacher.ITeacherManagerPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.teacher.ITeacherManagerView;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;

import java.util.TreeMap;

public class TeacherManagerPresenterImpl implements ITeacherManagerPresenter {
    private ITeacherManagerView iTeacherManagerView;
    private ITeacherManagerModel iTeacherManagerModel;

    public TeacherManagerPresenterImpl(ITeacherManagerView iTeacherManagerView) {
        this.iTeacherManagerView = iTeacherManagerView;
        this.iTeacherManagerModel = new ITeacherManagerModel.Model();
    }

    /**
     * total, page and pageSize are read once, when the listener is added. Later changes by the
     * caller do not reach the listener; page is the page already loaded, and each load asks for
     * the page after the previous one.
     */
    @Override
    public void initRecyclerViewScrollEvent(final Context context, RecyclerView mRecy, final String schoolId, final int total, final int page, final int pageSize, final CustomSwipeRefreshLayout mSwipe, final TeacherAdapter mAdapter, final boolean isSchedule) {
        // The layout manager is read once here, so it must be set on the RecyclerView before this
        // call and must be a LinearLayoutManager or a subclass of it, or the cast fails. Each call
        // adds another listener, so calling twice on one list sends every later page request
        // twice.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecy.getLayoutManager();
        mRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // nextPage belongs to this listener alone and is raised before each request, so the
            // first scroll load asks for page + 1.
            private int nextPage = page;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The end check runs only when scrolling comes to rest, so one stop at the end
                // triggers at most one load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With an empty list findLastVisibleItemPosition gives NO_POSITION, which is
                    // -1 and equals 0 - 1, so the branch below still runs and ends loading for any
                    // positive pageSize.
                    int lastPos = layoutManager.findLastVisibleItemPosition();

                    // Scrolled to the last item: load the next page unless everything is loaded
                    if (lastPos ==
                            (layoutManager.getItemCount() - 1)) {
                        // Example with total 25, pageSize 10 and page 1: at 10 items page 2 is
                        // requested, at 20 items page 3, and at 25 items the total check ends
                        // loading. If the first page held only 7 items, this check ends loading at
                        // once.
                        if (mAdapter.getData().size() < pageSize) {
                            mAdapter.loadMoreEnd();
                        } else if (mAdapter.getData().size() == total) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mSwipe.setEnabled(false);
                            // The request is tagged with the context and an empty cache key.
                            // nextPage is raised even if the request later fails, so the next
                            // scroll asks for the page after it.
                            onGetTeacherList(context, context, "", schoolId, (++nextPage) + "", pageSize + "", isSchedule);
                            mAdapter.loadMoreComplete();
                            mSwipe.setEnabled(true);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void allowTeacherJoin(Context context, Object object, String cache, String teacherId) {
        // Approves the pending join of teacherId; only onAllowTeacherJoin is forwarded, as
        // onAllowTeacherJoinResult.
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("teacherId", teacherId);
        iTeacherManagerModel.onAllowTeacherJoin("https://api.teachapp.example/api/teacher/allow",object, cache, treeMap, new ITeacherManagerModel.ITeacherManagerCallBack() {
            @Override
            public void onTeacherList(TeacherListBean teacherListBean) {

            }

            @Override
            public void onAllowTeacherJoin(ResultBean resultBean) {
                iTeacherManagerView.onAllowTeacherJoinResult(resultBean);
            }

            @Override
            public void onRejectTeacherJoin(ResultBean resultBean) {

            }

        });
    }

    @Override
    public void rejectTeacherJoin(Context context, Object object, String cache, String teacherId) {
        // Refuses the pending join of teacherId; only onRejectTeacherJoin is forwarded, as
        // onRejectTeacherJoinResult.
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("teacherId", teacherId);
        iTeacherManagerModel.onRejectTeacherJoin("https://api.teachapp.example/api/teacher/reject",object, cache, treeMap, new ITeacherManagerModel.ITeacherManagerCallBack() {
            @Override
            public void onTeacherList(TeacherListBean teacherListBean) {

            }

            @Override
            public void onAllowTeacherJoin(ResultBean resultBean) {

            }

            @Override
            public void onRejectTeacherJoin(ResultBean resultBean) {
                iTeacherManagerView.onRejectTeacherJoinResult(resultBean);
            }

        });
    }

    @Override
    public void onGetTeacherList(Context context, Object object, String cache, String schoolId, String pageNum, String pageSize, boolean isSchedule) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("schoolId", schoolId);
        treeMap.put("page", pageNum);
        treeMap.put("size", pageSize);
        // With isSchedule set, a fixed status filter is added; otherwise the request carries no
        // status key at all.
        if (isSchedule) {
            treeMap.put("status", "2");
        }
        // The TeacherListBean goes to the view unchanged, both for the first page and for the
        // pages the scroll listener asks for.
        iTeacherManagerModel.onRequestTeacherList("https://api.teachapp.example/api/teacher/list", object, cache, treeMap, new ITeacherManagerModel.ITeacherManagerCallBack() {
            @Override
            public void onTeacherList(TeacherListBean teacherListBean) {
                iTeacherManagerView.onTeacherListResult(teacherListBean);
            }

            @Override
            public void onAllowTeacherJoin(ResultBean resultBean) {

            }

            @Override
            public void onRejectTeacherJoin(ResultBean resultBean) {

            }

        });
    }
}
