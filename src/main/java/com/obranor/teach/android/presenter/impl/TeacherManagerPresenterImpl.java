/*
 * Loads a school's teacher list a page at a time and hooks a recycler view so that stopping at the
 * bottom asks for the next page. onGetTeacherList builds the request on the common map and hands
 * the TeacherListBean to the view. The scroll listener calls onGetTeacherList itself, so extra
 * pages also arrive through onTeacherListResult rather than in the adapter directly.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obranor.teach.android.adapter.TeacherAdapter;
import com.obranor.teach.android.model.ITeacherManagerModel;
import com.obranor.teach.android.model.bean.TeacherListBean;
import com.obranor.teach.android.presenter.ITeacherManagerPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.ITeacherManagerView;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;

import java.util.TreeMap;

public class TeacherManagerPresenterImpl implements ITeacherManagerPresenter{

    private ITeacherManagerModel iTeacherManagerModel;
    private ITeacherManagerView iTeacherManagerView;

    public TeacherManagerPresenterImpl(ITeacherManagerView iTeacherManagerView) {
        this.iTeacherManagerView = iTeacherManagerView;
        iTeacherManagerModel = new ITeacherManagerModel.Model();
    }

    /**
     * Registers a load-more listener. Each call adds another one, and pageSize and total stay
     * fixed at the values given here. pageNum is the page already loaded; each load asks for the
     * next one.
     */
    @Override
    public void initRecyclerViewScrollEvent(final Context context,RecyclerView mRecy, final String schoolId, final int total, final int pageNum, final int pageSize, final CustomSwipeRefreshLayout mSwipe, final TeacherAdapter mAdapter, final boolean isSchedule) {
        // The cast requires the recycler view to use a LinearLayoutManager; any other manager
        // throws ClassCastException here.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecy.getLayoutManager();
        // A one-element array lets the anonymous listener advance the captured page counter.
        final int[] nextPage = {pageNum};
        mRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling has stopped with the last item visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lostPos = layoutManager.findLastVisibleItemPosition();
                    if (lostPos == layoutManager.getItemCount() - 1) {
                        // Fewer loaded items than one page means nothing more to fetch; with
                        // pageSize 10, eight items end loading here.
                        if (mAdapter.getData().size() < pageSize) {
                            mAdapter.loadMoreEnd();
                        } else if (mAdapter.getData().size() == total) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mSwipe.setEnabled(false);
                            // Prefix increment: with pageNum 1, the first load asks for "2" and
                            // the next for "3". The context doubles as tag, and the cache key is
                            // empty.
                            onGetTeacherList(context, context,"",schoolId, ++nextPage[0] +"",pageSize + "", isSchedule);
                            // Marked complete as soon as onGetTeacherList returns, not from
                            // onTeacherList.
                            mAdapter.loadMoreComplete();
                            mSwipe.setEnabled(true);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onGetTeacherList(Context context, Object tag,String cacheKey,String schoolId, String pageNum, String pageSize, boolean isSchedule) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("schoolId" , schoolId);
        treeMap.put("page",pageNum);
        treeMap.put("size",pageSize);
        // Schedule mode adds status "2"; otherwise no status key is sent.
        if (isSchedule) {
            treeMap.put("status","2");
        }
        iTeacherManagerModel.onRequestTeacherList("https://api.teach-service.example/api/teacher/list", tag,cacheKey,treeMap, new ITeacherManagerModel.ITeacherManagerCallBack() {
            @Override
            public void onTeacherList(TeacherListBean resultBean) {
                iTeacherManagerView.onTeacherListResult(resultBean);
            }

        });
    }
}
