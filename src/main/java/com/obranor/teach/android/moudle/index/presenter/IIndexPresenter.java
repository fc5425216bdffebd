/*
 * Declares the home screen requests: a paged next-lesson list by role id, and the summary by role
 * id or teacher id.
 */
package com.obranor.teach.android.moudle.index.presenter;

import android.content.Context;

public interface IIndexPresenter {

  void getNextLessonListBySchoolId(Context context, Object tag, String cacheKey, String roleId, int page, int size);

  void getTodaySummaryBySchoolId(Context context, Object tag, String cacheKey, String roleId);

  void getTodaySummaryByTeacherId(Context context, Object tag, String cacheKey, String teacherId);
}
