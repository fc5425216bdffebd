/*
 * Declares one hook for a password reset, which gets the same bean type as a login.
 */
package com.obranor.teach.android.view.account;

import com.obranor.teach.android.bean.LoginSucessBean;

/**
 * update passwords interface
 */
public interface IPasswordView {

    void onResetPasswordResult(LoginSucessBean loginSucessBean);

}
