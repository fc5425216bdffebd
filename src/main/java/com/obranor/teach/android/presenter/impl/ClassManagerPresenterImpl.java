/*
 * Loads a school's or a teacher's class list page by page and drives load-more paging on a
 * RecyclerView. Both list methods put page and size into a map from OkgoUtils.initMap. They pass a
 * shared two-method callback to the model, and each implements only its own result method.
 * initRecyclerViewScrollEvent adds a scroll listener that, when the last row is visible, requests
 * the next page through getClassListBySchool. The new rows reach the view's
 * onGetClassListBySchool, not the listener.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obranor.teach.android.adapter.ClassManagerAdapter;
import com.obranor.teach.android.model.IClassManagerModel;
import com.obranor.teach.android.model.bean.ClassListBean;
import com.obranor.teach.android.presenter.IClassManagerPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.view.IClassManagerView;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;

import java.util.TreeMap;

public class ClassManagerPresenterImpl implements IClassManagerPresenter {
    private IClassManagerView iClassManagerView;
    private IClassManagerModel iClassManagerModel;
    public ClassManagerPresenterImpl(IClassManagerView iClassManagerView){
        this.iClassManagerView=iClassManagerView;
        iClassManagerModel=new IClassManagerModel.Model();
    }

    @Override
    public void initRecyclerViewScrollEvent(final Context context, RecyclerView mRecy, final int total, final int pageNum, final int pageSize, final CustomSwipeRefreshLayout mSwipe, final ClassManagerAdapter mAdapter) {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecy.getLayoutManager();
        mRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Page counter private to this listener, starting at the page already shown. It is
            // pre-incremented before each request, so a pageNum of 1 asks for page 2 first.
            // Calling initRecyclerViewScrollEvent again adds another listener with its own
            // counter.
            private int nextPage = pageNum;
            //实现添加滚动监听
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState==RecyclerView.SCROLL_STATE_IDLE){
                    //获取最后一个可见的itemposition
                    int lostPos=layoutManager.findLastVisibleItemPosition();
                    // Matches only when the last item is visible. With an empty list both sides
                    // are -1, because findLastVisibleItemPosition returns
                    // RecyclerView.NO_POSITION, so the fewer-than-pageSize branch ends loading.
                    if (lostPos==layoutManager.getItemCount()-1){
                        // total and pageSize are the values captured when the listener was added.
                        // Example with pageSize 10, total 25 and a start at page 1: 10 rows
                        // request page 2, 20 rows request page 3, and 25 rows equal total and end
                        // loading.
                        if (mAdapter.getData().size()<pageSize){
                            mAdapter.loadMoreEnd();
                        }
                        else if (mAdapter.getData().size()==total){
                            mAdapter.loadMoreEnd();
                        }else {
                            //防止与刷新请求重叠
                            mSwipe.setEnabled(false);
                            // The context doubles as the request tag, with an empty cache key; the
                            // page and size go out as strings.
                            getClassListBySchool(context, context, "", ++nextPage + "", pageSize + "");
                            mAdapter.loadMoreComplete();
                            mSwipe.setEnabled(true);
                        }
                    }
                }
            }
        });
    }
    @Override
    public void getClassListBySchool(Context context, Object tag, String cacheKey, String pageNum, String pageSize) {
        String schoolInfo= SharedPreferenceUtil.getSchoolInfo();
        String schoolId="";
        if (schoolInfo!=null&&!"".equals(schoolInfo)){
            // The school id is the text before the first comma of the stored school info, so
            // "12,x" gives "12". Null or empty info sends an empty schoolId.
            schoolId=schoolInfo.split(",")[0];
        }
        TreeMap paramMap=OkgoUtils.initMap(context);
        paramMap.put("schoolId",schoolId);
        paramMap.put("page",pageNum);
        paramMap.put("size",pageSize);
        iClassManagerModel.onGetClassListBySchool("http://api.school.example/api/class/list/school", tag, cacheKey,paramMap, new IClassManagerModel.ClassManagerCallBack() {
            @Override
            public void onClassListBySchoolResult(ClassListBean resultBean) {
                iClassManagerView.onGetClassListBySchool(resultBean);
            }

            @Override
            public void onClassListByTeahcerResult(ClassListBean resultBean) {

            }
        });
    }

    @Override
    public void getClassListByTeacher(Context context, Object tag, String cacheKey, String pageNum, String pageSize, int teacherId) {
        TreeMap paramMap=OkgoUtils.initMap(context);
        // teacherId is turned into a string, like every other value in these maps.
        paramMap.put("teacherId",teacherId+"");
        paramMap.put("page",pageNum);
        paramMap.put("size",pageSize);
        iClassManagerModel.onGetClassListByTeacher("http://api.school.example/api/class/list/teacher", tag, cacheKey,paramMap, new IClassManagerModel.ClassManagerCallBack() {
            @Override
            public void onClassListBySchoolResult(ClassListBean resultBean) {

            }

            @Override
            public void onClassListByTeahcerResult(ClassListBean resultBean) {
                    iClassManagerView.onGetClassListByTeacher(resultBean);
            }
        });
    }
}
