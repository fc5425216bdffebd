/*
 * Declares paged today-summary fetches by school or by teacher, neither of which takes an id, plus
 * getTeacherId, which takes userId and schoolId.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

public interface IIndexPresenter {
    void getTodaySummaryBySchoolId(Context mContext, Object obj, String pageId, String pageSize);

    void getTodaySummaryByTeacherId(Context mContext, Object obj, String pageId, String pageSize);

    void getTeacherId(Context mContext, Object obj, String userId, String schoolId);
}
