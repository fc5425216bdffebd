/*
 * Declares the two course-form requests: saving a new course under a school id, and updating an
 * existing course by its id. Both take the same course fields and the audition flag.
 */
package com.obranor.teach.android.moudle.course.presenter;

import android.content.Context;

import java.util.List;

public interface IAddCoursePresenter {
    void sendSaveCourseRequest(Context context, Object tag, String md5Path, String schoolId, String name,
                               String timeLong, List<String> md5, String price, String maxAttendence,
                               String description, boolean isAudition);

    void updateCourseRequest(Context context, Object tag, String md5Path, String courseId, String name,
                             String timeLong, List<String> md5, String price, String maxAttendence,
                             String description, boolean isAudition);
}
