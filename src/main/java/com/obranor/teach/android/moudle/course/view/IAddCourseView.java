/*
 * Callback contract for results of adding or updating a course, each delivered as a ResultBean.
 */
package com.obranor.teach.android.moudle.course.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ResultBean;

public interface IAddCourseView extends BaseView {
    void onAddResult(ResultBean resultBean);
    void onUpdateResult(ResultBean resultBean);
}
