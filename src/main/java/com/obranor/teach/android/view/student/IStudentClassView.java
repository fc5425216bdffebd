/*
 * Declares two BaseView hooks for a student's classes: the class list as a ClassBean and a
 * ResultBean for leaving a class.
 */
package com.obranor.teach.android.view.student;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ClassBean;
import com.obranor.teach.android.bean.ResultBean;

public interface IStudentClassView extends BaseView{

    void onClassListResult( ClassBean classBean);

    void onLeaveClass(ResultBean resultBean);
}
