/*
 * Declares login hooks on top of BaseView: a success bean for the login itself and a plain
 * ResultBean for the verification-code step.
 */
package com.obranor.teach.android.view.account;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.ResultBean;

/**
 * 登录成功后回调接口
 */

public interface ILoginView extends BaseView {
    void onLoginResult(LoginSucessBean loginSucessBean);

    void onVerifyCodeResult(ResultBean resultBean);
}
