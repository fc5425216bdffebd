/*
 * Declares one BaseView hook that receives the list of course types as a CourseTypeListBean.
 */
package com.obranor.teach.android.view.course;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.CourseTypeListBean;

public interface ICourseTypeView extends BaseView {
    void onTypeListResult(CourseTypeListBean courseTypeListBean);
}
