/*
 * Receives the generic ResultBean produced when a course is added.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.model.bean.ResultBean;

public interface IAddCourseView extends BaseView{
    void onAddResult(ResultBean resultBean);
}
