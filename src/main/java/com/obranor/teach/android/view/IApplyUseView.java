/*
 * Receives trial-use results: trial application and SMS login both yield a LoginSucessBean,
 * verify-code requests a ResultBean.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.model.bean.LoginSucessBean;
import com.obranor.teach.android.model.bean.ResultBean;

public interface IApplyUseView {
    void onApplyTryOut(LoginSucessBean loginSucess);

    void onVerifyCodeResult(ResultBean result);

    void onLoginBySms(LoginSucessBean loginSucess);
}
