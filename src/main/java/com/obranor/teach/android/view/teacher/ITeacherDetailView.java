/*
 * Extends BaseView with callbacks for teacher detail, deletion, join time, lesson count, type
 * change and a resent invite; most deliver a ResultBean.
 */
package com.obranor.teach.android.view.teacher;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ClassFormCountBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherDetailBean;

public interface ITeacherDetailView extends BaseView {
    /**
     * Unlike the other callbacks, this one takes a plain String rather than a bean.
     */
    void getSchoolId(String SchoolId);
    void onTeacherDetail(TeacherDetailBean teacherDetailBean);
    void onDeleteResult(ResultBean resultBean);
    void onJoinTimeResult(ResultBean resultBean);
    void onGetLessonCount(ClassFormCountBean classFormCountBean);
    void onTypeResult(ResultBean resultBean);
    void onSendInviteAgain(ResultBean resultBean);
}
