/*
 * Single callback that delivers a class's course lesson list to the screen that asked for it.
 */
package com.obranor.teach.android.moudle.classes.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ClassLessonListBean;

public interface IClassCourseLessonsView extends BaseView {
    public void onClassCourseLessonResult(ClassLessonListBean classLessonListBean);
}
