/*
 * Contract for submitting the class form. Adding sends the raw form strings, and editing sends the
 * same fields plus the id of the class to update.
 */
package com.obranor.teach.android.presenter.classes;

import android.content.Context;

public interface IAddClassPresenter {
    void onAddClass(Context context, Object tag, String cacheKey, String className, String classPrice, String classStuCount, String classTeachMode, String courseId);
    void onEditClass(Context context, Object tag, String cacheKey, String className, String classPrice, String classStuCount, String classTeachMode, String courseId, String classId);
}
