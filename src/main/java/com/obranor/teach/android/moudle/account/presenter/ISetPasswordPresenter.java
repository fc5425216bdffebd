/*
 * Declares one request that sets a new password for a phone or email, checked against that
 * address's verification code.
 */
package com.obranor.teach.android.moudle.account.presenter;

import android.content.Context;

public interface ISetPasswordPresenter {

    public void sendUpdatePwdRequest(Context context, Object action_tag, String cache_key, String phoneOrEmail, String verifyCode, String pwd, boolean isEmail);
}
