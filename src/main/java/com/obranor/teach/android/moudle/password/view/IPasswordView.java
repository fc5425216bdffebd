/*
 * View callback receiving the LoginSucessBean result of a password reset.
 */
package com.obranor.teach.android.moudle.password.view;

import com.obranor.teach.android.bean.LoginSucessBean;

public interface IPasswordView {
    void onResetPasswordResult(LoginSucessBean loginSucessBean);
}
