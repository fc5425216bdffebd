/*
 * Receives two ClassBean lists through separate callbacks, one for held classes and one for
 * schedule classes.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.model.bean.ClassBean;

public interface IJoinableClassView extends BaseView{
    void onHaveClassList(ClassBean classBean);

    void onScheduleClassList(ClassBean classBean);
}
