/*
 * Declares the registration steps: send a verification code by phone or by email, then register
 * with a phone number, password and that code.
 */
package com.obranor.teach.android.moudle.account.presenter;

import android.content.Context;

public interface IRegisterPresenter {

    public void sendVerifyCode(Context the_context, Object action_tag, String cache_key, String pNumber);

    public void sendVerifyCodeByEmail(Context the_context, Object action_tag, String cache_key, String pNumber);


    public void startRegister(Context context, Object action_tag, String cache_key, String phoneNum, String password, String verifyCode);

}
