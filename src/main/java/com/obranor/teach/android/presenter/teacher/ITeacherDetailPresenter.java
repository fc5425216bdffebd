/*
 * Declares the requests of a teacher detail screen: loading the details and the lesson count,
 * changing join time or type, deleting, resending an email invite, and getSchoolId, which takes no
 * arguments and reports back only through the view.
 */
package com.obranor.teach.android.presenter.teacher;

import android.content.Context;

public interface ITeacherDetailPresenter {

    void updateJoinTime(Context context, Object object, String cache, String teacherId, String time);

    void updateType(Context context, Object object, String cache, String schoolId, String teacherId, String optionStr);

    void deleteTeacher(Context context, Object object, String cache, String teacherId);

    void getLessonCount(Context context, Object object, String cache,  String teacherId);

    void sendInviteAgain(Context context, Object object, String cache, String schoolId, String email, String teacherId);

    void getSchoolId();

    void getTeacherDetail(Context context, Object object, String cache, String teacherId);

}
