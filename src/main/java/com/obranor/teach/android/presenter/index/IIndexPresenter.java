/*
 * Contract for home-screen data: today's summary by school or by teacher, and a paged next-lesson
 * list.
 */
package com.obranor.teach.android.presenter.index;

import android.content.Context;

public interface IIndexPresenter {
    void getTodaySummaryBySchoolId(Context context, Object tag, String cache, String schoolId);

    void getNextLessonListBySchoolId(Context context, Object tag, String cache, String schoolId, int page, int size);

    void getTodaySummaryByTeacherId(Context context, Object tag, String cache, String teacherId);
}
