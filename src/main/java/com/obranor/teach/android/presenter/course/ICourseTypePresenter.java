/*
 * Declares one request for the list of course types.
 */
package com.obranor.teach.android.presenter.course;

import android.content.Context;

public interface ICourseTypePresenter {
    void getTypeList(Context context, Object tag, String cacheKey);
}
