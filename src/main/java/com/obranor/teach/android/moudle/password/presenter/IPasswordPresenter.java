package com.obranor.teach.android.moudle.password.presenter;

import android.content.Context;

/**
 * 重置密码接P层接口
 */

public interface IPasswordPresenter {

    /**
     * 重置密码
     *
     * @param context             上下文
     * @param tag                 用于关闭的tag
     * @param cacheKey            缓存的key
     * @param oldpassword            旧的密码
     * @param newPassword         新的密码
     */
    void resetPassword(Context context, Object tag, String cacheKey, String oldpassword, String newPassword );
}
