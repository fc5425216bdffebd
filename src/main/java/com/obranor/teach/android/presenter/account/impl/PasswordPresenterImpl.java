/*
 * Changes the password. The old and new values go to the password update endpoint through the
 * model, and a non-null result is passed to the view.
 */
package com.obranor.teach.android.presenter.account.impl;

import android.content.Context;

import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.model.account.IPasswordModel;
import com.obranor.teach.android.presenter.account.IPasswordPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.account.IPasswordView;

import java.util.TreeMap;

public class PasswordPresenterImpl implements IPasswordPresenter {

    private IPasswordModel iPasswordModel;
    private IPasswordView iPasswordView;

    public PasswordPresenterImpl(IPasswordView view){
        iPasswordView = view;
        iPasswordModel = new IPasswordModel.Model();
    }

    @Override
    public void resetPassword(Context context, Object tag, String cacheKey, String oldPwd, String newPwd) {
        TreeMap<String, String> paramsMap = OkgoUtils.initMap(context);
        // Both passwords are sent as given, with no matching or strength check here.
        paramsMap.put("oldPassword", oldPwd);
        paramsMap.put("newPassword", newPwd);

        iPasswordModel.resetPassword("http://api.school-service.example/api/account/password/update", tag, cacheKey, paramsMap, new IPasswordModel.IPasswordCallBack() {
            // The update reports back a LoginSucessBean, the same type the login calls return.
            @Override
            public void onResetPasswordResult(LoginSucessBean loginSucessBean) {
                // A null result is dropped, so the view hears nothing in that case.
                if (loginSucessBean != null)
                    iPasswordView.onResetPasswordResult(loginSucessBean);
            }
        });
    }
}
