/*
 * Receives class lists fetched two ways, by school or by teacher, both as ClassListBean.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.model.bean.ClassListBean;

public interface IClassManagerView extends BaseView {
    void onGetClassListBySchool(ClassListBean classListBean);

    void onGetClassListByTeacher(ClassListBean classListBean);
}
