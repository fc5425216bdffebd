/*
 * Declares five calls with an identical argument list keyed by schoolId and studentId: detail,
 * parent list, class list, lesson count and onDeteleStudent.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

public interface IStudentDetailPresenter {
    void onGetStudentDetail(Context mContext, Object obj, String schoolId, String studentId);

    void onGetParentList(Context mContext, Object obj, String schoolId, String studentId);

    void onGetClassList(Context mContext, Object obj, String schoolId, String studentId);

    void onGetLessonCount(Context mContext, Object obj, String schoolId, String studentId);

    void onDeteleStudent(Context mContext, Object obj, String schoolId, String studentId);
}
