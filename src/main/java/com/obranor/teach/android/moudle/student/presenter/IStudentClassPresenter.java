/*
 * Declares the two class requests made for one student: fetching its class list and leaving a
 * class.
 */
package com.obranor.teach.android.moudle.student.presenter;

import android.content.Context;

public interface IStudentClassPresenter {
    void getClassList(Context context, Object tag,
                      String cacheKey, String studentId);

    void leaveClass(Context context, Object tag,
                    String cacheKey, String classId, String studentId);
}
