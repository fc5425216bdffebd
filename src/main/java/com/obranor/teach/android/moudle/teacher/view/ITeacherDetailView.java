/*
 * Callbacks a teacher detail screen implements, on top of BaseView, to receive parsed results for
 * loading the detail, changing the teacher's type, lesson usage counts, deleting the teacher,
 * resending an invite and changing the join time. getSchoolId differs from the rest because it
 * passes a plain school id string rather than a response bean.
 */
package com.obranor.teach.android.moudle.teacher.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ClassFormCountBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherDetailBean;

public interface ITeacherDetailView extends BaseView {
    /**
     * 获取教师详情的回调
     */
    void onTeacherDetail(TeacherDetailBean teacherDetailBean);

    /**
     * 修改教师类型的回调
     */
    void onTypeResult(ResultBean resultBean);

    /**
     * 获取教师课耗的回调
     */
    void onGetLessonCount(ClassFormCountBean classFormCountBean);

    /**
     * 获取schoolid
     * @param schoolId
     */
    void getSchoolId(String schoolId);

    /**
     * 删除教师结果
     * @param resultBean
     */
    void onDeleteResult(ResultBean resultBean);

    /**
     * 发送邀请给teacher
     * @param resultBean
     */
    void onSendInviteAgain(ResultBean resultBean);

    /**
     * 修改加入时间的结果
     *
     * @param bean
     */
    void onJoinTimeResult(ResultBean bean);
}
