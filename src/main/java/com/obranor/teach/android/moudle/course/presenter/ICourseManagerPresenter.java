/*
 * Declares the course management requests: listing a school's courses, deleting a course, updating
 * a course with the full set of course fields, and listing the classes that belong to a course.
 */
package com.obranor.teach.android.moudle.course.presenter;

import android.content.Context;

import java.util.List;

public interface ICourseManagerPresenter {
    void getCourseList(Context context, Object tag, String md5Path);

    void deleteCourse(Context context, Object tag, String md5Path, String courseId);

    void updateCourse(Context context, Object tag, String md5Path, String courseId, String name,
                      String timeLong, List<String> md5, String price, String maxAttendence,
                      String description, boolean isAudition);

    void getClassList(Context context, Object tag, String md5Path, String courseId);
}
