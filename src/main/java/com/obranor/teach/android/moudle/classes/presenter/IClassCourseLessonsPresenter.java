/*
 * Declares fetching a class's lessons by class id, either paged with page and size strings or
 * unpaged.
 */
package com.obranor.teach.android.moudle.classes.presenter;

import android.content.Context;

public interface IClassCourseLessonsPresenter {
    //需要分页
    void getLessonListByClassId(Context context, Object tag, String cacheKey, String classId, String page, String size);

    void getLessonListByClassId(Context context, Object tag, String cacheKey, String classId);
}
