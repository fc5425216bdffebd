/*
 * Single callback that delivers the parsed list of teacher roles to the implementing screen.
 */
package com.obranor.teach.android.moudle.teacher.view;

import com.obranor.teach.android.bean.TeacherRoleListBean;

public interface ITeacherRoleView {

    /**
     * 返回角色列表的结果
     *
     * @param teacherRoleListBean
     */
    void onTeacherRoleListResult(TeacherRoleListBean teacherRoleListBean);
}
