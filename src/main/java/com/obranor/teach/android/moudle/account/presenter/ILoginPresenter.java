/*
 * Declares the login actions a view can trigger: sending a verification code, and logging in by
 * email code, SMS code, a third-party token, or phone or email with a password. Each takes a
 * context plus an action tag and cache key that the implementation passes on with the request.
 */
package com.obranor.teach.android.moudle.account.presenter;

import android.content.Context;

public interface ILoginPresenter {

    public void sendVerifyCode(Context mContext, Object action_tag, String cache_key, String phoneOrEmail);

    public void loginByEmailCode(Context context, Object action_tag, String cache_key, String email, String code);

    public void loginBySmsCode(Context context, Object action_tag, String cache_key, String phone, String smsCode);

    public void loginByThird(Context context, Object action_tag, String cache_key, String accessToken, String openId, String sourceType);

    public void sendLoginRequestByPhone(Context context, Object action_tag, String cache_key, String account, String password);

    public void sendLoginRequestByEmail(Context context, Object action_tag, String cache_key, String account, String password);
}
