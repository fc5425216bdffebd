/*
 * Single callback through which an implementer receives a TeacherRoleListBean.
 */
package com.obranor.teach.android.view.teacher;

import com.obranor.teach.android.bean.TeacherRoleListBean;

public interface ITeacherRoleView {
    void onTeacherRoleListResult(TeacherRoleListBean teacherRoleListBean);
}
