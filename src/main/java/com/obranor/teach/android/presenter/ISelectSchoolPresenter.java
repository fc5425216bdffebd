/*
 * One call that fetches the role list for a schoolId.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

public interface ISelectSchoolPresenter {
    void getRoleList(Context mContext, Object obj, String schoolId);
}
