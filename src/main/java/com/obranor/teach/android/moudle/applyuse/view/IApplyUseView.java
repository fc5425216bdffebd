/*
 * Callback contract a view implements to receive verification-code, trial-application and
 * SMS-login results as result beans.
 */
package com.obranor.teach.android.moudle.applyuse.view;

import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.ResultBean;

public interface IApplyUseView {

    void onVerifyCodeResult(ResultBean resultBean);

    void onApplyTryOut(LoginSucessBean resultBean);

    void onLoginBySms(LoginSucessBean resultBean);
}
