/*
 * Declares hooks for a trial-use application, an SMS login and a verification-code request; the
 * first two share one bean type.
 */
package com.obranor.teach.android.view.account;

import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.ResultBean;

public interface IApplyUseView {
    void onApplyTryOut(LoginSucessBean result);
    void onLoginBySms(LoginSucessBean result);
    void onVerifyCodeResult(ResultBean result);
}
