/*
 * Declares listing a student's classes and removing the student from one class, both scoped by
 * schoolId.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

public interface IStudentClassPresenter {
    void getClassList(Context mContext, Object obj, String schoolId, String studentId);

    void leaveClass(Context mContext, Object obj, String classId, String schoolId, String studentId);
}
