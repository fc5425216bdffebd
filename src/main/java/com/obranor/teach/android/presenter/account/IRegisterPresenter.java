package com.obranor.teach.android.presenter.account;

import android.content.Context;

public interface IRegisterPresenter {


    /**
     * 发送验证码
     * @param context
     * @param tag
     * @param cacheKey
     * @param mPhoneEdit
     */
    void sendVerifyCode(Context context, Object tag, String cacheKey, String mPhoneEdit);

    /**
     *
     * @param context
     * @param tag
     * @param cacheKey
     * @param mEmailEdit
     */
    void sendVerifyCodeByEmail(Context context, Object tag, String cacheKey, String mEmailEdit);

    /**
     * 注册
     * @param context
     * @param tag
     * @param cacheKey
     * @param mPhoneEdit
     * @param mWindoucodeEdit
     * @param mPasswordEdit
     */
    void startRegister(Context context, Object tag, String cacheKey, String mPhoneEdit, String mWindoucodeEdit, String mPasswordEdit);
}
