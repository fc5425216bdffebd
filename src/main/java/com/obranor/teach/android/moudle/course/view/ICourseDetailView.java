/*
 * Callback that receives the loaded details of one course.
 */
package com.obranor.teach.android.moudle.course.view;

import com.obranor.teach.android.bean.CourseDetailBean;

public interface ICourseDetailView {
    void onCourseDetail(CourseDetailBean courseDetailBean);
}
