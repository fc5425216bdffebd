/*
 * Declares one request, which loads a single course's details by course id.
 */
package com.obranor.teach.android.moudle.course.presenter;

import android.content.Context;

public interface ICourseDetailPresenter {
    void getCourseDetail(Context context, Object tag, String md5Path, String courseId);
}
