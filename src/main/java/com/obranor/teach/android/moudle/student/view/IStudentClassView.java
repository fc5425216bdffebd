/*
 * Callbacks a screen implements to receive a student's class list and the result of leaving a
 * class.
 */
package com.obranor.teach.android.moudle.student.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ClassBean;
import com.obranor.teach.android.bean.ResultBean;

public interface IStudentClassView extends BaseView {
    void onClassListResult(ClassBean classBean);
    void onLeaveClass(ResultBean resultBean);
}
