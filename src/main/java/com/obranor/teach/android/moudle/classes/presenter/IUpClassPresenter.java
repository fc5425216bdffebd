/*
 * Declares paged UpClass queries, by class id or by student id, each with a refresh flag and page
 * strings.
 */
package com.obranor.teach.android.moudle.classes.presenter;

import android.content.Context;

public interface IUpClassPresenter {
    void getUpClassListByClassId(Context context, Object tag, String cacheKey, String classId, boolean isRefresh, String pageNum, String pageSize);

    void getUpClassListByStudentId(Context context, Object tag, String cacheKey, String studentId, boolean isRefresh, String pageNum, String pageSize);

}
