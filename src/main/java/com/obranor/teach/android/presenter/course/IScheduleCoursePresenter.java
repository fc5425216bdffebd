/*
 * Declares one save call that takes course values as strings and also five EditText widgets from
 * the form.
 */
package com.obranor.teach.android.presenter.course;

import android.content.Context;
import android.widget.EditText;

public interface IScheduleCoursePresenter {
    void saveRequest(Context context, Object tag, String cacheKey, String name, String lessonCount, String startTime,
                     String lessonTime, String description, EditText mNameTxt, EditText mLessonCountTxt, EditText mLessonTimeTxt, EditText mTypeTxt,
                     EditText mRemarksTxt);
}
