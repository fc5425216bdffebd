/*
 * Declares two BaseView hooks: the add path returns an AddStudentSuccessBean, while the update
 * path returns the full StudentDetailBean.
 */
package com.obranor.teach.android.view.student;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.AddStudentSuccessBean;
import com.obranor.teach.android.bean.StudentDetailBean;

/**
 * 添加学生计划
 */

public interface IAddStudentView extends BaseView{
    //添加-->学生成功
    void onStudentResult(AddStudentSuccessBean successBean);

    void onUpdateResult(StudentDetailBean studentBean);
}
