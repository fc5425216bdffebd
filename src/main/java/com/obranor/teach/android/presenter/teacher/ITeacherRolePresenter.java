/*
 * Declares one call that requests the list of teacher roles.
 */
package com.obranor.teach.android.presenter.teacher;

import android.content.Context;

public interface ITeacherRolePresenter {
    void getTeacherRoleList(Context context, Object object, String cache);
}
