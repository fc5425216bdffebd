/*
 * Declares one call that sends a teacher invitation by phone or by email, chosen by a boolean.
 */
package com.obranor.teach.android.presenter.teacher;

import android.content.Context;

public interface IInviteTeacherPresenter {
    void inviteTeacher(Context context, Object object, String cache, boolean type, String teacherId, String data, String name);
}
