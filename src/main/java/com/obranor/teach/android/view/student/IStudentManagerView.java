/*
 * Declares three argument-free setup methods, for view visibility, the refresh listener and the
 * list adapter, next to two hooks that both receive a StudentBean.
 */
package com.obranor.teach.android.view.student;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.StudentBean;

public interface IStudentManagerView extends BaseView{

    //All method to Show
    void showAndHideView();

    //设置整个SwipeRefreshLayout
    void initSwipeRefreshListener();

    //SwipeRefreshLayout里面的RecyclerView样式
    void initRecyAdapter();

    //请求后台拿到的数据
    void onGetStudentResult(StudentBean studentBean);

    //后台拿到数据后 决定是否展示上拉加载更多
    void onGetStudentList(StudentBean studentBean);
}
