/*
 * Receives the TeacherListBean for the teacher management screen, alongside the BaseView contract.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.model.bean.TeacherListBean;

public interface ITeacherManagerView extends BaseView {
    void onTeacherListResult(TeacherListBean teacherList);
}
