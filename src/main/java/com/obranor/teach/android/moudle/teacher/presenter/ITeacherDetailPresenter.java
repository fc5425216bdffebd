/*
 * Declares the teacher-detail presenter contract: fetching a teacher's detail and lesson count,
 * changing the join time or type, deleting the teacher, re-sending an email invite, and looking up
 * the school id. Every request method takes a context, a request tag and a cache time; getSchoolId
 * takes none of these.
 */
package com.obranor.teach.android.moudle.teacher.presenter;

import android.content.Context;

public interface ITeacherDetailPresenter {
    void getTeacherDetail(Context mContext,Object tag,String cacheTime,String teacherId);

    void updateJoinTime(Context mContext,Object tag,String cacheTime,String teacherId,String joinTime);


    void getLessonCount(Context mContext,Object tag,String cacheTime,String teacherId);

    void deleteTeacher(Context mContext,Object tag,String cacheTime,String teacherId);

    void updateType(Context mContext,Object tag,String cacheTime,String schoolId,String teacherId,String type);

    void sendInviteAgain(Context mContext,Object tag,String cacheTime,String schoolId,String email,String teacherId);

    void  getSchoolId();
}
