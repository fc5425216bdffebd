/*
 * Declares lookup and deletion for a class and its lessons; findClass puts schoolId before id,
 * whereas both delete calls put the id first.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

public interface IClassDetailPresenter {

    void findClass(Context mContext, Object obj, String schoolId, String id);

    void findLesson(Context mContext, Object obj, String lessonId, String classId);

    void deleteClass(Context mContext, Object obj, String id, String schoolId);

    void deleteLessonByClassId(Context mContext, Object obj, String classId, String schoolId);
}
