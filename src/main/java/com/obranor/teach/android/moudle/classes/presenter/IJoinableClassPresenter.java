/*
 * Declares requests for joining and leaving classes: listing schedule classes, sending one class
 * id, enrolling several students in a class or one student in several classes, and removing a
 * student by plan id.
 */
package com.obranor.teach.android.moudle.classes.presenter;

import android.content.Context;

public interface IJoinableClassPresenter {
    void getScheduleClassList(Context context, Object tag, String cacheKey);

    void sendHaveClassList(Context context, Object tag, String cacheKey, String classId);

    void mulStudentJoinClass(Context context, Object tag, String cacheKey, String classId, String studentIds);

    void singleStudentJoinClasses(Context context, Object tag, String cacheKey, String studentId, String classIds);

    void leaveClass(Context context, Object tag, String cacheKey, String planId, String studentId);
}
