/*
 * Declares three class-list queries: by school and by teacher, both paged with a status filter,
 * and today's list for a role with int paging.
 */
package com.obranor.teach.android.moudle.classes.presenter;

import android.content.Context;

public interface IClassManagerPresenter {
    void getClassListBySchool(Context context, Object tag, String cacheKey, String pageNum, String pageSize, int status);

    void getClassListToday(Context context, Object tag, String cacheKey, String roleId, int page, int limit);

    void getClassListByTeacher(Context context, Object tag, String cacheKey, String pageNum, String pageSize, int teacherId, int status);
}
