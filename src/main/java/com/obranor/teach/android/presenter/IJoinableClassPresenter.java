/*
 * Declares two teacher-keyed calls; only sendHaveClassList also takes a schoolId, while the other
 * uses teacherId alone.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

public interface IJoinableClassPresenter {
    void getScheduleClassList(Context mContext, Object obj, String teacherId);

    void sendHaveClassList(Context mContext, Object obj, String schoolId, String teacherId);
}
