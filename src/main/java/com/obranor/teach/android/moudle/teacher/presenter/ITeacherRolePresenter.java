/*
 * Declares a presenter contract for fetching the list of teacher roles.
 */
package com.obranor.teach.android.moudle.teacher.presenter;

import android.content.Context;

public interface ITeacherRolePresenter {

    void getTeacherRoleList(Context mContext,Object tag,String cacheTime);
}
