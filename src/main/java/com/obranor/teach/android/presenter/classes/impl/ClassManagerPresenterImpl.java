/*
 * Loads paged class lists through IClassManagerModel and relays each ClassListBean to the matching
 * IClassManagerView method. There are three queries: by school (school id read from saved school
 * info), by teacher id, and today's classes by role id. Each query shares the model's three-method
 * callback and forwards only its own result. initRecyclerViewScrollEvent adds endless scrolling:
 * when the list comes to rest on its last item and more data remains, it asks getClassListBySchool
 * for the next page.
 */
package com.obranor.teach.android.presenter.classes.impl;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obranor.teach.android.adapter.ClassManagerAdapter;
import com.obranor.teach.android.bean.ClassListBean;
import com.obranor.teach.android.model.classes.IClassManagerModel;
import com.obranor.teach.android.presenter.classes.IClassManagerPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.view.classes.IClassManagerView;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;

import java.util.TreeMap;

public class ClassManagerPresenterImpl implements IClassManagerPresenter {
    private IClassManagerView iClassManagerView;
    private IClassManagerModel iClassManagerModel;

    public ClassManagerPresenterImpl(IClassManagerView iClassManagerView) {
        this.iClassManagerView = iClassManagerView;
        iClassManagerModel = new IClassManagerModel.Model();
    }

    @Override
    public void initRecyclerViewScrollEvent(Context context, RecyclerView mRecy, int total, int pageNum, int pageSize, CustomSwipeRefreshLayout mSwipe, ClassManagerAdapter mAdapter) {
        // The cast needs the RecyclerView to use a LinearLayoutManager; any other layout manager
        // throws ClassCastException here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecy.getLayoutManager();

        mRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The page counter lives in the listener and starts at pageNum. It goes up by one
            // before each request, so the first load asks for pageNum + 1.
            private int page = pageNum;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Checks only when scrolling stops, so a fling triggers at most one check instead
                // of one for every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lostPos = layoutManager.findLastVisibleItemPosition();
                    // More data is considered only when the last visible position equals the last
                    // item index, that is, when the user is at the bottom.
                    if (lostPos == layoutManager.getItemCount() - 1) {
                        //add item
                        if (mAdapter.getData().size() < pageSize) {//首页数据不足一页
                            mAdapter.loadMoreEnd();
                        } else {
                            // Compares the loaded count with the total the server reported. With
                            // total 25 and pageSize 10, the load ends once 25 items are present.
                            if (mAdapter.getData().size() == total) {
                                mAdapter.loadMoreEnd();
                            } else {
                                // Turns off pull-to-refresh while the next page is requested, then
                                // turns it back on. This next-page load always uses the by-school
                                // query, with the context as tag and an empty cache key.
                                mSwipe.setEnabled(false);
                                getClassListBySchool(context, context, "", (++page + ""), (pageSize + ""));
                                mAdapter.loadMoreComplete();
                                mSwipe.setEnabled(true);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void getClassListBySchool(Context context, Object tag, String cacheKey, String pageNum, String pageSize) {
        // School info is comma-separated and its first element is the school id. A null or empty
        // value sends an empty schoolId.
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        String finalSchool = "";
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            String[] strsSchool = schoolInfo.split(",");
            finalSchool = strsSchool[0];
        }

        TreeMap paramMap = OkgoUtils.initMap(context);
        paramMap.put("schoolId", finalSchool);
        paramMap.put("page", pageNum);
        paramMap.put("size", pageSize);
        iClassManagerModel.onGetClassListBySchool("https://api.teachapp.example/api/class/list/school", tag, cacheKey, paramMap, new IClassManagerModel.ClassManagerCallBack() {
            @Override
            public void onClassListBySchoolResult(ClassListBean resultBean) {
                iClassManagerView.onGetClassListBySchool(resultBean);
            }

            @Override
            public void onClassListByTeahcerResult(ClassListBean resultBean) {

            }

            @Override
            public void onClassListTodayResult(ClassListBean resultBean) {

            }
        });
    }

    @Override
    public void getClassListToday(Context context, Object tag, String cacheKey, String roleId, int page, int size) {
        TreeMap paramMap = OkgoUtils.initMap(context);
        paramMap.put("roleId", roleId);
        paramMap.put("page", page + "");
        paramMap.put("size", size + "");
        iClassManagerModel.onClassListToday("https://api.teachapp.example/api/class/today/list", tag, cacheKey, paramMap, new IClassManagerModel.ClassManagerCallBack() {
            @Override
            public void onClassListBySchoolResult(ClassListBean resultBean) {

            }

            @Override
            public void onClassListByTeahcerResult(ClassListBean resultBean) {

            }

            @Override
            public void onClassListTodayResult(ClassListBean resultBean) {
                iClassManagerView.onClassListToday(resultBean);
            }
        });
    }

    @Override
    public void getClassListByTeacher(Context context, Object tag, String cacheKey, String pageNum, String pageSize, int teacherId) {
        TreeMap paramMap = OkgoUtils.initMap(context);
        paramMap.put("teacherId", teacherId + "");
        paramMap.put("page", pageNum);
        paramMap.put("size", pageSize);
        iClassManagerModel.onGetClassListByTeacher("https://api.teachapp.example/api/class/list/teacher", tag, cacheKey, paramMap, new IClassManagerModel.ClassManagerCallBack() {
            @Override
            public void onClassListBySchoolResult(ClassListBean resultBean) {

            }

            @Override
            public void onClassListByTeahcerResult(ClassListBean resultBean) {
                iClassManagerView.onGetClassListByTeacher(resultBean);
            }

            @Override
            public void onClassListTodayResult(ClassListBean resultBean) {

            }
        });
    }
}
