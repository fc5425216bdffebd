/*
 * Receives course management results: the class list for courses, the course list, and generic
 * ResultBeans for deleting or updating a course.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.model.bean.ClassCourseBean;
import com.obranor.teach.android.model.bean.CourseListBean;
import com.obranor.teach.android.model.bean.ResultBean;

public interface ICourseManagerView extends BaseView{//课表管理
    void onGetClassListResult(ClassCourseBean classCourse);

    void onCourseListReuslt(CourseListBean courseList);

    void onDeleteCourseResult(ResultBean result);

    void onUpdateCourseResult(ResultBean result);
}
