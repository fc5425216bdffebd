/*
 * Declares requesting verification codes by mobile or by email, each with a type, and
 * startRegister, which takes account, code, password and deviceToken.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

public interface IRegisterPresenter {
    void sendVerifyCode(Context mContext, Object obj, String mobile, String type);

    void startRegister(Context mContext, Object obj, String account, String code, String password, String deviceToken);

    void sendVerifyCodeByEmail(Context mContext, Object obj, String email, String type);
}
