/*
 * Declares the teacher-management presenter contract: a paged, searchable teacher list for a
 * school, approving or rejecting a teacher's join request, and a paged teacher list for a lesson,
 * classroom and time window. Each method takes a context, a request tag and a cache time.
 */
package com.obranor.teach.android.moudle.teacher.presenter;

import android.content.Context;

public interface ITeacherManagerPresenter {

    void onGetTeacherList(Context mContext, Object tag, String cacheTime, String schoolId, String page, String size, boolean isLessonArrange,String keyWord);

    void allowTeacherJoin(Context mContext, Object tag, String cacheTime, String teacherId);

    void rejectTeacherJoin(Context mContext, Object tag, String cacheTime, String teacherId);

    void onGetAdjustTeacherList(Context mContext, Object tag, String cacheTime, String schoolId, String lessonId,
                                String classroomId, String startTime, String endTime, String page, String size);
}
