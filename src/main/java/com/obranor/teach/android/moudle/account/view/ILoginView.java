/*
 * Login screen callbacks, extending BaseView: one delivers the login success bean, the other the
 * result of requesting a phone verification code.
 */
package com.obranor.teach.android.moudle.account.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.ResultBean;

/**
 * 登录View
 */
public interface ILoginView extends BaseView {

    void onLoginResult(LoginSucessBean loginSucess);


    /**
     * 手机号获取验证码的结果
     *
     * @param resultBean
     */
    void onVerifyCodeResult(ResultBean resultBean);

}
