/*
 * Declares one course-save call; hours are passed as an EditText view, while the other inputs are
 * plain Strings.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;
import android.widget.EditText;

public interface IAddCoursePresenter {
    void sendSaveCourseRequest(Context mContext, Object obj, String schoolId, String id, String name, EditText hoursView, String classType, String remark);
}
