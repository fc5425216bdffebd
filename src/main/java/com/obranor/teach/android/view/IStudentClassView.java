/*
 * Receives a student's class list as ClassBean and the ResultBean of leaving a class.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.model.bean.ClassBean;
import com.obranor.teach.android.model.bean.ResultBean;

public interface IStudentClassView extends BaseView {
    void onClassListResult(ClassBean classBean);

    void onLeaveClass(ResultBean result);
}
