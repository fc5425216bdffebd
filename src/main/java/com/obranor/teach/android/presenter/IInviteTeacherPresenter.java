/*
 * One invitation call taking account, name and operator, plus an isEmailRegister flag.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

public interface IInviteTeacherPresenter {
    void inviteTeacher(Context mContext, Object obj, String schoolId, boolean isEmailRegister, String account, String name, String operator);
}
