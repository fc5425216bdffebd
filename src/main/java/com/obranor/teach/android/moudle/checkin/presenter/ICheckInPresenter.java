/*
 * Contract for sending a check-in or leave request for one student in one lesson.
 */
package com.obranor.teach.android.moudle.checkin.presenter;

import android.content.Context;

public interface ICheckInPresenter {
    void checkInOrLeave(Context context, Object tag, String cacheKey, String type, String lessonId, String studentId, String userProfileId, String remark);
}
