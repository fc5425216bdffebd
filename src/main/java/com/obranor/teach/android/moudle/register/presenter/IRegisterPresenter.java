package com.obranor.teach.android.moudle.register.presenter;

import android.content.Context;

public interface IRegisterPresenter {
    /**
     * 发送验证码（手机）
     * @param context
     * @param tag
     * @param cacheKey
     */
    void sendVerifyCode(Context context, Object tag, String cacheKey, String phoneNum);

    /**
     * 发送验证码（邮箱）
     * @param context
     * @param tag
     * @param cacheKey
     * @param email
     */
    void sendVerifyCodeByEmail(Context context, Object tag, String cacheKey, String email);

    /**
     * 开始注册（手机）
     * @param context
     * @param tag
     * @param cacheKey
     */
    void startRegister(Context context, Object tag, String cacheKey, String phoneNum, String password, String verifyCode);
}
