/*
 * Contract for the student list screen: three methods receive a StudentBean from different list
 * requests, and three ask the view to build its adapter, toggle views and attach refresh handling.
 */
package com.obranor.teach.android.moudle.student.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.StudentBean;

public interface IStudentManagerView extends BaseView {
    void onGetStudentList(StudentBean studentBean);
    void onGetStudentListUnlessClass(StudentBean studentBean);
    void onGetStudentResult(StudentBean studentBean);
    void initRecyAdapter();
    void showAndHideView();
    void initSwipeRefreshListener();
}
