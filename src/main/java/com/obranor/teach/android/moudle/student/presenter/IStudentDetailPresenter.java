/*
 * Declares the student detail screen's requests for parents, deletion, classes, lesson count and
 * the detail record, each keyed only by studentId, with tag and cacheKey carried into the request.
 */
package com.obranor.teach.android.moudle.student.presenter;

import android.content.Context;

/**
 * Every call sends studentId. The implementation forwards only the result that matches the call.
 */
public interface IStudentDetailPresenter {
    void onGetParentList(Context context, Object tag,
                         String cacheKey, String studentId);

    /**
     * The delete outcome comes back as a plain result bean, not as student data.
     */
    void onDeteleStudent(Context context, Object tag,
                         String cacheKey, String studentId);

    void onGetClassList(Context context, Object tag,
                        String cacheKey, String studentId);

    void onGetLessonCount(Context context, Object tag,
                          String cacheKey, String studentId);

    void onGetStudentDetail(Context context, Object tag,
                            String cacheKey, String studentId);
}
