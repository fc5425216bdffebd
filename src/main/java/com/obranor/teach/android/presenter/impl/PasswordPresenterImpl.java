/*
 * Sends a password change request. resetPassword adds the old and new password to the base
 * parameter map that OkgoUtils.initMap builds from the context. It hands that map, the update URL,
 * the tag and the cache key to the model created in the constructor, and relays the model's
 * LoginSucessBean to the view.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.IPasswordModel;
import com.obranor.teach.android.model.bean.LoginSucessBean;
import com.obranor.teach.android.presenter.IPasswordPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.IPasswordView;

import java.util.TreeMap;

public class PasswordPresenterImpl implements IPasswordPresenter{
    private IPasswordView iPasswordView;
    private IPasswordModel iPasswordModel;

    public PasswordPresenterImpl(IPasswordView iPasswordView) {
        this.iPasswordView = iPasswordView;
        iPasswordModel = new IPasswordModel.Model();
    }

    @Override
    public void resetPassword(Context context, Object tag, String cacheKey, String oldPassword, String newPassword) {
        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);
        treeMap.put("oldPassword",oldPassword);
        treeMap.put("newPassword",newPassword);
        iPasswordModel.resetPassword("https://api.teachapp.example/api/account/password/update", tag, cacheKey, treeMap, new IPasswordModel.IPasswordCallBack() {
            @Override
            public void onResetPasswordResult(LoginSucessBean loginSucessBean) {
                // A null bean is dropped here, so the view hears nothing for that call, while the
                // other presenters in this package pass their results on unchecked.
                if (loginSucessBean != null) {
                    iPasswordView.onResetPasswordResult(loginSucessBean);
                }
            }
        });
    }
}
