/*
 * Logs the current user out. logout sends only the base parameter map built from the context to
 * the model with the logout endpoint, then relays the model's ResultBean to the view through
 * onLogoutResult.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.ILogoutModel;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.presenter.ILogoutPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.ILogoutView;

/**
 * 备注　:登出p实现类
 */


public class LogoutPresenterImpl implements ILogoutPresenter {

    private ILogoutView iLogoutView;
    private ILogoutModel iLogoutModel;

    public LogoutPresenterImpl(ILogoutView iLogoutView) {
        this.iLogoutView = iLogoutView;
        // No extra parameters are added, so the request carries exactly what OkgoUtils.initMap
        // returns.
        iLogoutModel = new ILogoutModel.Model();
    }

    @Override
    public void logout(Context context, Object tag, String cacheKey) {
        iLogoutModel.logout("http://api.school-app.example/api/account/logout", tag, cacheKey, OkgoUtils.initMap(context), new ILogoutModel.ILogoutCallBack() {
            @Override
            public void onLogoutResult(ResultBean resultBean) {
                iLogoutView.onLogoutResult(resultBean);
            }
        });
    }
}
