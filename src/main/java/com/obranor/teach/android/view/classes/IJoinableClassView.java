package com.obranor.teach.android.view.classes;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ClassBean;

/**
 * 可加入的班级 返回值
 */

public interface IJoinableClassView extends BaseView{

    //可加入的班级
    void onHaveClassList(ClassBean classBean);

    //已排课未开始的班级
    void onScheduleClassList(ClassBean classBean);
}
