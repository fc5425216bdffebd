/*
 * Receives student edit outcomes: an update returns the full StudentDetailBean, while
 * onStudentResult returns an AddStudentSuccessBean instead.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.model.bean.AddStudentSuccessBean;
import com.obranor.teach.android.model.bean.StudentDetailBean;

public interface IAddStudentView extends BaseView{
    void onUpdateResult(StudentDetailBean result);

    void onStudentResult(AddStudentSuccessBean result);
}
