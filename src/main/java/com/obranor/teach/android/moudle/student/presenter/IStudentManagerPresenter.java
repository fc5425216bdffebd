/*
 * Declares paged student lists by school, class, lesson or teacher, and a school's students
 * outside one class. Each takes a keyword, and only the school and teacher lists take a status.
 */
package com.obranor.teach.android.moudle.student.presenter;

import android.content.Context;

/**
 * Paged student lists.
 */
public interface IStudentManagerPresenter {
    void getStudentListBySchoolId(Context context, Object tag, String cacheKey, String schoolId, String pageNum, String pageSize, String status, String keyWord);

    void getClassStuList(Context context, Object tag, String cacheKey, String classId, String pageNum, String pageSize, String keyWord);

    /**
     * This method takes page and size as ints. The others take them as strings.
     */
    void getStudentListByLessonId(Context context, Object tag, String cacheKey, int page, int size, String lessonId, String keyWord);

    /**
     * There is no teacher id parameter because the implementation reads it from stored
     * preferences.
     */
    void getStudentListByTeacherId(Context context, Object tag, String cacheKey, String pageNum, String pageSize, String status, String keyWord);

    /**
     * Page values come before schoolId and classId here, unlike the school list.
     */
    void getStudentListUnlessClass(Context context, Object tag, String cacheKey, String pageNum, String pageSize, String schoolId, String classId, String keyWord);
}
