/*
 * Declares four student-list queries; paging is passed as Strings, except in
 * getStudentListByLessonId, which takes int pageId and pageSize.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

public interface IStudentManagerPresenter {
    void getStudentListByTeacherId(Context mContext, Object obj, String schoolId, String page, String rows, String teacherId);

    /**
     * Also takes a scheduleId and a keyWord filter.
     */
    void getStudentListBySchoolId(Context mContext, Object obj, String schoolId, String scheduleId, String page, String rows, String keyWord);

    void getStudentListByLessonId(Context mContext, Object obj, String schoolId, int pageId, int pageSize, String lessonId);

    void getClassStuList(Context mContext, Object obj, String pageId, String pageSize, String schoolId, String courseId);
}
