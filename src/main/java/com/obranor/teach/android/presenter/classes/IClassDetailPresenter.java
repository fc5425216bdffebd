/*
 * Contract for the class detail screen: deleting a class or the lessons of a class by class id,
 * and loading class detail or lesson detail.
 */
package com.obranor.teach.android.presenter.classes;

import android.content.Context;

public interface IClassDetailPresenter {
    void deleteClass(Context context, Object tag, String cacheKey, String classId);
    void findClass(Context context, Object tag, String cacheKey, String classId);
    void findLesson(Context context, Object tag, String cacheKey, String courseId);
    void deleteLessonByClassId(Context context, Object tag, String cacheKey, String classId);
}
