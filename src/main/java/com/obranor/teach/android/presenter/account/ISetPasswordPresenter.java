package com.obranor.teach.android.presenter.account;

import android.content.Context;

public interface ISetPasswordPresenter {

    /**
     * 修改密码
     * @param context 上下文
     * @param tag  Tag
     * @param cacheKey CacheKey
     * @param accountEdit 账号：手机或邮箱
     * @param desAccountStr 掩码手机或邮箱
     * @param codeEdit 短信验证码
     * @param isEmail 是否邮箱方式发送
     */
    void sendUpdatePwdRequest(Context context, Object tag, String cacheKey, String accountEdit, String desAccountStr, String codeEdit, boolean isEmail);
}
