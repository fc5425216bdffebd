/*
 * Delivers class lists to a class management screen from three queries: by teacher, by school, and
 * for today.
 */
package com.obranor.teach.android.moudle.classes.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ClassListBean;

public interface IClassManagerView extends BaseView {
    public void onGetClassListByTeacher(ClassListBean classBeanList);

    public void onGetClassListBySchool(ClassListBean classBeanList);

    public void onClassListToday(ClassListBean classBean);
}
