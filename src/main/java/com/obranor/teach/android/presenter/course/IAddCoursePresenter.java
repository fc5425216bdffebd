/*
 * Declares the save-course call, in which the description arrives as an EditText that the
 * implementation reads.
 */
package com.obranor.teach.android.presenter.course;

import android.content.Context;
import android.widget.EditText;

public interface IAddCoursePresenter {
    void sendSaveCourseRequest(Context context, Object tag, String cacheKey, String name, String lessonCount,
                               EditText mDescTxt, String lessonTime, String type);
}
