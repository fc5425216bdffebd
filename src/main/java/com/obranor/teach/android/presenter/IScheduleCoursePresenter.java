/*
 * One save call that takes ids as Strings and start time, end time, repeat date, date and remark
 * as EditText views.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;
import android.widget.EditText;

public interface IScheduleCoursePresenter {
    void saveRequest(Context mContext, Object obj, String courseId, String schoolId, String id, String classId, String classRoomId, String hostId, EditText startTimeView, EditText endTimeView, EditText repeatDateView, EditText dateView, EditText remarkView);
}
