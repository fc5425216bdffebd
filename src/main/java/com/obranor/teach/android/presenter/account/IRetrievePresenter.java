package com.obranor.teach.android.presenter.account;

import android.content.Context;

public interface IRetrievePresenter {

    /**
     * 检查短信或邮箱验证码是否正确
     * @param context
     * @param tag
     * @param cacheKey
     * @param mAccountEdit
     * @param mCodeEditByEmail
     */
    void checkVerifyCode(Context context, Object tag, String cacheKey, String mAccountEdit, String mCodeEditByEmail, boolean isEmail);

    /**
     * 发送验证码
     * @param context
     * @param tag
     * @param cacheKey
     * @param mPhoneEdit
     */
    void sendVerifyCode(Context context, Object tag, String cacheKey, String mPhoneEdit, boolean isEmail);
}
