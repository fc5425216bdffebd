/*
 * Declares two login calls that both end with a deviceToken: the email variant takes a user name
 * and password, and the phone variant takes a mobile and code.
 */
package com.obranor.teach.android.presenter;

import android.content.Context;

/**
 * 登录逻辑层
 */
public interface ILoginPresenter {
    /**
     * 发送登录请求
     */
    void sendLoginRequestByEmail(Context mContext, Object obj, String userName, String userPwd, String deviceToken);

    void sendLoginRequestByPhone(Context mContext, Object obj, String mobile, String code, String deviceToken);
}
