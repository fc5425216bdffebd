/*
 * Delivers lesson lists looked up by class id or by student id; unlike its sibling interfaces it
 * does not extend BaseView.
 */
package com.obranor.teach.android.moudle.classes.view;

import com.obranor.teach.android.bean.ClassLessonListBean;

public interface IUpClassView {
    public void onClassListByClassIdResult(ClassLessonListBean classLessonListBean);
    public void onClassListByStudentIdResult(ClassLessonListBean classLessonListBean);
}
