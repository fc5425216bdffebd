/*
 * Contract for listing schedulable classes and for submitting a chosen class id.
 */
package com.obranor.teach.android.presenter.classes;

import android.content.Context;

public interface IJoinableClassPresenter {
    void getScheduleClassList(Context context, Object tag, String cacheKey);
    void sendHaveClassList(Context context, Object tag, String cacheKey, String classId);
}
