/*
 * Receives teacher detail results: lesson counts, the TeacherDetailBean, and ResultBeans for
 * deletion, type change, resent invitation and join time.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.model.bean.ClassFormCountBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.model.bean.TeacherDetailBean;

public interface ITeacherDetailView extends BaseView {
    void onGetLessonCount(ClassFormCountBean classFormCountBean);

    void onTeacherDetail(TeacherDetailBean teacher);

    void onDeleteResult(ResultBean result);

    void onTypeResult(ResultBean result);

    void onSendInviteAgain(ResultBean result);

    /**
     * Returns nothing; despite its name it delivers a school id string to the view rather than
     * fetching one.
     */
    void getSchoolId(String schoolId);

    void onJoinTimeResult(ResultBean result);

}
