/*
 * Contract for fetching the lessons of one class, either unpaged or with page number and page size
 * passed as strings.
 */
package com.obranor.teach.android.presenter.classes;

import android.content.Context;

public interface IClassCourseLessonsPresenter {
    void getLessonListByClassId(Context context, Object tag, String cacheKey, String classId);
    void getLessonListByClassId(Context context, Object tag, String cacheKey, String classId, String pageNum, String pageSize);
}
