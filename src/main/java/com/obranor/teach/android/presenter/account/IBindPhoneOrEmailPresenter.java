package com.obranor.teach.android.presenter.account;

import android.content.Context;

public interface IBindPhoneOrEmailPresenter {

    /**
     *
     * @param context 上下文
     * @param tag tag
     * @param cacheKey CacheKey
     * @param type 绑定类型：手机或邮箱
     * @param typeStr 手机或邮箱
     * @param smsCode 短信验证码
     */
    void bindPhoneOrEmail(Context context, Object tag, String cacheKey, String type, String typeStr, String smsCode);
}
