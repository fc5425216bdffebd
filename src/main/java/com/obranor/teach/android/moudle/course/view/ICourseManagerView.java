/*
 * Callbacks for the course management screen: the class list, the course list, and the ResultBean
 * outcomes of deleting or updating a course.
 */
package com.obranor.teach.android.moudle.course.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ClassCourseBean;
import com.obranor.teach.android.bean.CourseListBean;
import com.obranor.teach.android.bean.ResultBean;

public interface ICourseManagerView extends BaseView {
    void onGetClassListResult(ClassCourseBean classCourseBean);
    void onCourseListReuslt(CourseListBean courseListBean);
    void onDeleteCourseResult(ResultBean resultBean);
    void onUpdateCourseResult(ResultBean resultBean);
}
