/*
 * Declares four BaseView hooks for managing courses: the course list, a ClassCourseBean class
 * list, and the results of updating and deleting a course, where the last two both carry a plain
 * ResultBean.
 */
package com.obranor.teach.android.view.course;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ClassCourseBean;
import com.obranor.teach.android.bean.CourseListBean;
import com.obranor.teach.android.bean.ResultBean;

public interface ICourseManagerView extends BaseView {

    void onCourseListReuslt(CourseListBean courseListBean);

    void onGetClassListResult(ClassCourseBean classCourseBean);

    void onUpdateCourseResult(ResultBean resultBean);

    void onDeleteCourseResult(ResultBean resultBean);

}
