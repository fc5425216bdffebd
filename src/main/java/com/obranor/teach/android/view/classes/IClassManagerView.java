/*
 * Declares three BaseView hooks that all receive a ClassListBean, for today's classes, a teacher's
 * classes and a school's classes; the method called tells which list arrived.
 */
package com.obranor.teach.android.view.classes;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ClassListBean;

public interface IClassManagerView extends BaseView{

    void onClassListToday(ClassListBean classListBean);
    void onGetClassListByTeacher(ClassListBean classListBean);
    void onGetClassListBySchool(ClassListBean classListBean);
}
