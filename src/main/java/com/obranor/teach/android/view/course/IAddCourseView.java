/*
 * Declares one BaseView hook that receives the ResultBean of adding a course.
 */
package com.obranor.teach.android.view.course;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ResultBean;

public interface IAddCourseView extends BaseView{
    void onAddResult(ResultBean resultBean);
}
