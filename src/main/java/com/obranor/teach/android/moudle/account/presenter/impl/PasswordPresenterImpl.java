/*
 * Changes the password by sending the old and the new password to the password update endpoint,
 * and passes a non-null result to the IPasswordView. The result type is LoginSucessBean, the same
 * bean the login presenter hands its view.
 */
package com.obranor.teach.android.moudle.account.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.moudle.account.model.IPasswordModel;
import com.obranor.teach.android.moudle.account.presenter.IPasswordPresenter;
import com.obranor.teach.android.moudle.account.view.IPasswordView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

public class PasswordPresenterImpl implements IPasswordPresenter {


    private IPasswordModel iPasswordModel;
    private IPasswordView iPasswordView;


    public PasswordPresenterImpl(IPasswordView iPasswordView) {

        this.iPasswordView = iPasswordView;
        iPasswordModel = new IPasswordModel.Model();
    }

    @Override
    public void resetPassword(Context context, Object action_tag, String cacheKey, String old_password, String new_password) {

        TreeMap<String, String> pMap = OkgoUtils.initMap(context);

        // The old and new passwords are not compared here; both are sent exactly as given.
        pMap.put("oldPassword", old_password);
        pMap.put("newPassword", new_password);

        iPasswordModel.resetPassword("https://api.teachapp.example/api/account/password/update", action_tag, cacheKey, pMap, new IPasswordModel.IPasswordCallBack() {
            @Override
            public void onResetPasswordResult(LoginSucessBean resultBean) {

                // A null result is dropped, so in that case the view receives no callback at all.
                if (null != resultBean) {
                    iPasswordView.onResetPasswordResult(resultBean);
                }
            }
        });
    }
}
