/*
 * Presenter contract for loading a classroom list, and an adjust list narrowed by school, lesson,
 * teacher and start and end times.
 */
package com.obranor.teach.android.moudle.classroom.presenter;

import android.content.Context;

public interface ISelectClassRoomPresenter {

    void getClassRoomList(Context mContext, Object tag, String cache);

    void getAdjustClassRoomList(Context mContext, Object tag, String cache, String schoolId, String lessonId, String teacherId, String startTime, String endTime);
}
