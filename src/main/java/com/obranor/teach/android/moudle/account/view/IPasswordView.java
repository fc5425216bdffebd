package com.obranor.teach.android.moudle.account.view;

import com.obranor.teach.android.bean.LoginSucessBean;

/**
 * 获取重设密码结果
 */
public interface IPasswordView {

    /**
     * 重设密码结果
     * @param loginbean
     */
    void onResetPasswordResult(LoginSucessBean loginbean);

}
