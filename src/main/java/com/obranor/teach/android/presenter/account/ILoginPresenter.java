/*
 * Login operations: sending a verification code, logging in by email code or SMS code, by a
 * third-party access token and open ID, or by phone or email with a password.
 */
package com.obranor.teach.android.presenter.account;

import android.content.Context;

public interface ILoginPresenter {


    void sendVerifyCode(Context context, Object tag, String cacheKey, String phoneEdit);

    void loginByEmailCode(Context context, Object tag, String cacheKey, String editText, String codeEdit);

    void loginBySmsCode(Context context, Object tag, String cacheKey, String editText, String codeEdit);

    void loginByThird(Context context, Object tag, String cacheKey, String accessToken, String openId, String sourceType);

    void sendLoginRequestByPhone(Context context, Object tag, String cacheKey, String mAccountEdit, String mPasswordEdit);

    void sendLoginRequestByEmail(Context context, Object tag, String cacheKey, String mAccountEdit, String mPasswordEdit);
}
