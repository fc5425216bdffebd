package com.obranor.teach.android.moudle.password.presenter;

import android.content.Context;

/**
 * P层接口文件
 */

public interface IRetrievePresenter {

    /**
     * 请求发送Verify Code
     *
     * @param context              Context上下文
     * @param tag                  静态OK关闭当前连接的Tag
     * @param cacheKey             缓存Key
     * @param phone                手机号码或者Email
     * @param isPhone              是否是手机发送
     */
    void sendVerifyCode(Context context, Object tag, String cacheKey, String phone, boolean isPhone);


    /***
     * 正式的检验验证码接口
     *
     * @param context              Context上下文
     * @param tag                  静态OK关闭当前连接的Tag
     * @param cacheKey             缓存Key
     * @param phoneOrEmail         手机号码或者Email
     * @param smsCode              验证码
     * @param isPhone              是否是手机验证
     */
    void checkVerifyCode(Context context, Object tag, String cacheKey, String phoneOrEmail, String smsCode, boolean isPhone);


}
