/*
 * One call that fetches the type list for a given schoolId.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

public interface ICourseTypePresenter {
    void getTypeList(Context mContext, Object obj, String schoolId);
}
