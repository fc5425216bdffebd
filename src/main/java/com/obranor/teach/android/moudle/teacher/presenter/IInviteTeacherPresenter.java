/*
 * Declares a presenter contract for inviting a teacher into a school by phone or by email.
 */
package com.obranor.teach.android.moudle.teacher.presenter;

import android.content.Context;

public interface IInviteTeacherPresenter {

    void inviteTeacher(Context mContext,Object tag,String cacheTime,boolean isType,String schoolId,String data,String name);



}
