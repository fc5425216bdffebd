/*
 * Logs the account out by posting only the base parameters from OkgoUtils.initMap to the logout
 * endpoint, then passes the model's ResultBean to the view.
 */
package com.obranor.teach.android.presenter.account.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.model.account.ILogoutModel;
import com.obranor.teach.android.presenter.account.ILogoutPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.account.ILogoutView;

import java.util.TreeMap;

public class LogoutPresenterImpl implements ILogoutPresenter {

    private ILogoutView iLogoutView;
    private ILogoutModel iLogoutModel;

    public LogoutPresenterImpl(ILogoutView view){
        iLogoutView = view;
        iLogoutModel = new ILogoutModel.Model();
    }

    @Override
    public void logout(Context context, Object tag, String cacheKey) {
        // No extra fields are added, so the request carries only what initMap supplies for the
        // context.
        TreeMap<String, String> paramsMap = OkgoUtils.initMap(context);
        iLogoutModel.logout("http://api.school-service.example/api/account/logout", tag, cacheKey, paramsMap, new ILogoutModel.ILogoutCallBack() {
            @Override
            public void onLogoutResult(ResultBean resultBean) {
                // Forwarded as is, with no null check.
                iLogoutView.onLogoutResult(resultBean);
            }
        });
    }
}
