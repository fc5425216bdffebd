/*
 * Declares one request, which loads the list of course types.
 */
package com.obranor.teach.android.moudle.course.presenter;

import android.content.Context;

public interface ICourseTypePresenter {
    void getTypeList(Context context, Object tag, String md5Path);
}
