/*
 * Declares four calls: list courses, delete, update, and list a course's classes. Each result
 * returns through the view, and updateCourse sends every field as given.
 */
package com.obranor.teach.android.presenter.course;

import android.content.Context;

public interface ICourseManagerPresenter {
    void getCourseList(Context context, Object tag, String cacheKey);

    void deleteCourse(Context context, Object tag, String cacheKey, String courseId);

    void updateCourse(Context context, Object tag, String cacheKey, String courseId, String name, String lessonCount,
                      String lessonTime, String description, String typeValue);

    void getClassList(Context context, Object tag, String cacheKey, String courseId);
}
