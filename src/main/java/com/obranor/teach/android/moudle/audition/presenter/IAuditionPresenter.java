/*
 * Asks for one page of audition courses for a school, with the paging values passed as strings.
 */
package com.obranor.teach.android.moudle.audition.presenter;

import android.content.Context;

public interface IAuditionPresenter {


    void getAuditionCourseList(Context mContext, Object tag, String cacheKey, String currentPageNum, String currentPageSize, String schId);
}
