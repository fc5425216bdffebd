/*
 * Receives a LoginSucessBean after a password reset, not a plain ResultBean.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.model.bean.LoginSucessBean;

public interface IPasswordView {
    void onResetPasswordResult(LoginSucessBean result);
}
