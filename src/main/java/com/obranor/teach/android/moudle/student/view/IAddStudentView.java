/*
 * Callbacks a screen implements to receive the result of adding a student and the details returned
 * after an update.
 */
package com.obranor.teach.android.moudle.student.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.AddStudentSuccessBean;
import com.obranor.teach.android.bean.StudentDetailBean;

public interface IAddStudentView extends BaseView {

    void onStudentResult(AddStudentSuccessBean resultBean);

    void onUpdateResult(StudentDetailBean detailBean);
}
