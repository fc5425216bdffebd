/*
 * Declares adding a class and editing one from the same form values, passed as strings.
 */
package com.obranor.teach.android.moudle.classes.presenter;

import android.content.Context;

public interface IAddClassPresenter {
    void onAddClass(Context context, Object tag, String cacheKey, String name, String lessonCount
            , String price, String stuCount, String teachMode, String courseId);

    /**
     * Takes the same values as onAddClass plus the classId of the class being changed.
     */
    void onEditClass(Context context, Object tag, String cacheKey, String name, String lessonCount
    , String price, String stuCount, String teachingMode, String courseId, String classId);
}
