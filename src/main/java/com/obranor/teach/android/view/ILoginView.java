/*
 * Receives the LoginSucessBean produced by a login attempt, alongside the BaseView contract.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.model.bean.LoginSucessBean;

public interface ILoginView extends BaseView {
    void onLoginResult(LoginSucessBean loginSucess);
}
