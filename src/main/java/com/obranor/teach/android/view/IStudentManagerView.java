/*
 * Receives StudentBean data through two callbacks sharing the same bean type, a list result and a
 * student result.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.model.bean.StudentBean;

public interface IStudentManagerView extends BaseView{
    void onGetStudentList(StudentBean result);

    void onGetStudentResult(StudentBean studentBean);
}
