/*
 * Declares course listing, update and deletion, plus fetching the classes that belong to a course.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

public interface ICourseManagerPresenter {
    void getCourseList(Context mContext, Object obj, String schoolId);

    /**
     * Takes two course identifiers, courseId and courseId2, along with hostId and status, all as
     * Strings.
     */
    void updateCourse(Context mContext, Object obj, String courseId, String courseName, String courseLong, String courseTypeId, String courseId2, String hostId, String status);

    void deleteCourse(Context mContext, Object obj, String courseId, String hostId);

    void getClassList(Context mContext, Object obj, String schoolId, String courseId);
}
