/*
 * Declares requests keyed by class id (delete the class, load its detail, delete its lessons,
 * fetch its audition message) plus one lesson lookup by courseId.
 */
package com.obranor.teach.android.moudle.classes.presenter;

import android.content.Context;

public interface IClassDetailPresenter {
    void deleteClass(Context context, Object tag, String cacheKey, String classId);

    void findClass(Context context, Object tag, String cacheKey, String classId);

    void findLesson(Context context, Object tag, String cacheKey, String courseId);

    void deleteLessonByClassId(Context context, Object tag, String cacheKey, String classId);

    void getAuditionClassMessage(Context context, Object tag, String cacheKey, String classId);
}
