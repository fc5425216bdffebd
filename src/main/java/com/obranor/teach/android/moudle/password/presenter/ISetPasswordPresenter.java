package com.obranor.teach.android.moudle.password.presenter;

import android.content.Context;

/**
 * P层的接口
 */

public interface ISetPasswordPresenter {

    /**
     * 发送更新密码的请求
     *
     * @param context     context 上下接口
     * @param tag         用于关闭的tag
     * @param cacheKey    缓存key
     * @param phoneOrEmail 手机或者Email
     * @param verify      验证码
     * @param password    密码
     * @param isPhone     是否为手机
     */
    void sendUpdatePwdRequest(Context context, Object tag, String cacheKey, String phoneOrEmail, String verify, String password, boolean isPhone);
}
