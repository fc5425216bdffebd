/*
 * Callbacks a teacher management screen implements, on top of BaseView, to receive the teacher
 * list, the list after reordering, and the results of approving or rejecting a teacher's request
 * to join.
 */
package com.obranor.teach.android.moudle.teacher.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherListBean;

public interface ITeacherManagerView extends BaseView {
    /**
     * 获取教师列表的接口返回
     */
    void onTeacherListResult(TeacherListBean teacherListBean);

    /**
     * 调整老师排列的接口
     *
     * @param teacherListBean
     */
    void onAdjustTeacherListResult(TeacherListBean teacherListBean);

    /**
     * 允许教师加入的接口返回
     */
    void onAllowTeacherJoinResult(ResultBean resultBean);

    /**
     * 拒绝教师加入的接口返回
     */
    void onRejectTeacherJoinResult(ResultBean resultBean);
}
