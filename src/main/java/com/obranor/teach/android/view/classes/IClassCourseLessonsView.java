/*
 * Declares a single BaseView hook that receives a class's course lessons as one
 * ClassLessonListBean.
 */
package com.obranor.teach.android.view.classes;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ClassLessonListBean;

public interface IClassCourseLessonsView extends BaseView{
    void onClassCourseLessonResult(ClassLessonListBean classLessonListBean);
}
