/*
 * Declares sending a verification code to a phone or email and checking a code, with isEmail
 * telling which kind of address is given.
 */
package com.obranor.teach.android.moudle.account.presenter;

import android.content.Context;

public interface IRetrievePresenter {

    public void sendVerifyCode(Context context, Object action_tag, String cache_key, String phoneOrEmail, boolean isEmail);

    public void checkVerifyCode(Context context, Object action_tag, String cache_key, String phoneOrEmail, String verifyCode, boolean isEmail);

}
