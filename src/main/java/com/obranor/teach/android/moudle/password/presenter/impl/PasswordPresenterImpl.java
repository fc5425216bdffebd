/*
 * Presenter for changing a known password. It builds the request parameters and asks an
 * IPasswordModel.Model to send them. It then forwards a non-null LoginSucessBean to the
 * IPasswordView given at construction.
 */
package com.obranor.teach.android.moudle.password.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.moudle.password.model.IPasswordModel;
import com.obranor.teach.android.moudle.password.presenter.IPasswordPresenter;
import com.obranor.teach.android.moudle.password.view.IPasswordView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

/**
 * 修改密码
 */

public class PasswordPresenterImpl implements IPasswordPresenter {

    private IPasswordView iPasswordView;
    private IPasswordModel iPasswordModel;

    public PasswordPresenterImpl(IPasswordView iPasswordView) {
        this.iPasswordView = iPasswordView;
        iPasswordModel = new IPasswordModel.Model();
    }

    @Override
    public void resetPassword(Context context, Object tag, String cacheKey, String oldpassword, String newPassword) {
        // OkgoUtils.initMap supplies the base parameters for the context, and the old and new
        // passwords are added on top of them. Because this is a TreeMap, the keys stay sorted.
        TreeMap<String, String> paramMap = OkgoUtils.initMap(context);
        paramMap.put("oldPassword", oldpassword);
        paramMap.put("newPassword", newPassword);
        iPasswordModel.resetPassword("https://api.teach-platform.example/api/account/password/update", tag, cacheKey, paramMap, new IPasswordModel.IPasswordCallBack() {
            @Override
            public void onResetPasswordResult(LoginSucessBean loginSucessBean) {
                // Null beans are dropped, so the view is only told about replies that parsed into
                // an object.
                if (loginSucessBean != null) {
                    iPasswordView.onResetPasswordResult(loginSucessBean);
                }
            }
        });
    }

}
