/*
 * One password-change call taking old and new passwords, a verifyCode and an isEmail flag.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

public interface ISetPasswordPresenter {
    void sendUpdatePwdRequest(Context mContext, Object obj, String uid, String oldPwd, String newPwd, String verifyCode, boolean isEmail);
}
