package com.obranor.teach.android.presenter;

import android.content.Context;

public interface ITeacherDetailPresenter {
    void getTeacherDetail(Context mContext, Object obj, String schoolId, String teacherId);

    /**
     * Takes no arguments and returns void, so any result must reach the caller by some route other
     * than a return value.
     */
    void getSchoolId();

    void updateType(Context mContext, Object obj, String schoolId, String operator, String id, String name);

    void getLessonCount(Context mContext, Object o, String schoolId, String teacherId);

    void updateJoinTime(Context mContext, Object obj, String schoolId, String id, String time);

    /**
     * Takes teacherId before schoolId, the reverse of the order in getTeacherDetail.
     */
    void deleteTeacher(Context mContext, Object obj, String teacherId, String schoolId);

    void sendInviteAgain(Context mContext, Object obj, String schoolId, String roleId, String mobile, String operator);
}
