/*
 * Callback for a loaded course type list, delivered as one CourseTypeListBean.
 */
package com.obranor.teach.android.moudle.course.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.CourseTypeListBean;

public interface ICourseTypeView extends BaseView {
    void onTypeListResult(CourseTypeListBean courseTypeListBean);
}
